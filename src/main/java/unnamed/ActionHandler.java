/*
 * Serves many unrelated callback roles in one class, with the role chosen by the kind fixed at
 * construction; primary and secondary hold the objects that role needs, and the methods cast them
 * to whatever their kind expects. The conversion callbacks (onMessage, onStart, onProgress,
 * onConvertCanceled) move audio clipping, separation, server download, fades and splitting forward
 * or back. The dialog callbacks (onClickSure, onClickCancel) handle deleting recordings, placing
 * calls and pasting clipboard text. onNext and onError hand the number in primary back to a
 * presenter's view, and the wave-image callbacks chain the separation layout's exports. The
 * remaining helpers parse JSON, load a URL into a WebView and fetch server time, and a kind paired
 * with the wrong constructor arguments fails with ClassCastException at the first cast.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

import com.trello.rxlifecycle3.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.mvp.presenter.CallPresenter;
import com.briretra.audiorecord.mvp.presenter.RcPresenter;
import com.briretra.audiorecord.mvp.presenter.SepPresenter;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.SaveCallActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsTextFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.utils.ClipBoardUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.widget.SeparationLayout;
import com.briretra.audiorecord.widget.Split2Layout;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods that switch on kind send unlisted kinds to their default branch, which casts secondary
 * to EditSplitFragment (conversion callbacks), TipsTextFragment (onClickSure) or RcPresenter
 * (onNext, onError). Adding a kind therefore means adding a branch to every method that kind may
 * receive.
 */
