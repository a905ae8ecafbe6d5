/*
 * Shows one row per RemixBean, with a localized type name and a set of controls chosen by the
 * bean's status. All buttons share one RemixClickListener, which finds the bean from the position
 * in the button's tag through the static getBeans and getListener accessors. Taps elsewhere on the
 * row go to the panel's ItemClickListener instead. The bean list is kept as passed in, not copied,
 * so callers change the beans and then notify the adapter to redraw rows.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.ProgressButton;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.Audio3dRemixPanelFragment;

import java.util.List;

public class RemixTypeAdapter extends RecyclerView.Adapter {
    private List<RemixBean> beans;

    private RemixActionListener listener;

    /**
     * One instance serves every row and button; it tells them apart only by view tag and view id.
     */
    private View.OnClickListener clickListener = new RemixClickListener(this);

    private Audio3dRemixPanelFragment.ItemClickListener panelListener;

    public RemixTypeAdapter(List<RemixBean> beans, RemixActionListener listener,
            Audio3dRemixPanelFragment.ItemClickListener panelListener) {
        this.beans = beans;
        this.listener = listener;
        this.panelListener = panelListener;
    }

    /**
     * These static accessors let RemixClickListener read the current list and action listener at
     * click time.
     */
    public static List<RemixBean> getBeans(RemixTypeAdapter adapter) {
        return adapter.beans;
    }

    public static RemixActionListener getListener(RemixTypeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty panel instead of failing.
        return beans == null ? 0 : beans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.audio_adapter_3dremix_item, parent, false);
        return new Holder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder tempHolder = (Holder) holder;
        // For a position past the end of the list, the holder keeps whatever an earlier binding
        // showed.
        if (beans == null || beans.size() <= position) {
            return;
        }
        RemixBean remixBean = beans.get(position);

        // A type outside these three cases leaves typeName untouched, so a recycled holder would
        // keep the previous row's name.
        switch (remixBean.getRemixType()) {
            case IMMERSION_3D:
                tempHolder.typeName.setText(HAEEditorLibraryApplication.getContext().getResources().getString(R.string.immersion_3d));
                break;
            case DYNAMIC_BEAT:
                tempHolder.typeName.setText(HAEEditorLibraryApplication.getContext().getResources().getString(R.string.dynamic_beat));
                break;
            case ULTRA_SURROUND:
                tempHolder.typeName.setText(HAEEditorLibraryApplication.getContext().getResources().getString(R.string.ultra_surround));
                break;
            default:
                break;
        }

        // 0: not generated, 1: generating, 2: generated, 3: failed
        switch (remixBean.getStatus()) {
            case 0:
                tempHolder.progress.setVisibility(View.GONE);
                tempHolder.generate.setVisibility(View.VISIBLE);
                tempHolder.retry.setVisibility(View.GONE);
                tempHolder.cancle.setVisibility(View.GONE);
                tempHolder.status.setVisibility(View.GONE);
                tempHolder.use.setVisibility(View.GONE);
                break;
            case 1:
                tempHolder.progress.setVisibility(View.VISIBLE);
                tempHolder.generate.setVisibility(View.GONE);
                tempHolder.retry.setVisibility(View.GONE);
                tempHolder.cancle.setVisibility(View.VISIBLE);
                tempHolder.status.setVisibility(View.GONE);
                tempHolder.use.setVisibility(View.GONE);
                break;
            case 2:
                tempHolder.progress.setVisibility(View.GONE);
                tempHolder.generate.setVisibility(View.GONE);
                tempHolder.retry.setVisibility(View.GONE);
                tempHolder.cancle.setVisibility(View.GONE);
                tempHolder.status.setVisibility(View.GONE);
                tempHolder.use.setVisibility(View.VISIBLE);
                break;
            case 3:
                tempHolder.progress.setVisibility(View.GONE);
                tempHolder.generate.setVisibility(View.GONE);
                tempHolder.retry.setVisibility(View.VISIBLE);
                tempHolder.cancle.setVisibility(View.GONE);
                tempHolder.status.setVisibility(View.VISIBLE);
                tempHolder.use.setVisibility(View.GONE);
                break;
            default:
                SmartLog.e("RemixTypeAdapter", "unexpected remix status");
                break;
        }

        // Tags and listeners are set again on every bind because RecyclerView reuses holders for
        // other positions; a stale tag would send a click to the wrong bean.
        tempHolder.use.setTag(position);
        tempHolder.use.setOnClickListener(clickListener);

        tempHolder.retry.setTag(position);
        tempHolder.retry.setOnClickListener(clickListener);

        tempHolder.generate.setTag(position);
        tempHolder.generate.setOnClickListener(clickListener);
        // Progress is written for every status, but only the status 1 branch makes the progress
        // button visible.
        tempHolder.progress.setProgress(remixBean.getProcess());

        tempHolder.cancle.setTag(position);
        tempHolder.cancle.setOnClickListener(clickListener);

        // This row listener captures the position and bean of this bind, so it is correct only
        // until the list changes and the row is bound again.
        tempHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelListener != null) {
                    panelListener.onItemClick(v, position, remixBean);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ProgressButton generate;
        public ProgressButton progress;
        public ProgressButton retry;
        public ProgressButton use;
        public TextView status;
        public TextView typeName;
        public ImageView cancle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.type_name);
            generate = itemView.findViewById(R.id.generate);
            progress = itemView.findViewById(R.id.progress);
            retry = itemView.findViewById(R.id.retry);
            use = itemView.findViewById(R.id.use);
            // The use button is set once, when the holder is created, to full progress with the
            // using text; binding never changes either value.
            use.setProgress(100);
            use.setText(R.string.using);
            status = itemView.findViewById(R.id.status);
            cancle = itemView.findViewById(R.id.cancel);
        }
    }

    /**
     * RemixClickListener calls these methods with the tapped bean, and only when the bean's status
     * allows the action.
     */
    public interface RemixActionListener {
        void onUse(RemixBean remixBean);
        void onGenerate(RemixBean remixBean);
        void onCancel(RemixBean remixBean);
    }
}
