/*
 * Handles taps on the child views of a music list row in MusicDetailActivity. A collection tap
 * either shows a login prompt or sends an add or remove collection request through the presenter's
 * model. A use tap either hands the track to the on-screen chooser or returns it as the activity
 * result. Both paths read the activity's openMusic, which is set from the tapped position first.
 * The login dialog is built once and cached on the activity.
 */
package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.presenter.MusicDetailPresenter;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.widget.MusicChooseLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MusicDetailItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MusicDetailActivity activity;

    public MusicDetailItemClickListener(MusicDetailActivity musicDetailActivity) {
        this.activity = musicDetailActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MusicDetailActivity musicDetailActivity = this.activity;
        // The tapped row becomes openMusic before the view id is checked, so it changes even
        // when the click matches neither button.
        musicDetailActivity.openMusic = (MusicInfo) musicDetailActivity.musicList.get(i);
        int id = view.getId();
        if (id == R.id.item_collection) {
            // openMusic is null only when musicList holds null at that position, and then the tap
            // does nothing.
            if (musicDetailActivity.openMusic != null) {
                String memberId = AppConfigHolder.defaultConfig.getUserId();
                // A user id of "-1" leads to the login prompt instead of a request.
                if (memberId.equals("-1")) {
                    // The dialog is built once, through a WeakReference to the activity, and then
                    // reused. Only its listener is replaced on each tap.
                    if (musicDetailActivity.dialog == null) {
                        Reference reference = new WeakReference<>(musicDetailActivity);
                        AskDialog askDialog = new AskDialog();
                        askDialog.title = musicDetailActivity.getString(R.string.dialog_title_toast);
                        askDialog.message = musicDetailActivity.getString(R.string.dialog_content_collect_login);
                        askDialog.sureText = musicDetailActivity.getString(R.string.dialog_login);
                        askDialog.initDialog((Activity) reference.get());
                        musicDetailActivity.dialog = askDialog;
                    }
                    musicDetailActivity.dialog.show();
                    // The listener is installed after show, and each tap gives it a new
                    // CallbackHandler with code 26.
                    musicDetailActivity.dialog.listener = new CallbackHandler(musicDetailActivity, 26);
                    return;
                }
                // The current flag picks the opposite mark: a collected track sends "remove",
                // otherwise "add". The progress dialog title matches the mark.
                boolean isCollect = musicDetailActivity.openMusic.isCollect();
                String markAction;
                if (isCollect) {
                    musicDetailActivity.showCustomDialog(musicDetailActivity.getString(R.string.dialog_title_uncollect));
                    markAction = "remove";
                } else {
                    musicDetailActivity.showCustomDialog(musicDetailActivity.getString(R.string.dialog_title_collect));
                    markAction = "add";
                }
                // The request body carries member_id, music_id, mark, target and current_version.
                HashMap singletonMap = TextBuilderUtil.singletonMap("member_id", memberId);
                singletonMap.put("music_id", musicDetailActivity.openMusic.getMusic_id());
                singletonMap.put("mark", markAction);
                singletonMap.put("target", "a_lyds");
                singletonMap.put("current_version", AppVersionHolder.appVersion);
                MusicDetailPresenter musicDetailPresenter = (MusicDetailPresenter) musicDetailActivity.getPresenter();
                // With no view attached the request is skipped, although showCustomDialog has
                // already run.
                if (musicDetailPresenter.getView() != null) {
                    BaseModel baseModel = musicDetailPresenter.model;
                    Context context = musicDetailPresenter.context;
                    // The request is tied to the view's lifecycle, and MusicDetailSubscriber
                    // receives the response on the presenter.
                    LifecycleTransformer binding = ((MusicDetailView) musicDetailPresenter.getView()).bindLifecycle();
                    MusicDetailSubscriber subscriber = new MusicDetailSubscriber(musicDetailPresenter);
                    baseModel.getClass();
                    baseModel.subscribeNoDialog(context, RetrofitProvider.getServiceA().collectMusic(singletonMap), subscriber, binding);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (id == R.id.item_use) {
            // homeComeType 13 selects the chooser path. If musicChooseLayout is null there, the
            // tap does nothing.
            if (musicDetailActivity.homeComeType == 13) {
                MusicChooseLayout musicChooseLayout = musicDetailActivity.musicChooseLayout;
                if (musicChooseLayout != null) {
                    musicChooseLayout.select(musicDetailActivity.openMusic);
                }
            } else {
                // On any other type, openMusic is returned under "audio_bean" with RESULT_OK and
                // the activity closes.
                MusicInfo musicInfo = musicDetailActivity.openMusic;
                Intent intent = new Intent();
                intent.putExtra("audio_bean", musicInfo);
                musicDetailActivity.setResult(Activity.RESULT_OK, intent);
                musicDetailActivity.finish();
            }
        } else {
            return;
        }
    }
}
