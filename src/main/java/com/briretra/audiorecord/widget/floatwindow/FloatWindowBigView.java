/*
 * Builds the large floating control panel for recording, with home, start/complete and
 * pause/continue buttons. The constructor inflates the layout, saves its size in static fields for
 * the code that positions this window, and sets labels from RecordManager.recordState. Button
 * clicks go to separate listener classes, while showPlayingState and showCompletedState let
 * outside code switch the labels later. Back or Home key presses swap this window for the small
 * one through FloatWindowManager.
 */
package com.briretra.audiorecord.widget.floatwindow;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;

import unnamed.ClickContextListener;
import unnamed.FloatWindowClickListener;
import unnamed.FloatWindowPauseClickListener;
import unnamed.FloatWindowManager;
import unnamed.FloatWindowHomeClickListener;
import unnamed.RecordManager;

public class FloatWindowBigView extends LinearLayout {

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * 记录大悬浮窗的宽度
     */
    public static int windowWidth;

    /**
     * 记录大悬浮窗的高度
     */
    public static int windowHeight;
    public final LinearLayout pauseLayout;
    public final ImageView startImage;
    public final TextView startText;
    public final ImageView pauseImage;
    public final TextView pauseText;
    public final Context context;

    public FloatWindowBigView(Context context ){
        super(context);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.dialog_sky, this);
        View view=findViewById(R.id.sky_all);
        // Static and only set in the constructor, so a view must be created before these sizes are
        // read to size or center the window.
        windowWidth=  view.getLayoutParams().width;
        windowHeight= view.getLayoutParams().height;


        final LinearLayout homeLayout = findViewById(R.id.big_window_home_layout);
        pauseLayout  = findViewById(R.id.big_window_pause_layout);
        final LinearLayout startLayout  = findViewById(R.id.big_window_start_layout);
        pauseImage = findViewById(R.id.big_window_pause_view);
        pauseText  = findViewById(R.id.big_window_pause_text);
        startImage = findViewById(R.id.big_window_start_view);
        startText  = findViewById(R.id.big_window_start_text);
        // Only states 1, 2 and 3 change the views; any other value leaves the layout as it was
        // inflated.
        int state = RecordManager.recordState;
        switch (state){
            case 1:
               showPlayingState();
                break;
            case 2:
                // In state 2 only the start button is left, labelled as a record button.
                pauseLayout.setVisibility(GONE);
                startImage.setImageResource(R.drawable.icon_window_start);
                startText.setText("录音");
                break;
            case 3:
               showCompletedState();
                break;
        }
        // Each listener gets this view or the context, so it can switch the labels or open other
        // screens.
        startLayout.setOnClickListener(new FloatWindowClickListener(this, context));
        pauseLayout.setOnClickListener(new FloatWindowPauseClickListener(this));
        homeLayout.setOnClickListener(new FloatWindowHomeClickListener(context));
        view.setOnClickListener(new ClickContextListener(context));
    }

    /**
     * Completed state: the start button reads "complete" and the second button reads "continue",
     * with both buttons shown.
     */
    public final void showCompletedState() {
        pauseLayout.setVisibility(VISIBLE);
        startImage.setImageResource(R.drawable.icon_window_complete);
        startText.setText("完成");
        pauseImage.setImageResource(R.drawable.icon_window_continue);
        pauseText.setText("继续");
    }

    /**
     * Playing state: same "complete" button as showCompletedState, but the second button shows
     * pause.
     */
    public final void showPlayingState() {
        pauseLayout.setVisibility(VISIBLE);
        startImage.setImageResource(R.drawable.icon_window_complete);
        startText.setText("完成");
        pauseImage.setImageResource(R.drawable.icon_window_pause);
        pauseText.setText("暂停");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whether a floating window gets key events at all depends on its window flags, which are
        // not set in this file.
        Log.i(tag,"onKeyDown:"+keyCode);
        /*
        HOME		3
        BACK		4
         */
        switch (keyCode) {
            // Back and Home behave the same: the large window is hidden and the small one is shown
            // again.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                FloatWindowManager.hideBigWindow(context);
                FloatWindowManager.showSmallWindow(context);
                break;
        }
        // The super result is still returned after the swap, so the event is not marked as handled
        // here.
        return super.onKeyDown(keyCode, event);
    }
}
