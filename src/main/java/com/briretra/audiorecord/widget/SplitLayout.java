/*
 * Turns itself into a vertical, transparent container by inflating a split-wave layout. It keeps
 * references to two wave lists, a horizontal scroll view, an add-music button and two time labels.
 * It also creates a media player wrapper that reports through this view's handler. The scroll view
 * starts hidden and the second wave list starts visible, and resetPlayback returns the view to
 * that state. Clicks on the button and both labels go through one listener, which first filters
 * out fast repeat taps.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.utils.DisplayUtil;

import unnamed.MediaPlayerWrapper;
import unnamed.MessageDispatcher;
import unnamed.MiscUtils3;
import unnamed.SplitPlayListener;

public class SplitLayout extends LinearLayout implements View.OnClickListener {

    public static final int MAX_PLAY_LINE_UNUSED = 0;
    public final Context context;
    public final RecyclerView waveList1, waveList2;
    public final MediaPlayerWrapper player;
    public final HorizontalScrollView scrollView;
    public final ImageView addMusicButton;
    public final TextView playTime;
    public final TextView endTime;

    public float scrollOffset = 0;
    public boolean pending = false;

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor passes it to the player wrapper.
     */
    public final Handler handler = new Handler(new MessageDispatcher(this, 25));

    public SplitLayout(Context context) {
        this(context, null);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        DisplayUtil.getScreenWidth(context);
        DisplayUtil.dip2px(context, 10f);
        player = new MediaPlayerWrapper(context, handler);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.split_wave_layout, this, true);
        waveList1 = view.findViewById(R.id.split_wave_list1);
        waveList2 = view.findViewById(R.id.split_wave_list2);
        addMusicButton = view.findViewById(R.id.split_add_music);
        View playLine = view.findViewById(R.id.split_play_line);
        playTime = view.findViewById(R.id.split_play_time);
        TextView currentTime = view.findViewById(R.id.split_current_time);
        endTime = view.findViewById(R.id.split_end_time);
        scrollView = view.findViewById(R.id.split_scroll_view);
        RecyclerView moveList = view.findViewById(R.id.move_list);
        LinearLayout moveLayout = view.findViewById(R.id.move_layout);
        RelativeLayout waveLayout = view.findViewById(R.id.wave_layout);
        // This is the starting state (scroll view gone, second wave list shown), and resetPlayback
        // restores exactly this state.
        scrollView.setVisibility(GONE);
        waveList2.setVisibility(VISIBLE);
        // Only the second wave list takes part in nested scrolling with its parents.
        waveList1.setNestedScrollingEnabled(false);
        waveList2.setNestedScrollingEnabled(true);
        addMusicButton.setOnClickListener(this);
        playTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
    }

    /**
     * The null checks guard against findViewById returning null when the inflated layout lacks one
     * of these ids.
     */
    public final void resetPlayback() {
        if (scrollView != null) {
            // The scroll view is scrolled back to the left edge before it is hidden, so it starts
            // at the beginning the next time it is shown.
            scrollView.smoothScrollTo(0, 0);
            scrollView.setVisibility(View.GONE);
        }
        if (waveList2 != null) {
            waveList2.setVisibility(VISIBLE);
        }
        if (playTime != null) {
            playTime.setText("00:00");
        }
        // The scroll offset is cleared together with the label, so position and displayed time
        // both restart at zero.
        scrollOffset = 0f;
    }

    @Override
    public void onClick(View v) {
        // The fast-click check runs before the id is read, so a rapid second tap is dropped for
        // every registered view.
        if (MiscUtils3.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.split_add_music) {
            // This opens the audio-choose screen with the request value 5 and an empty string
            // argument.
            AudioChooseActivity.start(context, 5, "");
        }
    }

    public void setOnSplitPlayListener(SplitPlayListener listener) {

    }
}
