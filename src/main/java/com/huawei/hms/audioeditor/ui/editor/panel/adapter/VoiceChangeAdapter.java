/*
 * Lists voice-change styles as rows with an icon and a name, drawing the selected row with a
 * checked circle and a matching accessibility description. A tap on an icon reaches the
 * ItemActionListener with the row's position and bean. The adapter never changes selection by
 * itself; the highlight moves only when selectVoiceType marks the matching beans and redraws. The
 * list is shared with whoever passed it in, since replaceItems refills that same list object.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemActionListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceChangeAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<VoiceTypeBean> items;

    private ItemActionListener<VoiceTypeBean> listener;

    public VoiceChangeAdapter(Context context, VoiceTypeCommon voiceType, List<VoiceTypeBean> items, ItemActionListener<VoiceTypeBean> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Clears and refills the list in place but sends no notify, so the caller must notify the
     * adapter for rows to change. Passing the adapter's own list empties it, because clear runs
     * before addAll.
     */
    public void replaceItems(List<VoiceTypeBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * 切换
     *
     * @param voiceType voiceType
     */
    public void selectVoiceType(VoiceTypeCommon voiceType) {
        // Types are compared with ==, so every bean of the given type ends up selected and all
        // others unselected. With no match, nothing is selected.
        for (int j = 0; j < this.items.size(); j++) {
            if (this.items.get(j).getVoiceType() == voiceType) {
                this.items.get(j).setSelected(true);
            } else {
                this.items.get(j).setSelected(false);
            }
        }
        // A full refresh is used because both the previously selected row and the newly selected
        // row change background and description.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.audio_adapter_voice_change_item, parent, false);
        return new VoiceTypeViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceTypeViewHolder vh = (VoiceTypeViewHolder) holder;
        vh.mCommonStyleTv.setText(items.get(position).getVoiceName());
        String clickTip = context.getResources().getString(R.string.accessibility_clickable);
        // A selected row's description is the name plus the view_selected text. An unselected row
        // adds the view_no_selected text and then the accessibility_clickable tip.
        if (items.get(position).isSelected()) {
            vh.mLayout.setContentDescription(items.get(position).getVoiceName()
                    + context.getResources().getString(R.string.view_selected));
            vh.mCommonIconIv.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.audio_panel_list_item_cilcle_checked_style));
        } else {
            vh.mLayout.setContentDescription(items.get(position).getVoiceName()
                    + context.getResources().getString(R.string.view_no_selected) + clickTip);
            vh.mCommonIconIv.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.audio_panel_list_item_cilcle_style));
        }
        // getStyleIcon is used as a drawable resource id.
        vh.mCommonIconIv.setImageDrawable(
                ContextCompat.getDrawable(context, items.get(position).getStyleIcon()));
    }

    public class VoiceTypeViewHolder extends RecyclerView.ViewHolder {
        TextView mCommonStyleTv;

        ImageView mCommonIconIv;

        ConstraintLayout mLayout;

        public VoiceTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.layout);
            mCommonStyleTv = itemView.findViewById(R.id.tv_style);
            mCommonIconIv = itemView.findViewById(R.id.iv_icon);
            initEvent();
        }

        private void onItemClick(View view) {
            // getAdapterPosition returns -1 when the holder has no current position, so the range
            // check drops such taps instead of indexing out of bounds.
            if (listener != null && items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                listener.onItemSelected(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }

        private void initEvent() {
            // Only the icon takes clicks, not the whole row. The handler is wrapped in
            // OnClickRepeatedListener with 500L.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(view -> onItemClick(view), 500L));
        }
    }
}
