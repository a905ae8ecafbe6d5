package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;

/**
 * Hands the editor's timeline scale to a line view: kind 0 the pixels per time unit, kind 1 the
 * zoom level.
 */
public final class LineObserver implements Observer<Object> {
    private final NormalLineView view;
    private final int kind;

    public LineObserver(NormalLineView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            NormalLineView.bridgePixelsPerUnit(view, (Double) value);
        } else {
            NormalLineView.bridgeZoomLevel(view, (Integer) value);
        }
    }
}
