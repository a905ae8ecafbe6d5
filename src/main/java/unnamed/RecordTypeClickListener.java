/*
 * Handles taps on a list of record types in the record fragment. The first item can always be
 * picked, but any other item can be picked only by VIP users. A non-VIP tap instead stores the
 * type's name in micName, starts a VIP check and leaves the selection as it is. Picking a type
 * clears every click flag, marks the picked one, stores its type as recordSourceId in the shared
 * config and refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.recordlist.RecordType;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RecordFragment fragment;
    public final ArrayList types;

    public RecordTypeClickListener(RecordFragment recordFragment, ArrayList arrayList) {
        this.types = arrayList;
        this.fragment = recordFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ArrayList arrayList = this.types;
        // The item is read before any branch, so i must be a valid index into types, or get throws
        // IndexOutOfBoundsException.
        RecordType recordType = (RecordType) arrayList.get(i);
        RecordFragment recordFragment = this.fragment;
        if (i == 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((RecordType) it.next()).setClicked(false);
            }
        } else if (AppConfigHolder.defaultConfig.isVip()) {
            Iterator vipTypeIterator = arrayList.iterator();
            while (vipTypeIterator.hasNext()) {
                ((RecordType) vipTypeIterator.next()).setClicked(false);
            }
        } else {
            recordFragment.micName = recordType.getName();
            RecordFragment.requestVipCheck(recordFragment, recordType.getMaidianType());
            return;
        }
        recordType.setClicked(true);
        // supList is shown only for record types 1002 and 1003, otherwise gone.
        if (recordType.getRecordType() == 1002 || recordType.getRecordType() == 1003) {
            recordFragment.supList.setVisibility(View.VISIBLE);
        } else {
            recordFragment.supList.setVisibility(View.GONE);
        }
        AppConfigHolder.defaultConfig.recordSourceId = recordType.getRecordType();
        baseQuickAdapter.notifyDataSetChanged();
    }
}
