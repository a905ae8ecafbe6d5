package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.databinding.FragmentNoiseResultBinding;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsTextFragment;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseResultFragment;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.Split2Layout;
import com.hihonor.adsdk.base.promotion.trial.TrialGameManager;
import org.greenrobot.eventbus.EventBus;
import com.hihonor.adsdk.common.video.player.VideoPlayer;
import com.hihonor.adsdk.reward.opt.RewardFailureToast;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;

/**
 * One runnable for the delayed and posted jobs of several screens and views: kind says what the
 * target is and which of its jobs runs.
 */
public final class ClickReenableTask implements Runnable {
    public final Object target;

    public final int kind;

    public ClickReenableTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((MusicTypeActivity) this.target).scanLocalMusic();
                return;
            case 3: {
                // The highlighted range row is drawn again once the table is laid out.
                RecyclerView.Adapter adapter = ((FragmentNoiseResultBinding) ((NoiseResultFragment) this.target).getBinding()).mResultList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 4:
                // The margins set in onDraw take effect with the next layout pass.
                ((NormalTrackView) this.target).requestLayout();
                return;
            case 5:
                PrivateRecordActivity.checkVipStatus((PrivateRecordActivity) this.target);
                return;
            case 7: {
                RecordManager manager = (RecordManager) this.target;
                ToastUtil.s(manager.activity.getString(R.string.toast_record_save_suc));
                EventBus.getDefault().post(new EventMessage(31));
                return;
            }
            case 8:
                ((SeparationChoosePopWindow) this.target).dismiss();
                return;
            case 9:
                ((Split2Layout) this.target).stopPlay();
                return;
            case 10:
                TextToAudioFragment.initSynthesizer((TextToAudioFragment) this.target);
                return;
            case 12:
                // After the remove animation the remaining rows are bound to their new positions.
                ((TipsImageClickListener) this.target).fragment.selectedImageAdapter.notifyDataSetChanged();
                return;
            case 13:
                TipsTextFragment.showPasteDialog((TipsTextFragment) this.target);
                return;
            case 14:
                // The toast's time is up: the poster's refresh task takes its view down.
                ((MainThreadPoster) ((DispatchRunnable6) this.target).target).schedulePost();
                return;
            case 15:
                ((TrialGameManager.TrialGameListener) this.target).onComplete();
                return;
            case 17:
                ((VipRechargeActivity) this.target).queryVipStatus();
                return;
            case 18:
                ((WaveTrackView) this.target).invalidate();
                return;
            case 20:
                RewardFailureToast.dismissInstance((RewardFailureToast) this.target);
                return;
            case 29:
                VideoPlayer.pollProgress((VideoPlayer) this.target);
                return;
            default:
                return;
        }
    }
}
