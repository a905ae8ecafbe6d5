/*
 * Hosts the voice-change and speed-change screen for one recording, picking its mode from the
 * "isspeed" argument. In voice mode it fills a four-column grid of effects, and for longer
 * recordings it starts splitting the file into equal parts, either through AudioTaskService or
 * through the shared cut task. In speed mode it shows a seek bar instead. Playback goes through
 * the FmodPlayer singleton, or through ExportDelegate's editor in speed mode on Android 7 and
 * later. Finished results arrive through the ChangeView callbacks or EventBus messages, and all of
 * them end in handleResult, which opens a new clip screen and finishes this one.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.SoundCache;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.adapter.VoiceContentAdapter;
import com.briretra.audiorecord.service.AudioTaskService;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;
import com.briretra.audiorecord.widget.SpeedSeekBar;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;
import com.pelberix.change.FmodPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher5;
import unnamed.AppConfigHolder;
import unnamed.AppHelper;
import unnamed.AudioUploadPresenter;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher4;
import unnamed.ChangeView;
import unnamed.NetworkUtils;
import unnamed.CallbackDispatcher2;
import unnamed.DismissListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExportDelegate;
import unnamed.FmodMessageCallback;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import unnamed.MiscUtils3;
import unnamed.CutTaskHolder;
import unnamed.RecordUtils;
import unnamed.AudioCutTask;
import unnamed.MiscHelpers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UploadProgressDialog;
import unnamed.VoiceModeClickListener;

public class FmodChangeFragment extends BaseLazyFragment implements ChangeView {

    /**
     * Recording being edited, read from the "sound_file" argument in onCreate; init and later
     * methods assume it is set.
     */
    public AudioBean audioBean;

    /**
     * Chooses between speed mode (seek bar) and voice-effect mode (grid); it is fixed from the
     * arguments and decides branches in setupVoiceList, play, startProgress, stopPlayback and
     * handleResult.
     */
    public boolean isSpeed;

    public RecyclerView contentList;
    public LinearLayout speedLayout;
    public SpeedSeekBar speedSeekBar;
    public TextView speedText;

    public int index = 0;

    public float playSpeed = 1.0f;
    public ArrayList<VoiceBean> voiceBeans;

    /**
     * Effect mode passed to player.playVoice; setupVoiceList sets it from whichever VoiceBean is
     * marked clicked.
     */
    public int voiceMode = 0;

    /**
     * Source file for playback and splitting: the transcoded path if there is one, otherwise the
     * original file path.
     */
    public String audioPath;

    @Override
    public final int setContentView() {
        return R.layout.fragment_change_voice;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AudioUploadPresenter();
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
            isSpeed = getArguments().getBoolean("isspeed");
        }
    }

    @Override
    public final void init() {
        // The EventBus registration here is paired with unregisterEventBus in onDestroy, so split
        // and merge messages reach this fragment only while it exists.
        registerEventBus(this);
        contentList = rootView.findViewById(R.id.voice_content_list);
        speedLayout = rootView.findViewById(R.id.voice_speed_layout);
        speedSeekBar = rootView.findViewById(R.id.speed_seek_bar);
        speedText = rootView.findViewById(R.id.speed_text);
        audioClipActivity = (AudioClipActivity) getActivity();
        player = FmodPlayer.getInstance();
        // The player reports back by posting messages to this fragment's handler, which
        // FmodMessageCallback processes.
        player.setHandler(handler);
        audioPath = audioBean.getTranPath();
        // An empty transcoded path means no converted copy exists, so the original recording is
        // used instead.
        if(TextUtil.isEmpty(audioPath)) {
            audioPath = audioBean.getFilePath();
        }
        WeakReference<Activity> activityReference = new WeakReference<>(getActivity());
        UploadProgressDialog progressDialog = new UploadProgressDialog();
        progressDialog.message = getString(R.string.dialog_title_edit);
        progressDialog.initDialog(activityReference.get());
        dialog = progressDialog;
        // Outside taps cannot dismiss the progress dialog, so it stays up until the code dismisses
        // it.
        dialog.setOutsideCancelable(false);
        dialog.listener = new CallbackDispatcher2(this, 17);
        setupVoiceList();
    }

    @Override
    public final void lazyLoad() {

    }

    public FmodPlayer player;
    public AudioClipActivity audioClipActivity;

    /**
     * Does nothing until both views have been found, which means it has to run after init has
     * looked them up.
     */
    public final void setupVoiceList() {
        if (contentList == null || speedLayout == null) {
            return;
        }
        if (!isSpeed) {
            voiceBeans = new ArrayList<>();
            // Only the first entry starts as clicked, so the loop below sets voiceMode to 0 on
            // first display.
            voiceBeans.add(new VoiceBean(getString(R.string.xml_speed_normal), 0, true));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_woman), 1, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_man), 2, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_shock), 3, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_funny), 4, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_ethereal), 5, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_mountain), 6, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_auditorium), 7, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_classroom), 8, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_et), 9, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_slow_down), 10, false));
            voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_chorus), 11, false));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            int itemWidth = 60;
            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            int leftPadding = 10;
            // Spacing is the screen width left after four 60dp items and two 10dp paddings,
            // divided by columnCount.
            int margin = (screenWidth - DisplayUtil.dip2px(mContext, itemWidth) * 4 -
                    DisplayUtil.dip2px(mContext, leftPadding) * 2) / columnCount;
            EvenItemDecoration itemDecoration = new EvenItemDecoration(margin);
            contentList.addItemDecoration(itemDecoration);
            contentList.setLayoutManager(gridLayoutManager);
            VoiceContentAdapter contentAdapter = new VoiceContentAdapter(voiceBeans);
            contentList.setAdapter(contentAdapter);
            contentAdapter.setOnItemClickListener(new VoiceModeClickListener(this));
            // Time_length is parsed as milliseconds, and it must be numeric or parseLong throws.
            // The thresholds choose the part count: for example, 300000 ms is at least 240000 but
            // below 480000, so cutCount becomes 6.
            long duration = Long.parseLong(audioBean.getTime_length());
            if(duration >= 480000) { //8分钟
                cutCount = 8;
            } else if(duration >= 240000) { //4分钟
                cutCount = 6;
            } else if(duration >= 120000) { //2分钟
                cutCount = 5;
            } else if(duration >= 60000) { //1分钟
                cutCount = 3;
            } else if(duration >= 15000) { //15s
                cutCount = 2;
            } else {
                cutCount = 1;
            }
            StringBuilder logBuilder = new StringBuilder("需要拆分多少份：");
            MiscHelpers.logBuilder(cutCount, logBuilder);
            if(cutCount > 1) {
                // Each part covers an equal share of the duration, so 300000 ms in 6 parts gives
                // 50000 ms per part. Recordings under 15000 ms stay whole and are never split.
                averageTime = duration / cutCount;
                LogUtil.e("平均时间：" + averageTime);

                // On this one channel the split runs in a foreground service, which takes the
                // per-part length in seconds (50000 ms becomes 50.0f). The finished paths come
                // back as an "audio_cut_more" AudioMsg.
                if("oppo".equals(AppConfig.getChannel(getActivity()))) {
                    Context context = mContext;
                    String parent = audioPath;
                    int cutCount = this.cutCount;
                    float averageTimes = ((float) averageTime) / 1000;
                    try {
                        Intent intent = new Intent(context, AudioTaskService.class);
                        intent.setAction("audio_cut_more");
                        intent.putExtra("path_1", parent);
                        intent.putExtra("cut_part", cutCount);
                        intent.putExtra("average_time", averageTimes);
                        ContextCompat.startForegroundService(context, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uses the shared cut task in CutTaskHolder. onDestroy cancels its tasks and
                    // clears its callback so this fragment stops receiving results.
                    CutTaskHolder.cutTask.startSegmentedCut(audioPath, cutCount, averageTime, new CallbackDispatcher4(this, 18));
                }
            }
            contentList.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);
            // Picks the mode of the first clicked entry and falls back to the field's default of 0
            // when no entry is clicked.
            for (int i = 0; i < voiceBeans.size(); i++) {
                VoiceBean voiceBean = voiceBeans.get(i);
                if(voiceBean.isClick()) {
                    voiceMode = voiceBean.getMode();
                    break;
                }
            }
        } else {
            contentList.setVisibility(View.GONE);
            speedLayout.setVisibility(View.VISIBLE);
            speedSeekBar.setOnSeekBarChangedListener(new ActionDispatcher5(this, 20));
            if (AppUtil.isAndroid7()) {
                // ExportDelegate is created only on Android 7 and later; elsewhere audioEditor
                // stays null, and speed playback falls back to FmodPlayer.
                audioEditor = new ExportDelegate(mContext, audioPath);
            }
        }
    }

    /**
     * 拆分份数
     */
    public int cutCount = 1;
    /**
     * 平均时长
     */
    public long averageTime = 0;
    /**
     * 拆分的文件路径
     */
    public List cutPaths;


    /**
     * Position is a seek offset, and 0 means start from the beginning.
     */
    public final void play(int position) {
        LogUtil.e("点击播放的位置position：" + audioBean.getFilePath() + ",转化路径：" + audioBean.getTranPath());
        if (player == null || audioBean == null) return;
        if (isSpeed) {
            //变速播放
            if (AppUtil.isAndroid7() && audioEditor != null) {
                // Removing pending messages before the 500 ms delayed post means rapid repeated
                // calls result in a single editor playback.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new CallbackDispatcher(this, position), 500);
                return;
            }
            // The loading dialog is shown before playSpeed and playVoice start, and the
            // DismissListener is attached to it.
            showDialogWithListener(getString(R.string.dialog_title_play_load), new DismissListener(this, 2));
            player.playSpeed(audioPath, playSpeed);
            if (position != 0) {
                player.seekTo(position);
            }
            return;
        }
        showDialogWithListener(getString(R.string.dialog_title_play_load), new DismissListener(this, 2));
        player.playVoice(audioPath, voiceMode);
        if (position != 0) {
            player.seekTo(position);
        }
    }

    @Override
    public final void showLoadingDialog(String title) {

    }

    @Override
    public final void hideLoadingDialog() {

    }

    @Override
    public final void showToast(String message) {
        ToastUtil.s(message);
    }

    @Override
    public final void onVoiceChanged(String path) {
        LogUtil.e("变音成功：" + path);
        handleResult(path);
    }

    @Override
    public final void onDestroy() {

        unregisterEventBus(this);
        // This stops playback and clears handler messages before the player is released and set to
        // null, so nothing queued can reach a released player.
        stopPlayback();

        if (player != null) {
            player.stop();
            player.release();
        }
        player = null;

        AudioCutTask cutter = CutTaskHolder.cutTask;
        // Cancelling the executor's tasks and clearing the shared cutter's callback means a split
        // still in progress no longer calls into this destroyed fragment.
        NetworkUtils.executor.cancelTasks();
        cutter.callback = null;

        if(audioEditor != null) {
            HuaweiAudioEditor editor = audioEditor.editor;
            if (editor != null) {
                editor.stopEditor();
            }
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * Finishes a speed or voice change. It builds a new AudioBean for the output file and caches
     * the current SoundFile under the original path. It then stores the new bean in the default
     * config, posts an event, opens a fresh AudioClipActivity and finishes the current one.
     */
    public final void handleResult(String path) {
        dismissProgressDialog();
        AudioBean createAudioBean = RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), true, "", audioBean.getTranslate(), audioBean.getTranslateFilePath());
        if(audioClipActivity != null) {
            SoundFile soundFile = audioClipActivity.soundFile;
            AppConfigHolder.defaultConfig.addSoundCache(new SoundCache(audioBean.getFilePath(), soundFile));
        }
        AppConfigHolder.defaultConfig.audioBean = createAudioBean;
        dismissDialog();
        if (isSpeed) {
            ToastUtil.s(getString(R.string.toast_audio_speed_complete));
        } else {
            ToastUtil.s(getString(R.string.toast_audio_change_complete));
        }
        MiscUtils3.postEvent(1, EventBus.getDefault());
        AudioClipActivity.launch(mContext, createAudioBean, 1, false);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Estimates how long the progress animation runs, starting from the full duration. Speed mode
     * and modes 1 and 2 halve it, and a multi-part run divides it by the number of split files.
     * For example, 60000 ms over 3 parts gives 20000. That last branch needs cutPaths to be filled
     * already.
     */
    public final void startProgress(String name, boolean isSingle) {
        long currentPosition = Long.parseLong(audioBean.getTime_length());
        if(isSpeed) {
            currentPosition = currentPosition / 2;
        } else {
            if(voiceMode == 1 || voiceMode == 2) {
                currentPosition = currentPosition / 2;
            } else {
                if(!isSingle) {
                    currentPosition = currentPosition / cutPaths.size();
                }
            }
        }
        showFFmpegProgressDialog(name);
        startAutoChangeProgress(1002, currentPosition);
    }

    public final void stopPlayback() {
        // This branch matches the one play takes: the editor's timeline is paused when the editor
        // handled playback, and otherwise FmodPlayer is stopped.
        if (isSpeed && AppUtil.isAndroid7() && audioEditor != null) {
            HuaweiAudioEditor editor = audioEditor.editor;
            if (editor != null) {
                editor.pauseTimeLine();
            }
        } else {
            try {
                if (player != null) {
                    player.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progress = 0;
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public int progress = 0;

    public final Handler handler = new Handler(new FmodMessageCallback(this));

    public final int columnCount = 8;

    @Override
    public final void onChangeSuccess(String path) {
        LogUtil.e("变速成功：" + path);
        handleResult(path);
    }

    /**
     * 处理音频拆分与合成消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioMsg(AudioMsg audioMsg) {
        switch (audioMsg.type) {
            case "audio_cut_more":
                //拆分多个文件完成
                this.cutPaths = audioMsg.cutPaths;
                break;

            case "audio_insert_more":
                //插入多个语音合成结束
                String msgPath = audioMsg.path;
                LogUtil.e("变音成功：" + msgPath);
                handleResult(msgPath);
                break;
        }
    }

    public UploadProgressDialog dialog;

    @Override
    public final LifecycleTransformer bindLifecycle() {
        // Observables bound through this are disposed when the fragment pauses, not when it is
        // destroyed.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    public ExportDelegate audioEditor;

    /**
     * Starting the merge service only makes sense with at least two parts, so a null list or one
     * with fewer than two entries is ignored. The recording's title is passed along with the part
     * paths.
     */
    public static void shareParts(FmodChangeFragment fragment, List partPaths) {
        if(partPaths == null || partPaths.size() < 2) {
            return;
        }
        AppHelper.startInsertService(fragment.mContext, partPaths, fragment.audioBean.getTitle());
    }
}
