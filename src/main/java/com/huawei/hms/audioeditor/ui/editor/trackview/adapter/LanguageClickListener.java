/*
 * Makes a language row act as a single choice: a tap writes true for its index and false for every
 * other index into the adapter's checked-state map, refreshes the adapter, and then reports the
 * tap and the stored position to the adapter's click listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

/**
 * The Language Click Listener
 */
class LanguageClickListener implements View.OnClickListener {
    final int position;

    final LanguageAdapter owner;

    public LanguageClickListener(LanguageAdapter parent, int pos) {
        owner = parent;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        for (int index = 0; index < LanguageAdapter.getLanguages(owner)
                .size(); index++) {
            if (index == position) {
                LanguageAdapter.getCheckedStates(owner)
                        .put(index, true);
            } else {
                LanguageAdapter.getCheckedStates(owner)
                        .put(index, false);
            }
        }
        owner.notifyDataSetChanged();
        LanguageAdapter.getClickListener(owner).onItemClick(view, position);
    }
}
