/*
 * Holds one VolumeActivity in a final field set by the constructor, and nothing else.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.VolumeActivity;

public final class VolumeActivityHolder {
    public final VolumeActivity activity;

    public VolumeActivityHolder(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }
}
