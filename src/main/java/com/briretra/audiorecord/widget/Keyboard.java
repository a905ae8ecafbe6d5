package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import unnamed.KeyboardClickListener;

/** The numeric keyboard of the password screen: three keys a row, each click told to the listener. */
public class Keyboard extends GridLayout {
    private KeyboardClickListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setOnClickKeyboardListener(KeyboardClickListener listener) {
        this.listener = listener;
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (String key : keys) {
            TextView keyView = new TextView(getContext());
            keyView.setText(key);
            keyView.setTextSize(20);
            keyView.setTextColor(Color.BLACK);
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundColor(0xFFF5F5F5);
            LayoutParams lp = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            lp.width = 0;
            lp.height = (int) (52 * density);
            lp.setMargins(1, 1, 1, 1);
            keyView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeyClick(key);
                }
            });
            addView(keyView, lp);
        }
    }
}
