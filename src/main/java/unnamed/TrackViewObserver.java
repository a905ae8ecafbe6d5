package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;

public final class TrackViewObserver implements Observer {
    public final int type;
    public final MainRecyclerView recyclerView;

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        MainRecyclerView view = this.recyclerView;
        switch (i) {
            case 0:
                MainRecyclerView.bridgeStartTimeOffset(view, (Long) obj);
                return;
            case 1:
                MainRecyclerView.bridgeZoomLevel(view, (Integer) obj);
                return;
            case 2:
                MainRecyclerView.bridgeSetPixelsPerUnit(view, (Double) obj);
                return;
            default:
                MainRecyclerView.bridgeSelectTrack(view, (String) obj);
                return;
        }
    }

    public TrackViewObserver(MainRecyclerView mainRecyclerView, int i) {
        this.type = i;
        this.recyclerView = mainRecyclerView;
    }
}
