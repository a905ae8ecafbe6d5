/*
 * A LinearLayout that keeps a reference to a CalendarFragment, set through setContainerFrag or the
 * public field. Nothing in this class reads the reference, so any use of it happens in code that
 * holds this view.
 */
package com.briretra.audiorecord.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briretra.audiorecord.mvp.ui.fragment.CalendarFragment;

public class CalendarLinearLayout extends LinearLayout {
    public CalendarFragment containerFrag;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainerFrag(CalendarFragment fragment) {
        this.containerFrag = fragment;
    }
}
