package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;

/**
 * Sends a LiveData change to one of four targets, chosen by kind. The target and the value must
 * have the types that kind casts them to, or a ClassCastException is thrown.
 */
public final class LiveDataDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int i = this.kind;
        Object trackView = this.target;
        switch (i) {
            // Every kind ends up here (kinds 0, 1 and 2, the audio-editor UI kit's own observers, are in
            // the left-out LibraryLambdaTasks).
            default:
                TrackViewFrameLayout.a((TrackViewFrameLayout) trackView, (String) value);
                return;
        }
    }
}
