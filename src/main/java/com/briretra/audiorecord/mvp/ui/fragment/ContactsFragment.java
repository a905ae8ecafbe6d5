/*
 * Shows the phone's contacts in a list with sticky letter headers, a side index bar and a search
 * box, and starts the paid call-recording dial flow from it. init fills the list from the shared
 * contacts cache in AppConfigHolder, or starts a background load when both contact and phone-state
 * permissions are granted, or else asks for them. Search text changes and the Enter key cancel the
 * tasks held in loadTask and searchTask before starting a new one. startCall gates on login and a
 * known local number, then sends a signed request through CallPresenter, and onCallInfoResponse
 * acts on the server reply. EventBus messages refresh the open dialogs, reload the list or retry
 * the pending call, and onDestroyView releases the lazily created dialogs.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.CallPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.adapter.ContactAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.encryption.MD5Utils;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.WaveSideBar;
import com.briretra.audiorecord.widget.decoration.FloatingItemDecoration;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioUtil;
import unnamed.CallDialogController;
import unnamed.CallInfoPresenterCallback;
import unnamed.CallbackDispatcher4;
import unnamed.CommonUtils2;
import unnamed.AskDialog;
import unnamed.ContactItemClickListener;
import unnamed.ContactsIndexListener;
import unnamed.ContactsLoadTask;
import unnamed.ContactsScrollListener;
import unnamed.DispatchCallback;
import unnamed.DispatchTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloatWindowManager;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.ActionHandler;
import unnamed.RetrofitProvider;
import unnamed.UseCallDialog;

/**
 * The fragment is its own BaseView for CallPresenter, the key listener and text watcher of the
 * search box, and the click listener of both floating buttons.
 */
public class ContactsFragment extends BaseLazyFragment implements BaseView, View.OnKeyListener, TextWatcher, View.OnClickListener {


    public RecyclerView contactsList;
    public WaveSideBar mSideBar;
    public LoadStatusLayout loadStatusLayout;
    public FloatingActionButton openCallButton;
    public FloatingActionButton openCoinButton;

    public EditText searchEditText;
    /**
     * Passed to ContactAdapter in init as its data list, so the adapter and this field refer to
     * the same list object.
     */
    public final ArrayList<ContactsInfo> contacts = new ArrayList<>();
    public ContactAdapter contactAdapter;
    public FloatingItemDecoration itemDecoration;
    public String searchKeyword = "*";
    /**
     * Kept so that each new load, search, reload event and onDestroy can cancel a full-list task
     * that is still running.
     */
    public DispatchTask loadTask;
    /**
     * onDestroy removes every callback and message queued on this handler.
     */
    public final Handler handler = new Handler();

    /**
     * Set in init to the same activity as callerActivity; onClick uses this one to reach the call
     * keyboard view.
     */
    public ContainerActivity containerActivity;
    public User user;
    /**
     * The user's own number, taken from the saved setting, else the SIM line number, else the
     * account mobile; startCall refuses to dial a target equal to it.
     */
    public String localNumber = "";
    /**
     * Created in init only when the list view exists; buildLetterIndex clears and refills this
     * same map on every call.
     */
    public HashMap<Integer, String> mapKeys;
    /**
     * Used by onCallInfoResponse to reach the call record fragment and the pending call text.
     */
    public ContainerActivity callerActivity;

