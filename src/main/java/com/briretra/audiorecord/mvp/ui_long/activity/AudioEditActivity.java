/*
 * Hosts the audio editing screen. It loads the AudioBean passed in the launching Intent, resolves
 * a usable path for it, draws its waveform and shows a grid of edit tools, then swaps one of seven
 * editing fragments into the clip container. The int field editState holds the active mode (1
 * plain view, 2 cut, 4 voice or speed, 5 music, 6 replace, 7 split, 8 labels, 9 beautifier), and
 * the play button, the Complete button and the back path all branch on it. A mode is entered
 * through setClipMode(true) plus an open method and left through onBackAction and then
 * restoreAfterEdit, which resets the layout and sets editState back to 1 unless isEditMode calls
 * for a confirm dialog first. Results from background work arrive through two EventBus subscribers
 * and the onResult callback, and onDestroy tears down handlers, players and temp files.
 */
package com.briretra.audiorecord.mvp.ui_long.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.EditTool;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.adapter.EditToolAdapter;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditCoverFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditCutFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditLabelFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditMusicFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.WaveSurfaceView;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TranslateCallback;
import unnamed.ExportDelegate;
import unnamed.EditSplitProgressListener;
import unnamed.ArgDispatchRunnable;
import unnamed.AudioEditTask;
import unnamed.FfmpegCommandRunner;
import unnamed.MiscUtils;
import unnamed.AudioShareCallback;
import unnamed.DeviceHelper;
import unnamed.VoiceSaveCallback;
import unnamed.DispatchTask;
import unnamed.ToastDialog;
import unnamed.ResultView;
import unnamed.AudioEditPlayListener;
import unnamed.SpeedChangeCallback;
import unnamed.WaveModeAction;
import unnamed.BottomDialog;
import unnamed.AudioWaveLayoutRunnable;
import unnamed.CutTaskHolder;
import unnamed.NetworkUtils;
import unnamed.CallbackDispatcher;
import unnamed.AudioExportPresenter;
import unnamed.DispatchCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AudioUploadPresenter;
import unnamed.CallbackDispatcher2;
import unnamed.AudioTaskHolder;
import unnamed.AskDialog;
import unnamed.CallbackHandler;
import unnamed.AudioPathUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.CopySaveListener;
import unnamed.MultiTaskCallback;
import unnamed.AppConfigHolder;
import unnamed.ActionDispatcher5;
import unnamed.AppHelper;
import unnamed.AudioTools;
import unnamed.TaskRunnable4;
import unnamed.ActionDispatcher6;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;
import unnamed.EditMusicCopyListener;

/**
 * Serves as the ResultView that the AudioExportPresenter from createPresenter reports into, and as
 * the click listener for the five top-bar and play views wired in initDatas.
 */
public class AudioEditActivity extends MvpBaseActivity implements ResultView, View.OnClickListener {

    public static final int STATE_DEFAULT = 0;
    /**
     * Open type this screen answers to: EventMessage 48 acts only when its open type equals this
     * string, and the string is also passed to the export and share dialogs.
     */
    public final String editTypeTag = "3";

    /**
     * View references bound in initDatas; setClipMode, setupToolbarAndTools and the play handlers
     * switch their visibility, text and icons.
     */
    public ImageView closeButton;
    public TextView titleText;
    public TextView checkoutText;
    public TextView shareText;
    public ImageView completeButton;
    public AudioWaveLayout waveLayout;
    public ImageView playButton;
    public TextView startTimeText;
    public TextView endTimeText;
    public FrameLayout clipContainer;
    public LinearLayout controlLayout;
    public View clipSpace;
    public RecyclerView toolList;
    /**
     * 不同的编辑状态
     */
    public int editState = 1;
    /**
     * True when launched with audio_isedit. While it is set, restoreAfterEdit shows the exit
     * dialog instead of leaving the mode, so the Complete path in replace mode and event 27 clear
     * it before calling restoreAfterEdit.
     */
    public boolean isEditMode;
    //记录是否播放中
    public boolean isPlaying;
    /**
     * The recording being edited, taken from the audio_bean extra. Its tranPath is set in
     * initDatas before the waveform is built, and each fragment that takes arguments receives it
     * under the sound_file key.
     */
    public AudioBean audioBean;
    /**
     * Set from audioBean's file path when a replacement recording arrives through the
     * audio_action_record message.
     */
    public String currentFilePath;
    /**
     * Position from the list_position extra, -1 when absent; it is forwarded to
     * AudioToTextActivity.
     */
    public int listPosition;
    public ArrayList audioList;

    // 编辑Fragment
    public EditCutFragment cutFragment;
    public EditLabelFragment labelFragment;
    public EditVoiceFragment voiceFragment;
    public EditCoverFragment coverFragment;
    public EditMusicFragment musicFragment;
    public EditSplitFragment splitFragment;
    public EditBeautifierFragment beautifierFragment;

    /**
     * Filled by getFragmentManagerSafe on first use.
     */
    public FragmentManager fragmentManager;
    /**
     * Reset to -1 when label playback stops in stopPlayback.
     */
    public int selectedLabelIndex = -1;
    public long lastTapTime;
    public boolean isReplacing = false;//是否是替换音频（重录音频）
    public boolean isRecording = false;//是否是正在录制替换音频中
    /**
     * Created in initDatas and used for the delayed mode switches; its queue is cleared in
     * onDestroy so none of those posts run after the screen is gone.
     */
    public Handler handler;
    /**
     * From is_need_anim, default true. When false, the control layout fades in during
     * setupToolbarAndTools, which is always the case for launches through startEditor.
     */
    public boolean needAnim;
    /**
     * Dialogs here are created on first need, then kept and shown again on later calls.
     */
    public AskDialog aacConvertDialog;
    public ToastDialog checkoutDialog;
    /**
     * Set when Complete is tapped while a replacement is still recording, just before recording is
     * stopped.
     */
    public boolean pendingSave = false;
    public AskDialog exitDialog;
    public AskDialog loginDialog;
    /**
     * Passed to the bottom translate dialog's setDialogType each time that dialog is shown.
     */
    public int translateType = 1;
    public BottomDialog translateDialog;
    /**
     * Values 0, 6, 7, 8, 9 and 19 open a tool automatically at the end of setupToolbarAndTools; -1
     * and any other value open none.
     */
    public int homeEditType = -1;//首页进入的编辑功能

