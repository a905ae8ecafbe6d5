/*
 * Bottom popup listing single-choice entries whose set depends on pickType: format, duration,
 * recording-source, language or export entries. getContentViewCus must run first: it rebuilds
 * pickList with the first entry flagged, attaches a vertical PickAdapter to the RecyclerView and
 * hands item clicks to a PickerItemClickListener. selectTitle then moves the flag to the entry
 * whose title matches and scrolls to it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.PickInfo;
import com.briretra.audiorecord.mvp.ui.adapter.PickAdapter;
import com.briretra.audiorecord.utils.DisplayUtil;

import java.util.ArrayList;

public final class PickerPopWindow extends BasePopWindow {
    public SettingListener listener;
    public PickAdapter adapter;
    public ArrayList pickList;
    public RecyclerView recyclerView;
    public String selectedTitle;
    /**
     * Selects which list getContentViewCus builds, from 0 to 4; any other value leaves the list
     * empty.
     */
    public int pickType = 0;
    /**
     * Index of the entry currently flagged; selectTitle clears the flag at this index before
     * setting the new one.
     */
    public int selectedIndex = 0;

    /**
     * Finds the first entry whose title equals the argument and falls back to index 0 when none
     * match. For the MP3, WAV, AAC list, selectTitle("WAV") unflags entry 0, flags entry 1 and
     * sets selectedIndex to 1, while selectTitle("OGG") selects entry 0. It needs pickList built
     * and non-empty, or get throws.
     */
    public final void selectTitle(String title) {
        this.selectedTitle = title;
        int i = 0;
        while (true) {
            if (i >= this.pickList.size()) {
                // No match was found, so the index defaults to the first entry rather than staying
                // past the end.
                i = 0;
                break;
            }
            if (((PickInfo) this.pickList.get(i)).getTitle().equals(title)) {
                break;
            }
            i++;
        }
        ((PickInfo) this.pickList.get(this.selectedIndex)).setClicked(false);
        ((PickInfo) this.pickList.get(i)).setClicked(true);
        this.selectedIndex = i;
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // A full refresh redraws both the old and the new flagged rows.
            adapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(this.selectedIndex);
        }
    }

    @Override
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.popu_picker_list_layout, null);
        this.recyclerView = inflate.findViewById(R.id.popu_pick_list);
        this.pickList = new ArrayList();
        // pickType must be set before this runs; each call builds a fresh list, so flags set on
        // earlier entries are lost.
        switch (this.pickType) {
            case 0:
                // Format entries use the fixed labels as titles, which selectTitle compares
                // against.
                this.pickList.add(new PickInfo(0, "MP3", this.mContext.getString(R.string.frg_record_mp3_toast)));
                this.pickList.add(new PickInfo(0, "WAV", this.mContext.getString(R.string.frg_record_wav_toast)));
                this.pickList.add(new PickInfo(0, "AAC", this.mContext.getString(R.string.frg_record_aac_toast)));
                break;
            case 1:
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_close), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_5m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_10m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_15m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_30m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_45m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_60m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_90m), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_2h), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.setting_sub_4h), ""));
                // The ten duration entries get a fixed 260 dp list height, with width
                // MATCH_PARENT.
                this.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this.mContext, 260.0f)));
                break;
            case 2:
                String string = this.mContext.getString(R.string.frg_record_mic);
                String micToast = this.mContext.getString(R.string.frg_record_mic_toast);
                this.pickList.add(new PickInfo(0, string, micToast));
                // From Android 10 (API 29), two extra entries sit between the first and last, so
                // the last entry is at index 3 there and at index 1 on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Entries after the first carry the icon_record_internal_vip drawable; the
                    // first passes 0.
                    this.pickList.add(new PickInfo(R.drawable.icon_record_internal_vip, this.mContext.getString(R.string.frg_record_app), this.mContext.getString(R.string.frg_record_app_toast)));
                    this.pickList.add(new PickInfo(R.drawable.icon_record_internal_vip, this.mContext.getString(R.string.frg_record_app_mic), this.mContext.getString(R.string.frg_record_mic_app_toast)));
                }
                this.pickList.add(new PickInfo(R.drawable.icon_record_internal_vip, this.mContext.getString(R.string.frg_record_bluetooth), this.mContext.getString(R.string.frg_record_bluetooth_toast)));
                break;
            case 3:
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_language_pth), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_language_yy), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_language_en), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_language_hy), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_language_ry), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_language_ty), ""));
                break;
            case 4:
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_export_audio), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_export_doc), ""));
                this.pickList.add(new PickInfo(0, this.mContext.getString(R.string.real_time_export_txt), ""));
                break;
        }
        // Guards pickType values outside 0 to 4, which add nothing.
        if (this.pickList.size() > 0) {
            ((PickInfo) this.pickList.get(0)).setClicked(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList arrayList = this.pickList;
        int currentPickType = this.pickType;
        PickAdapter pickAdapter = new PickAdapter(R.layout.item_list_pick, arrayList);
        // Only types 3 and 4 set the adapter's compact flag.
        pickAdapter.compact = currentPickType == 3 || currentPickType == 4;
        this.adapter = pickAdapter;
        this.recyclerView.setAdapter(pickAdapter);
        // Attached after setAdapter; the listener is constructed with this popup.
        this.adapter.setOnItemClickListener(new PickerItemClickListener(this));
        return inflate;
    }

    @Override
    public final float getShowAlphaCus() {
        return 0.0f;
    }
}
