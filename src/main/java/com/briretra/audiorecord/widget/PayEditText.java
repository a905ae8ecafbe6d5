package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.InputFinishedListener;
import unnamed.MultiTextWatcher;

/**
 * Six boxes for a numeric password, filled from the on-screen keyboard (each digit shows as a
 * dot); when the sixth digit is in, the listener's screen checks the password.
 */
public class PayEditText extends LinearLayout {
    public static final int LENGTH = 6;
    public final StringBuilder input = new StringBuilder();
    public InputFinishedListener inputFinishedListener;
    public final TextView digitView1;
    public final TextView digitView2;
    public final TextView digitView3;
    public final TextView digitView4;
    public final TextView digitView5;
    public final TextView digitView6;
    private final TextView[] digits;
    private final MultiTextWatcher watcher = new MultiTextWatcher(this, 4);

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        digits = new TextView[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, (int) density), Color.LTGRAY);   // a hairline at least, where density is under 1
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LayoutParams lp = new LayoutParams((int) (44 * density), (int) (44 * density));
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            addView(box, lp);
            digits[i] = box;
        }
        digitView1 = digits[0];
        digitView2 = digits[1];
        digitView3 = digits[2];
        digitView4 = digits[3];
        digitView5 = digits[4];
        digitView6 = digits[5];
    }

    public void setOnInputFinishedListener(InputFinishedListener listener) {
        inputFinishedListener = listener;
    }

    /** Adds a digit; ignored once six are in. */
    public void add(String digit) {
        if (input.length() >= LENGTH) {
            return;
        }
        input.append(digit);
        digits[input.length() - 1].setText("●");
        watcher.afterTextChanged(Editable.Factory.getInstance().newEditable(digit));
    }

    /** Takes the last digit back. */
    public void remove() {
        if (input.length() > 0) {
            digits[input.length() - 1].setText("");
            input.deleteCharAt(input.length() - 1);
        }
    }
}
