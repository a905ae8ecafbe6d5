/*
 * A long-click listener that forwards each long click to one of two targets, chosen by kind.
 */
package unnamed;

import android.view.View;

import androidx.core.view.DragStartHelper;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;

/**
 * kind 0: target is a BaseTrackView, otherwise a DragStartHelper
 */
public final class TrackLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public TrackLongClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        // The result tells the view whether the long click was consumed; a target of the wrong
        // type for kind throws ClassCastException.
        return kind == 0 ? BaseTrackView.flagIfWaveTrackOf((BaseTrackView) target, v) : ((DragStartHelper) target).onLongClick(v);
    }
}
