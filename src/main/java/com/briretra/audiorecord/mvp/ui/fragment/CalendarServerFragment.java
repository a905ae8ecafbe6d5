/*
 * Lists cloud recordings whose calendar value falls between a start and end time. The bounds come
 * from the fragment arguments, and the beans come from the shared default config's list. init
 * wires the views and adapter, then runs the filter once. The presenter reports back through the
 * ServerListView callbacks: showCount, onError, showToast and onCheckoutResult. EventBus messages
 * arrive on the main thread and either update translation flags or post a delayed task. openAudio
 * acts on selectedBean, which must be non-null when it is called. onDestroy and onDestroyView
 * release downloads, ads, pending handler tasks, executor tasks and dialogs.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionHandler;
import unnamed.AppConfigHolder;
import unnamed.CalendarRecoverRunnable;
import unnamed.CalendarServerListener;
import unnamed.CleanupTask;
import unnamed.AskDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.ServerListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwitchTaskRunnable;
import unnamed.ToastDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;

//在云端的录音列表
public class CalendarServerFragment extends BaseLazyFragment implements ServerListView {

    public RecyclerView recyclerView;
    public LoadStatusLayout loadStatusLayout;
    public RelativeLayout rootLayout;

    /**
     * Backing list handed to the AudioAdapter constructor; onMessageEvent indexes into it by
     * translate position.
     */
    public ArrayList audioList;
    public ArrayList cachedList;
    public AudioAdapter audioAdapter;
    public AudioBean selectedBean;
    /**
     * Reused buffer of beans that matched the current range; each load clears it before refilling.
     */
    public ArrayList filteredList;

    public AskDialog bindDialog;
    public ToastDialog checkoutDialog;
    /**
     * Compared against the open type of event 50, and passed to DialogActivity.start when a
     * non-VIP user tries to open audio.
     */
    public final String openTypeKey = "6";
    /**
     * Every delayed task in this class is posted here, so onDestroy can drop all of them in one
     * call.
     */
    public final Handler handler = new Handler();
    /**
     * When false, loadByCalendar returns before touching the list or the status layout; nothing in
     * this class sets it false.
     */
    public boolean loadEnabled = true;

    /**
     * Inclusive bounds compared with each bean's parsed calendar; if no arguments are given, both
     * stay 0, so only beans with calendar 0 match.
     */
    public long startTime = 0;
    public long endTime = 0;

    public int pageState = 3;

    //1 加载中，2 无数据，其他隐藏
    public final void setLoadState(int state){
        // Maps page states to layout codes: 1 becomes status 3, 2 becomes status 1, and any other
        // value hides the layout entirely.
        if(loadStatusLayout != null) {
            switch (state) {
                case 1:
                    loadStatusLayout.setLayoutStatus(3);
                    break;
                case 2:
                    loadStatusLayout.setLayoutStatus(1);
                    break;
                default:
                    loadStatusLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Filters the config list into filteredList, then swaps it into the adapter. For example, with
     * bounds 100 and 200, calendar "150" is kept, "201" is skipped, and a bean tagged "ad" is
     * skipped before its calendar is parsed.
     */
    public final void loadByCalendar(long startTime, long endTime) {
        LogUtil.e("新的数据.云端：" + loadEnabled);
        if(!loadEnabled){
            return;
        }
        setLoadState(1);
        ArrayList list = AppConfigHolder.defaultConfig.getAdList("0");
        if(filteredList != null){
            filteredList.clear();
            for(Object item : list){
                AudioBean bean = (AudioBean) item;
                if(bean.getTopTag().equals("ad")){
                    continue;
                }
                // A calendar string that is not numeric makes parseLong throw, which aborts the
                // whole load.
                long calendar = Long.parseLong(bean.getCalendar());
                if(calendar >= startTime && calendar <= endTime) {
                    // Clears the open flag on every kept bean so that each reload starts with no
                    // item open.
                    bean.setOpen(false);
                    filteredList.add(bean);
                }
            }
        }
        // The adapter data is replaced wholesale, so notifyDataSetChanged is needed rather than
        // item-level notifications; the result size then chooses hidden (3) or no-data (2).
        if(audioAdapter != null) {
            audioAdapter.getData().clear();
            audioAdapter.getData().addAll(filteredList);
            audioAdapter.notifyDataSetChanged();
            if (audioAdapter.getData().size() > 0) {
                setLoadState(3);
            } else {
                setLoadState(2);
            }
        }else{
            setLoadState(2);
        }
    }

    @Override
    public final LifecycleTransformer bindLifecycle() {
        // Rx streams bound with this transformer end at PAUSE, not at destroy.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public final BasePresenter createPresenter() {

        return new ServerListPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_calendar_list;
    }

    @Override
    public final void init() {
        recyclerView = rootView.findViewById(R.id.cal_recycler_view);
        loadStatusLayout = rootView.findViewById(R.id.cal_load_status_layout);
        rootLayout = rootView.findViewById(R.id.cal_root_layout);
        registerEventBus(this);

        cachedList = new ArrayList();
        audioList = new ArrayList();
        filteredList = new ArrayList();
        loadStatusLayout.setNoDataToast(getString(R.string.toast_ca_server_empty));
        // The cast assumes the RecyclerView still uses its default SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        recyclerView.getItemAnimator().setChangeDuration(400);
        recyclerView.getItemAnimator().setMoveDuration(400);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        audioAdapter = new AudioAdapter(mContext, audioList, false,"0","2");
        recyclerView.setAdapter(audioAdapter);

        // Item clicks are routed to a listener that holds this fragment.
        audioAdapter.itemListener = new CalendarServerListener(this);
        // Runs the first filter with the bounds read in onCreate, which runs before init.
        loadByCalendar(startTime, endTime);
    }

    @Override
    public final void lazyLoad() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // getLong returns 0 for a missing key, so absent bounds stay 0.
            startTime = getArguments().getLong("start_time");
            endTime = getArguments().getLong("end_time");
        }
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if(audioAdapter != null) {
            audioAdapter.releaseDownload();
            audioAdapter.destroyAds();
        }
        if (handler != null) {
            // A null token removes every pending callback, so the switch, recover and cleanup
            // tasks cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        NetworkUtils.executor.cancelTasks();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both dialogs are released with the view and set to null, so onCheckoutResult builds a
        // fresh checkout dialog for the next view.
        if (bindDialog != null) {
            bindDialog.release();
            bindDialog = null;
        }
        if(checkoutDialog != null) {
            checkoutDialog.release();
            checkoutDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        switch (msg.getEventType()) {
            case 61://收到翻译消息
                String audioType = msg.getAudioType();
                int translatePosition = msg.getTranslatePosition();
                // Only type "2" messages with a position inside audioList are applied; a failed
                // translation sets the flag "0", and a success sets it "4".
                if (audioType.equals("2")&&translatePosition != -1) {
                    if(audioList.size()> translatePosition) {
                        if (msg.isTranFail()) {
                            ((AudioBean) audioList.get(translatePosition)).setTranslate("0");
                        } else {
                            ((AudioBean) audioList.get(translatePosition)).setTranslate("4");
                        }
                    }
                }
                break;
            case 50:
                String openType  = msg.getOpenType();
                MiscUtils3.logMessage("openType==", openType);
                // Only open type "6" schedules the switch task, with code 7, after 200 ms.
                if (openTypeKey.equals(openType)) {
                    handler.postDelayed(new SwitchTaskRunnable(this, 7),200);
                }
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (audioAdapter != null ) {
            // Leaves selection mode whenever the fragment pauses.
            audioAdapter.exitSelectMode();
        }
    }
    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideLoading() {

    }

    /**
     * When AppConfig.isNonWavOnOppo is true for the bean's type, the file is converted to a WAV in
     * the edit temp directory, named by the current millis, and the result goes to ActionHandler
     * code 4 with this bean. Otherwise the presenter downloads the audio.
     */
    public final void processAudio(final AudioBean bean){
        if (AppConfig.isNonWavOnOppo(bean.getType())) {
            String outputPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
            NetworkUtils.executor.convertToWav(bean.getFilePath(), outputPath, new ActionHandler(4,this,bean));
        } else {
            ((ServerListPresenter) getPresenter()).downloadAudio(getActivity(), bean);
        }
    }

    /**
     * Each of these static accessors returns the fragment's mContext unchanged.
     */
    public static Context getFragmentContext(CalendarServerFragment calendarServerFragment) {
        return calendarServerFragment.mContext;
    }

    public static Context getFragmentContextAlt(CalendarServerFragment calendarServerFragment) {
        return calendarServerFragment.mContext;
    }

    public static Context getFragmentContextB(CalendarServerFragment calendarServerFragment) {
        return calendarServerFragment.mContext;
    }

    public static Context getFragmentContextC(CalendarServerFragment calendarServerFragment) {
        return calendarServerFragment.mContext;
    }

    public static Context getFragmentContextD(CalendarServerFragment calendarServerFragment) {
        return calendarServerFragment.mContext;
    }

    /**
     * With no cached local path, a VIP user gets an adapter download if the bean has no file path,
     * or processAudio if it has one. With a cached path, the path is stored on the bean and VIP
     * users go to processAudio. Non-VIP users get DialogActivity in both branches.
     */
    public static void openAudio(CalendarServerFragment calendarServerFragment) {
        String typeKey = calendarServerFragment.openTypeKey;
        String pathCache = CompareListUtils.getInstance().compareLocalPath(calendarServerFragment.selectedBean);
        if (TextUtil.isEmpty(pathCache)) {
            if (AppConfigHolder.defaultConfig.isVip()) {
                AudioBean bean = calendarServerFragment.selectedBean;
                if (TextUtil.isEmpty(bean.getFilePath())) {
                    calendarServerFragment.audioAdapter.downloadAudio(bean);
                } else {
                    calendarServerFragment.processAudio(bean);
                }
            } else {
                DialogActivity.start(calendarServerFragment.mContext, typeKey);
            }
        } else {
            // The cached path is written to the bean before the VIP check, so it is set even when
            // the dialog opens instead.
            calendarServerFragment.selectedBean.setFilePath(pathCache);
            if (AppConfigHolder.defaultConfig.isVip()) {
                calendarServerFragment.processAudio(calendarServerFragment.selectedBean);
            } else {
                DialogActivity.start(calendarServerFragment.mContext, typeKey);
            }
        }
    }

    @Override
    public final void showToast(String toast) {
        ToastUtil.s(toast);
        // Any toast from the presenter also dismisses the progress dialog.
        dismissDialog();
    }

    @Override
    public final void onError(BaseResponse response) {
        // Even an error response with a true result still posts event 22 before the message toast.
        if (response.isResult()) {
            MiscUtils3.postEvent(22, EventBus.getDefault());
        }
        ToastUtil.s(response.getMsg());
        dismissDialog();
    }

    @Override
    public final void showCount(int result) {
        // Result 1 resets "audio_defrost_time" to "0", posts events 103 and 104, and runs the
        // recover task 1500 ms later; any other value only shows a toast.
        if (result == 1) {
            SPUtils.put("audio_defrost_time", "0");
            EventBus.getDefault().post(new EventMessage(103));
            MiscUtils3.postEvent(104, EventBus.getDefault());
            handler.postDelayed(new CalendarRecoverRunnable(CalendarServerFragment.this), 1500);
        } else {
            ToastUtil.s(getString(R.string.toast_audio_recover));
        }
    }

    @Override
    public final void onCheckoutResult(Boolean isChecked) {
        if (isChecked) {
            // The dialog is built once per view from the current activity and then reused for
            // later successes.
            if (checkoutDialog == null) {
                Reference mActivity = new WeakReference<>(getActivity());
                checkoutDialog = new ToastDialog();
                checkoutDialog.title = getString(R.string.dialog_checkout_suc);
                checkoutDialog.content = "out";
                checkoutDialog.initDialog((Activity) mActivity.get());
            }
            checkoutDialog.show();
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            audioAdapter.notifyDataSetChanged();
            MiscUtils3.postEvent(15, EventBus.getDefault());
            // After a success, a cleanup task with code 1 runs 1000 ms later, once event 15 has
            // gone out.
            handler.postDelayed(new CleanupTask(1), 1000);
            AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();
        } else {
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
        }
    }

    @Override
    public final void showAudioList(List data) {
    }

    @Override
    public final void onRefreshComplete() {
    }
}
