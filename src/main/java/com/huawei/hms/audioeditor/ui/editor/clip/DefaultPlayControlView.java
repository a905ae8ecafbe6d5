/*
 * Custom layout holding the clip editor's play, replay (loop), time-step, undo and redo buttons,
 * plus a time label with a spoken description. Clicks are forwarded to the control listener. That
 * listener must be a ClipControlListener, because every call site casts to it. The replay and
 * undo/redo handlers also go through it to edit the controller's state directly. Play, replay and
 * step clicks do nothing until setInteractive(true) is called; undo and redo are not gated by that
 * flag. Every handler calls resetEditorState, so setViewModel must be called before the buttons
 * are used.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.shared.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class DefaultPlayControlView extends RelativeLayout {
    /**
     * Fed by setPlaying through postValue, so updates may come from any thread; togglePlaying does
     * not post to it.
     */
    private final MutableLiveData<Boolean> playingState = new MutableLiveData<>();
    /**
     * Mirrors the play button's selected state; togglePlaying flips it and passes it to the
     * listener.
     */
    private boolean playing = false;
    /**
     * Loop mode flag, shown by the replay button's selected state.
     */
    private boolean replaying = false;
    /**
     * Starts false, so the gated buttons ignore clicks until setInteractive(true) is called.
     */
    private boolean interactive = false;
    protected EditorViewModel viewModel;
    public Handler repeatHandler;
    public Runnable repeatRunnable;

    public Handler touchHandler;
    public Runnable touchRunnable;
    private ControlListener controlListener;
    /**
     * Undo and redo share one OnClickRepeatedListener built with an interval argument of 2000. The
     * field initializer runs before the constructor body, so the listener exists when
     * bindListeners attaches it.
     */
    private OnClickRepeatedListener undoRedoClickListener = new OnClickRepeatedListener(
        v -> this.onUndoRedoClick(v), 2000L);
    /**
     * The last time shown by updateTimeDisplay; the step buttons add to or subtract from this
     * value, not from the editor's position.
     */
    private long currentTime = 0L;

    public OnClickListener clickListener;

    /**
     * Default play control view layout
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr Def style attr
     */
    public DefaultPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attach set to true, so the children become part of this layout and are
        // looked up on the returned root.
        View view =
            LayoutInflater.from(context).inflate(R.layout.audio_default_play_control_view_layout,
                this, true);
        this.playButton = view.findViewById(R.id.iv_play);
        this.replayButton = view.findViewById(R.id.iv_replay);
        this.addTimeButton = view.findViewById(R.id.iv_add_time);
        this.reduceTimeButton = view.findViewById(R.id.iv_reduce_time);
        this.undoButton = view.findViewById(R.id.iv_undo_left);
        this.redoButton = view.findViewById(R.id.iv_right_undo);
        this.timeTextView = view.findViewById(R.id.tv_show_time);
        // The label and its spoken description start at time 0, because currentTime is still 0 at
        // this point.
        this.timeTextView.setText(DateTimeUtil.formatLocalTime(0L));
        String times = getResources().getQuantityString(
            R.plurals.minutes_talkback,
            (int) DateTimeUtil.getLocalLongTimeMinutes(currentTime),
            DateTimeUtil.getLocalTimeMinutes(currentTime));
        String seconds =
            getResources().getQuantityString(
                R.plurals.seconds_talkback,
                DateTimeUtil.milli2Secs(currentTime),
                DateTimeUtil.getLocalTimeSeconds(currentTime, true));
        this.timeTextView.setContentDescription(times + seconds);
        this.playButton.setAccessibilityDelegate(new PlayControlAccessibilityDelegate(this));
        // Listeners are bound last, after every button reference has been looked up.
        bindListeners();
    }

    /**
     * Default play control view layout
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public DefaultPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultPlayControlView(@NonNull Context context) {
        this(context, null, 0);
    }

    /**
     * Post playing state
     *
     * @param isPlaying Is playing
     */
    public void postPlayingState(boolean isPlaying) {
        playingState.postValue(isPlaying);
    }

    /**
     * Set interactive
     *
     * @param interactive Interactive
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Set selected
     *
     * @param selected Selected
     */
    public void setReplaySelected(boolean selected) {
        // Only updates the flag and the button; no playback call is made.
        this.replaying = selected;
        replayButton.setSelected(selected);
    }

    /**
     * Set playing
     *
     * @param playing Playing state
     */
    public void setPlaying(boolean playing) {
        // Unlike togglePlaying, this posts the new state to playingState and does not call the
        // listener.
        this.playing = playing;
        playButton.setSelected(playing);
        postPlayingState(this.playing);
    }

    private void onPlayClick(View view) {
        if (!interactive) {
            return;
        }
        resetEditorState();
        togglePlaying();
    }

    /**
     * Sets view model
     *
     * @param viewModel View model
     */
    public void setViewModel(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Toggle playing state
     */
    public void togglePlaying() {
        // Without a listener, neither the flag nor the button changes. Otherwise the view's own
        // flag is flipped and handed to applyPlaying.
        if (controlListener == null) {
            return;
        }
        playing = !playing;
        playButton.setSelected(playing);
        ((ClipControlListener) controlListener).applyPlaying(playing);
    }

    private void bindListeners() {
        // Stored in the public clickListener field; it routes through onPlayClick, so the
        // interactive check still applies when it is invoked.
        clickListener = view -> onPlayClick(view);
        playButton.setOnClickListener(clickListener);
        replayButton.setOnClickListener(this::onReplayClick);
        addTimeButton.setOnClickListener(this::onAddTimeClick);
        reduceTimeButton.setOnClickListener(this::onReduceTimeClick);
        addTimeButton.setOnTouchListener(new PlayControlHost(this));
        reduceTimeButton.setOnTouchListener(new RegistryBase(this));
        undoButton.setOnClickListener(undoRedoClickListener);
        redoButton.setOnClickListener(undoRedoClickListener);
    }

    private void onAddTimeClick(View v) {
        if (!interactive) {
            return;
        }
        resetEditorState();
        // Steps from the time last shown; the clamping is done inside addTime.
        if (controlListener != null) {
            ((ClipControlListener) controlListener).addTime(currentTime);
        }
    }

    /**
     * On touch event
     *
     * @param event Event
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches this layout, so the event is not handed
        // on to the parent's onTouchEvent.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Reset editor state
     */
    public void resetEditorState() {
        // Sets edit state 1 on the view model before a button action runs. It fails if
        // setViewModel has not been called.
        viewModel.setEditState(1);
    }

    /**
     * Marker for the listener that drives playback from this view.
     */
    public interface ControlListener {
    }

    /*-----------------------------------ClipRelated----------------------------------*/
    private ImageView playButton;
    private ImageView replayButton;
    private ImageView addTimeButton;
    private ImageView reduceTimeButton;
    private ImageView undoButton;
    private ImageView redoButton;
    private TextView timeTextView;

    private void onReduceTimeClick(View v) {
        if (!interactive) {
            return;
        }
        resetEditorState();
        // reduceTime clamps the result at 0 and stops nothing in the editor.
        if (controlListener != null) {
            ((ClipControlListener) controlListener).reduceTime(currentTime);
        }
    }

    private void onReplayClick(View v) {
        if (!interactive) {
            return;
        }
        resetEditorState();
        if (controlListener != null) {
            // Toggles loop mode. Turning it on first deselects play and calls applyPlaying(false),
            // which pauses and clears the controller's playing flag.
            replaying = !replaying;
            replayButton.setSelected(replaying);
            if (replaying) {
                playButton.setSelected(false);
                // Pause the project playback and update the button status.
                ((ClipControlListener) controlListener).applyPlaying(false);
            }
            // After that, the controller's playing and looping flags both take the new replay
            // state.
            boolean looping = replaying;
            AudioClipsPlayController controller = ((ClipControlListener) controlListener).controller;
            if (AudioClipsPlayController.getEditor(controller) != null) {
                AudioClipsPlayController.setPlaying(controller, looping);
                AudioClipsPlayController.setLooping(controller, looping);
                // Loop over the selected asset when one is selected.
                for (int index = 0; index < controller.timeLineViewModel.getAudioAssets().size(); index++) {
                    HAEAudioAsset asset = controller.timeLineViewModel.getAudioAssets().get(index);
                    if (!asset.getUuid().equals(controller.timeLineViewModel.getSelectedUuid().getValue())) {
                        continue;
                    }
                    AudioClipsPlayController.setEndTime(controller, asset.getEndTime());
                    AudioClipsPlayController.setLoopStart(controller, asset.getStartTime());
                    AudioClipsPlayController.setLoopEnd(controller, asset.getEndTime());
                    if (AudioClipsPlayController.getSeekPosition(controller) < asset.getStartTime()) {
                        AudioClipsPlayController.setSeekPosition(controller, asset.getStartTime());
                    }
                    break;
                }
                // Without a selection the whole timeline is looped.
                if (controller.timeLineViewModel.getSelectedUuid().getValue() == null
                    || DensityUtil.isEmpty(controller.timeLineViewModel.getSelectedUuid().getValue())) {
                    AudioClipsPlayController.setLoopStart(controller,
                        AudioClipsPlayController.getEditor(controller).getTimeLine().getStartTime());
                    AudioClipsPlayController.setLoopEnd(controller,
                        AudioClipsPlayController.getEditor(controller).getTimeLine().getEndTime());
                }
                if (AudioClipsPlayController.isLooping(controller)) {
                    // Example: endTime 8000 and seek 7980 leave 20, which is under 40, so looping
                    // starts over from 0. The clamp below then raises it to the timeline start.
                    if (AudioClipsPlayController.getEndTime(controller)
                        - AudioClipsPlayController.getSeekPosition(controller) < 40) {
                        AudioClipsPlayController.setSeekPosition(controller, 0L);
                    }
                    if (AudioClipsPlayController.getSeekPosition(controller)
                        < AudioClipsPlayController.getEditor(controller).getTimeLine().getStartTime()) {
                        AudioClipsPlayController.setSeekPosition(
                            controller,
                            AudioClipsPlayController.getEditor(controller).getTimeLine().getStartTime());
                        AudioClipsPlayController.getEditor(controller).seekTimeLine(
                            AudioClipsPlayController.getSeekPosition(controller));
                    }
                    AudioClipsPlayController.getEditor(controller).playTimeLine(
                        AudioClipsPlayController.getSeekPosition(controller),
                        AudioClipsPlayController.getEndTime(controller));
                } else {
                    // Leaving loop mode pauses the editor directly, not through the activity.
                    AudioClipsPlayController.getEditor(controller).pauseTimeLine();
                }
                // The view model's loading state carries the loop flag; onPlayFinished resets it
                // to false when not looping.
                AudioClipsPlayController.getPlaybackViewModel(controller).setLoadingState(looping);
            }
        }
    }

    private void onUndoRedoClick(View v) {
        resetEditorState();
        if (controlListener == null) {
            return;
        }
        // Undo or redo is chosen by the clicked view's id, because both buttons share one
        // listener.
        boolean isUndo = v.getId() == R.id.iv_undo_left;
        ClipControlListener listener = (ClipControlListener) controlListener;
        // Playback is paused and the selected uuid is cleared before the history operation runs.
        AudioClipsPlayController.pause(listener.controller);
        listener.controller.timeLineViewModel.setSelectedUuid("");
        HistoryManager historyManager = HistoryManager.getInstance();
        if (isUndo) {
            // Returning here means each click performs exactly one of undo or redo.
            historyManager.undo(new UndoCallback(listener));
            return;
        }
        historyManager.redo(new RedoCallback(listener));
    }

    /*-----------------------------------ClipRelated----------------------------------*/

    /**
     * Update time display
     *
     * @param currentTime Current time
     */
    public void updateTimeDisplay(long currentTime) {
        // Stores the time first, because the step buttons use it as their base.
        this.currentTime = currentTime;
        this.timeTextView.setText(DateTimeUtil.formatLocalTime(currentTime));
        // The spoken description joins plural-aware minute and second strings for screen readers.
        String times = getResources().getQuantityString(R.plurals.minutes_talkback,
            (int) DateTimeUtil.getLocalLongTimeMinutes(currentTime),
            DateTimeUtil.getLocalTimeMinutes(currentTime));
        String seconds = getResources().getQuantityString(R.plurals.seconds_talkback,
            DateTimeUtil.milli2Secs(currentTime),
            DateTimeUtil.getLocalTimeSeconds(currentTime, true));
        this.timeTextView.setContentDescription(times + seconds);
    }

    /**
     * Set control listener
     *
     * @param listener Listener
     */
    public void setControlListener(ControlListener listener) {
        this.controlListener = listener;
    }

    /**
     * These static accessors give other classes in this package read access to the view's private
     * state.
     */
    public static ControlListener getControlListener(DefaultPlayControlView view) {
        return view.controlListener;
    }

    public static long getCurrentTime(DefaultPlayControlView view) {
        return view.currentTime;
    }

    public static ImageView getPlayButton(DefaultPlayControlView view) {
        return view.playButton;
    }

    public static boolean isInteractive(DefaultPlayControlView view) {
        return view.interactive;
    }
}
