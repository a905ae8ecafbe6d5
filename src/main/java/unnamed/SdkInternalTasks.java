package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.canyinghao.caneffect.CanRippleLayout;
import com.haibin.calendarview.CalendarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Kinds 7, 8, 11, 15, 23, 24, 26 and 28 of MultiTaskRunnable, moved out of it: RxJava's IO-scheduler
 * worker-pool evictor (kind 7, posted only by QueueHolder's pool constructor, which nothing calls),
 * the image library's listener-holder unregister (kind 23), the calendar view's and the
 * ripple effect library's own tasks, the SweetAlert dialog's own dismiss task (kind 26, posted only by
 * its animation listener DialogAnimationListener), the ad-viewability SDK's cache-clearing task (kind 28), the device-id SDK's own statistics upload (its ID provider counters)
 * and the pull-to-refresh library's own finish task, all on the
 * libraries' private or minified members. Nothing in the app creates these kinds; left out of the
 * build.
 */
final class SdkInternalTasks {
    static void run(int type, Object obj) {
        switch (type) {
            case 7:
                TtsSynthesisListener ttsSynthesisListener = (TtsSynthesisListener) obj;
                if (!((ConcurrentLinkedQueue) ttsSynthesisListener.handler).isEmpty()) {
                    long nano = System.nanoTime();
                    ConcurrentLinkedQueue<TimedTask> queue = (ConcurrentLinkedQueue<TimedTask>) ttsSynthesisListener.handler;
                    // ConcurrentLinkedQueue iterators tolerate removal during iteration. A false
                    // remove means another thread already took that task.
                    for (TimedTask timedTask : queue) {
                        timedTask.getClass();
                        if (0 <= nano) {
                            if (queue.remove(timedTask)) {
                                SubscriptionState subscriptionState = (SubscriptionState) ttsSynthesisListener.preferences;
                                if (!subscriptionState.unsubscribed) {
                                    synchronized (subscriptionState) {
                                    }
                                }
                            }
                            continue;
                        }
                        return;
                    }
                }
                break;
            case 23:
                ListenerHolder listenerHolder = (ListenerHolder) obj;
                // The holder removes itself from its registry, so it gets no further callbacks.
                listenerHolder.registry.unregister(listenerHolder);
                break;
            case 26:
                SweetAlertDialog sweetAlertDialog = (SweetAlertDialog) ((DialogAnimationListener) obj).target;
                if (!sweetAlertDialog.y) {
                    SweetAlertDialog.b(sweetAlertDialog);
                } else {
                    SweetAlertDialog.a(sweetAlertDialog);
                }
                break;
            case 28:
                ActionHandler shieldViewMonitor = ((ViewabilityTracker) obj).actionHandler;
                final MultiTypeHolder secondary = (MultiTypeHolder) shieldViewMonitor.secondary;
                ClearCacheTask clearCacheTask = new ClearCacheTask(shieldViewMonitor);
                clearCacheTask.owner = secondary;
                ((ArrayDeque) secondary.payloadD).add(clearCacheTask);
                if (((AsyncTaskBase) secondary.payloadE) == null) {
                    secondary.runNextTask();
                }
                break;
            case 8:
                    ((CalendarLayout) obj).shrink(0);
                    break;
            case 11:
                    CanRippleLayout canRippleLayout = (CanRippleLayout) obj;
                    ViewAnimator viewAnimator = canRippleLayout.f;
                    int i2 = viewAnimator.playingState;
                    // The animation is ended only if it is playing or was started; the ripple is reset
                    // below either way.
                    if (i2 == 1 || viewAnimator.started) {
                        if (i2 != 0 || ((ArrayList) AnimatorBase.readyAnimations.get()).contains(viewAnimator) || ((ArrayList) AnimatorBase.endingAnimations.get()).contains(viewAnimator)) {
                            if (viewAnimator.started) {
                                ArrayList listeners = viewAnimator.listeners;
                                if (listeners != null) {
                                    // Iterates a clone so listeners added or removed while flags are
                                    // cleared do not disturb the loop.
                                    Iterator iterator = ((ArrayList) listeners.clone()).iterator();
                                    while (iterator.hasNext()) {
                                        ((AnimationHolder) iterator.next()).owner.running = false;
                                    }
                                }
                            }
                            viewAnimator.endAnimation();
                        }
                    }
                    canRippleLayout.g = false;
                    canRippleLayout.setRadius(0.0f);
                    break;
            case 15:
                    // Statistics are written only when this sum of counters is positive.
                    if ((NubiaRomAdapter.oaidRequests + NubiaRomAdapter.oaidSuccesses + NubiaRomAdapter.oaidFailures + NubiaRomAdapter.oaidErrors) + NubiaRomAdapter.vaidRequests + NubiaRomAdapter.vaidSuccesses + NubiaRomAdapter.vaidFailures + NubiaRomAdapter.vaidErrors + NubiaRomAdapter.aaidRequests + NubiaRomAdapter.aaidSuccesses + NubiaRomAdapter.aaidFailures + NubiaRomAdapter.aaidErrors > 0) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("oaid", NubiaRomAdapter.buildCounts(((NubiaRomAdapter) obj), NubiaRomAdapter.oaidRequests, NubiaRomAdapter.oaidSuccesses, NubiaRomAdapter.oaidFailures, NubiaRomAdapter.oaidErrors));
                        contentValues.put("vaid", NubiaRomAdapter.buildCounts(((NubiaRomAdapter) obj), NubiaRomAdapter.vaidRequests, NubiaRomAdapter.vaidSuccesses, NubiaRomAdapter.vaidFailures, NubiaRomAdapter.vaidErrors));
                        contentValues.put("aaid", NubiaRomAdapter.buildCounts(((NubiaRomAdapter) obj), NubiaRomAdapter.aaidRequests, NubiaRomAdapter.aaidSuccesses, NubiaRomAdapter.aaidFailures, NubiaRomAdapter.aaidErrors));
                        ContentValues[] valuesArray = {contentValues};
                        IdProviderClient client = NubiaRomAdapter.client;
                        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                        if (uri != null) {
                            try {
                                // An insert failure is only logged. The counters are still zeroed
                                // below, so those counts are not retried.
                                Log.d("VMS_SDK_DB", "insert:" + client.context.getContentResolver().bulkInsert(uri, valuesArray));
                            } catch (Exception e3) {
                                Log.e("VMS_SDK_DB", "return insert is error");
                            }
                        }
                        // Counters are zeroed after every write attempt so the next run reports only
                        // new events.
                        NubiaRomAdapter.oaidRequests = 0;
                        NubiaRomAdapter.oaidSuccesses = 0;
                        NubiaRomAdapter.oaidFailures = 0;
                        NubiaRomAdapter.oaidErrors = 0;
                        NubiaRomAdapter.vaidRequests = 0;
                        NubiaRomAdapter.vaidSuccesses = 0;
                        NubiaRomAdapter.vaidFailures = 0;
                        NubiaRomAdapter.vaidErrors = 0;
                        NubiaRomAdapter.aaidRequests = 0;
                        NubiaRomAdapter.aaidSuccesses = 0;
                        NubiaRomAdapter.aaidFailures = 0;
                        NubiaRomAdapter.aaidErrors = 0;
                        break;
                    }
                    break;
            case 24:
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                    PlaybackControl playbackControl = smartRefreshLayout.k0;
                    if (playbackControl != null) {
                        playbackControl.stop();
                        break;
                    } else {
                        smartRefreshLayout.i(2000, false);
                        break;
                    }
        }
    }
}
