/*
 * Binds each AppInfo entry to a list row by putting its name, icon and toast text into the row's
 * views. The row's divider line is hidden only for the last entry in the adapter's data.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.appinfo.AppInfo;

import java.util.List;

public class AppInfoAdapter extends BaseQuickAdapter<AppInfo,BaseViewHolder> {

    public AppInfoAdapter(int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId,data);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppInfo appInfo) {
        if (holder == null || appInfo == null)
            return;
        holder.setText(R.id.app_name,appInfo.getAppName());
        ImageView imgIcon = holder.getView(R.id.app_icon);
        View line = holder.getView(R.id.item_line);
        TextView appToast = holder.getView(R.id.app_toast);
        imgIcon.setImageDrawable(appInfo.getAppIcon());
        appToast.setText(appInfo.getToast());
       // The holder position is compared with the last index of mData. Both branches set
       // visibility because holders are recycled, so a row that was once last could otherwise keep
       // its line hidden. With 5 items, only position 4 hides its line.
       if (holder.getAdapterPosition() == mData.size() - 1){
            line.setVisibility(View.GONE);
       }else{
           line.setVisibility(View.VISIBLE);
       }
    }
}