public final class ActionHandler implements ConvertProgressCallback, AskDialogListener, ApiResultCallback, ConfirmListener, WaveImageListener {
    // Selects which callback role this instance plays; primary and secondary hold that role's state.
    public final int kind;
    /**
     * Contents vary by kind: for kind 2 primary is the AudioSeparationActivity and secondary the
     * AudioBean, for kind 4 the roles swap (AudioBean in primary, CalendarServerFragment in
     * secondary), and for the wave-image callbacks primary is the SeparationLayout and secondary
     * the export task.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kinds 11 and 15 get fresh containers to fill later; any other kind stores the class's
     * simple name in primary and leaves secondary null. (Kind 7 and the containers' methods are
     * in ActionHandlerLibraryKinds, left out.)
     */
    public ActionHandler(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.primary = new HashMap();
                this.secondary = new ReentrantLock();
                return;
            case 15:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
            default:
                this.primary = ActionHandler.class.getSimpleName();
                return;
        }
    }

    private final void initA() {
    }

    private final void initB() {
    }

    private final void onTickA(int val) {
    }

    private final void onTickB(int val) {
    }

    private final void resetState() {
    }

    public final void onProgressIndex(int i) {
    }

    /**
     * True whenever secondary holds a Boolean of either value; a null secondary gives false, and
     * any other type throws ClassCastException.
     */
    public final boolean isSet() {
        return ((Boolean) this.secondary) != null;
    }

    /**
     * Shows the failure toast first, then takes the same branch as the end of onWaveImageReady.
     */
    @Override
    public final void onWaveImageFailed() {
        WaveExportCallback separationTask = (WaveExportCallback) this.secondary;
        ToastUtil.showString("波形图加载失败");
        SeparationLayout separationLayout = (SeparationLayout) this.primary;
        // With no accompaniment path the flow stops by closing the activity's dialog; otherwise
        // exportWaveImage runs again with this handler's task as its callback.
        if (separationLayout.accompPath.length() == 0) {
            AudioSeparationActivity audioSeparationActivity = separationTask.activity;
            audioSeparationActivity.dismissDialog();
            return;
        }
        separationLayout.exportWaveImage(separationTask);
    }

    /**
     * Success path of a conversion, with convertedPath as the converted file. Each kind closes its dialog
     * before handing the path on.
     */
    @Override
    public final void onMessage(String convertedPath) {
        switch (this.kind) {
            case 1:
                AudioClipActivity activity = ((FileCopyListener) this.secondary).activity;
                // The original path and its converted copy are recorded as a pair in the shared
                // config before the converted file is loaded.
                AppConfigHolder.defaultConfig.addTempEditPath(activity.audioBean.getFilePath(), convertedPath);
                activity.loadAudioFile(convertedPath);
                return;
            case 2:
                // The dialog closes before separation starts; with a null presenter the converted
                // path stays stored on the bean but no separation is started.
                AudioSeparationActivity audioSeparationActivity = (AudioSeparationActivity) this.primary;
                audioSeparationActivity.dismissDialog();
                AudioBean audioBean = (AudioBean) this.secondary;
                audioBean.setTranPath(convertedPath);
                SepPresenter sepPresenter = (SepPresenter) audioSeparationActivity.getPresenter();
                if (sepPresenter == null) {
                    return;
                }
                sepPresenter.separateAudio(audioSeparationActivity, audioBean);
                return;
            case 4:
                CalendarServerFragment calendarServerFragment = (CalendarServerFragment) this.secondary;
                calendarServerFragment.dismissDialog();
                // The fragment must have a presenter here: unlike kind 2, there is no null check
                // before downloadAudio.
                AudioBean serverBean = (AudioBean) this.primary;
                serverBean.setTranPath(convertedPath);
                ((ServerListPresenter) calendarServerFragment.getPresenter()).downloadAudio(calendarServerFragment.getActivity(), serverBean);
                return;
            // Kind 9: the ffmpeg fade wrote convertedPath; the fragment saves it as a new recording.
            case 9:
                FadeInFragment fadeInFragment = (FadeInFragment) this.secondary;
                AudioBean source = fadeInFragment.audioBean;
                Message done = Message.obtain();
                done.what = fadeInFragment.stepSix;
                // arg1 1 marks success and carries the new bean in obj; onStart sends arg1 2 on
                // the same stepSix what with no obj, so the fragment's handler tells the outcomes
                // apart by arg1.
                done.arg1 = 1;
                done.obj = RecordUtils.createRecordAudioBeanWithTitle(convertedPath, new File(convertedPath), true, "", source.getTranslate(), source.getTranslateFilePath());
                fadeInFragment.handler.sendMessage(done);
                return;
            default:
                LogUtil.e("拆分.转换成功");
                // The converted file is imported only when the split layout exists, but the
                // progress dialog closes either way.
                EditSplitFragment editSplitFragment = (EditSplitFragment) this.secondary;
                Split2Layout split2Layout = editSplitFragment.splitLayout;
                if (split2Layout != null) {
                    split2Layout.importAudio(convertedPath);
                }
                editSplitFragment.dismissProgressDialog();
                return;
        }
    }

    /**
     * Failure path: kinds 2 and 4 continue with an empty tran path instead of stopping, while kind
     * 1 and the default fall back to the path held in primary; the fade (kind 9) has its fragment
     * report the failure. ConvertProgressCallback reports a failed conversion through onStart.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 1:
                AudioClipActivity activity = ((FileCopyListener) this.secondary).activity;
                // primary holds the unconverted source File, so the clip screen still loads the
                // original audio.
                String absolutePath = ((File) this.primary).getAbsolutePath();
                activity.loadAudioFile(absolutePath);
                return;
            case 2:
                AudioSeparationActivity audioSeparationActivity = (AudioSeparationActivity) this.primary;
                audioSeparationActivity.dismissDialog();
                AudioBean audioBean = (AudioBean) this.secondary;
                // Same sequence as the success path in onMessage, except the tran path is set to
                // empty.
                audioBean.setTranPath("");
                SepPresenter sepPresenter = (SepPresenter) audioSeparationActivity.getPresenter();
                if (sepPresenter == null) {
                    return;
                }
                sepPresenter.separateAudio(audioSeparationActivity, audioBean);
                return;
            case 4:
                CalendarServerFragment calendarServerFragment = (CalendarServerFragment) this.secondary;
                calendarServerFragment.dismissDialog();
                AudioBean serverBean = (AudioBean) this.primary;
                serverBean.setTranPath("");
                ((ServerListPresenter) calendarServerFragment.getPresenter()).downloadAudio(calendarServerFragment.getActivity(), serverBean);
                return;
            case 9:
                FadeInFragment fadeInFragment = (FadeInFragment) this.secondary;
                fadeInFragment.handler.obtainMessage(fadeInFragment.stepSix, 2, 0).sendToTarget();
                return;
            default:
                LogUtil.e("拆分.转换失败");
                EditSplitFragment editSplitFragment = (EditSplitFragment) this.secondary;
                Split2Layout split2Layout = editSplitFragment.splitLayout;
                if (split2Layout != null) {
                    // Here primary holds the original path as a String, and it is imported in
                    // place of the failed conversion's output.
                    split2Layout.importAudio((String) this.primary);
                }
                editSplitFragment.dismissProgressDialog();
                return;
        }
    }

    public ActionHandler(int i, Object sender, Object handler) {
        // The arguments cross over: handler is stored in primary and sender in secondary.
        this.kind = i;
        this.primary = handler;
        this.secondary = sender;
    }

    /**
     * waveImagePath is loaded as the wave image, and a null wave view throws before anything else runs.
     * After that, an empty accompaniment path only closes the dialog.
     */
    @Override
    public final void onWaveImageReady(String waveImagePath) {
        WaveExportCallback separationTask = (WaveExportCallback) this.secondary;
        SeparationLayout separationLayout = (SeparationLayout) this.primary;
        ImageView imageView = separationLayout.mVoiceWaveResult;
        if (imageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mVoiceWaveView");
            throw null;
        }
        // The wave image loads before the accompaniment check, so it is shown whether or not a
        // second export follows.
        MyImageLoader.loadImageNormal(waveImagePath, imageView);
        if (separationLayout.accompPath.length() == 0) {
            AudioSeparationActivity audioSeparationActivity = separationTask.activity;
            audioSeparationActivity.dismissDialog();
            return;
        }
        separationLayout.exportWaveImage(separationTask);
    }

    /**
     * Opens the call-coin screen from the contacts fragment's stored context; secondary must be a
     * ContactsFragment.
     */
    @Override
    public void openCallCoin() {
        Context contextForToast;
        ContactsFragment contactsFragment = (ContactsFragment) this.secondary;
        contextForToast = contactsFragment.mContext;
        CallCoinActivity.start(contextForToast);
    }

    /**
     * Reacts to an error the same way onNext reacts to a response. When the presenter still has a
     * view, the number in primary goes to requestCallInfo (kind 5) or queryMemberInfo (default);
     * with no view attached, nothing happens.
     */
    @Override
    public void onError(ApiException exception) {
        switch (this.kind) {
            case 5:
                BasePresenter callPresenter = (CallPresenter) this.secondary;
                if (callPresenter.getView() != null) {
                    BaseView lifecycleView = callPresenter.getView();
                    ((ContactsFragment) lifecycleView).requestCallInfo((String) this.primary);
                    return;
                }
                return;
            default:
                BasePresenter rcPresenter = (RcPresenter) this.secondary;
                if (rcPresenter.getView() != null) {
                    RecallView recentCallView = (RecallView) rcPresenter.getView();
                    ((RecentCallActivity) recentCallView).queryMemberInfo((String) this.primary);
                    return;
                }
                return;
        }
    }

    /**
     * A canceled conversion finishes the clip activity for kind 1 and treats kinds 2 and 4 like a
     * failure with an empty tran path. Every other kind, including the fade (kind 9), does
     * nothing.
     */
    @Override
    public final void onConvertCanceled() {
        switch (this.kind) {
            case 1:
                ((FileCopyListener) this.secondary).activity.finish();
                return;
            case 2:
                AudioSeparationActivity audioSeparationActivity = (AudioSeparationActivity) this.primary;
                audioSeparationActivity.dismissDialog();
                AudioBean audioBean = (AudioBean) this.secondary;
                audioBean.setTranPath("");
                SepPresenter sepPresenter = (SepPresenter) audioSeparationActivity.getPresenter();
                if (sepPresenter == null) {
                    return;
                }
                sepPresenter.separateAudio(audioSeparationActivity, audioBean);
                return;
            case 4:
                CalendarServerFragment calendarServerFragment = (CalendarServerFragment) this.secondary;
                calendarServerFragment.dismissDialog();
                AudioBean serverBean = (AudioBean) this.primary;
                serverBean.setTranPath("");
                ((ServerListPresenter) calendarServerFragment.getPresenter()).downloadAudio(calendarServerFragment.getActivity(), serverBean);
                return;
            default:
                return;
        }
    }

    /**
     * flag is ignored and primary and secondary stay null, so this form only suits calls that read
     * neither field, such as onClickCancel.
     */
    public ActionHandler(int i, boolean flag) {
        this.kind = i;
    }

    /**
     * Kinds 2 and 4 ignore progress. Kind 9 forwards the raw, unclamped value as arg1 of a
     * stepFive message, and the default passes it unclamped to the split fragment.
     */
    @Override
    public final void onProgress(int progress) {
        switch (this.kind) {
            case 1:
                AudioClipActivity activity = ((FileCopyListener) this.secondary).activity;
                UploadProgressDialog progressDialog = activity.mFFProgressDialog;
                if (progressDialog != null) {
                    // Out-of-range values are clamped before display: 120 becomes 100 and -5
                    // becomes 0.
                    if (progress > 100) {
                        progress = 100;
                    } else if (progress < 0) {
                        progress = 0;
                    }
                    progressDialog.setProgress(progress);
                    // The title is set again on every tick, not just the first.
                    activity.mFFProgressDialog.setTitle("音频处理中");
                }
                return;
            case 2:
            case 4:
                return;
            case 9:
                FadeInFragment fadeInFragment = (FadeInFragment) this.secondary;
                fadeInFragment.handler.obtainMessage(fadeInFragment.stepFive, progress, 0).sendToTarget();
                return;
            default:
                ((EditSplitFragment) this.secondary).updataProgress(progress, "音频处理中");
                return;
        }
    }

    /**
     * Starts SaveCallActivity from the contacts fragment's context, passing the fragment's local
     * number under the "local_phone" extra.
     */
    @Override
    public void openSaveCall() {
        ContactsFragment contactsFragment = (ContactsFragment) this.secondary;
        Context hostContext = contactsFragment.mContext;
        String localNumber = contactsFragment.localNumber;
        Intent intent = new Intent(hostContext, SaveCallActivity.class);
        intent.putExtra("local_phone", localNumber);
        hostContext.startActivity(intent);
    }

    /**
     * Only kind and secondary are set; primary stays null, so kinds whose methods cast primary
     * need another constructor.
     */
    public ActionHandler(Object sender, int i) {
        this.kind = i;
        this.secondary = sender;
    }

    /**
     * Kinds 3 and 12, the delete confirmations, change nothing on cancel. Every other kind clears
     * the clipboard, just as onClickSure's default branch does after pasting.
     */
    @Override
    public final void onClickCancel() {
        switch (this.kind) {
            case 3:
            case 12:
                return;
        }
        ClipBoardUtil.clear();
    }

    @Override
    public final void onClickSure() {
        switch (this.kind) {
            case 3:
                CalendarLocalFragment calendarLocalFragment = (CalendarLocalFragment) this.secondary;
                AudioAdapter audioAdapter = calendarLocalFragment.mAdapter;
                if (audioAdapter != null) {
                    // Playback stops before any file is removed.
                    audioAdapter.stopSharedPlayer();
                }
                AudioBean audioBean = (AudioBean) this.primary;
                // Setting the click flag on primary lets the loop below delete it if it is in
                // dataList, along with any other entry already flagged.
                audioBean.setClick(true);
                ArrayList arrayList = calendarLocalFragment.dataList;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        AudioBean listBean = (AudioBean) it.next();
                        if (listBean.isClick()) {
                            // Each flagged bean loses both its file and its database row, both
                            // keyed by the same path.
                            FileUtil.deleteFile(new File(listBean.getFilePath()));
                            LitePalUtils.getInstance().deleteAudioWithSQLite(listBean.getFilePath());
                        }
                    }
                    // Event 21 is posted only when the list exists, but the analytics events below
                    // are sent even when it is null.
                    MiscUtils3.postEvent(21, EventBus.getDefault());
                }
                NetworkUtils.sendEvent("audio_delete");
                CalendarLocalFragment localFragment = (CalendarLocalFragment) this.secondary;
                // The analytics label depends on login state and, for logged-in users, on VIP
                // status, giving three possible labels.
                Context rootContext = CalendarLocalFragment.getHostContext(localFragment);
                if (AppConfig.isUserLoggedIn()) {
                    if (AppConfigHolder.defaultConfig.isVip()) {
                        NetworkUtils.sendEventWithType(rootContext, "2021_list_local", "VIP_删除");
                    } else {
                        NetworkUtils.sendEventWithType(rootContext, "2021_list_local", "普通用户_删除");
                    }
                } else {
                    NetworkUtils.sendEventWithType(rootContext, "2021_list_local", "未登录_删除");
                }
                return;
            case 6:
                ContactsFragment contactsFragment = (ContactsFragment) this.secondary;
                String rawLocalNumber = contactsFragment.localNumber;
                String rawCalleeNumber = (String) this.primary;
                HashMap<String, String> params = new HashMap<>();
                // Both numbers are normalized before use, and the normalized callee number is also
                // what CallSubscriber receives.
                String calleeNumber = ContactsFragment.normalizePhoneNumber(rawCalleeNumber);
                String localNumber = ContactsFragment.normalizePhoneNumber(rawLocalNumber);
                params.put("member_id", contactsFragment.userId);
                // Phone numbers are Base64-encoded before they go into the request parameters.
                params.put("mobileNo", Base64Util.encodeStr(localNumber));
                params.put("vCalleeNbr", Base64Util.encodeStr(calleeNumber));
                params.put("target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                CallPresenter callPresenter = (CallPresenter) contactsFragment.getPresenter();
                BaseModel baseModel = callPresenter.model;
                Context context = callPresenter.context;
                // The view's lifecycle transformer is passed along with the request. getView() is
                // dereferenced without a check, so a view must be attached at this point.
                LifecycleTransformer lifecycle = callPresenter.getView().bindLifecycle();
                CallSubscriber callSubscriber = new CallSubscriber(callPresenter, calleeNumber);
                baseModel.subscribeNoDialog(context, RetrofitProvider.getServiceA().requestCall(params), callSubscriber, lifecycle);
                return;
            case 12:
                ((LocalListFragment) this.secondary).confirmDelItem((AudioBean) this.primary);
                return;
            default:
                TipsTextFragment tipsTextFragment = (TipsTextFragment) this.secondary;
                // primary holds the clipboard text, which is appended after any existing input.
                // Example: input "ab" plus " c " gives "ab c ", and the counter shows 4, the
                // length after trimming.
                tipsTextFragment.tipInput.append((String) this.primary);
                String trimmedText = tipsTextFragment.tipInput.getText().toString().trim();
                tipsTextFragment.tipInputLength.setText(String.valueOf(trimmedText.length()));
                ClipBoardUtil.clear();
                return;
        }
    }

    /**
     * sender is stored in primary and transform in secondary; the int named handler becomes the
     * kind, and flag is ignored.
     */
    public ActionHandler(Object sender, int handler, Object transform, boolean flag) {
        this.kind = handler;
        this.primary = sender;
        this.secondary = transform;
    }

    /**
     * The response is cast to BaseResponse but never read, and a response of another type throws
     * ClassCastException. Only whether a view is attached decides if the view's method is called
     * with primary.
     */
    @Override
    public final void onNext(Object response) {
        switch (this.kind) {
            case 5:
                BasePresenter callPresenter = (CallPresenter) this.secondary;
                if (callPresenter.getView() != null) {
                    BaseView lifecycleView = callPresenter.getView();
                    BaseResponse baseResponse = (BaseResponse) response;
                    ((ContactsFragment) lifecycleView).requestCallInfo((String) this.primary);
                    return;
                }
                return;
            default:
                BasePresenter rcPresenter = (RcPresenter) this.secondary;
                if (rcPresenter.getView() != null) {
                    RecallView recentCallView = (RecallView) rcPresenter.getView();
                    BaseResponse memberResponse = (BaseResponse) response;
                    ((RecentCallActivity) recentCallView).queryMemberInfo((String) this.primary);
                    return;
                }
                return;
        }
    }

    /**
     * secondary holds the raw JSON text. Null or empty text returns null without parsing, and text
     * that fails to parse is reported through ErrorReporter and also returns null, so callers get
     * the same null for both cases.
     */
    public JSONObject parseJson() {
        String json = (String) this.secondary;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            ErrorReporter.logAndReport(e);
            return null;
        }
    }

    /**
     * secondary must hold the WebView, and the URL is loaded as given.
     */
    public void loadUrl(String url) {
        ((WebView) this.secondary).loadUrl(url);
    }

    /**
     * Fetches server time with a blocking GET on the calling thread and reports it through the
     * ServerTimeListener in secondary, using primary as the log tag. The listener receives 0 when
     * the URL is malformed, when the request throws an IOException, or when the reply cannot be
     * parsed.
     */
    public void syncServerTime() {
        String serverTimeUrl = "https://asr.cloud.tencent.com/server_time";
        String logTag = (String) this.primary;
        try {
            URL url = new URL(serverTimeUrl);
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                String responseText = sb.toString();
                // The whole reply is read first, with lines joined without separators. The
                // connection is closed here on success and in the IOException handler on failure.
                httpURLConnection.disconnect();
                // The server answers with a fractional timestamp; drop the dot before parsing.
                String strReplace = responseText.contains(".") ? responseText.replace(".", "") : responseText;
                long serverTime = 0;
                try {
                    // Every dot is removed before parsing. Example: a reply of "12.345" becomes
                    // "12345", then 12 after integer division by 1000; a reply that Long.parseLong
                    // rejects leaves serverTime at 0.
                    serverTime = Long.parseLong(strReplace) / 1000;
                } catch (NumberFormatException unused) {
                }
                Log.d(logTag, "run: timeTamp=" + serverTime + ",nowTime=" + System.currentTimeMillis());
                // A null secondary simply skips the callback.
                if (((ServerTimeListener) this.secondary) != null) {
                    ((ServerTimeListener) this.secondary).onServerTime(serverTime);
                }
            } catch (IOException e) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (((ServerTimeListener) this.secondary) != null) {
                    ((ServerTimeListener) this.secondary).onServerTime(0L);
                }
                Log.w(logTag, "Failed to synchronize server time" + e.toString());
                e.printStackTrace();
            }
        } catch (MalformedURLException e) {
            if (((ServerTimeListener) this.secondary) != null) {
                ((ServerTimeListener) this.secondary).onServerTime(0L);
            }
            Log.w(logTag, "Failed to synchronize server time" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Only kind 22 has its own text: the envelope in primary and the body in secondary go to
     * TextJoiner.join between fixed labels. All other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 22:
                return TextJoiner.join("<Letter envelop=", (String) this.primary, " body=", (String) this.secondary, ">");
            default:
                return super.toString();
        }
    }
}
