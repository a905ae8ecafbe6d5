package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;

public final class PrivateDirCallbacks implements DirListener, DirCallback {
    /**
     * Keeps a strong reference to the activity for as long as this object lives.
     */
    public final PrivateDirActivity activity;

    public PrivateDirCallbacks(PrivateDirActivity privateDirActivity) {
        this.activity = privateDirActivity;
    }

}
