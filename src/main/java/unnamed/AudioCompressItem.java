/*
 * Immutable holder that pairs a display title with the AudioCompressFragment it belongs to.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.AudioCompressFragment;

public final class AudioCompressItem {
    public final String title;
    public final AudioCompressFragment fragment;

    public AudioCompressItem(String audioTitle, AudioCompressFragment fragment) {
        this.title = audioTitle;
        this.fragment = fragment;
    }
}
