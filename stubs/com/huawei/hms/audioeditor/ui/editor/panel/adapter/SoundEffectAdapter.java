// Replacement for the audio-editor UI kit's material list adapter (not served): one row per
// material (name, length). A tap on a row whose file is here selects it and plays or pauses its
// preview; on a row without its file (download mark) it starts the download, shown by a spinner in
// the mark's place. The selected, downloaded row shows "use". The row click is the first commit's
// unnamed/MaterialItemClickListener, which hands on to f (the kit's minified name of this adapter). The sound-effect pages listen through ActionListener, the search
// panel through OnItemActionListener: the same three actions under two sets of names.
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MaterialItemClickListener;

public class SoundEffectAdapter extends RecyclerView.Adapter<RViewHolder> {
    public interface ActionListener {
        void onItemClick(int position, int dataPosition);

        void onItemSelect(int position, int dataPosition);

        void onItemDownload(int position, int dataPosition);
    }

    public interface OnItemActionListener {
        void onUse(int position, int dataPosition);

        void onPlay(int position, int dataPosition);

        void onDownload(int position, int dataPosition);
    }

    private final Context context;
    private final List<MaterialsCutContent> contents;
    private final int layoutId;
    private final Set<String> downloading = new HashSet<>();
    private ActionListener actionListener;
    private OnItemActionListener itemActionListener;
    private int selectPosition = -1;
    private int playingPosition = -1;

    public SoundEffectAdapter(Context context, List<MaterialsCutContent> contents, int layoutId) {
        this.context = context;
        this.contents = contents;
        this.layoutId = layoutId;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    public int getSelectedPosition() {
        return selectPosition;
    }

    public void setSelectedPosition(int position) {
        selectPosition = position;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /** Marks the row that plays (-1: none) and redraws the rows that change. */
    public void setPlayingPosition(int position) {
        int old = playingPosition;
        playingPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position != old) {
            notifyItemChanged(position);
        }
    }

    public void setPlayingIndicator(int position) {
        setPlayingPosition(position);
    }

    public void addDownloading(MaterialsCutContent content) {
        downloading.add(content.getContentId());
        notifyDataSetChanged();
    }

    public void removeDownloading(String contentId) {
        downloading.remove(contentId);
    }

    public int getDataSize() {
        return contents.size();
    }

    /** Puts content in place of the row with its id. */
    public void updateContent(MaterialsCutContent content) {
        for (int i = 0; i < contents.size(); i++) {
            if (TextUtils.equals(contents.get(i).getContentId(), content.getContentId())) {
                contents.set(i, content);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        MaterialsCutContent content = contents.get(position);
        View item = holder.itemView;
        TextView name = item.findViewById(R.id.tv_effect_name);
        name.setText(content.getContentName());
        name.setTextColor(position == playingPosition ? Color.rgb(0x25, 0x6F, 0xFF) : Color.WHITE);
        TextView length = item.findViewById(R.id.tv_effect_duration);
        length.setText(content.getDuration() == null ? "" : DateTimeUtil.formatLocalTime(content.getDuration()));
        boolean isDownloading = downloading.contains(content.getContentId());
        ProgressBar cycle = item.findViewById(R.id.progress_bar_cycle);
        cycle.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        if (!isDownloading) {
            item.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            item.findViewById(R.id.progress_value_text).setVisibility(View.GONE);
        }
        boolean present = isPresent(content);
        ImageView downloadMark = item.findViewById(R.id.iv_material_download);
        downloadMark.setVisibility(present || isDownloading ? View.GONE : View.VISIBLE);
        View use = item.findViewById(R.id.tv_effect_use);
        use.setVisibility(present && position == selectPosition ? View.VISIBLE : View.GONE);
        use.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onItemClick(holder.getBindingAdapterPosition(), holder.getBindingAdapterPosition());
            }
            if (itemActionListener != null) {
                itemActionListener.onUse(holder.getBindingAdapterPosition(), holder.getBindingAdapterPosition());
            }
        });
        item.setOnClickListener(new MaterialItemClickListener(position, getItemViewType(position),
                item.findViewById(R.id.fl_material_download), downloadMark, cycle, content, holder, this));
    }

    /** The row click: the row's bound position and material, and its download mark and spinner. */
    public static void f(int position, int itemType, View view, FrameLayout container, ImageView imageView,
            ProgressBar progressBar, MaterialsCutContent content, RViewHolder holder, SoundEffectAdapter adapter) {
        adapter.onRowClick(position, content, imageView, progressBar);
    }

    private void onRowClick(int position, MaterialsCutContent content, ImageView downloadMark, ProgressBar cycle) {
        if (position < 0 || position >= contents.size()) {
            return;
        }
        if (isPresent(content)) {
            if (actionListener != null) {
                actionListener.onItemSelect(position, position);
            }
            if (itemActionListener != null) {
                itemActionListener.onPlay(position, position);
            }
        } else if (!downloading.contains(content.getContentId())) {
            downloadMark.setVisibility(View.GONE);
            cycle.setVisibility(View.VISIBLE);
            if (actionListener != null) {
                actionListener.onItemDownload(position, position);
            }
            if (itemActionListener != null) {
                itemActionListener.onDownload(position, position);
            }
        }
    }

    private static boolean isPresent(MaterialsCutContent content) {
        return !TextUtils.isEmpty(content.getLocalPath()) && new File(content.getLocalPath()).isFile();
    }

    // The context the list's accessibility texts are read from.
    public static Context getDownloadTipContext(SoundEffectAdapter adapter) {
        return adapter.context;
    }

    public static Context getPreviewTipContext(SoundEffectAdapter adapter) {
        return adapter.context;
    }

    public static Context getMinutesContext(SoundEffectAdapter adapter) {
        return adapter.context;
    }

    public static Context getSecondsContext(SoundEffectAdapter adapter) {
        return adapter.context;
    }

    public static Context getElementContext(SoundEffectAdapter adapter) {
        return adapter.context;
    }

    public static Context getGestureContext(SoundEffectAdapter adapter) {
        return adapter.context;
    }
}
