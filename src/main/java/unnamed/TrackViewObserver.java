/*
 * LiveData observer that routes each change to a MainRecyclerView bridge method chosen by a type
 * code. Code 0 casts the value to Long for the start time offset, 1 to Integer for the zoom level,
 * 2 to Double for pixels per unit, and any other code to String for track selection.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;

public final class TrackViewObserver implements Observer {
    public final int type;
    public final MainRecyclerView recyclerView;

    @Override
    public final void onChanged(Object value) {
        int i = this.type;
        MainRecyclerView view = this.recyclerView;
        switch (i) {
            case 0:
                MainRecyclerView.bridgeStartTimeOffset(view, (Long) value);
                return;
            case 1:
                MainRecyclerView.bridgeZoomLevel(view, (Integer) value);
                return;
            case 2:
                MainRecyclerView.bridgeSetPixelsPerUnit(view, (Double) value);
                return;
            default:
                MainRecyclerView.bridgeSelectTrack(view, (String) value);
                return;
        }
    }

    public TrackViewObserver(MainRecyclerView mainRecyclerView, int i) {
        this.type = i;
        this.recyclerView = mainRecyclerView;
    }
}
