/*
 * Lets one Runnable class carry many different deferred actions. The constructor stores an opcode
 * and two untyped arguments, and run switches on the opcode, casts both arguments to the types
 * that branch expects and carries out its action. Most branches pass the pair to one static
 * method. A few do the work inline: installing an APK from a settings screen, saving a processed
 * voice recording, binding to an IPC service under a timeout, and delivering a remote call result
 * once to a response callback. Callers must pair each opcode with arguments of the matching types,
 * since a mismatch shows up only as a ClassCastException when run executes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.room.TransactionExecutor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesizer;
import com.google.common.util.concurrent.ListenableFuture;
import com.heytap.mspsdk.log.MspLog;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.widget.web.WebCommonActivity;
import com.hihonor.adsdk.box.BoxAdView;
import com.dorbebex.valtetra.ipcbase.ipc.base.ResponseCallback;
import com.dorbebex.valtetra.ipcbase.ipc.constants.IPCConstants;
import com.dorbebex.valtetra.ipcbase.ipc.model.CallResult;
import com.dorbebex.valtetra.ipcbase.ipc.model.Response;
import com.dorbebex.valtetra.ipcbase.utils.ValteTraBaseSdkUtil;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.fragment.VoiceBeautifierFragment;
import com.briretra.audiorecord.utils.AppInstallUtil;
import com.briretra.audiorecord.utils.FileUtil;

import java.io.File;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several deferred actions, chosen by the opcode, on two stored arguments.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch run takes and is fixed at construction, as are both arguments.
     */
    public final int opcode;
    /**
     * Cast in every branch to that branch's first parameter type, e.g. a SettingActivity for
     * opcode 0.
     */
    public final Object arg1;
    /**
     * Cast to the branch's second parameter type, e.g. the File to install for opcode 0 or a
     * Context for opcode 25 and the default branch.
     */
    public final Object arg2;

    public DispatchRunnable2(int opcode, Object arg1, Object arg2) {
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Opcodes 0 to 28 each have a case (1-4, 7, 8, 21 and 22, the libraries' own lambdas, are in
        // the left-out LibraryLambdaTasks). Any other value, negative ones included, takes the
        // default branch and needs a Context as arg2.
        switch (this.opcode) {
            // Opcode 0 installs the APK file held in arg2 through the activity held in arg1.
            case 0: {
                SettingActivity settingActivity = (SettingActivity)this.arg1;
                File file = (File)this.arg2;
                // A paused activity skips the install entirely, and no retry is scheduled here.
                if (settingActivity.isPaused) return;
                // Any Exception from the installer is printed and swallowed, so an install failure
                // never escapes run.
                try {
                    AppInstallUtil.installApk(settingActivity, file);
                    break;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            // Opcode 5 saves the fragment's current recording with the voice effect described by
            // the VoiceBean in arg2.
            case 5: {
                VoiceBeautifierFragment voiceBeautifierFragment = (VoiceBeautifierFragment)this.arg1;
                VoiceBean voiceBean = (VoiceBean)this.arg2;
                // audioBean is read and null-checked again before each use instead of being held
                // in one local. A null at any of these reads throws.
                AudioBean audioBean = voiceBeautifierFragment.audioBean;
                if (audioBean == null) {
                    RuntimeChecks.throwUninitializedProperty("mAudioBean");
                    throw null;
                }
                String audioType = audioBean.getType();
                // The output extension follows the recording's type: MP3 gives .mp3, AAC gives
                // .aac, and any other type gives .wav.
                String extension = RuntimeChecks.safeEquals(audioType, "MP3") ? ".mp3" : RuntimeChecks.safeEquals(audioType, "AAC") ? ".aac" : ".wav";
                String saveDir = AudioPathUtils.getAppFilesDir();
                audioBean = voiceBeautifierFragment.audioBean;
                if (audioBean == null) {
                    RuntimeChecks.throwUninitializedProperty("mAudioBean");
                    throw null;
                }
                // The target file name is built from the app files directory, the recording's
                // title and that extension.
                String savePath = FileUtil.makeRingtoneFilename(saveDir, audioBean.getTitle(), extension);
                AudioProcessor voiceProcessor = voiceBeautifierFragment.voiceProcessor;
                // Without a voice processor the path is still computed, but nothing is processed
                // or saved and no error is reported.
                if (voiceProcessor != null) {
                    int firstType = voiceBean.getFirstType();
                    int mode = voiceBean.getMode();
                    audioBean = voiceBeautifierFragment.audioBean;
                    if (audioBean == null) {
                        RuntimeChecks.throwUninitializedProperty("mAudioBean");
                        throw null;
                    }
                    String type = audioBean.getType();
                    // The VoiceBean's first type and mode, the save path and the source type go to
                    // applyAndSave, and its outcome is reported to a callback built on the
                    // fragment.
                    voiceProcessor.applyAndSave(firstType, mode, savePath, type, new VoiceBeautifierSaveCallback(voiceBeautifierFragment));
                }
                break;
            }
            case 6: {
                // This branch and every other case except 0, 5, 25 and 26 only cast both arguments
                // and pass them to one static method. An argument of the wrong type throws
                // ClassCastException before that method runs.
                WebCommonActivity.e((WebCommonActivity)this.arg1, (View)this.arg2);
                break;
            }
            case 9: {
                com.hihonor.adsdk.box.base.a_2.c((com.hihonor.adsdk.box.base.a_2)this.arg1, (BoxAdView)this.arg2);
                break;
            }
            case 10: {
                com.hihonor.adsdk.common.video.exo.b.a_2.G((com.hihonor.adsdk.common.video.exo.b.a_2)this.arg1, (Exception)this.arg2);
                break;
            }
            case 11: {
                com.hihonor.adsdk.interstitial.loader.InterstitialAdLoader.deliverAdLoadedFrom((com.hihonor.adsdk.interstitial.loader.InterstitialAdLoader)this.arg1, (InterstitialExpressAd)this.arg2);
                break;
            }
            case 12: {
                com.hihonor.adsdk.picturetextad.e.a_2.q((com.hihonor.adsdk.picturetextad.e.a_2)this.arg1, (BaseAd)this.arg2);
                break;
            }
            case 13: {
                com.hihonor.adsdk.reward.e.a_2.c((com.hihonor.adsdk.reward.e.a_2)this.arg1, (RewardExpressAd)this.arg2);
                break;
            }
            case 14: {
                com.hihonor.adsdk.splash.c.a_2.c((com.hihonor.adsdk.splash.c.a_2)this.arg1, (SplashExpressAd)this.arg2);
                break;
            }
            case 15: {
                com.hihonor.adsdk.common.video.o.b.a((com.hihonor.adsdk.common.video.o.b)this.arg1, (MediaPlayer)this.arg2);
                break;
            }
            case 16: {
                com.hihonor.adsdk.picturetextad.e.b.q((com.hihonor.adsdk.picturetextad.e.b)this.arg1, (BaseAd)this.arg2);
                break;
            }
            case 17: {
                com.hihonor.adsdk.base.init.b.a((com.hihonor.adsdk.base.init.b)this.arg1, (Context)this.arg2);
                break;
            }
            case 18: {
                com.hihonor.adsdk.box.portal.ui.b.a((com.hihonor.adsdk.box.portal.ui.b)this.arg1, (BaseAd)this.arg2);
                break;
            }
            case 19: {
                com.hihonor.adsdk.base.download.marketdownload.b.b((com.hihonor.adsdk.base.download.marketdownload.b)this.arg1, (com.hihonor.adsdk.base.download.g)this.arg2);
                break;
            }
            case 20: {
                com.hihonor.adsdk.common.video.exo.c.b.G((com.hihonor.adsdk.common.video.exo.c.b)this.arg1, (Throwable)this.arg2);
                break;
            }
            case 23: {
                com.hihonor.ads.identifier.b.a((com.hihonor.ads.identifier.b)this.arg1, (IBinder)this.arg2);
                break;
            }
            case 24: {
                com.hihonor.adsdk.box.base.d.a((com.hihonor.adsdk.box.base.d)this.arg1, (BaseAd)this.arg2);
                break;
            }
            case 25: {
                // Opcode 25 binds to the IPC server service for the client manager in arg1, using
                // arg2 as the Context.
                valtetra.opensdk.AidlClientManager aidlClientManager = (valtetra.opensdk.AidlClientManager)this.arg1;
                Context context = (Context)this.arg2;
                valtetra.opensdk.AidlConnection aidlConnection = aidlClientManager.serviceConnection;
                Log.i("AIDLClientManager", "bindService bindServiceOnIOThread");
                // The service package is looked up from the context, and setPackage later pins the
                // intent to it, so resolution is limited to that package.
                String servicePackageName = ValteTraBaseSdkUtil.getServicePackageName(context);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("bindService action = ");
                stringBuilder.append("com.dorbebex.valtetra.ipcserver.IPCServerService");
                stringBuilder.append(", packageName = ");
                stringBuilder.append(servicePackageName);
                Log.i("AIDLClientManager", stringBuilder.toString());
                try {
                    Intent intent = new Intent("com.dorbebex.valtetra.ipcserver.IPCServerService");
                    intent.setPackage(servicePackageName);
                    // The timeout task is queued before bindService is called, and nothing in this
                    // branch removes it. It therefore stays queued whether the bind returns true,
                    // returns false or throws.
                    aidlClientManager.handler.postDelayed(aidlClientManager.timeoutTask, IPCConstants.SERVICE_BIND_TIME_OUT);
                    // The extras carry a fixed SDK version number and the caller's own package
                    // name to the service side.
                    intent.putExtra("sdkVersion", 100100);
                    intent.putExtra("appName", context.getApplicationInfo().packageName);
                    // From API 29 the bind also takes the manager's executor. Older
                    // releases bind with Context.BIND_AUTO_CREATE alone.
                    boolean isConnected = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.bindService(intent, Context.BIND_AUTO_CREATE, aidlClientManager.executor, aidlConnection) : context.bindService(intent, aidlConnection, Context.BIND_AUTO_CREATE);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("bindService isConnected : ");
                    stringBuilder.append(isConnected);
                    Log.i("AIDLClientManager", stringBuilder.toString());
                    // A false result passes 2 to clearAndResetState and a thrown exception passes 3, so the two
                    // failures stay distinct.
                    if (isConnected) break;
                    aidlClientManager.clearAndResetState(2);
                }
                catch (Exception exception) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("bindService exception");
                    stringBuilder.append(exception);
                    Log.e("AIDLClientManager", stringBuilder.toString());
                    aidlClientManager.clearAndResetState(3);
                }
                break;
            }
            case 26: {
                // Opcode 26 delivers the remote call result in arg2 to the response callback held
                // by the CommonResourceCallback in arg1.
                valtetra.opensdk.CommonResourceCallback commonResourceCallback = (valtetra.opensdk.CommonResourceCallback)this.arg1;
                CallResult callResult = (CallResult)this.arg2;
                Log.i("AIDLCallImp", "->enqueue->onRemoteCallResult code:" + callResult.getCode());
                // The callback is the second element of the executor pair, and a null there drops
                // the result silently.
                ResponseCallback responseCallback = (ResponseCallback)commonResourceCallback.executor.second;
                if (responseCallback == null) return;
                // isCalled makes delivery one-shot: once it is true, every later result for this
                // callback is ignored.
                if (responseCallback.isCalled.get()) return;
                responseCallback.isCalled.set(true);
                // Code, message, data and bundle are copied from the CallResult into a new
                // Response before it is handed over.
                Response response = new Response(callResult.getCode(), callResult.getMsg(), callResult.getData());
                response.setBundle(callResult.getBundle());
                responseCallback.onResponse(response);
                break;
            }
            case 27: {
                com.hihonor.adsdk.base.p.e.a((com.hihonor.adsdk.base.p.e)this.arg1, (com.hihonor.adsdk.base.p.g)this.arg2);
                break;
            }
            case 28: {
                com.hihonor.adsdk.common.video.n.k.e.a((com.hihonor.adsdk.common.video.n.k.e)this.arg1, (String)this.arg2);
                break;
            }
            default: {
                // An arg1 that is not of this init type throws ClassCastException here, in the
                // same way a non-Context arg2 does.
                com.hihonor.adsdk.base.init.e.a((com.hihonor.adsdk.base.init.e)this.arg1, (Context)this.arg2);
            }
        }
    }
}
