package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;

/**
 * Row actions of the calendar's call-recording list: a row's menu (FragmentActionDispatcher type 0) and
 * the delayed open of a row (DispatchRunnable 5); the other callbacks do nothing here.
 */
public final class CalendarCallListener implements AudioActionCallback {
    public final CalendarCallFragment fragment;

    public CalendarCallListener(CalendarCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AudioBean audioBean, int position) {
    }

    @Override
    public void onShareClick(AudioBean audioBean, int position) {
        // Remembered for the share that follows, as the other lists do.
        fragment.displayMode = 2;
        fragment.selectedBean = audioBean;
    }

    @Override
    public void onUnplayableItemClick(int position) {
    }

    @Override
    public void onBeanClick(AudioBean audioBean) {
    }

    @Override
    public void onLongPress() {
    }

    @Override
    public void onPlayClick(AudioBean audio, int layoutId, String title) {
        FragmentActivity activity = fragment.getActivity();
        AudioMenuPopWindow audioMenuPopWindow = new AudioMenuPopWindow();
        audioMenuPopWindow.audioBean = audio;
        audioMenuPopWindow.listType = layoutId;
        audioMenuPopWindow.sourceTag = title;
        audioMenuPopWindow.initPopWindow(activity);
        audioMenuPopWindow.showBottom(fragment.rootLayout);
        audioMenuPopWindow.dismissListener = new FragmentActionDispatcher(fragment, 0);
    }

    @Override
    public void onItemOpen(int position) {
        // -1 means no item. Any other position is opened 800 ms later on the fragment's handler.
        if (position == -1) return;
        fragment.mainHandler.postDelayed(new DispatchRunnable(this, position, 5), 800L);
    }

    @Override
    public void onAudioSaved() {
    }

    @Override
    public void onSelectClick(AudioBean audioBean, int position) {
    }
}
