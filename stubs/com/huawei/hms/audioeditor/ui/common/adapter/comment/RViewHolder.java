// Replacement for the audio-editor UI kit's list row holder (not served): a row view of its lists.
package com.huawei.hms.audioeditor.ui.common.adapter.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RViewHolder extends RecyclerView.ViewHolder {
    public RViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
