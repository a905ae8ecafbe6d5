/*
 * Shows one audio record, plays it back, and requests, polls and displays its speech-to-text
 * conversion. initDatas binds the views and reads the AudioBean and routing extras from the launch
 * intent. It then either starts a new conversion when the bean's translate flag is "0", or loads
 * an existing result from a saved text file or from a server query. Each request goes through the
 * AudioToTextPresenter's model with a callback object built on the presenter, and
 * handleAudioTranslate reacts to the state the server returns. The shared flags isConverting,
 * isUploading and isPlaying gate copying, language selection, which loading dialog is used and the
 * play/pause toggle; onDestroy stops playback and clears both handlers.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.AudioTranslateBean;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.HashCodeUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.WordUtils;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.zyp.cardview.YcCardView;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.WordShareCallback;
import unnamed.SaveTextTask;
import unnamed.UploadProgressDialog;
import unnamed.MiscUtils;
import unnamed.AudioBaseView;
import unnamed.AudioToTextDialog;
import unnamed.DownloadRequest;
import unnamed.MessageDispatcher;
import unnamed.TextBuilderUtil;
import unnamed.ConvertCallback;
import unnamed.BottomDialog;
import unnamed.DownloadRunnable;
import unnamed.AudioToTextCallback;
import unnamed.AudioToTextObserver;
import unnamed.NetworkUtils;
import unnamed.TempTranslateCallback;
import unnamed.UploadCallback;
import unnamed.AskDialog;
import unnamed.AudioPathUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.RetrofitProvider;
import unnamed.AudioUtil;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.DialogCallback;
import unnamed.MediaPlayerWrapper;
import unnamed.ShowMessageRunnable;
import unnamed.AppVersionHolder;
import unnamed.AudioToTextUpdater;
import unnamed.MiscUtils3;
import unnamed.ResultHandlerCallback;
import unnamed.AudioToTextSeekBarListener;
import unnamed.AudioTask;

public class AudioToTextActivity extends MvpBaseActivity implements AudioBaseView, View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;
    public ImageView playButton;
    public SeekBar playProgress;
    public TextView playTime;
    public TextView totalTime;
    public TextView copyButton;
    public TextView contentText;
    public TextView languageText;
    public YcCardView resetLayout;
    public TextView failToast;
    public TextView resetText;
    public TextView taggingText;
    public ImageView resetLogo;
    public TextView checkoutWordButton;
    public TextView voiceTimeText;
    public DownloadRequest pendingTask;
    public String filePath;
    public MediaPlayerWrapper audioPlayer;
    /**
     * Set from the bean's time_length in initDatas and used both for the total-time label and as
     * the seek bar maximum, so progress values are in the same unit.
     */
    public long durationMillis;
    /**
     * Flipped to true as soon as playback is requested, before asynchronous preparation finishes,
     * so a second tap on the play button goes to stopPlayback.
     */
    public boolean isPlaying = false;
    /**
     * Decides which loading dialog showLoadingDialog and hideLoadingDialog use; uploadAudioFile
     * and startTranslation set it, requestTextConversion clears it.
     */
    public boolean isUploading = false;
    /**
     * Read from the launch intent with a default of 1; it becomes the language dialog's type and
     * is passed to putIntAndValue when a translation is posted.
     */
    public int homeComeType = 1;

    public AudioBean audioBean;
    public UploadProgressDialog uploadDialog;
    /**
     * Used as the starting progress each time the upload dialog is shown.
     */
    public static final int zeroConstant = 0;
    public DownloadRunnable extraHelper;
    /**
     * Chooses between the two wordings of the conversion tip dialog in showConvertTip and is
     * copied into that dialog's hasCoins.
     */
    public boolean isPayUser = false;
    public AudioToTextDialog convertTipDialog;

    public BottomDialog languageDialog;
    public AskDialog extraState;
    public String extraText;

    /**
     * "1" routes result lookups through the temp query and saved text files, enables the upload
     * progress dialog and allows local-only playback; any other value uses the regular query and
     * remote audio.
     */
    public String windowType = "1";
    public String extraLabel = "";
    public boolean extraFlag = false;
    /**
     * Defaults to -1 and is sent back in the failure event so the list screen can find the
     * affected row.
     */
    public int listPosition = -1;
    /**
     * Despite the name, it only guards the success analytics event for windows other than "1", so
     * that event is sent once per conversion; the reset button clears it.
     */
    public boolean hasCopiedResult = false;
    /**
     * Set true at startup and while the server reports state "3"; while true, the copy and
     * language buttons only show a "changing" toast.
     */
    public boolean isConverting = false;

    /**
     * Puts the four extras that initDatas reads back; the key strings here and there must stay
     * identical.
     */
    public static void launch(Context context, AudioBean audioBean, int homeComeType, int listPosition, String audioType) {
        Intent intent = new Intent(context, AudioToTextActivity.class);
        intent.putExtra("audio_bean", audioBean);
        intent.putExtra("home_come_type", homeComeType);
        intent.putExtra("window_type", audioType);
        intent.putExtra("list_position", listPosition);
        context.startActivity(intent);
    }

    /**
     * Messages are handled by a ResultHandlerCallback bound to this activity; the same handler is
     * given to the player and carries the delayed 1002 message and AudioToTextUpdater runnables
     * posted by handleAudioTranslate.
     */
    public final Handler pollHandler = new Handler(new ResultHandlerCallback(this));
    /**
     * Only cleared in onDestroy in this class; its messages are handled by a MessageDispatcher
     * with code 2.
     */
    public final Handler messageHandler = new Handler(new MessageDispatcher(this, 2));

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_audio_to_text;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AudioToTextPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Does nothing unless a player exists and is playing. The player is only paused, while the
     * button, time label and seek bar are set back to zero; it runs before a Word export and in
     * onDestroy.
     */
    public final void stopPlayback() {
        if (audioPlayer != null && isPlaying) {
            playButton.setImageResource(R.drawable.icon_a2t_play);
            playTime.setText(TimeUtils.toTime(0));
            playProgress.setProgress(0);
            audioPlayer.pause();

            isPlaying = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }
    }

    /**
     * Resets only the play UI and the isPlaying flag without touching the player; it skips
     * everything if any of the three views is still unbound.
     */
    public static void resetPlayerUi(AudioToTextActivity audioToTextActivity) {
        if (audioToTextActivity.playProgress != null && audioToTextActivity.playTime != null && audioToTextActivity.playButton != null) {
            audioToTextActivity.playProgress.setProgress(0);
            audioToTextActivity.playTime.setText(TimeUtils.toTime(0));
            audioToTextActivity.playButton.setImageResource(R.drawable.icon_a2t_play);
            audioToTextActivity.isPlaying = false;
        }
    }

    /**
     * Clearing isConverting re-enables copy and language selection; the message is shown with the
     * retryable flag set, and an analytics event records the upload failure.
     */
    public final void onUploadFailed(String text) {
        isConverting = false;
        showMessage(text, true);
        NetworkUtils.sendEventWithType(this, "audio_to_text", "音频转文字结果-上传文件失败");
    }

    /**
     * For windowType "1" the bean is stored locally with translate "0" and an empty result path,
     * so the next time this screen opens, initDatas sends a fresh conversion request instead of
     * reading a file.
     */
    public final void showTranslateFailure(String text) {
        showMessage(text, true);

        if (windowType.equals("1")) {
            audioBean.setTranslate("0");
            audioBean.setTranslateFilePath("");
            LitePalUtils.getInstance().saveLocalAudioToSQLite(audioBean, audioBean.getFilePath());
        }

        // Event type 61 carries the list position, window type, an empty result path and the
        // failure flag to any EventBus subscriber.
        EventMessage eventMessage = new EventMessage(61);
        eventMessage.setTranslatePosition(listPosition);
        eventMessage.setAudioType(windowType);
        eventMessage.setTranslateFilePath("");
        eventMessage.setTranFail(true);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        playButton = findViewById(R.id.a2t_play);
        playProgress = findViewById(R.id.a2t_play_progress);
        playTime = findViewById(R.id.a2t_play_time);
        totalTime = findViewById(R.id.a2t_total_time);
        copyButton = findViewById(R.id.a2t_copy);
        contentText = findViewById(R.id.a2t_content_input);
        languageText = findViewById(R.id.a2t_language);
        resetLayout = findViewById(R.id.a2t_reset_layout);
        failToast = findViewById(R.id.a2t_fail_toast);
        resetText = findViewById(R.id.a2t_reset);
        taggingText = findViewById(R.id.a2t_tagging);
        resetLogo = findViewById(R.id.a2t_reset_logo);
        checkoutWordButton = findViewById(R.id.a2t_checkout_word);
        voiceTimeText = findViewById(R.id.a2t_voice_time);

        // All six clickable views share onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        checkoutWordButton.setOnClickListener(this);
        languageText.setOnClickListener(this);
        resetText.setOnClickListener(this);

        this.audioBean = (AudioBean) getIntent().getSerializableExtra("audio_bean");
        this.homeComeType = getIntent().getIntExtra("home_come_type", 1);
        this.listPosition = getIntent().getIntExtra("list_position", -1);
        this.windowType = getIntent().getStringExtra("window_type");
        // With no bean nothing further is set up: no title, no player and no conversion request,
        // although the click listeners are already attached.
        if (audioBean == null)
            return;
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.audio_to_text));
        backButton.requestFocus();

        // The remaining voice time is shown only when a logged-in user is held in the app config.
        User user = AppConfigHolder.defaultConfig.getUser();
        if (user != null)
            voiceTimeText.setText(user.getVoice_time());

        audioPlayer = new MediaPlayerWrapper(this, pollHandler);
        filePath = audioBean.getFilePath();
        // time_length is parsed as a long number and is also cast to int for the seek bar maximum.
        durationMillis = Long.parseLong(audioBean.getTime_length());
        totalTime.setText(TimeUtils.toTime(durationMillis));
        playProgress.setMax((int) durationMillis);
        playProgress.setOnSeekBarChangeListener(new AudioToTextSeekBarListener(this));
        // Set before branching; only the local-file branch clears it right here, and the other
        // paths rely on the request callbacks or handleAudioTranslate to clear it.
        isConverting = true;
        // For example, translate "0" sends a new request; a non-"0" value with windowType "1" and
        // a saved path reads that file with no network call; windowType "1" with no path uses the
        // temp query; any other window uses the regular result query, and both queries show the
        // loading dialog.
        if (audioBean.getTranslate().equals("0")) {
            requestTextConversion();
        } else {
            if (windowType.equals("1")) {
                String translateFilePath = audioBean.getTranslateFilePath();
                if (TextUtil.isEmpty(translateFilePath)) {
                    queryTempTranslate(true);
                } else {
                    isConverting = false;
                    String readTxtFile = FileSaveUtils.readTxtFile(translateFilePath);
                    contentText.setText(readTxtFile);
                }
            } else {
                queryTranslateResult(true);
            }
        }
    }

    /**
     * Creates a Tempplay/ folder under the app files directory when needed and hands the bean, the
     * folder and its path with a trailing slash to an AudioTask with code 0.
     */
    public final void downloadToTemp(AudioBean audioBean) {
        File file = new File(AudioPathUtils.getAppFilesDir().concat("Tempplay/"));
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = file.getPath() + "/";
        new AudioTask(0, audioBean, this, file, path).execute();
    }

    @Override
    public final LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public final void showToast(String text) {

    }

    /**
     * Hashes the local audio file with MD5 and sends its metadata to the upload endpoint through
     * the presenter's model, with an UploadCallback that holds the presenter and the file path. If
     * hashing throws FileNotFoundException, the trace is printed and the upload still goes ahead
     * with the hash at its initial value.
     */
    public final void uploadAudioFile() {

        String md5HashCode = "";
        try {
            md5HashCode = HashCodeUtil.md5HashCode(audioBean.getFilePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Must be set before showLoadingDialog below so that, for windowType "1", the upload
        // progress dialog is chosen instead of the generic one.
        isUploading = true;

        HashMap<String, String> newStringMap = TextBuilderUtil.singletonMap("member_id", AppConfigHolder.defaultConfig.getUserId());
        newStringMap.put("audio_title", audioBean.getTitle());
        newStringMap.put("time_length", audioBean.getTime_length());
        newStringMap.put("type", audioBean.getType());
        newStringMap.put("size", audioBean.getSize());
        newStringMap.put("hash", md5HashCode);
        newStringMap.put("target", "a_lyds");
        newStringMap.put("current_version", AppVersionHolder.appVersion);
        AudioToTextPresenter presenter = (AudioToTextPresenter) getPresenter();
        String audioPath = audioBean.getFilePath();
        BaseModel model = presenter.converter;
        Context context = presenter.context;
        LifecycleTransformer lifecycle = ((AudioBaseView) presenter.getView()).bindLifecycle();
        UploadCallback uploadCallback = new UploadCallback(presenter, audioPath);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().uploadAudio(newStringMap), uploadCallback, lifecycle);
        showLoadingDialog("");
    }

    @Override
    public void onClick(View v) {
        // When allowClick reports true the click is ignored.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.a2t_play) {
            if (isPlaying) {
                stopPlayback();
            } else {
                // A local file path plays directly. Without one, windowType "1" has nothing to
                // fall back on and only shows a toast. Other windows either download AAC or
                // recordType "1" audio to the temp folder first, or stream the audio URL.
                String activityTitle = filePath;
                if (!AudioUtil.isNullOrEmpty(activityTitle)) {
                    audioPlayer.prepareAsyncPlayback(activityTitle);
                    playButton.setImageResource(R.drawable.icon_a2t_pause);
                    isPlaying = true;
                } else {
                    if (windowType.equals("1")) {
                        ToastUtil.showString(getString(R.string.toast_content_split_nopath));
                        return;
                    }

                    if ("AAC".equals(audioBean.getType()) || "1".equals(audioBean.getRecordType())) {
                        downloadToTemp(audioBean);
                    } else {
                        audioPlayer.prepareAsyncPlayback(audioBean.getAudioUrl());
                    }

                    playButton.setImageResource(R.drawable.icon_a2t_pause);
                    isPlaying = true;
                }
            }
        } else if (id == R.id.a2t_copy) {
            // The text is trimmed before checking; empty text or text over 512 characters is
            // rejected with a toast, and otherwise it goes to the clipboard under the label
            // "briretra".
            if (isConverting) {
                ToastUtil.showString(getString(R.string.toast_is_changing));
                return;
            }
            String copyText = contentText.getText().toString().trim();
            if (TextUtil.isEmpty(copyText)) {
                ToastUtil.showString(getString(R.string.toast_copy_fail_nocontent));
                return;
            }

            if (copyText.length() > 512) {
                ToastUtil.showString(getString(R.string.toast_copy_fail_too_long));
                return;
            }
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("briretra", copyText));
            ToastUtil.showString(getString(R.string.toast_copy_suc));
        } else if (id == R.id.a2t_checkout_word) {
            // Playback is stopped before the export whether or not storage permission is granted.
            stopPlayback();
            // 判断存储权限
            if (PermissionHelper.isHasStoragePer(this)) {
                String writeTextContent = contentText.getText().toString().trim();

                if (audioBean == null) {
                    ToastUtil.showString(getString(R.string.toast_file_share_fail_nopath));
                    return;
                }

                if (TextUtil.isEmpty(writeTextContent)) {
                    ToastUtil.showString(getString(R.string.toast_file_share_fail_nocontent));
                    return;
                } else {
                    ToastUtil.showString(getString(R.string.dialog_title_writting));
                }

                // For example, a title "Meeting" that lacks the app name becomes "<app
                // name>_Meeting"; if that is not a valid FAT file name, FileUtil rebuilds it
                // before WordUtils writes the document and reports to WordShareCallback.
                String fileName = audioBean.getTitle();
                if (!fileName.contains(getString(R.string.app_name))) {
                    fileName = getString(R.string.app_name) + "_" + fileName;
                }

                if (!FileUtil.isValidFatFilename(fileName)) {
                    LogUtil.e("名字不合法：" + fileName);
                    fileName = FileUtil.buildValidFatFilename(fileName);
                    MiscUtils3.logMessage("名字改为合法：", fileName);
                }

                WordUtils.writeDoc(writeTextContent, fileName, new WordShareCallback(this));
            } else {
                // Without storage permission a separate permission activity is started with
                // request code 3, and no document is written.
                PermissionDialogActivity.start(this, getString(R.string.per_title_storage), getString(R.string.per_title_storage_toast), 3);
            }
        } else if (id == R.id.a2t_language) {
            if (isConverting) {
                ToastUtil.showString(getString(R.string.toast_is_changing));
                return;
            }
            // The language dialog is created once and reused, but its type and a new
            // DialogCallback are set again on every tap, so a changed homeComeType takes effect.
            if (languageDialog == null) {
                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.initDialog(new WeakReference<Activity>(this).get());
                languageDialog = bottomDialog;
            }

            languageDialog.setDialogType(homeComeType);
            languageDialog.listener = new DialogCallback(this);
            languageDialog.showNullBackground();
        } else if (id == R.id.a2t_reset) {
            // Clearing the flag first lets the success event be sent again for the new conversion.
            hasCopiedResult = false;
            requestTextConversion();
        }
    }

    /**
     * Branches on the server's state string: "3" keeps polling, "4" shows and stores the result,
     * "5" runs the failure path, and any other value just displays whatever content came back
     * without saving or analytics.
     */
    public final void handleAudioTranslate(AudioTranslateBean audioTranslateBean) {
        String state = audioTranslateBean.getState();
        switch (state) {
            case "3":
                ToastUtil.showString(getString(R.string.toast_is_changing));
                // While state is "3", an AudioToTextUpdater with code 1 runs on the UI thread,
                // message 1002 is scheduled on pollHandler after 5000 ms, and isConverting stays
                // true.
                runOnUiThread(new AudioToTextUpdater(this, 1));
                if (pollHandler != null) {
                    pollHandler.sendEmptyMessageDelayed(1002, 5000);
                }
                isConverting = true;
                break;
            case "4":
                isConverting = false;
                String content = audioTranslateBean.getContent();
                // Empty content shows a "no words" message with the retryable flag off; the reset
                // layout stays visible and nothing is saved.
                if (TextUtil.isEmpty(content)) {
                    showMessage(getString(R.string.dialog_content_no_world), false);
                } else {
                    contentText.setText(content);

                    // windowType "1" saves the text through SaveTextTask as "音频转文字_" plus the
                    // audio id and sends the success event every time. Other windows send it only
                    // when the bean still has translate "0" and hasCopiedResult is false.
                    if (windowType.equals("1")) {
                        String fileName = "音频转文字_" + audioBean.getAudio_id();
                        SaveTextTask saveTextTask = new SaveTextTask(this, content, fileName);
                        saveTextTask.execute();
                        NetworkUtils.sendEventWithType(this, "audio_to_text", "音频转文字结果-成功");

                    } else {
                        if (!hasCopiedResult) {
                            if (audioBean.getTranslate().equals("0")) {
                                NetworkUtils.sendEventWithType(this, "audio_to_text", "音频转文字结果-成功");
                                hasCopiedResult = true;
                            }
                        }
                    }
                    resetLayout.setVisibility(View.GONE);
                }
                // Posted after 2000 ms even when the content was empty.
                pollHandler.postDelayed(new AudioToTextUpdater(this, 0), 2000);
                break;
            case "5":
                isConverting = false;
                showTranslateFailure(getString(R.string.dialog_content_distinguish_fail));
                break;
            default:
                isConverting = false;
                String resultText = audioTranslateBean.getContent();
                if (TextUtil.isEmpty(resultText)) {
                    showMessage(getString(R.string.dialog_content_no_world), false);
                } else {
                    contentText.setText(resultText);
                    resetLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds the tip dialog once and refreshes its callback, pay flag and texts on each call. The
     * time line uses the user's voice_time, or 0 when no user is held.
     */
    public final void showConvertTip(String audioType) {
        if (convertTipDialog == null) {
            AudioToTextDialog tipDialog = new AudioToTextDialog();
            tipDialog.hasCoins = false;
            tipDialog.initDialog(new WeakReference<Activity>(this).get());
            convertTipDialog = tipDialog;
        }
        AudioToTextDialog dialog = convertTipDialog;
        dialog.callback = new DialogCallback(this);
        dialog.hasCoins = isPayUser;
        User user = AppConfigHolder.defaultConfig.getUser();
        if (user != null) {
            dialog.timeText.setText(dialog.mContext.getString(R.string.audio_to_text_dialog_one, user.getVoice_time()));
        } else {
            dialog.timeText.setText(dialog.mContext.getString(R.string.audio_to_text_dialog_one, 0));
        }
        // Paying users get the dialog_two text with a cutoff label that depends on audioType: "1"
        // shows the start text and anything else the pay text.
        if (isPayUser) {
            dialog.contentLabel.setText(dialog.mContext.getResources().getString(R.string.audio_to_text_dialog_two));
            if (audioType.equals("1")) {
                dialog.cutoffLabel.setText(dialog.mContext.getResources().getString(R.string.audio_to_text_dialog_start));
            } else {
                dialog.cutoffLabel.setText(dialog.mContext.getResources().getString(R.string.audio_to_text_dialog_pay));
            }
        } else {
            String tipText = dialog.mContext.getResources().getString(R.string.audio_to_text_dialog_thr);
            String string = dialog.mContext.getString(R.string.audio_to_text_dialog_coin);
            SpannableString spannableString = new SpannableString(tipText);
            // Only the coin substring is colored. For example, with tip text "abc COIN def" and
            // coin "COIN", indexOf gives 4 and the span covers indices 4 to 8; if the substring is
            // missing, the plain text is shown.
            int indexOf = tipText.indexOf(string);
            if (indexOf >= 0) {
                int color = dialog.contentLabel.getResources().getColor(R.color.color_font_FF8F1E);
                spannableString.setSpan(new ForegroundColorSpan(color), indexOf, string.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.contentLabel.setText(spannableString);
            } else {
                dialog.contentLabel.setText(tipText);
            }
            dialog.cutoffLabel.setText(dialog.mContext.getResources().getString(R.string.audio_to_text_dialog_ex));
        }
        convertTipDialog.show();
    }

    @Override
    public final void onDestroy() {
        // Playback is paused before super.onDestroy. Both handlers are then emptied so the pending
        // 1002 message and the updater runnables cannot run against a destroyed activity.
        stopPlayback();
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void showLoadingDialog(String message) {
        // The upload progress dialog is used only while uploading in windowType "1". It is created
        // once, cannot be cancelled by an outside touch, and restarts at progress zero on every
        // show; all other cases use the base class dialog with the given message.
        if (isUploading && windowType.equals("1")) {
            if (uploadDialog == null) {
                UploadProgressDialog progressDialog = new UploadProgressDialog();
                progressDialog.message = getString(R.string.dialog_title_upload);
                progressDialog.initDialog(new WeakReference<Activity>(this).get());
                uploadDialog = progressDialog;
                progressDialog.setOutsideCancelable(false);
            }
            uploadDialog.listener = new DialogCallback(this);
            uploadDialog.setProgress(zeroConstant);
            uploadDialog.show();
        } else {
            showCustomDialog(message);
        }
    }

    @Override
    public final void hideLoadingDialog() {

        // Must test the same two flags as showLoadingDialog so that the dialog opened is the one
        // closed; isUploading therefore should not change between the two calls.
        if (isUploading && windowType.equals("1")) {
            if (uploadDialog != null) {
                uploadDialog.setProgress(100);
                uploadDialog.dismiss();
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * Posts to the UI thread so request callbacks can call it from any thread; the retryable flag
     * is passed through to ShowMessageRunnable with code 0.
     */
    public final void showMessage(String message, boolean retryable) {
        runOnUiThread(new ShowMessageRunnable(this, 0, message, retryable));
    }

    /**
     * Posts the conversion for the record's id with the window type, language and app version,
     * reporting to an AudioToTextCallback. Only non-"1" windows show a dialog here, and since
     * windowType is not "1" that is the generic dialog even though isUploading is true.
     */
    public final void startTranslation() {
        isUploading = true;
        HashMap<String, String> builder = TextBuilderUtil.singletonMap("member_id", AppConfigHolder.defaultConfig.getUserId());
        builder.put("type", windowType);
        builder.put("fileId", this.audioBean.getAudio_id());
        MiscUtils3.putIntAndValue("lang", "target", homeComeType, "a_lyds", builder);
        builder.put("current_version", AppVersionHolder.appVersion);
        AudioToTextPresenter presenter = (AudioToTextPresenter) getPresenter();
        BaseModel model = presenter.converter;
        Context context = presenter.context;
        LifecycleTransformer lifecycle = ((AudioBaseView) presenter.getView()).bindLifecycle();
        AudioToTextCallback translateCallback = new AudioToTextCallback(presenter);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().postAudioTranslate(builder), translateCallback, lifecycle);
        if (!windowType.equals("1")) {
            showLoadingDialog("");
        }
    }

    public final void requestTextConversion() {
        // Cleared first so the loading dialog shown below is the generic one.
        isUploading = false;
        String str1 = "";
        // The duration read from the file wins when it is positive; otherwise the stored
        // time_length is used.
        long fetchDuration = MediaPlayerWrapper.extractDuration(this.audioBean.getFilePath());
        if (fetchDuration > 0) {
            str1 = String.valueOf(fetchDuration);
        } else {
            str1 = this.audioBean.getTime_length();
        }
        boolean isNullOrEmptyString = TextUtil.isEmpty(str1);
        if (isNullOrEmptyString) {
            str1 = "-1";
        } else {
            // Milliseconds are rounded up to whole minutes. For example, 125000 ms gives 2 minutes
            // with 5000 ms left over, so 3 is sent, and 120000 ms gives exactly 2. An empty value
            // becomes "-1", which only shows a failure toast and sends nothing.
            long durationMs = Long.parseLong(str1);
            long longValue = durationMs / 60000;
            if (durationMs % 60000 != 0) {
                longValue = longValue + 1;
            }
            str1 = String.valueOf(longValue);
        }
        boolean equals = str1.equals("-1");
        if (equals) {
            ToastUtil.showString(getString(R.string.toast_audio_change_text_fail));
        } else {
            HashMap<String, String> hashMap = MiscUtils.newStringMap("member_id", AppConfigHolder.defaultConfig.getUserId(), "time_length", str1);
            hashMap.put("target", "a_lyds");
            hashMap.put("current_version", AppVersionHolder.appVersion);
            AudioToTextPresenter presenter = (AudioToTextPresenter) getPresenter();
            Context context = presenter.context;
            if (presenter.getView() != null) {
                ((AudioBaseView) presenter.getView()).showLoadingDialog(context.getString(R.string.dialog_title_nor_loading));
            }
            BaseModel model = presenter.converter;
            LifecycleTransformer lifecycle = ((AudioBaseView) presenter.getView()).bindLifecycle();
            ConvertCallback convertCallback = new ConvertCallback(presenter);
            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().requestTranslate(hashMap), convertCallback, lifecycle);
        }
    }

    /**
     * Repeats the same lookup as startup, with no loading dialog, choosing the temp or regular
     * query by windowType.
     */
    public final void refreshTranslateStatus() {
        if (windowType.equals("1")) {
            queryTempTranslate(false);
        } else {
            queryTranslateResult(false);
        }
    }

    /**
     * Looks up the result by window type and file id, reporting to an AudioToTextObserver; the
     * loading dialog is shown only when asked for.
     */
    public final void queryTranslateResult(boolean showLoading) {
        HashMap<String, String> newMap = new HashMap<>();
        newMap.put("type", windowType);
        newMap.put("fileId", audioBean.getAudio_id());
        newMap.put("target", "a_lyds");
        newMap.put("current_version", AppVersionHolder.appVersion);
        AudioToTextPresenter presenter = (AudioToTextPresenter) getPresenter();
        Context context = presenter.context;
        if (presenter.getView() != null && showLoading) {
            ((AudioBaseView) presenter.getView()).showLoadingDialog(context.getString(R.string.dialog_title_nor_loading));
        }
        BaseModel model = presenter.converter;
        LifecycleTransformer lifecycle = ((AudioBaseView) presenter.getView()).bindLifecycle();
        AudioToTextObserver translateObserver = new AudioToTextObserver(presenter);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().queryAudioTranslate(newMap), translateObserver, lifecycle);
    }

    /**
     * The audio id is sent as temp_id, and the reply goes to a TempTranslateCallback on the
     * presenter.
     */
    public final void queryTempTranslate(boolean showLoading) {
        HashMap<String, String> newMap = new HashMap<>();
        newMap.put("temp_id", audioBean.getAudio_id());
        newMap.put("target", "a_lyds");
        newMap.put("current_version", AppVersionHolder.appVersion);
        AudioToTextPresenter presenter = (AudioToTextPresenter) getPresenter();
        Context context = presenter.context;
        if (presenter.getView() != null && showLoading) {
            ((AudioBaseView) presenter.getView()).showLoadingDialog(context.getString(R.string.dialog_title_nor_loading));
        }
        BaseModel model = presenter.converter;
        LifecycleTransformer lifecycle = ((AudioBaseView) presenter.getView()).bindLifecycle();
        TempTranslateCallback tempCallback = new TempTranslateCallback(presenter);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().requestTempTranslate(newMap), tempCallback, lifecycle);
    }
}
