// Part of the audio-editor UI kit that the bundled panels lack (not served): the kit's seek bar,
// a plain SeekBar whose change listener the panels set and clear with setListener.
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class AudioSeekBar extends AppCompatSeekBar {
    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener hears every progress change; null stops it. */
    public void setListener(SeekBar.OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }
}
