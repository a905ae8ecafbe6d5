/*
 * Item click handler that takes the tapped entry from the fragment's callList by adapter position,
 * stores it as a Serializable under "contacts_bean" and opens RecentCallActivity with that bundle.
 * The entry must implement Serializable, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.mvp.ui.fragment.RecentCallFragment;

import java.io.Serializable;

public final class RecentCallItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final RecentCallFragment fragment;

    public RecentCallItemClickListener(RecentCallFragment param1) {
        this.fragment = param1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contacts_bean", (Serializable)this.fragment.callList.get(i));
        this.fragment.gotoActivity(RecentCallActivity.class, false, bundle);
    }
}
