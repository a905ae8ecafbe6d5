/*
 * Lets the user pick one recording from a searchable list and hands it to the next screen, which
 * is chosen by the entry type read from the launch intent. Recordings come from the recent-audio
 * config for entry type 0, or from an AudioLoadTask built from the presenter for any other type.
 * allMusic and allAudio hold everything loaded, and filteredMusic holds what the search shows.
 * Typing, Enter and the next button act on those lists, with allAudioIndex mapping a shown row
 * back to its AudioBean. EventBus messages update translation state, reload the lists or close the
 * screen, and onDestroy unregisters, releases the player and dialogs, and clears pending handler
 * work.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.EditChoosePresenter;
import com.briretra.audiorecord.mvp.ui.adapter.ChooseAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.LocalAudioAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AudioEditUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.WrapContentLinearLayoutManager;
import com.briretra.audiorecord.widget.decoration.DividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher5;
import unnamed.ActionDispatcher6;
import unnamed.NativeAdSequence;
import unnamed.AppConfigHolder;
import unnamed.AudioLoadTask;
import unnamed.AudioUtil;
import unnamed.BottomDialog;
import unnamed.ChooseItemClickListener;
import unnamed.AskDialog;
import unnamed.EditChooseCallback;
import unnamed.EditChooseClickListener;
import unnamed.EditChooseView;
import unnamed.AudioPathUtils;
import unnamed.FilterAudioTask;
import unnamed.HandlerCallback;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.SeparationChoosePopWindow;
import unnamed.SwitchTaskRunnable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskDispatcher;
import unnamed.NetworkUtils;

/**
 * 音频编辑选择界面
 */
