/*
 * Lists the signed-in user's recordings stored on the server in a paged, refreshable list, with
 * title search, multi-select delete, moving items into or out of the private folder, and export.
 * loadData builds the request from loadMode and page. showAudioList merges a returned page into
 * audioList: mode 1 is the first load, 2 is pull-to-refresh and 3 appends the next page. It also
 * mirrors the result into allAudioList, which search filters from. Callers must set loadMode (and
 * page for mode 3) before calling loadData. EventBus messages (13, 14, 22, 103) restart loading
 * from page 1, and delMode and homeComeType come from the arguments read in onCreate.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppAdManagerHolder;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioTaskHolder;
import unnamed.AskDialog;
import unnamed.DispatchRunnable6;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTypeHandler;
import unnamed.MultiTextWatcher;
import unnamed.NetworkUtils;
import unnamed.PlaybackControl;
import unnamed.RetrofitProvider;
import unnamed.ServerListCallbackImpl;
import unnamed.ActionDispatcher;
import unnamed.ServerListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextBuilderUtil;
import unnamed.ToastDialog;
import unnamed.AudioPathUtils;
import unnamed.MessageDispatcher;

/**
 * Acts as the presenter's view, as a playback control for the adapter and as the click handler for
 * the calendar and login views.
 */
public class ServerListFragment extends BaseLazyFragment implements ServerListView, PlaybackControl, View.OnClickListener {


    public RecyclerView recyclerView;
    public LoadStatusLayout loadStatusLayout;
    public AudioAdapter adapter;
    public int defaultState = 3;
    public ToastDialog checkoutDialog;
    public AskDialog dialog;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout unloginLayout;
    public TextView loginView;
    /**
     * Taken from the "del_view" argument; when true, no ads are loaded, the search bar stays
     * hidden and a signed-out user gets the empty/error state instead of the login prompt.
     */
    public boolean delMode = false;

    /**
     * Rebuilt from the selected items on every delItem call.
     */
    public ArrayList<AudioBean> deleteList;
    /**
     * Passed to the AudioAdapter constructor; showAudioList replaces or appends to it and the
     * selection, delete and private-move loops read it.
     */
    public ArrayList<AudioBean> audioList;
    /**
     * Unfiltered copy of the loaded items; searchAudio rebuilds the adapter data from this list,
     * so it must be kept in step with each loaded page.
     */
    public ArrayList<AudioBean> allAudioList;
    /**
     * Forced back to 1 by loadData for every mode except 3, so only stop() can request a later
     * page.
     */
    public int page = 1;
    public final int pageSize=20;
    /**
     * 1 = initial load with the loading overlay, 2 = pull-to-refresh, 3 = append next page;
     * showAudioList and onRefreshComplete branch on it.
     */
    public int loadMode = 1;
    /**
     * When -1, showAudioList scrolls to the top before replacing the list; it is reset to -1 after
     * every page.
     */
    public int scrollFlag = -1;
    /**
     * Gates the one-time ad load in refreshAdapter and loadData; cleared after the first attempt
     * and set back to true in onDestroy.
     */
    public boolean firstLoad = true;
    /**
     * Tag shared by the ad list, the empty view, DialogActivity and the event-48 match, so all of
     * them refer to the same list.
     */
    public final String openType = "0";
    /**
     * Copied from adapter.adsPendingRemoval on event 42; while true, refreshAdapter and
     * onCheckoutResult skip insertAd.
     */
    public boolean adapterLocked = false;
    public boolean hasPermission = false;//是否有看广告的权限
    public boolean allPicked = false;
    public AudioBean selectedAudio;
    public RelativeLayout rootLayout;
    public  int homeComeType = 0;//2是私人的

    public LinearLayout searchLayout;
    public ImageView calendarView;
    /**
     * Messages are handled by MessageDispatcher with code 21; the handler is given to the ad
     * loader and used for the delayed event-48 task, and onDestroy clears it.
     */
    public final Handler uiHandler = new Handler(new MessageDispatcher(this, 21));

    /**
     * The two arguments stored here are read back in onCreate; a fragment built without them falls
     * back to delMode false and homeComeType 0.
     */
    public static  ServerListFragment newInstance(int homeComType, boolean flag){
        ServerListFragment fragment=new ServerListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("del_view",flag);
        bundle.putInt("home_come_type",homeComType);
        fragment.setArguments(bundle);
        return fragment;
    }

