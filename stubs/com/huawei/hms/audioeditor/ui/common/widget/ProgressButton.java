// Replacement for the audio-editor UI kit's progress button (not served): a text button whose
// background fills from the start edge by its progress (0-100).
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ProgressButton extends AppCompatTextView {
    private final Paint track = new Paint();
    private final Paint fill = new Paint();
    private int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        fill.setColor(Color.rgb(0x25, 0x6F, 0xFF));
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        float filled = getWidth() * progress / 100f;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.drawRect(getWidth() - filled, 0, getWidth(), getHeight(), fill);
        } else {
            canvas.drawRect(0, 0, filled, getHeight(), fill);
        }
        super.onDraw(canvas);
    }
}
