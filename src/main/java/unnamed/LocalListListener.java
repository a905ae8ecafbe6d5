/*
 * Passes row actions from an audio list to LocalListFragment. Select, rename, play and share go
 * straight to fragment methods or fields; a long press stops playback and posts an event whose
 * code depends on the fragment's mComeType; opening an item posts a delayed DispatchRunnable on
 * the fragment's handler. Several callbacks do nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;

public final class LocalListListener implements AudioActionCallback {

    public final LocalListFragment fragment;

    public LocalListListener(LocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectClick(AudioBean audioBean, int position) {
        fragment.realCheckoutFile(audioBean, position);
    }

    @Override
    public void onItemClick(AudioBean audioBean, int position) {
        fragment.changeFileName(audioBean, position, false);
    }

    @Override
    public void onUnplayableItemClick(int position) {
    }

    @Override
    public void onBeanClick(AudioBean audioBean) {
    }

    @Override
    public void onLongPress() {
        // mComeType 2 ignores long presses; otherwise playback stops first, then 0 posts event 80
        // and any other value posts 69 on the default EventBus.
        if (fragment.mComeType == 2) {
            return;
        }
        fragment.stopPlay();
        if (fragment.mComeType == 0) {
            MiscUtils3.postEvent(80, EventBus.getDefault());
        } else {
            MiscUtils3.postEvent(69, EventBus.getDefault());
        }
    }

    @Override
    public void onPlayClick(AudioBean audioBean, int position, String errMsg) {
        fragment.showAudioPopu(audioBean, position, errMsg);
    }

    @Override
    public void onItemOpen(int delayedPosition) {
        // -1 means there is no row to open; otherwise the runnable runs on the fragment's handler
        // 800 ms later, holding this listener, the position and 10.
        if (delayedPosition == -1) {
            return;
        }
        fragment.mHandler.postDelayed(new DispatchRunnable(this, delayedPosition, 10), 800);
    }

    @Override
    public void onAudioSaved() {
    }

    @Override
    public void onShareClick(AudioBean audioBean, int position) {
        // The row is remembered for the export/share that follows, as realCheckoutFile does.
        fragment.mCheckoutBean = audioBean;
        fragment.mCurrentPosition = position;
    }
}
