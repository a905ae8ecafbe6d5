package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The waveform picture of one piece in the split list. */
public class WaveSplitView extends AppCompatImageView {
    public WaveSplitView(Context context) {
        this(context, null);
    }

    public WaveSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }
}
