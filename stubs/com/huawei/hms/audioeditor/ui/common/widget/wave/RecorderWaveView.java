// Replacement for the audio-editor UI kit's recorder wave view (not served): a row of level bars,
// newest on the right; recording adds a bar per captured buffer, playing shows the level of what
// plays. Recording bars are red, playback bars grey.
package com.huawei.hms.audioeditor.ui.common.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;

public class RecorderWaveView extends View {
    private static final float MAX_DB = 90f;
    private final ArrayDeque<Integer> levels = new ArrayDeque<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private boolean recording;

    public RecorderWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 3 * getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    /** A captured buffer's level (dB). */
    public void addProgress(int volumeDb) {
        addLevel(volumeDb);
    }

    /** The level (dB) of what is playing. */
    public void updateVolume(int volumeDb) {
        addLevel(volumeDb);
    }

    public void clear() {
        levels.clear();
        invalidate();
    }

    private void addLevel(int volumeDb) {
        levels.addLast(volumeDb);
        int max = Math.max(1, (int) (getWidth() / (barWidth * 2)));
        while (levels.size() > max) {
            levels.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(recording ? Color.rgb(0xE5, 0x39, 0x35) : Color.GRAY);
        float mid = getHeight() / 2f;
        float x = getWidth() - levels.size() * barWidth * 2;
        for (int level : levels) {
            float half = Math.max(barWidth / 2, Math.min(1f, level / MAX_DB) * mid);
            canvas.drawRect(x, mid - half, x + barWidth, mid + half, paint);
            x += barWidth * 2;
        }
    }
}
