/*
 * Hosts the Split2Layout waveform inside AudioClipActivity. It lets the user add a split point at
 * the current position or switch the layout between its wave and move views, and it refuses both
 * while playback runs. init wires the views, registers for EventBus and hands the layout the
 * AudioBean read from the arguments in onCreate, so onCreate must run first. An EventMessage of
 * type 59 starts a background job on NetworkUtils.executor for the received path, and
 * openSplitResult turns a finished output path into a new editor screen. Teardown stops playback,
 * the ffmpeg runner and the splitter listener, then unregisters and cancels queued tasks.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;
import com.briretra.audiorecord.widget.Split2Layout;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackAdapter;
import unnamed.FfmpegCommandRunner;
import unnamed.RecordUtils;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ExportHolder;
import unnamed.AudioSplitter;
import unnamed.MultiTaskCallback;
import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;

public class Split2Fragment extends BaseLazyFragment implements View.OnClickListener {

    public Split2Layout splitLayout;
    public LinearLayout splitClickView;
    public LinearLayout splitSortView;
    public LinearLayout controlLayout;
    public AudioBean audioBean;
    public AudioClipActivity clipActivity;
    public SoundFile soundFile;
    /**
     * Set true once splitCurrent has run or once an edit job has been started from event 59.
     */
    public boolean splitPending = false;

    @Override
    public final int setContentView() {
        return R.layout.fragment_split2;
    }

    @Override
    public final void init() {
        splitLayout =rootView.findViewById(R.id.split_layout);
        splitClickView =rootView.findViewById(R.id.split_click);
        splitSortView=rootView.findViewById(R.id.split_sort);
        ImageView splitTestImageView=rootView.findViewById(R.id.split_test_img);
        controlLayout=rootView.findViewById(R.id.split_control_layout);
        splitClickView.setOnClickListener(this);
        splitSortView.setOnClickListener(this);
        registerEventBus(this);
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // For one distribution channel only, the control row gets a 5 dp top margin, converted to
        // pixels for the current screen density.
        if("biyadi".equals(AppConfig.getChannel(mContext))){
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)controlLayout.getLayoutParams();
            layoutParams.topMargin= DisplayUtil.dip2px(mContext,5);
            controlLayout.setLayoutParams(layoutParams);
        }
        // The cast requires the host to be AudioClipActivity; the SoundFile it has already decoded
        // is reused here.
        clipActivity = (AudioClipActivity) getActivity();
        soundFile = clipActivity.soundFile;
        // audioBean must be assigned before loadAudio, and it is only non-null if onCreate found
        // it in the arguments.
        splitLayout.audioBean=audioBean;
        splitLayout.loadAudio();
        splitLayout.setOnSplitPlayListener(new CallbackAdapter(this, 23));
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // A true result from allowClick means this click is dropped.
        if(MiscUtils3.allowClick(v)){
            return;
        }
        if (v.getId() == R.id.split_click) {
            if(splitLayout!=null){
                // Splitting is refused while playing or while in sort mode, each with its own
                // toast; otherwise the layout splits at its current position and splitPending is
                // set.
                if(splitLayout.playing){
                    ToastUtil.showString(getString(R.string.toast_playing_not_split));
                    return;
                }
                if(splitLayout.sortMode){
                    ToastUtil.showString(getString(R.string.toast_sorting_not_split));
                    return;
                }
                splitLayout.splitCurrent();
                splitPending=true;
            }

        }else if (v.getId()==R.id.split_sort){
            if(splitLayout!=null){
                if(splitLayout.playing){
                    ToastUtil.showString(getString(R.string.toast_playing_not_sort));
                    return;
                }
                // The sort button toggles: in sort mode it returns to the wave view, otherwise it
                // opens the move view; only playback blocks it.
                if(splitLayout.sortMode){
                    splitLayout.showWaveView();
                }else {
                    splitLayout.showMoveView();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the progress dialog can be shown directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        switch (messageEvent.getEventType()) {
            case 59:
                splitPending=true;
                String musicPath = messageEvent.getFilePath();
                showFFmpegProgressDialog(getString(R.string.dialog_title_edit));
                // The same path goes to the executor and to the callback, which also keeps this
                // fragment.
                NetworkUtils.executor.execute(musicPath, new MultiTaskCallback(18,this,musicPath));
                break;


        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    @Override
    public final void onDestroyView() {
        // The null check skips cleanup when init never ran; the ffmpeg runner is stopped before
        // the splitter's listener is set to null.
        if(splitLayout!=null){
            splitLayout.stopPlay();
            AudioSplitter audioSplitter =ExportHolder.splitter;
            FfmpegCommandRunner.stop();
            audioSplitter.listener=null;
        }
        super.onDestroyView();
    }

    /**
     * Static, taking the fragment explicitly. File.length is 0 for an empty or missing file, which
     * only shows a toast. Otherwise the new AudioBean carries the source's translation fields, one
     * of two editors is launched with mode 7 and true, and the host activity is finished.
     */
    public static void openSplitResult(Split2Fragment split2Fragment,String splitPath){
        File savedFile=new File(splitPath);
        split2Fragment.dismissProgressDialog();
        if (savedFile.length() > 0) {
            AudioBean audioBean = RecordUtils.createRecordAudioBeanWithTitle(splitPath, savedFile, false, "", split2Fragment.audioBean.getTranslate(), split2Fragment.audioBean.getTranslateFilePath());
            // 30分钟及以上的音频用长音频编辑页打开
            if (Long.parseLong(audioBean.getTime_length()) >= 1800000L) {
                AudioEditActivity.startEditor(split2Fragment.mContext, audioBean, 7, true);
            } else {
                AudioClipActivity.launch(split2Fragment.mContext, audioBean, 7, true);
            }
            split2Fragment.getActivity().finish();
        } else {
            ToastUtil.showString(split2Fragment.getString(R.string.toast_add_music_unknown));
        }
    }

    @Override
    public final void onDestroy() {
        // Pairs with registerEventBus in init; cancelTasks drops executor work such as the job
        // started for event 59.
        unregisterEventBus(this);
        NetworkUtils.executor.cancelTasks();
        super.onDestroy();
    }
}
