/*
 * Displays SoundFieldCommonStyleBean entries in a RecyclerView, each row with a name, an icon and
 * a background that marks the selected entry. A tap on the icon reports the position and bean to
 * the ItemActionListener. selectByValue and setEffectTypes let the owner change the selection and
 * the contents. Binding, clicks and selection all read the same list object, so changes to it show
 * only after a notify call.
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

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemActionListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.ArrayList;
import java.util.List;

public class EffectTypeAdapter extends RecyclerView.Adapter {

    private List<SoundFieldCommonStyleBean> effectTypes;
    private Context context;

    private ItemActionListener<SoundFieldCommonStyleBean> clickListener;

    public EffectTypeAdapter(Context context, List<SoundFieldCommonStyleBean> effectTypes,
                             ItemActionListener<SoundFieldCommonStyleBean> clickListener) {
        this.context = context;
        this.effectTypes = effectTypes;
        this.clickListener = clickListener;
    }

    public class VoiceTypeViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout mLayout;
        TextView mCommonStyleTv;
        ImageView mCommonIconIv;

        public VoiceTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.layout);
            mCommonStyleTv = itemView.findViewById(R.id.tv_style);
            mCommonIconIv = itemView.findViewById(R.id.iv_icon);
            initEvent();
        }

        private void onItemClick(View v) {
            // getAdapterPosition returns -1 when the holder is no longer bound, and the size check
            // guards against a list that shrank since the last layout; in either case the tap is
            // ignored.
            if (clickListener != null && effectTypes.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                clickListener.onItemSelected(getAdapterPosition(), effectTypes.get(getAdapterPosition()));
            }
        }

        private void initEvent() {
            // Only the icon is clickable, not the whole row; the handler is wrapped in
            // OnClickRepeatedListener with the argument 500.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(v -> VoiceTypeViewHolder.this.onItemClick(v), 500));
        }
    }

    /**
     * Selects the item whose value matches the given one.
     *
     * @param targetValue targetValue
     */
    public void selectByValue(float targetValue) {
        for (int i = 0; i < effectTypes.size(); i++) {
            // Sort orders are floats, so a match means a difference under 1e-7 rather than exact
            // equality. For target 2.0, an entry with sort order 2 is selected and every other
            // entry is cleared; a target with no match leaves nothing selected.
            float deltaValue = Math.abs(effectTypes.get(i).getSortOrder() - targetValue);
            if (deltaValue < 1e-07F) {
                effectTypes.get(i).setSelected(true);
            } else {
                effectTypes.get(i).setSelected(false);
            }
        }
        // The whole list is rebound because any number of entries may have changed state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (effectTypes == null) {
            return 0;
        }
        return effectTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceTypeViewHolder voiceHolder = (VoiceTypeViewHolder) holder;
        voiceHolder.mCommonStyleTv.setText(effectTypes.get(position).getStyleName());
        // Unselected rows append the clickable hint to their content description; selected rows
        // only state that they are selected.
        String accessibilityStr = context.getResources().getString(R.string.accessibility_clickable);
        if (effectTypes.get(position).isSelected()) {
            voiceHolder.mLayout.setContentDescription(effectTypes.get(position).getStyleName()
                + context.getResources().getString(R.string.view_selected));
            voiceHolder.mCommonIconIv.setBackground(ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            voiceHolder.mLayout.setContentDescription(effectTypes.get(position).getStyleName()
                + context.getResources().getString(R.string.view_no_selected) + accessibilityStr);
           voiceHolder.mCommonIconIv.setBackground(ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_style));
        }
        // getStyleIcon is used as a drawable resource id.
        voiceHolder.mCommonIconIv.setImageDrawable(ContextCompat.getDrawable(context, effectTypes.get(position).getStyleIcon()));
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.audio_adapter_voice_change_item, parent, false);
        return new VoiceTypeViewHolder(view);
    }


    public void setEffectTypes(List<SoundFieldCommonStyleBean> list) {
        if (this.effectTypes == null) {
            this.effectTypes = new ArrayList<>();
        }
        // The contents of the list already held are replaced in place and no notify call is made,
        // so the caller must refresh the adapter afterwards.
        this.effectTypes.clear();
        this.effectTypes.addAll(list);
    }
}
