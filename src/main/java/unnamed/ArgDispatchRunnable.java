/*
 * Holds a type code and two untyped arguments. When run, it casts the arguments to the types that
 * code expects and does one small job: showing an ad countdown, splitting text for speech
 * synthesis, opening the clone result screen, resolving hostnames, applying a voice effect,
 * exporting audio, downloading an image to a handler, updating live recognition text, or passing
 * both values to a static or instance method of another class. The arguments are fixed when the
 * instance is built, so it can be posted to any thread or handler like a plain Runnable. Codes
 * without a case do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.location.LocationManagerCompat;

import com.hihonor.adsdk.base.dialog.InstallNotifyActivity;
import com.hihonor.adsdk.base.widget.base.BaseAdView;
import com.dorbebex.valtetra.ipcbase.ipc.model.RequestCommand;
import com.dorbebex.valtetra.ipcserver.aidl.ISDKServiceInterface;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.databinding.ActivityAdRestartBinding;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.mvp.ui.activity.AdRestartActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.CsjCountdownView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.internal.connection.RealCall;

public final class ArgDispatchRunnable implements Runnable {

    /**
     * Selects the case in run(). Only the codes listed there do any work; every other value
     * reaches the empty default.
     */
    public final int type;
    /**
     * Cast in run() to whatever the chosen case expects, such as an activity, fragment, resolver,
     * path or task owner. A mismatched argument therefore fails with ClassCastException when the
     * task runs, not when it is built.
     */
    public final Object first;
    /**
     * Cast the same way as first. In cases 9 and 17 this is the screen or delegate, while first
     * carries the data.
     */
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        // Only case 19 assigns this. It stays null when the download or decode fails, and that is
        // what stops the handler message from being sent.
        Bitmap bitmapDecodeStream = null;
        // Start index for case 7's splitting loop. Each pass moves it to the end of the chunk just
        // taken.
        int i = 0;

        switch (this.type) {
            case 0:
                AdRestartActivity adRestartActivity = (AdRestartActivity) this.first;
                CsjCountdownView csjCountdownView = (CsjCountdownView) this.second;
                int i2 = AdRestartActivity.DEFAULT_STATE;
                ((ActivityAdRestartBinding) adRestartActivity.getBinding()).adContainer.addView(csjCountdownView);
                csjCountdownView.start();
                break;
            case 1:
                // Cases 1 to 6 hand both arguments to a method of the first argument's class and
                // do nothing else.
                AudioClipsActivity.j0((AudioClipsActivity) this.first, (ArrayList) this.second);
                break;
            case 2:
                AudioExportActivity.runExport((AudioExportActivity) this.first, (HAEAudioProperty) this.second);
                break;
            case 3:
                ((AudioMaterialPanelFragment) this.first).applyMaterial((MaterialsCutContent) this.second);
                break;
            case 4:
                ((AudioMaterialSearchPanelFragment) this.first).useMaterial((MaterialsCutContent) this.second);
                break;
            case 5:
                AudioRecorderPanelFragment.handleShortRecording((AudioRecorderPanelFragment) this.first, (String) this.second);
                break;
            case 6:
                BaseAdView.a((BaseAdView) this.first, (Configuration) this.second);
                break;
            case 7:
                CloneAudioActivity cloneAudioActivity = (CloneAudioActivity) this.first;
                String text = (String) this.second;
                ArrayList arrayList = cloneAudioActivity.getExampleTexts();
                // Cleared before refilling, so the list passed to the synthesizer holds only
                // chunks of this text.
                arrayList.clear();
                // Split the text into chunks of at most 100 characters
                int end;
                // Example: a 250-character text gives [0,100), [100,200) and [200,250). An empty
                // text adds nothing, and the synthesizer still gets called with an empty list.
                for (; i < text.length(); i = end) {
                    end = Math.min(i + 100, text.length());
                    arrayList.add(text.substring(i, end));
                }
                // The synthesizer is built from the activity's music type id and edit type. It
                // reports through a CallbackHandler for the same activity with code 11.
                new SpeechSynthesizerWrapper(cloneAudioActivity.getMusicTypeId(), null, cloneAudioActivity.getHomeComeEditType()).synthesize(arrayList, new CallbackHandler(cloneAudioActivity, 11));
                break;
            case 8:
                CloneRecordActivity cloneRecordActivity = (CloneRecordActivity) this.first;
                String contentText = (String) this.second;
                int i7 = CloneRecordActivity.DEFAULT_FLAG;
                TextView textView = cloneRecordActivity.getBinding().tvContent;
                cloneRecordActivity.getBinding().tvContent.setText(contentText);
                break;
            case 9:
                VoiceInfo voiceInfo = (VoiceInfo) this.first;
                CloneUploadActivity cloneUploadActivity = (CloneUploadActivity) this.second;
                int i8 = CloneUploadActivity.DEFAULT_CODE;
                // Calling getClass() on a null value throws NullPointerException. So the voice
                // info, recorded path, id, name and target model are all checked before the Intent
                // exists, and nothing starts if one is missing.
                voiceInfo.getClass();
                String voiceId = voiceInfo.getVoice_id();
                String voiceName = voiceInfo.getName();
                String targetModel = voiceInfo.getTarget_model();
                String recordPath = cloneUploadActivity.audioPath;
                recordPath.getClass();
                voiceId.getClass();
                voiceName.getClass();
                targetModel.getClass();
                Intent intent = new Intent(cloneUploadActivity, CloneResultActivity.class);
                // The extra keys differ from the source fields: the voice id goes under
                // music_type_id and the target model under home_come_edit_type. Whoever reads this
                // Intent must use these keys.
                intent.putExtra("record_path", recordPath);
                intent.putExtra("music_type_id", voiceId);
                intent.putExtra("voice_name", voiceName);
                intent.putExtra("home_come_edit_type", targetModel);
                cloneUploadActivity.startActivity(intent);
                // Finishing right after startActivity removes the upload screen from the back
                // stack, so going back from the result screen skips it.
                cloneUploadActivity.finish();
                break;
            case 13:
                DnsResolver dnsResolver = (DnsResolver) this.first;
                String[] hostnames = (String[]) this.second;
                boolean preferRemote = dnsResolver.preferRemote;
                List<String> listAsList = Arrays.asList(hostnames);
                ArrayList remoteResolvers = dnsResolver.remoteResolvers;
                List hostWhitelist = dnsResolver.hostWhitelist;
                // Every hostname is validated before any lookup. One invalid name makes the whole
                // batch an empty list, so nothing is stored or reported.
                Iterator<String> it = listAsList.iterator();
                List list;
                while (true) {
                    if (!it.hasNext()) {
                        ArrayList listFilterResolved;
                        // With preferRemote, the remote batch lookup runs first and the local
                        // filterResolved is the fallback when it returns null or nothing.
                        // Otherwise the order is reversed. Example: preferRemote false and no
                        // local match for either of two names, so the remote result, which may be
                        // null, becomes the list.
                        if (preferRemote) {
                            listFilterResolved = dnsResolver.lookupBatchFromRemote(remoteResolvers, hostWhitelist, listAsList);
                            if (listFilterResolved == null || listFilterResolved.size() == 0) {
                                list = dnsResolver.filterResolved(listAsList);
                                break;
                            }
                        } else {
                            listFilterResolved = dnsResolver.filterResolved(listAsList);
                            if (listFilterResolved.size() == 0) {
                                list = dnsResolver.lookupBatchFromRemote(remoteResolvers, hostWhitelist, listAsList);
                                break;
                            }
                        }
                        list = listFilterResolved;
                        break;
                    }
                    String next = it.next();
                    if (!DnsResolver.isValidHostname(next)) {
                        "multiLookupByPriority Invalid hostname detected: ".concat(next);
                        list = Collections.EMPTY_LIST;
                        break;
                    }
                }
                // A null or empty result, including the invalid-hostname case, skips both storing
                // and notification.
                if (list != null && list.size() > 0) {
                    // Results go into the local store first. Then each one is reported to the
                    // observers with status ANALYSIS.
                    dnsResolver.localStore.storeHosts(list);
                    Iterator<DnsResult> resultIterator = list.iterator();
                    while (resultIterator.hasNext()) {
                        dnsResolver.notifyObservers(ResolveStatus.ANALYSIS, resultIterator.next());
                    }
                }
                break;
            case 14:
                EditBeautifierFragment editBeautifierFragment = (EditBeautifierFragment) this.first;
                VoiceBean voiceBean = (VoiceBean) this.second;
                // The output is a .wav file in the app files directory, named from the bean's
                // title. Building that name needs audioBean, so an unset bean ends in the
                // uninitialized-property error before any processing.
                String audioPath = AudioPathUtils.getAppFilesDir();
                AudioBean audioBean = editBeautifierFragment.audioBean;
                if (audioBean == null) {
                    CoreUtilsKt.throwUninitialized("mAudioBean");
                    throw null;
                }
                String strMakeRingtoneFilename = FileUtil.makeRingtoneFilename(audioPath, audioBean.getTitle(), ".wav");
                AudioProcessor audioProcessor = editBeautifierFragment.player;
                // With no player, nothing is applied and the ProcessCallback is never created.
                if (audioProcessor != null) {
                    int firstType = voiceBean.getFirstType();
                    int mode = voiceBean.getMode();
                    strMakeRingtoneFilename.getClass();
                    AudioBean currentBean = editBeautifierFragment.audioBean;
                    if (currentBean == null) {
                        CoreUtilsKt.throwUninitialized("mAudioBean");
                        throw null;
                    }
                    String type = currentBean.getType();
                    type.getClass();
                    // The effect type and mode come from the chosen VoiceBean and the file type
                    // from the current audio bean. ProcessCallback reports back to the same
                    // fragment.
                    audioProcessor.applyAndSave(firstType, mode, strMakeRingtoneFilename, type, new ProcessCallback(editBeautifierFragment));
                }
                break;
            case 16:
                HianalyticsLogProvider.a((HianalyticsLogProvider) this.first, (BaseInfoGatherEvent) this.second);
                break;
            case 17:
                String exportPath = (String) this.first;
                ExportDelegate exportDelegate = (ExportDelegate) this.second;
                // A new IntWrapper is made for each export and handed only to this adapter,
                // together with the delegate and the output path.
                IntWrapper intWrapper = new IntWrapper();
                ExportCallbackAdapter exportCallbackAdapter = new ExportCallbackAdapter(intWrapper, exportDelegate, exportPath);
                // The callback is set on the shared editor instance before exportAudio is called,
                // so it is already in place when the export starts.
                HuaweiAudioEditor.getInstance().setExportAudioCallback(exportCallbackAdapter);
                // The output is always 44100 Hz with two channels and the encode format set here;
                // the caller cannot change these.
                HAEAudioProperty hAEAudioProperty = new HAEAudioProperty();
                hAEAudioProperty.setEncodeFormat(65536);
                hAEAudioProperty.setSampleRate(44100);
                hAEAudioProperty.setChannels(2);
                try {
                    HuaweiAudioEditor.getInstance().exportAudio(hAEAudioProperty, exportPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showString("音频导出失败");
                }
                break;
            case 19:
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.first;
                String imageUrl = (String) this.second;
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                try {
                    // The connect timeout is 6000 ms and caches are off, so each run fetches the
                    // image again.
                    httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    httpURLConnection.setConnectTimeout(6000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.connect();
                    inputStream = httpURLConnection.getInputStream();
                    bitmapDecodeStream = BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // On both success and failure the stream is closed before the connection is
                    // disconnected. An error while closing is ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // Only a decoded bitmap is sent, as message what 0 with the bitmap in obj, to the
                // handler held in the dispatcher's primary field. A failure sends nothing at all.
                if (bitmapDecodeStream != null) {
                    Message messageObtain = Message.obtain();
                    messageObtain.what = 0;
                    messageObtain.obj = bitmapDecodeStream;
                    ((Handler) taskDispatcher.primary).sendMessage(messageObtain);
                    break;
                }
                break;
            case 20:
                InstallNotifyActivity.b((InstallNotifyActivity) this.first, (View) this.second);
                break;
            case 27:
                RealTimeRecordActivity realTimeRecordActivity = (RealTimeRecordActivity) this.first;
                String recognizedText = (String) this.second;
                // Recognized text is only used while recording; in any other state it is dropped.
                if (realTimeRecordActivity.recordState == realTimeRecordActivity.STATE_RECORDING) {
                    // The segment list is cleared and the text is joined to the running prefix
                    // through concat2. The view then shows the paragraph indent followed by that
                    // prefix.
                    realTimeRecordActivity.textSegments.clear();
                    realTimeRecordActivity.recognizedPrefix = MiscUtils3.concat2(realTimeRecordActivity.recognizedPrefix, recognizedText);
                    ActivityRealTimeRecordBinding activityRealTimeRecordBinding = (ActivityRealTimeRecordBinding) realTimeRecordActivity.getBinding();
                    activityRealTimeRecordBinding.tvResult.setText(realTimeRecordActivity.paragraphIndent + realTimeRecordActivity.recognizedPrefix);
                    break;
                }
                break;
            case 28:
                RequestCommand.runCommand((RequestCommand) this.first, (ISDKServiceInterface) this.second);
                break;
            // Types 15, 18 and 25 (the audio-editor UI kit's own p.F task, an
            // HTTP-DNS library's ping task, the HTTP client's own call) are in the left-out
            // ArgDispatchLibraryTasks. Types 10-12, 21-24, 26 and the default were the served libraries' own lambdas
            // (WorkManager, Lifecycle, core's LocationManagerCompat and FontCallback, Room, ExoPlayer,
            // DashScope, ProfileInstaller); the app never creates them and the libraries run their own.
            default:
                break;
        }
    }

    /**
     * Stores the arguments as given. Nothing is checked until run() casts them for the chosen
     * type.
     */
    public ArgDispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
