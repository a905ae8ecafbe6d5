/*
 * Shows one tab of music, chosen by the tag id passed to newInstance, and plays its tracks inline.
 * init binds the views, sets up the adapter with its click listeners and a MediaPlayerWrapper
 * whose callbacks arrive on handler, then asks MusicListPresenter for data according to the tag
 * and storage permission. The presenter hands results back to showMusicList, showCollectList or
 * setPagedMusicList, which merge collect and download flags from the shared AppConfig before
 * refreshing the adapter. Playback state is shared through playingPosition, isPlaying and
 * currentMusic; startPlay posts event 53 on EventBus so that lists with another tag reset their
 * playing row in onMessageEvent. Collect toggles and play reports go to the server through the
 * presenter's model and are bound to end when the fragment pauses.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.DownloadInfo;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.presenter.MusicListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.mvp.ui.adapter.MusicListAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher2;
import unnamed.AppVersionHolder;
import unnamed.AppConfigHolder;
import unnamed.PcmSampleConverter;
import unnamed.AudioUtil;
import unnamed.CommonUtils2;
import unnamed.AskDialog;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MusicCollectCallback;
import unnamed.MusicItemChildClickListener;
import unnamed.MusicListPlayClickListener;
import unnamed.MusicListItemListener;
import unnamed.PlaybackControl;
import unnamed.MusicListPlaybackHandler;
import unnamed.RetrofitProvider;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextBuilderUtil;
import unnamed.WebPageView;

/**
 * 音乐列表Fragment
 */
public class MusicListFragment extends BaseLazyFragment implements WebPageView,PlaybackControl, View.OnClickListener {

    //适配器
    public MusicListAdapter adapter;
    //音频列表
    public LoadStatusLayout loadStatusLayout;
    public RecyclerView recyclerView;
    public TextView extractButton,extractOtherButton;
    public SmartRefreshLayout refreshLayout;
    public NestedScrollView scrollLayout;
    public LinearLayout spaceLayout;

    //音乐数据
    public ArrayList<MusicInfo> musicList;
    /**
     * Index of the row marked as playing, or -1 when there is none; resetPlayingItem checks it
     * against the list size before touching that row.
     */
    public int playingPosition =-1;
    public AskDialog collectDialog;

    //播放器相关
    public MediaPlayerWrapper player;
    /**
     * Set true as soon as playback is requested in startPlay, not when sound actually starts;
     * pausePlayback only pauses while this is true.
     */
    public boolean isPlaying = false;
    public MusicInfo currentMusic;

    /**
     * 1-based page counter for the local and extract lists; setPagedMusicList resets it to 1 and
     * stop raises it by one for each load-more.
     */
    public int pageIndex = 1;
    public final int pageSize = 30;
    /**
     * Full local result kept by setPagedMusicList, from which stop copies the next pageSize slice
     * into musicList.
     */
    public List allMusicList;
    public ArrayList extraList;

    public MusicTypeActivity musicTypeActivity;
    //音乐类型标记
    public String tagId;
    /**
     * Read from the arguments in onCreate; the value 13 shows spaceLayout, and the value is also
     * handed to the adapter.
     */
    public int openType = 0;

    public RelativeLayout exLayout,exLayout2;
    public View botView;

    //音乐播放回调处理
    public final Handler handler = new Handler(new MusicListPlaybackHandler(this));


    //音乐收藏处理
    public static void toggleCollect(MusicListFragment fragment) {
        // Does nothing until a track has been chosen, because the request needs currentMusic's id.
        if (fragment.currentMusic == null) return;

        String memberId = AppConfigHolder.defaultConfig.getUserId();
        // A user id of "-1" gets the ask dialog instead of a request; the dialog is built once,
        // kept in collectDialog and shown again on later taps.
        if (memberId.equals("-1")) {
            if (fragment.collectDialog == null) {
                WeakReference<Activity> mCurrentActivityWeakRef = new WeakReference<>((Activity) fragment.mContext);
                fragment.collectDialog = new AskDialog();
                fragment.collectDialog.title = fragment.getString(R.string.dialog_title_toast);
                fragment.collectDialog.message = fragment.getString(R.string.dialog_content_collect_login);
                fragment.collectDialog.sureText = fragment.getString(R.string.login_title_name);
                fragment.collectDialog.initDialog(mCurrentActivityWeakRef.get());
            }
            fragment.collectDialog.show();
            // The listener is assigned after show on every call; ActionDispatcher2 with code 1
            // handles the dialog's result.
            fragment.collectDialog.listener = new ActionDispatcher2(fragment, 1);
            return;
        }

        String mark;
        // The current flag decides the direction: a collected track sends "remove", any other
        // sends "add", and a progress dialog with the matching title is shown first.
        if (fragment.currentMusic.isCollect()) {
            fragment.showCustomDialog(fragment.getString(R.string.dialog_title_uncollect));
            mark = "remove";
        } else {
            fragment.showCustomDialog(fragment.getString(R.string.dialog_title_collect));
            mark = "add";
        }

        HashMap params = TextBuilderUtil.singletonMap("member_id", memberId);
        params.put("music_id", fragment.currentMusic.getMusic_id());
        params.put("mark", mark);
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);

