// Part of the audio-editor UI kit's dialogs that the bundled code lacks (not served): the click
// listener type of one of its dialogs (minified `a_2.a_3`), which the editor screen's listener
// (unnamed/AudioClipsListener) implements.
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /** Gets the clicked view of the dialog. */
    public interface a_3 {
        void a(View view);
    }
}
