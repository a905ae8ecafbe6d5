/*
 * Acts as one callback object for many roles: the int `kind` set at construction picks which host
 * `target` holds and which branch each interface method takes. The host can be an activity,
 * fragment, presenter, database, byte buffer, map or coroutine continuation. Each method casts
 * `target` to the type its role expects, so calling a method meant for another role fails with
 * ClassCastException. onError, onNext, onClickSure, onComplete and showMessage switch on `kind`,
 * sending unmatched kinds to their default branch. Presenter branches first check getView() for
 * null, so a result that arrives after the view is gone does nothing.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;

import kotlin.Result;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.ImageFolder;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.bean.promotion.SalesInfo;
import com.briretra.audiorecord.bean.token.ImageInfo;
import com.briretra.audiorecord.mvp.presenter.SepPresenter;
import com.briretra.audiorecord.mvp.presenter.TipsImagePresenter;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.presenter.VipPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.PrivateSettingAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.GsonUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ActionDispatcher3 implements ResponseHandler, ClickListener, ImageSizeProbe, CancelCallback, AskDialogListener, ModelLoaderFactory, ObjectPredicate, ApiResultCallback, SettingListener, IntListener, CompletionCallback, DigestUpdater, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener {
    // Selects which of the callback roles this instance plays.
    public final int kind;
    /**
     * Host for the current role; its runtime type must match what the methods used with this
     * `kind` cast it to. The int-only constructor leaves it null.
     */
    public Object target;

    /**
     * Role 18 owns an 8-byte buffer, exactly one long, which updateDigest reuses as scratch space
     * on every call.
     */
    public ActionDispatcher3() {
        this.kind = 18;
        this.target = ByteBuffer.allocate(8);
    }

    /**
     * Role 3 starts with an empty map that removeClearedReferences prunes; the DAO, string and
     * array arguments are ignored.
     */
    public ActionDispatcher3(org.greenrobot.greendao.AbstractDao referenceOwner, String str, String[] strArr) {
        this.kind = 3;
        this.target = new HashMap();
    }

    /**
     * General form: the caller pairs a host object with the kind whose branches expect that host's
     * type.
     */
    public ActionDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Leaves `target` null, so this form only suits methods that never read it, such as
     * onClickCancel.
     */
    public ActionDispatcher3(int i) {
        this.kind = i;
    }

    // Appends the current process name as a sub-directory of the given path.
    public static String appendProcessName(Context context, String path) {
        String processName;
        // Lookup order: a non-empty NetworkUtils.processName wins; otherwise AppHelper.cachedValue
        // is used, filled lazily by matching this process's pid against the running processes.
        if (NetworkUtils.processName.isEmpty()) {
            if (TextUtils.isEmpty(AppHelper.cachedValue)) {
                int pid = android.os.Process.myPid();
                // getRunningAppProcesses may return null or an empty list; the name then stays
                // null.
                List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
                String currentName = null;
                if (processInfoList != null && !processInfoList.isEmpty()) {
                    Iterator<ActivityManager.RunningAppProcessInfo> it = processInfoList.iterator();
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo next = it.next();
                        if (next.pid == pid) {
                            currentName = next.processName;
                            break;
                        }
                    }
                }
                // A null result is cached as well, and since TextUtils.isEmpty(null) is true the
                // next call scans again.
                AppHelper.cachedValue = currentName;
            }
            processName = AppHelper.cachedValue;
        } else {
            processName = NetworkUtils.processName;
        }
        // With no name the path comes back unchanged and without a trailing slash; otherwise
        // "/data/x" with process "app:remote" becomes "/data/x/app:remote/".
        if (TextUtils.isEmpty(processName)) {
            return path;
        }
        StringBuilder sb = new StringBuilder(path);
        sb.append("/");
        sb.append(processName);
        sb.append("/");
        return sb.toString();
    }

    /**
     * Shows the chosen format name and stores its code.
     */
    @Override
    public void onItemSelected(String formatName) {
        ((SettingActivity) this.target).formatText.setText(formatName);
        // Exact, case-sensitive matching: "AAC" stores 3, "WAV" stores 2, and any other name,
        // "aac" included, stores 1.
        if (!formatName.equals("AAC")) {
            if (!formatName.equals("WAV")) {
                AppConfig.setRecordFormat(1);
                return;
            }
            AppConfig.setRecordFormat(2);
            return;
        }
        AppConfig.setRecordFormat(3);
    }

    /**
     * Flips the agreement flag on the privacy screen and swaps the tick icon to match the new
     * value.
     */
    @Override
    public void onClick() {
        PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
        int i = PrivacyActivity.INITIAL_STATE;
        privacyActivity.dealAgreed = !privacyActivity.dealAgreed;

        privacyActivity.dealIcon.setImageResource(privacyActivity.dealAgreed ? R.drawable.icon_pay_sel : R.drawable.icon_pay_nor);
    }

    /**
     * Runs when the soft keyboard opens with the given height: it hides the length counter and
     * play card and shows the spacer.
     */
    @Override
    public void onSelected(int keyboardHeight) {
        MiscUtils3.logIntMessage("软键盘显示：", keyboardHeight);
        TextToAudioFragment textToAudioFragment = (TextToAudioFragment) this.target;
        // If inputLengthText is null the whole method does nothing, and event 29 is not posted
        // either.
        if (textToAudioFragment.inputLengthText != null) {
            textToAudioFragment.inputLengthText.setVisibility(View.GONE);
            textToAudioFragment.playCard.setVisibility(View.GONE);
            textToAudioFragment.spaceView.setVisibility(View.VISIBLE);
            MiscUtils3.postEvent(29, EventBus.getDefault());

            // Resyncs the play button with the fragment's `playing` flag so the icon matches the
            // playback state.
            TranslatePlaybackController translatePlaybackController = textToAudioFragment.playCallback;
            if (translatePlaybackController != null) {
                boolean isPlaying = textToAudioFragment.playing;
                ImageView playIcon = translatePlaybackController.activity.playButton;
                if (isPlaying) {
                    playIcon.setImageResource(R.drawable.icon_t2a_puase);
                } else {
                    playIcon.setImageResource(R.drawable.icon_t2a_play);
                }
            }
        }
    }

    /**
     * Adds the key bytes and then the value as 8 big-endian bytes, the ByteBuffer default; 1L adds
     * 00 00 00 00 00 00 00 01. A non-Long value throws ClassCastException and null throws
     * NullPointerException.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long l = (Long) value;
        messageDigest.update(keyBytes);
        // The one buffer is shared across calls, so it is locked, and it is rewound to position 0
        // before putLong. Without the rewind a second put would overflow the 8 bytes and throw
        // BufferOverflowException.
        synchronized ((ByteBuffer) this.target) {
            ((ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putLong(l.longValue()).array());
        }
    }

    private void clearPending() {
    }

    private void resetState() {
    }

    private void releaseHandles() {
    }

    /**
     * Runs when the keyboard closes: it schedules the kind-26 task 50 ms later on the fragment's
     * handler.
     */
    @Override
    public void onScrolled(int previousHeight) {
        MiscUtils3.logIntMessage("软键盘关闭：", previousHeight);
        ((TextToAudioFragment) this.target).handler.postDelayed(new SwitchTaskRunnable(this, 26), 50);
        // Event 30 is posted right away, before the delayed task has had a chance to run.
        MiscUtils3.postEvent(30, EventBus.getDefault());
    }

    /**
     * Resumes the suspended upload coroutine exactly once per response, on both paths.
     */
    @Override
    public void handleResponse(String key, ResponseInfo responseInfo, JSONObject jSONObject) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) this.target;
        if (responseInfo.isOK()) {
            LogUtil.e("图片上传成功：" + jSONObject);
            // On success the JSON body is parsed into ImageInfo; the getClass call throws
            // NullPointerException if parsing returned null, and the coroutine is then never
            // resumed.
            ImageInfo imageInfo = GsonUtil.toObject(jSONObject.toString(), ImageInfo.class);
            imageInfo.getClass();
            continuation.resumeWith(imageInfo);
            return;
        }
        // Any non-OK response resumes with a Failure holding a bare Exception, so the awaiting
        // coroutine throws.
        continuation.resumeWith(new Result.Failure(new Exception()));
    }

    /**
     * Kind 10 hides the loading dialog and shows the VIP dialog with entry 0. Kind 16 shows a
     * deletion-failed toast. Any other kind treats `target` as VipPresenter.
     */
    @Override
    public void onError(ApiException apiException) {
        switch (this.kind) {
            case 10:
                apiException.getClass();
                SepPresenter sepPresenter = (SepPresenter) this.target;
                if (sepPresenter.getView() != null) {
                    ((AudioView) sepPresenter.getView()).hideLoadingDialog();
                    ((AudioSeparationActivity) sepPresenter.getView()).showVipDialog(0);
                    return;
                }
                return;
            case 16:
                UnregisterPresenter unregisterPresenter = (UnregisterPresenter) this.target;
                if (unregisterPresenter.getView() != null) {
                    ((AudioListView) unregisterPresenter.getView()).showToast("音色删除失败，请重试");
                    return;
                }
                return;
            default:
                VipPresenter vipPresenter = (VipPresenter) this.target;
                if (vipPresenter.getView() != null) {
                    VipRechargeActivity vipRechargeActivity = (VipRechargeActivity) vipPresenter.getView();
                    vipRechargeActivity.getClass();
                    // Failure clears salesInfo and then still refreshes the notice and VIP status,
                    // the same steps as an unsuccessful response in onNext.
                    AppConfigHolder.defaultConfig.salesInfo = null;
                    vipRechargeActivity.showRechargeNotice();
                    vipRechargeActivity.queryVipStatus();
                    return;
                }
                return;
        }
    }

    /**
     * After the dialog is cancelled, restarts the floating window service if the switch is on.
     */
    @Override
    public void onCancel() {
        RecentCallActivity recentCallActivity = (RecentCallActivity) this.target;
        int i = RecentCallActivity.DEFAULT_FLAG;
        boolean isSkyOn = AppConfig.isActivitySwitchOn();
        LogUtil.e("resume-isSkyOn=" + isSkyOn);
        if (isSkyOn) {
            FloatWindowService.start(recentCallActivity);
        }
    }

    /**
     * Three paths. Turning on without VIP resets selectedIndex to -1, runs the VIP check, fades
     * closeView out and stores nothing.
     */
    @Override
    public void onCheckedChanged(boolean z) {
        PrivateRecordActivity privateRecordActivity = (PrivateRecordActivity) this.target;
        if (z && !AppConfigHolder.defaultConfig.isVip()) {
            privateRecordActivity.selectedIndex = -1;
            PrivateRecordActivity.checkVipStatus(privateRecordActivity);
            AnimUtils.getInstance().alphaAnim(privateRecordActivity.closeView, 200, 1.0f, 0.0f);
        } else {
            // Turning off clears the adapter's open rows and posts task 3 after 800 ms, but only
            // when the adapter exists.
            if (!z) {
                PrivateSettingAdapter privateSettingAdapter = privateRecordActivity.settingAdapter;
                if (privateSettingAdapter != null) {
                    privateSettingAdapter.clearOpenState();
                    privateRecordActivity.mainHandler.postDelayed(new StartupTask(3), 800);
                }
            }
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            // Only reached when the user is VIP or is switching off, so a non-VIP user never saves
            // `true`.
            AppConfig.setPrivateRecord(z);
            if (z) {
                AnimUtils.getInstance().alphaAnim(privateRecordActivity.closeView, 200, 1.0f, 0.0f);
                // The notice dialog is built once and reused. The weak reference is read at once
                // while the activity is still strongly held, so get() returns it.
                if (privateRecordActivity.extraDialog == null) {
                    WeakReference weakReference = new WeakReference(privateRecordActivity);
                    ToastDialog toastDialog = new ToastDialog();
                    toastDialog.title = privateRecordActivity.getString(R.string.dialog_title_toast);
                    toastDialog.content = privateRecordActivity.getString(R.string.private_record_dialog_content);
                    toastDialog.sureText = privateRecordActivity.getString(R.string.dialog_btn_known);
                    toastDialog.initDialog((Activity) weakReference.get());
                    privateRecordActivity.extraDialog = toastDialog;
                }
                privateRecordActivity.extraDialog.show();
            } else {
                // Switching off fades closeView back from 0.2 to full opacity.
                AnimUtils.getInstance().alphaAnim(privateRecordActivity.closeView, 200, 0.2f, 1.0f);
            }
        }
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void onClickCancel() {
        int i = this.kind;
    }

    /**
     * Kind 6 clears the record tips and kind 13 opens a chat link. Any other kind signs out and
     * finishes UserInfoActivity.
     */
    @Override
    public void onClickSure() {
        switch (this.kind) {
            case 6:
                RecordFragment recordFragment = (RecordFragment) this.target;
                recordFragment.tipsVisible = false;
                recordFragment.tipsContent.setText("");
                recordFragment.tipsContentText = "";
                recordFragment.tipsContentLayout.setVisibility(View.INVISIBLE);
                AppConfigHolder.defaultConfig.nickname = "";
                // Unchecking the switch comes last, after the tip text and nickname are already
                // empty.
                recordFragment.tipsSwitch.setChecked(false);
                return;
            case 13:
                ServiceContactDialog serviceContactDialog = (ServiceContactDialog) this.target;
                String qqKey = serviceContactDialog.qqKey;
                Intent intent = new Intent();
                // qqKey is appended unencoded at the end of the link.
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
                // If no installed app handles the scheme, startActivity throws. The toast then
                // shows, the dialog stays open and isFirstLaunch keeps its value.
                try {
                    serviceContactDialog.context.startActivity(intent);
                    AppConfigHolder.defaultConfig.isFirstLaunch = false;
                    serviceContactDialog.dismiss();
                    return;
                } catch (Exception unused) {
                    ToastUtil.show("无法打开，请先安装手机QQ软件", 2000);
                    return;
                }
            default:
                // Sign-out resets the record source to 1001, the login flag, the denoise
                // preference and the voice effect, then posts EventMessage 14 before the activity
                // finishes.
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                appConfig.recordSourceId = 1001;
                AppConfig.setUserLogin(false);
                SPUtils.put("record_denoise", false);
                appConfig.setVoiceEffect(0, "");
                EventBus.getDefault().post(new EventMessage(14));
                MobclickAgent.onProfileSignOff();
                Activity activity = (UserInfoActivity) this.target;
                int i = UserInfoActivity.DEFAULT_FLAG;
                Intent resultIntent = new Intent();
                // RESULT_OK tells the caller the sign-out happened.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                return;
        }
    }

    /**
     * Kind 15 receives the image list loaded for a folder; any other kind passes the result string
     * to the upload view's onVoiceChanged.
     */
    @Override
    public void onComplete(Object result) {
        switch (this.kind) {
            case 15:
                TipsImagePresenter tipsImagePresenter = (TipsImagePresenter) this.target;
                if (tipsImagePresenter.getView() != null) {
                    List images = (List) result;
                    TipsImageFragment tipsImageFragment = (TipsImageFragment) tipsImagePresenter.getView();
                    tipsImageFragment.hideLoadingDialog();
                    int i = tipsImageFragment.selectedFolderIndex;
                    // An index of -1 means no folder is selected and falls back to folder 0, so an
                    // empty folder list throws IndexOutOfBoundsException.
                    if (i == -1) {
                        i = 0;
                    }
                    ImageFolder imageFolder = (ImageFolder) tipsImageFragment.folders.get(i);
                    // The folder's list and count are updated before showImages, so the adapter
                    // refresh shows the new count.
                    imageFolder.setDirImages(images);
                    imageFolder.setCount(images.size());
                    tipsImageFragment.showImages(images);
                    tipsImageFragment.folderAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                AudioUploadPresenter resultPresenter = (AudioUploadPresenter) this.target;
                if (resultPresenter.getView() != null) {
                    ((ChangeView) resultPresenter.getView()).onVoiceChanged((String) result);
                    return;
                }
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
        // Kind 10: a successful response with PraiseInfo stores its detail, tutorial and tip and
        // opens the dialog with its entry_open value. A missing body or failed result opens it
        // with 0.
        switch (this.kind) {
            case 10:
                SepPresenter sepPresenter = (SepPresenter) this.target;
                obj.getClass();
                if (sepPresenter.getView() != null) {
                    ((AudioView) sepPresenter.getView()).hideLoadingDialog();
                    if (((BaseResponse) obj).isResult()) {
                        PraiseInfo praiseInfo = (PraiseInfo) ((BaseResponse) obj).getData();
                        if (praiseInfo != null) {
                            AudioSeparationActivity audioSeparationActivity = (AudioSeparationActivity) sepPresenter.getView();
                            AppConfigHolder.defaultConfig.setPraiseDetail(praiseInfo.getDetail(), praiseInfo.getTutorial(), praiseInfo.getTip());
                            audioSeparationActivity.showVipDialog(praiseInfo.getEntry_open());
                            return;
                        } else {
                            ((AudioSeparationActivity) sepPresenter.getView()).showVipDialog(0);
                            return;
                        }
                    }
                    ((AudioSeparationActivity) sepPresenter.getView()).showVipDialog(0);
                    return;
                }
                return;
            // Kind 16: a successful result reports the voice deleted; otherwise a retry toast is
            // shown.
            case 16:
                UnregisterPresenter unregisterPresenter = (UnregisterPresenter) this.target;
                if (unregisterPresenter.getView() != null) {
                    if (((BaseResponse) obj).isResult()) {
                        ((AudioListView) unregisterPresenter.getView()).onVoiceDeleted();
                        return;
                    } else {
                        ((AudioListView) unregisterPresenter.getView()).showToast("音色删除失败，请重试");
                        return;
                    }
                }
                return;
            // Default: salesInfo takes the response data on success, which may itself be null, and
            // null on failure. Both paths then refresh the notice and query VIP status.
            default:
                VipPresenter vipPresenter = (VipPresenter) this.target;
                if (vipPresenter.getView() != null) {
                    if (((BaseResponse) obj).isResult()) {
                        MvpView vipView = (MvpView) vipPresenter.getView();
                        SalesInfo salesInfo = (SalesInfo) ((BaseResponse) obj).getData();
                        VipRechargeActivity vipRechargeActivity = (VipRechargeActivity) vipView;
                        vipRechargeActivity.getClass();
                        AppConfigHolder.defaultConfig.salesInfo = salesInfo;
                        vipRechargeActivity.showRechargeNotice();
                        vipRechargeActivity.queryVipStatus();
                        return;
                    }
                    MvpView vipView = (MvpView) vipPresenter.getView();
                    VipRechargeActivity vipRechargeActivity = (VipRechargeActivity) vipView;
                    vipRechargeActivity.getClass();
                    AppConfigHolder.defaultConfig.salesInfo = null;
                    vipRechargeActivity.showRechargeNotice();
                    vipRechargeActivity.queryVipStatus();
                    return;
                }
                return;
        }
    }

    public void showMessage(String message) {
        switch (this.kind) {
            case 15:
                TipsImagePresenter tipsImagePresenter = (TipsImagePresenter) this.target;
                if (tipsImagePresenter.getView() != null) {
                    ((ImageFragmentView) tipsImagePresenter.getView()).getClass();
                    return;
                }
                return;
            // For kinds other than 15, forwards the message to the upload view's toast while the
            // view is attached.
            default:
                AudioUploadPresenter resultPresenter = (AudioUploadPresenter) this.target;
                if (resultPresenter.getView() != null) {
                    ((ChangeView) resultPresenter.getView()).showToast(message);
                    return;
                }
                return;
        }
    }

    /**
     * Uses the argument's equals, so a null argument throws NullPointerException instead of
     * returning false.
     */
    @Override
    public boolean test(Object other) {
        return other.equals(this.target);
    }

    /**
     * Drops map entries whose WeakReference was cleared. Every value must be a WeakReference or
     * the cast throws.
     */
    public void removeClearedReferences() {
        // Locks the map and removes through the iterator, which avoids
        // ConcurrentModificationException during the walk.
        synchronized (((HashMap) this.target)) {
            Iterator it = ((HashMap) this.target).entrySet().iterator();
            while (it.hasNext()) {
                if (((WeakReference) ((Map.Entry) it.next()).getValue()).get() == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Wraps the compiled statement in a kind-10 ActionDispatcher.
     */
    public ActionDispatcher compileStatement2(String sql) {
        return new ActionDispatcher(((SQLiteDatabase) this.target).compileStatement(sql), 10);
    }

    /**
     * Must come between beginDbTransaction and endDbTransaction; if it is skipped, ending the
     * transaction rolls the changes back.
     */
    public void markTransactionSuccessful() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    /**
     * Call once per beginDbTransaction, usually in a finally block, so the database lock is
     * released even on failure.
     */
    public void endDbTransaction() {
        ((SQLiteDatabase) this.target).endTransaction();
    }

    public void execSql(String sql) {
        ((SQLiteDatabase) this.target).execSQL(sql);
    }

    public void beginDbTransaction() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    /**
     * Pairs the held Resources with the factory's Uri-to-InputStream loader, which the
     * ResourceLoader delegates to.
     */
    @Override
    public ModelLoader build(LoaderFactory multiModelLoaderFactory) {
        return new ResourceLoader((Resources) this.target, multiModelLoaderFactory.build(Uri.class, InputStream.class));
    }
}
