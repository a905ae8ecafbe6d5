/*
 * Abstract countdown view that turns elapsed playback time into states 0 (idle), 1 (started), 2
 * (paused) and 3 (finished), and calls the subclass hooks onStart, onPause and onFinish on each
 * change. Callers feed updateProgress repeatedly with elapsed and total milliseconds. Within that
 * method the state only moves forward. setFirstRound changes which path is taken, and the attach
 * callbacks keep the detached flag current for subclasses.
 */
package com.ixtavio.mobad.template.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.ixtavio.mobad.template.interaction.InteractionInfo;
import com.ixtavio.mobad.template.cmn.baseview.BaseView2;
import com.ixtavio.mobad.template.cmn.Binder2;
import com.ixtavio.mobad.template.cmn.AdMaterial;
import com.ixtavio.mobad.template.data.RenderData;

/**
 * 视频倒计时
 */
public abstract class AbstractProgressView extends BaseView2 {

    public AbstractProgressView(Context context) {
        super(context);
    }

    /**
     * True by default. While true, the near-end shortcut is off and the 4-second threshold
     * finishes instead of pausing.
     */
    private boolean firstRound = true;
    protected int state = 0;
    /**
     * Second marks for the start, pause and end changes, read by getThreshold with index 0 to 2;
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    private int[] thresholds = new int[]{2, 4, 7};
    protected boolean nearEnd = false;
    protected boolean detached = false;
    protected int maskColor = ColorUtils.setAlphaComponent(Color.WHITE, 51);
    protected int progressColor = Color.parseColor("#247CFF");

    /**
     * 根据当前进度（秒）与阈值依次切换状态：0 → 1 → 2 → 3，
     * 距离结束不足 1500 毫秒时直接进入结束状态
     */
    public void updateProgress(long duration, long timer) {
        // Elapsed milliseconds are truncated to whole seconds, so a check holds for a full second
        // of ticks, and the state guard lets it fire once: duration 2300 with state 0 gives 2 and
        // triggers onStart.
        boolean atStart = (int) duration / 1000 == getThreshold(0)
                && state == 0; //开始
        boolean atPause = (int) duration / 1000 == getThreshold(1)
                && state == 1;//暂停
        boolean atEnd = (int) duration / 1000 == getThreshold(2)
                && state == 2; //结束
        // Fires when remaining time is 1500 ms or less, e.g. 8600 of 10000 gives 1400. It is
        // skipped once finished or on the first round.
        boolean nearEnd = timer - duration <= 1500 && state != 3 && !firstRound;
        // Rewritten on every call, so it reads false again once state is 3.
        this.nearEnd = nearEnd;
        if (nearEnd) {
            onFinish();
            state = 3;
            return;
        }

        if (atStart) {
            onStart();
            state = 1;
        } else if (atPause) {
            // The first round has no pause stage: reaching 4 seconds finishes directly.
            if (firstRound) {
                onFinish();
                state = 3;
            } else {
                onPause();
                state = 2;
            }
        } else if (atEnd) {
            onFinish();
            state = 3;

        }
    }


    @Override
    public void onAttachedToWindow() {
        // Set before the superclass callback runs, so the flag is already current during it.
        detached = false;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    public int getThreshold(int index) {
        return thresholds[index];
    }

    public void bindTo(Binder2 mBinder) {
        Binder2.bind(this, mBinder);
    }

    public void setFirstRound(boolean firstRound) {
        this.firstRound = firstRound;
    }

    public abstract void setInteraction(InteractionInfo info);

    public abstract void setImage(Bitmap bitmap);

    public abstract void setMaterial(AdMaterial material);

    public abstract void setRenderData(RenderData renderData);

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onFinish();
}
