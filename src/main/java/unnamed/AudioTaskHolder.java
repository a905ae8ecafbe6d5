/*
 * Serves as one callback object for many unrelated tasks. The final type field picks the branch
 * each callback takes, and the untyped payload and holder fields are cast to whatever objects that
 * branch expects. A constructor, or the waveform methods, must first fill those two fields with
 * matching objects, or the casts throw ClassCastException. The waveform methods build ffmpeg
 * command lines that run through FfmpegCommandRunner with an ExportCallback. The other methods
 * handle conversion progress and results, dialog clicks, list menus, bitmap loading, hex decoding
 * and greenDAO property checks.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.baidu.tts.client.SpeechSynthesizer;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.presenter.RcPresenter;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.SaveCallActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LabelFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.widget.DenoiseLayout;
import com.briretra.audiorecord.widget.SeparationLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class AudioTaskHolder implements ConvertProgressCallback, ConfirmListener, ApiResultCallback, WaveImageListener, NameEnteredListener, TaskCallback, BitmapCallback, OnItemMenuClickListener {

    /**
     * Chooses the branch in onStart, onMessage, onConvertCanceled, onProgress, onWaveImageReady,
     * onWaveImageFailed and onClickSure; any value those switches do not name takes their default
     * branch.
     */
    public final int type;
    /**
     * Holds a different kind of object for each use: a listener, an AudioBean, a DAO, a table of
     * digit bytes, a HashSet, and so on; each method casts it to the kind it needs.
     */
    public Object payload;
    /**
     * The second untyped slot, used like payload; which of the two holds the owning fragment,
     * activity or presenter depends on the constructor called.
     */
    public Object holder;

    public static volatile AudioTaskHolder sInstance;
    public static boolean sFlag;

    private final void noopX() { }
    private final void noopV(int i) { }
    private final void noopW(int i) { }

    /**
     * The command is split on single spaces into arguments, so folder and audioOutput must contain
     * no spaces or ffmpeg receives broken paths. The ExportCallback gets tag 0, which tells this
     * call apart from the two source variants.
     */
    public void generateWaveform(String folder, String audioOutput) {
        LogUtil.e("波形图.".concat(audioOutput));
        String command = "ffmpeg -y -i " + folder + " -filter_complex showwavespic=s=640x240:colors=0x3adbba -frames:v 1 " + audioOutput;
        String[] cmd = command.split(" ");
        FfmpegCommandRunner.convert(cmd, new ExportCallback(this, 0));

    }

    /**
     * Unlike generateWaveform, the filter chain first forces mono audio, and the picture size
     * comes from the size argument rather than a fixed value. The command is still split on
     * spaces, so no argument may contain one. ExportCallback gets tag 1.
     */
    public void generateWaveformFromSource(String size, String source, String dest) {
        LogUtil.e("波形图.".concat(dest));
        String aformat = "aformat=channel_layouts=mono";
        String command = String.valueOf(new StringBuilder(MiscUtils3.newBuilder5("ffmpeg -y -i ", source, " -filter_complex ", MiscHelpers.concatThreeBuilder(aformat + ",showwavespic=s=", size, ":colors=0x3adbba"), " -frames:v 1 ")).append(dest));
        String[] cmd = command.split(" ");
        FfmpegCommandRunner.convert(cmd, new ExportCallback(this, 1));
    }

    /**
     * The wave picture (size in WxH form) of source goes to dest; callback's onWaveImageReady gets
     * dest when it is made. A name ffmpeg may not take goes through AudioTask's temp copy first.
     */
    public void makeWaveImage(String size, String source, String dest, WaveImageListener callback) {
        // Both fields are stored before the work starts, so the ExportCallback or AudioTask can
        // find the listener and the output path when ffmpeg finishes.
        this.payload = callback;
        this.holder = dest;
        if (FileUtil.isValidFatFilename(source)) {
            generateWaveformFromSource(size, source, dest);
            return;
        }
        new AudioTask(this, source, size, dest).execute(new Void[0]);
    }

    /**
     * Builds the same command as generateWaveformFromSource, but passes tag 2 to ExportCallback,
     * so only the completion handling differs.
     */
    public void generateWaveformFromSourceAlt(String size, String source, String dest) {
        LogUtil.e("波形图.".concat(dest));
        String aformat = "aformat=channel_layouts=mono";
        String command = String.valueOf(new StringBuilder(MiscUtils3.newBuilder5("ffmpeg -y -i ", source, " -filter_complex ", MiscHelpers.concatThreeBuilder(aformat + ",showwavespic=s=", size, ":colors=0x3adbba"), " -frames:v 1 ")).append(dest));
        String[] cmd = command.split(" ");
        FfmpegCommandRunner.convert(cmd, new ExportCallback(this, 2));
    }

    /**
     * Only these four characters count as whitespace for decodeHex; other blank characters, such
     * as a form feed, fall through to the table lookup and decode as invalid.
     */
    public static boolean isWhitespaceChar(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    /**
     * Returns -1 when idx has passed the trimmed end or the character lies outside the table, so a
     * missing or non-ASCII digit reaches the caller as a negative value rather than an exception.
     */
    private static byte hexNibble(byte[] table, String hex, int idx, int end) {
        if (idx >= end) return -1;
        char c = hex.charAt(idx);
        return c < table.length ? table[c] : -1;
    }

    /**
     * The message is always written to the log, but it reaches the UI only when holder holds a
     * Handler; with a null holder the method returns quietly after logging.
     */
    public void sendLogMessage(int id, String msg) {
        Log.i("NonBlockSyntherizer", msg);
        Handler handler = (Handler) this.holder;
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = id;
        message.obj = msg + "\n";
        handler.sendMessage(message);
    }

    /**
     * Each entry goes to the synthesizer in HashMap iteration order, which does not follow
     * insertion order, so the parameters must not depend on one another being set first.
     */
    public void applySynthParams(HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            SpeechSynthesizer synthesizer = (SpeechSynthesizer) this.payload;
            synthesizer.setParam(key, value);
        }
    }

    @Override
    public void onNameEntered(String newName) {
        // The label is changed in memory and the list is redrawn first; the database is updated
        // only when isSaveSqlit reports that the label is already stored.
        LabelInfo labelInfo = (LabelInfo) this.payload;
        labelInfo.setContent(newName);
        LabelFragment labelFragment = (LabelFragment) this.holder;
        labelFragment.labelAdapter.notifyDataSetChanged();
        if (LitePalUtils.getInstance().isSaveSqlit(labelInfo)) {
            LitePalUtils.getInstance().upDataLabel(labelInfo);
        }
    }

    @Override
    public void onStart() {
        // Handles a conversion that ended without a result. Types 3 and the default clear the tran
        // path and carry on saving or downloading the plain audio. Type 8 instead takes payload as
        // the new path, and closes its dialog before building the split layout, the reverse of the
        // order in onMessage.
        switch (this.type) {
            case 3:
                CalendarCallFragment fragment = (CalendarCallFragment) this.holder;
                fragment.dismissDialog();
                AudioBean bean = (AudioBean) this.payload;
                bean.setTranPath("");
                ((CallListPresenter) fragment.getPresenter()).saveAudioToPublicFolder(fragment.getActivity(), bean);
                break;
            case 8:
                EditSplitFragment splitFragment = (EditSplitFragment) this.holder;
                splitFragment.dismissProgressDialog();
                splitFragment.audioBean.setTranPath((String) this.payload);
                splitFragment.setupSplitLayout();
                break;

            default:
                ServerListFragment serverFragment = (ServerListFragment) this.holder;
                serverFragment.dismissDialog();
                AudioBean serverBean = (AudioBean) this.payload;
                serverBean.setTranPath("");
                ((ServerListPresenter) serverFragment.getPresenter()).downloadAudio(serverFragment.getActivity(), serverBean);
                break;
        }
    }




    @Override
    public void onItemClick(SwipeMenuBridge action, int position) {
        // Adapter positions include header rows, so the header count is subtracted first. With one
        // header, a tap at position 3 becomes data position 2; taps on header rows give a negative
        // value and are dropped.
        SwipeRecyclerView recyclerView = (SwipeRecyclerView) this.payload;
        int dataPosition = position - recyclerView.getHeaderCount();
        if (dataPosition >= 0) {
            ((OnItemMenuClickListener) this.holder).onItemClick(action, dataPosition);
        }
    }

    @Override
    public void onWaveImageReady(String path) {
        // Type 7 finishes the denoise flow: it shows the image, clears every pending handler
        // message and callback, fills the progress dialog to 100 and closes it. Every other type
        // only shows the image in the separation layout and closes the export dialog.
        switch (this.type) {
            case 7:
                MyImageLoader.loadImageNormal(path, ((DenoiseLayout) this.holder).denoiseWaveView);
                DispatchCallback callback = (DispatchCallback) ((ActionDispatcher5) this.payload).target;

                ((DenoiseActivity) callback.target).handler.removeCallbacksAndMessages(null);
                DenoiseActivity activity = (DenoiseActivity) callback.target;
                activity.denoiseDialog.setProgress(100);
                ToastUtil.s("音频降噪完成");
                activity.denoiseDialog.dismiss();
                break;

            default:
                ImageView loadingView = ((SeparationLayout) this.payload).mAccompWaveResult;
                MyImageLoader.loadImageNormal(path, loadingView);
                ((WaveExportCallback) this.holder).activity.dismissDialog();
                break;
        }
    }

    @Override
    public void openCallCoin() {
        CallCoinActivity.start((RecentCallActivity) this.holder);
    }

    @Override
    public void openSaveCall() {
        // The local number goes along under the "local_phone" extra so SaveCallActivity opens for
        // the same number.
        RecentCallActivity recentCallActivity = (RecentCallActivity) this.holder;
        String localNumber = recentCallActivity.localNumber;
        Intent intent = new Intent(recentCallActivity, SaveCallActivity.class);
        intent.putExtra("local_phone", localNumber);
        recentCallActivity.startActivity(intent);
    }

    @Override
    public void onError(ApiException error) {
        // Nothing happens once the view has detached. Otherwise the loading dialog closes and
        // onAudioResult gets a null response with the original bean, which is how the view learns
        // that the request failed.
        CallListPresenter listPresenter = (CallListPresenter) this.holder;
        if (listPresenter.getView() != null) {
            ((ServerListView) listPresenter.getView()).hideLoadingDialog();
            ((ServerListView) listPresenter.getView()).onAudioResult(null, (AudioBean) this.payload);
        }
    }

    /**
     * TaskCallback reports a failed conversion through onFinish, as ConvertProgressCallback does through
     * onStart.
     */
    @Override
    public void onFinish() {
        onStart();
    }

    @Override
    public void onConvertCanceled() {
        // Matches onStart for type 3 and the default branch, so a cancelled conversion still saves
        // or downloads the unconverted audio; type 8 does nothing here.
        switch (this.type) {
            case 3:
                CalendarCallFragment fragment = (CalendarCallFragment) this.holder;
                fragment.dismissDialog();
                AudioBean bean = (AudioBean) this.payload;
                bean.setTranPath("");
                ((CallListPresenter) fragment.getPresenter()).saveAudioToPublicFolder(fragment.getActivity(), bean);
                break;
            case 8:
                break;

            default:
                ServerListFragment serverFragment = (ServerListFragment) this.holder;
                serverFragment.dismissDialog();
                AudioBean serverBean = (AudioBean) this.payload;
                serverBean.setTranPath("");
                ((ServerListPresenter) serverFragment.getPresenter()).downloadAudio(serverFragment.getActivity(), serverBean);
                break;
        }
    }

    @Override
    public void onLoadCleared() {
        RecyclableBufferedInputStream streamDelegate = (RecyclableBufferedInputStream) this.payload;

        // The mark limit becomes the buffer's length, under the stream's own lock.
        streamDelegate.fixMarkLimit();
    }

    @Override
    public void onWaveImageFailed() {
        // Both branches show the same toast, but only the default branch closes the export dialog
        // held through holder.
        switch (this.type) {
            case 7:
                ToastUtil.s("波形图加载失败");
                break;
            default:
                ToastUtil.s("波形图加载失败");
                ((WaveExportCallback) this.holder).activity.dismissDialog();
                break;
        }
    }

    @Override
    public void onMessage(String tranPath) {
        // The argument becomes the tran path. For type 8 the split layout is built before the
        // progress dialog closes.
        switch (this.type) {
            case 3:
                CalendarCallFragment fragment = (CalendarCallFragment) this.holder;

                fragment.dismissDialog();
                AudioBean bean = (AudioBean) this.payload;
                bean.setTranPath(tranPath);
                ((CallListPresenter) fragment.getPresenter()).saveAudioToPublicFolder(fragment.getActivity(), bean);
                break;
            case 8:
                EditSplitFragment splitFragment = (EditSplitFragment) this.holder;
                splitFragment.audioBean.setTranPath(tranPath);
                splitFragment.setupSplitLayout();
                splitFragment.dismissProgressDialog();
                break;

            default:
                ServerListFragment serverFragment = (ServerListFragment) this.holder;
                serverFragment.dismissDialog();
                AudioBean serverBean = (AudioBean) this.payload;
                serverBean.setTranPath(tranPath);
                ((ServerListPresenter) serverFragment.getPresenter()).downloadAudio(serverFragment.getActivity(), serverBean);
                break;
        }
    }

    @Override
    public void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap) {
        try {
            // Reads the IOException that the PooledInputStream in holder recorded while decoding;
            // when there is none, the loaded bitmap is left alone.
            IOException caught = ((PooledInputStream) this.holder).ioError;

            if (caught != null) {
                // The bitmap goes back to the pool before the error is rethrown, so a failed load
                // does not hold on to its memory.
                if (bitmap != null) bitmapPool.put(bitmap);

                throw caught;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Type erasure removes the cast to T, so a checked exception passes through unchanged without
     * a throws clause. The declared return type lets callers write throw sneakyThrow(t), but the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public boolean hasDelegate() {
        // holder must be null or a Boolean, or the cast throws; the result only says whether
        // holder is set, not what the Boolean holds.
        return (Boolean) this.holder != null;
    }

    @Override
    public void onClickCancel() {

    }

    @Override
    public void onClickSure() {
        // The default branch appears first but still runs for every type except 4. It normalizes
        // both phone numbers, Base64-encodes them and sends the call request without a dialog. The
        // CallRecordObserver receives the callee number, and the request is bound to the view's
        // lifecycle.
        switch (this.type) {
            default:
                RecentCallActivity activity = (RecentCallActivity) this.holder;
                String localNumber = activity.localNumber;
                String callee = (String) this.payload;
                HashMap<String, String> callMap = new HashMap<>();
                String calleeNumber = RecentCallActivity.normalizePhone(callee);
                String localMobile = RecentCallActivity.normalizePhone(localNumber);
                callMap.put("member_id", activity.userId);
                callMap.put("mobileNo", Base64Util.encodeStr(localMobile));
                callMap.put("vCalleeNbr", Base64Util.encodeStr(calleeNumber));
                callMap.put("current_version", AppVersionHolder.appVersion);
                callMap.put("target", "a_lyds");
                RcPresenter presenter = (RcPresenter) activity.getPresenter();
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer lifecycle = ((RecallView) presenter.getView()).bindLifecycle();
                CallRecordObserver observer = new CallRecordObserver(presenter, calleeNumber);
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().requestCall(callMap), observer, lifecycle);
                break;
            case 4:
                CalendarServerFragment fragment = (CalendarServerFragment) this.holder;
                if (fragment.audioAdapter != null) {
                    fragment.audioAdapter.stopSharedPlayer();
                }
                ((AudioBean) this.payload).setClick(true);
                if (fragment.audioList != null) {
                    fragment.showLoadDialog();
                    fragment.cachedList.clear();
                    // Rebuilds cachedList from scratch with every bean marked as clicked,
                    // including beans marked earlier.
                    for (AudioBean audioBean : (ArrayList<AudioBean>) fragment.audioList) {
                        if (audioBean.isClick()) {
                            fragment.cachedList.add(audioBean);
                        }
                    }

                    StringBuffer stringBuffer = new StringBuffer();

                    int size = fragment.cachedList.size();
                    // Each key is followed by a comma, so keys "a" and "b" give "a,b,", with a
                    // trailing comma.
                    for (int i = 0; i < size; i++) {
                        stringBuffer.append(((AudioBean) fragment.cachedList.get(i)).getQn_key()).append(",");
                    }
                    String qnKeys = stringBuffer.toString();
                    LogUtil.e("删除的时=" + qnKeys);
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("qn_key", qnKeys);
                    paramsMap.put("target", "a_lyds");
                    paramsMap.put("current_version", AppVersionHolder.appVersion);
                    ServerListPresenter serverListPresenter = (ServerListPresenter) fragment.getPresenter();
                    serverListPresenter.queryServers(paramsMap);
                }

                // The analytics events run even when audioList is null and no request was sent. A
                // second event, tagged for VIP or ordinary users, is sent only when a user is
                // logged in.
                NetworkUtils.sendEvent("audio_delete");
                Context fragmentContext = CalendarServerFragment.getFragmentContextD(fragment);
                AppConfig config = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (config.isVip()) {
                        NetworkUtils.sendEventWithType(fragmentContext, "2021_list_service", "VIP_删除");
                        break;
                    }
                    NetworkUtils.sendEventWithType(fragmentContext, "2021_list_service", "普通用户_删除");
                    break;
                }
                break;
        }
    }

    @Override
    public void onNext(Object result) {
        // Same as onError, but passes the real response, so the view handles success and failure
        // in one onAudioResult method.
        CallListPresenter listPresenter = (CallListPresenter) this.holder;
        if (listPresenter.getView() != null) {
            ((ServerListView) listPresenter.getView()).hideLoadingDialog();
            ((ServerListView) listPresenter.getView()).onAudioResult((BaseResponse) result, (AudioBean) this.payload);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Only type 8 shows progress, on the split fragment; types 3 and the default ignore it.
        switch (this.type) {
            case 3:
                break;
            case 8:
                ((EditSplitFragment) this.holder).updataProgress(progress, "音频处理中");
                break;

            default:
                break;
        }
    }

    public void validateProperty(org.greenrobot.greendao.query.WhereCondition term) {
        // Only property conditions are checked; any other WhereCondition passes without a check.
        if (term instanceof org.greenrobot.greendao.query.WhereCondition.PropertyCondition) {
            org.greenrobot.greendao.Property property = ((org.greenrobot.greendao.query.WhereCondition.PropertyCondition) term).property;
            org.greenrobot.greendao.AbstractDao t = (org.greenrobot.greendao.AbstractDao) this.payload;
            org.greenrobot.greendao.Property[] properties = t.getProperties();

            for (org.greenrobot.greendao.Property candidate : properties) {
                // Compares by identity, so a Property equal to one of this DAO's properties but
                // taken from another DAO is still rejected.
                if (property == candidate) return;
            }
            throw new org.greenrobot.greendao.DaoException("Property '" + property.name + "' is not part of " + t);
        }
    }

    /**
     * Sets only the type; payload and holder stay null until assigned.
     */
    public AudioTaskHolder(int type, boolean b) {
        this.type = type;
    }

    /**
     * The order is crossed: source becomes holder and value becomes payload.
     */
    public AudioTaskHolder(Object source, int type, Object value, boolean b) {
        this.type = type;
        this.payload = value;
        this.holder = source;
    }

    /**
     * Stores the arguments in their own order: name goes to payload, holder to holder.
     */
    public AudioTaskHolder(int type, Object name, Object holder) {
        this.type = type;
        this.payload = name;
        this.holder = holder;
    }

    public AudioTaskHolder(int type) {
        this.type = type;
        switch (type) {
            case 11:
                // Hex digit alphabet and its reverse lookup table, accepting both cases.
                byte digits[] = new byte[]{48,49,50,51,52,53,54,55,56,57,97,98,99,100,101,102};
                byte codes[] = new byte[128];
                this.payload = digits;
                this.holder = codes;
                // Every one of the 128 ASCII slots starts at -1, so any character not filled in
                // below decodes as invalid in hexNibble.
                for(int i = 0; i < 128; ++i) {
                    codes[i] = -1;
                }
                // Each alphabet character maps to its own index, 0 to 15, which is the nibble
                // value decodeHex shifts and combines.
                for(int j = 0; j < digits.length; ++j) {
                    codes[digits[j]] = (byte)j;
                }
                codes[65] = codes[97];
                codes[66] = codes[98];
                codes[67] = codes[99];
                codes[68] = codes[100];
                codes[69] = codes[101];
                codes[70] = codes[102];
                break;
            default:
                // Any other type gets an empty HashSet and a pool of 5 core threads with no thread
                // limit and a five-minute keep-alive. A SynchronousQueue stores nothing, so a task
                // arriving with no idle thread starts a new thread instead of waiting.
                this.payload = new HashSet();
                this.holder = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 5L, TimeUnit.MINUTES, new SynchronousQueue());
                break;
        }
    }

    /**
     * Type 20 keeps the DAO for validateProperty and starts holder as an empty list.
     */
    public AudioTaskHolder(org.greenrobot.greendao.AbstractDao schema) {
        this.type = 20;
        this.payload = schema;
        this.holder = new ArrayList<>();
    }


    public void decodeHex(String hex, ByteArrayOutputStream out) throws IOException {
        // holder must be the 128-entry lookup table built by the type-11 constructor.
        byte[] bytes = (byte[]) this.holder;
        byte[] buf = new byte[36];

        int effectiveLength = hex.length();
        // Trailing whitespace is trimmed first, so a blank at the end is not read as the start of
        // a new pair.
        while (effectiveLength > 0 && isWhitespaceChar(hex.charAt(effectiveLength - 1))) {
            --effectiveLength;
        }
        int bufLen = 0;
        int idx = 0;
        while (idx < effectiveLength) {
            // Whitespace may come before a pair and between its two digits; both skips stop at the
            // trimmed end.
            while (idx < effectiveLength && isWhitespaceChar(hex.charAt(idx))) {
                ++idx;
            }
            byte highNibble = hexNibble(bytes, hex, idx++, effectiveLength);
            while (idx < effectiveLength && isWhitespaceChar(hex.charAt(idx))) {
                ++idx;
            }
            byte lowNibble = hexNibble(bytes, hex, idx++, effectiveLength);
            // Both nibbles are bytes from -1 to 15, so the OR is negative exactly when either is
            // invalid; an odd digit count also lands here, because the missing low nibble is -1.
            // Chunks already written stay in out, and pending bytes in buf are dropped.
            if ((highNibble | lowNibble) < 0) {
                ThrowHelper3.throwIllegalArgument("invalid characters encountered in Hex string");
                return;
            }
            // Nibbles 10 and 1 give (10 << 4) | 1 = 161.
            buf[bufLen++] = (byte) (highNibble << 4 | lowNibble);
            // Output is written in 36-byte chunks, so a long string needs only one small buffer.
            if (bufLen == 36) {
                out.write(buf);
                bufLen = 0;
            }
        }

        // Writes the last partial chunk; an input that is empty or all whitespace writes nothing.
        if (bufLen > 0) {
            out.write(buf, 0, bufLen);
        }
    }

    /**
     * Does the same as makeWaveImage, but first logs the size, source and destination.
     */
    public void startWaveformTask(String size, String source, String dest, WaveImageListener statusListener) {
        TextBuilderUtil.appendAndLogInfo(dest, MiscUtils3.newBuilder5("波形图.size=", size, "音频：", source, ",图片："));
        this.payload = statusListener;
        this.holder = dest;
        if (FileUtil.isValidFatFilename(source)) {
            generateWaveformFromSource(size, source, dest);
        } else {
            new AudioTask(this, source, size, dest).execute(new Void[0]);
        }
    }

}