public class EditChooseActivity extends MvpBaseActivity<EditChooseView, EditChoosePresenter> implements
        EditChooseView, View.OnKeyListener, TextWatcher, View.OnClickListener {

    public ImageView topLeftView;
    public TextView topTitleText, nextView;
    public EditText searchView;

    public RecyclerView audioList, chooseList;
    public LocalAudioAdapter localAudioAdapter;
    public ChooseAdapter chooseAdapter;

    /**
     * filteredMusic is the list localAudioAdapter is built from, and filterAudio refills it in
     * place. A shown row index therefore points into filteredMusic, not into allMusic or allAudio.
     */
    public ArrayList<Music> allMusic, filteredMusic;
    /**
     * In loadLocalAudio this list receives every recent bean, while allMusic skips flac and m4a
     * files. The two lists can therefore differ in length and order, and allAudioIndex matches
     * them by path.
     */
    public ArrayList<AudioBean> allAudio;
    public ArrayList<Music> selectedItems;

    public MediaPlayerWrapper audioPlayer;
    public boolean isPlaying = false;
    /**
     * -1 means no row is playing and -1 means no row is chosen; the next button refuses a
     * selectedPosition of -1.
     */
    public int playingPosition = -1;
    public int selectedPosition = -1;

    public LoadStatusLayout loadStatusLayout;
    public RelativeLayout rootLayout;

    public AskDialog translateDialog, loginDialog;
    public BottomDialog a2tDialog;
    /**
     * Applied to a2tDialog each time handleTranslate shows it.
     */
    public int dialogType = 1;
    public FrameLayout adContainer;

    public NativeAdSequence loadTask;
    public int comeType;

    /**
     * Only this entry type loads from the recent-audio list. The launch default read in initDatas
     * is 1, so a start without the extra takes the presenter path.
     */
    public static final int defaultType = 0x0;

    /**
     * Messages go to HandlerCallback. The same handler is passed to the player and carries the
     * delayed SwitchTaskRunnable, and onDestroy clears all of them.
     */
    public final Handler handler = new Handler(new HandlerCallback(this));

    /**
     * comeType is stored under "home_come_type" and later picks both the load source and the
     * action of the next button.
     */
    public static void start(Context context, int comeType) {
        Intent intent = new Intent(context, EditChooseActivity.class);
        intent.putExtra("home_come_type", comeType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_choose;
    }

    @Override
    public void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        topTitleText = findViewById(R.id.top_title_text);
        searchView = findViewById(R.id.audio_search);
        audioList = findViewById(R.id.audio_list);
        chooseList = findViewById(R.id.audio_choose_list);
        nextView = findViewById(R.id.audio_next);
        loadStatusLayout = findViewById(R.id.audio_loading_layout);
        rootLayout = findViewById(R.id.choose_root_layout);
        adContainer = findViewById(R.id.choose_ad_container);

        topLeftView.setOnClickListener(this);
        nextView.setOnClickListener(this);

        registerEventBus(this);

        // A missing extra yields 1, not defaultType.
        comeType = getIntent().getIntExtra("home_come_type", 1);
        selectedItems = new ArrayList<>();
        filteredMusic = new ArrayList<>();
        allMusic = new ArrayList<>();
        allAudio = new ArrayList<>();

        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        topTitleText.setText(getString(R.string.audio_choose_title));
        // Focus is moved onto the title so the search field does not start focused.
        topTitleText.setFocusable(true);
        topTitleText.setFocusableInTouchMode(true);
        topTitleText.requestFocus();

        searchView.setOnKeyListener(this);
        searchView.addTextChangedListener(this);
        // The cast requires the list's item animator to be a SimpleItemAnimator. Turning off
        // change animations makes notifyItemChanged, which resetPlayingItem uses, redraw the row
        // in place.
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) audioList.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        audioList.addItemDecoration(new DividerItemDecoration());
        audioList.setLayoutManager(layoutManager);
        localAudioAdapter = new LocalAudioAdapter(filteredMusic);
        localAudioAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        audioList.setAdapter(localAudioAdapter);
        localAudioAdapter.setOnItemChildClickListener(new EditChooseClickListener(this));

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) chooseList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        WrapContentLinearLayoutManager obtainManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        chooseList.setLayoutManager(obtainManager);
        chooseAdapter = new ChooseAdapter(selectedItems);
        chooseAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        chooseList.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemClickListener(new ChooseItemClickListener(this));

        audioPlayer = new MediaPlayerWrapper(this, handler);

        // 判断列表加载类型
        if (PermissionHelper.isHasStoragePer(this)) {
            // With storage permission, type 0 reads the recent list synchronously on this thread.
            // Other types run AudioLoadTask with the presenter's model and context and an
            // EditChooseCallback on the presenter.
            if (comeType == defaultType) {
                loadLocalAudio();
            } else {
                EditChoosePresenter editChoosePresenter = getPresenter();
                new AudioLoadTask(editChoosePresenter.model, new EditChooseCallback(editChoosePresenter),
                        editChoosePresenter.context, 2).execute();
            }
        } else {
            // Without the permission nothing is loaded: the empty state is shown and the
            // permission screen is opened.
            loadStatusLayout.setNoDataToast(getString(R.string.toast_local_no_audio));
            loadStatusLayout.setLayoutStatus(1);
            PermissionDialogActivity.startWithSubCount(this,
                    getString(R.string.per_title_storage), getString(R.string.per_title_storage_toast),
                    getString(R.string.per_title_storage_content), 3);
        }

        // Runs once after 1000 ms unless onDestroy removes it first.
        handler.postDelayed(new SwitchTaskRunnable(this, 9), 1000);
    }

    /**
     * 首页功能列表进入
     * 加载本地音频列表
     */
    public void loadLocalAudio() {
        // This adds to allMusic, allAudio and the adapter; existing entries stay. It is called
        // again on event 62, after those lists were emptied.
        List<AudioBean> audioBeans = AppConfigHolder.defaultConfig.getRecentAudios();
        List<Music> musicList = new ArrayList<>();
        if (audioBeans != null && audioBeans.size() > 0) {
            for (int i = 0; i < audioBeans.size(); i++) {
                AudioBean audioBean = audioBeans.get(i);
                String filePath = audioBean.getFilePath();
                // The extension is lowercased before the test, so "A.FLAC" is skipped as well.
                String fileExtension = AudioPathUtils.getFileExtension(filePath).toLowerCase();
                if ("flac".equals(fileExtension) || "m4a".equals(fileExtension)) {
                    continue;
                }
                Music localMusic = new Music();
                localMusic.setAppAudio(true);
                localMusic.setPath(filePath);
                localMusic.setName(audioBean.getTitle());
                // getTime_length must hold a decimal integer within int range, because parseInt is
                // applied to it.
                localMusic.setDuration(Integer.parseInt(audioBean.getTime_length()));
                musicList.add(localMusic);
            }
        }
        allMusic.addAll(musicList);
        // Skipped beans still enter allAudio. For example, recents [a.mp3, b.flac, c.wav] give
        // allMusic [a, c] but allAudio [a, b, c].
        allAudio.addAll(audioBeans);

        if (localAudioAdapter != null) {
            // Only this call's new entries are passed to the adapter.
            localAudioAdapter.addData(musicList);
        }
        // The empty state depends on the whole of allMusic after the add, not just this batch.
        if (allMusic != null && allMusic.size() > 0) {
            if (loadStatusLayout != null) {
                loadStatusLayout.setVisibility(View.GONE);
            }
        } else {
            if (loadStatusLayout != null) {
                loadStatusLayout.setNoDataToast(getString(R.string.toast_local_no_audio));
                loadStatusLayout.setLayoutStatus(1);
            }
        }
    }

    /**
     * 音频管理的入口处理不同的点击地方
     */
    public void handleTranslate(AudioBean audio) {
        // 判断是否登录
        if (AppConfig.isUserLoggedIn()) {
            LogUtil.e("路径：" + audio.getFilePath());
            // 判断有没有转过译文
            if (audio.getTranslate().equals("0")) {
                // The bottom dialog is built once and reused. Its type and listener are set on
                // every call, so the listener always acts on the latest recording.
                if (a2tDialog == null) {
                    WeakReference<Activity> reference = new WeakReference<>(this);
                    BottomDialog audioToTextDialog = new BottomDialog();
                    audioToTextDialog.initDialog(reference.get());
                    a2tDialog = audioToTextDialog;
                }
                a2tDialog.setDialogType(dialogType);
                a2tDialog.listener = new ActionDispatcher6(5, this, audio);
                a2tDialog.showNullBackground();
            } else {
                // 跳转到文本查看界面
                AudioToTextActivity.launch(this, audio, 1, selectedPosition, "1");
                NetworkUtils.sendEventWithType(this, "audio_to_text", "音频管理-音频列表-入口");
            }
        } else {
            // The login prompt is built once; later calls only show it again and set a fresh
            // listener.
            if (loginDialog == null) {
                WeakReference<Activity> reference = new WeakReference<>(this);
                AskDialog askDialog = new AskDialog();
                askDialog.title = getString(R.string.dialog_title_toast);
                askDialog.message = getString(R.string.dialog_content_change_login);
                askDialog.sureText = getString(R.string.dialog_login);
                askDialog.initDialog(reference.get());
                loginDialog = askDialog;
            }
            loginDialog.show();
            loginDialog.listener = new ActionDispatcher5(this, 18);
        }
    }

    // 过滤音频文件
    public void filterAudio(String keyword) {
        // Does nothing while nothing is loaded. Playback is stopped before the list changes
        // because row positions are about to shift.
        if (allMusic != null && allMusic.size() != 0) {
            if (isPlaying) {
                resetPlayingItem();
            }
            pausePlayer();

            String keyWord = keyword;
            // An empty keyword restores the full list synchronously, and any other keyword goes to
            // FilterAudioTask. afterTextChanged passes untrimmed text while onKey trims, so typing
            // "  " starts a filter task but pressing Enter on it restores everything.
            if (keyWord.length() == 0) {
                filteredMusic.clear();
                filteredMusic.addAll(allMusic);
                if (filteredMusic != null && filteredMusic.size() > 0) {
                    localAudioAdapter.searchKeyword = "";
                    localAudioAdapter.notifyDataSetChanged();
                    if (loadStatusLayout != null) {
                        loadStatusLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (loadStatusLayout != null) {
                        loadStatusLayout.setNoDataToast(getString(R.string.toast_search_no_audio));
                        loadStatusLayout.setLayoutStatus(1);
                    }
                }
            } else {
                FilterAudioTask audioTask = new FilterAudioTask(this, keyWord);
                audioTask.execute();
            }
        }
    }

    /**
     * Static and given the activity explicitly. The button is highlighted while selectedItems is
     * non-empty and greyed otherwise.
     */
    public static void updateNextButton(EditChooseActivity activity) {
        if (activity.selectedItems != null && activity.selectedItems.size() > 0) {
            activity.nextView.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            activity.nextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_bg_3ADBBA));
        } else {
            activity.nextView.setTextColor(ContextCompat.getColor(activity, R.color.color_font_C1C1C1));
            activity.nextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_bg_F2F2F2));
        }
    }

    public void resetPlayingItem() {
        // The bounds test guards against a shown list that has become shorter than the row that
        // was playing. playingPosition itself is left unchanged.
        if ((playingPosition != -1) && filteredMusic.size() > playingPosition) {
            Music music = filteredMusic.get(playingPosition);
            music.setPlayProgress(0);
            filteredMusic.get(playingPosition).setPlaying(false);
            localAudioAdapter.notifyItemChanged(playingPosition);
        }
    }

    public void pausePlayer() {
        // Acts only while isPlaying, so a second call does nothing.
        if (audioPlayer != null && isPlaying) {
            audioPlayer.pause();
            isPlaying = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }
    }

    @Override
    public EditChoosePresenter createPresenter() {
        return new EditChoosePresenter(this);
    }

    @Override
    public EditChooseView createView() {
        return this;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoadingDialog(String msg) {
        loadStatusLayout.setLoadingToast(msg);
        loadStatusLayout.setLayoutStatus(3);
    }

    @Override
    public void hideLoadingDialog() {
        // Hides the whole status layout, not just its loading state.
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to the key release, so one Enter press filters once; returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // 先收起键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            filterAudio(searchView.getText().toString().trim());
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyWord = s.toString();
        filterAudio(keyWord);
    }

    @Override
    public void onClick(View view) {
        // When MiscUtils3.allowClick returns true, the click is ignored.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.audio_next) {
            // 去下一步
            if (allAudio == null || allAudio.size() == 0 || selectedPosition >= allAudio.size()) {
                ToastUtil.showString(getString(R.string.toast_audio_file_error));
                return;
            }
            if (selectedPosition == -1) {
                ToastUtil.showString(getString(R.string.toast_choose_edit_audio));
                return;
            }
            pausePlayer();
            // selectedPosition counts rows of the shown list, so it is mapped to allAudio before
            // lookup. Playback is paused before leaving.
            AudioBean audio = allAudio.get(allAudioIndex(selectedPosition));
            // Only the default branch finishes this screen; the other listed types leave it open
            // underneath.
            switch (comeType) {
                case 0:
                    // 入口标示
                    if (audio.getType().toLowerCase().equals("aac")) {
                        // 判断有没有转过译文
                        if (audio.getTranslate().equals("0")) {
                            if (translateDialog == null) {
                                WeakReference<Activity> weakReference = new WeakReference<>(this);
                                AskDialog translateConfirmDialog = new AskDialog();
                                translateConfirmDialog.title = getString(R.string.dialog_title_toast);
                                translateConfirmDialog.message = getString(R.string.dialog_a2t_content);
                                translateConfirmDialog.cancelText = getString(R.string.dialog_a2t_left);
                                translateConfirmDialog.sureText = getString(R.string.dialog_a2t_right);
                                translateConfirmDialog.initDialog(weakReference.get());
                                translateDialog = translateConfirmDialog;
                            }
                            translateDialog.show();
                            translateDialog.listener = new TaskDispatcher(7, this, audio);
                        } else {
                            // 已转译文 跳转到文本查看界面
                            AudioToTextActivity.launch(this, audio, 1, selectedPosition, "1");
                            NetworkUtils.sendEventWithType(this, "audio_to_text", "音频管理-音频列表-入口");
                        }
                    } else {
                        handleTranslate(audio);
                    }
                    break;
                default:
                    AudioUtil.startAudioEditor(this, audio, selectedPosition, comeType);
                    finish();
                    break;
                case 18:
                    // Only lengths strictly between 3000 and 600000 open the separation window, so
                    // exactly 3000 is refused.
                    long duration = Long.parseLong(audio.getTime_length());
                    if (duration > 3000 && duration < 600000) {
                        SeparationChoosePopWindow popWindow = new SeparationChoosePopWindow();
                        popWindow.audio = audio;
                        popWindow.initPopWindow(this);
                        popWindow.showBottom(rootLayout);
                    } else {
                        ToastUtil.showString(getString(R.string.toast_separation_durtion_fail));
                    }
                    break;
                case 21:
                    // A length of 1999 is refused and 2000 is accepted.
                    if (Long.parseLong(audio.getTime_length()) < 2000) {
                        ToastUtil.showString(getString(R.string.toast_fade_must_2s));
                    } else {
                        Intent intent = new Intent(this, MainEditActivity.class);
                        intent.putExtra("audio_bean", audio);
                        intent.putExtra("audio_state", comeType);
                        startActivity(intent);
                    }
                    break;
                case 16:
                    // The volume and denoise entries open with no length or bitrate check.
                    Intent volumeIntent = new Intent(this, VolumeActivity.class);
                    volumeIntent.putExtra("audio_bean", audio);
                    startActivity(volumeIntent);
                    break;
                case 15:
                    Intent denoiseIntent = new Intent(this, DenoiseActivity.class);
                    denoiseIntent.putExtra("audio_bean", audio);
                    startActivity(denoiseIntent);
                    break;
                case 22:
                    // Bitrates at or below 64000 are refused, so exactly 64000 gets the toast.
                    if (AudioEditUtil.getAudioBitRate(audio) <= 64000) {
                        ToastUtil.showString(getString(R.string.toast_audio_compress_no));
                    } else {
                        Intent intent = new Intent(this, MainEditActivity.class);
                        intent.putExtra("audio_bean", audio);
                        intent.putExtra("audio_state", comeType);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Event types not listed here are ignored.
        switch (message.getEventType()) {
            case 61:
                // 处理音频文件转文本
                LogUtil.e("语音转文字，EditChooseActivity");
                String audioType = message.getAudioType();
                int transPosition = message.getTranslatePosition();
                String transFilePath = message.getTranslateFilePath();
                if (audioType.equals("1")) {
                    if (transPosition != -1) {
                        // The position in the message counts rows of the shown list, so both lists
                        // are bounds-checked before it is mapped into allAudio.
                        if (filteredMusic.size() > transPosition && allAudio.size() > transPosition) {
                            transPosition = allAudioIndex(transPosition);
                            String transId = message.getAudioTempId();
                            boolean translateFail = message.isTranFail();
                            // On failure the recording goes back to "0", so handleTranslate and
                            // the next button offer translation again. On success it is set to "4"
                            // with the returned id. The file path is stored in both cases.
                            if (translateFail) {
                                allAudio.get(transPosition).setTranslate("0");
                                allAudio.get(transPosition).setAudio_id("-1");
                            } else {
                                allAudio.get(transPosition).setTranslate("4");
                                allAudio.get(transPosition).setAudio_id(transId);
                            }
                            allAudio.get(transPosition).setTranslateFilePath(transFilePath);
                        }
                    }
                }
                break;
            case 62:
                // The reload replaces what is listed: the lists are emptied first, as the loads
                // append to them in the same way as initDatas.
                allMusic.clear();
                allAudio.clear();
                filteredMusic.clear();
                // Notifying right after clearing keeps stale rows off screen while the
                // asynchronous reload runs.
                localAudioAdapter.notifyDataSetChanged();
                if (comeType == defaultType) {
                    // 首页列表加载
                    loadLocalAudio();
                } else {
                    // 其他入口重新加载音频列表
                    EditChoosePresenter editChoosePresenter = getPresenter();
                    new AudioLoadTask(editChoosePresenter.model, new EditChooseCallback(editChoosePresenter),
                            editChoosePresenter.context, 2).execute();
                }
                break;
            case 87:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further events from arriving during teardown.
        unregisterEventBus(this);
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (translateDialog != null) {
            translateDialog.release();
            translateDialog = null;
        }
        if (a2tDialog != null) {
            a2tDialog.release();
            a2tDialog = null;
        }
        if (loginDialog != null) {
            loginDialog.release();
            loginDialog = null;
        }

        if (loadTask != null) {
            loadTask.release();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // SwitchTaskRunnable.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /** allAudio's index of the shown (filtered) row's recording, found by path; the position itself when none matches. */
    private int allAudioIndex(int shownPosition) {
        // The first path match wins. For example, shown row 0 with path "/b.wav" and allAudio
        // [/a.flac, /b.wav] returns 1.
        String path = filteredMusic.get(shownPosition).getPath();
        for (int i = 0; i < allAudio.size(); i++) {
            if (allAudio.get(i).getFilePath().equals(path)) {
                return i;
            }
        }
        return shownPosition;
    }
}
