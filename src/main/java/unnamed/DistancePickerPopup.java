/*
 * Builds the content of a popup window that shows a vertical list of three pickable entries, with
 * the first one preselected. The base window calls the three overrides for its animation style,
 * content view and show alpha. getContentViewCus inflates the layout, fills the item list, binds
 * an adapter over that list to the list view, and attaches a click listener that holds this popup.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.PickInfo;
import com.briretra.audiorecord.mvp.ui.adapter.DistanceAdapter;

import java.util.ArrayList;

public final class DistancePickerPopup extends BasePopWindow {
    public PickListener pickListener;
    /**
     * Recreated on each content-view build and shared with the adapter, so the clicked state set
     * on its entries is what the adapter renders.
     */
    public ArrayList pickItems;
    public RecyclerView recyclerView;
    public DistanceAdapter adapter;

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final View getContentViewCus(Activity activity) {
        View inflate;
        inflate = activity.getLayoutInflater().inflate(R.layout.popu_picker_list_layout, null);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.popu_pick_list);
        ArrayList arrayList = new ArrayList();
        this.pickItems = arrayList;
        arrayList.add(new PickInfo(0, "10\u7c73\u4ee5\u5185", ""));
        this.pickItems.add(new PickInfo(0, "50\u7c73\u4ee5\u5185", ""));
        this.pickItems.add(new PickInfo(0, "100\u7c73\u4ee5\u5185", ""));
        // Always true after the three adds; marking index 0 clicked makes the first entry the
        // default selection.
        if (this.pickItems.size() > 0) {
            ((PickInfo) this.pickItems.get(0)).setClicked(true);
        }
        // The layout manager is built from the base window's stored activity, not the activity
        // passed in.
        Activity storedContext = this.mContext;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(storedContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        DistanceAdapter distanceAdapter = new DistanceAdapter(R.layout.item_list_distance, this.pickItems);
        this.adapter = distanceAdapter;
        this.recyclerView.setAdapter(distanceAdapter);
        this.adapter.setOnItemClickListener(new BluetoothItemClickListener(this));
        return inflate;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final float getShowAlphaCus() {
        return 0.0f;
    }
}
