// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the track views'
// view model, bound to the editor view model whose timeline the tracks show.
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class TrackViewModel extends AndroidViewModel {
    private EditorViewModel editor;

    public TrackViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindEditor(EditorViewModel editor) {
        this.editor = editor;
    }
}
