/*
 * Serves as one shared callback object whose int type picks its role, with the untyped first and
 * second fields holding that role's state. Type 11 keeps a grouped linked map: a ring of
 * LinkedNode buckets anchored by a head sentinel in first, plus a HashMap from key to bucket in
 * second, used by takeFromList, putNode, removeEldest and toString. Type 13 keeps an ArrayMap
 * cache filled by putCache, and type 12 holds the okio Options built by ofStrings. Other types
 * relay results from ffmpeg conversion, ad loading, ask dialogs, wave images and label naming to
 * the activity or fragment stored in second. Most callbacks switch on type and cast first and
 * second, so an object must be built with the objects its type expects.
 */
package unnamed;

import android.content.Context;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.Split2Fragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditLabelFragment;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.DenoiseLayout;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.VolumeLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.json.JSONObject;

public final class MultiTaskCallback implements INativeTempletAdListener, ConvertProgressCallback, AskDialogListener, WaveImageListener, NameEnteredListener {
    /**
     * Fixed at construction; every switch below reads it, and types not listed in a switch fall to
     * its default branch, which casts first and second to that branch's classes.
     */
    public final int type;
    /**
     * Role state: the head sentinel for type 11, an AtomicReference for 13, the cloned names for
     * 12, otherwise a callback, bean, handler, dialog or wrapped activity depending on type.
     */
    public Object first;
    /**
     * Partner to first: the key-to-bucket HashMap for 11, the ArrayMap for 13, the Options for 12,
     * or the host screen, layout, ad manager or target path a callback reports to.
     */
    public Object second;

    /**
     * Types 11 and 13 get their containers here; every other type gets a ThreadLocal and an
     * ArrayList. The type 11 head node has a null key and only anchors the ring.
     */
    public MultiTaskCallback(int type) {
        this.type = type;
        switch (type) {
            case 11:
                first = new LinkedNode(null);
                second = new HashMap<>();
                return;
            case 13:
                first = new AtomicReference<>();
                second = new ArrayMap<>();
                return;
            default:
                first = new ThreadLocal<>();
                second = new ArrayList<>();
                return;
        }
    }

