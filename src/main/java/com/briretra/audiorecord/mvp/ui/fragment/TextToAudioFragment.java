/*
 * Turns typed text into speech with a SpeechSynthesizer, plays the result and saves it as a
 * recording. The user picks a voice and sets speed, pitch and volume as strings on a 0–10 scale,
 * and buildSynthParams packs them for each synthesis run. Taps go through onClick, which routes
 * them to tab switching, value changes, play/stop (togglePlay) or the save flow (trySave); trySave
 * checks storage permission, login and VIP status before it calls startSynthesis or
 * showSaveDialog. The shared handler carries messages from the synthesizer holder, its listener
 * and the media player back to the UI thread, and pcmPath names the audio file used for playback
 * and saving, with empty meaning none yet. onDestroy stops the engine, releases the player and
 * deletes an unsaved file, while onDestroyView releases the dialogs.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.mvp.presenter.VipDialogPresenter;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileTool;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.SwitchButton;
import com.zyp.cardview.YcCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcher2;
import unnamed.ActionDispatcher3;
import unnamed.SeekBarChangeHandler;
import unnamed.TranslatePlaybackController;
import unnamed.TextBuilderUtil;
import unnamed.VipDialogView;
import unnamed.NetworkUtils;
import unnamed.ClickReenableTask;
import unnamed.ScreenContentHolder;
import unnamed.MultiRoleCallback;
import unnamed.MultiTypeHandler;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextToAudioHandler;
import unnamed.TextToAudioSeekListener;
import unnamed.AudioTaskHolder;
import unnamed.AskDialog;
import unnamed.AudioPathUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.MultiTextWatcher;
import unnamed.AudioUtil;
import unnamed.VipPromptDialog;
import unnamed.MaxLengthInputFilter;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MediaPlayerWrapper;
import unnamed.TtsSynthesisListener;
import unnamed.AppVersionHolder;
import unnamed.MiscUtils3;
import unnamed.GlobalLayoutHandler;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * The fragment is its own click listener and the VipDialogView for the VipDialogPresenter returned
 * by createPresenter, so onVipRequired and onPraiseInfo are presenter callbacks.
 */
public class TextToAudioFragment extends BaseLazyFragment implements VipDialogView, View.OnClickListener {

    public ContainerActivity containerActivity;
    public RelativeLayout topBarLayout;
    public TextView topTitleText;
    public View topLine;
    public ImageView topLeftClose;
    public TextView topRightSave;
    public SeekBar audioProgress;
    public TextView inputLengthText;
    public SeekBar voiceSeekBar;
    public TextView volumeMinus, volumeNormal, volumeAdd;
    public LinearLayout seekbarLayout;
    /**
     * Holds the host activity (poems) and the global-layout listener (articles); init registers
     * that listener on the content view and onDestroy removes the same object.
     */
    public ScreenContentHolder keyboardHelper;
    public LinearLayout peopleLayout;
    public View peopleLine;
    public TextView peopleText;
    public LinearLayout speedLayout;
    public View speedLine;
    public TextView speedText;
    public LinearLayout pitchLayout;
    public View pitchLine;
    public TextView pitchText;
    public LinearLayout volumeLayout;
    public View volumeLine;
    public TextView volumeText;
    public EditText inputEdit;
    /**
     * Selected settings tab: 0 hides the seek-bar panel, 1 is voice, 2 speed, 3 pitch and 4
     * volume; onClick reads it to decide whether the minus/normal/plus buttons change speed or
     * pitch.
     */
    public int voiceTab = 0;
    public LinearLayout speakerSelectorLayout;
    public LinearLayout addTextLayout;
    public LinearLayout addLayout;
    public TextView minusText;
    public TextView currentText;
    public TextView addText;
    public LinearLayout otherLayout;
    public LinearLayout manLayout, girlLayout, lovelinessLayout, wuxiaLayout;
    public TextView manText, girlText, lovelinessText, wuxiaText;
    public ImageView audioPlayIcon;
    public TextView audioTimeText;
    /**
     * Null until initSynthesizer runs and again after onDestroy; startSynthesis refuses to run
     * while it is null.
     */
    public AudioTaskHolder synthesizerHolder;
    /**
     * Fixed to ONLINE, so initSynthesizer always runs the auth step before initTts.
     */
    public final TtsMode ttsMode = TtsMode.ONLINE;
    /**
     * Created in init with the shared handler; stopPlay only pauses it, and onDestroy releases it.
     */
    public MediaPlayerWrapper audioPlayer;
    /**
     * Settings are kept as decimal strings because buildSynthParams puts them straight into the
     * parameter map; speed, pitch and volume stay within 0–10 through increaseValue and
     * decreaseValue, and the voice buttons set speaker to "0", "1", "3" or "4".
     */
    public String speaker = "1";
    public String speed = "5";
    public String pitch = "5";
    public String volume = "5";
    /**
     * Set when another voice is tapped; while it is true, togglePlay stops playback and
     * synthesizes again instead of replaying the current file.
     */
    public boolean speakerChanged = false;
    /**
     * Optional; when set, it hears completion from stopPlay and playAt, and seek positions from
     * playAt.
     */
    public TranslatePlaybackController playCallback;
    /**
     * True from startPlay or playAt until stopPlay; setSpeaker and stopPlay read it to know
     * whether playback must be halted.
     */
    public boolean playing = false;
    // 音乐本地地址
    public String pcmPath;
    public String lastInputText;
    /**
     * Checked before play and save; set in init when the permission is already held, and again
     * when event 62 arrives.
     */
    public boolean hasStoragePermission = false;
    /**
     * The four dialogs are built on first use, reused after that, and released and nulled in
     * onDestroyView.
     */
    public VipPromptDialog tipDialog;
    public AskDialog vipDialog;
    public AskDialog saveDialog;
    public AskDialog exitDialog;
    /**
     * Set by trySave right before synthesis or the save dialog; togglePlay and saveRecord clear
     * it, so a play tap cancels a pending save.
     */
    public boolean pendingSave = false;
    /**
     * Read when back is tapped: true shows the exit confirmation instead of finishing the
     * activity; saveRecord clears it.
     */
    public boolean contentEdited = false;
    /**
     * One UI-thread handler shared by the player, the synthesis listener and the engine holder;
     * onDestroy clears its queue.
     */
    public final Handler handler = new Handler(new TextToAudioHandler(this));
    public YcCardView playCard;
    public ImageView audioLoadingIcon;
    public SwitchButton repeatSwitch;
    public View spaceView;

