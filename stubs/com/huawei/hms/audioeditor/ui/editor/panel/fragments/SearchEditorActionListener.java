// Part of the audio-editor UI kit's material search panel that the bundled code lacks (not
// served): the keyboard's search key runs the search of the typed words.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final AudioMaterialSearchPanelFragment fragment;

    SearchEditorActionListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        fragment.searchMaterials(AudioMaterialSearchPanelFragment.getSearchEditText(fragment).getText().toString());
        return true;
    }
}
