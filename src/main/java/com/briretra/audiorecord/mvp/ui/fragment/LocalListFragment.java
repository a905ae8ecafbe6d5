/*
 * Shows the recordings found on the device as a swipeable list and runs the actions on them:
 * search, multi-select, delete, export or share, moving into the private folder, and uploading for
 * transcription. loadLocalDatas scans the recordings folder on a background task, and
 * showLocalAudioList takes the scanned list and keeps only the entries whose state matches
 * mComeType. It fills the adapter and the unfiltered copy that search filters against. Uploading
 * is a chain: a size check, a confirmation dialog, a token request answered in getTokenSuc, an
 * upload thread, then saveAudioCallback reporting the outcome and upLoadAudioSuc storing the
 * returned audio id. EventBus messages trigger reloads and ad refreshes, and the dialogs are built
 * lazily, reused, then released in onDestroyView.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.briretra.advert.RewardVideoAdManager;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.bean.token.UploadData;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.HashCodeUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.ActionHandler;
import unnamed.AdLoader;
import unnamed.AppAdManagerHolder;
import unnamed.AudioMenuPopWindow;
import unnamed.CallbackDispatcher2;
import unnamed.AskDialog;
import unnamed.EditDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExportChooseDialog;
import unnamed.ExportShareDialogListener;
import unnamed.LocalListScanTask;
import unnamed.AudioPathUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import unnamed.KeyListener;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.LocalAdListener;
import unnamed.LocalListListener;
import unnamed.LocalListItemActionListener;
import unnamed.LocalListClickListener;
import unnamed.LocalListView;
import unnamed.LocalSwipeMenuCreator;
import unnamed.MessageDispatcher;
import unnamed.MiscUtils3;
import unnamed.MultiTextWatcher;
import unnamed.NetworkUtils;
import unnamed.PhoneBindDialog;
import unnamed.RecordButtonClickListener;
import unnamed.RecordModel;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwitchTaskRunnable;
import unnamed.TaskDispatcher;
import unnamed.TouchLogListener;
import unnamed.ToastDialog;
import unnamed.LocalUploadCancelListener;
import unnamed.UploadConfirmListener;
import unnamed.UploadProgressDialog;
import unnamed.UploadRunnable;
import unnamed.AudioRenameCallback;

public class LocalListFragment extends BaseLazyFragment<LocalListView, LocalListPresenter> implements LocalListView, View.OnClickListener {
     /**
      * Bundle key for the delete-mode flag; newInstance writes it and onCreate reads it back.
      */
     private  static final String FRAGMENT_DEL_VIEW ="del_view";
     /**
      * True for the delete-mode list. It switches mOpenType to "4", keeps the search bar hidden,
      * stops the empty view from taking clicks, blocks the first-load ad and makes closeDel leave
      * the selection alone.
      */
     public  boolean isDelView = false;
     public SwipeRecyclerView mRecylerView;
     public AudioAdapter mAudioAdapter;

     /**
      * The list handed to AudioAdapter at construction. Batch actions walk it for items whose
      * isClick flag is set, refreshDatas and checkoutAudioSuc index it by mCurrentPosition, and it
      * is published to the shared config as recentAudios.
      */
     public List<AudioBean> mAdapterList;
     /**
      * Snapshot of the selected items, rebuilt by checkoutMultiAudio and read back in
      * checkoutAudioSuc to mark which files were exported.
      */
     private List<AudioBean> mCheckoutList;
     /**
      * Full copy of the last non-empty scan result; search rebuilds the visible list from it, so
      * it must be refreshed whenever new data is shown.
      */
     private List<AudioBean> mAudioCloneList;
     /**
      * Titles collected during showLocalAudioList; copied into the shared config's selectedNames
      * and cleared when the scan yields visible items.
      */
     private List<String> mFileNameList;
     private ToastDialog mCheckoutDialog;
     private UploadProgressDialog mUploadDialog;
     /**
      * Reset to false by upLoadAudioToQiniu just before each upload thread starts.
      */
     public boolean isCancel = false;
     private ToastDialog mToastDialog;
     public SmartRefreshLayout mRefreshLayout;
     private EditDialog mEditDialog;
     private RelativeLayout mUserUnloginLayout;
     private RelativeLayout mRootLayout;
     private TextView mLoginView;
     private LoadStatusLayout mLoadStatusLayout;
     private AskDialog mDelDialog;
     private AskDialog mAskLoginDialog;
     private AskDialog mAskDialog;
     private AskDialog mBindMobileDialog;
     /**
      * 2147483648 bytes is 2 × 1024 × 1024 × 1024, the VIP upload ceiling; checkUpLoadCondition
      * compares with a strict greater-than, so a file of exactly this size is still allowed.
      */
     private final long  limit_size_2g = 2147483648L;
     /**
      * 500 × 1024 × 1024 = 524,288,000 bytes, the ceiling for non-VIP users; a 600 MiB file
      * (629,145,600 bytes) is rejected while a VIP user may upload it.
      */
     private final long  limit_size_500m = 500L * 1024 * 1024;
     private ExportChooseDialog mAudioExportDialog;
     /**
      * Set together with mCurrentPosition by realCheckoutFile; mCurrentPosition is later used as
      * an index into mAdapterList, guarded by a size check.
      */
     public AudioBean mCheckoutBean;
     public int mCurrentPosition;
     /**
      * Ad object passed to the adapter's insertAd in search and showLocalAudioList; this class
      * only reads it.
      */
     public Object mAdData;
     /**
      * Loaded from the "guide_before" preference, defaulting to true; showGuideBefore fires the
      * guide event once and persists false.
      */
     private boolean isFirstShowBefore;
     public String mUserId;
     private LinearLayout mSearchLayout;
     private EditText mSearchInput;
     private ImageView mCalendarOpen;
     /**
      * Created in init; onDestroyView removes all of its pending callbacks so none run after the
      * view is gone.
      */
     private Handler mSearchHandler;
     /**
      * Lets the list ad be shown through AppAdManagerHolder only on the first qualifying load;
      * onDestroy sets it back to true.
      */
     private boolean isFirstLoadAd = true;
     public String mOpenType = "2"; //默认2，本地;删除模式为4
     /**
      * Whether list ads (config id 43) apply. init only evaluates it when mComeType is not 0;
      * events 13 and 14 recompute it (always false for VIP), and loadAd sets it too.
      */
     private boolean isLoadAd = false;
     /**
      * Copied from the adapter's adsPendingRemoval on event 42; once true, an empty scan shows the
      * empty layout and no ad is inserted.
      */
     private boolean isDelAd = false;
     /**
      * Toggled by pickAll and reset to false by closeDel.
      */
     public boolean isPickAll =false;
     /**
      * Defaults to -1, overridden by the "home_come_edit_type" argument and mirrored into the
      * adapter's initialIndex by changeAdapterEditType.
      */
     private int mEditType = -1;
     private View mAudioLine;
     /**
      * Set when checkoutMultiAudio opens DialogActivity, so the pause that follows keeps the
      * selection; onPause clears it again right after checking it.
      */
     private boolean isCheckoutDialog = false;
     /**
      * Only ever cleared here, in onDestroyView.
      */
     public AgreeFragment mContentFragment;
     /**
      * Value 2 selects state "1" items and sends is_private "1", hides the search bar and skips
      * publishing to the shared config; value 1 triggers events 84 and 44; value 0 reloads on
      * event 84 and skips list ads at init.
      */
     public int mComeType = 0;               //路径
     private boolean isFirstExAd = true;
     /**
      * The loader built by loadRewardVideoAd, or null when no loading branch ran; onDestroy tears
      * it down.
      */
     private AdLoader mRewardVideoAdManager;
     /**
      * Records whether the current load came from a pull-down refresh; a non-empty result then
      * scrolls the list to the top, and the flag is cleared.
      */
     private boolean isDownLoad;
     public LocalListFragment() {
     }
     /**
      * Messages to this handler go to MessageDispatcher with code 14; it is passed to showAd and
      * used to post the delayed SwitchTaskRunnable for event 48.
      */
     public Handler mHandler = new Handler(new MessageDispatcher(this,14));

    @SuppressLint("ClickableViewAccessibility")
    private void initSwipeMenu() {
        LocalSwipeMenuCreator mSwipeMenuCreator =new LocalSwipeMenuCreator(this);
        LocalListClickListener mMenuClickListener = new LocalListClickListener(this);//侧滑按钮点击事件
        mRecylerView.setOnTouchListener(new TouchLogListener());
        mRecylerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecylerView.setOnItemMenuClickListener(mMenuClickListener);
    }
    //修改文件事件
    public void changeFileName(AudioBean audioBean, int position, boolean isSheet) {
        if(mEditDialog==null) {
            Activity mContext = getActivity();
            WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
            mEditDialog = new EditDialog();
            mEditDialog.dismissAfterConfirm = false;
            mEditDialog.initDialog(mWeakActivity.get());
        }

        String title = audioBean.getTitle();

        mEditDialog.inputView.setText(title);
        if (!TextUtil.isEmpty(title)) {
            mEditDialog.inputView.setSelection(title.length());//将光标移至文字末尾
            // selectAll supersedes the cursor move above, leaving the whole title selected so
            // typing replaces it.
            mEditDialog.inputView.selectAll();    //全选
        }
        mEditDialog.show();
        mEditDialog.listener = new AudioRenameCallback(this,audioBean,position,isSheet);
    }

    /***
     * 根据加载状态切换加载、空数据、隐藏
     * @param loadStatus
     */
    public void changeLoadingLayoutStatus(int loadStatus) {
        if (mLoadStatusLayout != null) {
            switch (loadStatus){
                case 1: //加载中
                    mLoadStatusLayout.setLayoutStatus(3);
                    break;
                case 2: //空数据
                    //显示空数据页面
                    if(!isDelView){
                        if (mLoadStatusLayout.emptyView !=null) {
                            mLoadStatusLayout.emptyView.setVisibility(View.VISIBLE);
                            mLoadStatusLayout.emptyView.setOnClickListener(new RecordButtonClickListener(mLoadStatusLayout));
                        }
                    }
                    mLoadStatusLayout.setLayoutStatus(1);
                    break;
                default:
                    mLoadStatusLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Stores the edit type and, if the adapter already exists, copies it into initialIndex; before
     * setAudioAdapter the value is still picked up by the adapter constructor.
     */
    public void changeAdapterEditType(int mEditType) {
        this.mEditType = mEditType;
        if(mAudioAdapter!=null) mAudioAdapter.initialIndex = mEditType;
    }

    /**
     * Builds a reward-video loader for ad slot "131" only when an activity is attached, that slot
     * is enabled and the config returns a non-empty, priority-ordered platform queue. The loader
     * reports back to a LocalAdListener bound to this fragment.
     */
    public void loadRewardVideoAd() {
        FragmentActivity mContext = getActivity();
        LocalAdListener adListener = new LocalAdListener(this);
        AdLoader adLoader = null;
        // Every branch that does not load reports onFinished to the listener.
        // mRewardVideoAdManager is then left null.
        if (mContext == null) {
            adListener.onFinished();
        } else {
            AppConfig config = AppConfigHolder.defaultConfig;
            if (!config.isAdEnabled(131)) {
                adListener.onFinished();
            } else {
                // The returned list is cast to ArrayList, so getAdQueue must return that concrete
                // type here.
                ArrayList<String> types = (ArrayList<String>) config.getAdQueue(mContext, "131");          //优先级排序的广告数组
                if (types.isEmpty()) {
                    adListener.onFinished();
                } else {
                    RewardVideoAdManager.Builder builder = new RewardVideoAdManager.Builder(mContext);
                    adLoader = builder.core;
                    adLoader.platforms.addAll(types);     //设置广告平台
                    AppConfig.prepareRewardAd();
                    adLoader.gdtAppId = "YOUR_AD_APP_ID";
                    adLoader.csjAppId = "YOUR_AD_CODE_ID";
                    adLoader.honorAppId = "YOUR_AD_SLOT_ID";
                    adLoader.context = builder.context;
                    adLoader.config = adListener;
                    adLoader.load();
                    // Only this loading branch clears shouldLoadRewardAd; the onFinished branches
                    // leave it as it was.
                    config.shouldLoadRewardAd = false;
                }
            }
        }
        mRewardVideoAdManager = adLoader;
    }


    // 点击按钮事件
    public void showAudioPopu( AudioBean audioBean, int positionOfAdapter, String audioTr) {
        FragmentActivity mContext = getActivity();
        AudioMenuPopWindow  mAudioPopu = new AudioMenuPopWindow();
        mAudioPopu.audioBean = audioBean;
        mAudioPopu.listType = positionOfAdapter;
        mAudioPopu.sourceTag = audioTr;
        mAudioPopu.privateDirMode = mComeType;
        mAudioPopu.initPopWindow(mContext);
        mAudioPopu.showBottom(mRootLayout);
        mAudioPopu.dismissListener = new LocalListItemActionListener(this);
    }
    //显示删除确认弹窗
    public void showDelDialog(AudioBean audioBean){
        if( mDelDialog ==null){
            if(getActivity()!=null) {
                Activity mContext = getActivity();
                WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
                mDelDialog = new AskDialog();
                mDelDialog.initDialog(mWeakActivity.get());
            }else{
                WeakReference<Activity> mWeakActivity = new WeakReference<Activity>((Activity)this.mContext);
                mDelDialog = new AskDialog();
                mDelDialog.initDialog(mWeakActivity.get());
            }
        }
        mDelDialog.listener = new ActionHandler(12,this,audioBean);
        mDelDialog.show();
    }
    //确认删除item事件
    public void confirmDelItem(AudioBean audionBean) {
        if (mAdapterList==null||mRecylerView ==null) return;
        mRecylerView.smoothCloseMenu();      //关闭侧滑
        audionBean.setClick(true);
        stopPlayAudio();
        try {
            int postion = mAdapterList.indexOf(audionBean);
            FileUtil.deleteFile(new File(audionBean.getFilePath()));
            LitePalUtils.getInstance().deleteAudioWithSQLite(audionBean.getFilePath());
            mAdapterList.remove(postion);
            mAudioAdapter.notifyItemRemoved(postion);
            mAudioAdapter.notifyDataSetChanged();
            // Event 84 makes list instances with mComeType 0 reload, so the other list drops the
            // deleted recording too.
            if(mComeType==1) EventBus.getDefault().post(new EventMessage(84));
        }catch (Exception e){
            delLocalDatas();
        }
        NetworkUtils.sendEvent("audio_delete");
        Context context = this.mContext;
        AppConfig config = AppConfigHolder.defaultConfig;
        if( AppConfig.isUserLoggedIn()){
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "VIP_\u5220\u9664");
            } else {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "\u666e\u901a\u7528\u6237_\u5220\u9664");
            }
        }else{
           NetworkUtils.sendEventWithType(context, "2021_list_local", "\u672a\u767b\u5f55_\u5220\u9664");
        }
    }
    //删除本地选中数据
    private void delLocalDatas() {
        if(mAdapterList ==null)return;
        for(AudioBean audioBean :mAdapterList){
            if(audioBean.isClick()){
                FileUtil.deleteFile(new File(audioBean.getFilePath()));
                LitePalUtils.getInstance().deleteAudioWithSQLite(audioBean.getFilePath());
            }
        }
        MiscUtils3.postEvent(21,EventBus.getDefault());
    }

    /**
     * Batch delete entry point: removes every selected recording, then sends the delete analytics
     * event.
     */
    public void delItem(){
        delLocalDatas();
        NetworkUtils.sendEvent("audio_delete");
    }

    /**
     * 转文字点击事件
     * 判断上传文件大小是否在可上传的范围
     *
     * @param audioBean
     */
    public void checkUpLoadCondition(AudioBean audioBean) {
        File file =   new File(audioBean.getFilePath());
        long length =  (file.exists()&&file.isFile())?file.length():0;
        if(length  > 0) {
            LogUtil.e("\u6587\u4ef6\u5927\u5c0f\uff1a" + length);
        }else{
            ToastUtil.s(getString(R.string.toast_file_error));
            return;
        }
        if (AppConfigHolder.defaultConfig.isVip()) {
            //判断VIP是否可以转文字
            if (length > limit_size_2g) {
                ToastUtil.s(getString(R.string.toast_cannt_more_2g));
            } else {
                showUpLoadToast(audioBean, length);
            }
        } else {
            if (length > limit_size_500m) {
                ToastUtil.s(getString(R.string.toast_not_vip_500m));
            } else {
                showUpLoadToast(audioBean, length);
            }
        }
    }

    /**
     * These static accessors hand the fragment's private fields to code outside the class that
     * holds a fragment reference.
     */
    public static UploadProgressDialog getProgressView(LocalListFragment fragment) {
        return fragment.mUploadDialog;
    }

    public static Handler getSearchHandler(LocalListFragment fragment) {
        return fragment.mSearchHandler;
    }

    public static AudioAdapter getAdapter(LocalListFragment fragment) {
        return fragment.mAudioAdapter;
    }

    public static int getListType(LocalListFragment fragment) {
        return fragment.mComeType;
    }

    public static Handler getHandler(LocalListFragment fragment) {
        return fragment.mHandler;
    }

    public static EditDialog getEditDialog(LocalListFragment fragment) {
        return fragment.mEditDialog;
    }

    /**
     * The progress dialog is built once, cannot be dismissed by touching outside, and gets a fresh
     * cancel listener on every call.
     */
    private void createProgressDialog() {
        if(mUploadDialog ==null){
            FragmentActivity mContext = getActivity();
            WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
            mUploadDialog = new UploadProgressDialog();
            mUploadDialog.message = getString(R.string.dialog_file_updating);
            mUploadDialog.initDialog(mWeakActivity.get());
            mUploadDialog.setOutsideCancelable(false);
        }
        mUploadDialog.listener = new LocalUploadCancelListener(this);
    }

    /**
     * Shows the loading dialog and prepares, but does not yet show, the progress dialog. The
     * calendar field must be a numeric millisecond string, because Long.parseLong throws
     * otherwise. is_private is "1" only for mComeType 2, and the server's reply arrives in
     * getTokenSuc.
     */
    public void getUploadToken(AudioBean audioBean, long audioSize) {
        showLoadDialog();
        createProgressDialog();
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("member_id", mUserId);
        mParamsMap.put("type", audioBean.getType());
        mParamsMap.put("audio_title", audioBean.getTitle());
        mParamsMap.put("time_length", audioBean.getTime_length());
        mParamsMap.put("calendar_time", "" + TimeUtils.shortMillis(Long.parseLong(audioBean.getCalendar())));
        mParamsMap.put("size", "" + audioSize);
        if (mComeType == 2) {
            mParamsMap.put("is_private", "1");
        } else {
            mParamsMap.put("is_private", "0");
        }
        mParamsMap.put("target", "a_lyds");
        mParamsMap.put("current_version", AppVersionHolder.appVersion);
        getPresenter().getSellIdFromServerNoUI(mParamsMap, audioBean);
    }

    /**
     * Shows the progress dialog, resets isCancel and runs UploadRunnable on a plain new thread, so
     * the upload is not bound to the fragment's lifecycle.
     */
    private void upLoadAudioToQiniu(AudioToken bean, AudioBean audioBean) {
        if( mUploadDialog !=null){
            mUploadDialog.show();
        }
        isCancel = false;
        new Thread(new UploadRunnable(2,this,audioBean,bean)).start();

    }


    @Override
    public void getTokenSuc(BaseResponse<AudioToken> response, AudioBean bean) {
        if(response.isResult()){
            upLoadAudioToQiniu(response.getData(),bean);
        }else{
            if(response.getCode().equals("20000")){
                showBindMobileDialog();
            }else{
                ToastUtil.s(response.getMsg());
            }
        }
        dismissDialog();
    }
    /**
     * Reports the upload outcome with the audio id, success flag and an MD5 of the file. If the
     * file is gone, FileNotFoundException is caught and the hash is sent as an empty string.
     */
    public void saveAudioCallback(String auido_id,String isSuc,AudioBean audioBean){
        String hash = "";
        try {
            hash = HashCodeUtil.md5HashCode(audioBean.getFilePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("member_id",mUserId);
        mParamsMap.put("audio_id",auido_id);
        mParamsMap.put("hash", hash);
        mParamsMap.put("is_success",isSuc);
        mParamsMap.put("target", "a_lyds");
        mParamsMap.put("current_version",  AppVersionHolder.appVersion);
        getPresenter().uploadAudioWithTag(mParamsMap,audioBean);
    }

    @Override
    public void upLoadAudioSuc(BaseResponse<UploadData> response, AudioBean aduio) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if(appConfig.bottomImageView!=null)appConfig.bottomImageView.performClick();
        appConfig.bottomImageView = null;
        refreshDatas(response,aduio);
        dismissDialog();
    }


    /**
     * On success, stores the returned audio id in the database under this file's path, using a
     * bean that carries only that id. It copies the id into the list entry at mCurrentPosition
     * when that index is in range, republishes the list and posts event 15. A failure only shows
     * the server message.
     */
    private  void refreshDatas(BaseResponse<UploadData> mBaseResponses, AudioBean aduio) {
        if(mBaseResponses.isResult()){
            if(mToastDialog == null) {
                Activity mContext = getActivity();
                WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
                mToastDialog = new ToastDialog();
                mToastDialog.title = getString(R.string.dialog_title_upload_complete);
                mToastDialog.content = getString(R.string.dialog_content_call);
                mToastDialog.initDialog(mWeakActivity.get());
            }
            mToastDialog.show();
            AudioBean uploadBean = new AudioBean();
            uploadBean.setAudio_id(mBaseResponses.getData().getAudio_id());
            LitePalUtils.getInstance().saveLocalAudioToSQLite(uploadBean, aduio.getFilePath());
            if (mAdapterList !=null&&mAdapterList.size() > mCurrentPosition) {
                mAdapterList.get(mCurrentPosition).setAudio_id(mBaseResponses.getData().getAudio_id());
                AppConfigHolder.defaultConfig.recentAudios = mAdapterList;
            }
            MiscUtils3.postEvent(15,EventBus.getDefault());
        }else {
            ToastUtil.s(mBaseResponses.getMsg());
        }
    }


    /**
     * Stops playback and remembers the bean and position that checkoutAudioSuc and refreshDatas
     * later use. It then opens the export/share dialog with the item's tag type, edit flag and
     * this list's open type.
     */
    public  void realCheckoutFile(AudioBean audioBean, int position){
        if(mAudioAdapter!=null)mAudioAdapter.stopPlayback();
        mCheckoutBean = audioBean;
        mCurrentPosition = position;
        DialogUtils.getInstance().showExportOrShareVipDialog(getActivity(),audioBean.getTagType(),1,mOpenType,audioBean.isHasEdit(),true,new ExportShareDialogListener(this));
    }
    /**
     * 点击某个条目的分享事件，如果可以转码，先转码
     */
    public  void checkoutFile(AudioBean audioBean) {
        if(audioBean ==null)return;
        if(AppConfig.isNonWavOnOppo(audioBean.getType())){
            String  targetPath = AudioPathUtils.getEditTempDir()+System.currentTimeMillis()+".wav";
            NetworkUtils.executor.convertToWav(audioBean.getFilePath(),targetPath,new TaskDispatcher(12,this,audioBean));
        }else{
            getPresenter().saveAudioToPublicFolder(getActivity(),audioBean);
        }
    }

    //显示上传toast弹框
    private void showUpLoadToast(AudioBean audioBean, long audioSize) {
        if( mAskDialog ==null){
            Activity mContext = getActivity();
            WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
            mAskDialog = new AskDialog();
            mAskDialog.title = getString(R.string.dialog_title_upload_notice);
            mAskDialog.message = getString(R.string.dialog_content_upload_notice);
            mAskDialog.sureText = getString(R.string.dialog_btn_upload);
            mAskDialog.initDialog(mWeakActivity.get());
        }
        mAskDialog.listener = new UploadConfirmListener(this,audioBean,audioSize);
        mAskDialog.show();
    }

    //展示绑定手机号码弹框
    private void showBindMobileDialog() {
        if( mBindMobileDialog ==null){
            Activity mContext = getActivity();
            WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
            mBindMobileDialog = new AskDialog();
            mBindMobileDialog.title  = getString(R.string.dialog_title_fail);
            mBindMobileDialog.message  = getString(R.string.dialog_content_upload_bind);
            mBindMobileDialog.sureText = getString(R.string.dialog_btn_add);
            mBindMobileDialog.initDialog(mWeakActivity.get());
        }
        mBindMobileDialog.listener = new LocalAdListener(this);
        mBindMobileDialog.show();
    }

    /**
     * Uses the base class's mContext cast to Activity rather than getActivity, and attaches the
     * login listener after showing.
     */
    public void showToastLoginDialog(){
        if( mAskLoginDialog ==null){
            WeakReference<Activity> mWeakActivity = new WeakReference<Activity>((Activity)this.mContext);
            mAskLoginDialog = new AskDialog();
            mAskLoginDialog.title   = getString(R.string.dialog_title_toast);
            mAskLoginDialog.message = getString(R.string.dialog_use_must_login);
            mAskLoginDialog.sureText = getString(R.string.dialog_login);
            mAskLoginDialog.initDialog(mWeakActivity.get());
        }
        mAskLoginDialog.show();
        mAskLoginDialog.listener = new LocalListClickListener(this);
    }



    //显示绑定手机号码弹窗
    public void showEditMobileDialog(){
        PhoneBindDialog dialog  = new PhoneBindDialog(getActivity());
        dialog.setOutsideCancelable(false);
        dialog.showNullBackground();
        dialog.listener = new CallbackDispatcher2(this,21);
    }

    /**
     * The phone number is Base64-encoded under the "key" parameter; the server's answer is handled
     * in addMobileSuc.
     */
    public void addMobile(String mMobile) {
        showLoadDialog();
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("key", Base64Util.encodeStr(mMobile));
        mParamsMap.put("member_id", mUserId);
        mParamsMap.put("is_verify", "1");
        mParamsMap.put("target", "a_lyds");
        mParamsMap.put("current_version", AppVersionHolder.appVersion);
        getPresenter().getLocalFromServerNoUI(mParamsMap);
    }


    /**
     * Static entry point that lets outside code run the private search.
     */
    public static void searchAudio(LocalListFragment fragment, String keyWord) {
        fragment.search(keyWord);
    }

    /***
     * 搜索
     * @param keyWord
     */
    private void search(String keyWord) {
        if(mAudioAdapter ==null) return;
        mAudioAdapter.stopPlayback();
        // -1 clears the adapter's open item before the data changes under it.
        mAudioAdapter.openPosition = -1;
        try {
            mRecylerView.smoothCloseMenu();
            List<AudioBean> mAudioList = mAudioAdapter.getData();
            // If the unfiltered copy is empty, nothing is added back and the no-results state
            // below is shown.
            if (mAudioList == null) return;
            mAudioList.clear();
            if(mAudioCloneList!=null&&mAudioCloneList.size()>0){
               int length =  keyWord.length();
                for (AudioBean audio : mAudioCloneList) {
                    if (length == 0) {
                        mAudioList.addAll(mAudioCloneList);
                        mAudioAdapter.searchKeyword = "";
                        break;
                    } else {
                        audio.setOpen(false);
                        String audioName = audio.getTitle();
                        if (audioName.contains(keyWord)) {
                            mAudioList.add(audio);
                        }
                    }
                }
            }
            if (mAudioList.size() > 0) {
                mAudioAdapter.insertAd(mAdData, mRecylerView);
                mLoadStatusLayout.setVisibility(View.GONE);
                mAudioAdapter.searchKeyword = keyWord;
            } else {
                if(mLoadStatusLayout.emptyView!=null) mLoadStatusLayout.emptyView.setVisibility(View.GONE);
                mLoadStatusLayout.setLayoutStatus(1);
                mLoadStatusLayout.setNoDataToast(getString(R.string.toast_search_local_null));
            }
            mAudioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLocalAudioList( List<AudioBean> audios) {
        try {
             EventMessage eventMessage = new EventMessage(49);
             eventMessage.setOpenType(mOpenType);
             EventBus.getDefault().post(eventMessage);
             getPresenter().loadLocalAudios();
            List<AudioBean> mAdapterNewList = new ArrayList<>();
            if (audios != null && audios.size() > 0) {
                for (AudioBean audio : audios) {
                    if (audio != null) {
                        mFileNameList.add(audio.getTitle());
                        audio.setOpen(false);
                    }
                    //根据comeType来筛选相关state
                    if (mComeType == 2) {
                        if("1".equals(audio.getState())) mAdapterNewList.add(audio);
                    } else {
                      if("0".equals(audio.getState())) mAdapterNewList.add(audio);
                    }
                }
            }
            // The shown recordings are the app's local list (tool choosers, calendar); the private folder's aren't.
            if (mComeType != 2) {
                // The fragment's own list goes to recentAudios while the freshly filtered list
                // becomes localList.
                AppConfigHolder.defaultConfig.recentAudios = mAdapterList;
                AppConfigHolder.defaultConfig.localList = mAdapterNewList;
            }
            if (mAdapterNewList.size() > 0) {
                changeLoadingLayoutStatus(3);
                if (isDownLoad) mRecylerView.scrollToPosition(0);          //滚动到顶部
                isDownLoad = false;
                AppConfigHolder.defaultConfig.selectedNames = new ArrayList<>(mFileNameList);
                mFileNameList.clear();
                mAudioAdapter.getData().clear();
                mAudioAdapter.getData().addAll(mAdapterNewList);
                mAudioAdapter.notifyDataSetChanged();
                if (mAudioCloneList == null) mAudioCloneList = new ArrayList<>();
                mAudioCloneList.clear();
                mAudioCloneList.addAll(mAudioAdapter.getData());
            }else{
                //如果是否删除界面，或不需要广告，或为主广告删除后不再加载
                if (isDelView || !isLoadAd || isDelAd) {
                    mAudioAdapter.getData().clear();
                    mAudioAdapter.notifyDataSetChanged();
                    changeLoadingLayoutStatus(2);
                   return;
                }else{
                    mAudioAdapter.getData().clear();
                    mAudioAdapter.notifyDataSetChanged();
                }
            }
            // The search bar needs at least 10 visible items outside delete mode and outside the
            // private list: 12 items show it, 9 hide it.
            if((mAdapterNewList.size()>=10&&!isDelView)&&mComeType!=2){
                mSearchLayout.setVisibility(View.VISIBLE);
                mAudioLine.setVisibility(View.VISIBLE);
            }else{
                mSearchLayout.setVisibility(View.GONE);
                mAudioLine.setVisibility(View.GONE);
            }
            if(isLoadAd&&!isDelAd){
                mAudioAdapter.insertAd(mAdData, mRecylerView);
                mAudioAdapter.notifyDataSetChanged();
            }
            // The first-load ad needs every condition at once; otherwise the loading layout is
            // simply hidden.
            if (isFirstLoadAd&&!isDelView&&isLoadAd&&mComeType!=0) {
                AppAdManagerHolder.instance.showAd(mContext,mHandler);
                isFirstLoadAd = false;
            } else {
                 changeLoadingLayoutStatus(3);
            }
            if(mComeType==1) {
                if (AppConfig.isActivitySwitchOn())   EventBus.getDefault().post(new EventMessage(44));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initSearchView() {
        // Key events go to KeyListener code 1 and text changes to MultiTextWatcher code 2, both
        // bound to this fragment.
        mSearchInput.setOnKeyListener(new KeyListener(this,1));
        MultiTextWatcher mDefaultTextWatcher = new MultiTextWatcher(this,2);
        mSearchInput.addTextChangedListener(mDefaultTextWatcher);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAudioAdapter!=null){
            mAudioAdapter.releaseDownload();
            mAudioAdapter.destroyAds();
        }
        if(mContentFragment!=null) mContentFragment = null;
        if(mSearchHandler!=null) mSearchHandler.removeCallbacksAndMessages(null);
        dialogRelease();
    }

    /**
     * Each dialog is released and nulled, so the next use rebuilds it against the current activity
     * instead of reusing one tied to the destroyed view.
     */
    private void dialogRelease() {
        if(mCheckoutDialog!=null){
            mCheckoutDialog.release();
            mCheckoutDialog =null;
        }

        if( mToastDialog!=null){
            mToastDialog.release();
             mToastDialog = null;
        }

        if(mBindMobileDialog!=null){
            mBindMobileDialog.release();
            mBindMobileDialog = null;
        }

        if(mAskDialog!=null){
            mAskDialog.release();
            mAskDialog = null;
        }

        if(mUploadDialog!=null){
            mUploadDialog.release();
            mUploadDialog = null;
        }
        if( mEditDialog!=null){
            mEditDialog.release();
            mEditDialog = null;
        }
        if(mDelDialog!=null){
            mDelDialog.release();
            mDelDialog = null;
        }
        if(mAskLoginDialog!=null){
            mAskLoginDialog.release();
            mAskLoginDialog = null;
        }

        if(mAudioExportDialog!=null){
            mAudioExportDialog.release();
            mAudioExportDialog = null;
        }
    }

    /**
     * Collects the selected items and sets needVip when any of them has been edited. VIP users, or
     * selections without edited files, go straight to convertList. Otherwise DialogActivity opens
     * with act_type mOpenType and act_content 1: for example, a non-VIP user who selects three
     * files, one edited, gets the dialog. An empty selection still reaches convertList with an
     * empty list.
     */
    public void checkoutMultiAudio() {

        if(mAdapterList ==null)return;
        if(mCheckoutList ==null) mCheckoutList = new ArrayList<>();
        mCheckoutList.clear();
        boolean needVip = false;
        for (AudioBean audio : mAdapterList) {                         //过滤只选中的数据
            if (audio.isClick()) {
                 mCheckoutList.add(audio);
                if(!needVip&&audio.isHasEdit()) needVip = true;
            }
        }
        AppConfig config = AppConfigHolder.defaultConfig;
        if(config.isVip()) {
            //多文件导出
            getPresenter().convertList(getActivity(), mCheckoutList);
        }else{
            //如果有编辑过的文件
            if(needVip){
                isCheckoutDialog = true;
                Context context = this.mContext;
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("act_type", mOpenType);
                intent.putExtra("act_content", 1);
                context.startActivity(intent);
            }else{
                getPresenter().convertList(getActivity(), mCheckoutList);
            }
        }
    }

    //导出成功
    @Override
    public void checkoutAudioSuc(Boolean result, boolean isSVip) {
        if( result ){
            if( mCheckoutDialog ==null){
                    Activity mContext = getActivity();
                    WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(mContext);
                    mCheckoutDialog = new ToastDialog();
                    mCheckoutDialog.title   = getString(R.string.dialog_checkout_suc);
                    mCheckoutDialog.content = "out";
                    mCheckoutDialog.initDialog(mWeakActivity.get());
            }
            mCheckoutDialog.show();
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            if(isSVip) {                          //单个文件分享流程
                if (mAdapterList != null && mAdapterList.size() > mCurrentPosition) {
                    mAdapterList.get(mCurrentPosition).setCheckouted(true);
                }
            }else{
                for(AudioBean audioClicked :mCheckoutList){
                    for(AudioBean audio :mAdapterList){
                        if(audio.getFilePath().equals(audioClicked.getFilePath())) {
                            audio.setCheckouted(true);
                        }
                        audio.setClick(false);
                    }
                }
            }
            mAudioAdapter.notifyDataSetChanged();
            NetworkUtils.sendEvent("ld_share_checkout_success");
            AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();
        }else{
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
        }
    }

    /**
     * Outside delete mode, leaves select mode and clears every item's selection and the pick-all
     * flag.
     */
    public void closeDel() {
        //如果不是在删除模式页面,清空状态
        if(mAudioAdapter !=null&&!this.isDelView){
            mAudioAdapter.exitSelectMode();
            for (AudioBean audio : mAdapterList) {
                audio.setClick(false);
            }
            isPickAll = false;
        }
    }

    /**
     * 选择全部
     */
    public void pickAll() {
        if (mAdapterList != null && mAdapterList.size() != 0) {
            isPickAll = !isPickAll;
            for (AudioBean audio : mAdapterList) {
                audio.setClick(isPickAll);
            }
            mAudioAdapter.notifyDataSetChanged();
        }
    }

    //能否点击
    public String checkHasClickItem(boolean isStopRecording){
        if(mAudioAdapter ==null){
            return  getString(R.string.dialog_audio_list_empty) ;
        }else{
            return mAudioAdapter.getSelectionHint(isStopRecording);
        }
    }

    /**
     * Moves every selected recording into the private folder by saving state "1" against its file
     * path, the state the mComeType 2 list shows. The reload event and analytics are sent only if
     * at least one item moved.
     */
    public  void addAudioPrivateDir() {
        boolean isMove = false;
        for(AudioBean audio: mAdapterList){
            if(audio.isClick()){
                AudioBean audioBean = new AudioBean();
                audioBean.setState("1");
                LitePalUtils.getInstance().saveLocalAudioToSQLite(audioBean,audio.getFilePath());
                isMove = true;
            }
        }
        if(isMove){
            MiscUtils3.postEvent(1,EventBus.getDefault());
            NetworkUtils.sendEventWithType(mContext, "yptq_yrsrwjj", "\u6279\u91cf\u79fb\u5165\u79c1\u4eba\u6587\u4ef6\u5939");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
     public void onPause() {
         super.onPause();
        if(!isCheckoutDialog) closeDel();
        isCheckoutDialog = false;
     }



    @Override
     public void onClick(View v) {
         if(MiscUtils3.allowClick(v)) return;
         switch (v.getId()){
             case R.id.audio_calendar:
                 MiscUtils3.postEvent(70,EventBus.getDefault());
                 break;
         }
     }
     /**
      * Arguments go into the Bundle so they survive recreation; onCreate reads them back with
      * defaults -1 for edit type and 0 for come type.
      */
     public static LocalListFragment newInstance( boolean isDelView,int comeType ,int editType) {
          final LocalListFragment fragment = new LocalListFragment();
          final Bundle args = new Bundle();
          args.putBoolean(FRAGMENT_DEL_VIEW, isDelView);
          args.putInt("home_come_type",comeType);
          args.putInt("home_come_edit_type",editType);
          fragment.setArguments(args);
         return fragment;
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         if (getArguments() != null) {
             isDelView = getArguments().getBoolean(FRAGMENT_DEL_VIEW);
             mEditType = getArguments().getInt("home_come_edit_type",-1);
             mComeType = getArguments().getInt("home_come_type",0);
         }
     }

    @Override
     public void init() {
         bindViews();
         registerEventBus(this);
         mRefreshLayout.setEnableLoadMore(false);
         mRefreshLayout.setEnableAutoLoadMore(false);
         mRefreshLayout.setEnableRefresh(true);
         mFileNameList = new ArrayList<>();
         mAdapterList = new ArrayList<>();
         mAudioCloneList = new ArrayList<>();
         mSearchHandler = new Handler();
         isFirstShowBefore = (Boolean)SPUtils.get("guide_before",Boolean.TRUE);
         if(isDelView) {
             mOpenType = "4";
         }else{
             mOpenType = "2";
         }
         mLoadStatusLayout.setEmptyView(mOpenType);
        if(mComeType!=0) isLoadAd = AppConfigHolder.defaultConfig.isAdEnabled(43);
         setAudioAdapter();
         initSearchView();
         loadLocalDatas(false);
     }


    /**
     * The item animator is cast to SimpleItemAnimator, which RecyclerView's default animator
     * extends, to enable change animations; changes and moves last 400 ms. The adapter receives
     * the shared list, delete mode and edit type.
     */
    private void setAudioAdapter() {
        initSwipeMenu();                                                           //侧滑实现菜单
        ((SimpleItemAnimator) mRecylerView.getItemAnimator()).setSupportsChangeAnimations(true);
        mRecylerView.getItemAnimator().setChangeDuration(400);
        mRecylerView.getItemAnimator().setMoveDuration(400);
        final LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(mContext);
        mRecylerView.setLayoutManager(mGridLayoutManager);
        mAudioAdapter = new AudioAdapter(mContext, mAdapterList, isDelView,mEditType);
        mRecylerView.setAdapter(mAudioAdapter);
        mAudioAdapter.recyclerView = mRecylerView;
        mAudioAdapter.itemListener = new LocalListListener(this);
    }

    /**
     * Fires the guide event only on the first run and persists false so it never shows again.
     */
    private void showGuideBefore(){
        LogUtil.e("isFirstShowBefore="+isFirstShowBefore);
        if(isFirstShowBefore){
            MiscUtils3.postEvent(16,EventBus.getDefault());
            isFirstShowBefore = false;
            SPUtils.put("guide_before",Boolean.FALSE);
        }

    }


    @Override
    public int setContentView() {
         return R.layout.fragment_audio_list;
     }




    @Override
    public void lazyLoad() {

    }

    /**
     * Stops the adapter's shared player; stopPlay does the same.
     */
    public void stopPlayAudio() {
        if(  mAudioAdapter !=null)   mAudioAdapter.stopSharedPlayer();
    }


    public void stopPlay() {
        if(  mAudioAdapter !=null)   mAudioAdapter.stopSharedPlayer();
    }

    /**
     * Only acts while the adapter reports playback, then redraws the list.
     */
    public void stopPlayNotClose() {
        if(mAudioAdapter!=null&&mAudioAdapter.isPlaying){
            mAudioAdapter.stopPlayback();
            mAudioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
         unregisterEventBus(this);
         NetworkUtils.executor.cancelTasks();
         isFirstLoadAd = true;
         if(mRewardVideoAdManager!=null) {
             mRewardVideoAdManager.handler.removeCallbacksAndMessages(null);
             mRewardVideoAdManager.context = null;
             mRewardVideoAdManager.platforms.clear();
             Object rewardAd = mRewardVideoAdManager.listener;
             if (rewardAd != null) {
                 //按广告平台释放广告
                 if (!(rewardAd instanceof RewardVideoAD)) {
                     if (rewardAd instanceof TTRewardVideoAd) {
                         TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) rewardAd;
                         if (ttRewardVideoAd.getMediationManager() != null) {
                             ttRewardVideoAd.getMediationManager().destroy();
                         }
                     } else if (rewardAd instanceof RewardAd) {
                         ((RewardAd) rewardAd).destroy();
                     } else if (rewardAd instanceof RewardExpressAd) {
                         ((RewardExpressAd) rewardAd).release();
                     }
                 }
                 mRewardVideoAdManager.listener = null;
             }
         }
         super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
     public void onMessageEvent(EventMessage calendarMessage) {
         switch (calendarMessage.getEventType()){
             case 1:
             case 21:                   //重新请求数据
             case 62:
                 loadLocalDatas(false);
                 break;
             case 42:
                 if(mAudioAdapter!=null) {
                     isDelAd = mAudioAdapter.adsPendingRemoval;
                     if (mAudioAdapter.getData().size() == 0) changeLoadingLayoutStatus(2);
                 }
                 break;
             case 48:
                 String openType = calendarMessage.getOpenType();
                 LogUtil.e("openType=="+openType+",\u672c\u5730type="+mOpenType);
                 if(mOpenType.equals(openType)){
                     mHandler.postDelayed(new SwitchTaskRunnable(this, 13),200);
                 }
                 break;
             case 84:
                 if(mComeType==0) loadLocalDatas(false);
                 break;
             case 13:             //动态加载广告
             case 14:
                 AppConfig appConfig = AppConfigHolder.defaultConfig;
                 if(appConfig.isVip()){
                     isLoadAd = false;
                 }else{
                     isLoadAd = appConfig.isAdEnabled(43);
                 }
                 loadLocalDatas(false);
                 break;
             case 61:
                 LogUtil.e("\u8bed\u97f3\u8f6c\u6587\u5b57\uff0cCalendarLocalFragment");
                 String audioType = calendarMessage.getAudioType();              //判断是不是本地的
                 int translatePosition = calendarMessage.getTranslatePosition();
                 String translateFilePath = calendarMessage.getTranslateFilePath();
                 // Transcription results apply only to local items ("1") at an in-range position:
                 // with 5 items, position 3 is updated and position 5 ignored. A failure stores
                 // translate "0" and id "-1", a success "4" and the temp id; the result path is
                 // stored in both cases.
                 if(audioType.equals("1")  //本地
                         && translatePosition!=-1 && mAdapterList.size() > translatePosition) {
                     String  audioTempId = calendarMessage.getAudioTempId();
                     boolean isFail = calendarMessage.isTranFail();
                     if(isFail) {                                              //失败存入字段
                         mAdapterList.get(translatePosition).setTranslate("0");
                         mAdapterList.get(translatePosition).setAudio_id("-1");
                     }else{
                         mAdapterList.get(translatePosition).setTranslate("4");
                         mAdapterList.get(translatePosition).setAudio_id(audioTempId);
                     }
                     mAdapterList.get(translatePosition).setTranslateFilePath(translateFilePath);
                 }
                 break;
         }
     }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void showLoadingDialog(String message) {
    showCustomDialog(message);
    }

    /**
     * Shows the message and also closes any loading dialog.
     */
    @Override
    public void showToast(String message) {
        ToastUtil.s(message);
        dismissDialog();
    }

    /**
     * isLoad is true for pull-down refreshes, which skip the loading layout and later scroll to
     * the top. mUserId is refreshed from the config on every load, and the upload and phone
     * requests send it. The scan runs on the shared thread pool, so overlapping loads can run at
     * once, and its result goes to the presenter through CallbackDispatcher2 code 22. Nothing runs
     * while the presenter is null.
     */
    public void loadLocalDatas(boolean isLoad) {
        isDownLoad = isLoad;
        mUserId = AppConfigHolder.defaultConfig.getUserId();
        if(!isLoad)   changeLoadingLayoutStatus(1);    //下拉状态不显示
        if( getPresenter()!=null){
            LocalListPresenter presenter = getPresenter();
            LogUtil.e("\u6587\u4ef6\u8bfb\u53d6\u65f6\u95f41\uff1a" + TimeUtils.getNowString());
            RecordModel model = presenter.model;
            File audioDir = new File(AudioPathUtils.getAppFilesDir());   // the recordings folder (scanFiles adds the local audio folder)
            CallbackDispatcher2 callback = new CallbackDispatcher2(presenter, 22);
            //后台扫描本地录音文件
            new LocalListScanTask(model, audioDir, false, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Re-reads list-ad eligibility and shows the ad when this is the first load outside delete
     * mode.
     */
    public void loadAd() {
        boolean  isLoad = AppConfigHolder.defaultConfig.isAdEnabled(43);
        this.isLoadAd = isLoad;
        if(isFirstLoadAd&&!isDelView&&isLoad) {
        AppAdManagerHolder.instance.showAd(mContext,mHandler);
        }
    }

    private void bindViews() {
        mRecylerView = rootView.findViewById(R.id.audio_recyler_view);
        mRefreshLayout = rootView.findViewById(R.id.audio_refresh_layout);
        mUserUnloginLayout = rootView.findViewById(R.id.audio_user_unlogin_layout);
        mLoginView = rootView.findViewById(R.id.audio_login_view);
        mLoadStatusLayout =rootView.findViewById(R.id.audio_load_status_layout);
        mRootLayout = rootView.findViewById(R.id.audio_root_layout);
        mSearchLayout =rootView.findViewById(R.id.audio_search_layout);
        mCalendarOpen =  rootView.findViewById(R.id.audio_calendar);
        mSearchInput = rootView.findViewById(R.id.contacts_header_search);
        mAudioLine = rootView.findViewById(R.id.audio_line);
        // Only the calendar button gets this fragment as its click listener.
        mCalendarOpen.setOnClickListener(this);

    }



    @Override
    public LocalListView createView() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public LocalListPresenter createPresenter() {
        return new LocalListPresenter(mContext);
    }

    @Override
    public void addMobileSuc(BaseResponse baseResponse, String mobile) {
        if(baseResponse.isResult()){
            User user = AppConfigHolder.defaultConfig.getUser();
            if( user !=null){
                user.setMobile(mobile);
                AppConfigHolder.defaultConfig.saveUser(user);
                ToastUtil.s(getString(R.string.toast_bind_mobile_suc));
            }
        }else{
            ToastUtil.s(baseResponse.getMsg());
        }
        dismissDialog();
    }
}
