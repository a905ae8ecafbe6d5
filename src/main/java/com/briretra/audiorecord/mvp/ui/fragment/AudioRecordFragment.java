/*
 * Recording panel for the clip screen. init binds the waveform surface, the time text and the
 * replace button, and for one channel shortens the waveform and adds a top margin to the controls.
 * A tap on the replace button is refused while a config flag is set; otherwise it needs record and
 * storage permissions, then calls recordController or requests the permissions. updateRecordState
 * starts or stops waveform drawing and the static progress timer and switches the button between
 * its recording and idle look, while TimeEvents from the event bus update the time text.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.Manifest;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.TimeEvent;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.AudioWaveCanvas;
import com.briretra.audiorecord.widget.WaveSurfaceView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher2;
import unnamed.GenericTypeHandler;
import unnamed.MiscUtils3;
import unnamed.AudioRecordPermissionCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WaveRenderThread;

public class AudioRecordFragment extends BaseLazyFragment implements View.OnClickListener {

    public WaveSurfaceView waveSurfaceView;
    public LinearLayout replaceLayout;
    public AudioWaveCanvas waveCanvas;
    public TextView timeText;
    public TextView replaceText;
    public RelativeLayout recordContainer;
    public ImageView replaceIcon;

    public AudioClipActivity clipActivity;
    public LinearLayout controlLayout;

    /**
     * Called on a permitted replace tap; while it is null, the tap does nothing.
     */
    public CallbackDispatcher2 recordController;

    /**
     * Created lazily in updateRecordState; the timer, task and tick count it relies on are static
     * fields of GenericTypeHandler.
     */
    public GenericTypeHandler recordTimer;

    @Override
    public void lazyLoad() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_audiorecord;
    }


    @Override
    public void init()
    {
        this.waveSurfaceView = rootView.findViewById(R.id.audio_record_sfv);
        this.replaceLayout = rootView.findViewById(R.id.clip_tihuan);
        this.recordContainer = rootView.findViewById(R.id.audio_record_container);
        this.timeText = rootView.findViewById(R.id.audio_record_time);
        this.replaceText = rootView.findViewById(R.id.clip_tihuan_text);
        this.replaceIcon = rootView.findViewById(R.id.clip_tihuan_view);
        this.controlLayout = rootView.findViewById(R.id.clip_control_layout);

        this.replaceLayout.setOnClickListener(this);

        if(this.waveSurfaceView!=null){
            // The surface is placed on top with a transparent pixel format so the waveform shows
            // over the views behind it.
            waveSurfaceView.setLine_off(42);
            //设置z轴顺序，置于顶层
            waveSurfaceView.setZOrderOnTop(true);
            //获得一个透明的背景
            waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }

        // The canvas is created only when none exists yet.
        if(this.waveCanvas==null){
            waveCanvas = new AudioWaveCanvas(getContext());
            int height = waveSurfaceView.getHeight();
        }

        // The cast assumes the host is an AudioClipActivity, which is later used to request
        // permissions.
        clipActivity = (AudioClipActivity) getActivity();

        AppConfig config = AppConfigHolder.defaultConfig;
        // For the "biyadi" channel the waveform height becomes 80dp and the control row gets a
        // 10dp top margin; other channels keep the layout values.
        if("biyadi".equals(AppConfig.getChannel(mContext))){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waveSurfaceView.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(mContext, 80f);
            waveSurfaceView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams controlLayoutParams = (LinearLayout.LayoutParams) controlLayout.getLayoutParams();
            controlLayoutParams.topMargin = DisplayUtil.dip2px(mContext, 10f);
            controlLayout.setLayoutParams(controlLayoutParams);
        }

    }


    /**
     * isAdd chooses start or stop, and isClear is set on the canvas before it toggles. Nothing
     * happens when the surface or the canvas is missing. On stop, the static timer and task are
     * cancelled and nulled and elapsedTicks is reset to 0, so the next start counts from zero and
     * the text shows 00:00.
     */
    public void updateRecordState(boolean isAdd,boolean isClear) {
        if (this.waveSurfaceView == null) return;
        if(this.waveCanvas == null) return;
        // When the canvas reports an error, a new render thread is started on the surface before
        // recording is toggled.
        if(this.waveCanvas.hasError) {
            //绘图线程
            WaveRenderThread wave = new WaveRenderThread(this.waveSurfaceView, this.waveSurfaceView);
            wave.start();
        }
        this.waveCanvas.clear = isClear;
        this.waveCanvas.toggleRecording(this.waveSurfaceView,isAdd);

        if(recordTimer==null){
            recordTimer = new GenericTypeHandler(13);
        }
        if(isAdd){
            GenericTypeHandler.startProgressTimer();
            replaceIcon.setImageResource(R.drawable.icon_audio_replaceing);
            replaceText.setText(getString(R.string.xml_recording));
        }else{
            //停止计时
            Timer timer = GenericTypeHandler.progressTimer;
            if (timer != null) {
                timer.cancel();
                GenericTypeHandler.progressTimer = null;
            }
            TimerTask timerTask = GenericTypeHandler.progressTask;
            if (timerTask != null) {
                timerTask.cancel();
                GenericTypeHandler.progressTask = null;
            }
            GenericTypeHandler.elapsedTicks = 0;
            replaceIcon.setImageResource(R.drawable.icon_audio_tihuan);
            replaceText.setText(getString(R.string.xml_clip_tihuan));
            timeText.setText("00:00");
        }
    }


    /**
     * GONE removes the surface from the layout, and the fade on the container runs only when
     * showing.
     */
    public void setContentVisible(boolean isVisible){
        if(waveSurfaceView!=null){
            waveSurfaceView.setVisibility(isVisible?View.VISIBLE:View.GONE);
            if(isVisible&&recordContainer!=null)
                AnimUtils.getInstance().alphaAnim(recordContainer);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeEvent event) {
        // Empty times are ignored, so the text keeps its last value.
        if(!TextUtil.isEmpty(event.getTime())){
            if(timeText!=null){
                timeText.setText(event.getTime());
            }
        }
    }

    @Override
    public void onResume() {
        // Registered here and unregistered only in onDestroy, so time updates keep arriving while
        // the fragment is paused.
        registerEventBus(this);
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        // Waveform recording is stopped before the view hierarchy is torn down.
        if(waveCanvas!=null) waveCanvas.stopRecording();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // A true result from MiscUtils3.allowClick ends handling of the click.
        if (MiscUtils3.allowClick(v))
            return;
        int id = v.getId();
        if (id == R.id.clip_tihuan) {
            // While isStartAddEnabled is set, replacing is refused with a toast.
            if(AppConfigHolder.defaultConfig.isStartAddEnabled){
                ToastUtil.showString(getString(R.string.toast_recording_cannot_tihuan));
            }else{
                // Both the record-audio and the storage permission must be held; otherwise both
                // are requested, and the callback receives this fragment and the tapped view.
                if(PermissionHelper.checkPermission(mContext,
                        Manifest.permission.RECORD_AUDIO) && PermissionHelper.isHasStoragePer(mContext)) {
                    if (recordController != null) recordController.onDebouncedClick();
                } else {
                    PermissionHelper.reqRecordAndStorage(clipActivity, new AudioRecordPermissionCallback(this,v));
                }
            }
        }
    }
}
