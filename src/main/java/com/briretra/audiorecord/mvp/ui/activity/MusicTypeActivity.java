/*
 * Presents the music picker. It has a tab pager of four MusicListFragment pages (recommended,
 * collected, local, extracted) and a paged grid of cloud music tags, which MusicTypePresenter
 * supplies through showMusicTags or showDefaultTags. initDatas builds the tabs and registers with
 * EventBus. EventBus messages on the main thread then rescan local audio or patch the recommend
 * and collect fragments' lists in place. When actType is 13, the screen also shows a
 * MusicChooseLayout of favorite audios from the shared AppConfig, and leaving through the back
 * arrow or back key returns RESULT_OK. In other modes, a track picked through request 1001 is
 * handed back as "audio_bean". The handler's pending work and the EventBus registration are both
 * released in onDestroy.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.bean.media.MusicTag;
import com.briretra.audiorecord.mvp.presenter.MusicTypePresenter;
import com.briretra.audiorecord.mvp.ui.adapter.GuidePageAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.MusicTypeAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.MusicChooseLayout;
import com.briretra.audiorecord.widget.ViewPagerScroller;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AudioLoadTask;
import unnamed.ClickReenableTask;
import unnamed.ContentView;
import unnamed.DispatchCallback;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.MusicTypeItemClickListener;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskRunnable4;

/**
 * Acts as its own BaseView (createView returns this) and as the page-change listener for the tag
 * pager, whose indicator dots are kept in pointViews.
 */
public class MusicTypeActivity extends MvpBaseActivity implements ViewPager.OnPageChangeListener, ContentView , View.OnClickListener {

    public ViewPager topPager, viewPager;
    public SlidingTabLayout tabLayout;
    public LinearLayout pointLayout;
    public LoadStatusLayout loadStatusLayout;
    public LinearLayout typeLayout;
    public MusicChooseLayout chooseLayout;
    public TextView titleText;
    public ImageView topLeftView;

    /**
     * Number of tag grid pages, at six tags per page; it also bounds the loops over pointViews in
     * showMusicTags and onPageSelected.
     */
    public int pageCount = 0;
    public ImageView[] pointViews;

    public ArrayList<View> pageViews;
    public ArrayList<MusicTag> musicTags;
    public ArrayList<Fragment> fragments;
    /**
     * Only the first two tab pages are kept in fields, because onMessageEvent and showDefaultTags
     * update their lists and adapters directly.
     */
    public MusicListFragment recommendFragment , collectFragment;

