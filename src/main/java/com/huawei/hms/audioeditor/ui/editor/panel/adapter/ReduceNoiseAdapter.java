/*
 * Displays SelectableItemBean options in a RecyclerView, each row an icon with a label and a
 * background that marks the selected option. A tap on the icon goes to the ItemActionListener with
 * its position and bean, and toggleNoise switches the selection between the first two entries.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SelectableItemBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemActionListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.ArrayList;
import java.util.List;

public class ReduceNoiseAdapter extends RecyclerView.Adapter {

    private List<SelectableItemBean> noiseOptions;
    private Context context;

    private ItemActionListener<SelectableItemBean> clickListener;

    public ReduceNoiseAdapter(Context context, List<SelectableItemBean> noiseOptions,
                              ItemActionListener<SelectableItemBean> clickListener) {
        this.context = context;
        this.noiseOptions = noiseOptions;
        this.clickListener = clickListener;
    }

    public class ReduceNoiseViewHolder extends RecyclerView.ViewHolder {

        ImageView mCommonIconIv;
        TextView mCommonStyleTv;

        public ReduceNoiseViewHolder(@NonNull View itemView) {
            super(itemView);
            mCommonIconIv = itemView.findViewById(R.id.iv_icon);
            mCommonStyleTv = itemView.findViewById(R.id.tv_style);
            initClickEvent();
        }

        private void onItemClick(View v) {
            // A tap is ignored if the holder has no adapter position (-1) or the list has shrunk
            // below it.
            if (clickListener != null && noiseOptions.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                clickListener.onItemSelected(getAdapterPosition(), noiseOptions.get(getAdapterPosition()));
            }
        }

        private void initClickEvent() {
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(v -> ReduceNoiseViewHolder.this.onItemClick(v), 500));
        }
    }

    /**
     * Selects the second option when the value is true, otherwise the first.
     *
     * @param targetValue targetValue
     */
    public void toggleNoise(boolean targetValue) {
        // Only the first two entries are touched, and exactly one of them ends up selected: true
        // selects index 1 and clears index 0, false does the reverse. With fewer than two entries
        // nothing happens and no rebind is requested.
        if (noiseOptions.size() > 1) {
            noiseOptions.get(0).setSelected(!targetValue);
            noiseOptions.get(1).setSelected(targetValue);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (noiseOptions == null) {
            return 0;
        }
        return noiseOptions.size();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the adapter_sound_field_common_style_item layout, which must contain iv_icon
        // and tv_style.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sound_field_common_style_item, parent, false);
        return new ReduceNoiseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReduceNoiseViewHolder reduceNoiseViewHolder = (ReduceNoiseViewHolder) holder;
        reduceNoiseViewHolder.mCommonStyleTv.setText(noiseOptions.get(position).getLabel());
        if (noiseOptions.get(position).isSelected()) {
            reduceNoiseViewHolder.mCommonIconIv.setBackground(ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            reduceNoiseViewHolder.mCommonIconIv.setBackground(ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_style));
        }
        // getIndex is used as the drawable resource id of the icon, not as a list position.
        reduceNoiseViewHolder.mCommonIconIv.setImageDrawable(ContextCompat.getDrawable(context, noiseOptions.get(position).getIndex()));
    }

    public void setNoiseOptions(List<SelectableItemBean> list) {
        // Options are added only while the list is empty, so the first non-empty call wins and
        // later calls are ignored. No notify call is made here.
        if (noiseOptions == null) {
            noiseOptions = new ArrayList<>();
        }
        if (noiseOptions.isEmpty()) {
            noiseOptions.addAll(list);
        }
    }
}
