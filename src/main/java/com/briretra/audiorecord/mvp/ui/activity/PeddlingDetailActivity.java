/*
 * Shows one project's list of recorded voice clips and plays them, optionally over a chosen
 * background track, with a separate edit mode for selecting, reordering and deleting clips.
 * initDatas binds the views, reads the folder path and project name from the launching Intent,
 * creates the two players with their own handlers, and starts the task that fills peddlingInfos
 * and the adapter, which share one list. Clicks on the bar and controls all go through onClick,
 * which switches between playback mode and edit mode and tracks isPlaying, isLooperPlaying and
 * currentIndex. Event 71 reloads the list, and onDestroy may post that same event after deleting
 * the project folder once every clip has been removed.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.ui.adapter.PeddlingDetailAdapter;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.MarqueeTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.SeekBarChangeHandler;
import unnamed.CallbackAdapter;
import unnamed.MessageDispatcher;
import unnamed.DispatchTask;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AskDialog;
import unnamed.CallbackHandler;
import org.greenrobot.eventbus.EventBus;
import unnamed.EditDialog;
import unnamed.AudioUtil;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.PeddlingHandlerCallback;
import unnamed.PeddlingItemMoveListener;

/**
 * 摆摊同学项目详情
 */


public class PeddlingDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Edit dialog helper; nothing in this class assigns or reads it.
     */
    public EditDialog helper;
    /**
     * Backing list shared with the adapter by reference, so changes here show after a notify call;
     * currentIndex and the select-all and delete checks all index into it.
     */
    public ArrayList<PeddlingInfo> peddlingInfos;
    public ArrayList<String> secondaryList;
    public ArrayList<PeddlingInfo> cacheList;
    /**
     * Five fixed project names filled in initDatas; nothing else in this class reads them.
     */
    public ArrayList<String> itemList;
    public PeddlingDetailAdapter adapter;
    public SwipeRecyclerView peddlingList;
    public String actType;

    public AskDialog deleteDialog;
    /**
     * Set as soon as the delete dialog is shown, not only when a delete finishes, and cleared by
     * event 71; onDestroy checks it with an empty list to decide whether to remove the folder.
     */
    private boolean hasDeleted = false;//本次加载后是否执行过删除
    public String currentFilePath;


    public LinearLayout peddlingAdd;//添加项目音频按钮
    public TextView totalTimeText;//当前音频总时长文本
    public TextView itemName;//项目名称文本

    public SeekBar progressSeekBar;//音频播放进度条
    /**
     * Folder path taken from the "video_path" extra; onDestroy deletes this folder once every clip
     * has been removed.
     */
    public String videoPath;
    public TextView currentTimeText;//当前音频时长文本
    public NestedScrollView scrollView;//滚动布局
    public MediaPlayerWrapper peddlingPlayer;//语音播放
    public MediaPlayerWrapper backgroundPlayer;//背景音乐播放
    /**
     * True only after playPeddling has handed a non-empty path to the voice player; both pause
     * paths clear it, and it blocks removing the background track.
     */
    public boolean isPlaying;
    public ImageView musicView;//音乐更换按钮
    public MusicInfo backgroundMusic;//选中的背景音乐
    public MarqueeTextView musicNameView;//音乐名
    public LinearLayout playLooperLayout;//循环播放布局
    public LinearLayout peddlingDelLayout;//删除布局
    public LinearLayout peddlingPlayLayout;
    public static final int DEFAULT_INDEX =0;
    /**
     * Position of the clip the play bar refers to; the loop button and resetState set it back to
     * 0, and each use first checks it against the list size.
     */
    public int currentIndex = DEFAULT_INDEX;
    public ImageView playView;
    public ImageView topLeftView;
    public TextView topLeftText;
    public TextView topRightTextTwo;
    public TextView topRightChange;
    public TextView peddlingDel;
    public TextView topTitleText;
    public ImageView deleteMusicView;
    public LinearLayout rootLayout;
    /**
     * Select-all toggle state; it flips on each tap so the button switches between selecting and
     * clearing every clip.
     */
    public boolean isAllPicked = false;
    /**
     * True while the loop button's playback is running; stopPlaying, entering edit mode and
     * onDestroy clear it.
     */
    public boolean isLooperPlaying = false;
    public LoadStatusLayout loadStatusLayout;

    /**
     * Each player is built with one of these handlers, so player callbacks come back through them
     * on the thread that created the activity; onDestroy clears both queues before releasing the
     * players.
     */
    public final Handler playerHandler = new Handler(new PeddlingHandlerCallback(this));
    public final Handler backgroundHandler = new Handler(new MessageDispatcher(this, 18));

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_peddling_detail;
    }

    @Override
    public final void initDatas() {
        // Binds every view first, because the listeners, texts and players set up below depend on
        // these fields being non-null.
        rootLayout = findViewById(R.id.root_layout);
        topLeftView = findViewById(R.id.top_left_view);
        topTitleText = findViewById(R.id.top_title_text);
        topLeftText = findViewById(R.id.top_left_text);
        topRightTextTwo = findViewById(R.id.top_right_text_two);
        topRightChange = findViewById(R.id.top_right_change);
        peddlingList = findViewById(R.id.peddling_list);
        ImageView peddlingBotShadow = findViewById(R.id.peddling_bot_shadow);
        peddlingPlayLayout = findViewById(R.id.peddling_play_layout);
        itemName = findViewById(R.id.item_name);
        LinearLayout changeNameLayout = findViewById(R.id.change_name_layout);
        peddlingAdd = findViewById(R.id.peddling_add);
        totalTimeText = findViewById(R.id.t2a_audio_total_time);
        peddlingDel = findViewById(R.id.peddling_del);
        peddlingDelLayout = findViewById(R.id.peddling_del_layout);
        musicNameView = findViewById(R.id.peddling_music_name);
        loadStatusLayout = findViewById(R.id.peddling_loading);
        scrollView = findViewById(R.id.peddling_scrollview);
        currentTimeText = findViewById(R.id.t2a_audio_time);
        progressSeekBar = findViewById(R.id.t2a_audio_progress);
        playLooperLayout = findViewById(R.id.peddling_play_looper_layout);//循环播放布局
        playView = findViewById(R.id.peddling_play_view);//播放按钮
        deleteMusicView = findViewById(R.id.peddling_del_music);
        musicView = findViewById(R.id.peddling_music_view);
        topLeftView.setOnClickListener(this);
        topRightTextTwo.setOnClickListener(this);
        peddlingAdd.setOnClickListener(this);
        musicView.setOnClickListener(this);
        musicNameView.setOnClickListener(this);
        topLeftText.setOnClickListener(this);
        topRightChange.setOnClickListener(this);
        peddlingDel.setOnClickListener(this);
        playLooperLayout.setOnClickListener(this);
        deleteMusicView.setOnClickListener(this);
        registerEventBus(this);
        // "act_type" is the project name shown as the item title and passed on when adding a clip.
        videoPath = getIntent().getStringExtra("video_path");
        actType = getIntent().getStringExtra("act_type");
        topTitleText.setText(getString(R.string.peddling_detail_title));
        topRightTextTwo.setText(getString(R.string.peddling_edit));//右侧文本
        topLeftText.setText(getString(R.string.audio_del_cancel));
        topRightChange.setText(getString(R.string.audio_del_all));
        itemName.setText(actType);
        topRightTextTwo.setTextColor(ContextCompat.getColor(this, R.color.color_bg_3ADBBA));
        topRightChange.setTextColor(ContextCompat.getColor(this, R.color.color_font_333));
        topLeftView.setVisibility(View.VISIBLE);
        topRightTextTwo.setVisibility(View.VISIBLE);
        scrollView.setNestedScrollingEnabled(true);
        loadStatusLayout.setNoDataToast(getString(R.string.toast_peddling_search_empty));
        musicNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        peddlingInfos = new ArrayList<>();
        secondaryList = new ArrayList<>();
        cacheList = new ArrayList<>();
        itemList = new ArrayList<String>();
        itemList.add("老鼠药");
        itemList.add("蚂蚁药");
        itemList.add("蟑螂药");
        itemList.add("粘鼠胶");
        itemList.add("臭脚克星");
        // Voice and background each get their own player and handler, so they can play at the same
        // time; voice is at full volume and background at 0.4, so the track sits under the voice.
        peddlingPlayer = new MediaPlayerWrapper(this, playerHandler);
        backgroundPlayer = new MediaPlayerWrapper(this, backgroundHandler);
        peddlingPlayer.setVolume(1.0f);
        backgroundPlayer.setVolume(0.4f);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(0,this));//进度条拖动事件
        LinearLayoutManager manager = new LinearLayoutManager(this);
        peddlingList.setLayoutManager(manager);
        // The adapter gets the same list instance as peddlingInfos, so loading into that list
        // later fills the view.
        adapter = new PeddlingDetailAdapter(R.layout.item_list_peddling_detail, peddlingInfos);
        adapter.editMode = false;
        peddlingList.setAdapter(adapter);
        adapter.recyclerView = peddlingList;
        adapter.setOnItemChildClickListener(new CallbackAdapter(this, 14));
        // The move listener is driven by long-press drag, which only the edit mode enables.
        PeddlingItemMoveListener listener = new PeddlingItemMoveListener(this);
        peddlingList.setOnItemMoveListener(listener);
        // Shows the loading state before starting the load task; event 71 repeats these same two
        // steps to reload.
        loadStatusLayout.setLayoutStatus(3);
        new DispatchTask(this, 6).execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code used when opening the music picker in onClick; other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            MusicInfo music = (MusicInfo) data.getSerializableExtra("audio_bean");
            backgroundMusic = music;
            // A null bean leaves the label and delete button unchanged, while the field is still
            // overwritten with null.
            if(music !=null){
                musicNameView.setText(backgroundMusic.getName());
                deleteMusicView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back leaves edit mode first; only a second press while not editing closes the activity.
        if (adapter!=null &&adapter.editMode){
            resetState();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // When this check returns true the click is dropped before any case runs.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_left_view://返回上级页面
                finish();
                break;
            case R.id.top_right_text_two://编辑项目音频列表
                // Edit mode is refused on an empty list, with a toast, so the select and delete
                // controls never open with nothing in them.
                if(peddlingInfos.size()==0){
                    ToastUtil.s(getString(R.string.toast_peddling_empty));
                    return;
                }
                if(adapter != null){
                    // Swaps the title bar to cancel and select-all, hides the play bar and add
                    // button, shows the delete bar and turns on drag so rows can be reordered.
                    topLeftView.setVisibility(View.GONE);
                    topLeftText.setVisibility(View.VISIBLE);
                    topRightChange.setVisibility(View.VISIBLE);
                    peddlingDelLayout.setVisibility(View.VISIBLE);
                    peddlingPlayLayout.setVisibility(View.GONE);
                    topRightTextTwo.setVisibility(View.GONE);
                    peddlingAdd.setVisibility(View.GONE);
                    peddlingList.setLongPressDragEnabled(true);
                    adapter.editMode = true;
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    // Playback is paused and looping cleared so no clip keeps playing while rows
                    // are selected or moved.
                    pausePeddlingAudio();
                    isLooperPlaying = false;
                    if(peddlingInfos.size() ==0){
                        loadStatusLayout.setLayoutStatus(1);
                    }
                }
                break;
            case R.id.peddling_add://替换或新增项目音频
                // Adding needs storage permission; without it a permission prompt opens instead,
                // and nothing is stopped.
                if(PermissionHelper.isHasStoragePer(this)){
                    // Stops both players and resets the bar before leaving, so audio does not
                    // continue behind the next screen.
                    stopPlaying();
                    CheckinActivity.start(PeddlingDetailActivity.this, actType,true);
                    NetworkUtils.sendEventWithType(this, "2021_peddling", "项目详情_添加音频");
                }else{
                      PermissionDialogActivity.start(PeddlingDetailActivity.this, getString(R.string.per_title_music_list)
                              , getString(R.string.per_title_music_list_toast), 3);
                }
                break;
             case R.id.peddling_music_view:
             case R.id.peddling_music_name://选择背景音乐
                 if (!PermissionHelper.isHasStoragePer(this)) {//判断存储权限
                     PermissionDialogActivity.start(this, getString(R.string.per_title_storage)
                             , getString(R.string.per_title_storage_toast), 3);
                 } else {
                        // Stops playback, opens the music picker with request code 1002, and
                        // unmarks the current clip so its row no longer shows as playing.
                        try {
                            stopPlaying();
                            Intent intentMusic = new Intent(this, MusicTypeActivity.class);
                            startActivityForResult(intentMusic, 1002);
                            NetworkUtils.sendEventWithType(this, "2021_peddling", "项目详情_背景音乐");
                            // Guards the index, since the list may be empty or shorter than
                            // currentIndex after a reload.
                            if( currentIndex< peddlingInfos.size()){
                                progressSeekBar.setProgress(0);
                                peddlingInfos.get(currentIndex).setPlaying(false);
                                if (adapter!=null) {
                                    adapter.notifyItemChanged(currentIndex);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
             case R.id.top_left_text://取消删除
                 resetState();
                 break;
            case R.id.top_right_change://全选和取消全选
                if(peddlingInfos.size() ==0){
                    ToastUtil.s(getString(R.string.toast_peddling_empty));
                    return;
                }
                 // Every clip gets the negation of the old flag; for example, with isAllPicked
                 // false all rows become picked, the flag turns true, and the button changes to
                 // the clear-all text and highlight color.
                 for( PeddlingInfo info :peddlingInfos){
                     info.setPick(!isAllPicked);
                 }
                isAllPicked = !isAllPicked;
                 if(adapter!=null){
                     adapter.notifyDataSetChanged();
                 }
                topRightChange.setTextColor(ContextCompat.getColor(this,
                        isAllPicked ? R.color.color_bg_3ADBBA: R.color.color_font_333));
                topRightChange.setText(getString(isAllPicked ? R.string.audio_del_none : R.string.audio_del_all));
                break;
            case R.id.peddling_del://删除选中项目音频
                boolean hasPick = false;
                // Stops at the first picked clip; with none picked a toast asks for a choice and
                // no dialog opens.
                for( PeddlingInfo info :peddlingInfos){
                    if(info.isPick()){
                        hasPick = true;
                        break;
                    }
                }
                if(hasPick){
                    showDeleteDialog();
                }else {
                    ToastUtil.s(getString(R.string.dialog_audio_choose_del));
                }
                break;
            case R.id.peddling_play_looper_layout://循环播放
                if(peddlingInfos.size() ==0){
                    return;
                }
                // Starting always restarts from the first clip with the background track; stopping
                // only pauses the voice and background and unmarks the current row.
                if( peddlingInfos.size() >currentIndex ){
                    if(!isLooperPlaying){
                          currentIndex = DEFAULT_INDEX;
                           playPeddling( peddlingInfos.get(currentIndex));
                            playBackgroundMusic();
                            isLooperPlaying = true;
                           playView.setImageResource(R.drawable.icon_peddling_pause);
                    }else {
                        pausePeddlingAudio();
                        isLooperPlaying = false;
                        peddlingInfos.get(currentIndex).setPlaying(false);
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                     }
                }
                break;
            case R.id.peddling_del_music://删除背景音乐
                // The track cannot be removed while a voice clip is playing; otherwise the label
                // resets and the next playBackgroundMusic call does nothing.
                if(isPlaying){
                    ToastUtil.s(getString(R.string.toast_peddling_del));
                    return;
                }
              deleteMusicView.setVisibility(View.GONE);
              musicNameView.setText(getString(R.string.peddling_music_empty));
              backgroundMusic =null;
                break;
        }
    }

    /**
     * Delivered on the main thread so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        switch (eventMessage.getEventType()) {
            // 71 reloads the list, clearing hasDeleted first, and is also posted by onDestroy
            // after the folder is removed.
            case 71:
                hasDeleted = false;
                loadStatusLayout.setLayoutStatus(3);
                new DispatchTask(this, 6).execute();
                break;
        }
    }




    //弹出确定删除的弹出框
    public final void showDeleteDialog(){
        // The dialog is created once and reused; its listener is replaced on every call.
        if (deleteDialog == null){
            final Activity contextReference = new WeakReference<Activity>(this).get();
            deleteDialog = new AskDialog();
            deleteDialog.initDialog(contextReference);
        }
        deleteDialog.listener = new CallbackHandler(this, 29);
        hasDeleted = true;
        deleteDialog.show();
    }
    //播放背景音乐
    public final void playBackgroundMusic(){
        // Does nothing when no track was chosen or the track has an empty URL, so looping can run
        // with voice only.
        if (backgroundMusic!=null && backgroundPlayer!=null){
            String path = backgroundMusic.getMusic_url();
            if (AudioUtil.isNullOrEmpty(path)) {
                return;
            }
            backgroundPlayer.prepareAsyncPlayback(path);
        }
    }

    //播放摆摊同学音频
    public final void playPeddling(PeddlingInfo info) {
        // Clears every row's playing flag before marking the chosen one, so at most one row shows
        // as playing.
        if ( progressSeekBar != null && totalTimeText != null && itemName !=null) {
            for( PeddlingInfo pedInfo :peddlingInfos){
                pedInfo.setPlaying(false);
            }
            info.setPlaying(true);
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
            // The bar restarts at 0 and the total time comes from the clip's stored duration, not
            // from the player.
            progressSeekBar.setProgress(0);//设置进度条当前为0
            currentFilePath = info.getFilePath();//设置路径
            totalTimeText.setText(TimeUtils.toTime(info.getDuration()));//设置总时长
            String path = currentFilePath;
            if(peddlingPlayer!=null){
                // An empty path only shows a toast; isPlaying stays false and the row is still
                // marked as playing.
                if (AudioUtil.isNullOrEmpty(path)) {
                    ToastUtil.s(getString(R.string.toast_content_split_nopath));
                    return;
                }
                peddlingPlayer.prepareAsyncPlayback(path);//开始播放
                isPlaying =true;
             }
        }
    }


    public final void pausePeddlingAudio() {
        // The voice player is paused only if it is marked as playing, but the background track is
        // checked and stopped on every call.
        if (peddlingPlayer!=null && isPlaying && playView !=null){
            peddlingPlayer.pause();
            playView.setImageResource(R.drawable.icon_peddling_play_big);
            isPlaying = false;
        }
        stopBackgroundMusic();
    }

    //停止播放背景音乐
    public final void stopBackgroundMusic() {
        // Pauses rather than stops, and the marquee on the track name is stopped with it.
        if (backgroundPlayer != null && backgroundPlayer.isPlaying() && musicNameView !=null) {
            backgroundPlayer.pause();
            musicNameView.stopMarquee();
        }
    }

    /**
     * Leaves edit mode: restores the title bar and play bar, turns off drag and points the play
     * bar at the first clip.
     */
    public final void resetState(){
        if(adapter!=null){
            topLeftView.setVisibility(View.VISIBLE);
            loadStatusLayout.setVisibility(View.GONE);
            topLeftText.setVisibility(View.GONE);
            topRightChange.setVisibility(View.GONE);
            peddlingDelLayout.setVisibility(View.GONE);
            topRightTextTwo.setVisibility(View.VISIBLE);
            peddlingAdd.setVisibility(View.VISIBLE);
            peddlingPlayLayout.setVisibility(View.VISIBLE);
            peddlingList.setLongPressDragEnabled(false);
            adapter.editMode = false;
            adapter.notifyDataSetChanged();
            // For example, with three clips and currentIndex 2, every row is unmarked,
            // currentIndex becomes 0 and the total time shows clip 0's duration; with no clips the
            // path is emptied and the time shows zero.
            if(  peddlingInfos.size()>0 ){
                for( PeddlingInfo info : peddlingInfos){
                    info.setPlaying(false);
                }
                currentIndex = DEFAULT_INDEX;
                if( peddlingInfos.size()>0){
                    PeddlingInfo info = peddlingInfos.get(currentIndex);
                    progressSeekBar.setProgress(0);//设置进度条当前为0
                    currentFilePath = info.getFilePath();//设置路径
                    totalTimeText.setText(TimeUtils.toTime(info.getDuration()));//设置总时长
                }
            }else {
                progressSeekBar.setProgress(0);//设置进度条当前为0
                currentFilePath = "";//设置路径
                totalTimeText.setText(TimeUtils.toTime(0L));//设置总时长
            }
            adapter.notifyDataSetChanged();
        }
    }
    //停止播放
    public final void stopPlaying() {
        // Unlike pausePeddlingAudio, this also resets the play icon and the bar unconditionally
        // and ends looping, so it fits leaving the screen.
        if (peddlingPlayer!=null && isPlaying){
            peddlingPlayer.pause();
            isPlaying = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }
        if(playView !=null){
            playView.setImageResource(R.drawable.icon_peddling_play_big);
        }
        if(progressSeekBar!=null){
            progressSeekBar.setProgress(0);
        }
        stopBackgroundMusic();
        isLooperPlaying = false;
    }

    @Override
    public final void onDestroy() {
        // Unregisters first so no event reaches this activity while it is being torn down.
        unregisterEventBus(this);
        isLooperPlaying = false;
        stopPlaying();
        // Clears pending player messages before the players are released, so no queued callback
        // touches a released player.
        if(playerHandler !=null){
            playerHandler.removeCallbacksAndMessages(null);
        }
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        // Only when a delete dialog was shown and the list is now empty is the project folder
        // removed; event 71 is then posted so subscribers can reload.
        if(hasDeleted && peddlingInfos.size() ==0){//若删除所有音频，就删除音频文件
            FileUtil.deleteFolder(videoPath);
            MiscUtils3.postEvent(71, EventBus.getDefault());
        }
        if (peddlingPlayer!=null) {
            peddlingPlayer.release();
        }
        if (backgroundPlayer!=null) {
            backgroundPlayer.release();
        }
        super.onDestroy();
    }
}