    /**
     * Read from the launching intent's "act_type" extra, defaulting to 0. The value 13 turns on
     * the favorite chooser, the analytics event and the RESULT_OK exits.
     */
    public int actType = 0;
    /**
     * Bound to the looper of the thread that constructs the activity (the main thread), so the
     * delayed chooser task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    @Override
    public int getLayoutRes() {
        return R.layout.activity_music_type;
    }

    @Override
    public void initDatas() {
        topLeftView= (findViewById(R.id.top_left_view));
        titleText = (findViewById(R.id.top_title_text));
        topPager = findViewById(R.id.music_type_top_pager);
        tabLayout = findViewById(R.id.music_tab_layout);
        viewPager = findViewById(R.id.music_viewpager);
        pointLayout = findViewById(R.id.music_type_point);
        loadStatusLayout = findViewById(R.id.music_loading);
        typeLayout = findViewById(R.id.music_type_layout);
        chooseLayout = (findViewById(R.id.music_choose_layout));

        topLeftView.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so onMessageEvent stops receiving
        // messages once the activity is destroyed.
        registerEventBus(this);

        actType = getIntent().getIntExtra("act_type" , 0);

        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.music_title));
        pageViews = new ArrayList<>();
        musicTags = new ArrayList<>();
        fragments = new ArrayList<>();

        // The tab titles must stay in the same order and count as the fragments built below,
        // because SlidingTabLayout pairs titles and pages by index.
        String[] mTitles = {
                getString(R.string.music_tag_recommend),
                getString(R.string.music_tag_collect),
                getString(R.string.music_tag_local) ,
                getString(R.string.music_tag_extract)
        };

        ArrayList<MusicTag> tags = new ArrayList<>();
        tags.add(new MusicTag("1" , getString(R.string.music_tag_recommend) ));
        tags.add(new MusicTag("2" , getString(R.string.music_tag_collect) ));
        tags.add(new MusicTag("3" , getString(R.string.music_tag_local)));
        tags.add(new MusicTag("4" , getString(R.string.music_tag_extract)));
        // Each tag's type id ("1" to "4") is passed to its fragment. Indexes 0 and 1 are also kept
        // in fields for later in-place updates.
        for(int i = 0 ; i < tags.size() ; i++){
            if(i == 0){
                recommendFragment = MusicListFragment.newInstance(actType , tags.get(i).getType_id());
                fragments.add(recommendFragment);
            }else if(i == 1){
                collectFragment = MusicListFragment.newInstance(actType , tags.get(i).getType_id());
                fragments.add(collectFragment);
            }else{
                MusicListFragment musicListFragment = MusicListFragment.newInstance(actType , tags.get(i).getType_id());
                fragments.add(musicListFragment);
            }

        }

        MainFragmentAdapter mAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        viewPagerScroller.attachTo(viewPager);
        viewPager.setAdapter(mAdapter);
        // With four pages, a limit of 4 covers every other page, so no tab fragment is torn down
        // while swiping between tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager, mTitles);

        // Queued to run on the main thread through the title view rather than run inline during
        // initDatas.
        titleText.post(new ClickReenableTask(this, 1));
        if(actType == 13) {

            // Sends one analytics event whose label depends on whether the user is logged in and,
            // if so, whether the user is a VIP.
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            if(AppConfig.isUserLoggedIn()){
                if(appConfig.isVip()){
                    NetworkUtils.sendEventWithType(this, "2021_record_live", "VIP_添加音乐");
                }else{
                    NetworkUtils.sendEventWithType(this, "2021_record_live", "普通用户_添加音乐");
                }
            }else{
                NetworkUtils.sendEventWithType(this, "2021_record_live", "未登录_添加音乐");
            }

            chooseLayout.setVisibility(View.VISIBLE);
            // The same favorite list feeds both the chooser, which shows it immediately, and the
            // TaskRunnable4 that runs 1000 ms later.
            List<String> list = appConfig.getFavoriteAudios();
            handler.postDelayed(new TaskRunnable4(12, this, list), 1000);
            if (chooseLayout != null) {
                chooseLayout.setChooseMusicList(list);
            }
            chooseLayout.setOnClickCompleteListener(new MultiRoleCallback(this, 1));
        }else{
            chooseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new MusicTypePresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message argument is ignored; the load layout is only switched to its status 3.
        loadStatusLayout.setLayoutStatus(3);
    }

    @Override
    public void hideLoadingDialog() {
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {

    }

    // 展示云音乐标签
    public final void showMusicTags(List<MusicTag> list) {
        // Splits the tags into pages of six, shown three per row. A null or empty list hides the
        // tag area instead. Each call rebuilds the pages and dots from scratch. Example: 14 tags
        // give 14 / 6 = 2 full pages plus one for the remainder of 2, so pageCount is 3.
        if (list != null && list.size() > 0) {
            typeLayout.setVisibility(View.VISIBLE);
            musicTags.clear();
            pageViews.clear();
            musicTags.addAll(list);
            pageCount = musicTags.size() / 6;
            if (musicTags.size() % 6 != 0)
                pageCount++;
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            MusicTypeAdapter musicTypeAdapter;
            for (int i = 0; i < pageCount; i++) {
                final RecyclerView musicTagView = new RecyclerView(this);
                musicTagView.setLayoutParams(pageParams);
                pageViews.add(musicTagView);
                // 每页最多6个标签
                ArrayList<MusicTag> pageList = new ArrayList<>();
                // Page i covers indexes endPos - 6 through endPos - 1. With 14 tags, i = 2 covers
                // 12 to 17, and the loop stops at 14, so the last page holds only tags 12 and 13.
                int endPos = (i + 1) * 6;
                for (int j = endPos - 6; j < endPos; j++) {
                    if (j < musicTags.size()) {
                        if (j >= 0) {
                            MusicTag item = musicTags.get(j);
                            pageList.add(item);
                        } else
                            break;
                    } else
                        break;
                }
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                int screenWidth = DisplayUtil.getScreenWidth(this);
                int itemWidth = DisplayUtil.dip2px(this, 90);
                // Divides the width left over by three 90dp items into sixths. For example, a 1080
                // px screen at density 3 leaves 1080 - 810 = 270 px, so rowSpace is 45 px.
                int rowSpace = (screenWidth - itemWidth * 3) / 6;
                EvenItemDecoration decoration = new EvenItemDecoration();
                decoration.spanCount = 3;
                decoration.topSpacing = 10;
                decoration.useRawTop = false;
                decoration.sideSpacing = rowSpace;
                musicTagView.addItemDecoration(decoration);
                musicTagView.setLayoutManager(layoutManager);
                musicTypeAdapter= new MusicTypeAdapter(R.layout.item_music_type , pageList);
                musicTypeAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
                musicTagView.setAdapter(musicTypeAdapter);

                // 绑定点击事件
                musicTypeAdapter.setOnItemClickListener(new MusicTypeItemClickListener(this , pageList));
            }
            GuidePageAdapter adapter = new GuidePageAdapter(pageViews);
            topPager.setAdapter(adapter);
            // Dot highlighting in onPageSelected depends on this listener and on pointViews being
            // sized to pageCount on the next line.
            topPager.addOnPageChangeListener(this);
            pointViews = new ImageView[pageCount];
            // Old dots are removed so that repeated calls do not pile up indicators left over from
            // a previous tag list.
            if(pointLayout != null){
                if(pointLayout.getChildCount() > 0){
                    pointLayout.removeAllViews();
                }
            }
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(this);
                // 创建一个宽高均为5dp 的布局
                LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(this, 5),
                        DisplayUtil.dip2px(this, 5));

                // The first dot starts highlighted to match page 0. Later dots get a 6dp left
                // margin so they sit apart.
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.shape_bg_menu_point_enabel);
                } else {
                    pointParams.leftMargin = DisplayUtil.dip2px(this, 6);
                    imageView.setBackgroundResource(R.drawable.shape_bg_menu_point_disable);
                }
                imageView.setLayoutParams(pointParams);
                int leftRightPadding = DisplayUtil.dip2px(this, 10);
                imageView.setPadding(leftRightPadding, 0, leftRightPadding,0);
                pointViews[i] = imageView;
                pointLayout.addView(imageView);
            }
        } else {
            typeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Clearing every pending handler message here keeps the delayed TaskRunnable4 from running
        // after the activity is destroyed.
        unregisterEventBus(this);
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the dot at position and resets every other dot to the disabled drawable.
        // pointViews must hold pageCount entries, or this loop goes out of range.
        for (int i = 0; i < pageCount; i++) {
            pointViews[position].setBackgroundResource(R.drawable.shape_bg_menu_point_enabel);
            if (position != i)
                pointViews[i].setBackgroundResource(R.drawable.shape_bg_menu_point_disable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows the loading state first. It then returns early if the presenter has no view or
     * AudioPathUtils reports an empty download directory; in those cases the loading state stays
     * set and no scan starts.
     */
    public final void scanLocalMusic() {
        showLoadingDialog("");
        // 获取本地音乐
        MusicTypePresenter p = (MusicTypePresenter) getPresenter();
        if (p.getView() == null) return;
        if (TextUtil.isEmpty(AudioPathUtils.getDownloadDir())) return;
        File dir = new File(AudioPathUtils.getDownloadDir());
        // The scan runs on AsyncTask's shared thread pool, off the UI thread, and its result goes
        // back to the presenter through DispatchCallback.
        new AudioLoadTask(5, new DispatchCallback(p , 28), dir).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Fallback tag set. It shows six placeholder tags with type id "0", clears the config value
     * set through setBlockedAds, and passes null lists to the recommend and collect fragments.
     */
    public final void showDefaultTags() {
        loadStatusLayout.setVisibility(View.GONE);
        // 本地默认音乐
        ArrayList<MusicTag> list = new ArrayList<>();
        list.add(new MusicTag("0" , "音乐1"));
        list.add(new MusicTag("0" , "音乐2"));
        list.add(new MusicTag("0" , "音乐3"));
        list.add(new MusicTag("0" , "音乐4"));
        list.add(new MusicTag("0" , "音乐5"));
        list.add(new MusicTag("0" , "音乐6"));
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        appConfig.setBlockedAds(null);
        showMusicTags(list);
        if(recommendFragment != null)
            recommendFragment.showMusicList(null);
        if(collectFragment != null)
            collectFragment.showCollectList(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Runs on the main thread as declared by @Subscribe, so the fragments' lists and adapters
        // are touched only on the UI thread. Event 13 rescans local audio, 54 syncs a track's
        // collected flag, and 55 marks a track downloaded in both lists.
        switch (message.getEventType()) {
            case 13:
                scanLocalMusic();   // 刷新后手机上的音乐，重新通知UI
                break;
            case 54:
                // 更新收藏音乐
                MusicInfo musicInfo = message.getMusicInfo();
                if(musicInfo == null)   break;
                // In the recommend list, only the collected flag of the first entry with the same
                // music id changes; entries are never added or removed there.
                if(recommendFragment != null){
                    if(recommendFragment.musicList == null){
                        recommendFragment.musicList = new ArrayList<>();
                    }
                    for(MusicInfo info : recommendFragment.musicList){
                        if(info.getMusic_id().equals(musicInfo.getMusic_id())){
                            info.setCollect(musicInfo.isCollect());
                            break;
                        }
                    }
                    if(recommendFragment.adapter != null)
                        recommendFragment.adapter.notifyDataSetChanged();
                }
                if (collectFragment != null) {
                    if(collectFragment.musicList == null){
                        collectFragment.musicList = new ArrayList<>();
                    }
                    // A newly collected track goes to the top of the collect list. An uncollected
                    // one removes the first entry with a matching id, and the loop exits right
                    // after the removal, so the iterator never continues over the changed list.
                    if(musicInfo.isCollect()){
                        collectFragment.musicList.add(0 , musicInfo);
                    }else{
                        for(MusicInfo collectedMusic : collectFragment.musicList){
                            if(collectedMusic.getMusic_id().equals(musicInfo.getMusic_id())){
                                collectFragment.musicList.remove(collectedMusic);
                                break;
                            }
                        }
                    }

                    // extraList is rebuilt as the ids of the collect list in display order, then
                    // saved to the shared AppConfig through setBlockedAds.
                    if(collectFragment.extraList == null){
                        collectFragment.extraList = new ArrayList<>();
                    }
                    collectFragment.extraList.clear();
                    for(MusicInfo collectedMusic : collectFragment.musicList){
                        collectFragment.extraList.add(collectedMusic.getMusic_id());
                    }
                    if(collectFragment.adapter != null){
                        collectFragment.adapter.notifyDataSetChanged();
                    }
                    AppConfigHolder.defaultConfig.setBlockedAds(collectFragment.extraList);
                    // An empty collect list switches the fragment to its empty state; otherwise
                    // its content is shown again.
                    if(collectFragment.musicList.size() == 0){
                        collectFragment.showEmptyState(true);
                    }else{
                        collectFragment.showContent();
                    }
                }

                break;
            case 55:
                MusicInfo info = message.getMusicInfo();
                if(info == null)    break;
                if (recommendFragment != null) {
                    recommendFragment.markMusicDownloaded(info);
                }

                if (collectFragment != null){
                    collectFragment.markMusicDownloaded(info);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 视频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // Only the first selected item is used; its path and duration are handed to
                    // AudioExtractActivity.
                    LocalMedia localMedia = selectList.get(0);
                    String videoPath = localMedia.getPath();
                    LogUtil.e("视频路径=" +videoPath);
                    AudioExtractActivity.start(this, videoPath , localMedia.getDuration());
                    break;
                case 1001:
                    MusicInfo musicInfo= (MusicInfo) data.getSerializableExtra("audio_bean");
                    // Outside mode 13, the picked track is returned to the caller as "audio_bean"
                    // and the screen closes. In mode 13, the screen stays open and the chooser
                    // reloads the favorites from the config.
                    if(actType != 13){
                        Intent intent = new Intent();
                        intent.putExtra("audio_bean" , musicInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        List<String> audios = AppConfigHolder.defaultConfig.getFavoriteAudios();
                        if (chooseLayout != null) {
                            chooseLayout.setChooseMusicList(audios);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When MiscUtils3.allowClick returns true, the click is dropped without further handling.
        if(MiscUtils3.allowClick(v)) return;
        switch (v.getId()) {
            case R.id.top_left_view:
                // In mode 13 an empty RESULT_OK intent is returned; other modes finish without
                // setting a result.
                if(actType == 13){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Follows the same exit rule as the back arrow, and super.onKeyDown still runs
            // afterwards.
            if(actType == 13){
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
