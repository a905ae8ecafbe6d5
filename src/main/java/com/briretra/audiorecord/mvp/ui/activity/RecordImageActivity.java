/*
 * A landscape screen that shows a list of images in a pager with a thumbnail strip, offers the
 * user's favorite audio tracks as background music, and drives the start, continue, complete and
 * restart recording controls. initDatas reads the image list and the selected path from the
 * intent, marks one image as clicked, and wires the pager, thumbnail and music grid adapters.
 * Button clicks start recording or post EventBus events, and events received on the main thread
 * switch the controls between recording, paused and start states. The music helpers share
 * musicItems, selectedMusicIndex and isMusicPlaying, and each checks them before touching the
 * player.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.adapter.ImageAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.ImageThumbAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.RecordMusicAdapter;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher2;
import unnamed.ActionDispatcher3;
import unnamed.AnimUpdateListener;
import unnamed.AppConfigHolder;
import unnamed.AudioUtil;
import unnamed.AskDialog;
import unnamed.CountDownDialog;
import unnamed.DefaultOptionsHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageCallback;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.PageChangeListener;
import unnamed.RecordImageItemClickListener;
import unnamed.RecordManager;
import unnamed.SwitchTaskRunnable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThumbItemClickListener;
import unnamed.VolumeChangeListener;

/**
 * 初始化、点击、选择音乐添加
 */
public class RecordImageActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {

    public ImageView backButton;
    public ViewPager imagePager;
    public LinearLayout topLayout;
    public RecyclerView imageList;
    public FrameLayout musicLayout;
    public TextView editButton;
    public LinearLayout musicAddLayout;
    //操作区域
    public TextView startRecordText, completeRecordText, restartRecordText, tipsTime;

    public RecyclerView musicList;
    public ImageView musicLine; //操作分割线
    public SeekBar volumeSeekBar;
    public RecordMusicAdapter musicAdapter;
    /**
     * Flipped by the music_add_layout click before the panel animation runs, so it holds the state
     * the panel is moving toward.
     */
    public boolean isMusicListOpen = false;
    public boolean isAutoScroll = true;
    // Title and thumbnail bars shown (a tap on the image toggles them).
    public boolean actionBarVisible = true;
    /**
     * Created on the first startRecording call and reused after that.
     */
    public CountDownDialog recordDialog;
    /**
     * Index 0 always holds the "add music" placeholder and the favorite audios follow it, so
     * selectedMusicIndex counts the placeholder too.
     */
    public ArrayList musicItems;

