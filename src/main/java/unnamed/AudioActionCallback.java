package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;

/**
 * Row actions of AudioAdapter, handed to the list screen that shows it (local, server, call,
 * recall and calendar lists).
 */
public interface AudioActionCallback {
    /** Rename button of a row. */
    void onItemClick(AudioBean audioBean, int position);

    /** Share chosen in the export/share dialog: remembers the row until onAudioSaved. */
    void onShareClick(AudioBean audioBean, int position);

    /** Click on a frozen (not playable) row. */
    void onUnplayableItemClick(int position);

    /** Download button of a row. */
    void onBeanClick(AudioBean audioBean);

    /** Long press on the list: select mode. */
    void onLongPress();

    /** "More" button of a row: the row's menu, with the adapter's list mode. */
    void onPlayClick(AudioBean audioBean, int position, String listMode);

    /** A row was opened (its position, -1 when none). */
    void onItemOpen(int position);

    /** The adapter saved the audio file (its path is in AppConfig.splashTitle). */
    void onAudioSaved();

    /** Export button of a row. */
    void onSelectClick(AudioBean audioBean, int position);
}
