/*
 * Binds parallel arrays of titles and icon resource ids to list rows, one row per icon. Both
 * arrays are cloned on construction, so later changes by the caller do not reach the list. Each
 * view holder looks up its container, image and label by id once when it is created.
 * onBindViewHolder then fills the image background and the label for the row's position.
 */
package com.huawei.hms.audioeditor.ui.editor.export.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

/**
 * Adapter for loading the export section data.
 */
public class AudioExportRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Both arrays must be non-null, because clone is called on each. titles must be at least as
     * long as iconIds, since the row count comes from iconIds and binding indexes titles by the
     * same position.
     */
    public AudioExportRecyclerViewAdapter(Context context, String[] titles,int[] iconIds){
        this.context = context;
        this.titles = titles.clone();
        this.iconIds = iconIds.clone();
    }

    @Override
    public int getItemCount() {
        // For example, three icons and four titles give three rows, and the fourth title is never
        // shown.
        return iconIds.length;
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The icon is set as the view's background drawable rather than as its image source.
        viewHolder.imageRecyclerViewLayoutAudioFormatItem.setBackground(context.getDrawable(iconIds[position]));
        viewHolder.statusRecyclerViewLayoutAudioFormatItem.setText(titles[position]);
    }

    private final Context context;
    private final String[] titles;
    private final int[] iconIds;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater
                .from(context)
                .inflate(R.layout.recycler_view_layout_audio_export_item, parent, false);
        // No click listener is passed in; the holder installs its own in initListener.
        return new ViewHolder(inflatedView, null);
    }

    /**
     * ViewHolder of the export content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayoutLayoutRecyclerViewLayoutAudioFormatItem;
        private ImageView imageRecyclerViewLayoutAudioFormatItem;
        private TextView statusRecyclerViewLayoutAudioFormatItem;
        private OnItemClickListener mOnItemClickListener;

        private ViewHolder(@NonNull View itemView, OnItemClickListener listener){
            super(itemView);
            // Views are looked up once per holder, so binding, which runs far more often, avoids
            // repeated findViewById calls.
            linearLayoutLayoutRecyclerViewLayoutAudioFormatItem = itemView.findViewById(R.id.linearLayout_recycler_view_layout_audio_export_item);
            imageRecyclerViewLayoutAudioFormatItem = itemView.findViewById(R.id.image_recycler_view_layout_audio_export_item);
            statusRecyclerViewLayoutAudioFormatItem = itemView.findViewById(R.id.status_recycler_view_layout_audio_export_item);
            initListener();
        }

        private void initListener(){
            linearLayoutLayoutRecyclerViewLayoutAudioFormatItem.setOnClickListener(new OnClickRepeatedListener(v -> {

            }));
        }

    }

    /**
     * Interface for item click listener.
     */
    public interface OnItemClickListener {

    }
}
