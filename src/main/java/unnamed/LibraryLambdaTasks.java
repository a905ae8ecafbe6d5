package unnamed;

import android.content.Context;
import android.view.View;
import com.huawei.hms.audioeditor.ui.common.BaseEditFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import androidx.core.content.res.ResourcesCompat;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.Audio3dRemixPanelFragment;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.room.TransactionExecutor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesizer;
import com.google.common.util.concurrent.ListenableFuture;
import com.heytap.mspsdk.log.MspLog;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Moved out of DispatchRunnable2: its opcodes 1, 2, 3, 4, 7 and 8 (synthetic lambdas of the audio-editor UI
 * kit, DashScope, Room, ConstraintLayout and WorkManager that call the libraries' private lambda
 * methods) and 21, 22 (the OPPO MSP SDK's crash manager and pre-connect interceptor, on its minified
 * classes). Nothing in the app creates these opcodes; the libraries run their own code. Left out of
 * the build.
 */
final class LibraryLambdaTasks {
    public Object arg1;
    public Object arg2;

    public void run(int opcode) {
        switch (opcode) {
            case 1: {
                SoundEffectPanelFragment.R((SoundEffectPanelFragment)this.arg1, (MaterialsCutContent)this.arg2);
                break;
            }
            case 2: {
                SpeechSynthesizer.d((AudioCallback)this.arg1, (String)this.arg2);
                break;
            }
            case 3: {
                TransactionExecutor.a((Runnable)this.arg1, (TransactionExecutor)this.arg2);
                break;
            }
            case 4: {
                ViewTransition.a((ViewTransition)this.arg1, (View[])this.arg2);
                break;
            }
            case 7: {
                WorkForegroundRunnable.a((WorkForegroundRunnable)this.arg1, (SettableFuture)this.arg2);
                break;
            }
            case 8: {
                WorkerWrapper.a((WorkerWrapper)this.arg1, (ListenableFuture)this.arg2);
                break;
            }
            case 21: {
                com.heytap.mspsdk.core.crash.c crashManager = (com.heytap.mspsdk.core.crash.c)this.arg1;
                Context context = (Context)this.arg2;
                // A missing key reads as 0, so on a first run with nothing stored this block is
                // skipped.
                int savedVersionCode = context.getApplicationContext().getSharedPreferences("sp_common_file", 0).getInt("key_version_code", 0);
                // This runs only after an upgrade: the stored version must be above 0 and the
                // current version code higher than it. Equal or lower versions skip it.
                if (savedVersionCode > 0 && PackageInfoCache.of(context).versionCode > savedVersionCode) {
                    // The call and the scan of the static map run under this instance's lock,
                    // serialized with other code that locks it.
                    synchronized (crashManager) {
                        crashManager.c(context);
                        for (Iterator keys = ((AbstractMap)com.heytap.mspsdk.core.crash.c.a).keySet().iterator(); keys.hasNext();) {
                            String key = (String)keys.next();
                            List list = (List)com.heytap.mspsdk.core.crash.c.a.get(key);
                            // Null and empty lists are passed over and the scan moves to the next
                            // key.
                            if (list != null && list.size() > 0) {
                                Iterator iterator = list.iterator();
                                if (!iterator.hasNext()) {
                                    continue;
                                }
                                // Any stored entry ends this path with an exception
                                if (iterator.next() == null) {
                                    throw null;
                                }
                                throw new ClassCastException();
                            }
                        }
                    }
                }
                break;
            }
            case 22: {
                com.heytap.mspsdk.proxy.g interceptor = (com.heytap.mspsdk.proxy.g)this.arg1;
                com.heytap.mspsdk.proxy.e request = (com.heytap.mspsdk.proxy.e)this.arg2;
                try {
                    // The request is tagged before the start attempt and tagged again on failure,
                    // so its state shows which path ran.
                    request.a("startActReal");
                    interceptor.e(request);
                }
                catch (Exception exception) {
                    request.a("startActivityEpt");
                    exception.printStackTrace();
                    MspLog.e("PreConnectCoreInterceptor", exception);
                    // On failure every latch still above zero is counted down once, so threads
                    // waiting on it are not left blocked by an activity that never started.
                    Collection latches = ((ConcurrentHashMap)interceptor.a.a).values();
                    if (!latches.isEmpty()) {
                        for (CountDownLatch countDownLatch : (Collection<CountDownLatch>)latches) {
                            if (countDownLatch.getCount() <= 0L) continue;
                            countDownLatch.countDown();
                        }
                    }
                    MspLog.iIgnore("PreConnectCoreInterceptor", "start Activity error latch countDown()");
                }
                break;
            }
        }
    }

    /** Moved out of DispatchRunnable: its opcodes 0 and 13 (the audio-editor UI kit's and androidx FontCallback's own lambdas). */
    public Object target;
    public int position;

    public void runPositionTask(int opcode) {
        switch (opcode) {
            case 0: {
                // Hands position to the target's static helper.
                Audio3dRemixPanelFragment.notifyItem((Audio3dRemixPanelFragment) target, position);
                break;
            }

            case 13: {

                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback)target,position);

                break;
            }

        }
    }

    /** Moved out of LiveDataDispatcher: its kinds 0, 1 and 2 (the audio-editor UI kit's own LiveData observers). */
    public void onChanged(int kind, Object obj2, Object obj) {
        switch (kind) {
            case 0:
                AudioBalancePanelFragment.W((AudioBalancePanelFragment) obj2, (Integer) obj);
                return;
            case 1:
                BaseEditFragment.k((BaseEditFragment) obj2, (Long) obj);
                return;
            case 2:
                MLTimelineView.b((MLTimelineView) obj2, (Integer) obj);
                return;
        }
    }
}
