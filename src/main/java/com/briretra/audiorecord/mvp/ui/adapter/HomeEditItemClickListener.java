/*
 * Item click handler for the edit-type menu of one audio row. It maps the tapped position to a
 * HomeEditType and opens the matching screen for the row's AudioBean.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.HomeEditType;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;

import java.util.ArrayList;

import unnamed.AudioUtil;

public final class HomeEditItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Raw list whose elements are cast to HomeEditType on click, so any other element type fails
     * with ClassCastException.
     */
    public final ArrayList types;
    public final AudioBean bean;
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final AudioAdapter adapter;

    public HomeEditItemClickListener(AudioAdapter audioAdapter, ArrayList typeList, AudioBean audioBean, AudioAdapter.AudioViewHolder holder) {
        types = typeList;
        bean = audioBean;
        viewHolder = holder;
        adapter = audioAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the type list, including -1, are ignored instead of raising
        // IndexOutOfBoundsException.
        if (position < 0 || position >= this.types.size()) {
            return;
        }
        HomeEditType editItem = (HomeEditType) this.types.get(position);
        int typeValue = editItem.getType();
        Context context = this.adapter.context;
        AudioBean audioBean = this.bean;

        // Type 4 opens AudioChooseActivity with mode 2 and the bean's file path; every other type
        // value goes to AudioUtil.startAudioEditor along with the type.
        if (typeValue == 4) {
            AudioChooseActivity.start(context, 2, audioBean.getFilePath());
        } else {
            // getAdapterPosition is read at click time, so it reflects the row's position now
            // rather than when the listener was built.
            AudioUtil.startAudioEditor(context, audioBean, viewHolder.getAdapterPosition(), typeValue);
        }
    }
}
