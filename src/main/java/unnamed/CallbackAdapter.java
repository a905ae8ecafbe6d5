/*
 * Routes many unrelated UI callbacks through one class: each callback method casts the stored
 * target to the one concrete type it expects and acts on that object's fields and methods. The
 * kind code picks the variant only in resetPlayIcon and onItemClick; the other methods ignore it.
 * An instance must therefore be built with the target type that matches the callback it will
 * receive, or the cast throws ClassCastException. The fields are set once in the constructor and
 * never reassigned, so one instance serves one host for its whole life.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.ads.nativead.NativeAd;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.PermissionItem;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.bean.user.AvatarInfo;
import com.briretra.audiorecord.databinding.ActivityAvatarBinding;
import com.briretra.audiorecord.databinding.ActivityPrivateDirChooseBinding;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.AvatarActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.AvatarAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseResultFragment;
import com.briretra.audiorecord.mvp.ui.fragment.QuestionListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.Split2Fragment;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseListFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackAdapter implements UploadCancelListener,
        ValueListener, Cancellable, BaseQuickAdapter.OnItemClickListener, SplitPlayListener, NativeAd.NativeAdLoadedListener, BaseQuickAdapter.OnItemChildClickListener,
        ClickCallback, SettingListener, AudioDataCallback {
    // Selects which of the callbacks below this instance serves and what target is
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind code second, the reverse of the field order.
     */
    public CallbackAdapter(Object target, int kindCode) {
        this.kind = kindCode;
        this.target = target;
    }

    @Override
    public void onItemSelected(String languageName) {
        // Only valid when target is a RealTimeRecordActivity, since the cast is unchecked.
        RealTimeRecordActivity activity = (RealTimeRecordActivity) target;

        ActivityRealTimeRecordBinding binding = (ActivityRealTimeRecordBinding) activity.getBinding();
        binding.languageBar.languageText.setText(languageName);
        
        // Each branch compares the chosen name with a localized string resource, so a match
        // depends on the current locale. If no string matches, engineModel keeps its previous
        // value, yet the name is still stored and the recognizer still restarts.
        if (CoreUtilsKt.equalsNullSafe(languageName, activity.getString(R.string.real_time_language_pth))) {
            activity.engineModel = "16k_zh";
        } else if (CoreUtilsKt.equalsNullSafe(languageName, activity.getString(R.string.real_time_language_yy))) {
            activity.engineModel = "16k_ca";
        } else if (CoreUtilsKt.equalsNullSafe(languageName, activity.getString(R.string.real_time_language_en))) {
            activity.engineModel = "16k_en";
        } else if (CoreUtilsKt.equalsNullSafe(languageName, activity.getString(R.string.real_time_language_hy))) {
            activity.engineModel = "16k_ko";
        } else if (CoreUtilsKt.equalsNullSafe(languageName, activity.getString(R.string.real_time_language_ry))) {
            activity.engineModel = "16k_ja";
        } else if (CoreUtilsKt.equalsNullSafe(languageName, activity.getString(R.string.real_time_language_ty))) {
            activity.engineModel = "16k_th";
        }

        activity.languageName = languageName;
        // Called only after engineModel and languageName are assigned, so the restart sees the new
        // values.
        activity.restartRecognizer();
    }

    /**
     * Stores the file before the null check, so tempFile is updated even when no delayed work is
     * posted.
     */
    public void onFileSelected(File file) {
        SettingActivity settingActivity = (SettingActivity) target;
        settingActivity.tempFile = file;

        View m_permission_layout = settingActivity.permissionLayout;
        if (m_permission_layout == null) return;

        // Defers the work by 1000 ms on the layout's message queue, handing the activity and file
        // to a DispatchRunnable2 with code 0.
        m_permission_layout.postDelayed(new DispatchRunnable2(0, settingActivity, file), 1000L);
    }

    @Override
    public void onCancel() {
        ((AudioAdapter) target).cancelDownload();
    }

    @Override
    public void resetPlayIcon() {
        // Kind 7 updates the edit screen reached through an EditSplitFragment; every other kind
        // assumes a Split2Fragment target. Each missing reference ends the call with no icon
        // change.
        switch (kind) {
            case 7:
                AudioEditActivity editActivity = ((EditSplitFragment) target).editActivity;
                if (editActivity == null) return;

                ImageView mPlayButton = editActivity.playButton;
                if (mPlayButton == null) return;

                mPlayButton.setImageResource(R.drawable.icon_edit_play);
                break;
            default:
                AudioClipActivity clipActivity = ((Split2Fragment) target).clipActivity;
                if (clipActivity == null) return;

                ImageView clip_playBtn = clipActivity.playButton;
                if (clip_playBtn == null) return;

                clip_playBtn.setImageResource(R.drawable.icon_edit_play);
                break;
        }
    }

    @Override
    public void onAudioData(byte[] audioData) {
        // Writes each incoming chunk of raw bytes to the processor's stream and flushes it at
        // once.
        AudioProcessor audioProcessor = (AudioProcessor) target;

        try {
            FileOutputStream fileOutputStream = audioProcessor.outputStream;
            if (fileOutputStream != null) {
                fileOutputStream.write(audioData);
            }

            // Reads the field a second time rather than reusing the local, so a stream cleared
            // between the two reads is simply not flushed.
            OutputStream outputStream = audioProcessor.outputStream;
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (Exception e) {
            // Any write or flush failure is only printed: that chunk is lost and the caller is not
            // told.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCancelled() {
        // Reports cancellation as the target model's selected flag.
        return ((SelectableModel) target).selected;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdController adController = (AdController) target;
        Log.e("AdManager", "kmt-hw.onNativeAdLoaded========");
        adController.handleNativeAd(nativeAd);
    }

    @Override
    public void onValue(double progress) {
      // Target must be both an AudioBaseView and an AudioToTextActivity. The fraction is scaled to
      // a whole percent by truncation, so 0.456 becomes 45.
      AudioBaseView audioBaseView = (AudioBaseView) target;
        ((AudioToTextActivity) audioBaseView).uploadDialog.setProgress((int) (progress * 100));
    }

    @Override
    public void onClick() {
        PraiseResultFragment praiseResultFragment = (PraiseResultFragment) target;

        // Event code 92 is posted before the toast. When the fragment is detached and getActivity
        // returns null, only the event and the toast happen.
        MiscUtils3.postEvent(92, EventBus.getDefault());
        ToastUtil.showString(praiseResultFragment.getString(R.string.praise_award_geted));

        Activity fragmentActivity = praiseResultFragment.getActivity();
        if (fragmentActivity == null) return;

        fragmentActivity.finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PeddlingDetailActivity detailActivity = (PeddlingDetailActivity) target;

        // A true result from allowClick ends the handler, and currentIndex is updated only after
        // this check.
        if (MiscUtils3.allowClick(view)) return;
        detailActivity.currentIndex = position;
        // The position indexes peddlingInfos directly, so the list must match the adapter's rows.
        PeddlingInfo peddlingInfo = detailActivity.peddlingInfos.get(position);
        int id = view.getId();
        // Outside edit mode a root click changes nothing but currentIndex.
        if (id == R.id.item_root_layout) {
            if (detailActivity.adapter.editMode) {
                peddlingInfo.setPick(!peddlingInfo.isPick());
                detailActivity.adapter.notifyItemChanged(position);
            }
        } else if (id == R.id.item_more) {
            PeddlingPopupWindow popupWindow = new PeddlingPopupWindow();
            popupWindow.info = peddlingInfo;
            popupWindow.initPopWindow(detailActivity);
            popupWindow.showBottom(detailActivity.rootLayout);
            // The popup's host callback is attached after the popup is shown, carrying code 14,
            // the activity and the clicked item.
            popupWindow.host = new MultiTaskCallback(14, detailActivity, peddlingInfo);
        } else if (id == R.id.item_play) {
            // Pausing clears the item's playing flag here; starting calls playPeddling, then
            // background music, and clears the looper flag. The whole list is then refreshed, not
            // just this row.
            if (peddlingInfo.isPlaying()) {
                detailActivity.pausePeddlingAudio();
                peddlingInfo.setPlaying(false);
            } else {
                detailActivity.playPeddling(peddlingInfo);
                detailActivity.playBackgroundMusic();
                detailActivity.isLooperPlaying = false;
            }
            detailActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean allClicked;
        // Kind 5 is the avatar list, 12 the noise list, 15 the permission list and 17 the private
        // folder list. Any other kind assumes a QuestionListFragment target.
        switch (this.kind) {
            case 5:
                AvatarActivity avatarActivity = (AvatarActivity) target;

                // Clears every clicked flag first so exactly one avatar is marked after this
                // click.
                for (AvatarInfo ObjectProvider : avatarActivity.getShowAvatars()) {
                  ObjectProvider.setClicked(false);
                }
                AvatarInfo avatarInfo = avatarActivity.getShowAvatars().get(position);
                avatarInfo.setClicked(true);

                AvatarAdapter avatarAdapter = avatarActivity.getAvatarAdapter();
                // Builds the image address from the adapter's base URL (null when there is no
                // adapter) and the avatar path, then loads it as a circle into the preview.
                MyImageLoader.loadCircleImage(MiscUtils3.concat2(avatarAdapter != null ? avatarAdapter.mBaseUrl : null,
                        avatarInfo.getAvatar()),
                        ((ActivityAvatarBinding) avatarActivity.getBinding()).avatarImage);
                RecyclerView.Adapter avatarListAdapter = avatarActivity.getAvatarAdapter();
                if (avatarListAdapter != null) {
                    avatarListAdapter.notifyDataSetChanged();
                }
                // Stores the bare avatar path, not the combined address.
                avatarActivity.setCurrentSelectAvatarUrl(avatarInfo.getAvatar());
                break;
            case 12:
                NoiseListFragment fragment = (NoiseListFragment) target;
                Bundle bundle = new Bundle();
                // The tapped noise item is passed as the "type_bean" navigation argument.
                bundle.putSerializable("type_bean", fragment.noiseList.get(position));
                FragmentKt
                        .findNavController(fragment)
                        .navigate(R.id.action_noiseListFragment_to_noiseResultFragment, bundle);
                break;
            case 15:
                PermissionDialogActivity dialogActivity = (PermissionDialogActivity) target;
                
                PermissionItem item = dialogActivity.permissionItems.get(position);
                dialogActivity.requestPermission(item.getPermission(), item.getName());
                break;

            case 17:
                PrivateDirChooseActivity chooseActivity = (PrivateDirChooseActivity) target;

                AudioBean audioBean = chooseActivity.audioList.get(position);
                // Toggles the tapped item, then recounts every item, so the count stays correct
                // whatever the earlier state was.
                audioBean.setClick(!audioBean.isClick());
                adapter.notifyItemChanged(position);
                Iterator it = chooseActivity.audioList.iterator();

                int clickedCount = 0;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((AudioBean) it.next()).isClick()) {
                        clickedCount++;
                    }
                }
                ((ActivityPrivateDirChooseBinding) chooseActivity.getBinding())
                        .mAudioCount
                        .setText(chooseActivity
                                .getString(R.string.fragment_choose_count, Integer.valueOf(clickedCount)));
                // Example: 3 of 5 clicked shows 3 and leaves allSelected false; 5 of 5 sets it
                // true before the pick-all button is refreshed.
                int allClickedFlag = clickedCount == chooseActivity.audioList.size() ? 1 : 0;
                allClicked = allClickedFlag != 0;
                chooseActivity.allSelected = allClicked;
                chooseActivity.updatePickAllButton();
                break;
            default:
                QuestionListFragment questionListFragment = (QuestionListFragment) target;

                Bundle args = new Bundle();
                // The tapped question is passed under the same "type_bean" key that the noise list
                // uses.
                args.putSerializable("type_bean", questionListFragment.questions.get(position));
                FragmentKt
                        .findNavController(questionListFragment)
                        .navigate(R.id.action_questionListFragment_to_answerFragment, args);
                break;
        }
    }
}
