/*
 * Connects the clip editor screen's playback controls to the audio editor engine. It wires the
 * play control view to the shared editor view model, subscribes observers to the clip view model's
 * LiveData, and receives the engine's play callbacks. Seek position, end time, loop bounds and the
 * playing and looping flags are stored here. The control listener, the control view and the
 * observers read and write them through the static accessors. restoreSeekPosition registers this
 * object as the editor's play callback, so an editor must first be supplied through setEditor.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.editor.menu.MenuViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class AudioClipsPlayController implements HuaweiAudioEditor.PlayCallback {
    private AudioClipsActivity activity;
    private DefaultPlayControlView controlView;
    /**
     * Null until setEditor is called; the methods here that are not play callbacks check it for
     * null before use.
     */
    private HuaweiAudioEditor editor;
    /** Seek pos. */
    private long seekPosition = 0;
    /** End time. */
    private long endTime = 0;
    /** Is playing. */
    private boolean playing = false;
    /** Is looping. */
    private boolean looping = false;
    /** Loop start. */
    private long loopStart = 0;
    /** Loop end. */
    private long loopEnd = 0;
    /**
     * Public so the listener, the control view and the observers can reach the same
     * activity-scoped view model directly.
     */
    public EditorViewModel timeLineViewModel;
    private MenuViewModel menuViewModel;
    private ClipEditorViewModel playbackViewModel;
    public AudioClipsPlayController(@NonNull AudioClipsActivity activity,
        @NonNull DefaultPlayControlView controlView) {
        this.activity = activity;
        this.controlView = controlView;
        // ViewModelProvider scoped to the activity returns the same instances that other
        // components of this activity obtain, so all of them share one state.
        timeLineViewModel = new ViewModelProvider(activity).get(EditorViewModel.class);
        menuViewModel = new ViewModelProvider(this.activity).get(MenuViewModel.class);
        playbackViewModel = new ViewModelProvider(this.activity).get(ClipEditorViewModel.class);
        // Both buttons start unselected, matching the initial false values of the playing and
        // looping flags.
        controlView.setPlaying(false);
        controlView.setReplaySelected(false);
        // The link goes both ways: the view model holds the view, and the view needs the view
        // model in resetEditorState, which runs on nearly every click.
        timeLineViewModel.setPlayControlView(controlView);
        controlView.setViewModel(timeLineViewModel);
        // Every observer uses the activity as lifecycle owner, so updates are delivered only while
        // the activity is active and stop when it is destroyed.
        playbackViewModel.getEditor().observe(this.activity, new EditorStateObserver(this));
        playbackViewModel.getDuration().observe(this.activity, new PlayStateObserver(this));
        playbackViewModel.getPosition().observe(this.activity, new PlayTimeObserver(this));
        playbackViewModel.getPlayingState().observe(this.activity, new SelectionObserver(this));
        playbackViewModel.getLoadingState().observe(this.activity, new UndoStateObserver(this));
        // The listener is attached last; until then togglePlaying and the other click handlers
        // make no playback calls.
        controlView.setControlListener(new ClipControlListener(this));
    }

    /**
     * Matches type against the fixed case labels. Each case loads a two-element array of resource
     * strings, where index 0 is the undo text and index 1 the redo text. A type that matches no
     * label keeps the empty message, and the toast is still shown with it.
     */
    private void showUndoRedoToast(String type, boolean isUndo) {
        // Example: isUndo false gives id 1, so the second (redo) string of the matching pair is
        // shown.
        int id = isUndo ? 0 : 1;
        String message = "";
        switch (type) {
            case "\u88c1\u526a":
                String[] trimMsg = new String[] {
                    activity.getResources().getString(R.string.undo_cut),
                    activity.getResources().getString(R.string.redo_cut)};
                message = trimMsg[id];
                break;
            case "\u62d6\u79fb":
                String[] moveMsg = new String[] {
                    activity.getResources().getString(R.string.undo_move),
                    activity.getResources().getString(R.string.redo_move)};
                message = moveMsg[id];
                break;
            case "\u5206\u5272":
                String[] cutMsg = new String[] {
                    activity.getResources().getString(R.string.undo_split),
                    activity.getResources().getString(R.string.redo_split)};
                message = cutMsg[id];
                break;
            case "\u590d\u5236":
                String[] copyMsg = new String[] {
                    activity.getResources().getString(R.string.undo_copy),
                    activity.getResources().getString(R.string.redo_copy)};
                message = copyMsg[id];
                break;
            case "\u5220\u9664":
                String[] deleteMsg = new String[] {
                    activity.getResources().getString(R.string.undo_delete),
                    activity.getResources().getString(R.string.redo_delete)};
                message = deleteMsg[id];
                break;
            case "\u964d\u566a":
                String[] redNoseMsg = new String[] {
                    activity.getResources().getString(R.string.undo_noise),
                    activity.getResources().getString(R.string.redo_noise)};
                message = redNoseMsg[id];
                break;
            case "\u4fee\u6539\u97f3\u91cf":
                String[] volumeMsg = new String[] {
                    activity.getResources().getString(R.string.undo_volume),
                    activity.getResources().getString(R.string.redo_volume)};
                message = volumeMsg[id];
                break;
            case "\u97f3\u4e50":
                String[] yinMsg = new String[] {
                    activity.getResources().getString(R.string.undo_audio),
                    activity.getResources().getString(R.string.redo_audio)};
                message = yinMsg[id];
                break;
            case "\u6de1\u5165\u6de1\u51fa":
                String[] fadeMsg = new String[] {
                    activity.getResources().getString(R.string.undo_fade),
                    activity.getResources().getString(R.string.redo_fade)};
                message = fadeMsg[id];
                break;
            case "\u53d8\u58f0":
                String[] pitchMsg = new String[] {
                    activity.getResources().getString(R.string.undo_change_pitch),
                    activity.getResources().getString(R.string.redo_change_pitch)};
                message = pitchMsg[id];
                break;
            case "\u98ce\u683c":
                String[] timbreMsg = new String[] {
                    activity.getResources().getString(R.string.undo_style),
                    activity.getResources().getString(R.string.redo_style)};
                message = timbreMsg[id];
                break;
            case "\u5747\u8861\u5668":
                String[] balanceMsg = new String[] {
                    activity.getResources().getString(R.string.undo_balance),
                    activity.getResources().getString(R.string.redo_balance)};
                message = balanceMsg[id];
                break;
            case "\u53d8\u901f":
                String[] speedMsg = new String[] {
                    activity.getResources().getString(R.string.undo_speed),
                    activity.getResources().getString(R.string.redo_speed)};
                message = speedMsg[id];
                break;
            case "\u7a7a\u95f4\u65b9\u4f4d":
                String[] positionMsg = new String[] {
                    activity.getResources().getString(R.string.undo_orientation),
                    activity.getResources().getString(R.string.redo_orientation)};
                message = positionMsg[id];
                break;
            case "\u73af\u5883":
                String[] soundMsg = new String[] {
                    activity.getResources().getString(R.string.undo_environment),
                    activity.getResources().getString(R.string.redo_environment)};
                message = soundMsg[id];
                break;
            case "\u58f0\u573a":
                String[] humanMsg = new String[] {
                    activity.getResources().getString(R.string.undo_sound_ground),
                    activity.getResources().getString(R.string.redo_sound_ground)};
                message = humanMsg[id];
                break;
            case "\u8f68\u9053\u9759\u97f3":
                String[] silenceMsg = new String[] {
                    activity.getResources().getString(R.string.undo_silence),
                    activity.getResources().getString(R.string.redo_silence)};
                message = silenceMsg[id];
                break;
            default:
                break;
        }
        CustomToast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pausing is delegated to the activity's pauseTimeLine; the playing flag kept here is left
     * unchanged.
     */
    private void pausePlayback() {
        SmartLog.i("AudioClipsPlayController", "pauseTimeLine:");
        activity.pauseTimeLine();
    }

    /**
     * Restore seek pos.
     */
    public void restoreSeekPosition() {
        // With no editor there is nothing to register or seek, so the stored seek position is kept
        // for a later call.
        if (editor == null) {
            return;
        }
        // Registering before seeking means progress and finish events from later playback reach
        // onPlayProgress and onPlayFinished.
        editor.setPlayCallback(this);
        editor.seekTimeLine(seekPosition);
    }

    /**
     * Release.
     */
    public void release() {
        // Clears the shared undo history, stops the editor if one was set, then drops the activity
        // and view references. Afterwards getActivity and getControlView return null, so no method
        // that touches the UI may be called again.
        HistoryManager.getInstance().clearHistory();
        if (editor != null) {
            editor.stopEditor();
        }
        activity = null;
        controlView = null;
    }

    /**
     * Failures are ignored, so the flags and the view model states stay as they were.
     */
    @Override
    public void onPlayFailed() {}

    @Override
    public void onPlayFinished() {
        // In loop mode only the playhead goes back to loopStart. Restarting is left to
        // onPlayStopped, which plays loopStart to loopEnd while looping is true.
        if (looping) {
            editor.seekTimeLine(loopStart);
        } else {
            // Seeks using the seek position held before the reset that the -1 below triggers.
            editor.seekTimeLine(seekPosition);
            // -1 is the value PlayTimeObserver turns into a seek position of 0. The playing and
            // loading states are then cleared, so the views show playback as ended.
            playbackViewModel.setPosition(-1L);
            playbackViewModel.setPlayingState(false);
            playbackViewModel.setLoadingState(false);
        }
    }

    @Override
    public void onPlayProgress(long currentTime) {
        // Progress is forwarded only while the editor has a timeline. The timeline's current time
        // and the position LiveData move together, and PlayTimeObserver copies the value into
        // seekPosition and the time label.
        if (editor.getTimeLine() != null) {
            editor.getTimeLine().setCurrentTime(currentTime);
            playbackViewModel.setPosition(currentTime);
        }
    }

    @Override
    public void onPlayStopped() {
        // While looping, any stop restarts the range loopStart to loopEnd, so looping must be set
        // false before the editor stops if playback is meant to end.
        if (looping) {
            editor.playTimeLine(loopStart, loopEnd);
        }
    }

    /**
     * Pause if playing.
     */
    public void pauseIfPlaying() {
        if (editor == null) {
            return;
        }
        // Uses the playing flag kept here, which applyPlaying and the replay handler set; the play
        // button's own state is not consulted.
        if (playing) {
            activity.pauseTimeLine();
        }
    }

    /**
     * These static accessors let the listener, the view and the observers in this package read and
     * write the controller's private state; each setter returns the value it stored.
     */
    public static long getSeekPosition(AudioClipsPlayController controller) {
        return controller.seekPosition;
    }

    public static DefaultPlayControlView getControlView(AudioClipsPlayController controller) {
        return controller.controlView;
    }

    public static boolean isLooping(AudioClipsPlayController controller) {
        return controller.looping;
    }

    public static boolean isPlaying(AudioClipsPlayController controller) {
        return controller.playing;
    }

    public static AudioClipsActivity getActivity(AudioClipsPlayController controller) {
        return controller.activity;
    }

    public static ClipEditorViewModel getPlaybackViewModel(AudioClipsPlayController controller) {
        return controller.playbackViewModel;
    }

    /**
     * loopStart and loopEnd are read only by onPlayFinished and onPlayStopped, and only while
     * looping is true.
     */
    public static long setLoopEnd(AudioClipsPlayController controller, long loopEnd) {
        controller.loopEnd = loopEnd;
        return loopEnd;
    }

    public static long setLoopStart(AudioClipsPlayController controller, long loopStart) {
        controller.loopStart = loopStart;
        return loopStart;
    }

    public static MenuViewModel getMenuViewModel(AudioClipsPlayController controller) {
        return controller.menuViewModel;
    }

    /**
     * endTime is the stop point passed to playTimeLine; a value of 0 means none is known, and
     * addTime then applies no upper limit.
     */
    public static long setEndTime(AudioClipsPlayController controller, long endTime) {
        controller.endTime = endTime;
        return endTime;
    }

    public static boolean setPlaying(AudioClipsPlayController controller, boolean playing) {
        controller.playing = playing;
        return playing;
    }

    public static long getEndTime(AudioClipsPlayController controller) {
        return controller.endTime;
    }

    public static long setSeekPosition(AudioClipsPlayController controller, long seekPosition) {
        controller.seekPosition = seekPosition;
        return seekPosition;
    }

    /**
     * Goes through pausePlayback, so the playing flag is not changed.
     */
    public static void pause(AudioClipsPlayController controller) {
        controller.pausePlayback();
    }

    /**
     * Only stores the editor; the play callback is registered separately by restoreSeekPosition.
     */
    public static HuaweiAudioEditor setEditor(AudioClipsPlayController controller, HuaweiAudioEditor editor) {
        controller.editor = editor;
        return editor;
    }

    public static void showUndoRedoMessage(AudioClipsPlayController controller, String type, boolean isUndo) {
        controller.showUndoRedoToast(type, isUndo);
    }

    public static boolean setLooping(AudioClipsPlayController controller, boolean looping) {
        controller.looping = looping;
        return looping;
    }

    /**
     * Updates the control view's label and the view model's play time together; this method does
     * not seek the editor itself.
     */
    public static void updateTimeDisplay(AudioClipsPlayController controller, long time) {
        controller.controlView.updateTimeDisplay(time);
        controller.timeLineViewModel.updatePlayTime(time);
    }

    public static HuaweiAudioEditor getEditor(AudioClipsPlayController controller) {
        return controller.editor;
    }
}
