/*
 * Shows the overwrite-recording tab of the audio editor: a live waveform surface, an elapsed-time
 * label and a replace button. init binds the views and creates one AudioWaveCanvas. A click on the
 * replace button is refused while the global recording flag is set. Otherwise it runs
 * replaceAction when microphone and storage access are both granted, or asks for them through
 * CoverPermissionCallback. updateReplaceState switches the canvas and the progress timer, which
 * GenericTypeHandler keeps in static fields, between recording and idle. TimeEvent messages
 * delivered on the main thread rewrite the time label between the first onResume and onDestroy.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

import android.Manifest;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.TimeEvent;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.AudioWaveCanvas;
import com.briretra.audiorecord.widget.WaveSurfaceView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.CallbackHandler;
import unnamed.CoverPermissionCallback;
import unnamed.GenericTypeHandler;
import unnamed.MiscUtils3;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WaveRenderThread;

// 编辑页面 覆盖录音 页面
public class EditCoverFragment extends BaseLazyFragment implements View.OnClickListener
{

    /**
     * Shows elapsed time; TimeEvent messages update it and stopping resets it to "00:00".
     */
    public TextView                timeText;
    public RelativeLayout          recordContainer;
    public WaveSurfaceView         waveView;
    public LinearLayout            replaceLayout;
    public ImageView               replaceIcon;
    public TextView                replaceText;
    public AudioWaveCanvas         waveCanvas;
    public AudioEditActivity       editActivity;
    /**
     * Created on the first updateReplaceState call; the timer, task and tick count it works with
     * are static on GenericTypeHandler, so stopping clears them for all instances.
     */
    public GenericTypeHandler      recordHelper;
    /**
     * Runs only after a replace click that passes the recording and permission checks; when null,
     * such a click does nothing.
     */
    public CallbackHandler replaceAction;

    /**
     * Switches the replace button and waveform between recording and idle. It does nothing until
     * init has built waveView and waveCanvas. The second flag is stored as waveCanvas.clear: a take
     * stopped with it set is abandoned.
     */
    public final void updateReplaceState(boolean isRecording, boolean skipVisibilityCheck)
    {
        if (waveView == null || waveCanvas == null) return;

        // 按标志启动新的 WaveRenderThread
        if (waveCanvas.hasError)
        {
            // When the canvas reports hasError, a fresh render thread is started on the surface
            // before recording is toggled.
            new WaveRenderThread(waveView, waveView).start();
        }

        // 更新波形状态
        waveCanvas.clear = skipVisibilityCheck;
        waveCanvas.toggleRecording(waveView, isRecording);

        // 初始化 GenericTypeHandler（如果为空）
        if (recordHelper == null)
        {
            recordHelper = new GenericTypeHandler(13);
        }

        if (isRecording)
        {
            recordHelper.startProgressTimer();
            replaceIcon.setImageResource(R.drawable.icon_audio_replaceing);
            replaceText.setText(getString(R.string.xml_recording));
        }
        else
        {
            // 停止计时
            Timer progressTimer = GenericTypeHandler.progressTimer;
            if (progressTimer != null)
            {
                progressTimer.cancel();
                GenericTypeHandler.progressTimer = null;
            }
            TimerTask progressTask = GenericTypeHandler.progressTask;
            if (progressTask != null)
            {
                progressTask.cancel();
                GenericTypeHandler.progressTask = null;
            }
            GenericTypeHandler.elapsedTicks = 0;
            replaceIcon.setImageResource(R.drawable.icon_audio_tihuan);
            replaceText.setText(getString(R.string.xml_clip_tihuan));
            timeText.setText("00:00");
        }
    }

    /**
     * Shows or hides the waveform surface and fades in the container when shown; before init it
     * does nothing.
     */
    public final void setWaveVisible(boolean isVisible)
    {
        if (waveView != null)
        {
            waveView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible && recordContainer != null)
            {
                AnimUtils.getInstance().alphaAnim(recordContainer);
            }
        }
    }


    @Override
    public final int setContentView()
    {
        return R.layout.fragment_audiorecord;
    }

    @Override
    public final BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    public final BaseView createView()
    {
        return null;
    }


    @Override
    public final void init()
    {
        waveView = rootView.findViewById(R.id.audio_record_sfv);
        replaceLayout = rootView.findViewById(R.id.clip_tihuan);
        recordContainer = rootView.findViewById(R.id.audio_record_container);
        timeText = rootView.findViewById(R.id.audio_record_time);
        replaceText = rootView.findViewById(R.id.clip_tihuan_text);
        replaceIcon = rootView.findViewById(R.id.clip_tihuan_view);

        replaceLayout.setOnClickListener(this);

        if (waveView != null)
        {
            waveView.setLine_off(42);
            // Puts the surface above the window and lets its transparent pixels show the views
            // underneath.
            waveView.setZOrderOnTop(true);
            waveView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        // The canvas is built only once, so calling init again keeps the existing canvas and its
        // state.
        if (waveCanvas == null)
        {
            waveCanvas = new AudioWaveCanvas(getContext());
            waveView.getHeight();
        }

        // Host activity, used as the owner of the permission request.
        editActivity = (AudioEditActivity) getActivity();
    }

    @Override
    public final void lazyLoad()
    {
    }


    @Override
    public void onClick(View v)
    {
        // When allowClick returns true, the click is dropped.
        if (MiscUtils3.allowClick(v))
        {
            return;
        }


        if (v.getId() == R.id.clip_tihuan)
        {
            if (AppConfigHolder.defaultConfig.recording)
            {
                ToastUtil.showString(getString(R.string.toast_recording_cannot_tihuan));
            }
            else
            {
                // Both RECORD_AUDIO and storage access are required; if either is missing, the
                // callback gets this fragment and the clicked view to resume after the request.
                if (PermissionHelper.checkPermission(mContext, Manifest.permission.RECORD_AUDIO) && PermissionHelper.isHasStoragePer(mContext))
                {
                    if (replaceAction != null)
                    {
                        replaceAction.runThrottled();
                    }
                }
                else
                {
                    PermissionHelper.reqRecordAndStorage(editActivity, new CoverPermissionCallback(this, v));
                }
            }
        }
    }


    @Override
    public final void onDestroyView()
    {
        if (waveCanvas != null)
        {
            // Recording on the canvas is stopped before the view hierarchy goes away.
            waveCanvas.stopRecording();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy()
    {
        unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        // Registration happens on every resume, while unregistration happens only in onDestroy.
        registerEventBus(this);
        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeEvent event)
    {
        // Empty time strings are ignored, and the label is written only once init has bound it.
        if (!TextUtil.isEmpty(event.getTime()))
        {
            if (timeText != null)
            {
                timeText.setText(event.getTime());
            }
        }
    }


}
