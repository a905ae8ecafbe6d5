// Part of the audio-editor UI kit that the bundled language list lacks (not served): a tapped row
// becomes the selected language (its check mark moves there) and is reported to the list's listener.
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

import java.util.List;

class LanguageItemClickListener implements View.OnClickListener {
    private final LanguageAdapter adapter;
    private final int position;

    LanguageItemClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        List<String> languages = LanguageAdapter.getLanguages(adapter);
        if (languages == null || position >= languages.size()) {
            return;
        }
        adapter.updateLanguages(languages, languages.get(position));
        LanguageAdapter.LanguageClickListener listener = LanguageAdapter.getClickListener(adapter);
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