    @Override
    public final int setContentView() {
        return R.layout.fragment_text_audio;
    }

    /**
     * Nothing is deferred here; all setup happens in init.
     */
    @Override
    public final void lazyLoad() {
    }

    /**
     * Binds views, wires listeners and restores the repeat switch. It needs rootView to be
     * inflated already, and it casts the host activity to ContainerActivity.
     */
    @Override
    public final void init() {
        topBarLayout = rootView.findViewById(R.id.top_bar_layout);
        topTitleText = rootView.findViewById(R.id.top_title_text);
        topLine = rootView.findViewById(R.id.top_line);
        topLeftClose = rootView.findViewById(R.id.top_left_close);
        topRightSave = rootView.findViewById(R.id.top_right_save);
        audioProgress = rootView.findViewById(R.id.t2a_audio_progress);
        YcCardView inputLayout = rootView.findViewById(R.id.t2a_input_layout);
        RelativeLayout audioLayout = rootView.findViewById(R.id.t2a_audio_play_layout);
        LinearLayout changeLayout = rootView.findViewById(R.id.t2a_change_type_layout);
        seekbarLayout = rootView.findViewById(R.id.t2a_change_seekbar_layout);
        peopleLayout = rootView.findViewById(R.id.t2a_voice_people_layout);
        peopleLine = rootView.findViewById(R.id.t2a_voice_people_line);
        peopleText = rootView.findViewById(R.id.t2a_voice_people_text);
        speedLayout = rootView.findViewById(R.id.t2a_voice_speed_layout);
        speedLine = rootView.findViewById(R.id.t2a_voice_speed_line);
        speedText = rootView.findViewById(R.id.t2a_voice_speed_text);
        pitchLayout = rootView.findViewById(R.id.t2a_voice_pitch_layout);
        pitchLine = rootView.findViewById(R.id.t2a_voice_pitch_line);
        pitchText = rootView.findViewById(R.id.t2a_voice_pitch_text);
        volumeLayout = rootView.findViewById(R.id.t2a_voice_volume_layout);
        volumeLine = rootView.findViewById(R.id.t2a_voice_volume_line);
        volumeText = rootView.findViewById(R.id.t2a_voice_volume_text);
        inputEdit = rootView.findViewById(R.id.t2a_input);
        inputLengthText = rootView.findViewById(R.id.t2a_input_length);
        speakerSelectorLayout = rootView.findViewById(R.id.t2a_people_selector_layout);
        addTextLayout = rootView.findViewById(R.id.t2a_add_text_layout);
        addLayout = rootView.findViewById(R.id.t2a_add_layout);
        minusText = rootView.findViewById(R.id.t2a_minus_text);
        currentText = rootView.findViewById(R.id.t2a_current_text);
        addText = rootView.findViewById(R.id.t2a_add_text);
        otherLayout = rootView.findViewById(R.id.t2a_other_layout);
        manLayout = rootView.findViewById(R.id.people_man_layout);
        manText = rootView.findViewById(R.id.people_man_text);
        girlLayout = rootView.findViewById(R.id.people_girl_layout);
        girlText = rootView.findViewById(R.id.people_girl_text);
        lovelinessLayout = rootView.findViewById(R.id.people_loveliness_layout);
        lovelinessText = rootView.findViewById(R.id.people_loveliness_text);
        wuxiaLayout = rootView.findViewById(R.id.people_wuxia_layout);
        wuxiaText = rootView.findViewById(R.id.people_wuxia_text);
        audioPlayIcon = rootView.findViewById(R.id.t2a_audio_play);
        audioTimeText = rootView.findViewById(R.id.t2a_audio_time);
        voiceSeekBar = rootView.findViewById(R.id.t2a_voice_progress);
        volumeMinus = rootView.findViewById(R.id.volume_minus);
        volumeNormal = rootView.findViewById(R.id.volume_nor);
        volumeAdd = rootView.findViewById(R.id.volume_add);
        audioLoadingIcon = rootView.findViewById(R.id.t2a_audio_loading);
        repeatSwitch = rootView.findViewById(R.id.t2a_repeat);
        playCard = rootView.findViewById(R.id.t2a_play_layout);
        TextView repeatText = rootView.findViewById(R.id.t2a_repeat_text);
        spaceView = rootView.findViewById(R.id.t2a_space_view);
        topLeftClose.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        speedLayout.setOnClickListener(this);
        pitchLayout.setOnClickListener(this);
        volumeLayout.setOnClickListener(this);
        audioPlayIcon.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        lovelinessLayout.setOnClickListener(this);
        wuxiaLayout.setOnClickListener(this);
        minusText.setOnClickListener(this);
        currentText.setOnClickListener(this);
        addText.setOnClickListener(this);
        volumeMinus.setOnClickListener(this);
        volumeNormal.setOnClickListener(this);
        volumeAdd.setOnClickListener(this);
        topRightSave.setOnClickListener(this);
        registerEventBus(this);
        containerActivity = (ContainerActivity) getActivity();
        audioPlayer = new MediaPlayerWrapper(mContext, handler);
        AppConfig config = AppConfigHolder.defaultConfig;
        // Repeat playback defaults to on when no value has been stored yet.
        boolean isRepeat = (boolean) SPUtils.get("play_repeat", true);
        repeatSwitch.setChecked(isRepeat);
        FragmentActivity activity = getActivity();
        keyboardHelper = new ScreenContentHolder(activity);
        // The same listener object is removed in onDestroy; registration and removal must both use
        // keyboardHelper.articles.
        activity.findViewById(android.R.id.content).getViewTreeObserver()
                .addOnGlobalLayoutListener((GlobalLayoutHandler) keyboardHelper.articles);
        keyboardHelper.voiceTips = new ActionDispatcher3(this, 14);
        topTitleText.setText(getString(R.string.main_bot_tag_course));
        topRightSave.setVisibility(View.VISIBLE);
        topLeftClose.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.GONE);
        topLeftClose.setImageResource(R.drawable.icon_back_black);
        topBarLayout.setBackgroundColor(ContextCompat.getColor(mContext,
                R.color.color_app_root));
        // Moving focus to the title keeps the input field from starting out focused.
        topTitleText.setFocusable(true);
        topTitleText.setFocusableInTouchMode(true);
        topTitleText.requestFocus();
        // Opens on the voice tab; playing is still false at this point, so the setSpeaker call
        // inside does not reach togglePlay.
        selectVoiceTab(1);
        // Below API 23, both seek bars share one LayoutParams with negative 4dp side margins and a
        // 5dp bottom margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(-DisplayUtil.dip2px(mContext, 4f),
                    0, -DisplayUtil.dip2px(mContext, 4f),
                    DisplayUtil.dip2px(mContext, 5f));
            audioProgress.setLayoutParams(params);
            voiceSeekBar.setLayoutParams(params);
        }
        // 变声
        voiceSeekBar.setMax(10);
        audioProgress.setOnSeekBarChangeListener(new TextToAudioSeekListener(this));
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(1, this));
        inputEdit.addTextChangedListener(new MultiTextWatcher(this, 7));
        inputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter()});
        repeatSwitch.setOnCheckedChangeListener(new ActionDispatcher(this, 12));
        // When storage permission is already held, a background thread runs ClickReenableTask with
        // code 10; otherwise the flag stays false and play or save ask for permission until event
        // 62 arrives.
        if (PermissionHelper.isHasStoragePer(mContext)) {
            hasStoragePermission = true;
            Thread thread = new Thread(new ClickReenableTask(this, 10));
            thread.start();
        } else {
            hasStoragePermission = false;
        }
    }

    /**
     * Copies a classpath resource under /assets/peddling/ to destination in 1024-byte chunks until
     * read returns -1. Any exception, including a missing resource (getResourceAsStream gives
     * null), is printed and swallowed, so callers get no failure signal.
     */
    public static void copyAssetFile(TextToAudioFragment activity, String fileName, String destination) {

        try {
            String inputPath = "/assets/peddling/" + fileName;
            InputStream is = activity.getClass().getResourceAsStream(inputPath);
            FileOutputStream fos = null;
            fos = new FileOutputStream(new File(destination));
            byte[] buffer = new byte[1024];
            while (true) {
                int length = 0;
                length = is.read(buffer);
                if (length == -1) break;
                fos.write(buffer, 0, length);
            }
            fos.flush();
            is.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the SpeechSynthesizer at most once per fragment: if synthesizerHolder is already set
     * it does nothing. The listener gets the shared handler and the TTS temp dir, so synthesis
     * events and output flow back through handler. Steps run in order: setContext, listener,
     * credentials, auth, parameters, initTts. A failed auth skips the parameters and initTts, but
     * the holder is still stored in synthesizerHolder.
     */
    public static void initSynthesizer(TextToAudioFragment activity) {

        String destination = AudioPathUtils.getTtsTempDir();
        Handler handler = activity.handler;
        TtsSynthesisListener listener = new TtsSynthesisListener();
        listener.handler = handler;
        listener.outputDir = destination;
        HashMap<String, String> params = activity.buildSynthParams();
        TtsMode ttsMode = activity.ttsMode;
        if (activity.synthesizerHolder == null) {
            Context context = activity.mContext;
            AudioTaskHolder taskHolder = new AudioTaskHolder(13, false);
            // 释放之前初始化的合成引擎
            if (AudioTaskHolder.sFlag) {
                SpeechSynthesizer oldSynthesizer = (SpeechSynthesizer) taskHolder.payload;
                if (oldSynthesizer != null) {
                    oldSynthesizer.stop();
                    ((SpeechSynthesizer) taskHolder.payload).release();
                    taskHolder.payload = null;
                }
                AudioTaskHolder.sFlag = false;
            }
            taskHolder.holder = handler;
            // sFlag is static, so it marks a live engine across all holders; onDestroy resets it
            // to false.
            AudioTaskHolder.sFlag = true;
            taskHolder.sendLogMessage(1000, "初始化开始");
            boolean online = ttsMode.equals(TtsMode.ONLINE);
            SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
            taskHolder.payload = synthesizer;
            synthesizer.setContext(context);
            ((SpeechSynthesizer) taskHolder.payload).setSpeechSynthesizerListener(listener);
            ((SpeechSynthesizer) taskHolder.payload).setAppId("YOUR_APP_ID");
            ((SpeechSynthesizer) taskHolder.payload).setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            // Stays true when offline, so only the online auth check can block initialization.
            boolean authorized = true;
            if (online) {
                AuthInfo authInfo = ((SpeechSynthesizer) taskHolder.payload).auth(ttsMode);
                if (!authInfo.isSuccess()) {
                    taskHolder.sendLogMessage(1000, "鉴权失败 =" + authInfo.getTtsError().getDetailMessage());
                    authorized = false;
                } else {
                    taskHolder.sendLogMessage(1000, "验证通过，离线正式授权文件存在。");
                }
            }
            if (authorized) {
                // Parameters are applied before initTts so the engine starts with the current
                // voice settings.
                taskHolder.applySynthParams(params);
                // Zero is treated as success and is the only case that sends log code 1003; every
                // other outcome reports with code 1000.
                int initResult = ((SpeechSynthesizer) taskHolder.payload).initTts(ttsMode);
                if (initResult != 0) {
                    taskHolder.sendLogMessage(1000, "【error】initTts 初始化失败 + errorCode：" + initResult);
                } else {
                    taskHolder.sendLogMessage(1003, "合成引擎初始化成功");
                }
            }
            activity.synthesizerHolder = taskHolder;
        }
    }

    /**
     * Snapshot of the current voice settings plus fixed PCM encoding and rate. Each call builds a
     * new map, so a later change to a field takes effect only after another call and
     * applySynthParams.
     */
    public final HashMap<String, String> buildSynthParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, this.speaker);
        params.put(SpeechSynthesizer.PARAM_VOLUME, this.volume);
        params.put(SpeechSynthesizer.PARAM_SPEED, this.speed);
        params.put(SpeechSynthesizer.PARAM_PITCH, this.pitch);
        params.put(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_PCM);
        params.put(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM);
        return params;
    }

    /**
     * Greys every tab label and hides every underline and panel, then turns on only the parts for
     * the chosen tab and loads that tab's stored value into voiceSeekBar. Example: position 3
     * shows otherLayout and addTextLayout with the three pitch labels and sets the bar to
     * Integer.parseInt(pitch), 5 by default. A value outside 0–4 leaves everything hidden except
     * seekbarLayout.
     */
    public final void selectVoiceTab(int position) {
        voiceTab = position;
        peopleText.setTextColor(ContextCompat.getColor(mContext,
                R.color.color_font_94989E));
        speedText.setTextColor(ContextCompat.getColor(mContext,
                R.color.color_font_94989E));
        pitchText.setTextColor(ContextCompat.getColor(mContext,
                R.color.color_font_94989E));
        volumeText.setTextColor(ContextCompat.getColor(mContext,
                R.color.color_font_94989E));

        seekbarLayout.setVisibility(View.VISIBLE);
        peopleLine.setVisibility(View.INVISIBLE);
        speedLine.setVisibility(View.INVISIBLE);
        pitchLine.setVisibility(View.INVISIBLE);
        volumeLine.setVisibility(View.INVISIBLE);
        speakerSelectorLayout.setVisibility(View.GONE);
        otherLayout.setVisibility(View.GONE);
        addTextLayout.setVisibility(View.GONE);
        addLayout.setVisibility(View.GONE);
        switch (voiceTab) {
            case 0:
                seekbarLayout.setVisibility(View.GONE);
                break;
            case 1:
                // 人物音色
                peopleLine.setVisibility(View.VISIBLE);
                peopleText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                speakerSelectorLayout.setVisibility(View.VISIBLE);
                // Re-applying the current speaker refreshes which voice button is highlighted.
                setSpeaker(this.speaker);
                break;
            case 2:
                // 语速
                speedLine.setVisibility(View.VISIBLE);
                speedText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                otherLayout.setVisibility(View.VISIBLE);
                addTextLayout.setVisibility(View.VISIBLE);
                minusText.setText(getString(R.string.xml_speed_slow));
                currentText.setText(getString(R.string.xml_speed_normal));
                addText.setText(getString(R.string.xml_speed_fast));
                // parseInt needs a decimal integer string; every writer of speed, pitch and volume
                // in this class stores one.
                voiceSeekBar.setProgress(Integer.parseInt(speed));
                break;
            case 3:
                // 音调
                pitchLine.setVisibility(View.VISIBLE);
                pitchText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                otherLayout.setVisibility(View.VISIBLE);
                addTextLayout.setVisibility(View.VISIBLE);
                minusText.setText(getString(R.string.xml_voice_low));
                currentText.setText(getString(R.string.xml_speed_normal));
                addText.setText(getString(R.string.xml_voice_height));
                voiceSeekBar.setProgress(Integer.parseInt(pitch));
                break;
            case 4:
                // 音量
                volumeLine.setVisibility(View.VISIBLE);
                volumeText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                otherLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.VISIBLE);
                voiceSeekBar.setProgress(Integer.parseInt(volume));
                break;
        }
    }

    /**
     * Stores the voice id, greys all four buttons and then highlights the one matching the id; an
     * id other than "0", "1", "3" or "4" leaves none highlighted. If audio is playing it calls
     * togglePlay. Because onClick sets speakerChanged first, that call resynthesizes: tapping the
     * girl voice while playing goes speakerChanged=true, setSpeaker("0"), togglePlay, stopPlay,
     * startSynthesis.
     */
    public final void setSpeaker(String value) {
        this.speaker = value;
        manText.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_A0A0A0));
        girlText.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_A0A0A0));
        lovelinessText.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_A0A0A0));
        wuxiaText.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_A0A0A0));
        manText.setBackgroundResource(R.drawable.bg_shape_voice_nor);
        girlText.setBackgroundResource(R.drawable.bg_shape_voice_nor);
        lovelinessText.setBackgroundResource(R.drawable.bg_shape_voice_nor);
        wuxiaText.setBackgroundResource(R.drawable.bg_shape_voice_nor);
        if (playing) {
            togglePlay();
        }
        switch (speaker) {
            case "1":
                manText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                manText.setBackgroundResource(R.drawable.bg_shape_voice_sel);
                break;
            case "0":
                girlText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                girlText.setBackgroundResource(R.drawable.bg_shape_voice_sel);
                break;
            case "4":
                lovelinessText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                lovelinessText.setBackgroundResource(R.drawable.bg_shape_voice_sel);
                break;
            case "3":
                wuxiaText.setTextColor(ContextCompat.getColor(
                        mContext, R.color.color_bg_3ADBBA));
                wuxiaText.setBackgroundResource(R.drawable.bg_shape_voice_sel);
                break;
        }
    }

    /**
     * Parses the value, adds one, clamps it at 10, moves voiceSeekBar to the result and returns it
     * as a string for the caller to store. Example: "9" gives "10", and "10" stays "10". A
     * non-numeric value throws NumberFormatException.
     */
    public final String increaseValue(String value) {
        int number = Integer.parseInt(value);
        number++;
        if (number > 10) {
            number = 10;
        }
        voiceSeekBar.setProgress(number);
        return String.valueOf(number);
    }


    /**
     * Mirror of increaseValue with a floor of 0: "1" gives "0", and "0" stays "0".
     */
    public final String decreaseValue(String value) {
        int number = Integer.parseInt(value);
        number--;
        if (number < 0) {
            number = 0;
        }
        voiceSeekBar.setProgress(number);
        return String.valueOf(number);
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.t2a_minus_text:
                if (voiceTab == 2) {
                    speed = decreaseValue(speed);
                } else if (voiceTab == 3) {
                    pitch = decreaseValue(pitch);
                }
                break;
            // The normal button moves the bar to 5 in any tab, although only tabs 2 and 3 update a
            // stored value.
            case R.id.t2a_current_text:
                if (voiceTab == 2) {
                    speed = "5";
                } else if (voiceTab == 3) {
                    pitch = "5";
                }
                voiceSeekBar.setProgress(5);
                break;
            case R.id.t2a_add_text:
                if (voiceTab == 2) {
                    speed = increaseValue(speed);
                } else if (voiceTab == 3) {
                    pitch = increaseValue(pitch);
                }
                break;
            case R.id.volume_minus:
                volume = decreaseValue(volume);
                break;
            case R.id.volume_nor:
                volume = "5";
                voiceSeekBar.setProgress(5);
                break;
            case R.id.volume_add:
                volume = increaseValue(volume);
                break;
            case R.id.top_right_save:
                trySave();
                break;
            case R.id.top_left_close:
                LogUtil.e("\u8fd4\u56de\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                // Unsaved edits ask for confirmation before leaving. The dialog is built once and
                // reused, and its listener is replaced on every show.
                if (contentEdited) {
                    if (exitDialog == null) {
                        Activity activity = (Activity) this.mContext;
                        Reference<Activity> reference = new WeakReference<>(activity);
                        AskDialog dialog = new AskDialog();
                        dialog.title = getString(R.string.dialog_title_toast);
                        dialog.message = getString(R.string.dialog_text_audio_content);
                        dialog.cancelText = getString(R.string.file_save_button_cancel);
                        dialog.sureText = getString(R.string.file_save_button_save);
                        dialog.initDialog(reference.get());
                        exitDialog = dialog;
                    }
                    exitDialog.show();
                    exitDialog.listener = new ActionDispatcher2(this, 18);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.t2a_voice_people_layout:
                selectVoiceTab(1);
                // Each tab tap also reports an analytics event whose value combines login and VIP
                // state with the tab name.
                NetworkUtils.sendEventWithType(mContext,
                        "2021_main_dubbing", AppConfig.isUserLoggedIn() ? (AppConfigHolder.defaultConfig.isVip() ? "VIP_发声人" :  "普通用户_发声人")  : "未登录_发声人");
                break;
            case R.id.t2a_voice_speed_layout:
                selectVoiceTab(2);
                NetworkUtils.sendEventWithType(mContext,
                        "2021_main_dubbing", AppConfig.isUserLoggedIn() ? (AppConfigHolder.defaultConfig.isVip() ? "VIP_语速" :  "普通用户_语速")  : "未登录_语速");
                break;
            case R.id.t2a_voice_pitch_layout:
                selectVoiceTab(3);
                NetworkUtils.sendEventWithType(mContext,
                        "2021_main_dubbing", AppConfig.isUserLoggedIn() ? (AppConfigHolder.defaultConfig.isVip() ? "VIP_音调" :  "普通用户_音调")  : "未登录_音调");
                break;
            case R.id.t2a_voice_volume_layout:
                selectVoiceTab(4);
                NetworkUtils.sendEventWithType(mContext,
                        "2021_main_dubbing", AppConfig.isUserLoggedIn() ? (AppConfigHolder.defaultConfig.isVip() ? "VIP_音量" :  "普通用户_音量")  : "未登录_音量");
                break;
            case R.id.people_man_layout:
                // speakerChanged is set before setSpeaker, so if audio is playing, setSpeaker's
                // togglePlay call resynthesizes rather than restarting the old file.
                if (speaker != "1") {
                    speakerChanged = true;
                    setSpeaker("1");
                }
                break;
            case R.id.people_girl_layout:
                if (speaker != "0") {
                    speakerChanged = true;
                    setSpeaker("0");
                }
                break;
            case R.id.people_loveliness_layout:
                if (speaker != "4") {
                    speakerChanged = true;
                    setSpeaker("4");
                }
                break;
            case R.id.people_wuxia_layout:
                if (speaker != "3") {
                    speakerChanged = true;
                    setSpeaker("3");
                }
                break;
            case R.id.t2a_audio_play:
                togglePlay();
                break;
        }
    }

    /**
     * Save checks run in order: storage permission (else the permission screen), something to save
     * (a file or non-blank text), login (else a login prompt), then VIP (else the VIP dialog or a
     * praise-info query answered in onPraiseInfo). Only a logged-in VIP reaches the end, where
     * playback stops and either the save dialog opens for an existing file or synthesis starts.
     */
    public final void trySave() {
        if (!hasStoragePermission) {
            PermissionDialogActivity.start(mContext, getString(R.string.per_title_audio)
                    , getString(R.string.per_title_audio_toast), 3);
            return;
        }
        boolean isPathEmpty = AudioUtil.isNullOrEmpty(pcmPath);
        // A stored file is enough to save even when the text box is empty.
        if (isPathEmpty && AudioUtil.isNullOrEmpty(inputEdit.getText().toString().trim())) {
            ToastUtil.s(getString(R.string.toast_input_content));
            return;
        }
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        boolean isLogin = AppConfig.isUserLoggedIn();
        if (!isLogin) {
            if (vipDialog == null) {
                Activity activity = (Activity) this.mContext;
                Reference<Activity> reference = new WeakReference<>(activity);
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.dialog_save_must_login);
                dialog.sureText = getString(R.string.dialog_login);
                dialog.initDialog(reference.get());
                vipDialog = dialog;
            }
            vipDialog.show();
            vipDialog.listener = new MultiRoleCallback(this, 16);
            return;
        }
        boolean isVip = appConfig.isVip();
        if (!isVip) {
            String memberId = appConfig.getUserId();
            // A user id of "-1" skips the server query and shows the VIP dialog straight away.
            if (memberId.equals("-1")) {
                showVipDialog(0);
                return;
            }
            // The praise query carries member id, channel, a fixed target and the app version;
            // VipDialogPresenter answers through onPraiseInfo.
            HashMap<String, String> map = TextBuilderUtil.singletonMap("member_id", memberId);
            String channel = AppConfig.getChannel(mContext);
            map.put("channel", channel);
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((VipDialogPresenter) getPresenter()).queryPraiseInfo(map);
            return;
        }
        // 判断是否已有pcm文件，不存在先合成。
        pendingSave = true;
        stopPlay();
        if (AudioUtil.isNullOrEmpty(pcmPath)) {
            startSynthesis();
        } else {
            showSaveDialog();
        }
    }

    /**
     * Builds the save dialog once and reuses it. The MultiTypeHandler listener is attached before
     * show, so the callback is in place when the dialog appears. onDestroyView nulls the field, so
     * the next call builds a new dialog.
     */
    public final void showSaveDialog() {
        if (saveDialog == null) {
            FragmentActivity activity = getActivity();
            Reference<FragmentActivity> reference = new WeakReference<>(activity);
            AskDialog dialog = new AskDialog();
            dialog.title = getString(R.string.dialog_title_save);
            dialog.message = getString(R.string.dialog_save_peddling_content);
            dialog.cancelText = getString(R.string.dialog_save_peddling_left);
            dialog.sureText = getString(R.string.dialog_save_peddling_right);
            dialog.initDialog(reference.get());
            saveDialog = dialog;
        }
        saveDialog.listener = new MultiTypeHandler(this, 9);
        saveDialog.show();
    }

    /**
     * Reuses one VipPromptDialog: type 1 shows its experience text and any other value hides it.
     * onPraiseInfo passes the server's entry_open value; the other callers pass 0.
     */
    public final void showVipDialog(int type) {
        if (tipDialog == null) {
            FragmentActivity activity = getActivity();
            Reference<FragmentActivity> reference = new WeakReference<>(activity);
            VipPromptDialog dialog = new VipPromptDialog();
            dialog.initDialog(reference.get());
            tipDialog = dialog;
        }
        View experienceView = tipDialog.experienceText;
        if (type == 1) {
            experienceView.setVisibility(View.VISIBLE);
        } else {
            experienceView.setVisibility(View.GONE);
        }
        tipDialog.show();
    }

    /**
     * Copies the pcmPath file into getPeddlingDir()/groupName/ as a .wav named by
     * generateRecordName, then runs saveRecord on the same pcmPath and posts event 71. If the
     * folder is missing and cannot be created, it shows a toast and returns before copying.
     * pcmPath must be set, because new File(null) throws.
     */
    public final void exportToFolder(String groupName) {
        String childPath = AudioPathUtils.getPeddlingDir() + groupName + File.separator;
        File group = new File(childPath);
        if (!group.exists()) {
            if (!group.mkdirs()) {
                ToastUtil.s(getString(R.string.toast_file_create_fail));
                return;
            }
        }
        File pcm = new File(pcmPath);
        String newFileName = AppConfigHolder.defaultConfig.generateRecordName(System.currentTimeMillis());
        newFileName = childPath + newFileName + ".wav";
        File pcmTarget = new File(newFileName);
        FileTool.copyFile(pcm.getPath(), pcmTarget.getPath());
        saveRecord();
        MiscUtils3.postEvent(71, EventBus.getDefault());
    }

    /**
     * Moves the pcmPath file into the app files dir under a dot-prefixed name with .pcm swapped
     * for .wav, records it as an AudioBean, posts events 90 and 1, then deletes pcmPath and resets
     * the save state and text box.
     */
    public final void saveRecord() {
        // 转存为wav文件并写入本地数据库
        String pcmPath = this.pcmPath;
        File pcmFile = new File(pcmPath);
        // Example: a file named a.pcm becomes <appFilesDir>.a.wav. replace() swaps every ".pcm" in
        // the whole path, not only the suffix.
        String newFileName = AudioPathUtils.getAppFilesDir() + "." + pcmFile.getName();
        newFileName = newFileName.replace(".pcm", ".wav");
        File localFile = new File(newFileName);
        AudioPathUtils.moveFile(pcmFile, localFile);
        long timeLength = MediaPlayerWrapper.extractDuration(pcmPath);
        long duration = timeLength;
        // Durations under one second are stored as 1001 ms: 800 becomes 1001, while 1500 stays
        // 1500.
        if (timeLength < 1000) {
            duration = 1001;
        }
        // 数据库添加信息
        long timeMillis = System.currentTimeMillis();
        AppConfig singleton = AppConfigHolder.defaultConfig;
        String user = singleton.getUserId();
        AudioBean audioBean = new AudioBean();
        audioBean.setTitle(singleton.generateRecordName(timeMillis));
        audioBean.setType(FileUtil.getFileExtension(newFileName).toUpperCase());
        audioBean.setSize(String.valueOf(localFile.length()));
        audioBean.setUptime(String.valueOf(timeMillis));
        audioBean.setCalendar(String.valueOf(timeMillis));
        audioBean.setTime_length(String.valueOf(duration));
        audioBean.setFilePath(newFileName);
        audioBean.setUserId(user);
        audioBean.setHasEdit(true);
        LogUtil.e("音频信息：" + audioBean.toString());
        audioBean.save();
        EventMessage event90 = new EventMessage(90);
        EventBus.getDefault().post(event90);
        // The new title becomes the base for the next generated record name.
        singleton.setRecordNameBase(audioBean.getTitle());
        EventMessage message = new EventMessage(1);
        EventBus.getDefault().post(message);
        NetworkUtils.sendEvent("record_complete");
        ToastUtil.s(getString(R.string.toast_bean_save_suc));
        // pcmPath is emptied after deletion, so startPlay and onDestroy see no file.
        AudioPathUtils.deleteRecursively(this.pcmPath);
        this.pcmPath = "";
        pendingSave = false;
        contentEdited = false;
        if (inputEdit != null) {
            inputEdit.setText("");
        }
    }


    /**
     * Needs an engine from initSynthesizer and non-blank text; otherwise it shows a toast and
     * returns. It pushes the current settings into the engine right before synthesize, so each run
     * uses the latest speaker, speed, pitch and volume. Output goes to the TtsSynthesisListener
     * set up in initSynthesizer, and a nonzero result is only logged.
     */
    public final void startSynthesis() {
        if (synthesizerHolder == null) {
            ToastUtil.s(getString(R.string.toast_dubbing_fail));
            return;
        }
        String inputText = inputEdit.getText().toString().trim();
        if (AudioUtil.isNullOrEmpty(inputText)) {
            ToastUtil.s(getString(R.string.toast_input_content));
            return;
        }
        HashMap<String, String> synthParams = buildSynthParams();
        synthesizerHolder.applySynthParams(synthParams);
        // 开始合成，成功返回0
        int result = ((SpeechSynthesizer) synthesizerHolder.payload)
                .synthesize(inputText);
        if (result != 0) {
            LogUtil.e("error code :" + result + " method:synthesize, 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }


    /**
     * Play/stop entry point. It asks for storage permission first, cancels any pending save, and
     * resynthesizes when the voice has changed; otherwise it switches between stopPlay and
     * startPlay based on playing.
     */
    public final void togglePlay() {
        if (!hasStoragePermission) {
            PermissionDialogActivity.start(mContext, getString(R.string.per_title_audio)
                    , getString(R.string.per_title_audio_toast), 3);
            return;
        }
        pendingSave = false;
        if (speakerChanged) {
            stopPlay();
            startSynthesis();
            return;
        }
        if (playing) {
            stopPlay();
        } else {
            startPlay();
        }
    }

    /**
     * Acts only while playing and with the player and icon present, so a second call does nothing.
     * It pauses the player without releasing it, resets the icon, time label and progress bar to
     * zero, and tells playCallback that playback finished.
     */
    public final void stopPlay() {
        if (audioPlayer != null && playing && audioPlayIcon != null) {
            audioPlayer.pause();
            playing = false;
            audioPlayIcon.setImageResource(R.drawable.icon_t2a_play);
            audioTimeText.setText("00:00");
            audioProgress.setProgress(0);
            LogUtil.e("\u64ad\u653e\u97f3\u4e50\u6682\u505c\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
            if (playCallback != null) {
                playCallback.onPlayComplete();
            }
        }
    }

    /**
     * With no file it explains why: empty text asks for input, and text without a file gets a
     * different message. Otherwise it starts async preparation of pcmPath and sets playing
     * immediately, before preparation completes.
     */
    public final void startPlay() {
        // 播放
        if (AudioUtil.isNullOrEmpty(pcmPath)) {
            if (TextUtil.isEmpty(inputEdit.getText().toString().trim())) {
                ToastUtil.s(getString(R.string.toast_input_content));
            } else {
                ToastUtil.s(getString(R.string.toast_content_split_nopath));
            }
            return;
        }
        audioPlayer.prepareAsyncPlayback(pcmPath);
        playing = true;
        audioPlayIcon.setImageResource(R.drawable.icon_t2a_puase);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new VipDialogPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final void showToast(String msg) {
    }

    /**
     * Returns the base fragment's mContext; the four other static getters below return the same
     * object.
     */
    public static Context getFragmentContext(TextToAudioFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Presenter callback: shows the VIP dialog without the experience text.
     */
    @Override
    public final void onVipRequired() {
        showVipDialog(0);
    }

    /**
     * The message is ignored; the base class's loading dialog is shown instead.
     */
    @Override
    public final void showLoadingDialog(String msg) {
        showLoadDialog();
    }

    /**
     * Teardown order: stop event delivery and the layout listener; stop and release the engine and
     * clear the static sFlag so a later initSynthesizer starts fresh; release the player; delete
     * an unsaved file; drop queued handler messages; and finally clear the shared config's
     * phoneNumber before the base class runs.
     */
    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if (keyboardHelper != null) {
            ((Activity) keyboardHelper.poems).findViewById(android.R.id.content).getViewTreeObserver()
                    .removeOnGlobalLayoutListener((GlobalLayoutHandler) keyboardHelper.articles);
        }
        if (synthesizerHolder != null) {
            ((SpeechSynthesizer) synthesizerHolder.payload).stop();
            AudioTaskHolder holder = synthesizerHolder;
            SpeechSynthesizer synthesizer = (SpeechSynthesizer) holder.payload;
            if (synthesizer != null) {
                synthesizer.stop();
                ((SpeechSynthesizer) holder.payload).release();
                holder.payload = null;
            }
            AudioTaskHolder.sFlag = false;
            synthesizerHolder = null;
        }
        if (audioPlayer != null) {
            audioPlayer.pauseAndStopTimers();
            audioPlayer.release();
        }
        // A file still named in pcmPath was never saved, since saveRecord empties it, so it is
        // deleted here.
        if (!AudioUtil.isNullOrEmpty(pcmPath)) {
            FileUtil.deleteFile(new File(pcmPath));
            pcmPath = "";
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AppConfigHolder.defaultConfig.phoneNumber = "";
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (tipDialog != null) {
            tipDialog.release();
            tipDialog = null;
        }
        if (vipDialog != null) {
            vipDialog.release();
            vipDialog = null;
        }
        if (saveDialog != null) {
            saveDialog.release();
            saveDialog = null;
        }
        if (exitDialog != null) {
            exitDialog.release();
            exitDialog = null;
        }
    }

    public static Context getRecordContext(TextToAudioFragment fragment) {
        return fragment.mContext;
    }

    public static Context getPlayContext(TextToAudioFragment fragment) {
        return fragment.mContext;
    }

    public static Context getSaveContext(TextToAudioFragment fragment) {
        return fragment.mContext;
    }

    public static Context getDialogContext(TextToAudioFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Streams bound through this transformer end when the fragment pauses, not when it is
     * destroyed.
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    /**
     * Seek handler for the progress bar. With no file it shows a toast, reports completion to
     * playCallback and snaps the bar back to 0. With a file it seeks the player to position, sets
     * playing, swaps the icon and forwards the position to playCallback.
     */
    public final void playAt(int position) {
        if (AudioUtil.isNullOrEmpty(pcmPath)) {
            ToastUtil.s(getString(R.string.toast_must_click_play));
            if (playCallback != null) {
                playCallback.onPlayComplete();
            }
            audioProgress.setProgress(0);
        } else {
            audioPlayer.seekTo(position);
            playing = true;
            audioPlayIcon.setImageResource(R.drawable.icon_t2a_puase);
            if (playCallback != null) {
                playCallback.onPlayProgress(position);
            }
        }
    }

    /**
     * Runs on the main thread. Event 62 marks storage permission as granted and starts the same
     * ClickReenableTask thread that init uses; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        int eventType = event.getEventType();
        switch (eventType) {
            case 62:
                hasStoragePermission = true;
                Thread thread = new Thread(new ClickReenableTask(this, 10));
                thread.start();
            default:
        }
    }

    /**
     * Stores detail, tutorial and tip on the shared config, then shows the VIP dialog, with
     * entry_open deciding whether the experience text is visible.
     */
    @Override
    public final void onPraiseInfo(PraiseInfo info) {
        AppConfigHolder.defaultConfig
                .setPraiseDetail(info.getDetail(),
                        info.getTutorial(),
                        info.getTip());
        showVipDialog(info.getEntry_open());
    }

}
