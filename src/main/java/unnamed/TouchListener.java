/*
 * Routes touch events by kind. Kinds 0, 2 and the default hand off to static helpers of the ad
 * views or f.w, and kind 3 hands off to a DragStartHelper. Kind 1 drives press-to-record in
 * CloneRecordActivity. Kind 4 lets a NestedScrollView intercept touches again when a tagged
 * WheelView is inside it. Each case casts target to its own type.
 */
package unnamed;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.base.widget.base.CountdownView;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import androidx.core.widget.NestedScrollView;
import com.briretra.audiorecord.widget.wheelview.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public final class TouchListener implements View.OnTouchListener {
    /**
     * Must match the type that kind expects, or the cast in onTouch throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Stays false. It is returned for kind 4 and for kind 1 events other than down and up.
        boolean handled = false;
        switch (this.kind){
            case 0:
                return AdFlagCloseView.a((AdFlagCloseView) this.target, view, motionEvent);
            case 1:
                CloneRecordActivity activity = (CloneRecordActivity) this.target;
                // A down event toggles recording; an up event stops it only after a hold longer
                // than timerPeriod.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A down while already recording stops the recording, so a second tap ends
                        // it.
                        if (activity.isRecording) {
                            activity.stopRecording();
                        } else {
                            // 开始录制
                            if (!PermissionHelper.checkPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                                // Without the permission only the dialog opens. recordStartTime is
                                // still updated below.
                                PermissionDialogActivity.start(activity, activity.getString(R.string.per_title_clone), activity.getString(R.string.per_title_clone_toast), 5);
                            } else {
                                // Same rate, channel and encoding as the AudioRecord below: 44100
                                // Hz, mono, 16-bit PCM.
                                int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

                                // The microphone source, mono, matching
                                // the buffer query above.
                                activity.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

                                try {
                                    // The current time in the name gives each recording a new file
                                    // in the realtime directory.
                                    File recordFile = new File(FileUtils.getRealtimeDir(), "recording_" + System.currentTimeMillis() + ".wav");
                                    String absolutePath = recordFile.getAbsolutePath();
                                    // This forces a NullPointerException on a null path before it
                                    // is stored.
                                    absolutePath.getClass();

                                    activity.filePath = absolutePath;
                                    activity.outputStream = new FileOutputStream(recordFile);
                                    AudioRecord audioRecord = activity.audioRecord;
                                    if (audioRecord != null) {
                                        audioRecord.startRecording();
                                    }

                                    activity.isRecording = true;
                                    activity.getBinding().tvTime.setText("00:00");
                                    LogUtil.e("开始计时。。");
                                    // Any earlier timer is cancelled before the count resets to 0.
                                    // The new timer then runs IndexedTimerTask at once and every
                                    // 999 ms.
                                    activity.cancelTimer();
                                    activity.setRecordedSeconds(0);
                                    activity.timer = new Timer();
                                    activity.timer.schedule(new IndexedTimerTask<Object>(activity, 0), 0L, 999L);
                                    activity.getBinding().ivRecord.setImageResource(R.drawable.icon_clone_record_stop);
                                    // The buffer size from getMinBufferSize is passed to a
                                    // DispatchRunnable on a new thread.
                                    DispatchRunnable recordRunnable = new DispatchRunnable(minBufferSize, activity);
                                    Thread recordThread = new Thread(recordRunnable);
                                    recordThread.start();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // If the file cannot be opened, the recorder is released and
                                    // cleared, and isRecording stays false.
                                    if (activity.audioRecord != null) {
                                        activity.audioRecord.release();
                                        activity.audioRecord = null;
                                    }
                                }
                            }
                        }

                        // Set on every down, including stop and permission presses, so the up
                        // check measures this press only.
                        activity.recordStartTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // If timerPeriod were 1000, a hold released at 1500 ms stops recording. A
                        // 300 ms tap keeps it running until the next down.
                        if (System.currentTimeMillis() - activity.recordStartTime > activity.timerPeriod && activity.isRecording) {
                            activity.stopRecording();
                        }

                        return true;
                    // Other actions fall through to break and return false.
                    default:
                }
                break;
            case 2:
                return CountdownView.a((CountdownView) this.target, view, motionEvent);
            case 3:
               DragStartHelper dragStartHelper = (DragStartHelper)this.target;
               return dragStartHelper.onTouch(view,motionEvent);
            case 4:
                NestedScrollView scrollView = (NestedScrollView)this.target;
                // The WheelView is found by its tag, and nothing happens when none is present.
                WheelView wheelView = (WheelView) scrollView.findViewWithTag("com.wx.wheelview");
                if (wheelView != null) {
                    // Passing false lets ancestors intercept again. The event itself is not
                    // consumed.
                    wheelView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                return com.hihonor.adsdk.reward.opt.f.w((com.hihonor.adsdk.reward.opt.f) this.target, view, motionEvent);
        }
        return handled;
    }
}
