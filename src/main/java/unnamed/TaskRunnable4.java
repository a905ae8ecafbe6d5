/*
 * Runs one of several unrelated deferred actions, chosen by taskType, on whichever thread or
 * executor it is posted to. owner and arg are untyped, and each case casts them to the types it
 * expects, so a caller must pair each taskType with matching objects or run throws
 * ClassCastException. A taskType with no case, such as 3 or 5, does nothing. The cases reopen an
 * edited recording, wrap Glide executor work, refresh search or privacy text, install an APK, load
 * a waveform, update music list footers, subscribe an observer, cancel a queued task and start a
 * splash countdown.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hm.common.report.StatReporter;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.AgreeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.AppInstallUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.CBAlignTextView;
import com.briretra.audiorecord.widget.CsjCountdownView;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunnable4 implements Runnable {
    public final int taskType;

    public final Object arg;

    public final Object owner;

    /**
     * Takes the StatReporter's monitor, so it cannot overlap with other code synchronized on the
     * same reporter, and does nothing when analytics is null.
     */
    private void reportStat() {
        StatReporter statReporter = (StatReporter) this.owner;
        synchronized (statReporter) {
            if (statReporter.analytics != null) {
                try {
                    AudioUtil.createDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                    // Always ends in the catch below
                    throw null;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 1:
                AudioClipActivity audioClipActivity = (AudioClipActivity) this.owner;
                String clipPath = ((AudioMsg) this.arg).path;
                File clipFile = new File(clipPath);
                // File.length() returns 0 for a missing file as well as an empty one; in both
                // cases the task ends without building a bean or finishing the activity.
                if (clipFile.length() <= 0) {
                    return;
                }
                // The translation text and its file path are copied from the current bean, so the
                // new recording keeps them.
                AudioBean clipBean = RecordUtils.createRecordAudioBeanWithTitle(clipPath, clipFile, false, "", audioClipActivity.audioBean.getTranslate(), audioClipActivity.audioBean.getTranslateFilePath());
                LogUtil.e("音频信息：" + clipBean.toString());
                if (audioClipActivity.pendingRecordReplace) {
                    audioClipActivity.replaceAudio(clipBean);
                    AudioClipActivity.launch(audioClipActivity, clipBean, 1, false);
                } else {
                    AudioClipActivity.launch(audioClipActivity, clipBean, 6, true);
                }
                // In both branches a new screen has already been launched on the new bean, so
                // finishing this one leaves a single editor open on the new file.
                audioClipActivity.finish();
                return;
            case 2:
                // Follows the same steps as case 1 for AudioEditActivity, with pendingSave
                // choosing between replacing the audio and opening a fresh editor.
                AudioEditActivity audioEditActivity = (AudioEditActivity) this.owner;
                String editPath = ((AudioMsg) this.arg).path;
                File editFile = new File(editPath);
                if (editFile.length() <= 0) {
                    return;
                }
                AudioBean editBean = RecordUtils.createRecordAudioBeanWithTitle(editPath, editFile, false, "", audioEditActivity.audioBean.getTranslate(), audioEditActivity.audioBean.getTranslateFilePath());
                LogUtil.e("音频信息：" + editBean.toString());
                if (audioEditActivity.pendingSave) {
                    audioEditActivity.replaceAudio(editBean);
                    AudioEditActivity.startEditor(audioEditActivity, editBean, 1, false);
                } else {
                    AudioEditActivity.startEditor(audioEditActivity, editBean, 6, true);
                }
                audioEditActivity.finish();
                return;
            case 4:
                GlideThreadFactory threadFactory = (GlideThreadFactory) this.owner;
                // When the factory's daemon flag is set, StrictMode's penaltyDeath ends the
                // process if the wrapped task touches the network on this thread.
                if (threadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // A throwable from the wrapped task is swallowed here, so the pool thread
                // survives. It is logged only when ERROR is loggable for the tag.
                try {
                    ((Runnable) this.arg).run();
                    return;
                } catch (Throwable throwable) {
                    threadFactory.priority.getClass();
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                        return;
                    }
                    return;
                }
            case 8:
                // The watcher's target is treated as a LocalListFragment and searched with the
                // full current text on every change.
                LocalListFragment.searchAudio((LocalListFragment) ((MultiTextWatcher) this.owner).target, ((Editable) this.arg).toString());
                return;
            case 9:
                LocalListFragment localListFragment = ((LocalListItemActionListener) this.owner).fragment;
                // Nothing happens until both the content fragment and its privacyText view exist.
                if (localListFragment.mContentFragment != null) {
                    AgreeFragment fragment = localListFragment.mContentFragment;
                    String text = (String) this.arg;
                    CBAlignTextView cBAlignTextView = fragment.privacyText;
                    if (cBAlignTextView != null) {
                        // The view's measured flag, stored lines and last text are cleared before
                        // setText, so the new text is not paired with state kept from the previous
                        // one.
                        cBAlignTextView.measured = false;
                        cBAlignTextView.lines.clear();
                        cBAlignTextView.lastText = "";
                        fragment.privacyText.setText(text);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                MainActivity mainActivity = (MainActivity) this.owner;
                // Once installCancelled is set, the install is skipped; an installer exception is
                // printed and not rethrown.
                if (!mainActivity.installCancelled) {
                    try {
                        AppInstallUtil.installApk(mainActivity, (File) this.arg);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                MixWaveLayout mixWaveLayout = (MixWaveLayout) this.owner;
                mixWaveLayout.loadWave(1, (String) this.arg);
                return;
            case 12:
                Iterator fragmentIterator = ((MusicTypeActivity) this.owner).fragments.iterator();
                while (fragmentIterator.hasNext()) {
                    MusicListFragment musicListFragment = (MusicListFragment) fragmentIterator.next();
                    // The list size is the same for every fragment: a non-empty list shows the
                    // footer, and an empty one hides it with GONE so it takes no space. A fragment
                    // without botView is skipped entirely, including its adapter refresh.
                    int size = ((List) this.arg).size();
                    View view = musicListFragment.botView;
                    if (view != null) {
                        if (size > 0) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                        RecyclerView.Adapter adapter = musicListFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            case 13:
                SwitchObservable switchObservable = (SwitchObservable) this.owner;
                switchObservable.delegate.subscribe((AtomicDisposableObserver) this.arg);
                return;
            case 17:
                reportStat();
                return;
            case 18:
                PriorityTask priorityTask = (PriorityTask) this.arg;
                // The cancelled flag is set before removal, and it stays set whether or not the
                // task was still in the queue.
                priorityTask.cancelled = true;
                ((PriorityScheduler) this.owner).queue.remove(priorityTask);
                return;
            case 22:
                ((WelcomeActivity) this.owner).adContainer.addView((CsjCountdownView) this.arg);
                ((CsjCountdownView) this.arg).start();
                // The countdown view is attached to the ad container before start() is called on
                // it.
                return;
        }
    }

    /**
     * The boolean is never stored; this overload differs from the other only in parameter order.
     */
    public TaskRunnable4(Object arg, int taskType, Object owner, boolean unused) {
        this.taskType = taskType;
        this.arg = arg;
        this.owner = owner;
    }

    public TaskRunnable4(int taskType, Object owner, Object arg) {
        this.taskType = taskType;
        this.arg = arg;
        this.owner = owner;
    }
}