    /**
     * Fetches the support FragmentManager once and caches it in the field, so every transaction
     * below goes through the same manager.
     */
    public final FragmentManager getFragmentManagerSafe(){
        if(fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_audio_edit;
    }

    @Override
    public final void initDatas() {
        closeButton = findViewById(R.id.top_left_close); // 返回按键
        titleText = findViewById(R.id.top_title_text); // 标题
        checkoutText = findViewById(R.id.top_right_text_one); // 导出
        shareText = findViewById(R.id.top_right_text_two); // 分享
        completeButton = findViewById(R.id.top_right_view); // 完成键
        waveLayout = findViewById(R.id.clip_wave_layout); // 绘制波形
        playButton = findViewById(R.id.clip_play); // 播放控制
        startTimeText = findViewById(R.id.clip_start_time); // 时间
        endTimeText = findViewById(R.id.clip_end_time); // 时间
        clipContainer = findViewById(R.id.clip_container); // 切片容器
        controlLayout = findViewById(R.id.clip_control_layout); // 控制布局
        clipSpace = findViewById(R.id.clip_space); // 下方空出来的那部分
        WaveSurfaceView waveSurfaceView = findViewById(R.id.audio_record_sfv);
        toolList = findViewById(R.id.clip_tool_list);

        closeButton.setOnClickListener(this);
        checkoutText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        // Registered here and unregistered first in onDestroy; the two onMessageEvent subscribers
        // receive events only between those calls.
        registerEventBus(this);

        audioBean = (AudioBean) getIntent().getSerializableExtra(
                "audio_bean");
        isEditMode = getIntent().getBooleanExtra("audio_isedit", false); // 是否编辑操作
        needAnim = getIntent().getBooleanExtra("is_need_anim", true);
        editState = getIntent().getIntExtra("audio_state", 1);
        listPosition = getIntent().getIntExtra("list_position", -1);

        homeEditType = getIntent().getIntExtra("home_come_edit_type", -1);

        // Created before the path check because the AAC branch posts to it straight away.
        handler = new Handler();

        // A previously stored edited path, when present, wins over the raw file path.
        String transPath = AppConfigHolder.defaultConfig.getEditedPath(audioBean);
        if(TextUtil.isEmpty(transPath)){
            // With no stored path, an AAC file is handed to a CallbackDispatcher with code 6 after
            // 500 ms, and the waveform and tool grid are not built in this branch.
            if(audioBean!=null&&audioBean.getType().toUpperCase().equals("AAC")){
                handler.postDelayed(new CallbackDispatcher(this, 6), 500L);
            }else {
                // Otherwise the raw file path is used directly if FileUtil.isValidFatFilename
                // accepts it; if not, a progress dialog is shown and DispatchTask with code 0
                // runs, again without building the views here.
                if(FileUtil.isValidFatFilename(audioBean.getFilePath())){
                    audioBean.setTranPath(audioBean.getFilePath());
                    //数据获取无误后再初始化波形并设置到View中
                    setupWaveLayout();
                    setupToolbarAndTools();
                }else {
                    showCustomDialog(getString(R.string.dialog_title_edit));
                    new DispatchTask(this, 0).execute();

                }
            }
        }else {
            // A stored edited path becomes tranPath, so the waveform reads that file instead of
            // the raw recording.
            audioBean.setTranPath(transPath);
            //数据获取无误后再初始化波形并设置到View中
            setupWaveLayout();
            setupToolbarAndTools();
        }
    }

    /**
     * Opens the editor on a bean with the given state and edit flag. is_need_anim is always false
     * here, and list_position and home_come_edit_type are not put, so initDatas reads them as -1.
     */
    public static void startEditor(final Context context, final AudioBean bean, final int state, final boolean edited) {
        Intent intent = new Intent(context, AudioEditActivity.class);
        intent.putExtra("audio_bean", bean);
        intent.putExtra("audio_state", state);
        intent.putExtra("audio_isedit", edited);
        intent.putExtra("is_need_anim", false);
        context.startActivity(intent);
    }

    /**
     * Builds the top bar, the end time and the eight-tool grid. It then enters the mode chosen by
     * audio_state, and last the tool asked for by home_come_edit_type. Nothing runs when
     * closeButton was not bound.
     */
    public final void setupToolbarAndTools() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            checkoutText.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            completeButton.setVisibility(View.GONE);
            closeButton.setImageResource(R.drawable.icon_back_black);
            completeButton.setImageResource(R.drawable.icon_clip_complete);
            //导出
            checkoutText.setText(getString(R.string.audio_checkout));
            shareText.setText(getString(R.string.audio_share));
            //设置结束时间
            endTimeText.setText(TimeUtils.toTimeLong(Long.parseLong(audioBean.getTime_length())));
            //准备工具列表
            List<EditTool> tools = new ArrayList<>();
            tools.add(new EditTool(5, this.getString(R.string.xml_clip_tihuan), R.drawable.icon_audio_tihuan));
            tools.add(new EditTool(1, this.getString(R.string.xml_clip_jiequ), R.drawable.icon_audio_clip));
            tools.add(new EditTool(6, this.getString(R.string.xml_clip_split), R.drawable.icon_audio_chaifen));
            tools.add(new EditTool(11, this.getString(R.string.xml_tag_convert), R.drawable.icon_edit_a2t));
            tools.add(new EditTool(7, this.getString(R.string.xml_clip_label), R.drawable.icon_audio_label));
            tools.add(new EditTool(4, this.getString(R.string.xml_clip_music), R.drawable.icon_audio_music));
            tools.add(new EditTool(2, this.getString(R.string.xml_clip_speed), R.drawable.icon_audio_speed));
            tools.add(new EditTool(8, this.getString(R.string.main_home_voice_beautifier), R.drawable.icon_edit_beautifier));

            // Four columns. The spacing is the width left after two 10 dp edges and four 70 dp
            // cells, split into eight gaps. At density 3 on a 1080 px screen: 1080 - 60 - 840 =
            // 180, and 180 / 8 = 22 px by integer division.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            int width = DisplayUtil.getScreenWidth(this);
            int itemSize = DisplayUtil.dip2px(this, 70);
            int surplus = (width - DisplayUtil.dip2px(this, 10) * 2) - itemSize * 4;
            int divider = surplus / 8;
            toolList.addItemDecoration(new EvenItemDecoration( divider));
            toolList.setLayoutManager(layoutManager);
            BaseQuickAdapter<EditTool, BaseViewHolder> editToolAdapter = new EditToolAdapter(R.layout.item_edit_tool, tools);
            editToolAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            toolList.setAdapter(editToolAdapter);
            editToolAdapter.setOnItemClickListener(new ActionDispatcher6(1, this, tools));

            controlLayout.setVisibility(View.VISIBLE);
            // The control layout fades in only when is_need_anim was false.
            if (!needAnim) {
                AnimUtils.getInstance().alphaAnim(controlLayout);
            }
            //不同编辑状态
            switch (editState) {
                case 2://剪切
                    titleText.setText(getString(R.string.xml_clip_jiequ));
                    setClipMode(true);
                    openCutFragment(true);
                    break;
                case 5://音乐
                    titleText.setText(getString(R.string.xml_clip_music));
                    setClipMode(true);
                    openMusicFragment(true);
                    break;
                case 7://音频拆分
                    titleText.setText(getString(R.string.xml_clip_split));
                    setClipMode(true);
                    openSplitFragment(true);
                    break;
                case 6://替换
                    isReplacing = true;
                    setClipMode(true);
                    openCoverMode(true);
                    break;
                // The label state also sets isReplacing, the same flag replace mode uses, and
                // restoreAfterEdit clears it on the way out.
                case 8://音频标签
                    isReplacing = true;
                    titleText.setText(getString(R.string.xml_clip_label));
                    setClipMode(true);
                    openLabelFragment(true);
                    break;
            }
            // Home-screen shortcuts run after the state switch above, each through the same entry
            // method the tool grid would reach.
            if (homeEditType == 0) {//首页语音转文本
                openAudioToText();
            } else if (homeEditType == 6) {//替换
                openReplaceMode();
            } else if (homeEditType == 7) {//剪切
                openCutMode();
            } else if (homeEditType == 8) {//变速
                openSpeedMode();
            }else if(homeEditType==19){//编辑高级美化
                openBeautifierMode();
            }else if (homeEditType == 9) {//变声
                openVoiceMode();
            }
        }
    }

    /**
     * Hands audioBean to the wave layout in mode 1, the plain mode that setClipMode(false) also
     * restores, and attaches an AudioEditPlayListener bound to this activity as the audio control
     * listener. Nothing happens when the wave layout was not found.
     */
    public final void setupWaveLayout() {
        if (waveLayout == null) {
            return; // 波形布局未找到时不处理
        }
        // 给波形布局设置音频数据源
        waveLayout.setData(audioBean);
        waveLayout.setMode(1);
        // 添加播放控制回调
        waveLayout.setOnAudioControlListener(new AudioEditPlayListener(this));
    }

    /**
     * 录制替换音频功能
     */
    public final void toggleRecording() {
       // Each call flips isRecording: the first starts a replacement recording, and the next stops
       // it and shows the mixing progress.
       if(!isRecording){//开始录制
           ToastUtil.showString(getString(R.string.toast_start_record));
           isRecording = true;
           // Before recording starts, the cover fragment's waveCanvas gets a sample rate: track
           // 0's sample-rate value from the current file, or the configured custom rate when that
           // key is missing.
           if (coverFragment != null) {
              String path = audioBean.getFilePath();
               if (coverFragment.waveCanvas != null&& MiscUtils.fileExists(path)) {
                   int sampleRate = - 1;
                   boolean sourceSet = true;
                   // If setDataSource with the path throws, a second attempt goes through a
                   // FileInputStream descriptor, which try-with-resources closes.
                   MediaExtractor extractor = new MediaExtractor();
                   try {
                       extractor.setDataSource(path);
                   } catch (Exception e) {
                       e.printStackTrace();
                       sourceSet = false;
                       try (FileInputStream input = new FileInputStream(path)) {
                           extractor.setDataSource(input.getFD());
                       } catch (Exception e1) {
                           e1.printStackTrace();
                           LogUtil.e("设置解码音频文件路径错误");
                       }
                   }
                   // 仅在按路径设置数据源成功时读取采样率
                   if (sourceSet) {
                       MediaFormat format = extractor.getTrackFormat(0);
                       if (format.containsKey("sample-rate")) {
                           sampleRate = format.getInteger("sample-rate");
                       } else {
                           // 没有取到，那么默认值
                           sampleRate = AppConfigHolder.defaultConfig.getCustomHz();
                       }
                       coverFragment.waveCanvas.sampleRate = sampleRate ;
                   }
                   extractor.release();
               }
               // The first flag is true only here, when recording starts. The stop branch and
               // onDestroy pass (false, false), and only the back path in onBackAction passes true
               // as the second flag.
               coverFragment.updateReplaceState(true, false);
           }
       }else {//停止录制
           // Stopping does not save at once: it shows the FFmpeg progress dialog and starts
           // automatic progress with code 1003 over the length in time_length, which must parse as
           // a long.
           String msg = getString(R.string.dialog_title_mix);
           long audioLength = Long.parseLong(audioBean.getTime_length());
           showFFmpegProgressDialog(msg);
           startAutoChangeProgress(1003, audioLength);
           isRecording = false;
           if (coverFragment != null) {
               coverFragment.updateReplaceState(false, false);
           }
       }
    }



    @Override
    public final void showLoadingDialog(String message) {
        showCustomDialog(message, false);
    }

    @Override
    public final void showToast(String msg) {
        ToastUtil.showString(msg);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AudioExportPresenter();
    }

    /**
     * 切换剪辑模式
     *
     * @param isClipMode 剪辑模式
     */
    public final void setClipMode(boolean isClipMode) {
        if (controlLayout != null && waveLayout != null) {
            if (isClipMode) {
                controlLayout.setVisibility(View.GONE);
                clipSpace.setVisibility(View.GONE);
                clipContainer.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the time labels' space in the layout; the open
                // methods for modes that show time make them visible again.
                startTimeText.setVisibility(View.INVISIBLE);
                endTimeText.setVisibility(View.INVISIBLE);
                checkoutText.setVisibility(View.GONE);
                shareText.setVisibility(View.GONE);
                completeButton.setVisibility(View.VISIBLE);
                closeButton.setImageResource(R.drawable.icon_clip_back);
                AnimUtils.getInstance().alphaAnim(clipContainer);
                // The playback position text restarts at zero for the new mode.
                startTimeText.setText("00:00:00");
            } else {
                controlLayout.setVisibility(View.VISIBLE);
                clipSpace.setVisibility(View.VISIBLE);
                clipContainer.setVisibility(View.GONE);
                startTimeText.setVisibility(View.VISIBLE);
                endTimeText.setVisibility(View.VISIBLE);
                checkoutText.setVisibility(View.VISIBLE);
                shareText.setVisibility(View.VISIBLE);
                completeButton.setVisibility(View.GONE);
                closeButton.setImageResource(R.drawable.icon_back_black);
                titleText.setText("");

                // Each hide runs as its own transaction, and a fragment that was never opened is
                // null, which gives an empty commit.
                hideFragment(cutFragment);
                hideFragment(voiceFragment);
                hideFragment(coverFragment);
                hideFragment(musicFragment);
                hideFragment(splitFragment);
                hideFragment(labelFragment);
                hideFragment(beautifierFragment);

                AnimUtils.getInstance().alphaAnim(controlLayout);
                waveLayout.setMode(1);
            }
        }
    }

    /**
     * Hides one fragment in a new transaction. For the cover fragment it also turns off the
     * waveform through the coverFragment field, because hiding the fragment does not call
     * setWaveVisible.
     */
    public final void hideFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment != null) {
            ft.hide(fragment);
        }
        //波形
        if (fragment instanceof EditCoverFragment) {
            coverFragment.setWaveVisible(false);
        }
        commitSafely(ft);
    }

    /**
     * Commits with commitAllowingStateLoss, so a commit after the state was saved still takes
     * effect. Any exception thrown is logged.
     */
    public static void commitSafely(FragmentTransaction transaction){
        try{
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared by the speed and voice tools, with isSpeedMode choosing between them. The fragment is
     * created once with sound_file and isspeed arguments; later calls reuse it and only reset
     * isSpeedMode before initVoiceView rebuilds its view, so switching between speed and voice
     * works on the same instance.
     */
    public final void openVoiceFragment(boolean isSpeedMode) {

        // Stops playback while editState still holds the previous mode, because openSpeedMode and
        // openVoiceMode set editState to 4 only after this method returns.
        stopPlayback();
        // 更新底部工具栏的状态
        waveLayout.setMode(5);
        startTimeText.setVisibility(View.VISIBLE);
        endTimeText.setVisibility(View.VISIBLE);

        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();
        if (voiceFragment == null) {
            AudioBean audioData = this.audioBean;
            voiceFragment = new EditVoiceFragment();
            Bundle args = new Bundle();
            args.putSerializable("sound_file", audioData);
            args.putBoolean("isspeed", isSpeedMode);
            voiceFragment.setArguments(args);
            ft.add(R.id.clip_container, voiceFragment);
        }
        //变声界面和变速界面传状态
        voiceFragment.isSpeedMode = isSpeedMode;
        voiceFragment.initVoiceView();
        ft.show(voiceFragment);
        commitSafely(ft);
    }

    /**
     * isParentCall is true when setupToolbarAndTools opens the mode from the launch state. The
     * switch to wave mode 6 is then left to an AudioWaveLayoutRunnable with code 0 after 500 ms.
     */
    public final void openMusicFragment(boolean isParentCall) {

        stopPlayback();
        if (isParentCall) {//加延迟防止动画卡顿
            handler.postDelayed(new AudioWaveLayoutRunnable(this, 0), 500);
        } else {
            waveLayout.setMode(6);//波形模式音乐
        }

        startTimeText.setVisibility(View.VISIBLE);
        endTimeText.setVisibility(View.VISIBLE);

        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();
        // Created once and reused; the bean passed at creation stays as its argument.
        if (musicFragment == null) {
            AudioBean audioData = this.audioBean;
            musicFragment = new EditMusicFragment();
            Bundle args = new Bundle();
            args.putSerializable("sound_file", audioData);
            musicFragment.setArguments(args);
            ft.add(R.id.clip_container, musicFragment);
        }

        ft.show(musicFragment);
        commitSafely(ft);

    }

    /**
     * Same pattern as the music mode, with a WaveModeAction with code 1 for the delayed switch and
     * the same wave mode 6. The time labels stay as setClipMode(true) left them.
     */
    public final void openSplitFragment(boolean isParentCall) {

        stopPlayback();
        if (isParentCall) {
            handler.postDelayed(new WaveModeAction(this, 1), 500);
        } else {
            waveLayout.setMode(6);//波形模式音乐
        }
        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();
        if (splitFragment == null) {
            AudioBean audioData = this.audioBean;
            splitFragment = new EditSplitFragment();
            Bundle args = new Bundle();
            args.putSerializable("sound_file", audioData);
            splitFragment.setArguments(args);
            ft.add(R.id.clip_container, splitFragment);
        }
        ft.show(splitFragment);
        commitSafely(ft);
    }


    //音频标签
    public final void openLabelFragment(boolean isParentCall) {
        stopPlayback();// 停止播放可能正在进行的音频

        // From the launch state, the switch to wave mode 4 is delayed through an
        // AudioWaveLayoutRunnable with code 1; otherwise it happens at once.
        if (isParentCall) {
            handler.postDelayed(new AudioWaveLayoutRunnable(this, 1), 500);
        } else {
            waveLayout.setMode(4);// 设置波形布局为标签模式
        }

        startTimeText.setVisibility(View.VISIBLE);
        endTimeText.setVisibility(View.VISIBLE);

        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();

        if (labelFragment == null) {
            AudioBean audioData = this.audioBean;
            labelFragment = new EditLabelFragment();
            Bundle args = new Bundle();
            args.putSerializable("sound_file", audioData);
            labelFragment.setArguments(args);
            ft.add(R.id.clip_container, labelFragment);
        }
        ft.show(labelFragment);
        commitSafely(ft);
    }

    /**
     * Cut mode uses a delayed AudioEditTask with code 1 from the launch state, and wave mode 3 at
     * once otherwise. The same AudioEditTask class serves the EventMessage 48 path with code 0.
     */
    public final void openCutFragment(boolean isParentCall) {

        stopPlayback();

        if (isParentCall) {
            handler.postDelayed(new AudioEditTask(this, 1), 500);
        } else {
            waveLayout.setMode(3);//波形模式剪切
        }

        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();

        if (cutFragment == null) {
            AudioBean audioData = this.audioBean;
            cutFragment = new EditCutFragment();
            Bundle args = new Bundle();
            args.putSerializable("sound_file", audioData);
            cutFragment.setArguments(args);
            ft.add(R.id.clip_container, cutFragment);
        }

        ft.show(cutFragment);
        commitSafely(ft);
    }

    /**
     * Replace mode differs from the other open methods: it does not stop playback, and the cover
     * fragment gets no sound_file argument, only coverCallback as its replaceAction.
     */
    public final void openCoverMode(boolean isParentCall) {

        if (isParentCall) {//加延迟防止动画卡顿
            handler.postDelayed(new WaveModeAction(this, 0), 500);
        } else {
            waveLayout.setMode(2);//波形模式替换
        }

        startTimeText.setVisibility(View.VISIBLE);
        endTimeText.setVisibility(View.VISIBLE);

        FragmentManager fm = getFragmentManagerSafe();
        FragmentTransaction ft = fm.beginTransaction();

        if (coverFragment == null) {
            coverFragment = new EditCoverFragment();
            coverFragment.replaceAction = coverCallback;
            ft.add(R.id.clip_container, coverFragment);
        }
        ft.show(coverFragment);
        commitSafely(ft);
        // commitAllowingStateLoss only schedules the transaction, so this call reaches the
        // fragment object before the show has executed.
        coverFragment.setWaveVisible(true);
    }


    /**
     * Built at field initialisation with this activity and code 3, handed to each new cover
     * fragment, and set to null in onDestroy.
     */
    public CallbackHandler coverCallback = new CallbackHandler(this, 3);

    /**
     * 执行Dialog取消或退出逻辑
     */
    public final void restoreAfterEdit() {
        // In edit mode only the exit dialog is shown and nothing is reset. Callers that mean to
        // leave the mode set isEditMode to false before calling.
        if(isEditMode){
            showExitDialog();
            return;
        }
        setClipMode(false);
        // stopPlayback runs before editState is reset, so its switch still sees the mode being
        // left.
        stopPlayback();
        if (isReplacing) {
            isReplacing = false;
        }

        this.editState = 1;
    }

    /**
     * 处理返回按钮点击事件
     */
    public final void onBackAction() {

        // The builder is only used for a log line. State 1 leaves the screen. Every other state
        // first stops what its mode is doing, and some return early with a dialog or a partial
        // step instead of reaching restoreAfterEdit.
        StringBuilder sb = new StringBuilder("编辑返回====");
        MiscHelpers.logBuilder(editState, sb);
        int currentState = editState;
        if (currentState == 1) {
            // Clears the shared saved bean before finishing, as event 65 does.
            AppConfigHolder.defaultConfig.audioBean = null;
            finish();
            return;
        } else if (currentState == 6) {
            // A recording in progress is abandoned here: the cover fragment is stopped with its
            // second flag true, unlike Complete, which stops through toggleRecording.
            if (isRecording) {
                // 正在录音中退出
                isRecording = false;
                coverFragment.updateReplaceState(false, true);
            }//未录制不处理
        } else if (currentState == 5) {
            if (musicFragment != null && musicFragment.isPlaying) {
                musicFragment.stopPlay();
                playButton.setImageResource(R.drawable.icon_edit_play);
                startTimeText.setText("00:00:00");
            }
        } else if (currentState == 7) {
            if (splitFragment != null) {
                if (splitFragment.splitLayout != null && splitFragment.splitLayout.playing) {
                    if (splitFragment.splitLayout != null) {
                        splitFragment.splitLayout.stopPlay();
                    }
                }
                if (splitFragment.splitLayout != null && splitFragment.splitLayout.sortMode) {
                    //关闭排序，还原波形
                    if (splitFragment.splitLayout != null) {
                        splitFragment.splitLayout.showWaveView();
                    }
                    return;
                }
                if (splitFragment.splitLayout != null && splitFragment.splitLayout.waveAdapter != null && splitFragment.splitLayout.waveAdapter.editable) {
                    //弹出对话框
                    showExitDialog();
                    return;
                }
            }
        } else if (currentState == 8) {
            //遍历是否有修改
            startTimeText.setText("00:00:00");
            if (labelFragment != null) {
                //先看数据库是否有数据，在判断是否已经添加，最后判断是否修改
                List<LabelInfo> labelInfos = LitePalUtils.getInstance().loadLabelBean(labelFragment.audioBean.getFilePath());
                int changeNum = 0;
                if (labelInfos != null && labelInfos.size() > 0) {
                    ArrayList<LabelInfo> labels = labelFragment.labelInfos;
                    if (labelInfos.size() == labels.size()) {
                        //判断每个对象
                        int every = 0;
                        for (int i = 0; i < labelInfos.size(); i++) {
                            for (int j = 0; j < labels.size(); j++) {
                                LabelInfo newInfo = labelInfos.get(i);
                                LabelInfo labelInfo = labels.get(j);
                                if (newInfo.getPoint() == labelInfo.getPoint()) {
                                    every++;
                                    break;
                                }
                            }
                        }
                        if (labelInfos.size() == every) {
                            changeNum = 0;
                        } else {
                            changeNum = 1;
                        }
                    } else {
                        changeNum = 1;
                    }
                } else {
                    if (labelFragment.labelInfos.size() > 0) {
                        changeNum = 1;
                    } else {
                        changeNum = 0;
                    }
                }
                if (changeNum == 1) {
                    //有修改操作先弹出对话框
                    showExitDialog();
                    return;
                }
            }
            // Reached when no change was found or there is no label fragment; marks are wiped from
            // the fragment list and the wave view before leaving.
            clearLabels();//清除波形界面上的标签
        }else if (currentState == 4) {
            //变声状态清除播放器
            if(voiceFragment != null){
                // The player's stopTask is called only when the player exists, then the fragment's
                // own stopPlayback follows.
                if(voiceFragment.player!=null)voiceFragment.player.stopTask();
                voiceFragment.stopPlayback();
            }

        }else if(currentState == 9){//高级美化
            if (beautifierFragment != null) {
                beautifierFragment.stopPlay();
            }
        }
        restoreAfterEdit();

    }


    @Override
    public final void onBackPressed() {
        onBackAction();
    }

    @Override
    public final void onResult(Boolean success) {
        if (success) {
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            if (checkoutDialog == null) {
                Reference<Activity> reference = new WeakReference<>(this);
                ToastDialog dialog = new ToastDialog();
                dialog.title = getString(R.string.dialog_checkout_suc);
                dialog.content = "out";
                dialog.initDialog(reference.get());
                checkoutDialog = dialog;
            }
            checkoutDialog.show();
            AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();

        } else {
            ToastUtil.showString(getString(R.string.toast_file_checkout_fail_nopath));
        }

        MiscUtils3.postEvent(21, EventBus.getDefault());
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if (coverFragment != null) {
            coverFragment.updateReplaceState(false, false);
            coverFragment = null;
        }
        coverCallback = null;
        if(waveLayout!=null){
            Handler handler = waveLayout.handler;
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
            }
            //释放播放器
            MediaPlayerWrapper audioPlayer = waveLayout.audioPlayer;
            if(audioPlayer!=null){
                audioPlayer.release();
            }
            // The payload is cleared here only when waveLayout was bound.
            AudioTaskHolder stateCache = DeviceHelper.stateCache;
            FfmpegCommandRunner.releaseAll();
            stateCache.payload = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AudioTools.stopAudioService();
        //清除变声后的
        FileUtil.deleteFolder(AudioPathUtils.getFmodTempDir());

        NetworkUtils.executor.cancelTasks();

        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Every click first passes MiscUtils3.isFastClick; a click it reports as too fast is
        // ignored.
        if (!MiscUtils3.isFastClick(v)) {
            int id = v.getId();
            if (id == R.id.top_left_close) {
                onBackAction();
            } else if (id == R.id.top_right_text_one) {//导出
                NetworkUtils.sendEvent("audio_checkout");
                // Export and share both go through the VIP dialog with the bean's tag type,
                // editTypeTag and edit flag. They differ in the code (9 against 8), the boolean,
                // and the callback: TranslateCallback for export, AudioShareCallback for share.
                DialogUtils.getInstance().showExportOrShareVipDialog(this, audioBean.getTagType(),9, editTypeTag, audioBean.isHasEdit(), true, new TranslateCallback(this));
            } else if (id == R.id.top_right_text_two) {//分享
                NetworkUtils.sendEvent("audio_share");
                DialogUtils.getInstance().showExportOrShareVipDialog(this, audioBean.getTagType(),8, editTypeTag, audioBean.isHasEdit(), false, new AudioShareCallback(this));
            } else if (id == R.id.clip_play) {//播放
                // One button toggles. While isPlaying is set it stops; otherwise it shows the
                // pause icon first and starts whatever the current editState plays.
                if (isPlaying) {
                    stopPlayback();
                } else {
                    playButton.setImageResource(R.drawable.icon_edit_pause);
                    switch (editState) {
                        // Plain, replace and label modes play the main waveform.
                        case 6:
                        case 1:
                        case 8:
                            // 处理播放逻辑
                            if (waveLayout != null) {
                                waveLayout.startPlayback();
                                isPlaying = true;
                            }
                            break;
                        case 4://开始播放
                            if (voiceFragment != null) {
                                isPlaying = true;
                                voiceFragment.startPlay(0);
                            }
                            break;
                        // Cut mode replays the selected range through the wave layout and leaves
                        // isPlaying as it was.
                        case 2://播放剪辑
                            if (waveLayout != null) {
                                waveLayout.replayRange();
                            }
                            break;
                        // Music mode keeps its own isPlaying flag on the fragment. With no
                        // selected music, the mix plays musicPath alone, with null as the second
                        // source.
                        case 5:
                            if (musicFragment != null) {
                                if (musicFragment.isPlaying) {
                                    musicFragment.stopPlay();
                                    playButton.setImageResource(R.drawable.icon_edit_play);
                                } else {
                                    if (musicFragment != null && musicFragment.mixWaveLayout != null) {
                                        LogUtil.e("开始播放.第一段路径：" + musicFragment.musicPath + ",第二段状态." + musicFragment.selectedMusic);
                                        if (musicFragment.selectedMusic != null) {
                                            musicFragment.mixWaveLayout.play(musicFragment.musicPath, musicFragment.selectedMusic.getMusic_url());
                                        } else {
                                            musicFragment.mixWaveLayout.play(musicFragment.musicPath, null);
                                        }
                                        musicFragment.isPlaying = true;

                                    }
                                    playButton.setImageResource(R.drawable.icon_edit_pause);
                                }
                            }
                            break;
                        // Split mode also tracks playback through its own playing flag. A tap
                        // while playing stops; otherwise an open sort view is first switched back
                        // to the waveform, then playback starts. The icon shows pause only if
                        // splitLayout existed.
                        case 7: //拆分
                            boolean is_play_true = false;
                            if (splitFragment != null) {
                                if (splitFragment.splitLayout != null && splitFragment.splitLayout.playing) {
                                    is_play_true = true;
                                }
                                if (is_play_true) {
                                    if (splitFragment.splitLayout != null) {
                                        splitFragment.splitLayout.stopPlay();
                                    }
                                    playButton.setImageResource(R.drawable.icon_edit_play);
                                } else {
                                    if (splitFragment.splitLayout != null && splitFragment.splitLayout.sortMode) {
                                        //关闭排序，还原波形
                                        if (splitFragment.splitLayout != null) {
                                            splitFragment.splitLayout.showWaveView();
                                        }
                                    }
                                    boolean isPlay = false;
                                    if (splitFragment.splitLayout != null) {
                                        isPlay = true;
                                        splitFragment.splitLayout.startPlay();
                                    } else {
                                        ToastUtil.showString(splitFragment.getString(R.string.toast_audio_play_fail));
                                    }
                                    playButton.setImageResource(isPlay ? R.drawable.icon_edit_pause : R.drawable.icon_edit_play);
                                }
                            }
                            break;
                        // isPlaying becomes true whenever the fragment exists, whether or not a
                        // voice is selected and a player exists.
                        case 9:
                            if (beautifierFragment != null) {
                                VoiceBean voiceBean = beautifierFragment.selectedVoice;
                                if(voiceBean!=null&&beautifierFragment.player!=null)
                                    beautifierFragment.player.play(voiceBean.getFirstType(),voiceBean.getMode());
                                isPlaying = true;
                            }
                            break;


                    }
                }
            } else if (id == R.id.top_right_view) {//完成
                //先停止播放
                stopPlayback();
                // Complete applies the current mode's work. Several branches show a progress
                // dialog and hand off to a listener or presenter, which then carries on from
                // there.
                switch (editState) {
                    case 2:
                        // Cut mode copies the fragment's current file into the app files folder as
                        // its title plus the lower-case type, with CopySaveListener taking the
                        // result. Without edits, it only shows a must-edit toast.
                        if (cutFragment != null) {
                            AudioBean audioData = cutFragment.audioBean;
                            if (audioData != null) {
                                if (cutFragment.editActivity.isEditMode) {
                                    //写入当前的路径
                                    String sourcePath = audioData.getFilePath();
                                    String targetPath = AudioPathUtils.getAppFilesDir() + cutFragment.audioBean.getTitle() + "." + cutFragment.audioBean.getType().toLowerCase();
                                    File file = new File(targetPath);
                                    CopyUtil.getInstance().copySingleFile(sourcePath, file, new CopySaveListener(cutFragment, targetPath));
                                } else {
                                    ToastUtil.showString(cutFragment.getString(R.string.toast_must_edit));
                                }
                            }
                        }
                        break;
                    case 6://录制结束
                        // Complete while recording sets pendingSave and stops recording through
                        // toggleRecording, which starts the mix progress; the method returns
                        // without leaving replace mode.
                        if (isRecording) {
                            pendingSave = true;
                            toggleRecording();
                            return;
                        }
                        // Otherwise the current bean is saved as the replacement when edits were
                        // made, and isEditMode is cleared first so restoreAfterEdit leaves the
                        // mode instead of asking.
                        if (isEditMode) {
                            replaceAudio(this.audioBean);
                        }
                        isEditMode = false;
                        restoreAfterEdit();
                        break;
                    case 5:
                        if (musicFragment != null) {
                            // 合成音频
                            if (musicFragment.isPlaying) {
                                musicFragment.stopPlay();
                            }
                            // With isReady set, music, mix layout and bean must all be present.
                            // The chosen track is copied to mix_temp_file2.mp3 in the edit temp
                            // folder, and EditMusicCopyListener continues from there.
                            if (musicFragment.isReady) {
                                if (musicFragment.mixWaveLayout == null || musicFragment.audioBean == null || musicFragment.selectedMusic == null) {
                                    ToastUtil.showString(musicFragment.getString(R.string.toast_must_add_music));
                                    return;
                                }
                                ToastUtil.showString(musicFragment.getString(R.string.toast_edit_need_time));
                                musicFragment.showFFmpegProgressDialog(getString(R.string.dialog_title_edit));
                                File file = new File(AudioPathUtils.getEditTempDir(), "mix_temp_file2.mp3");
                                CopyUtil.getInstance().copySingleFile(musicFragment.selectedMusic.getMusic_url(), file, new EditMusicCopyListener(musicFragment));
                                return;
                            }
                            //只需要保存音频
                            AudioBean audioData = musicFragment.audioBean;
                            if (audioData != null) {
                                if (musicFragment.editActivity.isEditMode) {
                                    audioData.setHasEdit(true);//标示已编辑
                                    if (AppConfigHolder.defaultConfig.isAdLoaded) {
                                        audioData.setState("1");
                                    } else {
                                        audioData.setState("0");
                                    }
                                    audioData.save();
                                    AppConfigHolder.defaultConfig.audioBean = audioData;
                                    EventBus.getDefault().post(new EventMessage(1));
                                    //编辑完成后直接完成时间回去
                                    MiscUtils3.postEvent(27, EventBus.getDefault());
                                    ToastUtil.showString(musicFragment.getString(R.string.toast_save_audio_suc));
                                } else {
                                    ToastUtil.showString(musicFragment.getString(R.string.toast_must_add_music));
                                }
                            }
                        }
                        break;
                    case 7:
                        if (splitFragment != null) {
                            // splitPending means the segments still need writing, so exportAudio
                            // runs with an EditSplitProgressListener. Otherwise the same
                            // save-and-notify steps as music mode run, after split playback is
                            // stopped.
                            if (splitFragment.splitPending) {
                                if (splitFragment.splitLayout != null) {
                                    ToastUtil.showString(splitFragment.getString(R.string.toast_edit_need_time));
                                    splitFragment.splitLayout.exportAudio(new EditSplitProgressListener(splitFragment));
                                }
                            } else {
                                //只需要保存音频
                                AudioBean audioData = splitFragment.audioBean;
                                if (audioData != null) {
                                    if (splitFragment.editActivity.isEditMode) {
                                        if (splitFragment.splitLayout != null && splitFragment.splitLayout.playing) {
                                            if (splitFragment.splitLayout != null) {
                                                splitFragment.splitLayout.stopPlay();
                                            }
                                        }
                                        audioData.setHasEdit(true);//标示已编辑
                                        if (AppConfigHolder.defaultConfig.isAdLoaded) {
                                            audioData.setState("1");
                                        } else {
                                            audioData.setState("0");
                                        }
                                        audioData.save();
                                        AppConfigHolder.defaultConfig.audioBean = audioData;
                                        EventBus.getDefault().post(new EventMessage(1));
                                        //编辑完成后直接完成时间回去
                                        MiscUtils3.postEvent(27, EventBus.getDefault());
                                        ToastUtil.showString(splitFragment.getString(R.string.toast_save_audio_suc));
                                    } else {
                                        ToastUtil.showString(splitFragment.getString(R.string.toast_audio_must_edit));
                                    }
                                }
                            }
                        }
                        break;
                    case 8:
                        //更新播放状态为未播放
                        if (labelFragment != null) {
                            // With no labels and none waiting for deletion there is nothing to
                            // save, so it goes straight back.
                            if(labelFragment.labelInfos.size()==0&&labelFragment.expiredLabels.size()==0){
                                onBackAction();
                                return;
                            }
                            // Deleted labels are removed from storage first; then each remaining
                            // label is saved with its playing and clicked flags reset.
                            for (LabelInfo info : labelFragment.expiredLabels) {
                                info.delete();
                            }
                            for (LabelInfo labelInfo : labelFragment.labelInfos) {
                                labelInfo.setPlaying(false);
                                labelInfo.setClicked(false);
                                labelInfo.save();
                            }
                            // The bean is marked edited and saved only the first time, and only
                            // then is event 1 posted.
                            if (!labelFragment.audioBean.isHasEdit()) {
                                labelFragment.audioBean.setHasEdit(true);
                                LitePalUtils.getInstance().saveLocalAudioToSQLite(labelFragment.audioBean, labelFragment.audioBean.getFilePath());
                                //音频标签编辑完成后
                                MiscUtils3.postEvent(1, EventBus.getDefault());
                            }
                        }
                        // onBackAction then runs the state-8 comparison against the rows just
                        // saved.
                        onBackAction();
                        break;
                    case 4:      //导出音频当前编辑状态的音频
                        if (voiceFragment != null) {

                            // Unchanged settings, speed 1.0 or voice mode 0, skip processing and
                            // only post event 27.
                            if (voiceFragment.isSpeedMode) {
                                if (voiceFragment.playSpeed == 1.0f) {//变速点完成时，变速为1.0不编辑
                                    //编辑完成后直接完成时间回去
                                    MiscUtils3.postEvent(27, EventBus.getDefault());
                                    return;
                                }
                            } else {
                                if (voiceFragment.voiceMode == 0) {//变声模式点完成时，不编辑回到主页
                                    //编辑完成后直接完成时间回去
                                    MiscUtils3.postEvent(27, EventBus.getDefault());
                                    return;
                                }
                            }
                            if (voiceFragment.player != null || voiceFragment.audioBean != null) {
                                voiceFragment.stopPlayback();
                                ToastUtil.showString(voiceFragment.getString(R.string.toast_edit_need_time));
                                if (voiceFragment.isSpeedMode) {
                                    String msg = getString(R.string.dialog_title_speed);
                                    LogUtil.e("变速的速度是=" + voiceFragment.playSpeed);
                                    // The target is a wav named after the title in the app files
                                    // folder, made by FileUtil.makeRingtoneFilename.
                                    String targetPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), voiceFragment.audioBean.getTitle(), ".wav");
                                    // When AppUtil.isAndroid7() holds and a speedEditor exists,
                                    // the speed change runs on a one-thread executor; shutdown
                                    // lets that one task finish but accepts no more. Otherwise the
                                    // presenter's uploadAudio gets the source path, the target
                                    // path and the speed.
                                    if(AppUtil.isAndroid7()&&voiceFragment.speedEditor!=null){
                                        voiceFragment.showFFmpegProgressDialog(msg);
                                        ExportDelegate speedEditor = voiceFragment.speedEditor;
                                        speedEditor.callback = new SpeedChangeCallback(voiceFragment, targetPath);
                                        ExecutorService speedExecutor = Executors.newFixedThreadPool(1);
                                        speedExecutor.execute(new ArgDispatchRunnable(17,targetPath, speedEditor));
                                        speedExecutor.shutdown();
                                    }else {
                                        voiceFragment.startFFmpegProgress(msg);
                                        ((AudioUploadPresenter) (voiceFragment.getPresenter())).uploadAudio(voiceFragment.transPath, targetPath, voiceFragment.playSpeed);
                                    }
                                } else {
                                    // Voice modes 1 and 2 go to the presenter by type. Other modes
                                    // use pre-cut segments if cutPaths holds any; otherwise the
                                    // file is first cut into 10 parts, with VoiceSaveCallback
                                    // continuing.
                                    if (voiceFragment.voiceMode == 1 || voiceFragment.voiceMode == 2) {
                                        String msg = getString(R.string.dialog_title_voice);
                                        voiceFragment.startFFmpegProgress(msg);
                                        String targetPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), voiceFragment.audioBean.getTitle(), ".wav");
                                        ((AudioUploadPresenter) (voiceFragment.getPresenter())).uploadAudioByType(voiceFragment.voiceMode, voiceFragment.transPath, targetPath);
                                    } else if (voiceFragment.cutPaths != null && voiceFragment.cutPaths.size() > 0) {
                                        String msg = getString(R.string.dialog_title_voice);
                                        voiceFragment.startFFmpegProgress(msg);
                                        voiceFragment.player.saveVoiceParalle(voiceFragment.cutPaths,voiceFragment.voiceMode);
                                    } else {
                                        String path = voiceFragment.transPath;
                                        long totalTime = Long.parseLong(voiceFragment.audioBean.getTime_length());
                                        voiceFragment.playMode = 10;//预设了10份
                                        StringBuilder sb = new StringBuilder("需要拆分多少份：");
                                        MiscHelpers.logBuilder(voiceFragment.playMode, sb);
                                        // The division is done on integers before the float
                                        // conversion: 95003 / 10 gives 9500, stored as 9500.0.
                                        float everyTime = totalTime / voiceFragment.playMode;
                                        LogUtil.e("平均时间：" + everyTime);
                                        voiceFragment.showCustomDialog(getString(R.string.dialog_title_edit),false);
                                        CutTaskHolder.cutTask.startSegmentedCut(path, voiceFragment.playMode, everyTime, new VoiceSaveCallback(voiceFragment));
                                    }
                                }
                            }
                        }
                        break;
                    case 9://高级美化
                        // Beautifier: with a voice selected, playback stops, converting is flagged
                        // and the volume dialog opens. An ArgDispatchRunnable with code 14 then
                        // runs 200 ms later on the fragment's handler.
                        if (beautifierFragment != null) {
                            VoiceBean voiceBean = beautifierFragment.selectedVoice;
                            if (voiceBean != null) {
                                beautifierFragment.stopPlay();
                                beautifierFragment.converting = true;
                                beautifierFragment.showVolumeDialog();
                                beautifierFragment.handler.postDelayed(new ArgDispatchRunnable(14,beautifierFragment,voiceBean), 200);//稍微延迟一下
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Moves the play cursor to a label. The label's point becomes the wave layout's move distance
     * and its time the current play time, and the cursor view is laid out shifted by that many
     * pixels from its base edges. Example: point 120 with baseLeft 40 and baseRight 44 lays it out
     * from 160 to 164. Playback starts when the wave layout is prepared.
     */
    public final void seekToLabel(LabelInfo info) {
        if (waveLayout != null) {
            waveLayout.playLineMoveDis = info.getPoint();
            waveLayout.currentPlayTime = info.getTime();
            // 把游标移到标签位置
            View cursor = waveLayout.playLine;
            int offset = (int) waveLayout.playLineMoveDis;
            cursor.layout(waveLayout.baseLeft + offset, waveLayout.playLineTop, waveLayout.baseRight + offset, waveLayout.playLineBottom);
        }
        if (waveLayout.isPrepared && waveLayout != null) {
            waveLayout.startPlayback();
            isPlaying = true;
        }
    }

    /**
     * Empties the label list and selection in the fragment and the marks drawn on the wave layout.
     * Only the in-memory copies change; stored label rows stay as they are.
     */
    public final void clearLabels() {
        if (labelFragment != null) {
            //再清空波标
            if (labelFragment.labelInfos != null && labelFragment.labelInfos.size() > 0) {
                labelFragment.labelInfos.clear();
                labelFragment.selectedPosition = -1;
                if (labelFragment.labelAdapter != null) {
                    labelFragment.labelAdapter.notifyDataSetChanged();
                }
            }
        }
        if (waveLayout != null && waveLayout.markView != null) {
            waveLayout.markView.labels.clear();
            waveLayout.markView.invalidate();
        }
        if (waveLayout != null && waveLayout.markView != null) {
            waveLayout.markView.selectedLabel = null;
            waveLayout.markView.invalidate();
        }
    }

    /**
     * 停止播放
     */
    public final void stopPlayback() {
        // Acts only while isPlaying is true. It then resets the icon and start time and stops the
        // player that belongs to the current editState, falling back to the wave layout.
        if (isPlaying) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.icon_edit_play);
            startTimeText.setText("00:00:00");

            int currentState = editState;

            switch (currentState) {

                // Label mode also clears each label's clicked and playing flags, scrolls the list
                // to the top and resets both selection indexes to -1.
                case 8:
                    if (labelFragment != null) {
                        if (labelFragment.labelInfos != null && labelFragment.labelInfos.size() > 0) {
                            for (LabelInfo labelInfo : labelFragment.labelInfos) {
                                labelInfo.setClicked(false);
                                labelInfo.setPlaying(false);
                            }
                            labelFragment.labelRecyclerView.smoothScrollToPosition(0);
                            if (labelFragment.labelAdapter != null) {
                                labelFragment.labelAdapter.notifyDataSetChanged();
                            }
                        }
                        labelFragment.selectedPosition = -1;
                    }
                    //波形停止
                    if (waveLayout != null) {
                        waveLayout.stopPlayback();
                    }
                    selectedLabelIndex = -1;
                    break;
                case 4:
                    if (voiceFragment != null) {
                        voiceFragment.stopPlayback();
                    }
                    break;
                case 9://停止播放
                    if (beautifierFragment != null) {
                        beautifierFragment.stopPlay();
                    }
                    break;
                case 2:
                default:
                    if (waveLayout != null) {
                        waveLayout.stopPlayback();
                    }
                    break;
            }
        }
    }

    /**
     * Saves the given bean as the edited result. It copies the translation status and file path
     * from the current audioBean, sets state 1 or 0 from isAdLoaded, stores the title as the
     * record name base, posts event 1 and makes the bean the shared saved one. The Complete button
     * passes audioBean itself.
     */
    public final void replaceAudio(AudioBean replaceAudio) {
        dismissProgressDialog();
        replaceAudio.setHasEdit(true);//标示已编辑
        replaceAudio.setTranslate(audioBean.getTranslate());
        replaceAudio.setTranslateFilePath(audioBean.getTranslateFilePath());
        if (AppConfigHolder.defaultConfig.isAdLoaded) {
            replaceAudio.setState("1");
        } else {
            replaceAudio.setState("0");
        }
        replaceAudio.save();
        AppConfigHolder.defaultConfig.setRecordNameBase(replaceAudio.getTitle());
        MiscUtils3.postEvent(1, EventBus.getDefault());
        AppConfigHolder.defaultConfig.audioBean = replaceAudio;
        ToastUtil.showString(getString(R.string.toast_tihuan_suc));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioMsg msg) {
        if (msg != null && msg.type.equals("audio_action_cover") && !TextUtils.isEmpty(msg.msg) && !TextUtils.isEmpty(msg.path)) {
            Log.e(TAG, msg.msg + "  " + msg.path);
            dismissDialog();
            // The cover result is processed off the main thread by TaskRunnable4 with code 2.
            new Thread(new TaskRunnable4(2,this,msg)).start();
        } else if (msg != null && msg.type.equals("audio_action_record") && !TextUtils.isEmpty(msg.msg) && !TextUtils.isEmpty(msg.path)) {
            //先判断替换文件是否异常
            String audioPath = msg.path;

            File replacePathFile = new File(audioPath);
            currentFilePath = audioBean.getFilePath();

            File currentFile = new File(currentFilePath);

            // Both files must exist and the replacement must be non-empty; otherwise a no-file
            // toast is shown.
            if (currentFile.exists() && replacePathFile.exists() && replacePathFile.length() > 0) {
                //开启service
                float replaceTotal = MediaPlayerWrapper.extractDuration(audioPath);
                float totalTime = MediaPlayerWrapper.extractDuration(currentFile.getPath());
                long startTime = waveLayout.getMoveCurPosition();
                ToastUtil.showString(getString(R.string.toast_edit_need_time));

                // The start position and both durations are passed as floats divided by 1000, so a
                // start position of 12500 becomes 12.5.
                AppHelper.startCoverService(this, startTime / 1000.0f,
                        replaceTotal / 1000.0f, totalTime / 1000.0f, currentFile.getPath(), audioPath, audioBean.getTitle());
            } else {
                ToastUtil.showString(getString(R.string.toast_no_file));
            }
        } else if (msg != null && !TextUtils.isEmpty(msg.msg)) {
            Log.e(TAG, msg.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Applies app-wide EventMessage types to this screen; types not listed are ignored.
        switch (event.getEventType()) {
            case 61://语音转音频回调
                String audioId = event.getAudioTempId();
                boolean isFail = event.isTranFail();
                //转换失败
                if (isFail) {
                    audioBean.setTranslate("0");
                    audioBean.setAudio_id("-1");
                } else {
                    audioBean.setTranslate("4");
                    audioBean.setAudio_id(audioId);
                }
                audioBean.setTranslateFilePath(event.getTranslateFilePath());
                break;
            case 65:
                AppConfigHolder.defaultConfig.audioBean = null;
                finish();
                break;

            case 28:
                stopPlayback();
                break;
            case 27://退出编辑
                // isEditMode is cleared first so restoreAfterEdit leaves the mode instead of
                // showing the exit dialog.
                isEditMode = false;
                restoreAfterEdit();
                break;
            case 95://播放状态更新
                if (beautifierFragment != null) {
                    isPlaying = true;
                    playButton.setImageResource(R.drawable.icon_edit_pause);
                }
                break;
            case 32://变声刷新状态
                if (voiceFragment != null) {
                    isPlaying = true;
                    playButton.setImageResource(R.drawable.icon_edit_pause);
                    voiceFragment.startPlay(0);
                }
                break;
            case 48://剪切
                String openType = event.getOpenType();
                LogUtil.e("openType==" + openType + ",本地type=" + editTypeTag);
                // Only events whose open type matches editTypeTag trigger the delayed
                // AudioEditTask with code 0.
                if (editTypeTag.equals(openType)) {
                    handler.postDelayed(new AudioEditTask(this, 0), 200);
                }
                break;
            default:
                break;
        }
    }

    public final void openAudioToText() {
        // AAC files with translate 0 get an ask dialog whose listener is a CallbackDispatcher2
        // with code 3; other AAC files go straight to AudioToTextActivity. Every other type goes
        // through translateOrLogin.
        if (audioBean != null && audioBean.getType().toLowerCase().equals("aac")) {
            if (audioBean.getTranslate().equals("0")) {
                if (aacConvertDialog == null) {
                    Reference<Activity> reference = new WeakReference<>(this);
                    AskDialog dialog = new AskDialog();
                    dialog.title = getString(R.string.dialog_title_toast);
                    dialog.message = getString(R.string.dialog_a2t_content);
                    dialog.cancelText = getString(R.string.dialog_a2t_left);
                    dialog.sureText = getString(R.string.dialog_a2t_right);
                    dialog.initDialog(reference.get());
                    aacConvertDialog = dialog;
                }
                aacConvertDialog.show();
                // The listener is reassigned on each call, after show.
                aacConvertDialog.listener = new CallbackDispatcher2(this, 3);
                return;
            }
            AudioToTextActivity.launch(this, audioBean, 1, listPosition, "1");
            NetworkUtils.sendEventWithType(this, "audio_to_text", "音频管理-音频列表-入口");
            return;
        }
        translateOrLogin();
    }

    public final void translateOrLogin() {
        // Logged-in users with translate 0 get the bottom dialog set to translateType, with a
        // TranslateCallback; other logged-in users go to AudioToTextActivity. Logged-out users get
        // a login ask dialog whose listener is a DispatchCallback with code 4.
        if (AppConfigHolder.defaultConfig.isUserLoggedIn()) {
            if (audioBean.getTranslate().equals("0")) {
                if (translateDialog == null) {
                    Reference<Activity> reference = new WeakReference<>(this);
                    BottomDialog dialog = new BottomDialog();
                    dialog.initDialog(reference.get());
                    translateDialog = dialog;
                }
                translateDialog.setDialogType(translateType);
                translateDialog.listener = new TranslateCallback(this);
                translateDialog.showNullBackground();
            } else {//已转文本
                AudioToTextActivity.launch(this, audioBean, 1, listPosition, "1");
                NetworkUtils.sendEventWithType(this, "audio_to_text", "音频编辑-功能按钮-入口");
            }
        } else {
            //提示登录
            if (loginDialog == null) {
                Reference<Activity> reference = new WeakReference<>(this);
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.dialog_content_change_login);
                dialog.sureText = getString(R.string.dialog_login);
                dialog.initDialog(reference.get());
                loginDialog = dialog;
            }
            loginDialog.show();
            loginDialog.listener = new DispatchCallback(this, 4);
        }
    }

    /**
     * 删除当前文件并重新打开已保存的音频
     *
     * @param activity
     */
    public static void discardAndReturn(AudioEditActivity activity) {
        // Deletes the file currently being edited, then reopens the editor in state 1 on the bean
        // saved in AppConfigHolder, or shows a file-error toast when none is saved. The activity
        // finishes in both cases.
        File file = new File(activity.audioBean.getFilePath());
        FileUtil.deleteFile(file);
        AudioBean savedBean = AppConfigHolder.defaultConfig.audioBean;
        if (savedBean != null) {
            AudioEditActivity.startEditor(activity, savedBean, 1, false);
            activity.finish();
        } else {
            ToastUtil.showString(activity.getString(R.string.toast_file_error));
            activity.finish();
        }
    }

    /**
     * 显示退出时提示
     */
    public final void showExitDialog() {
        // Built once; an ActionDispatcher5 listener with code 3 is attached again before each
        // show.
        if (exitDialog == null) {
            Reference<Activity> reference = new WeakReference<>(this);
            AskDialog dialog = new AskDialog();
            dialog.title = getString(R.string.dialog_title_toast);
            dialog.message = getString(R.string.dialog_content_sure_exit);
            dialog.sureText = getString(R.string.lfile_OK);
            dialog.initDialog(reference.get());
            exitDialog = dialog;
        }
        exitDialog.listener = new ActionDispatcher5(this, 3);
        exitDialog.show();
    }

    public final void openBeautifierMode(){
        // Runs only on API level N and later; below it, a not-available toast is shown and the
        // mode stays unchanged. A reused fragment is told to convertToPcm again instead of being
        // recreated, and editState becomes 9 last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setClipMode(true);
            titleText.setText(getString(R.string.main_home_voice_beautifier));
            stopPlayback();
            startTimeText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            FragmentManager fm = getFragmentManagerSafe();
            FragmentTransaction ft = fm.beginTransaction();
            if (beautifierFragment == null) {
                beautifierFragment = new EditBeautifierFragment();
                Bundle args = new Bundle();
                args.putSerializable("sound_file", this.audioBean);
                beautifierFragment.setArguments(args);
                ft.add(R.id.clip_container, beautifierFragment);
            }else {
                beautifierFragment.convertToPcm();
            }
            ft.show(beautifierFragment);
            commitSafely(ft);
            editState = 9;
        } else {//低于7.0以下提示
            ToastUtil.showString(getString(R.string.toast_voice_beautifier_notuse));
        }
    }
    public final void openCutMode(){
        // Each tool entry first cancels the NetworkUtils executor tasks and sends its event name
        // through NetworkUtils.sendEvent. Cut mode sets editState before entering clip mode.
        NetworkUtils.executor.cancelTasks();
        NetworkUtils.sendEvent("audio_edit_intercept");
        editState = 2;
        titleText.setText(getString(R.string.xml_clip_jiequ));
        setClipMode(true);
        openCutFragment(false);
    }

    public final void openSpeedMode(){
        NetworkUtils.executor.cancelTasks();
        NetworkUtils.sendEvent("audio_edit_speed");
        titleText.setText(getString(R.string.xml_clip_speed));
        setClipMode(true);
        openVoiceFragment(true);
        // editState becomes 4 only after openVoiceFragment, so that method's stopPlayback still
        // targets the previous mode.
        editState = 4;
    }

    public final void openVoiceMode(){
        NetworkUtils.executor.cancelTasks();
        NetworkUtils.sendEvent("audio_edit_voice");
        titleText.setText(getString(R.string.xml_clip_voice));
        setClipMode(true);
        // Same steps as speed mode, with isSpeedMode false and the voice title.
        openVoiceFragment(false);
        editState = 4;
    }

    public final void openReplaceMode(){
        NetworkUtils.executor.cancelTasks();
        NetworkUtils.sendEvent("audio_edit_replace");
        this.editState = 6;
        stopPlayback();
        // 如果当前不是替换状态,则切换到替换模式
        if(!isReplacing){
            isReplacing = true;
            // 设置为剪切容器&显示替换界面视图
            setClipMode(true);
            openCoverMode(false);
        } else {
            // 已经是替换模式,则执行替换操作
            toggleRecording();
        }
    }

    public final void prepareAudioForEdit(AudioBean audioBean) {

        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // When the config's isNonWavOnOppo holds for the bean's type, the file is converted to a
        // wav named by the current millisecond time in the edit temp folder, with a
        // MultiTaskCallback (code 2). Otherwise the presenter's exportAudio takes the bean.
        boolean isOPPONotNormal = appConfig.isNonWavOnOppo(audioBean.getType());
        if (isOPPONotNormal) {
            String targetPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
            NetworkUtils.executor.convertToWav(audioBean.getFilePath(), targetPath, new MultiTaskCallback(2, this, audioBean));
        } else {
            ((AudioExportPresenter) getPresenter()).exportAudio(this, audioBean);
        }
    }

}
