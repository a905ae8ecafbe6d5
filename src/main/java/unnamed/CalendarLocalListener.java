package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;

/**
 * Row actions of the calendar's local-recording list: a row's menu (FragmentActionDispatcher type 1) and
 * the delayed open of a row (DispatchRunnable 6); the other callbacks do nothing here.
 */
public final class CalendarLocalListener implements AudioActionCallback {
    public final CalendarLocalFragment fragment;

    public CalendarLocalListener(CalendarLocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AudioBean audioBean, int position) {
    }

    @Override
    public void onShareClick(AudioBean audioBean, int position) {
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
        audioMenuPopWindow.showBottom(fragment.rootAllLayout);
        audioMenuPopWindow.dismissListener = new FragmentActionDispatcher(fragment, 1);
    }

    @Override
    public void onItemOpen(int position) {
        // -1 means no item. Any other position is opened 800 ms later on the fragment's handler.
        if (position == -1) return;
        fragment.handler.postDelayed(new DispatchRunnable(this, position, 6), 800L);
    }

    @Override
    public void onAudioSaved() {
    }

    @Override
    public void onSelectClick(AudioBean audioBean, int position) {
    }
}
