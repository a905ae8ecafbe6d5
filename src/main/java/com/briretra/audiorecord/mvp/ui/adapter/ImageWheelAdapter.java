/*
 * Supplies row views for a wheel picker from the inherited items list. Each row shows a
 * RecordType's name and shows a VIP icon when isVip is true. A row view is inflated only when the
 * wheel passes no convertView, and otherwise the given view is reused.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.recordlist.RecordType;

import unnamed.WheelAdapter;

public class ImageWheelAdapter extends WheelAdapter {

    public final Context context;

    public ImageWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getItemView(int index, View convertView) {
        if (convertView == null) {
            // Inflating with a null root and attachToRoot false returns the row view without
            // attaching it to any parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_wheel_image, null, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        ImageView imvVip = convertView.findViewById(R.id.iv_vip);

        // A missing list or an out-of-range index returns the inflated or reused row without
        // setting its name or icon.
        if (items == null || index < 0 || index >= items.size()) {
            return convertView;
        }

        // fails on a null element
        RecordType item = (RecordType) items.get(index);
        tvName.setText(item.getName());
        imvVip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
