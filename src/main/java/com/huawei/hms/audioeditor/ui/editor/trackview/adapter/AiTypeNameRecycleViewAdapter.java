/*
 * Shows speaker items as rows with the speaker description and an icon that reflects each item's
 * selected flag. onCreateViewHolder inflates the row and stores the parent's context, which
 * onBindViewHolder then uses to load the icon drawables. Every bind also installs an accessibility
 * delegate and a click listener built from this adapter and the row position. The static accessors
 * give code holding an adapter its context, list and registered listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SpeakerItem;

import java.util.List;

public class AiTypeNameRecycleViewAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and returned as is by getSpeakerItems and getSpeakers, so edits made
     * through either show on the next bind; it must not be null, since getItemCount calls size()
     * on it.
     */
    private List<SpeakerItem> speakers;
    private Context context;
    /**
     * Stays null until setClickListener is called.
     */
    private AiNameClickListener clickListener;

    public AiTypeNameRecycleViewAdapter(List<SpeakerItem> speakers, Context context) {
        this.speakers = speakers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }
    public static Context getContext(AiTypeNameRecycleViewAdapter a) {
        return a.context;
    }
    public static List getSpeakers(AiTypeNameRecycleViewAdapter a) {
        return a.speakers;
    }
    public static AiNameClickListener getClickListener(AiTypeNameRecycleViewAdapter a) {
        return a.clickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.audioName.setText(speakers.get(position).getSpeaker().getSpeakerDesc());
        // Both branches set a drawable, so a recycled holder never keeps the icon of the row it
        // showed before.
        if (speakers.get(position).isSelected()) {
            viewHolder.ivSelectName.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_chosen));
        } else {
            viewHolder.ivSelectName.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_chose));
        }
        RelativeLayout relativeLayout = viewHolder.layout;
        // The delegate receives the selected flag and the description as they are at bind time, so
        // it reflects a selection change only after the row is bound again.
        View.AccessibilityDelegate delegate = new SelectedStateAccessibilityDelegate(this,
            speakers.get(position).isSelected(), relativeLayout,
            speakers.get(position).getSpeaker().getSpeakerDesc());
        relativeLayout.setAccessibilityDelegate(delegate);
        viewHolder.itemView.setOnClickListener(new AiTypeClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_audio_name_recycle, parent, false);
        // Replaces the constructor's context with the parent's, and later binds use it to load
        // drawables.
        context = parent.getContext();
        return new AiTypeNameRecycleViewAdapter.ViewHolder(inflate);
    }
    /**
     * Keeps the row's layout, text and icon views, found once by id when the holder is created,
     * for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView audioName;
        ImageView ivSelectName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            audioName = itemView.findViewById(R.id.audio_name);
            ivSelectName = itemView.findViewById(R.id.iv_select_name);
        }
    }

    public List<SpeakerItem> getSpeakerItems() {
        return speakers;
    }

    public void setClickListener(AiNameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface AiNameClickListener {
        /**
         * 点击回调
         *
         * @param view     点击的控件
         * @param position 点击的坐标
         */
        void onItemClick(View view, int position);

    }
}