    /**
     * ofStrings uses this with type 12; the boolean only tells this signature apart from the
     * three-argument one and is never read.
     */
    public MultiTaskCallback(Object first, int type, Object second, boolean unused) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves first and second null, so they must be filled before any method that casts them.
     */
    public MultiTaskCallback(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Note the argument order: second comes before first.
     */
    public MultiTaskCallback(int type, Object second, Object first) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 9 (NetworkUtils.executor): converts input to a 16-bit 44.1 kHz stereo WAV at output, one
     * ffmpeg process at a time (FfmpegCommandRunner). The callback hears, on the main thread,
     * onProgress, onMessage(output) once the file is written, onStart when it failed.
     */
    public final void convertToWav(String input, String output, ConvertProgressCallback callback) {
        FfmpegCommandRunner.execute(new String[]{"ffmpeg", "-y", "-i", input, "-acodec", "pcm_s16le", "-ar", "44100", "-ac", "2", output},
                new FfmpegCallback(9, output, callback));
    }

    /** Type 9: the editable copy of input (a WAV in the edit temp folder), as convertToWav reports it. */
    public final void execute(String input, ConvertProgressCallback callback) {
        // The file is named by the current millisecond time, as <millis>.wav, so each call gets a
        // new file unless two land in the same millisecond.
        convertToWav(input, AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav", callback);
    }

    /** Type 9: stops the running conversion and drops the queued ones. */
    public final void cancelTasks() {
        FfmpegCommandRunner.cancel();
    }

    // Writes each name as a quoted, escaped JSON string and builds okio Options from them.
    public static MultiTaskCallback ofStrings(String... strings) {
        try {
            ByteString[] byteStrings = new ByteString[strings.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strings.length; i++) {
                String string = strings[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = string.length();
                int last = 0;
                for (int index = 0; index < length; index++) {
                    char charAt = string.charAt(index);
                    // Characters below 128 come from the lookup table, where null means write the
                    // character unchanged; U+2028 and U+2029 get their escapes spelled out, and
                    // every other character passes through.
                    String replacement = charAt < 128 ? replacements[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
                    if (replacement != null) {
                        // The unescaped run since the last escape is copied in one write before
                        // the replacement, keeping source order.
                        if (last < index) {
                            buffer.writeUtf8(string, last, index);
                        }
                        buffer.writeUtf8(replacement);
                        last = index + 1;
                    }
                }
                // Copies the tail after the final escape, or the whole name when nothing needed
                // escaping.
                if (last < length) {
                    buffer.writeUtf8(string, last, length);
                }
                buffer.writeByte(34);
                // Drops the opening quote just written, so each option is the escaped name plus
                // the closing quote; the name id is stored as the bytes id".
                buffer.readByte();
                // Reading the whole remainder also empties the buffer for the next name.
                byteStrings[i] = buffer.readByteString();
            }
            // Options keeps the order of byteStrings, so a selected index points at the same slot
            // in the cloned names array.
            return new MultiTaskCallback(strings.clone(), 12, Options.of(byteStrings), false);
        } catch (IOException e) {
            MultiTypeCallback.throwAssertion(e);
            return null;
        }
    }

    private final void clearState() {
    }

    @Override
    public String toString() {
        // Type 11 lists buckets from head.next around to head as {key:count}; two buckets give
        // GroupedLinkedMap( {a:2}, {b:0} ).
        switch (type) {
            case 11:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedNode head = (LinkedNode) this.first;
                LinkedNode node = head.next;
                boolean hasEntries = false;
                while (!node.equals(head)) {
                    sb.append('{');
                    sb.append(node.key);
                    sb.append(':');
                    ArrayList values = node.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    node = node.next;
                    hasEntries = true;
                }
                // Trims the comma and space after the last entry; with no buckets the text is
                // GroupedLinkedMap( followed by two spaces and ).
                if (hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    private final void recycle() {
    }

    private final void setState(int state) {
    }

    private final void setMode(int mode) {
    }

    private final void setLevel(int level) {
    }

    private final void release() {
    }

    /**
     * Type 11 lookup: finds or creates the bucket for key, moves it right after head as most
     * recently used, and pops its last value, so values come back last in, first out. Returns null
     * for an empty bucket, and a missing key still leaves an empty bucket linked at the front.
     */
    public Object takeFromList(Evictable key) {
        HashMap map = (HashMap) this.second;
        LinkedNode node = (LinkedNode) map.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            map.put(key, node);
        } else {
            // An equal key is already stored in the bucket, so the caller's key object is not kept
            // and is passed to offer().
            key.offer();
        }
        // Unlinks the bucket from its current place, then splices it in between head and the old
        // head.next.
        LinkedNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        LinkedNode head = (LinkedNode) this.first;
        node.prev = head;
        node.next = head.next;
        head.next = node;
        node.next.prev = node;
        ArrayList values = node.values;
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            return node.values.remove(size - 1);
        }
        return null;
    }

    @Override
    public void onWaveImageFailed() {
        // Every type shows the same toast; only the branch differs.
        switch (type) {
            case 7:
                ToastUtil.s("波形图加载失败");
                return;
            default:
                ToastUtil.s("波形图加载失败");
                return;
        }
    }

    private final void reset() {
    }

    @Override
    public void onWaveImageReady(String path) {
        switch (type) {
            // Type 7: first wraps the DenoiseActivity and second is its DenoiseLayout; the source
            // waveform is shown, the dialog moves to 10 and the source is resampled into a
            // temporary PCM file.
            case 7:
                DenoiseLayout denoiseLayout = (DenoiseLayout) this.second;
                MyImageLoader.loadImageNormal(path, denoiseLayout.srcWaveView);
                DenoiseActivity denoiseActivity = (DenoiseActivity) ((CallbackDispatcher4) this.first).target;
                // Passing null removes every pending callback and message on the activity's
                // handler.
                denoiseActivity.handler.removeCallbacksAndMessages(null);
                denoiseActivity.denoiseDialog.setProgress(10);
                String pcmPath = AudioPathUtils.getEditTempDir() + "resample_" + System.currentTimeMillis() + ".pcm";
                String outputPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), denoiseActivity.audioBean.getTitle(), ".wav");
                // The denoised file the save button stores (it refuses while the file is missing or empty).
                denoiseActivity.resultPath = outputPath;
                // The resampler is one shared instance, so its callback and outputPath are
                // overwritten here and must be set before resampling starts; the latest caller's
                // values are the ones used.
                AudioResampler audioResampler = DenoiseResamplerHolder.mainScheduler;
                String sourcePath = denoiseActivity.filePath;
                audioResampler.callback = new DispatchCallback(denoiseActivity, 16);
                audioResampler.outputPath = outputPath;
                // Sources passing the FAT filename check are resampled on this thread; others are
                // handed to a ResampleTask started with execute.
                if (FileUtil.isValidFatFilename(sourcePath)) {
                    audioResampler.resample(sourcePath, pcmPath);
                    return;
                } else {
                    new ResampleTask(audioResampler, sourcePath, pcmPath).execute(new Void[0]);
                    return;
                }
            default:
                // Other types: second is a VolumeLayout and first holds the volume activity; the
                // image is shown, the layout moves to state 2 and the activity's dialog closes.
                MyImageLoader.loadImageNormal(path, ((VolumeLayout) this.second).waveImage);
                ((VolumeLayout) this.second).setState(2);
                ((VolumeActivityHolder) this.first).activity.dismissDialog();
                return;
        }
    }

    @Override
    public void onAdShow(INativeTempletAdView adView) {
        Log.e("libs_ad", "onAdShow");
    }

    /**
     * Stores the callback and a millisecond-named WAV target in the convert folder before
     * convertAudio runs.
     */
    public void startConvert(String source, ConvertProgressCallback callback) {
        this.first = callback;
        StringBuilder sb = new StringBuilder();
        sb.append(AudioPathUtils.getConvertDir());
        sb.append(System.currentTimeMillis());
        sb.append(".wav");
        this.second = sb.toString();
        convertAudio(source, (String) this.second);
    }

    @Override
    public void onAdFailed(NativeAdError error) {
        // Ad callbacks expect first to be the Handler for load results and second the
        // AppAdManager; a load or render failure asks that handler for the next ad.
        Log.e("libs_ad", "onAdFailed:" + error.getCode() + " " + error.getMsg());
        AppAdManager.notifyNextAd((Handler) this.first);
    }

    public void convertAudio(String source, String target) {
        LogUtil.e("转换.".concat(target));
        // CallbackTask type 0 is given this object, not a callback, so first and second must
        // already hold the callback and target path, as startConvert and convertFile arrange.
        FfmpegCommandRunner.convert(source, target, new CallbackTask(this, 0));
    }

    @Override
    public void onClickCancel() {
        // Only type 6 reacts: it closes the ask dialog in first and finishes the
        // CoinExpendDialogActivity in second.
        switch (type) {
            case 3:
            case 4:
                return;
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
            case 16:
            default:
                return;
            case 6:
                ((AskDialog) this.first).dismiss();
                ((CoinExpendDialogActivity) this.second).finish();
                return;
        }
    }

    @Override
    public void onClickSure() {
        // Confirms the ask dialog's action; first holds the AudioBean or the dialog and second the
        // host screen for the chosen type.
        switch (type) {
            case 3: {
                CalendarCallFragment calendarCallFragment = (CalendarCallFragment) this.second;
                Context callContext = calendarCallFragment.mContext;
                AppConfig userManager = AppConfigHolder.defaultConfig;
                // Analytics run only for logged-in users, with separate labels for VIP and
                // ordinary users.
                if (AppConfig.isUserLoggedIn()) {
                    if (userManager.isVip()) {
                        NetworkUtils.sendEventWithType(callContext, "2021_list_call", "VIP_删除");
                    } else {
                        NetworkUtils.sendEventWithType(callContext, "2021_list_call", "普通用户_删除");
                    }
                }
                AudioAdapter audioAdapter = calendarCallFragment.audioAdapter;
                if (audioAdapter != null) {
                    audioAdapter.stopSharedPlayer();
                }
                ((AudioBean) this.first).setClick(true);
                // With no data list nothing reaches the server, yet the audio_delete event below
                // still fires.
                if (calendarCallFragment.dataList != null) {
                    calendarCallFragment.showLoadDialog();
                    calendarCallFragment.tempList.clear();
                    Iterator iterator = calendarCallFragment.dataList.iterator();
                    while (iterator.hasNext()) {
                        AudioBean audioBean = (AudioBean) iterator.next();
                        if (audioBean.isClick()) {
                            calendarCallFragment.tempList.add(audioBean);
                        }
                    }
                    // Joins the selected keys with a trailing comma: keys k1 and k2 give k1,k2, as
                    // the qn_key value.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < calendarCallFragment.tempList.size(); i++) {
                        stringBuffer.append(calendarCallFragment.tempList.get(i).getQn_key());
                        stringBuffer.append(",");
                    }
                    String qnKeys = stringBuffer.toString();
                    LogUtil.e("删除的时=" + qnKeys);
                    HashMap hashMap = new HashMap();
                    hashMap.put("qn_key", qnKeys);
                    hashMap.put("target", "a_lyds");
                    hashMap.put("current_version", AppVersionHolder.appVersion);
                    ((CallListPresenter) calendarCallFragment.getPresenter()).deleteCallRecord(hashMap);
                }
                NetworkUtils.sendEvent("audio_delete");
                return;
            }
            case 4:
                // Type 4 sends one local recording's details: loading is shown, the upload dialog
                // is built once per fragment, and the presenter requests a sell id with the bean
                // attached.
                CalendarLocalFragment calendarLocalFragment = (CalendarLocalFragment) this.second;
                AudioBean localBean = (AudioBean) this.first;
                calendarLocalFragment.showLoadDialog();
                if (calendarLocalFragment.progressDialog == null) {
                    WeakReference<FragmentActivity> weakReference = new WeakReference<>(calendarLocalFragment.getActivity());
                    UploadProgressDialog uploadProgressDialog = new UploadProgressDialog();
                    uploadProgressDialog.message = calendarLocalFragment.getString(R.string.dialog_file_updating);
                    uploadProgressDialog.initDialog(weakReference.get());
                    calendarLocalFragment.progressDialog = uploadProgressDialog;
                    // Outside taps cannot dismiss the upload dialog.
                    uploadProgressDialog.setOutsideCancelable(false);
                }
                // The cancel listener is set again on every confirm, even when the dialog already
                // existed.
                calendarLocalFragment.progressDialog.listener = new CalendarUploadCancelListener(calendarLocalFragment);
                HashMap params = TextBuilderUtil.singletonMap("member_id", AppConfigHolder.defaultConfig.getUserId());
                params.put("type", localBean.getType());
                params.put("audio_title", localBean.getTitle());
                params.put("time_length", localBean.getTime_length());
                // getCalendar must hold a decimal long, otherwise Long.parseLong throws
                // NumberFormatException.
                params.put("calendar_time", TimeUtils.shortMillis(Long.parseLong(localBean.getCalendar())) + "");
                params.put("size", localBean.getSize());
                params.put("target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                ((LocalListPresenter) calendarLocalFragment.getPresenter()).getSellIdFromServerNoUI(params, localBean);
                return;
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
            case 16:
            // Types without their own case, 5 and 7 included, treat second as a
            // ServerListFragment: playback stops, the bean is marked, delItem runs, then analytics
            // go out for logged-in users.
            default: {
                ServerListFragment serverListFragment = (ServerListFragment) this.second;
                AudioAdapter serverAdapter = serverListFragment.adapter;
                if (serverAdapter != null) {
                    serverAdapter.stopSharedPlayer();
                }
                ((AudioBean) this.first).setClick(true);
                serverListFragment.delItem();
                Context hostContext = serverListFragment.mContext;
                AppConfig userManager = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (userManager.isVip()) {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "VIP_删除");
                        return;
                    } else {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "普通用户_删除");
                        return;
                    }
                }
                return;
            }
            // Type 6 opens login before dismissing the dialog.
            case 6:
                ((CoinExpendDialogActivity) this.second).gotoActivity(LoginActivity.class);
                ((AskDialog) this.first).dismiss();
                return;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Types 2, 5 and 15 ignore progress; all others forward it to the Split2Fragment in second
        // with a processing label.
        switch (type) {
            case 2:
            case 5:
            case 15:
                break;
            default:
                ((Split2Fragment) this.second).updataProgress(progress, "音频处理中");
                break;
        }
    }

    /**
     * Turns an adapter position into a data position by subtracting the header rows of the
     * SwipeRecyclerView in first: with 2 headers, position 5 becomes 3, while 0 and 1 are headers
     * and are dropped. The result goes to the MultiTaskCallback in second.
     */
    public void onItemClick(View view, int position) {
        SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) this.first;
        int adjustedPosition = position - swipeRecyclerView.getHeaderCount();
        if (adjustedPosition >= 0) {
            ((MultiTaskCallback) this.second).onItemClick(view, adjustedPosition);
        }
    }

