/*
 * Previews a recording with either a voice effect chosen from a grid or a speed chosen on a seek
 * bar, then reopens the editor on the edited file. onCreate reads the audio and the speed flag
 * from the arguments. init binds the views and hooks the shared FmodPlayer to uiHandler. Once a
 * playable path is known, initEditDialog sets transPath, builds the loading dialog and calls
 * initVoiceView to build either the grid or the speed bar. Each completion route (the ChangeView
 * callbacks and the "audio_insert_more" EventBus message) ends in onEditFinished, and onDestroy
 * tears down playback, the editor and the pending tasks.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.adapter.VoiceContentAdapter;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.SpeedSeekBar;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;
import com.pelberix.change.FmodPlayer;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ExportDelegate;
import unnamed.FfmpegCommandRunner;
import unnamed.UploadProgressDialog;
import unnamed.EditVoiceRunnable;
import unnamed.VoiceMessageHandler;
import unnamed.RecordUtils;
import unnamed.DispatchTask;
import unnamed.DismissListener;
import unnamed.VoiceItemClickListener;
import unnamed.ChangeView;
import unnamed.CutTaskHolder;
import unnamed.NetworkUtils;
import unnamed.AudioCutTask;
import unnamed.DispatchCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AudioUploadPresenter;
import unnamed.CallbackDispatcher2;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.AppHelper;
import unnamed.MiscUtils3;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class EditVoiceFragment extends BaseLazyFragment implements ChangeView {

    public LinearLayout speedLayout;
    public RecyclerView voiceContentList;
    public SpeedSeekBar speedSeekBar;
    public TextView speedText;

    /**
     * Read from the "sound_file" argument. init dereferences it without a check, so the fragment
     * must be created with it.
     */
    public AudioBean audioBean;
    public AudioEditActivity editActivity;
    /**
     * Chooses between the speed bar and the effect grid, and decides which playback path startPlay
     * and stopPlayback use and which toast onEditFinished shows.
     */
    public boolean isSpeedMode;
    public int progress = 0;
    public float playSpeed = 1.0f;
    /**
     * Mode of the selected grid item, passed to player.playVoice. initVoiceView sets it from the
     * first item marked clicked.
     */
    public int voiceMode = 0;
    public int playMode = 1;
    /**
     * Borrowed from the host AudioEditActivity. stopPlayback ends its playback display.
     */
    public AudioWaveLayout waveLayout;
    public UploadProgressDialog loadingDialog;
    /**
     * Shared player from FmodPlayer.getInstance(). onDestroy stops and releases it, then drops the
     * reference.
     */
    public FmodPlayer player;
    public ArrayList<VoiceBean> voiceBeans;
    /**
     * Copied from the bean's tran path in initEditDialog. Both playback branches in startPlay read
     * it, so it must be set first.
     */
    public String transPath;
    /**
     * Created only in speed mode when AppUtil.isAndroid7() holds. When it is null, speed previews
     * use the FmodPlayer instead.
     */
    public ExportDelegate speedEditor;
    public List cutPaths;//裁剪片段的音频路径

    /**
     * Divisor for the free grid width in initVoiceView.
     */
    public final int gapCount = 8;

    public int playPosition = 0;

    /**
     * Given to the player in init. startPlay and stopPlayback both clear every pending message on
     * it.
     */
    public final Handler uiHandler = new Handler(new VoiceMessageHandler(this));

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.audioBean = (AudioBean) getArguments().getSerializable("sound_file");
            this.isSpeedMode = getArguments().getBoolean("isspeed");
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_change_voice;
    }

    @Override
    public void init() {
        this.voiceContentList = rootView.findViewById(R.id.voice_content_list);
        this.speedLayout = rootView.findViewById(R.id.voice_speed_layout);
        this.speedSeekBar = rootView.findViewById(R.id.speed_seek_bar);
        this.speedText = rootView.findViewById(R.id.speed_text);
        registerEventBus(this);
        this.editActivity = (AudioEditActivity) getActivity();
        this.player = FmodPlayer.getInstance();
        this.player.setHandler(uiHandler);
        this.waveLayout = this.editActivity.waveLayout;
        // With no tran path yet, each branch returns, so initEditDialog is called directly only
        // when the file path is accepted as it is or a tran path already exists.
        if (TextUtil.isEmpty(this.audioBean.getTranPath())) {
            LogUtil.e("文件的后缀：" + this.audioBean.getType());
            // AAC files (any case, since the type is upper-cased) only queue EditVoiceRunnable on
            // the list's message queue at this point.
            if (this.audioBean.getType().toUpperCase().equals("AAC")) {
                this.voiceContentList.post(new EditVoiceRunnable(this));
                return;
            } else if (FileUtil.isValidFatFilename(this.audioBean.getFilePath())) {
                // A file path that passes FileUtil.isValidFatFilename is reused directly as the
                // playable path.
                this.audioBean.setTranPath(this.audioBean.getFilePath());
                initEditDialog();
                return;
            } else {
                // Otherwise a dialog is shown and DispatchTask runs with code 4. In this branch
                // init does not call initEditDialog.
                showCustomDialog(getString(R.string.dialog_title_edit));
                new DispatchTask(this, 4).execute(new Void[0]);
                return;
            }
        }
        initEditDialog();
    }

    public final void initEditDialog() {
        this.transPath = this.audioBean.getTranPath();
        FragmentActivity activity = getActivity();
        // The activity is taken back from the weak reference immediately. It is null if the
        // fragment is detached.
        Reference weakReference = new WeakReference(activity);
        this.loadingDialog = new UploadProgressDialog();
        this.loadingDialog.message = getString(R.string.dialog_title_edit);
        this.loadingDialog.initDialog((Activity) weakReference.get());
        this.loadingDialog.setOutsideCancelable(false);
        // Taps outside the dialog do not close it. Its listener goes through CallbackDispatcher2
        // with code 16.
        this.loadingDialog.listener = new CallbackDispatcher2(this, 16);
        initVoiceView();
    }

    public final void initVoiceView() {
        // Both views come from rootView in init; if either is missing, no selector is built.
        if (this.voiceContentList == null || this.speedLayout == null) {
            return;
        }
        if (!this.isSpeedMode) {
            this.voiceBeans = new ArrayList<>();
            // Only this first item (mode 0) starts selected. Modes run 0 to 11 with 3 not used.
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_speed_normal), 0, true));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_woman), 1, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_man), 2, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_funny), 4, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_ethereal), 5, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_mountain), 6, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_auditorium), 7, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_classroom), 8, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_et), 9, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_slow_down), 10, false));
            this.voiceBeans.add(new VoiceBean(getString(R.string.xml_voice_chorus), 11, false));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 4);
            BaseQuickAdapter<VoiceBean, BaseViewHolder> voiceContentAdapter = new VoiceContentAdapter(this.voiceBeans);
            // Free width left after 10dp padding on each side and four 60dp cells. For example, on
            // a 1080px screen at density 3: 1080 - 60 - 720 = 300px, which gives 37px per gap,
            // passed to EvenItemDecoration.
            int screenWidth = (DisplayUtil.getScreenWidth(this.mContext) - (DisplayUtil.dip2px(this.mContext, 10.0f) * 2)) - (DisplayUtil.dip2px(this.mContext, 60.0f) * 4);
            int size = (screenWidth / gapCount);
            this.voiceContentList.addItemDecoration(new EvenItemDecoration(size));
            this.voiceContentList.setLayoutManager(gridLayoutManager);
            this.voiceContentList.setAdapter(voiceContentAdapter);
            voiceContentAdapter.setOnItemClickListener(new VoiceItemClickListener(this));
            voiceContentList.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);

            // Takes the first clicked item. On a freshly built list this is the normal item, so
            // voiceMode is reset to 0 each time the grid is rebuilt.
            Iterator<VoiceBean> iterator = this.voiceBeans.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                VoiceBean next = iterator.next();
                if (next.isClick()) {
                    this.voiceMode = next.getMode();
                    break;
                }
            }
        } else {
            this.voiceContentList.setVisibility(View.GONE);
            this.speedLayout.setVisibility(View.VISIBLE);
            // Seek bar changes go through DispatchCallback with code 17.
            this.speedSeekBar.setOnSeekBarChangedListener(new DispatchCallback(this, 17));
            if (AppUtil.isAndroid7()) {
                this.speedEditor = new ExportDelegate(this.mContext, this.transPath);
            }
        }
    }

    public final void startPlay(int position) {
        LogUtil.e("点击播放的位置position：" + this.audioBean.getFilePath()
                + ",转化路径：" + this.audioBean.getTranPath());
        if (this.player != null && this.audioBean != null) {
            if (this.isSpeedMode) {
                // On Android 7+ the speed preview goes through the audio editor after a short delay
                if (AppUtil.isAndroid7() && this.speedEditor != null) {
                    // Clearing the queue before the 500 ms delay means repeated calls within that
                    // window leave only the last position queued.
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.postDelayed(new EditVoiceRunnable(this, position), 500L);
                    return;
                }
                // The loading dialog opens before playback starts. Its dismissal is handled by
                // DismissListener with code 1.
                showDialogWithListener(getString(R.string.dialog_title_play_load), new DismissListener(this, 1));
                this.player.playSpeed(this.transPath, this.playSpeed);
                // A position of 0 plays from the start without seeking.
                if (position != 0) {
                    this.player.seekTo(position);
                }
            } else {
                showDialogWithListener(getString(R.string.dialog_title_play_load), new DismissListener(this, 1));
                this.player.playVoice(this.transPath, this.voiceMode);
                if (position != 0) {
                    this.player.seekTo(position);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioMsg(AudioMsg audioMsg) {
        // Only "audio_insert_more" falls through to finish the edit. "audio_cut_more" just stores
        // the paths, and every other type is ignored.
        switch (audioMsg.type) {
            case "audio_insert_more":
                break;
            case "audio_cut_more":
                this.cutPaths = audioMsg.cutPaths;
                return;
            default:
                return;
        }
        String path = audioMsg.path;
        LogUtil.e("变音成功：" + path);
        onEditFinished(path);
    }

    //文件修改完成，需要替换进行界面显示
    public final void onEditFinished(String path) {
        // Builds the new bean from the result path and carries over the current bean's translate
        // text and translate file path.
        dismissProgressDialog();
        AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), true, "", audioBean.getTranslate(), audioBean.getTranslateFilePath());
        // Publishes the new bean through AppConfigHolder.defaultConfig before the editor reopens.
        AppConfigHolder.defaultConfig.audioBean = bean;
        dismissDialog();
        if (isSpeedMode) {
            ToastUtil.showString(getString(R.string.toast_audio_speed_complete));
        } else {
            ToastUtil.showString(getString(R.string.toast_audio_change_complete));
        }
        // Dispatches code 1 on the default EventBus, then starts a fresh AudioEditActivity with
        // the new bean and finishes the current host.
        MiscUtils3.dispatch(1, EventBus.getDefault());
        AudioEditActivity.startEditor(this.mContext, bean, 1, false);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // Merges the given files when at least two are present
    public static void insertFiles(EditVoiceFragment editVoiceFragment, List list) {
        // A null list or one with fewer than two paths starts nothing.
        if (list == null || list.size() < 2) {
            return;
        }
        // The service is started with the current audio's title.
        AppHelper.startInsertService(editVoiceFragment.mContext, list, editVoiceFragment.audioBean.getTitle());
    }

    @Override
    public final void onChangeSuccess(String path) {
        LogUtil.e("变速成功：" + path);
        onEditFinished(path);
    }

    @Override
    public final void onVoiceChanged(String path) {
        LogUtil.e("变音成功：" + path);
        onEditFinished(path);
    }

    @Override
    public void showLoadingDialog(String s) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public BasePresenter createPresenter() {
        return new AudioUploadPresenter();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void showToast(String s) {
        ToastUtil.showString(s);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Streams bound through this transformer are ended when the fragment pauses.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus messages from reaching the fragment during teardown.
        unregisterEventBus(this);
        stopPlayback();
        if (player != null) {
            player.stop();
            player.release();
        }
        player = null;
        // The cut task's callback is cleared and FfmpegCommandRunner is reset, so the shared cut
        // task keeps no callback once the fragment is gone.
        AudioCutTask cutTask = CutTaskHolder.cutTask;
        FfmpegCommandRunner.reset();
        cutTask.callback = null;
        // Cancels the tasks queued on NetworkUtils.executor.
        NetworkUtils.executor.cancelTasks();
        // Stops the audio editor that ran the speed previews, if one was created.
        if (this.speedEditor != null) {
            HuaweiAudioEditor huaweiAudioEditor = this.speedEditor.editor;
            if (huaweiAudioEditor != null) {
                huaweiAudioEditor.stopEditor();
            }
        }
        super.onDestroy();
    }

    public final void startFFmpegProgress(String message) {
        // time_length must be a decimal string; for example, "5000" gives 5000, which is passed
        // with code 1002 to startAutoChangeProgress. Other strings make parseLong throw.
        long parseLong = Long.parseLong(this.audioBean.getTime_length());
        showFFmpegProgressDialog(message);
        startAutoChangeProgress(1002, parseLong);
    }

    public final void stopPlayback() {

        // Speed previews on the editor are paused on its timeline rather than stopped on the
        // player. Exceptions from the player stop are printed and do not propagate.
        if (this.isSpeedMode
                && AppUtil.isAndroid7()
                && this.speedEditor != null) {

            HuaweiAudioEditor huaweiAudioEditor = this.speedEditor.editor;
            if (huaweiAudioEditor != null) {
                huaweiAudioEditor.pauseTimeLine();
            }
        } else {
            try {
                if (this.player != null) {
                    player.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (uiHandler != null) {
            // Also drops a delayed speed preview queued by startPlay, so it cannot start after the
            // stop.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (this.waveLayout != null) {
            this.waveLayout.finishPlayback();
        }
        // Playback state always returns to the start, whichever branch ran.
        this.playPosition = 0;
    }

}