    @Override
    public final int setContentView() {
        return R.layout.fragment_contacts;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CallPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Requests started by requestCallInfo and startCall use this transformer, so their
     * subscriptions end when the fragment pauses.
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    /**
     * Each dialog is released and set to null so that the null checks in startCall and
     * onCallInfoResponse build fresh dialogs for a recreated view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (loginDialog != null) {
            loginDialog.release();
            loginDialog = null;
        }
        if (useDialog != null) {
            useDialog.release();
            useDialog = null;
        }
        if (settingDialog != null) {
            settingDialog.release();
            settingDialog = null;
        }
        if (callDialog != null) {
            callDialog.release();
            callDialog = null;
        }
    }

    /**
     * Views and listeners are wired first, because the cache and load branches below rely on the
     * adapter and the item decoration created here.
     */
    @Override
    public final void init() {
        contactsList = rootView.findViewById(R.id.contacts_list);
        mSideBar = rootView.findViewById(R.id.side_bar);
        loadStatusLayout = rootView.findViewById(R.id.contacts_load_status_layout);
        openCallButton = rootView.findViewById(R.id.contacts_open_call);
        openCoinButton = rootView.findViewById(R.id.contacts_open_coin);

        RelativeLayout rootLayout = rootView.findViewById(R.id.root_layout);

        searchEditText = rootView.findViewById(R.id.contacts_header_search);

        openCallButton.setOnClickListener(this);
        openCoinButton.setOnClickListener(this);

        // Paired with unregisterEventBus in onDestroy; onMessageEvent receives messages only
        // between the two calls.
        registerEventBus(this);
        callerActivity = (ContainerActivity) getActivity();
        containerActivity = (ContainerActivity) getActivity();
        loadStatusLayout.setLoadingToast(getString(R.string.toast_load_mail_list));
        loadStatusLayout.setNoDataToast(getString(R.string.toast_contacts_empty));
        mSideBar.setOnSelectIndexItemListener(new ContactsIndexListener(this));
        contactsList.addOnScrollListener(new ContactsScrollListener(this));
        openCallButton.hide();
        openCoinButton.hide();

        searchEditText.setOnKeyListener(this);
        searchEditText.addTextChangedListener(this);


        // The adapter, the decoration and mapKeys exist only if this block runs; the cache branch
        // below dereferences them.
        if (contactsList != null) {
            mapKeys = new HashMap<>();
            openCallButton.show();
            openCoinButton.show();

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            contactsList.setLayoutManager(layoutManager);
            contactAdapter = new ContactAdapter(R.layout.item_phone_contact, contacts);
            contactAdapter.keyword = "";
            contactAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());

            contactsList.setAdapter(contactAdapter);
            // 悬浮条目装饰
            itemDecoration = new FloatingItemDecoration();
            itemDecoration.titles = new HashMap<>();
            itemDecoration.sticky = true;
            itemDecoration.divider = new ColorDrawable(Color.TRANSPARENT);
            // One dip converted to whole pixels, truncated by the cast: at a screen density of 3.0
            // the divider is 3 px high.
            itemDecoration.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F,
                    mContext.getResources().getDisplayMetrics());
            itemDecoration.initPaints(mContext);
            // The sticky header is 20 dip high, which is 60 px at a density of 3.0.
            itemDecoration.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F,
                    getResources().getDisplayMetrics());
            contactsList.addItemDecoration(itemDecoration);

