/*
 * Lists the music of one type in pages, plays entries in place and reports play actions to the
 * server. loadMusicList builds the paged request, and a MultiRoleCallback hands the result to
 * MusicDetailPresenter; pageIndex and type record whether the latest load started over or fetched
 * the next page. Playback goes through a MediaPlayerWrapper that reports to the shared handler,
 * while playing and playingPosition track the current entry. When homeComeType is 13, the screen
 * also shows the favourites chooser and returns RESULT_OK when the user leaves.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.presenter.MusicDetailPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.MusicListAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.MusicChooseLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CommonUtils2;
import unnamed.MiscUtils;
import unnamed.PlaybackMessageHandler;
import unnamed.TextBuilderUtil;
import unnamed.MusicDetailPlayClickListener;
import unnamed.MusicDetailItemClickListener;
import unnamed.MusicPlayCallback;
import unnamed.MusicDetailView;
import unnamed.MultiRoleCallback;
import unnamed.PcmSampleConverter;
import unnamed.CallbackDispatcher2;
import unnamed.AskDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.RetrofitProvider;
import unnamed.PlaybackControl;
import unnamed.AudioUtil;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MediaPlayerWrapper;
import unnamed.AppVersionHolder;
import unnamed.MiscUtils3;

public class MusicDetailActivity extends MvpBaseActivity implements MusicDetailView, PlaybackControl, View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public ImageView backView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LoadStatusLayout loadLayout;

    /**
     * Holds MusicInfo entries and is given to the adapter; onDestroy reads it at playingPosition.
     */
    public ArrayList musicList;
    public AskDialog dialog;
    public MusicListAdapter adapter;
    public MusicInfo openMusic;

    public String actType;
    public String musicTypeId;
    /**
     * Starts at 1; a fresh load resets it to 1 and each load-more adds one.
     */
    public int pageIndex = 1;
    public int type = 1;//1   普通加载   3  上拉加载更多
    public MediaPlayerWrapper player;//播放器
    public boolean playing = false;//是否正在播放；
    /**
     * -1 means no entry is playing; onDestroy touches musicList only when this is set.
     */
    public int playingPosition = -1;//当前播放的位置
    public int homeComeType = 0;//来源类型

    public MusicChooseLayout musicChooseLayout;
    public LinearLayout spaceLayout;
    public View botView;

    /**
     * Player messages and the -28 sent by startPlayback are handled by PlaybackMessageHandler on
     * the looper of the thread that created the activity.
     */
    public final Handler handler = new Handler(new PlaybackMessageHandler(this));


    /**
     * loadType 3 fetches the next page and any other value starts over: after two load-mores
     * pageIndex is 3, and a later load with 1 sets it back to 1. type is stored before
     * showLoadingDialog runs because that method checks it.
     */
    public final void loadMusicList(int loadType) {
        if (loadType == 3) {
            pageIndex += 1;
        } else {
            pageIndex = 1;
        }
        type = loadType;
        showLoadingDialog("");
        // The query carries member_id, type_id, page, target and current_version.
        HashMap map = TextBuilderUtil.singletonMap("member_id", AppConfigHolder.defaultConfig.getUserId());
        map.put("type_id", musicTypeId);
        MiscUtils3.putPageAndTarget("page", "target", pageIndex, "a_lyds", map);
        map.put("current_version", AppVersionHolder.appVersion);
        MusicDetailPresenter presenter = (MusicDetailPresenter) getPresenter();
        // If the presenter has lost its view, no request is sent.
        if (presenter.getView() == null) {
            return;
        }
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer lifecycle = ((MusicDetailView) presenter.getView()).bindLifecycle();
        MultiRoleCallback observer = new MultiRoleCallback(presenter, 0);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().queryMusicDetailList(map), observer, lifecycle);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_music_detail;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MusicDetailPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Runs against the given activity. The EventBus message is posted first on every path; an
     * empty path then shows a toast and sends -28 to the handler, while a usable one starts
     * asynchronous preparation, marks the screen as playing and reports "play" for openMusic. With
     * no player, only the event is posted.
     */
    public static void startPlayback(MusicDetailActivity activity, String musicPath, MusicInfo openMusic) {
        //发送播放状态消息
        EventMessage eventMessage = new EventMessage(53);
        eventMessage.setOpenType("5");
        EventBus.getDefault().post(eventMessage);
        if (AudioUtil.isNullOrEmpty(musicPath)) {
            ToastUtil.showString(activity.getString(R.string.toast_content_split_nopath));
            activity.handler.sendEmptyMessage(-28);
        } else {
            if (activity.player != null) {
                activity.player.prepareAsyncPlayback(musicPath);
                activity.playing = true;
                activity.reportPlayState("play", openMusic);
            }
        }
    }


    /**
     * Does nothing unless a player exists and playing is true, so repeated calls pause only once.
     */
    public final void pausePlayback() {
        if (player == null || !playing) return;
        player.pause();
        playing = false;
        LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
    }

    public final void reportPlayState(String action, MusicInfo info) {
        //上报播放状态
        String memberId = AppConfigHolder.defaultConfig.getUserId();
        String timeStamp = CommonUtils2.appendTimestamp("", new StringBuilder());
        LogUtil.e("时间1==" + timeStamp);
        // The timestamp string loses its last three characters, so a 13-character value keeps its
        // first 10; it must be at least three characters long or substring throws.
        timeStamp = timeStamp.substring(0, timeStamp.length() - 3);
        HashMap map = MiscUtils.newStringMap("target", "a_lyds", "mark", action);
        map.put("music_id", info.getMusic_id());
        map.put("timeStamp", timeStamp);
        map.put("member_id", memberId);
        map.put("current_version", AppVersionHolder.appVersion);
        // The report is sent only while the presenter still has a view attached.
        MusicDetailPresenter presenter = (MusicDetailPresenter) getPresenter();
        if (presenter.getView() == null) {
            return;
        }
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer lifecycle = ((MusicDetailView) presenter.getView()).bindLifecycle();
        PcmSampleConverter observer = new PcmSampleConverter();
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().reportPlayState(map), observer, lifecycle);
    }

    @Override
    public final void initDatas() {
        backView = findViewById(R.id.top_left_view);
        titleView = findViewById(R.id.top_title_text);
        recyclerView = findViewById(R.id.music_list);
        refreshLayout = findViewById(R.id.music_list_refresh);
        loadLayout = findViewById(R.id.music_list_loading);
        musicChooseLayout = findViewById(R.id.music_choose_layout);
        spaceLayout = findViewById(R.id.music_space_layout);
        botView = findViewById(R.id.bot_view);

        backView.setOnClickListener(this);
        musicList = new ArrayList();
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.icon_back_black);


        actType = getIntent().getStringExtra("act_type");
        musicTypeId = getIntent().getStringExtra("music_type_id");
        homeComeType = getIntent().getIntExtra("home_come_type", 0);

        titleView.setText(actType);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        // This activity is the listener for both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadLayout.setNoDataToast(getString(R.string.toast_no_music_data));
        // The player reports through the same handler that startPlayback signals.
        player = new MediaPlayerWrapper(this, handler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // homeComeType is passed on to the adapter, whose clicks and playback go to the listeners
        // and playCallback set below.
        adapter = new MusicListAdapter(homeComeType, false, musicList);
        adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MusicDetailPlayClickListener(this));
        adapter.setOnItemChildClickListener(new MusicDetailItemClickListener(this));
        adapter.playCallback = new MusicPlayCallback(this);

        // The first page is requested with type 1, so showLoadingDialog applies the loading
        // status.
        loadMusicList(1);

        // The favourites chooser appears only for source type 13; the bottom view is shown only
        // when the stored favourites list is non-empty.
        if (homeComeType == 13) {
            musicChooseLayout.setVisibility(View.VISIBLE);
            spaceLayout.setVisibility(View.VISIBLE);
            //刷新选择的音乐列表
            ArrayList chooseList = (ArrayList) AppConfigHolder.defaultConfig.getFavoriteAudios();
            if (chooseList.size() > 0) {
                botView.setVisibility(View.VISIBLE);
            } else {
                botView.setVisibility(View.GONE);
            }

            if (musicChooseLayout != null)
                musicChooseLayout.setChooseMusicList(chooseList);
            musicChooseLayout.setOnClickCompleteListener(new CallbackDispatcher2(this, 25));
        } else {
            musicChooseLayout.setVisibility(View.GONE);
            spaceLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onDestroy() {
        // The playing entry is set back to closed, not playing and zero progress; playingPosition
        // must still be a valid index into musicList here.
        if (playingPosition != -1) {
            ((MusicInfo) musicList.get(playingPosition)).setOpen(false);
            ((MusicInfo) musicList.get(playingPosition)).setPlaying(false);
            ((MusicInfo) musicList.get(playingPosition)).setPlayProgress(0);
        }
        // The player is paused, the adapter released and pending handler messages dropped, so no
        // queued message is handled after destroy.
        pausePlayback();
        if (adapter != null)
            adapter.release();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (homeComeType == 13) {
                Intent intent = new Intent();
                // RESULT_OK is sent with an empty intent. super.onKeyDown still runs after
                // finish().
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void showLoadingDialog(String toast) {
        // Only a fresh load (type 1) sets status 3; a load-more leaves loadLayout as it is.
        if (loadLayout != null && type == 1) {
            loadLayout.setLayoutStatus(3);
        }
    }

    @Override
    public final void hideLoadingDialog() {
        // Hides the whole status layout instead of changing its status, then dismisses any dialog.
        if (loadLayout != null) {
            loadLayout.setVisibility(View.GONE);
        }
        dismissDialog();
    }

    /**
     * Messages routed here are dropped without being shown.
     */
    @Override
    public final void showToast(String message) {

    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) return;
        switch (v.getId()) {
            case R.id.top_left_view:
                // Same exit as the back key: source type 13 returns RESULT_OK with an empty
                // intent.
                if (homeComeType == 13) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public final void start() {
        // Loads the next page; stop does nothing.
        loadMusicList(3);
    }

    @Override
    public final void stop() {
    }
}