        MusicListPresenter presenter = (MusicListPresenter)fragment.getPresenter();
        // The request is sent only while the presenter still has a view; bindLifecycle ties it to
        // the fragment's pause, and MusicCollectCallback receives the result on the presenter.
        if (presenter.getView() != null) {
            BaseModel model = presenter.cache;
            Context context = presenter.context;
            LifecycleTransformer lifecycleProvider = ((WebPageView)presenter.getView()).bindLifecycle();
            MusicCollectCallback presenterCallback = new MusicCollectCallback(presenter);
            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().collectMusic(params), presenterCallback, lifecycleProvider);
        }
    }

    public static void startPlay(MusicListFragment fragment,String path,MusicInfo musicInfo) {

        // Posted before anything else and carrying this list's tag, so lists with a different tag
        // reset their own playing row in onMessageEvent before this one starts.
        EventMessage eventMessage = new EventMessage(53);
        eventMessage.setOpenType(fragment.tagId);
        EventBus.getDefault().post(eventMessage);

        // An empty path only shows a toast and sends message -28 to the playback handler; no
        // playback and no report happen.
        if (AudioUtil.isNullOrEmpty(path)) {
            ToastUtil.showString(fragment.getString(R.string.toast_content_split_nopath));
            fragment.handler.sendEmptyMessage(-28);
            return ;
        }

        //播放
        if (fragment.player !=null) {
            // Preparation is asynchronous, so isPlaying is set before the player is really
            // playing, and the play report is sent right away; with no player nothing is played or
            // reported.
            fragment.player.prepareAsyncPlayback(path);
            fragment.isPlaying = true;

            fragment.reportMusicAction("play",musicInfo);
        }
    }

    /**
     * The arguments are read back in onCreate; the tag id must not be null, because init switches
     * on it.
     */
    public static MusicListFragment newInstance(int openType, String musicTagId) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle args = new Bundle();
        args.putString("music_tag_id", musicTagId);
        args.putInt("music_open_type",openType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagId = getArguments().getString("music_tag_id");
            openType = getArguments().getInt("music_open_type", 0);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void init() {
        // 控件初始化
        initViews();
        // 事件总线注册
        registerEventBus(this);
        //音乐列表数据
        musicList = new ArrayList<>();
        // The cast requires the hosting activity to be a MusicTypeActivity.
        musicTypeActivity = ((MusicTypeActivity) getActivity());
        // 初始化刷新布局
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh and load-more stay off here; setPagedMusicList turns load-more on only
        // when a local result is longer than one page.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        //音乐播放器
        player = new MediaPlayerWrapper(mContext, handler);
        // The player must exist before data arrives, because item clicks lead to startPlay, which
        // skips playback while player is null.
        spaceLayout.setVisibility(openType == 13? View.VISIBLE:View.GONE);
        String hintMessage ;
        // The empty-state text depends on the tag: "1", "2" and "3" each get their own text, and
        // every other tag, including "4", gets the extract text.
        switch (tagId) {
            case "1":
                hintMessage = getString(R.string.toast_recommend_empty);
                break;
            case "2":
                hintMessage = getString(R.string.toast_collect_empty);
                break;
            case "3":
                hintMessage = getString(R.string.toast_local_empty);
                break;
            default:
                hintMessage = getString(R.string.toast_extract_empty);
                break;
        }

        if (loadStatusLayout!=null)loadStatusLayout.setNoDataToast(hintMessage);

        // 初始化适配器
        boolean isOpenType = tagId.equals("3") || tagId.equals("4");
        // The second flag is true only for tags "3" and "4", the two tags whose loading needs
        // storage permission.
        adapter = new MusicListAdapter(openType, isOpenType, musicList);
        adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MusicListPlayClickListener(this));
        adapter.setOnItemChildClickListener(new MusicItemChildClickListener(this));
        adapter.playCallback = new MusicListItemListener(this);

        extractButton.setVisibility(View.GONE);
        extractOtherButton.setVisibility(View.GONE);

        boolean isHasStoragePer;
        String title_name,title_msg;
        // Only tags "4" and "3" start a load here; every other tag gets no load call from this
        // method.
        switch (tagId) {
            case "4":
                extractButton.setVisibility(View.VISIBLE);
                extractOtherButton.setVisibility(View.VISIBLE);
                // 加载提取列表
                isHasStoragePer = PermissionHelper.isHasStoragePer(mContext);
                // Without storage permission tag "4" shows the empty state and opens
                // PermissionDialogActivity with the value 3, while tag "3" below shows the empty
                // state without asking.
                if (isHasStoragePer) {
                    ((MusicListPresenter) getPresenter()).loadMusicList(true);
                }else {
                    loadStatusLayout.setLayoutStatus(1);
                    scrollLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);

                    title_name = getString(R.string.per_title_storage);
                    title_msg = getString(R.string.per_title_storage_toast);
                    PermissionDialogActivity.start(mContext, title_name, title_msg, 3);
                }
                break;
            case "3":
                // 加载本地列表
                isHasStoragePer = PermissionHelper.isHasStoragePer(mContext);
                if (isHasStoragePer) {
                    ((MusicListPresenter) getPresenter()).loadMusicTypes();
                }else {
                    loadStatusLayout.setLayoutStatus(1);
                    scrollLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                break;

        }

    }

    // 初始化视图控件的方法
    private void initViews() {
        // Must run first in init, since every later step uses these views, and it also attaches
        // the click listeners.
        loadStatusLayout = rootView.findViewById(R.id.music_list_loading);
        recyclerView = rootView.findViewById(R.id.music_list);
        extractButton = rootView.findViewById(R.id.music_extract);
        extractOtherButton = rootView.findViewById(R.id.music_extract_other);
        refreshLayout = rootView.findViewById(R.id.music_refresh_layout);
        scrollLayout = rootView.findViewById(R.id.scroll_layout);
        spaceLayout = rootView.findViewById(R.id.music_space_layout);
        botView = rootView.findViewById(R.id.bot_view);
        exLayout = rootView.findViewById(R.id.music_ex_layout);
        exLayout2 = rootView.findViewById(R.id.music_ex_layout2);
        initClick();
    }

    private void initClick() {
        extractButton.setOnClickListener(this);
        extractOtherButton.setOnClickListener(this);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        // A true result from MiscUtils3.allowClick ends the handler, so that click is ignored.
        if (MiscUtils3.allowClick(v)) return;

        final int vid = v.getId();
        if (vid == R.id.music_extract || vid == R.id.music_extract_other) {
            // 提取音乐跳转
            resetPlayingItem();
            // Playback is paused and the row reset before the video chooser opens, which receives
            // home_come_type 12.
            Intent intent = new Intent(mContext, VideoChooseActivity.class);
            intent.putExtra("home_come_type", 12);
            mContext.startActivity(intent);
        }
    }

    public void resetPlayingItem() {
        // The size check stops a stale index from a list that has since shrunk from throwing;
        // pausePlayback still runs when no row is marked.
        if (adapter != null && playingPosition != -1 && musicList.size() > playingPosition) {

            musicList.get(playingPosition).setOpen(false);
            musicList.get(playingPosition).setPlaying(false);
            musicList.get(playingPosition).setPlayProgress(0);
            adapter.notifyItemChanged(playingPosition);
            playingPosition = -1;
        }
        pausePlayback();
    }


    // 暂停播放
    public void pausePlayback() {
        if (player != null && isPlaying) {
            player.pause();
            isPlaying = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }
    }

    // 上报音乐操作
    public void reportMusicAction(String mark, MusicInfo musicInfo) {
        // The member id is read from the shared config on each call, so the current user is always
        // reported.
        String memberId = AppConfigHolder.defaultConfig.getUserId();
        String timeStamp = CommonUtils2.appendTimestamp("", new StringBuilder());
        LogUtil.e("时间1==".concat(timeStamp));
        // Drops the last three characters of the timestamp string, e.g. a 13-character value
        // becomes 10 characters.
        timeStamp = timeStamp.substring(0, timeStamp.length()-3);
        HashMap map = MiscUtils.newStringMap("target", "a_lyds",
                "mark", mark);
        map.put("music_id",musicInfo.getMusic_id());
        map.put("timeStamp",timeStamp);
        map.put("member_id",memberId);
        map.put("current_version", AppVersionHolder.appVersion);

        MusicListPresenter presenter1 = (MusicListPresenter) getPresenter();
        // As in toggleCollect, the report is skipped when the presenter has no view; its result
        // goes to a PcmSampleConverter callback.
        if (presenter1.getView()!=null){
            BaseModel model = presenter1.cache;
            Context context = presenter1.context;
            LifecycleTransformer lifecycleProvider = (((WebPageView) presenter1.getView())).bindLifecycle();
            PcmSampleConverter presenterCallback = new PcmSampleConverter();
            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().reportPlayState(map), presenterCallback, lifecycleProvider);
        }
    }


    // 更新单个音乐项的下载状态
    public void markMusicDownloaded(MusicInfo musicInfo) {
        // A null list is replaced by an empty one, so the loop then finds nothing.
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        final String musicId = musicInfo.getMusic_id();
        List<MusicInfo> musicList1 = musicList;

        for (int loopSize = musicList1.size(), i = 0; i < loopSize; i++) {
            MusicInfo item = musicList1.get(i);
            // Only the first row with the same music id gets the downloaded flag and the new URL;
            // the whole adapter is refreshed even when no row matched.
            if (musicId.equals(item.getMusic_id())) {
                item.setDownload(true);
                item.setMusic_url(musicInfo.getMusic_url());
                break; // 找到即退出循环
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Delivered on the main thread, so the view and adapter updates below may run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()) {
            case 53:
                // 切换音乐
                if (event.getOpenType() != tagId) {
                    resetPlayingItem();
                }
                break;

            case 62:
                // 刷新音乐列表
                switch (tagId) {
                    case "3":
                        ((MusicListPresenter) getPresenter()).loadMusicTypes();
                        break;

                    case "4":
                        ((MusicListPresenter) getPresenter()).loadMusicList(true);
                        break;

                }
                break;

            case 52:
                // 添加音乐
                if (tagId.equals("4")) {
                    ((MusicListPresenter) getPresenter()).loadMusicList(false);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        //解绑事件总线
        unregisterEventBus(this);
        // Queued player messages are dropped before the player is released, so none is handled
        // after release.
        if (handler!=null) handler.removeCallbacksAndMessages(null);
        if (player!=null) player.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pauses playback and clears the playing row before the adapter and dialog are released;
        // the player itself is released later in onDestroy.
        resetPlayingItem();
        if (adapter != null) {
            adapter.release();
        }
        BaseDialog dialog = collectDialog;
        if (dialog != null) {
            dialog.release();
            collectDialog = null;
        }
        super.onDestroyView();
    }

    public void showContent() {
        // Needs all three views bound; before initViews has run this does nothing.
        if (scrollLayout!=null&&refreshLayout!=null&&loadStatusLayout!=null){
            scrollLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            loadStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        // Loading is shown through the empty-state layout with status 3 instead of a dialog.
        showEmptyState(false);
    }

    @Override
    public void hideLoadingDialog() {
        showContent();
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        return new MusicListPresenter(mContext);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Requests made with this transformer are disposed when the fragment pauses, so a reply
        // that arrives later is not delivered.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public void stop() {
        //加载更多
        pageIndex++;
        // Load-more applies only to tags "3" and "4", whose full result is kept in allMusicList.
        boolean isLocalOrExtractFlag = tagId.equals("3") || tagId.equals("4");
        if (isLocalOrExtractFlag) {
            // Example with 75 items: the first load-more raises pageIndex to 2, copies indices 30
            // to 59 and notifies 30 rows inserted at 30; the next copies 60 to 74, notifies 15
            // rows at 60 and, since 90 >= 75, ends load-more with no more data.
            int startIndex = (pageIndex-1)*pageSize;
            int endIndex = pageIndex*pageSize;
            if (allMusicList!=null){
                for (int i = startIndex; i < endIndex; i++) {
                    if (i<allMusicList.size()) {
                        musicList.add((MusicInfo) allMusicList.get(i));
                    }else {
                        break;
                    }
                }
                adapter.notifyItemRangeInserted(startIndex, musicList.size() - startIndex);
                //到底了
                if (endIndex>=allMusicList.size()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void start() {
    }

    public void showCollectList(List data) {

        // Download info comes from the config's trackList, treated as empty when null.
        ArrayList trackList1 = AppConfigHolder.defaultConfig.trackList;
        if (trackList1 == null) {
            trackList1 = new ArrayList<>();
        }

        if (data != null && data.size() > 0) {
            showContent();
            if (musicList == null)musicList = new ArrayList<>();
            musicList.clear();
            musicList.addAll(data);
            // Every row of this result is marked collected without checking; a row whose id
            // matches a trackList entry is also marked downloaded and points at that entry's file
            // path.
            for (MusicInfo info: musicList) {
                info.setCollect(true);
            }
            for (MusicInfo info :
                    musicList) {
                for (DownloadInfo trackInfo :
                        (ArrayList<DownloadInfo>)trackList1) {
                    if (trackInfo.getMusicId().equals(info.getMusic_id())) {
                        info.setDownload(true);
                        info.setMusic_url(trackInfo.getFilePath());
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else {
            // An empty or null result switches to the empty state and leaves the previous rows in
            // musicList.
            showEmptyState(true);
        }
    }

    public void showMusicList(List data) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;

        // Ids found in the config's blockedAds list mark the matching rows collected; both config
        // lists count as empty when null.
        ArrayList userList1 = appConfig.blockedAds;
        if (userList1 == null) {
            userList1 = new ArrayList<>();
        }

        ArrayList trackList1 = appConfig.trackList;
        if (trackList1 == null) {
            trackList1 = new ArrayList<>();
        }
        if (data != null && data.size() > 0) {
            showContent();
           if (musicList == null)musicList = new ArrayList<>();
            musicList.clear();
            musicList.addAll(data);
            for (MusicInfo info :
                    musicList) {
                for (String user :
                        (ArrayList<String>)userList1) {
                    if (user.equals(info.getMusic_id())) {
                        info.setCollect(true);
                        break;
                    }
                }
            }
            for (MusicInfo info :
                    musicList) {
                // The first trackList entry with the same id marks the row downloaded and replaces
                // its URL with the local file path.
                for (DownloadInfo trackInfo :
                        (ArrayList<DownloadInfo>)trackList1) {
                    if (trackInfo.getMusicId().equals(info.getMusic_id())) {
                        info.setDownload(true);
                        info.setMusic_url(trackInfo.getFilePath());
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else {
            showEmptyState(true);
        }
    }


    public void showEmptyState(boolean show) {
        if (scrollLayout!=null&&refreshLayout!=null&&loadStatusLayout!=null){
            scrollLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // true shows status 1, the empty state; false shows status 3, the state used while
            // loading.
            if (show) {
                loadStatusLayout.setLayoutStatus(1);
            }else {
                loadStatusLayout.setLayoutStatus(3);
            }
        }
    }

    public void setPagedMusicList(List tempList) {
        // Every item is marked downloaded; the full list is kept for stop, and only the first
        // pageSize rows are shown at first.
        if (tempList!=null&&tempList.size()>0) {
            for (int i = 0; i < tempList.size(); i++) {
                ((MusicInfo)tempList.get(i)).setDownload(true);
            }
            pageIndex = 1;
            allMusicList = tempList;
            musicList.clear();
            // Example: 30 items fill one page and load-more is disabled; 31 items show 30 rows and
            // enable load-more.
            if (tempList.size()>pageSize) {
                for (int i = 0; i < pageSize; i++) {
                    musicList.add((MusicInfo)tempList.get(i));
                }
                refreshLayout.setEnableLoadMore(true);
            }else {
                musicList.addAll(tempList);
                refreshLayout.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
            // Both header layouts turn white when rows exist and take the app root color when the
            // result is empty.
            exLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_white));
            exLayout2.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_white));
        }else {
            showEmptyState(true);
            exLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_app_root));
            exLayout2.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_app_root));
        }
    }

}
