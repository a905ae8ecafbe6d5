package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;

/**
 * The backing-music panel's link back to the recording screen: the panel's handlers reach the
 * fragment (its music player and progress) through it.
 */
public final class RecordFragmentCallback implements ControlClickListener {
    public final RecordFragment fragment;

    public RecordFragmentCallback(RecordFragment fragment) {
        this.fragment = fragment;
    }
}
