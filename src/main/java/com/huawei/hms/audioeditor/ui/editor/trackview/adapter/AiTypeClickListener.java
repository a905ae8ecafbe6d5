/*
 * Handles a tap on one speaker row by marking that row's SpeakerItem selected and every other item
 * unselected, refreshing the whole adapter, and then passing the tap and the row position to the
 * adapter's item listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

import com.huawei.hms.audioeditor.ui.bean.SpeakerItem;

/**
 * The Ai type listener
 */
class AiTypeClickListener implements View.OnClickListener {
        /**
         * This index is fixed when the listener is created, so if rows shift later, the selection
         * still follows this stored index rather than the row's current one.
         */
        final int position;
        final AiTypeNameRecycleViewAdapter owner;
        public AiTypeClickListener(AiTypeNameRecycleViewAdapter parent, int pos) {
            owner = parent;
            position = pos;
        }

        @Override
        public void onClick(View v) {
            for (int index = 0; index < AiTypeNameRecycleViewAdapter
                    .getSpeakers(owner).size(); index++) {
                if (index == position) {
                    ((SpeakerItem) AiTypeNameRecycleViewAdapter
                            .getSpeakers(owner).get(index)).setSelected(true);
                } else {
                    ((SpeakerItem) AiTypeNameRecycleViewAdapter
                            .getSpeakers(owner).get(index)).setSelected(false);
                }
            }
            owner.notifyDataSetChanged();
            AiTypeNameRecycleViewAdapter
                    .getClickListener(owner).onItemClick(v, position);
        }
    }