    //导出选中的录音：本地有文件时直接使用本地路径
    public static void checkoutSelectedAudio(ServerListFragment fragment) {
        String openType = fragment.openType;
        String localPath = CompareListUtils.getInstance().compareLocalPath(fragment.selectedAudio);
        if (TextUtil.isEmpty(localPath)) {
            if (AppConfigHolder.defaultConfig.isVip()) {
                AudioBean audio = fragment.selectedAudio;
                if (audio == null) {
                    ToastUtil.showString(fragment.getString(R.string.toast_file_checkout_fail_nopath));
                    return;
                }
                if (TextUtil.isEmpty(audio.getFilePath())) {
                    fragment.adapter.downloadAudio(audio);
                    return;
                }
                fragment.openAudio(audio);
                return;
            }
            DialogActivity.start(fragment.mContext, openType);
            return;
        }
        fragment.selectedAudio.setFilePath(localPath);
        if (AppConfigHolder.defaultConfig.isVip()) {
            fragment.openAudio(fragment.selectedAudio);
            return;
        }
        DialogActivity.start(fragment.mContext, openType);
    }

    //按标题搜索列表
    public static void searchAudio(ServerListFragment fragment, String keyword) {
        AudioAdapter audioAdapter = fragment.adapter;
        if (audioAdapter != null) {
            audioAdapter.stopPlayback();
            fragment.adapter.openPosition = -1;
            List data = fragment.adapter.getData();
            if (data != null) {
                data.clear();
                ArrayList<AudioBean> allAudios = fragment.allAudioList;
                // With nothing loaded the data stays empty, and the branch below shows the
                // no-result state.
                if (allAudios != null && allAudios.size() > 0) {
                    if (keyword.length() == 0) {
                        data.addAll(allAudios);
                        fragment.adapter.searchKeyword = "";
                    } else {
                        for (AudioBean bean : allAudios) {
                            // Every item in the loop is collapsed, whether it matches or not, so
                            // no row stays expanded after filtering.
                            bean.setOpen(false);
                            if (bean.getTitle().contains(keyword)) {
                                data.add(bean);
                            }
                        }
                    }
                }
                // When something matched, the ad is inserted again and the status overlay hidden;
                // when nothing matched, the no-data state shows the search-specific message.
                if (data.size() > 0) {
                    fragment.adapter.insertAd(fragment.loadTag, null);
                    fragment.loadStatusLayout.setVisibility(View.GONE);
                    fragment.adapter.searchKeyword = keyword;
                } else {
                    fragment.loadStatusLayout.setLayoutStatus(1);
                    fragment.loadStatusLayout.setNoDataToast(fragment.getString(R.string.toast_search_ser_null));
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_audio_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ServerListPresenter(mContext);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    public EditText searchEdit;
    public View lineView;
    /**
     * Binds the views, registers this fragment on EventBus and for refresh/load-more, and creates
     * the adapter over audioList using the delMode already read in onCreate.
     */
    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.audio_recyler_view);
        refreshLayout = rootView.findViewById(R.id.audio_refresh_layout);
        unloginLayout = rootView.findViewById(R.id.audio_user_unlogin_layout);
        loginView = rootView.findViewById(R.id.audio_login_view);
        loadStatusLayout = rootView.findViewById(R.id.audio_load_status_layout);
        rootLayout=rootView.findViewById(R.id.audio_root_layout);
        searchLayout=rootView.findViewById(R.id.audio_search_layout);
        calendarView=rootView.findViewById(R.id.audio_calendar);
        searchEdit=rootView.findViewById(R.id.contacts_header_search);
        lineView=rootView.findViewById(R.id.audio_line);
        calendarView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        registerEventBus(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        loadStatusLayout.setEmptyView(openType);

        deleteList = new ArrayList<>();
        audioList = new ArrayList<>();
        allAudioList = new ArrayList<>();
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(true);
        recyclerView.getItemAnimator().setChangeDuration(400);
        recyclerView.getItemAnimator().setMoveDuration(400);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AudioAdapter(mContext, audioList, delMode,openType,"2");
        recyclerView.setAdapter(adapter);
        // Row callbacks from the adapter are routed through ServerListCallbackImpl back to this
        // fragment.
        adapter.itemListener=new ServerListCallbackImpl(this);//接口回调
        searchEdit.setOnKeyListener(new KeyListener(this,3));
        searchEdit.addTextChangedListener(new MultiTextWatcher(this,6));
    }

    //在线列表
    @Override
    public void showAudioList(List audios) {
        for (AudioBean audioBean : (List<AudioBean>)audios) {
            audioBean.setLocal(false);
            audioBean.setOpen(false);
        }
        switch (loadMode) {
            case 2:
            case 1:
                if (scrollFlag == -1) {
                    recyclerView.scrollToPosition(0);
                }
                audioList.clear();
                audioList.addAll(audios);
                refreshAdapter();
                // Pull-to-refresh ends the refresh spinner and re-enables load-more, which an
                // earlier empty page may have switched off; the initial load instead hides the
                // status overlay.
                if (loadMode == 2) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    setLoadStatus(3);
                }
                break;
            case 3:
                if (audios.size() == 0) {
                    refreshLayout.setNoMoreData(true);//全部加载结束
                } else {
                    audioList.addAll(audios);
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
                break;
        }
        AppConfigHolder.defaultConfig.setAdList(openType,audioList);
        scrollFlag = -1;
        EventMessage eventMessage=new EventMessage(49);
        eventMessage.setOpenType(openType);
        EventBus.getDefault().post(eventMessage);
        // Keeps the search source equal to what is shown, so a later search sees every loaded
        // page.
        if (loadMode == 3) {
            allAudioList.addAll(audios);
        } else {
            allAudioList.clear();
            allAudioList.addAll(adapter.getData());
        }
        // The search bar needs at least 10 loaded items, no delete mode and a non-private list: 20
        // items in the normal list show it, while 9 items or the private list (homeComeType 2)
        // hide it.
        if (audioList.size() >= 10 && !delMode && homeComeType!=2) {
            searchLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showString(msg);
        dismissDialog();
    }


    @Override
    public void lazyLoad() {
        hasPermission = AppConfigHolder.defaultConfig.isAdEnabled(44);
        loadMode = 1;
        loadData(false);
    }

    @Override
    public void onRefreshComplete() {
        switch (loadMode) {
            case 1:
                if (adapter != null) {
                    audioList.clear();
                    adapter.notifyDataSetChanged();
                    AppConfigHolder.defaultConfig.setAdList(openType,audioList);
                }
                if (!delMode&&hasPermission) {
                    refreshAdapter();
                } else {
                    setLoadStatus(2);
                }
                break;
            case 2:
                refreshLayout.finishRefresh();
                break;
            case 3:
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
        }
    }

    @Override
    public void stop() {
        loadMode = 3;
        page = page + 1;
        loadData(true);
    }

    @Override
    public void start() {
        loadMode = 2;
        page = 1;
        loadData(true);
        if (null != adapter) {
            adapter.stopPlayback();
            adapter.openPosition = -1;
        }
    }

    /**
     * The type numbers here differ from the layout's own: type 1 calls setLayoutStatus(3), type 2
     * calls setLayoutStatus(1), and any other value hides the overlay.
     */
    public void setLoadStatus(int type) {
        if (loadStatusLayout != null) {
            switch (type) {
                case 1:
                    //加载中
                    loadStatusLayout.setLayoutStatus(3);
                    break;
                case 2:
                    //没有分类和出错的界面
                    loadStatusLayout.setLayoutStatus(1);
                    break;
                default:
                    //正常
                    loadStatusLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * When the config's isNonWavOnOppo check is true for the item's type, the file is first
     * converted to a .wav named after the current millisecond time in the edit temp dir, with
     * AudioTaskHolder (code 17) as the callback. Otherwise the presenter's downloadAudio handles
     * it with the current activity.
     */
    public void openAudio(AudioBean audioBean) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (appConfig.isNonWavOnOppo(audioBean.getType())) {
            String dstPath = AudioPathUtils.getEditTempDir() +
                    System.currentTimeMillis() + ".wav";
           NetworkUtils.executor.convertToWav(audioBean.getFilePath(), dstPath,
                    new AudioTaskHolder(this, 17, audioBean, false));
        } else {
           ((ServerListPresenter)getPresenter()).downloadAudio(getActivity(),audioBean);
        }
    }


    //刷新列表
    public void refreshAdapter() {
        if (!adapterLocked && hasPermission) {
            adapter.insertAd(loadTag, null);
        }
        adapter.notifyDataSetChanged();
        if (firstLoad && !delMode && hasPermission) {
            AppAdManagerHolder.instance.loadAd(mContext,uiHandler);
        } else {
            setLoadStatus(3);
        }
        firstLoad = false;
    }

    /**
     * Passed as the tag to every insertAd call.
     */
    public Object loadTag;

    //加载数据
    public void loadData(boolean status) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (appConfig.isUserLoggedIn()) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            if (!status) {
                setLoadStatus(1);
            }
            String uid=appConfig.getUserId();
            if(loadMode!=3){
                page=1;
            }
            HashMap<String,String> map= TextBuilderUtil.singletonMap("member_id",uid);
            map.put("page",String.valueOf(page));
            map.put("limit",String.valueOf(pageSize));
            if(homeComeType==2){
                map.put("is_private","1");
            }else{
                map.put("is_private","0");
            }
            map.put("target","a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            //这里传入了页码page以及用户id----------用于分页加载数据
            ServerListPresenter presenter = (ServerListPresenter)getPresenter();
            // The request is sent only while the presenter has a view, and it is bound to
            // bindLifecycle, so it is disposed when the fragment pauses.
            if (presenter.getView() != null) {
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer lifecycle = ((ServerListView) presenter.getView()).bindLifecycle();
                ActionDispatcher observer = new ActionDispatcher(presenter, 8);
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getServerAudioList(map), observer, lifecycle);
            }
            unloginLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
            if (delMode) {
                setLoadStatus(2);
            } else {
                if (firstLoad && hasPermission) {
                    AppAdManagerHolder.instance.loadAd(mContext,uiHandler);
                } else {
                    unloginLayout.setVisibility(View.VISIBLE);
                }
                firstLoad = false;
            }
            // Even when signed out, the ad list is refreshed with the current list contents.
            appConfig.setAdList(openType,audioList);
        }
    }



    /**
     * Only outside delete mode: the adapter leaves select mode and every row's selection and the
     * select-all toggle are cleared; onPause calls it so selections do not survive leaving the
     * screen.
     */
    public void closeDel() {
        if (adapter != null && !delMode) {
            adapter.exitSelectMode();
            for (AudioBean audio : audioList) {
                audio.setClick(false);
            }
            allPicked = false;
        }
    }



    @Override
    public void onMovedToPrivate() {
        NetworkUtils.sendEventWithType(mContext,"yptq_yrsrwjj","移入私人文件夹");
        EventBus.getDefault().post(new EventMessage(103));
        ToastUtil.showString("移入私人文件夹成功");
    }

    //批量移入私人文件
    public void addAudioPrivateDir() {
        StringBuilder buff=new StringBuilder();
        boolean flag=false;
        for (AudioBean bean:audioList) {
            if(bean.isClick()){
                buff.append(bean.getAudio_id()).append(",");
                flag=true;
            }
        }
        if(flag){
            NetworkUtils.sendEventWithType(mContext,"yptq_yrsrwjj","批量移入私人文件夹");
            requestMoveToPrivate(buff.toString());
        }
    }

    /**
     * is_private is the opposite of the list being shown: from the private list (homeComeType 2)
     * it sends "0" to move items out, otherwise "1" to move them in. The result goes to
     * MultiTypeHandler with code 7, and nothing is sent if the presenter has no view.
     */
    public  void requestMoveToPrivate(String id){
            HashMap<String,String> map=MiscUtils.newStringMap("id",id,"type","audio");
            if(homeComeType==2){
                map.put("is_private","0");
            }else{
                map.put("is_private","1");
            }
            map.put("target","a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ServerListPresenter presenter = (ServerListPresenter)getPresenter();
            if (presenter.getView() == null) {
                return;
            }
            BaseModel model = presenter.model;
            Context context = presenter.context;
            LifecycleTransformer lifecycle = ((ServerListView) presenter.getView()).bindLifecycle();
            MultiTypeHandler observer = new MultiTypeHandler(presenter, 7);
            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().moveAudioPrivate(map), observer, lifecycle);
    }

    /**
     * The loading dialog opened here is closed by onError or showToast. Keys are joined
     * with a trailing comma, the same way as the private-move ids.
     */
    public void delItem() {
        if (audioList != null) {
            showLoadDialog();
            deleteList.clear();
            // Selection is read from each item's click flag, the same flag that pickAll and
            // closeDel set.
            for (AudioBean audio : audioList) {
                if (audio.isClick()) {
                    deleteList.add(audio);
                }
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < deleteList.size(); i++) {
                sb.append(deleteList.get(i).getQn_key()).append(",");
            }
            String id = sb.toString();
            LogUtil.e("删除的时="+id);
            HashMap<String, String> map = new HashMap<>();
            //这里对于ids批量删除操作进行拼接，多个对象时需要用英文逗号间隔。
            map.put("qn_key", id);
            map.put("target","a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((ServerListPresenter)getPresenter()).queryServers(map);
        }
        // This analytics event is sent even when audioList is null and no request was made.
        NetworkUtils.sendEvent("audio_delete");
    }

    @Override
    public void showCount(int isDefrost){
        if(isDefrost==1){
            ToastUtil.showString(getString(R.string.toast_audio_recover_completed));
            SPUtils.put("audio_defrost_time", "0");
            EventBus.getDefault().post(new EventMessage(103));
            MiscUtils3.postEvent(104,EventBus.getDefault());
        }else{
            ToastUtil.showString(getString(R.string.toast_audio_recover));
        }
    }


    @Override
    public void onClick(View v) {
        if(MiscUtils3.isFastClick(v))
            return;
        switch (v.getId()) {
            case R.id.audio_calendar:
                MiscUtils3.postEvent(70,EventBus.getDefault());
                break;
            case R.id.audio_login_view:
                gotoActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            delMode = getArguments().getBoolean("del_view");
            homeComeType=getArguments().getInt("home_come_type",0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        switch (msg.getEventType()) {
            case 13:
            case 14:
            case 103:
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                if (appConfig.isVip()) {
                    hasPermission = false;
                } else {
                    hasPermission = appConfig.isAdEnabled(44);
                }
                loadMode = 1;
                page = 1;
                loadData(false);
                break;
            case 22:
                //刷新界面
                loadMode = 1;
                page = 1;
                loadData(true);
                break;
            case 42:
                if (adapter != null) {
                    adapterLocked = adapter.adsPendingRemoval;
                    if (adapter.getData().size() == 0) {
                        setLoadStatus(2);
                    }
                }
                break;
            case 48:
                String searchOpenType = msg.getOpenType();
                String localType = openType;
                LogUtil.e("openType==" + searchOpenType+",本地type="+localType);
                if (localType.equals(searchOpenType)) {
                    uiHandler.postDelayed(new     DispatchRunnable6(this,19), 200);
                }
                break;
            case 61:
                //更新转文字的状态：服务器转文字或者本地转文字
                LogUtil.e("语音转文字，ServerListFragment");
                String s_audioType =msg.getAudioType();
                int s_position = msg.getTranslatePosition();
                if (s_audioType.equals("2")) {
                    // The position must be inside audioList; for example position 3 with two
                    // loaded items is ignored, as is -1.
                    if(s_position!=-1&&audioList.size()>s_position){
                        boolean s_status = msg.isTranFail();//true，转文字失败，false是转写成功
                        if(s_status){
                            audioList.get(s_position).setTranslate("0");
                        }else{
                            audioList.get(s_position).setTranslate("4");
                        }
                    }

                }
                break;

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        closeDel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (checkoutDialog != null) {
            checkoutDialog.release();
            checkoutDialog = null;
        }
        if (null != dialog) {
            dialog.release();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterEventBus(this);
        if (adapter != null) {
            adapter.releaseDownload();
            adapter.destroyAds();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        NetworkUtils.executor.cancelTasks();
        firstLoad = true;
        super.onDestroy();
    }

    @Override
    public void onCheckoutResult(Boolean status) {
        if (status) {
            if (checkoutDialog == null) {
                WeakReference<Activity> reference = new WeakReference<Activity>(getActivity());
                checkoutDialog = new ToastDialog();
                checkoutDialog.title = getString(R.string.dialog_checkout_suc);
                checkoutDialog.content = "out";
                checkoutDialog.initDialog(reference.get());
            }
            checkoutDialog.show();
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();
        } else {
            ToastUtil.showString(getString(R.string.toast_file_checkout_fail_nopath));
        }
        if (!adapterLocked&&hasPermission) {
            adapter.insertAd(loadTag, null);
        }
        adapter.notifyDataSetChanged();
        MiscUtils3.postEvent(21,EventBus.getDefault());
    }

    @Override
    public void onError(BaseResponse response) {
        if (response.isResult()) {
            MiscUtils3.postEvent(22,EventBus.getDefault());
        }
        ToastUtil.showString(response.getMsg());
        dismissDialog();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
       return bindUntilEvent(FragmentEvent.PAUSE);
    }

    /**
     * Each call flips between selecting all and clearing all; an empty or null list leaves
     * allPicked unchanged.
     */
    public void pickAll() {
        if(audioList==null||audioList.size()==0){return;}
        allPicked =!allPicked;
        for (AudioBean bean:audioList) {
            bean.setClick(allPicked);
        }
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }
}