            contactAdapter.setOnItemClickListener(new ContactItemClickListener(this));

        }

        // 获取已经缓存的联系人列表
        List<ContactsInfo> list = AppConfigHolder.defaultConfig.contactsCache;
        // A missing cache is treated as an empty one, so the code falls through to the permission
        // check.
        if (null == list) {
            list = new ArrayList<>();
        }
        // 加载缓存的联系人列表
        if (list.size() > 0) {
            // The letter index is copied into the decoration's titles so that header positions
            // match adapter positions; for letters A, A, B the titles become {0: A, 2: B}.
            HashMap<Integer, String> keys = buildLetterIndex(list);
            HashMap decorationKeys = itemDecoration.titles;
            decorationKeys.clear();
            decorationKeys.putAll(keys);
            contactAdapter.addData(list);
        } else if (
                PermissionHelper.checkPermission(mContext, "android.permission.READ_CONTACTS") &&
                        PermissionHelper.checkPermission(mContext, "android.permission.READ_PHONE_STATE")) {
            // 加载手机通讯录列表
            loadTask = new DispatchTask(this, 2);
            // Running on the thread pool executor lets this task run alongside other AsyncTasks
            // instead of queuing behind them on the default serial executor.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            PermissionDialogActivity.start(mContext, getString(R.string.per_title_call_record),
                    getString(R.string.per_title_call_record_toast), 4);
            loadStatusLayout.setLayoutStatus(1);
        }

    }


    /**
     * Any message shown through the view also closes the progress dialog that startCall opens.
     */
    @Override
    public final void showToast(String message) {
        ToastUtil.showString(message);
        dismissDialog();
    }


    /**
     * Each dialog is built on first use, reused afterwards, and released in onDestroyView.
     */
    public CallDialogController callDialog;
    public AskDialog loginDialog;
    public UseCallDialog useDialog;
    public AskDialog settingDialog;


    /**
     * The call dialog is closed and the target number is broadcast before the reply is checked. A
     * line value of "1" shows the use dialog; otherwise a non-empty callback number is dialled;
     * otherwise an error toast is shown. For example, a line of "0" with callback number "123"
     * goes to the dialling branch.
     */
    public final void onCallInfoResponse(BaseResponse response, String targetNumber) {
        if (null != callDialog) {
            callDialog.dismiss();
        }
        EventMessage startCallMessage = new EventMessage(37);
        startCallMessage.setTargetNum(targetNumber);
        EventBus.getDefault().post(startCallMessage);
        if (AppConfig.isActivitySwitchOn()) {
            FloatWindowManager.hideSmallWindow(mContext);
        }
        String isUse = response.getLine();
        // Calling equals on the literal leaves a null line value in the false case instead of
        // throwing.
        if (("1").equals(isUse)) {
            if (useDialog == null) {
                FragmentActivity activity = getActivity();
                Reference<FragmentActivity> reference = new WeakReference<>(activity);
                UseCallDialog dialog = new UseCallDialog();
                dialog.content = getString(R.string.dialog_call_use_toast);
                dialog.initDialog(reference.get());
                useDialog = dialog;
                dialog.setOutsideCancelable(false);
            }
            // The confirm listener is replaced on every show, so a reused dialog always reports
            // back to this fragment instance.
            useDialog.confirmListener = new CallbackDispatcher4(this, 14);
            useDialog.show();
            return;
        }
        if (!AudioUtil.isNullOrEmpty(response.getCall_back_number())) {
            ContainerActivity activity = callerActivity;
            if (activity != null) {
                String number = response.getCall_back_number();
                // With CALL_PHONE granted, the number is dialled through the activity's call
                // record fragment and nothing happens if that fragment is null; without it, the
                // number is kept on the activity while the permission screen is shown.
                if (PermissionHelper.checkPermission(activity, "android.permission.CALL_PHONE")) {
                    CallRecordFragment fragment = activity.callRecordFragment;
                    if (fragment != null) {
                        fragment.dialPhone(number);
                    }
                } else {
                    activity.pendingCallText = number;
                    PermissionDialogActivity.startWithWindowType(activity, activity.getString(R.string.per_title_call_phone),
                            activity.getString(R.string.per_title_call_phone_content), 10, false);
                }
            }
            return;
        }
        ToastUtil.showString(getString(R.string.toast_call_error));
    }

    /**
     * user must already be set, which startCall does once the user is logged in; otherwise the
     * first put throws. The same id goes into user_id and member_id, and no request is sent while
     * the presenter has no view.
     */
    public final void requestCallInfo(String number) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user.getId());
        params.put("member_id", user.getId());
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        CallPresenter presenter = (CallPresenter) getPresenter();
        if (presenter.getView() == null) {
            return;
        }
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer binder = presenter.getView().bindLifecycle();
        // The callback is given the dialled number, so the reply can be matched to the call that
        // asked for it.
        CallInfoPresenterCallback callback = new CallInfoPresenterCallback(presenter, number);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getCallInfo(params), callback, binder);
    }

    //开始拨打
    public final void startCall(final String phoneNumber) {

        // One analytics event is sent per tap, labelled by state: VIP, ordinary user or not logged
        // in.
        if (AppConfig.isUserLoggedIn()) {
            if (AppConfigHolder.defaultConfig.isVip()) {
                NetworkUtils.sendEventWithType(mContext, "2021_record_call", "VIP_拨号按钮");
            } else {
                NetworkUtils.sendEventWithType(mContext, "2021_record_call", "普通用户_拨号按钮");
            }
        } else {
            NetworkUtils.sendEventWithType(mContext, "2021_record_call", "未登录_拨号按钮");
        }

        // Stored before the login check, so event 13 can run startCall again with this number
        // after the user logs in or completes setup.
        pendingCallNumber = phoneNumber;
        //未登录
        if (!AppConfig.isUserLoggedIn()) {
            if (loginDialog == null) {
                Reference<Activity> reference = new WeakReference<>((Activity) mContext);
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.dialog_content_call_record);
                dialog.sureText = getString(R.string.dialog_login);
                dialog.initDialog(reference.get());
                loginDialog = dialog;
            }
            loginDialog.show();
            loginDialog.listener = new DispatchCallback(this, 14);
            return;
        }
        //已登录
        user = AppConfigHolder.defaultConfig.getUser();
        // With no stored user, nothing is shown and no request is sent.
        if (user != null) {
            userId = user.getId();
            localNumber = AppConfig.getSettingPhone(userId);
            // Only when no number is saved is the SIM line number read and normalised; any
            // exception leaves it empty, and the account mobile is the last fallback. Whatever
            // results, even empty, is saved for this user.
            if (AudioUtil.isNullOrEmpty(localNumber)) {
                try {
                    TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    localNumber = tm.getLine1Number();
                    LogUtil.e("本地号码：" + localNumber);
                    localNumber = normalizePhoneNumber(localNumber);
                    LogUtil.e("处理后：" + localNumber);
                } catch (Exception e) {
                    localNumber = "";
                }
                if (TextUtil.isEmpty(localNumber)) {
                    localNumber = user.getMobile();
                }
                AppConfig.saveSettingPhone(userId, localNumber);
            }
            // A number that is still empty opens the setting dialog instead of calling.
            if (AudioUtil.isNullOrEmpty(localNumber)) {
                if (settingDialog == null) {
                    FragmentActivity activity = getActivity();
                    Reference<FragmentActivity> reference = new WeakReference<>(activity);
                    AskDialog dialog = new AskDialog();
                    dialog.title = getString(R.string.dialog_title_call);
                    dialog.message = getString(R.string.dialog_call_need_setting);
                    dialog.sureText = getString(R.string.dialog_btn_setting);
                    dialog.initDialog(reference.get());
                    settingDialog = dialog;
                }
                settingDialog.listener = new DispatchCallback(this, 14);
                settingDialog.show();
                return;
            }
            if (phoneNumber.equals(localNumber)) {
                ToastUtil.showString(getString(R.string.toast_call_fail_loacl_same));
                return;
            }
            String currentTime = CommonUtils2.appendTimestamp("", new StringBuilder());
            LogUtil.e("时间1==" + currentTime);

            // 去掉毫秒部分
            String timestamp = currentTime.substring(0, currentTime.length() - 3);
            String memberId = AppConfigHolder.defaultConfig.getUserId();
            String mobileNo = AppConfig.getSettingPhone(memberId);
            if (AudioUtil.isNullOrEmpty(mobileNo)) {
                mobileNo = AppConfigHolder.defaultConfig.getUser().getMobile();
            }
            HashMap<String, String> signParams = MiscUtils.newStringMap("member_id", memberId, "mobileNo", mobileNo);
            signParams.put("target", "a_lyds");
            signParams.put("current_version", AppVersionHolder.appVersion);
            // The signature is computed over the plain mobile number before it is replaced with
            // its Base64 form; sign and timestamp are added afterwards, so they are not among the
            // signed fields.
            String sign = MD5Utils.createRequestSig(signParams, timestamp);
            signParams.put("mobileNo", Base64Util.encodeStr(mobileNo));
            signParams.put("sign", sign);
            signParams.put("timestamp", timestamp);

            //第一步：判断本地号码是否可以拨打
            CallPresenter presenter = (CallPresenter) getPresenter();
            if (presenter.getView() != null) {
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer binder = presenter.getView().bindLifecycle();
                // The target number travels with the callback so the reply handler knows what to
                // dial.
                ActionHandler callback = new ActionHandler(5, presenter, phoneNumber);
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getLocalProxy(signParams), callback, binder);
            }
            // The loading dialog opens even when no request was sent because the presenter had no
            // view.
            showCustomDialog(getString(R.string.dialog_title_info_load));
        }
    }

    public String pendingCallNumber = "";
    /**
     * Stays "0" until startCall reads the logged-in user; event 35 looks up the saved phone with
     * this id.
     */
    public String userId = "0";
    /**
     * Holds the search task so that a later load, search or onDestroy can cancel it.
     */
    private ContactsLoadTask searchTask;


    /**
     * Empty text reloads the full list. Any other text runs a filtered load with the raw,
     * untrimmed text. The full load is stored in loadTask and the filtered one in searchTask; a new
     * load cancels both, and onDestroy cancels them.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        String key = s.toString();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        if (key.length() == 0) {
            loadTask = new DispatchTask(this, 2);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            searchTask = new ContactsLoadTask(this, key);
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Required by TextWatcher; all search handling happens in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public final void lazyLoad() {

    }


    @Override
    public void onClick(View view) {
        // When allowClick returns true, the click is dropped before either button is handled.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.contacts_open_call:
                // Opening the call keyboard hides both floating buttons.
                ContainerActivity containerActivity = this.containerActivity;
                containerActivity.callKeyboardView.setVisibility(View.VISIBLE);
                AnimUtils.getInstance().translationUpAnim(containerActivity.callKeyboardView);
                openCallButton.hide();
                openCoinButton.hide();
                break;
            case R.id.contacts_open_coin:
                // Not-logged-in users are sent to login instead of the coin screen; the analytics
                // label is then chosen by the same login and VIP checks that startCall uses.
                if (AppConfig.isUserLoggedIn()) {
                    CallCoinActivity.start(mContext);
                } else {
                    gotoActivity(LoginActivity.class);
                }
                if (AppConfig.isUserLoggedIn()) {
                    if (AppConfigHolder.defaultConfig.isVip()) {
                        NetworkUtils.sendEventWithType(mContext, "2021_record_call", "VIP_录音币充值");
                    } else {
                        NetworkUtils.sendEventWithType(mContext, "2021_record_call", "普通用户_录音币充值");
                    }
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_call", "未登录_录音币充值");
                }
                break;
        }


    }


    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // The shared cache is emptied only when this flag is set, so the next init has to load the
        // list again; a null cache just yields a throwaway empty list.
        if (clearCacheOnDestroy) {
            // 销毁清除列表缓存...
            List<ContactsInfo> cache = AppConfigHolder.defaultConfig.contactsCache;
            if (null == cache) {
                cache = new ArrayList<>();
            }
            cache.clear();
        }
        //解绑EventBus
        unregisterEventBus(this);
        super.onDestroy();
    }


    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Unlike afterTextChanged, the text is trimmed, so a query of only spaces
                    // reloads the full list.
                    String key = searchEditText.getText().toString().trim();
                    if (loadTask != null) {
                        loadTask.cancel(true);
                    }
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                    if (key.length() == 0) {
                        loadTask = new DispatchTask(this, 2);
                        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        searchTask = new ContactsLoadTask(this, key);
                        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * Records the position of each letter change, including position 0 for the first item. For
     * letters A, A, B, C, C the result is {0: A, 2: B, 3: C}; an empty list gives an empty map.
     * TextUtils.equals treats two null letters as equal. The shared map is returned, so callers
     * that keep it should copy it, as init does.
     */
    public final HashMap<Integer, String> buildLetterIndex(List<ContactsInfo> list) {
        mapKeys.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // 第一个条目要展示题头...
                mapKeys.put(0, list.get(0).getLetter());
            } else {
                if (!TextUtils.equals(list.get(i).getLetter(), list.get(i - 1).getLetter())) {
                    mapKeys.put(i, list.get(i).getLetter());
                }
            }
        }
        LogUtil.e("keys==" + mapKeys.toString());
        return mapKeys;
    }

    /**
     * Read only by onDestroy, where it decides whether the shared contacts cache is cleared.
     */
    public boolean clearCacheOnDestroy = false;

    /**
     * 处理通话弹窗更新、联系人列表刷新、重新拨打和来电事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()) {
            case 36: {
                CallDialogController tempDialog = callDialog;
                if (tempDialog != null) {
                    // Refreshes the open call dialog with the cached coin balance.
                    tempDialog.setCoinBalance("" + AppConfigHolder.defaultConfig.coinBalance);
                }
                break;
            }
            case 35: {
                if (callDialog != null) {
                    // Rereads the saved phone for the current userId into localNumber and the open
                    // call dialog.
                    String phone = AppConfig.getSettingPhone(userId);
                    localNumber = phone;
                    callDialog.setPhoneNumber(phone);
                }
                break;
            }

            case 62:
                // Restarts a full-list load, cancelling any earlier one first.
                if (loadTask != null) {
                    loadTask.cancel(true);
                }
                loadTask = new DispatchTask(this, 2);
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;

            case 13:
                // Repeats the last dial attempt whenever a pending number exists.
                if (!AudioUtil.isNullOrEmpty(pendingCallNumber)) {
                    startCall(pendingCallNumber);
                }
                break;

            case 2:
                LogUtil.e("接收到打来电话");
                // An incoming call closes the use dialog if it exists.
                if (null != useDialog) {
                    useDialog.dismiss();
                }
                break;


        }
    }

    /**
     * 标准化电话号码（去除国家代码，去除空格，去除-）
     */
    public static String normalizePhoneNumber(String number) {
        // The +86 prefix is stripped first, then a plain 86 prefix, and only then spaces and
        // dashes. So "+86 123-4567" becomes " 123-4567" and then "1234567", while a number written
        // "+8686..." loses both prefixes. Null or empty input returns "".
        if (AudioUtil.isNullOrEmpty(number)) {
            return "";
        }
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        if (number.startsWith("86")) {
            number = number.substring(2);
        }
        number = number.replace(" ", "");
        number = number.replace("-", "");
        return number;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The use dialog is closed each time the fragment resumes.
        if (useDialog != null) {
            useDialog.dismiss();
        }
    }

}