    @Override
    public void onStart() {
        // For types 2, 5 and 15 this is the failure path: the dialog closes, tranPath is cleared
        // to an empty string and the export or save still runs with the bean.
        switch (type) {
            case 2: {
                AudioEditActivity audioEditActivity = (AudioEditActivity) this.second;
                audioEditActivity.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath("");
                ((AudioExportPresenter) audioEditActivity.getPresenter()).exportAudio(audioEditActivity, audioBean);
                return;
            }
            case 5: {
                CallListFragment callListFragment = (CallListFragment) this.second;
                callListFragment.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath("");
                ((CallListPresenter) callListFragment.getPresenter()).saveAudioToPublicFolder(callListFragment.getActivity(), audioBean);
                return;
            }
            case 15: {
                ReCallFragment reCallFragment = (ReCallFragment) this.second;
                reCallFragment.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath("");
                ((CallListPresenter) reCallFragment.getPresenter()).saveAudioToPublicFolder(reCallFragment.getActivity(), audioBean);
                return;
            }
            default: {
                // Other types log the failure and load the unconverted source path kept in first
                // into the split layout, when it exists, then close the progress dialog.
                LogUtil.e("拆分.转换失败");
                Split2Fragment split2Fragment = (Split2Fragment) this.second;
                Split2Layout split2Layout = split2Fragment.splitLayout;
                if (split2Layout != null) {
                    split2Layout.importAudio((String) this.first);
                }
                split2Fragment.dismissProgressDialog();
                return;
            }
        }
    }