    public String videoPath;
    /**
     * Position of the image whose path equals videoPath; it stays 0 when nothing matches.
     */
    public int currentImageIndex;
    public List<ImageInfo> imageInfos;
    public ImageThumbAdapter thumbAdapter;
    public ImageAdapter imageAdapter;
    public MediaPlayerWrapper musicPlayer;
    /**
     * Set by playMusic and by event 10, and cleared only by pauseMusic, which does nothing while
     * this is false.
     */
    public boolean isMusicPlaying = false;
    /**
     * Multiplied by the item's stored progress fraction to get the seek position when playback
     * resumes.
     */
    public int musicDuration;
    /**
     * -1 means no track is chosen; every music helper checks this value and the list bounds before
     * indexing musicItems.
     */
    public int selectedMusicIndex = -1;
    /**
     * Built when event 88 first arrives, shown again on later ones, and released in onDestroy.
     */
    public AskDialog bluetoothDialog;
    public static final int DEFAULT_STATE = 0x0000;
    /**
     * Passed to the media player wrapper and also used to delay the restart task by one second.
     */
    public final Handler handler = new Handler(new MessageCallback(this));

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_tips_image;
    }

    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.image_back);
        imagePager = findViewById(R.id.show_image);
        topLayout = findViewById(R.id.image_top_layout);
        imageList = findViewById(R.id.image_list);
        musicLayout = findViewById(R.id.music_layout);
        editButton = findViewById(R.id.image_edit);
        musicAddLayout = findViewById(R.id.music_add_layout);
        startRecordText = findViewById(R.id.image_start_record);
        completeRecordText = findViewById(R.id.image_complete_record);
        restartRecordText = findViewById(R.id.image_restart_record);
        tipsTime = findViewById(R.id.tips_time);
        musicList = findViewById(R.id.music_list);
        musicLine = findViewById(R.id.music_line);
        volumeSeekBar = findViewById(R.id.music_volume_bar);

        // The views must be looked up first, because these listener calls dereference them.
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        musicAddLayout.setOnClickListener(this);
        startRecordText.setOnClickListener(this);
        completeRecordText.setOnClickListener(this);
        restartRecordText.setOnClickListener(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Unregistered in onDestroy; until then onMessageEvent receives the posted EventMessages.
        registerEventBus(this);
        // The caller must supply the "act_content" list, because the loop below dereferences it.
        imageInfos = (List) getIntent().getSerializableExtra("act_content");
        videoPath = getIntent().getStringExtra("video_path");

        // Clears every clicked flag so that the selection below leaves exactly one image
        // highlighted.
        for (ImageInfo imageInfo : imageInfos) {
            imageInfo.setClicked(false);
        }

        // With an empty list nothing is marked and currentImageIndex stays 0.
        if (imageInfos.size() > 0) {
            // With no video_path the first image is chosen, and its path becomes videoPath for the
            // edit screen.
            if (TextUtil.isEmpty(videoPath)) {
                imageInfos.get(0).setClicked(true);
                videoPath = imageInfos.get(0).getPath();
            } else {
                // Example: with paths [a, b, c] and videoPath b, the loop stops with
                // currentImageIndex 1. With no match the index keeps its default of 0, so the
                // first image is marked.
                for (ImageInfo imageInfo : imageInfos) {
                    if (imageInfo.getPath().equals(videoPath)) {
                        currentImageIndex = imageInfos.indexOf(imageInfo);
                        break;
                    }
                }
                if (currentImageIndex < imageInfos.size()) {
                    ImageInfo imageInfo = imageInfos.get(currentImageIndex);
                    imageInfo.setClicked(true);
                }
            }
        }

        volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener());
        musicPlayer = new MediaPlayerWrapper(this, handler);
        // The player starts at volume 0.3 before any track is chosen.
        musicPlayer.setVolume(0.3f);

        imageAdapter = new ImageAdapter();
        imageAdapter.activity = this;
        imageAdapter.images = imageInfos;
        imagePager.setAdapter(imageAdapter);
        // The page limit equals the image count, so every page stays instantiated.
        imagePager.setOffscreenPageLimit(imageInfos.size());
        // Passing false jumps straight to the selected image without a scroll animation.
        imagePager.setCurrentItem(currentImageIndex, false);
        imagePager.addOnPageChangeListener(new PageChangeListener(this));
        imageAdapter.listener = new MultiRoleCallback(this, 10);

        //缩略图
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(layoutManager);
        thumbAdapter = new ImageThumbAdapter(R.layout.item_image_thumb, imageInfos);
        imageList.setAdapter(thumbAdapter);
        thumbAdapter.setOnItemClickListener(new ThumbItemClickListener(this));

        //音乐
        List favoriteAudios = AppConfigHolder.defaultConfig.getFavoriteAudios();
        musicItems = new ArrayList();
        if (favoriteAudios.size() > 0) {
            musicItems.addAll(favoriteAudios);
        }
        // The placeholder has an empty path, so choosing it cannot go through playMusic's path
        // check.
        musicItems.add(0, new MusicItem(getString(R.string.other_bean_music_add), "", 0));
        // Four columns, with 5 dp and 10 dp spacing given to EvenItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        musicList.setLayoutManager(gridLayoutManager);
        int dip5px = DisplayUtil.dip2px(this, 5);
        musicList.addItemDecoration(new EvenItemDecoration(dip5px, dip5px * 2));
        musicAdapter = new RecordMusicAdapter(musicItems);
        musicList.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(new RecordImageItemClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for request code 1002 with RESULT_OK. It rebuilds musicItems in the same order
        // as initDatas, with the placeholder first and the favorites after it.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            List favoriteAudios = AppConfigHolder.defaultConfig.getFavoriteAudios();
            musicItems.clear();
            if (favoriteAudios != null && favoriteAudios.size() > 0) {
                musicItems.addAll(favoriteAudios);
            }
            musicItems.add(0, new MusicItem(getString(R.string.other_bean_music_add), "", 0));
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that MiscUtils3.isFastClick rejects are dropped.
        if (!MiscUtils3.isFastClick(v)) {
            int viewId = v.getId();
            if (viewId == R.id.image_back) {
                finish();
            } else if (viewId == R.id.image_edit) {
                // Sends the current list and path under the same extra keys this screen reads in
                // initDatas.
                Intent intent = new Intent(this, ImageChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("act_content", (Serializable) imageInfos);
                bundle.putString("video_path", videoPath);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (viewId == R.id.music_add_layout) {
                // The panel moves over one third of the screen width. Example: on a 1920 px wide
                // screen, opening animates 0 to 640 and closing animates 640 to 0.
                int screenWidth = DisplayUtil.getScreenWidth(this);
                int from = screenWidth / 3;
                int to = 0;
                if (isMusicListOpen) {
                    isMusicListOpen = false;
                } else {
                    isMusicListOpen = true;
                    to = from;
                    from = 0;
                }
                ValueAnimator animator = ValueAnimator.ofInt(from, to);
                animator.setDuration(200);
                animator.start();
                animator.addUpdateListener(new AnimUpdateListener(this, 7));
            } else if (viewId == R.id.image_start_record) {
                // A record state of 2 starts a fresh recording through startRecording; any other
                // state posts event 8 instead.
                if (RecordManager.recordState == 2) {
                    startRecording();
                } else {
                    MiscUtils3.postEvent(8, EventBus.getDefault());
                }
            } else if (viewId == R.id.image_complete_record) {
                // Completing stops through the default options, then rewinds the chosen track's
                // progress and pauses the music.
                DefaultOptionsHolder.defaultOptions.stopAndReset();
                resetMusicProgress();
                pauseMusic();
            } else if (viewId == R.id.image_restart_record) {
                // Posts event 7, shows a loading dialog and runs the task on the handler after
                // 1000 ms.
                MiscUtils3.postEvent(7, EventBus.getDefault());
                showCustomDialog(getString(R.string.dialog_loading));
                SwitchTaskRunnable task = new SwitchTaskRunnable(this, 20);
                handler.postDelayed(task, 1000);
            }
        }
    }

    /**
     * The checks run in a fixed order: first the Bluetooth source's two permissions, then the
     * general record permission, then on Android 10 and later a media projection for sources 1002
     * and 1003. Each failing check opens its own permission screen and returns, and the countdown
     * dialog is shown only when all of them pass.
     */
    public final void startRecording() {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        int recordSourceId = appConfig.recordSourceId;
        //蓝牙录音需要录音和蓝牙权限
        if (recordSourceId == 1004
                && (!PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                || !PermissionHelper.isHasBluetooth(this))) {
            // Request code 11 is used only when source 1004 lacks the audio permission or
            // Bluetooth.
            PermissionDialogActivity.start(RecordImageActivity.this,
                    getString(R.string.per_title_record_bluetooth),
                    getString(R.string.per_title_record_bluetooth_toast), 11);
            return;
        }
        if (PermissionHelper.recordPermissionCheck(this)) { //检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //内录需要MediaProjection
                if ((recordSourceId == 1002
                        || recordSourceId == 1003)
                        && appConfig.mediaProjection == null) {
                    // In silent mode the request goes through a permission dialog with code 9;
                    // otherwise TransparentActivity is started with code 15.
                    if (appConfig.isSilentMode) {
                        String title = getString(R.string.per_inner_record_title);
                        String toast = getString(R.string.per_inner_record_toast);
                        PermissionDialogActivity.startWithWindowType(RecordImageActivity.this, title, toast,
                                9, false);
                    } else {
                        TransparentActivity.start(RecordImageActivity.this, 15);
                    }
                    return;
                }
            }
            if (recordDialog == null) {
                recordDialog = new CountDownDialog();
                recordDialog.initDialog(this);
            }
            // The dialog cannot be dismissed from outside, and its host is assigned again on every
            // show.
            recordDialog.setOutsideCancelable(false);
            recordDialog.show(getResources().getDimensionPixelSize(R.dimen.dp_170));
            recordDialog.host = new ActionDispatcher3(this, 7);
        } else {
            // The record permission is missing, so the permission screen opens with request code
            // 1.
            PermissionDialogActivity.start(this,
                    getString(R.string.per_title_record), getString(R.string.per_title_record_toast),
                    1);
        }
    }

    @Override
    public final void onDestroy() {
        // The player and dialog are released and set to null; the music helpers check musicPlayer
        // for null, so they skip it afterwards.
        unregisterEventBus(this);
        if (bluetoothDialog != null) {
            bluetoothDialog.release();
            bluetoothDialog = null;
        }
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate sets the content. Any failure
        // is printed and creation continues.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Android 11 and later get transparent bar colors; older versions use the translucent
            // status and navigation flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()) {
            //录音时间
            case 6:
                String recordTime = event.getRecordTime();
                if (tipsTime != null) {
                    tipsTime.setText(recordTime);
                }
                break;
            // Event 9 switches the controls to the recording look.
            case 9:
                showRecordingState();
                break;
            // Event 7 restores the start look, which also rewinds and pauses the music.
            case 7:
                showStartState();
                break;
            // showStartState has already rewound and paused the music, so the calls that follow
            // only refresh the row again.
            case 11:
                showStartState();
                resetMusicProgress();
                pauseMusic();
                break;
            // Resumes the chosen track from its saved percentage. Example: progress 25 divided by
            // 100 gives 0.25, and with musicDuration 180000 the seek goes to 45000.
            case 10:
                showRecordingState();
                if (musicPlayer != null && selectedMusicIndex != -1 && musicItems.size() > selectedMusicIndex) {
                    int progress = ((MusicItem) musicItems.get(selectedMusicIndex)).getProgress();
                    ((MusicItem) musicItems.get(selectedMusicIndex)).setPlaying(true);
                    if (musicAdapter != null) {
                        musicAdapter.notifyItemChanged(selectedMusicIndex);
                    }
                    double div = Arith.div(progress, 100f, 2);
                    int position = (int) (musicDuration * div);
                    musicPlayer.seekTo(position);
                    isMusicPlaying = true;
                }
                break;
            // Paused state: complete and restart become visible, the label reads "continue", and
            // the music is rewound and paused.
            case 12:
                completeRecordText.setVisibility(View.VISIBLE);
                restartRecordText.setVisibility(View.VISIBLE);
                startRecordText.setText(getString(R.string.tips_image_record_continue));
                resetMusicProgress();
                pauseMusic();
                Drawable continueScale = getResources().getDrawable(R.drawable.icon_image_play);
                startRecordText.setCompoundDrawablesWithIntrinsicBounds(null, continueScale, null, null);
                break;
            // Event 86 closes this screen.
            case 86:
                finish();
                break;
            case 88: //蓝牙设备断开重新连接
                if (bluetoothDialog == null) {
                    bluetoothDialog = new AskDialog();
                    bluetoothDialog.title = getString(R.string.frg_record_connect_title);
                    bluetoothDialog.message = getString(R.string.frg_record_bluetooth_check);
                    bluetoothDialog.cancelText = getString(R.string.audio_del_cancel);
                    bluetoothDialog.sureText = getString(R.string.frg_record_connect);
                    bluetoothDialog.initDialog(this);
                }
                bluetoothDialog.show();
                // The listener is reassigned on every show, including when the existing dialog is
                // reused.
                bluetoothDialog.listener = new ActionDispatcher2(this, 11);
                break;
        }
    }

    /**
     * 播放音乐
     */
    public final void playMusic(String musicPath) {
        //处理播放
        if (AudioUtil.isNullOrEmpty(musicPath)) {
            // An empty path shows a toast and returns without touching the player or the flags.
            ToastUtil.showString(getString(R.string.toast_content_split_nopath));
            return;
        }
        // Playback starts only with a live player and a valid selection. The adapter is not
        // notified here, so the item's playing flag appears at the next row refresh.
        if (musicPlayer != null && selectedMusicIndex != -1 && musicItems.size() > selectedMusicIndex) {
            musicPlayer.prepareAsyncPlayback(musicPath);
            ((MusicItem) musicItems.get(selectedMusicIndex)).setPlaying(true);

            isMusicPlaying = true;
        }
    }

    public final void pauseMusic() {
        //处理暂停
        if (musicPlayer != null && isMusicPlaying && selectedMusicIndex != -1 && musicItems.size() > selectedMusicIndex) {
            ((MusicItem) musicItems.get(selectedMusicIndex)).setPlaying(false);
            // Because the isMusicPlaying guard is cleared below, a second call to this method is a
            // no-op.
            musicPlayer.pause();
            isMusicPlaying = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }
    }

    public final void resetMusicProgress() {
        // Sets the chosen item's progress to 0, clears its playing flag and redraws only that row.
        if (selectedMusicIndex != -1 && musicItems.size() > selectedMusicIndex) {
            ((MusicItem) musicItems.get(selectedMusicIndex)).setProgress(0);
            ((MusicItem) musicItems.get(selectedMusicIndex)).setPlaying(false);
            musicAdapter.notifyItemChanged(selectedMusicIndex);
        }
    }

    /**
     * 开始录音
     */
    public final void showRecordingState() {
        // While recording, complete and restart are hidden and the button shows the pause icon.
        completeRecordText.setVisibility(View.GONE);
        restartRecordText.setVisibility(View.GONE);
        startRecordText.setText(getString(R.string.tips_image_recording));
        Drawable pauseScale = getResources().getDrawable(R.drawable.icon_image_pause);
        startRecordText.setCompoundDrawablesWithIntrinsicBounds(null, pauseScale, null, null);
    }

    /**
     * 恢复默认
     */
    public final void showStartState() {
        // Makes complete and restart visible, restores the start label, and rewinds and pauses the
        // music before it swaps the icon.
        completeRecordText.setVisibility(View.VISIBLE);
        restartRecordText.setVisibility(View.VISIBLE);
        startRecordText.setText(getString(R.string.tips_image_record_start));
        resetMusicProgress();
        pauseMusic();
        Drawable startScale = getResources().getDrawable(R.drawable.icon_image_play);
        startRecordText.setCompoundDrawablesWithIntrinsicBounds(null, startScale, null, null);
    }

}
