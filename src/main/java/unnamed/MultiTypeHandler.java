/*
 * One class serves many unrelated callback roles, chosen by the integer type set at construction
 * and by the object in target, which each method casts to the type it expects. Dialog callbacks
 * drive screens such as private recording, recall, recent calls and text-to-audio, and observer
 * callbacks forward to or adapt a wrapped ConsumerObserver. As a Glide Encoder it copies an
 * InputStream to a file through a pooled buffer. In other roles it reads a Bundle and falls back
 * to defaults on failure, converts a LinkedHashMap to and from a JSON array of key-value pairs, or
 * flushes and enqueues Logan log records. Calling a method whose expected target type differs from
 * what was stored throws ClassCastException.
 */
package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AppInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.oplus.log.core.LoganCore;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public final class MultiTypeHandler implements VipAskListener, AskDialogListener, ImageSizeProbe, ConsumerObserver, ApiResultCallback, Encoder, ModelLoaderFactory, UriResolver, MessageListener, ClickListener, ViewCallback, AgreeCallback, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener {
    /**
     * Role selector read by the switch-based methods; the no-argument and JSON constructors set
     * 16, and the Bundle constructor sets 6.
     */
    public final int type;
    /**
     * Object the current role works on, such as an activity, fragment, presenter, observer, pool,
     * resolver, Bundle or LinkedHashMap.
     */
    public Object target;

    public MultiTypeHandler(int i) {
        this.type = i;
    }

    public MultiTypeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Starts an empty insertion-ordered map for the key-value role used by toJsonString.
     */
    public MultiTypeHandler() {
        this.type = 16;
        this.target = new LinkedHashMap();
    }

    public MultiTypeHandler(Bundle bundle) {
        this.type = 6;
        // A null bundle is replaced with an empty one, so the Bundle readers never cast a null
        // target.
        this.target = bundle == null ? new Bundle() : bundle;
    }

    private final void releaseResources() {
    }

    private final void resetState() {
    }

    @Override
    public final void onClickCancel() {
        // Types 1 and 2 ignore cancel; every other type treats target as a TextToAudioFragment.
        switch (this.type) {
            case 1:
            case 2:
                break;
            default:
                TextToAudioFragment textToAudioFragment = (TextToAudioFragment) this.target;
                String peddlingGroup = AppConfigHolder.defaultConfig.phoneNumber;
                // A null group is turned into an empty string, so the check below chooses
                // saveRecord.
                if (peddlingGroup == null) {
                    peddlingGroup = "";
                }
                // With no peddling group in the default config (its phoneNumber field), the audio
                // is saved as a recording only. Otherwise the group is passed to exportToFolder.
                // The activity is finished in both cases.
                if (TextUtil.isEmpty(peddlingGroup)) {
                    textToAudioFragment.saveRecord();
                } else {
                    textToAudioFragment.exportToFolder(peddlingGroup);
                }
                textToAudioFragment.getActivity().finish();
                break;
        }
    }

    @Override
    public final void onClickSure() {
        switch (this.type) {
            // Setting needRefresh here makes a later onDismiss on this activity skip its delayed
            // task and its cancel event.
            case 0:
                PrivateRecordActivity privateRecordActivity = (PrivateRecordActivity) this.target;
                privateRecordActivity.needRefresh = true;
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // A logged-in user goes to VIP recharge with code 15; otherwise the login screen
                // opens for a result under request code 1001.
                if (AppConfig.isUserLoggedIn()) {
                    VipRechargeActivity.startWithAct(privateRecordActivity, 15);
                    return;
                } else {
                    privateRecordActivity.startActivityForResult(LoginActivity.class, null, 1001);
                    return;
                }
            // Opens the coin screen from the recall fragment's context.
            case 1:
                CallCoinActivity.start(((ReCallFragment) this.target).getContext());
                return;
            case 2:
                ((RecentCallActivity) this.target).gotoActivity(LoginActivity.class);
                return;
            // Any type other than 0, 1 and 2 saves the text-to-audio result as a recording.
            default:
                ((TextToAudioFragment) this.target).saveRecord();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            // Type 6 shows the wrapped Bundle's contents instead of the default object string.
            case 6:
                return ((Bundle) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onDismiss() {
        // Type 13 (the VIP screen's privileges dialog) has no close behaviour.
        if (this.type == 13) {
            return;
        }
        // Every other type treats target as a PrivateRecordActivity.
        PrivateRecordActivity privateRecordActivity = (PrivateRecordActivity) this.target;
        if (privateRecordActivity.needRefresh) {
            return;
        }
        // Posts a type-20 MultiTaskRunnable to the activity's main handler after 300 ms, then logs
        // an event counting cancels of the VIP dialog.
        privateRecordActivity.mainHandler.postDelayed(new MultiTaskRunnable(this, 20), 300L);
        NetworkUtils.sendEventWithType(privateRecordActivity, "2022_private_record_vip_first", "统计用户从私密录音，弹窗前往开通会员，点击取消，点击一次，次数+1");
    }

    @Override
    public final void onClick() {
        // Target is the RecordVipAskDialog; its context opens AppInfoActivity with the flag true.
        AppInfoActivity.start(((RecordVipAskDialog) this.target).mContext, true);
    }

    @Override
    public final void onMessage(String input) {
        UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
        // The request carries the input Base64-encoded as key, the user's member id, fixed verify
        // and target values, and the app version.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", Base64Util.encodeStr(input));
        params.put("member_id", userInfoActivity.user.getId());
        params.put("is_verify", "1");
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        // The loading dialog is shown before the presenter's view is checked.
        userInfoActivity.showLoadDialog();
        UserInfoPresenter presenter = (UserInfoPresenter) userInfoActivity.getPresenter();
        // With no view attached, no request is sent.
        if (presenter.getView() == null) {
            return;
        }
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer lifecycleBinding = ((UserInfoView) presenter.getView()).bindLifecycle();
        BindMobileCallback observer = new BindMobileCallback(presenter, params);
        // Runs verifyKey through the model, bound to the view's lifecycle; BindMobileCallback
        // receives the result along with the same params.
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().verifyKey(params), observer, lifecycleBinding);
    }

    @Override
    public final void onClickExperience() {
        // Logs an event counting free-trial clicks from the private recording dialog.
        NetworkUtils.sendEventWithType((PrivateRecordActivity) this.target, "2022_praise_private", "统计用户从私密录音、点击开启弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
    }

    @Override
    public final ContentUriFetcher resolve(Uri uri) {
        // Target must be a ContentResolver; each call builds a new mode-0 fetcher for the given
        // uri.
        return new ContentUriFetcher(0, uri, (ContentResolver) this.target);
    }

    /**
     * Agreement on the welcome screen lets the app proceed through enterApp.
     */
    @Override
    public final void onAgreed() {
        ((WelcomeActivity) this.target).enterApp();
    }

    /**
     * Bundle.getString returns null for a missing key; only a thrown exception, such as a wrong
     * target type, gives the empty string after logging under the SafeBundle tag.
     */
    public final String getString(String key) {
        try {
            return ((Bundle) this.target).getString(key);
        } catch (Exception e) {
            MiscHelpers.logExceptionTag(e, new StringBuilder("getString exception: "), "SafeBundle");
            return "";
        }
    }

    /**
     * A missing key or any exception gives 0; exceptions are logged under the SafeBundle tag.
     */
    public final int getColumnType() {
        try {
            return ((Bundle) this.target).getInt("columnType", 0);
        } catch (Exception e) {
            MiscHelpers.logExceptionTag(e, new StringBuilder("getInt exception: "), "SafeBundle");
            return 0;
        }
    }

    public final void flushLog() {
        // Target chain: ActionDispatcher3, then its MultiRoleCallback, then that object's
        // SonicCallback, which holds the Logan worker.
        ActionDispatcher3 actionDispatcher = (ActionDispatcher3) this.target;
        if (actionDispatcher != null) {
            try {
                SonicCallback sonicCallback = (SonicCallback) ((MultiRoleCallback) actionDispatcher.target).target;
                if (sonicCallback == null) {
                    // This exception is caught below, so with no SonicCallback the call returns
                    // silently.
                    throw new RuntimeException("Please initialize Logan first");
                }
                // Flushing happens only when the SonicCallback's context string is non-empty and
                // both the worker and its LoganCore exist.
                if (!TextUtils.isEmpty((String) sonicCallback.context)) {
                    LoganWorker loganWorker = (LoganWorker) sonicCallback.callback;
                    if (loganWorker != null) {
                        LoganCore logan = loganWorker.logan;
                        if (logan != null) {
                            logan.logan_flush();
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override // unnamed.ConsumerObserver
    public final void onSubscribe(Disposable disposable) {
        ((ConsumerObserver) this.target).onSubscribe(disposable);
    }

    /**
     * data must be an InputStream and target an ArrayPool.
     */
    @Override
    public final boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool pool = (ArrayPool) this.target;
        // Borrows a 65536-byte buffer from the pool; the finally block returns it on every path.
        byte[] buffer = pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // Copies until read returns -1, writing only the count read each time, so a short
            // final read writes no stale bytes.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failure on close count as failure; the second close
            // in finally then has no effect.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Logs only when debug level is loggable for the StreamEncoder tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            pool.put(buffer);
        }
        // True only when the whole copy and the close inside the try succeeded.
        return success;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        // Target must be the RecordFragment; turning the switch on logs a denoise event labelled
        // for a user or a guest depending on login state.
        RecordFragment recordFragment = (RecordFragment) this.target;
        if (checked) {
            Context context = RecordFragment.getFragmentContext(recordFragment);
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            if (AppConfig.isUserLoggedIn()) {
                NetworkUtils.sendEventWithType(context, "2022_record_denoise", "用户_首页_录音_录音降噪_点击开启");
            } else {
                NetworkUtils.sendEventWithType(context, "2022_record_denoise", "游客_首页_录音_录音降噪_点击开启");
            }
        }
        // When a non-VIP user turns denoise on, the VIP dialog is shown and resumeCheck records
        // the request, without writing the preference. Turning it off always writes the
        // preference.
        if (checked && !AppConfigHolder.defaultConfig.isVip()) {
            RecordFragment.requestVipCheck(recordFragment, 13);
            recordFragment.resumeCheck = true;
            return;
        }
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        SPUtils.put("record_denoise", checked);
    }

    @Override // unnamed.ConsumerObserver
    public final void onComplete() {
        ((ConsumerObserver) this.target).onComplete();
    }

    @Override // unnamed.ConsumerObserver
    public final void onError(Throwable error) {
        // Adapts the wrapped observer: a non-null error is delivered as a new PcmSampleConverter
        // value followed by onComplete.
        ConsumerObserver consumerObserver = (ConsumerObserver) this.target;
        try {
            if (error == null) {
                // A null error becomes a NullPointerException, which the catch sends to the
                // observer's onError instead.
                throw new NullPointerException("error == null");
            }
            consumerObserver.onNext(new PcmSampleConverter());
        } catch (Throwable th) {
            try {
                // If onNext threw, that throwable goes to onError and onComplete is skipped.
                consumerObserver.onError(th);
            } catch (Throwable onErrorFailure) {
                // If onError itself fails, that failure goes to MiscUtils2.rethrowFatal, and then
                // both throwables are reported together as a CompositeException.
                MiscUtils2.rethrowFatal(onErrorFailure);
                CipherHelper.reportError(new io.reactivex.exceptions.CompositeException(th, onErrorFailure));
            }
            return;
        }
        consumerObserver.onComplete();
    }

    @Override // unnamed.ConsumerObserver
    public final void onNext(Object result) {
        switch (this.type) {
            // Type 5 turns any non-null Response into a new PcmSampleConverter. A null response goes
            // to throwNullPointer.
            case 5: {
                Response response = (Response) result;
                ConsumerObserver consumerObserver = (ConsumerObserver) this.target;
                if (response != null) {
                    consumerObserver.onNext(new PcmSampleConverter());
                } else {
                    ThrowHelper2.throwNullPointer("response == null");
                }
                return;
            }
            default: {
                // Default type: target is a ServerListPresenter and result is a BaseResponse;
                // nothing happens once the view is gone.
                BasePresenter presenter = (ServerListPresenter) this.target;
                if (presenter.getView() != null) {
                    BaseResponse baseResponse = (BaseResponse) result;
                    // A successful response tells the view the item moved to private; otherwise
                    // the server message is shown as a toast.
                    if (baseResponse.isResult()) {
                        ((ServerListView) presenter.getView()).onMovedToPrivate();
                    } else {
                        ((ServerListView) presenter.getView()).showToast(baseResponse.getMsg());
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onError(ApiException exception) {
        // Failed requests show a fixed toast meaning the request failed, but only while the view
        // is attached.
        BasePresenter presenter = (ServerListPresenter) this.target;
        if (presenter.getView() != null) {
            ((ServerListView) presenter.getView()).showToast("接口请求失败");
        }
    }

    @Override // unnamed.ModelLoaderFactory
    public final ModelLoader build(LoaderFactory multiModelLoaderFactory) {
        // Each call creates a new LocalUriLoader over this handler; the factory argument is not
        // consulted.
        return new LocalUriLoader(this);
    }

    /**
     * Parses a JSON array of two-element arrays into the map, key first. For [["a","1"],["b","2"]]
     * the map holds a=1 then b=2; a repeated key keeps its first position and takes the later
     * value.
     */
    public MultiTypeHandler(String spinnerDataJSONString) {
        this.type = 16;
        this.target = new LinkedHashMap();
        try {
            JSONArray jSONArray = new JSONArray(spinnerDataJSONString);
            int length = jSONArray.length();
            // An empty array skips the loop; the loop stops after index length - 1.
            if (length > 0) {
                int i = 0;
                while (true) {
                    JSONArray pairArray = jSONArray.getJSONArray(i);
                    ((LinkedHashMap) this.target).put(pairArray.getString(0), pairArray.getString(1));
                    if (i == length - 1) {
                        break;
                    }
                    i++;
                }
            }
        } catch (Throwable th) {
            // Any parse error is logged, and the map keeps whatever pairs were stored before it.
            AppRuntime.logError(th);
        }
    }

    /**
     * Reverses the JSON constructor, writing each entry as [key, value] in insertion order, so
     * a=1, b=2 becomes [["a","1"],["b","2"]].
     */
    public final String toJsonString() {
        try {
            JSONArray jSONArray = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.target).entrySet()) {
                JSONArray pairArray = new JSONArray();
                pairArray.put(entry.getKey()).put(entry.getValue());
                jSONArray.put(pairArray);
            }
            return jSONArray.toString();
        } catch (Throwable th) {
            // On failure the result is an empty JSON array string.
            AppRuntime.logError(th);
            return new JSONArray().toString();
        }
    }

    public final void writeLog(String name, String path, byte kind, int channels) {
        // Uses the same target chain as flushLog; the record goes into the queue held in the
        // SonicCallback's meta field.
        ActionDispatcher3 actionDispatcher = (ActionDispatcher3) this.target;
        if (actionDispatcher != null) {
            try {
                SonicCallback sonicCallback = (SonicCallback) ((MultiRoleCallback) actionDispatcher.target).target;
                if (sonicCallback == null) {
                    throw new RuntimeException("Please initialize Logan first");
                }
                ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) sonicCallback.meta;
                // Records with an empty path are ignored.
                if (!TextUtils.isEmpty(path)) {
                    LogRecord logRecord = new LogRecord();
                    logRecord.type = 1;
                    // The MediaInfo fields carry the log entry: duration holds the current time in
                    // milliseconds, size holds the thread id and artist holds the thread name.
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.artist = "";
                    String threadName = Thread.currentThread().getName();
                    long id = Thread.currentThread().getId();
                    mediaInfo.name = name;
                    mediaInfo.path = path;
                    mediaInfo.kind = kind;
                    mediaInfo.duration = System.currentTimeMillis();
                    mediaInfo.channels = channels;
                    mediaInfo.size = id;
                    mediaInfo.artist = threadName;
                    logRecord.info = mediaInfo;
                    // The SonicCallback's startTime value caps the queue length; once the queue is
                    // full, the record is dropped without notice.
                    if (concurrentLinkedQueue.size() < sonicCallback.startTime) {
                        concurrentLinkedQueue.add(logRecord);
                        LoganWorker loganWorker = (LoganWorker) sonicCallback.callback;
                        if (loganWorker != null && !loganWorker.stopped) {
                            // notify requires holding the lock's monitor; the worker is woken only
                            // when it is not stopped.
                            synchronized (loganWorker.lock) {
                                loganWorker.lock.notify();
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