    @Override
    public void onConvertCanceled() {
        // Cancellation is handled like failure for types 2, 5 and 15; other types do nothing.
        switch (type) {
            case 2: {
                AudioEditActivity audioEditActivity = (AudioEditActivity) this.second;
                audioEditActivity.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath("");
                ((AudioExportPresenter) audioEditActivity.getPresenter()).exportAudio(audioEditActivity, audioBean);
                return;
            }
            case 5: {
                CallListFragment callListFragment = (CallListFragment) this.second;
                callListFragment.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath("");
                ((CallListPresenter) callListFragment.getPresenter()).saveAudioToPublicFolder(callListFragment.getActivity(), audioBean);
                return;
            }
            case 15: {
                ReCallFragment reCallFragment = (ReCallFragment) this.second;
                reCallFragment.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath("");
                ((CallListPresenter) reCallFragment.getPresenter()).saveAudioToPublicFolder(reCallFragment.getActivity(), audioBean);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Type 13: the data, resource and transcode classes form one Glide MultiClassKey, so a
     * repeated triple replaces the earlier list.
     */
    public void putCache(Class dataClass, Class resourceClass, Class transcodeClass, List list) {
        // Locks on the ArrayMap itself, which is not thread-safe; other access to this map has to
        // hold the same lock.
        synchronized (((ArrayMap) this.second)) {
            ((ArrayMap) this.second).put(new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass), list);
        }
    }

    @Override
    public void onMessage(String path) {
        // Success path: types 2, 5 and 15 store the converted path as tranPath before exporting or
        // saving, the only difference from onStart and onConvertCanceled.
        switch (type) {
            case 2: {
                AudioEditActivity audioEditActivity = (AudioEditActivity) this.second;
                audioEditActivity.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath(path);
                ((AudioExportPresenter) audioEditActivity.getPresenter()).exportAudio(audioEditActivity, audioBean);
                return;
            }
            case 5: {
                CallListFragment callListFragment = (CallListFragment) this.second;
                callListFragment.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath(path);
                ((CallListPresenter) callListFragment.getPresenter()).saveAudioToPublicFolder(callListFragment.getActivity(), audioBean);
                return;
            }
            case 15: {
                ReCallFragment reCallFragment = (ReCallFragment) this.second;
                reCallFragment.dismissDialog();
                AudioBean audioBean = (AudioBean) this.first;
                audioBean.setTranPath(path);
                ((CallListPresenter) reCallFragment.getPresenter()).saveAudioToPublicFolder(reCallFragment.getActivity(), audioBean);
                return;
            }
            default: {
                // Other types log success and load the converted file into the split layout.
                LogUtil.e("拆分.转换成功");
                Split2Fragment split2Fragment = (Split2Fragment) this.second;
                Split2Layout split2Layout = split2Fragment.splitLayout;
                if (split2Layout != null) {
                    split2Layout.importAudio(path);
                }
                split2Fragment.dismissProgressDialog();
                return;
            }
        }
    }

    @Override
    public void onAdClose(INativeTempletAdView adView) {
        Log.e("libs_ad", "onAdClose");
    }

    @Override
    public void onAdClick(INativeTempletAdView adView) {
        Log.e("libs_ad", "onAdClick");
    }

    @Override
    public void onAdSuccess(List list) {
        Handler handler = (Handler) this.first;
        AppAdManager adLoader = (AppAdManager) this.second;
        Log.e("libs_ad", "onAdSuccess");
        if (list == null || list.isEmpty()) {
            AppAdManager.notifyNextAd(handler);
        } else {
            AppAdManager.notifyAdLoaded(adLoader, handler, list.get(0));
        }
    }

    @Override
    public void onRenderSuccess(INativeTempletAdView adView) {
        Log.e("libs_ad", "onRenderSuccess");
    }

    @Override
    public void onRenderFailed(NativeAdError error, INativeTempletAdView adView) {
        Log.e("libs_ad", "onAdFailed:" + error.getCode() + " " + error.getMsg());
        AppAdManager.notifyNextAd((Handler) this.first);
    }

    public void cancelConversion() {
        // Also drops the stored callback, leaving the target path in second as it was.
        FfmpegCommandRunner.cancel();
        this.first = null;
    }

    @Override
    public void onNameEntered(String content) {
        // first is the LabelInfo being renamed and second the EditLabelFragment; the new text
        // shows at once but reaches the database only when isSaveSqlit accepts the label.
        LabelInfo labelInfo = (LabelInfo) this.first;
        labelInfo.setContent(content);
        ((EditLabelFragment) this.second).labelAdapter.notifyDataSetChanged();
        if (LitePalUtils.getInstance().isSaveSqlit(labelInfo)) {
            LitePalUtils.getInstance().upDataLabel(labelInfo);
        }
    }

    /**
     * Type 11 insert: a new key's bucket is linked just before head, the end removeEldest reaches
     * first, while takeFromList moves buckets to the front. The value is appended, so the next
     * take of this key returns it.
     */
    public void putNode(Evictable key, Object value) {
        HashMap hashMap = (HashMap) this.second;
        LinkedNode node = (LinkedNode) hashMap.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            node.prev = node;
            LinkedNode head = (LinkedNode) this.first;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            hashMap.put(key, node);
        } else {
            // As in takeFromList, the duplicate key object is passed to offer() and the stored one
            // is kept.
            key.offer();
        }
        // Buckets start without a list; it is made on the first value.
        if (node.values == null) {
            node.values = new ArrayList();
        }
        node.values.add(value);
    }

    /**
     * Walks from head.prev toward the front and pops the last value of the first bucket that has
     * one; empty buckets passed on the way are unlinked, dropped from the map and their keys
     * offered. With A holding one value and B empty behind it, B is removed and A's value
     * returned; null means every bucket was empty.
     */
    public Object removeEldest() {
        LinkedNode node = ((LinkedNode) this.first).prev;
        while (!node.equals(this.first)) {
            ArrayList values = node.values;
            int size = values != null ? values.size() : 0;
            Object removed = size > 0 ? node.values.remove(size - 1) : null;
            if (removed != null) {
                return removed;
            }
            LinkedNode prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
            ((HashMap) this.second).remove(node.key);
            ((Evictable) node.key).offer();
            // The unlink left node.prev intact, so the walk can still step to the previous bucket.
            node = node.prev;
        }
        return null;
    }

    /**
     * Stores the callback and target like startConvert; sources passing the FAT filename check
     * convert at once, others go through a ConvertTask of type 4 started with execute.
     */
    public void convertFile(String source, String target, ConvertProgressCallback callback) {
        this.first = callback;
        this.second = target;
        if (FileUtil.isValidFatFilename(source)) {
            convertAudio(source, target);
            return;
        }
        new ConvertTask(this, source, target, 4, false).execute(new Void[0]);
    }
}
