/*
 * Routes Handler messages for many screens, widgets and helpers through a single callback. The
 * constructor pairs a target object with an integer type, and handleMessage switches on that type,
 * casts the target to the matching class and reads msg.what, or arg1 and arg2, for that class.
 * Many branches are self-rescheduling timers that queue the next message on the target's own
 * handler and end by calling removeCallbacksAndMessages(null) once a limit, completion or failure
 * is reached. State is shared through public fields of each target and through
 * AppConfigHolder.defaultConfig. Every branch returns false, so the Handler's own handleMessage
 * still runs afterwards.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.czt.mp3recorder.IRecorder;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.bean.media.DownloadInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.MusicListAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioPlayingIcon;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.LoadingWaveView;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.SplitLayout;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Handler callback shared by several screens; {@code type} selects how the
 * message is applied to {@code target}.
 */
public final class MessageDispatcher implements Handler.Callback {
    /**
     * Picks the switch branch in handleMessage. Values with no case of their own, such as 11, 22
     * and 24, fall to the default branch, which treats the target as a WelcomeActivity.
     */
    public final int type;
    /**
     * Object the messages act on. Its runtime class must match the type, because each branch casts
     * it without checking, so a mismatched pair throws ClassCastException on the first message it
     * handles.
     */
    public final Object target;

    /**
     * Only stores the pair. No timer starts here; the loops in handleMessage begin when the owner
     * sends the first matching message to a Handler that uses this callback.
     */
    public MessageDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // The switch is on the fixed type, not on the message; msg.what is read only inside each
        // branch.
        switch (this.type) {
            // AudioAdapter download polling. what 4 drives an in-list download that ends in
            // playback, what 3 drives a dialog download that ends in saving a local record, and
            // any other what is ignored.
            case 0:
                int what = msg.what;
                if (what != 3) {
                    if (what != 4) {
                        return false;
                    }
                    ((AudioAdapter) this.target).timerHandler.sendEmptyMessageDelayed(4, 200L);
                    // On failure the playing view is reset with false and a toast is shown.
                    // Clearing the queue with null also removes the tick queued just above, so the
                    // poll ends.
                    if (((AudioAdapter) this.target).downloadTask.failed) {
                        ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                        AudioAdapter.resetPlayingView((AudioAdapter) this.target, false);
                        ToastUtil.s(((AudioAdapter) this.target).context.getString(R.string.toast_download_fail));
                        return false;
                    }
                    // The next 200 ms tick is queued before progress is read, so polling continues
                    // on every path except completion and failure. For example, 512 of 2048 bytes gives 25.
                    int pro = (int) (((float) ((AudioAdapter) this.target).downloadTask.downloadedBytes / (float) ((AudioAdapter) this.target).downloadTask.totalBytes) * 100.0f);
                    // At 100 percent the view is reset with true and the queue is cleared before
                    // playback of tempName is prepared.
                    if (pro >= 100) {
                        AudioAdapter.resetPlayingView((AudioAdapter) this.target, true);
                        ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                        AudioAdapter audioAdapter = (AudioAdapter) this.target;
                        // adsLoaded selects prepareSync and is cleared after that one use, so a
                        // later completion takes the prepareAsyncPlayback path instead.
                        if (audioAdapter.adsLoaded) {
                            audioAdapter.audioPlayer.prepareSync(audioAdapter.tempName);
                            ((AudioAdapter) this.target).adsLoaded = false;
                            return false;
                        }
                        audioAdapter.audioPlayer.prepareAsyncPlayback(audioAdapter.tempName);
                        return false;
                    }
                    return false;
                }
                ((AudioAdapter) this.target).timerHandler.sendEmptyMessageDelayed(3, 200L);
                // A download that got nothing (no file on the server, no network) ends in the failure message.
                if (((AudioAdapter) this.target).downloadTask.failed) {
                    ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                    ((AudioAdapter) this.target).downloadDialog.dismiss();
                    // Polling stops here, because clearing the queue also dropped the what-3 tick
                    // queued before the failure check.
                    ToastUtil.s(((AudioAdapter) this.target).context.getString(R.string.toast_download_fail));
                    return false;
                }
                // Uses the same percentage as the what-4 branch; for example 1536 of 2048 bytes
                // gives 75, which the dialog shows before the completion check runs.
                int dialogProgress = (int) (((float) ((AudioAdapter) this.target).downloadTask.downloadedBytes / (float) ((AudioAdapter) this.target).downloadTask.totalBytes) * 100.0f);
                ((AudioAdapter) this.target).downloadDialog.setProgress(dialogProgress);
                // Completion clears the poll and dismisses the dialog. Without downloadBean there
                // is no metadata to copy, so it reports failure and saves nothing.
                if (dialogProgress >= 100) {
                    ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                    ((AudioAdapter) this.target).downloadDialog.dismiss();
                    AudioAdapter audioAdapter = (AudioAdapter) this.target;
                    Context mContext = audioAdapter.context;
                    AudioBean info = audioAdapter.downloadBean;
                    if (info == null) {
                        ToastUtil.s(mContext.getString(R.string.toast_download_fail));
                        return false;
                    }
                    // downloadPath is the file the new record points to; its other metadata is
                    // copied from downloadBean.
                    String audioPath = audioAdapter.downloadPath;
                    String userId = AppConfigHolder.defaultConfig.getUserId();
                    // Builds a fresh record for the current user. Uptime is the current time in
                    // milliseconds turned into a string.
                    AudioBean localAudioInfo = new AudioBean();
                    localAudioInfo.setFilePath(audioPath);
                    localAudioInfo.setTitle(info.getTitle());
                    localAudioInfo.setType(info.getType());
                    localAudioInfo.setSize(info.getSize());
                    localAudioInfo.setUptime(System.currentTimeMillis() + "");
                    localAudioInfo.setCalendar(info.getCalendar());
                    localAudioInfo.setTime_length(info.getTime_length());
                    localAudioInfo.setUserId(userId);
                    // Records made this way are always marked as edited.
                    localAudioInfo.setHasEdit(true);
                    localAudioInfo.setTranslate(info.getTranslate());
                    localAudioInfo.setTranslateFilePath(info.getTranslateFilePath());
                    localAudioInfo.setAudio_id(info.getAudio_id());
                    // The state string is "1" or "0", taken from the global isAdLoaded flag at the
                    // moment of saving.
                    if (AppConfigHolder.defaultConfig.isAdLoaded) {
                        localAudioInfo.setState("1");
                    } else {
                        localAudioInfo.setState("0");
                    }
                    // equals is called on vipFlag, so vipFlag must be non-null here. "1" maps to
                    // recordType "1" and any other value maps to "0".
                    if (audioAdapter.vipFlag.equals("1")) {
                        localAudioInfo.setRecordType("1");
                    } else {
                        localAudioInfo.setRecordType("0");
                    }
                    ToastUtil.show(mContext.getString(R.string.toast_audio_download_suc), 3000);
                    // The record is saved before the global config changes below, so the pending
                    // click that follows runs after the record exists.
                    localAudioInfo.save();
                    // splashTitle takes the downloaded path. A queued pendingClickView, if there
                    // is one, is clicked once and then cleared, so a deferred action runs only
                    // after this download finishes.
                    AppConfigHolder.defaultConfig.splashTitle = audioAdapter.downloadPath;
                    if (AppConfigHolder.defaultConfig.pendingClickView != null) {
                        AppConfigHolder.defaultConfig.pendingClickView.performClick();
                    }
                    AppConfigHolder.defaultConfig.pendingClickView = null;
                    // The item listener is told last, after the record is saved and the queued
                    // click has run.
                    AudioActionCallback listener = audioAdapter.itemListener;
                    if (listener != null) {
                        listener.onAudioSaved();
                    }
                    return false;
                }
                return false;
            // Each message just makes the AudioPlayingIcon redraw; msg.what is ignored and nothing
            // is rescheduled here.
            case 1:
                ((AudioPlayingIcon) this.target).invalidate();
                return false;
            // AudioToTextActivity download poll on what 4.
            case 2:
                if (msg.what != 4) {
                    return false;
                }
                AudioToTextActivity audioToTextActivity = (AudioToTextActivity) this.target;
                // If the handler, extraHelper or player is missing, it returns before
                // rescheduling, which ends the poll.
                if (audioToTextActivity.messageHandler == null || audioToTextActivity.extraHelper == null || audioToTextActivity.audioPlayer == null) {
                    return false;
                }
                // This branch checks no failure flag. The poll repeats every 200 ms until the
                // computed progress reaches 100.
                audioToTextActivity.messageHandler.sendEmptyMessageDelayed(4, 200L);
                int extraProgress = (int) (((float) ((AudioToTextActivity) this.target).extraHelper.downloadedBytes / (float) ((AudioToTextActivity) this.target).extraHelper.totalBytes) * 100.0f);
                if (extraProgress >= 100) {
                    ((AudioToTextActivity) this.target).messageHandler.removeCallbacksAndMessages(null);
                    AudioToTextActivity textActivity = (AudioToTextActivity) this.target;
                    // extraFlag works like adsLoaded in case 0: one synchronous preparation, after
                    // which the flag is reset.
                    if (textActivity.extraFlag) {
                        textActivity.audioPlayer.prepareSync(textActivity.extraLabel);
                        ((AudioToTextActivity) this.target).extraFlag = false;
                        return false;
                    }
                    textActivity.audioPlayer.prepareAsyncPlayback(textActivity.extraLabel);
                    return false;
                }
                return false;
            // AudioWaveLayout playback. 0 stops, 1 starts the play-line tick by sending 1001, 2
            // marks the player prepared, 1001 moves the line, -28 logs and stops, and any other
            // code logs msg.obj if it is present.
            case 3:
                AudioWaveLayout audioWaveLayout = (AudioWaveLayout) this.target;
                int waveWhat = msg.what;
                if (waveWhat == 0) {
                    LogUtil.e("音频播放.停止");
                    audioWaveLayout.stopPlayback();
                    return false;
                } else if (waveWhat == 1) {
                    audioWaveLayout.handler.sendEmptyMessage(1001);
                    return false;
                } else if (waveWhat == 2) {
                    audioWaveLayout.isPrepared = true;
                    return false;
                } else if (waveWhat == 1001) {
                    // The compound assignment runs first: spareDouble is added to playLineMoveDis,
                    // and the new distance is then combined with timeScale through Arith.mul. The
                    // result is stored in both currentPlayTime and playTime.
                    long playTime = audioWaveLayout.currentPlayTime = (long) Arith.mul(audioWaveLayout.playLineMoveDis += audioWaveLayout.spareDouble, audioWaveLayout.timeScale);
                    float offset = audioWaveLayout.playLineMoveDis;
                    // The line moves only while it is inside waveWidth and before duration.
                    // Otherwise it is hidden and the distance and time are reset to zero, so the
                    // next run starts again from the left edge.
                    if (!(offset >= audioWaveLayout.waveWidth) && playTime < audioWaveLayout.duration) {
                        // Both edges shift by the same whole-pixel offset from baseLeft and
                        // baseRight, so the line keeps its width while it moves.
                        audioWaveLayout.playLine.layout(((int) offset) + audioWaveLayout.baseLeft, audioWaveLayout.playLineTop, audioWaveLayout.baseRight + ((int) audioWaveLayout.playLineMoveDis), audioWaveLayout.playLineBottom);
                        // A visibility other than 0 means the line is not VISIBLE. It is shown
                        // only once message 2 has set isPrepared.
                        if (audioWaveLayout.playLine.getVisibility() != 0 && audioWaveLayout.isPrepared) {
                            audioWaveLayout.playLine.setVisibility(View.VISIBLE);
                        }
                        PlaybackListener playbackListener = audioWaveLayout.audioControlListener;
                        if (playbackListener != null) {
                            playbackListener.onProgress(playTime);
                            return false;
                        }
                        return false;
                    }
                    audioWaveLayout.playLine.setVisibility(View.GONE);
                    audioWaveLayout.playLineMoveDis = (float) 0.0;
                    audioWaveLayout.currentPlayTime = 0;
                    return false;
                } else if (waveWhat != -28) {
                    Object detail = msg.obj;
                    if (detail != null) {
                        LogUtil.e(detail.toString());
                        return false;
                    }
                    return false;
                } else {
                    LogUtil.e("播放该音频出现异常");
                    audioWaveLayout.stopPlayback();
                    return false;
                }
            // CallListFragment ad results. 1001 carries an ad in msg.obj, which is kept in
            // emptyPayload and inserted into the adapter. 1002 asks the ad loader again through
            // refreshCallList and then chooses a load state.
            case 4:
                CallListFragment callListFragment = (CallListFragment) this.target;
                int callListWhat = msg.what;
                if (callListWhat == 1001) {
                    callListFragment.emptyPayload = msg.obj;
                    if (callListFragment.adapter != null) {
                        callListFragment.adapter.insertAd(callListFragment.emptyPayload, null);
                        callListFragment.adapter.notifyDataSetChanged();
                    }
                    // State 3 is set even when the adapter is null and the ad could not be
                    // inserted.
                    callListFragment.showLoadState(3);
                } else if (callListWhat == 1002) {
                    AppAdManagerHolder.adLoader.refreshCallList(callListFragment.mContext, callListFragment.handler);
                    AudioAdapter callListAdapter = callListFragment.adapter;
                    // A missing adapter, missing data or an empty list all lead to state 2; any
                    // row at all leads to state 3.
                    if (callListAdapter == null || (callListAdapter.getData() == null || callListAdapter.getData().size() <= 0)) {
                        callListFragment.showLoadState(2);
                    } else {
                        callListFragment.showLoadState(3);
                    }
                }
                return false;
            // ClonePopWindow countdown. Each message takes one off countdown and, while it is
            // still above zero, shows the number in the button text and queues the next message
            // one second later.
            case 5:
                ClonePopWindow clonePopWindow = (ClonePopWindow) this.target;
                Handler handler = clonePopWindow.timeoutHandler;
                clonePopWindow.countdown--;
                if (clonePopWindow.countdown > 0) {
                    TextView textView = clonePopWindow.startRecordView;
                    if (textView != null) {
                        textView.setText("去录制（" + clonePopWindow.countdown + "）");
                    }
                    handler.sendEmptyMessageDelayed(0, 1000L);
                    return false;
                }
                // At zero the queue is cleared, the button is enabled and its plain label is
                // restored. For example, a countdown that starts at 3 shows 2, then 1, then the
                // plain label.
                handler.removeCallbacksAndMessages(null);
                TextView startRecordView = clonePopWindow.startRecordView;
                if (startRecordView != null) {
                    startRecordView.setEnabled(true);
                }
                TextView startRecordLabel = clonePopWindow.startRecordView;
                if (startRecordLabel != null) {
                    startRecordLabel.setText("去录制");
                    return false;
                }
                return false;
            // CountDownDialog uses the same countdown pattern with a 999 ms step. A count that
            // starts at 1 dismisses the dialog on the first message.
            case 6:
                CountDownDialog countDownDialog = (CountDownDialog) this.target;
                countDownDialog.countDown--;
                if (countDownDialog.countDown > 0) {
                    countDownDialog.countText.setText(countDownDialog.countDown + "");
                    countDownDialog.timerHandler.sendEmptyMessageDelayed(1, 999L);
                    return false;
                }
                countDownDialog.dismiss();
                return false;
            case 7:
                MusicListModel musicListModel = (MusicListModel) this.target;
                if (msg.what == 0) {
                    musicListModel.items.size();
                }
                return false;
            // DenoiseActivity simulated progress. what 0 steps progress up while it is in 0 to 9,
            // and what 1 steps it while it is in 90 to 99. Each step waits durationSeconds, which
            // sendEmptyMessageDelayed reads as milliseconds.
            case 8:
                DenoiseActivity denoiseActivity = (DenoiseActivity) this.target;
                Handler denoiseHandler = denoiseActivity.handler;
                int denoiseWhat = msg.what;
                if (denoiseWhat == 0) {
                    int currentProgress = denoiseActivity.progress;
                    // Starting from 0, ten what-0 messages bring progress to 10; the eleventh
                    // finds 10, does nothing and queues no further message.
                    if (currentProgress >= 0 && currentProgress < 10) {
                        denoiseActivity.progress++;
                        denoiseActivity.denoiseDialog.setProgress(denoiseActivity.progress);
                        denoiseHandler.sendEmptyMessageDelayed(0, denoiseActivity.durationSeconds);
                    }
                } else if (denoiseWhat == 1) {
                    int currentProgress = denoiseActivity.progress;
                    if (currentProgress >= 90 && currentProgress < 100) {
                        denoiseActivity.progress++;
                        denoiseActivity.denoiseDialog.setProgress(denoiseActivity.progress);
                        denoiseHandler.sendEmptyMessageDelayed(0, denoiseActivity.durationSeconds);
                    }
                }
                return false;
            // CancellableProgressDialog fake progress: one step per message, delay ms apart,
            // capped at 99. For example, from 97 two messages reach 99, and the third only ends
            // the chain, so this branch never reaches 100 by itself.
            case 9:
                CancellableProgressDialog progressDialog = (CancellableProgressDialog) this.target;
                int simulatedProgress = progressDialog.progress;
                if (simulatedProgress >= 0 && simulatedProgress < 99) {
                    progressDialog.progress++;
                    progressDialog.updateProgress(progressDialog.progress);
                    progressDialog.handler.sendEmptyMessageDelayed(0, progressDialog.delay);
                    return false;
                }
                return false;
            // AudioResampler progress poll on what 1. Once a second it compares the sizes of the
            // output and source files and reports the result through the callback.
            case 10:
                AudioResampler audioResampler = (AudioResampler) this.target;
                // Returning early here skips the rescheduling at the end, so a missing callback or
                // a missing file ends the poll for good.
                if (msg.what != 1 || audioResampler.callback == null) {
                    return false;
                }
                if (audioResampler.sourceFile == null || audioResampler.outputFile == null) {
                    return false;
                }
                // sourceFile and outputFile are held as Object and must be File instances for
                // these casts to succeed.
                long totalSize = ((File) audioResampler.sourceFile).length();
                long curSize = ((File) audioResampler.outputFile).length();
                // An empty or missing source, with length 0, skips the report but still queues the
                // next poll.
                if (totalSize > 0) {
                    // The reported value is 10 plus the integer part of the size ratio, scaled by
                    // 100 and by 0.9 through Arith, so the output starts counting at 10 rather
                    // than 0.
                    int newPro = 10 + ((int) (Arith.mul(Arith.div(curSize, totalSize, 2) * 100.0d, 0.9d)));
                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("重采样，进度pro=").append(Arith.div(curSize, totalSize, 2) * 100.0d).append(",totalSize=").append(totalSize).append(",curSize=").append(curSize);
                    LogUtil.e(logBuilder.toString());
                    MiscUtils3.logIntMessage("重采样，进度newPro=", newPro);
                    ((DispatchCallback) audioResampler.callback).updateProgress(newPro);
                }
                ((Handler) audioResampler.handler).sendEmptyMessageDelayed(1, 1000L);
                return false;
            // HomeFragment ads. A NativeUnifiedADData sent with what 1001 is appended as a new
            // BannerItem and the banner adapter is refreshed. Nothing happens while bannerItems is
            // null.
            case 12:
                HomeFragment homeFragment = (HomeFragment) this.target;
                if (msg.what == 1001 && homeFragment.bannerItems != null) {
                    homeFragment.bannerItems.add(new BannerItem(true, (NativeUnifiedADData) msg.obj));
                    homeFragment.bannerAdapter.notifyDataSetChanged();
                }
                return false;
            // LoadingWaveView placeholder animation. Each message adds ten amplitudes drawn from
            // 20 to 169, because nextInt(150) yields 0 to 149, and it makes a new Random for each
            // value. Nothing is rescheduled here.
            case 13:
                for (int i5 = 0; i5 < 10; i5++) {
                    ((LoadingWaveView) this.target).addAmplitude((short) (new Random().nextInt(150) + 20));
                }
                return false;
            // LocalListFragment ad results, like case 4, except that both codes first call
            // finishRefresh on mRefreshLayout and insertAd receives the RecyclerView.
            case 14:
                LocalListFragment localListFragment = (LocalListFragment) this.target;
                int localListWhat = msg.what;
                if (localListWhat == 1001) {
                    localListFragment.mAdData = msg.obj;
                    localListFragment.mRefreshLayout.finishRefresh();
                    if (localListFragment.mAudioAdapter != null) {
                        localListFragment.mAudioAdapter.insertAd(msg.obj, localListFragment.mRecylerView);
                        localListFragment.mAudioAdapter.notifyDataSetChanged();
                    }
                    localListFragment.changeLoadingLayoutStatus(3);
                } else if (localListWhat == 1002) {
                    localListFragment.mRefreshLayout.finishRefresh();
                    // 1002 asks for a new ad through refreshLocalList with the fragment's handler,
                    // then picks state 2 for an empty or missing list and state 3 otherwise.
                    AppAdManagerHolder.adLoader.refreshLocalList(localListFragment.mContext, LocalListFragment.getHandler(localListFragment));
                    if (localListFragment.mAudioAdapter == null || (localListFragment.mAudioAdapter.getData() == null || localListFragment.mAudioAdapter.getData().size() <= 0)) {
                        localListFragment.changeLoadingLayoutStatus(2);
                    } else {
                        localListFragment.changeLoadingLayoutStatus(3);
                    }
                }
                return false;
            case 15:
                // MixWaveLayout playback. what 1 is accepted and ignored, 1001 advances the music
                // play line, and unknown codes log msg.obj when it is present.
                MixWaveLayout mixWaveLayout = (MixWaveLayout) this.target;
                int mixWhat = msg.what;
                // -28 is the playback-error code. It stops playback and notifies onStop, while
                // what 0 only logs.
                if (mixWhat != -28) {
                    if (mixWhat != 0) {
                        if (mixWhat != 1) {
                            // what 2 marks the start of playback, and the listener hears
                            // onStart before isPrepared is set.
                            if (mixWhat == 2) {
                                RecorderListener recorderListener = mixWaveLayout.playAndMixListener;
                                if (recorderListener != null) {
                                    recorderListener.onStart();
                                }
                                mixWaveLayout.isPrepared = true;
                            } else if (mixWhat != 1001) {
                                Object detail = msg.obj;
                                if (detail != null) {
                                    LogUtil.e(detail.toString());
                                }
                            } else {
                                // Each 1001 moves touchDownX by 0.4. Reaching maxScrollX stops
                                // playback and tells the listener through onStop.
                                mixWaveLayout.touchDownX = (float) (mixWaveLayout.touchDownX + 0.4d);
                                if (mixWaveLayout.touchDownX >= mixWaveLayout.maxScrollX) {
                                    mixWaveLayout.stop();
                                    RecorderListener recorderListener = mixWaveLayout.playAndMixListener;
                                    if (recorderListener != null) {
                                        recorderListener.onStop();
                                    }
                                } else {
                                    // The line is laid out at the rounded touchDownX from
                                    // layoutLeft and layoutRight, so it keeps its width.
                                    mixWaveLayout.musicPlayLine.layout(((int) mixWaveLayout.touchDownX) + mixWaveLayout.layoutLeft, mixWaveLayout.layoutTop, mixWaveLayout.layoutRight + ((int) mixWaveLayout.touchDownX), mixWaveLayout.layoutBottom);
                                    // Once past maxMoveWidth, the view also scrolls: touchDownY
                                    // grows by the same 0.4 and the layout scrolls to it, so the
                                    // scroll keeps pace with the line.
                                    if (mixWaveLayout.touchDownX >= mixWaveLayout.maxMoveWidth) {
                                        mixWaveLayout.touchDownY = (float) (mixWaveLayout.touchDownY + 0.4d);
                                        mixWaveLayout.smoothScrollTo((int) mixWaveLayout.touchDownY, 0);
                                    }
                                    StringBuilder logBuilder = new StringBuilder();
                                    logBuilder.append("mMoveLine===").append(mixWaveLayout.touchDownX);
                                    LogUtil.e(logBuilder.toString());
                                    TextView playTextView = mixWaveLayout.playTextView;
                                    if (playTextView != null) {
                                        // The time label is built from touchDownX times 25; for
                                        // example 40 gives 1000, and each 0.4 step adds 10.
                                        playTextView.setText(TimeUtils.toTimeLong((long) (mixWaveLayout.touchDownX * 25.0f)));
                                    }
                                }
                            }
                        }
                    } else {
                        LogUtil.e("音频播放.停止");
                    }
                    return false;
                }
                LogUtil.e("播放该音频出现异常");
                int i6 = MixWaveLayout.DEFAULT_STATE;
                mixWaveLayout.stop();
                RecorderListener playAndMixListener = mixWaveLayout.playAndMixListener;
                if (playAndMixListener != null) {
                    playAndMixListener.onStop();
                }
                return false;
            // SMS verification results come in arg1 and arg2, not what. arg1 2 handles the code
            // request and arg1 3 handles the code check, with arg2 -1 meaning success. Other arg1
            // values do nothing, and no branch acts when the dialog is null.
            case 16:
                SmsMainThreadHandler recorderListenerHolder = (SmsMainThreadHandler) this.target;
                PhoneBindDialog phoneBindDialog = recorderListenerHolder.dialog;
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                Object error = msg.obj;
                if (arg1 == 2) {
                    // On success it shows a toast, starts a CodeCountDown on the get-code button
                    // and moves focus to the code input.
                    if (arg2 == -1) {
                        if (phoneBindDialog != null) {
                            Context dialogContext = phoneBindDialog.activity;
                            ToastUtil.s(dialogContext.getString(R.string.login_get_code_suc));
                            new CodeCountDown(dialogContext, phoneBindDialog.getCodeButton).start();
                            View codeInput = phoneBindDialog.codeInput;
                            if (codeInput != null) {
                                codeInput.requestFocus();
                            }
                        }
                    } else if (phoneBindDialog != null) {
                        // On failure msg.obj is cast to Throwable so that its message can be
                        // logged after the toast.
                        String errorMessage = ((Throwable) error).getMessage();
                        ToastUtil.s(phoneBindDialog.activity.getString(R.string.login_get_code_fail));
                        LogUtil.e("获取验证码失败：" + errorMessage);
                    }
                } else if (arg1 == 3) {
                    if (arg2 == -1) {
                        if (phoneBindDialog != null) {
                            // A successful check saves the phone number for the current user and
                            // passes it to the listener before the dialog is dismissed.
                            AppConfig.saveSettingPhone(AppConfigHolder.defaultConfig.getUserId(), phoneBindDialog.mobileNumber);
                            MessageListener messageListener = phoneBindDialog.listener;
                            if (messageListener != null) {
                                messageListener.onMessage(phoneBindDialog.mobileNumber);
                            }
                            phoneBindDialog.dismiss();
                        }
                    } else if (phoneBindDialog != null) {
                        String errorMessage = ((Throwable) error).getMessage();
                        ToastUtil.showLong(phoneBindDialog.activity.getString(R.string.login_get_code_error));
                        LogUtil.e("验证码错误：" + errorMessage);
                    }
                }
                return false;
            case 17:
                // MusicListAdapter download poll on what 3. Here the failure check comes before
                // rescheduling, so a failed download ends the poll without clearing the queue.
                if (msg.what == 3) {
                    MusicListAdapter failedAdapter = (MusicListAdapter) this.target;
                    // A failed download ends the row's downloading state, so the row can be tapped again.
                    if (failedAdapter.playTask.failed) {
                        failedAdapter.downloadLayout.setVisibility(View.GONE);
                        failedAdapter.playingInfo.setDownloading(false);
                        failedAdapter.notifyDataSetChanged();
                        failedAdapter.stopped = false;
                        ToastUtil.s(failedAdapter.downloadLayout.getContext().getString(R.string.toast_download_fail));
                        return false;
                    }
                    ((MusicListAdapter) this.target).handler.sendEmptyMessageDelayed(3, 200L);
                    int musicProgress = (int) (((float) ((MusicListAdapter) this.target).playTask.downloadedBytes / (float) ((MusicListAdapter) this.target).playTask.totalBytes) * 100.0f);
                    MiscUtils3.logIntMessage("文件下载进度：", musicProgress);
                    ((MusicListAdapter) this.target).circleBarView.setProgress(musicProgress);
                    ((MusicListAdapter) this.target).stopped = true;
                    // On completion the poll is cleared, the progress layout is hidden and the
                    // status text is shown. The callback receives the track before it is marked
                    // downloaded and given its URL.
                    if (musicProgress >= 100) {
                        ((MusicListAdapter) this.target).handler.removeCallbacksAndMessages(null);
                        ((MusicListAdapter) this.target).downloadLayout.setVisibility(View.GONE);
                        ((MusicListAdapter) this.target).statusText.setVisibility(View.VISIBLE);
                        MusicListAdapter musicListAdapter = (MusicListAdapter) this.target;
                        MusicListAdapterCallback downloadListener = musicListAdapter.playCallback;
                        if (downloadListener != null) {
                            downloadListener.onMusicSelected(musicListAdapter.playingInfo);
                        }
                        musicListAdapter.playingInfo.setDownload(true);
                        musicListAdapter.playingInfo.setMusic_url(musicListAdapter.musicUrl);
                        // trackList is rebuilt from a copy of itself plus the new DownloadInfo,
                        // and is created first if it is null. Each completed download adds one
                        // entry, and earlier entries for the same track are kept.
                        ArrayList list = new ArrayList<>();
                        AppConfig appConfig = AppConfigHolder.defaultConfig;
                        ArrayList downloadInfos = appConfig.trackList;
                        list.addAll(downloadInfos == null ? new ArrayList() : downloadInfos);
                        list.add(new DownloadInfo(musicListAdapter.playingInfo.getMusic_id(), musicListAdapter.musicUrl));
                        if (appConfig.trackList == null) {
                            appConfig.trackList = new ArrayList<>();
                        }
                        appConfig.trackList.clear();
                        appConfig.trackList.addAll(list);
                        // Event code 55 carries the finished track to EventBus subscribers, and
                        // then the list is redrawn.
                        EventMessage musicMessage = new EventMessage(55);
                        musicMessage.setMusicInfo(musicListAdapter.playingInfo);
                        EventBus.getDefault().post(musicMessage);
                        musicListAdapter.notifyDataSetChanged();
                        musicListAdapter.stopped = false;
                    }
                }
                return false;
            // PeddlingDetailActivity background music. 0 restarts the track when isLooperPlaying
            // is set; otherwise it clears isPlaying and stops the marquee. 1 logs msg.obj, which
            // must be an Integer, 2 starts the marquee, and -28 only stops the marquee.
            case 18:
                PeddlingDetailActivity peddlingDetailActivity = (PeddlingDetailActivity) this.target;
                int peddlingWhat = msg.what;
                if (peddlingWhat != -28) {
                    if (peddlingWhat != 0) {
                        if (peddlingWhat == 1) {
                            MiscUtils3.logIntMessage("播放.进度：", (Integer) msg.obj);
                        } else if (peddlingWhat == 2 && peddlingDetailActivity.musicNameView != null) {
                            peddlingDetailActivity.musicNameView.startMarquee();
                        }
                    } else if (peddlingDetailActivity.isLooperPlaying) {
                        peddlingDetailActivity.playBackgroundMusic();
                    } else {
                        peddlingDetailActivity.isPlaying = false;
                        if (peddlingDetailActivity.musicNameView != null) {
                            peddlingDetailActivity.musicNameView.stopMarquee();
                        }
                    }
                } else if (peddlingDetailActivity.musicNameView != null) {
                    peddlingDetailActivity.musicNameView.stopMarquee();
                }
                return false;
            // ReCallFragment ad results. 1001 inserts the ad and sets state 3. 1002 picks state 3
            // or 2 from the size of audioList and does not ask for a new ad, unlike cases 4 and
            // 21.
            case 19:
                ReCallFragment reCallFragment = (ReCallFragment) this.target;
                int reCallWhat = msg.what;
                if (reCallWhat == 1001) {
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) msg.obj;
                    if (reCallFragment.audioAdapter != null) {
                        reCallFragment.audioAdapter.insertAd(nativeUnifiedADData, null);
                        reCallFragment.audioAdapter.notifyDataSetChanged();
                    }
                    reCallFragment.setLoadStatus(3);
                } else if (reCallWhat == 1002) {
                    if (reCallFragment.audioList.size() > 0) {
                        reCallFragment.setLoadStatus(3);
                    } else {
                        reCallFragment.setLoadStatus(2);
                    }
                }
                return false;
            // RecordManager. 0 starts recording, 23 finishes it, 22 posts a DispatchRunnable6 with
            // code 18 after 500 ms, and 1001 is the volume poll.
            case 20:
                RecordManager recordManager = (RecordManager) this.target;
                Handler recordHandler = recordManager.handler;
                int recordWhat = msg.what;
                if (recordWhat == 0) {
                    recordManager.startRecording();
                    return false;
                } else if (recordWhat == 22) {
                    recordHandler.postDelayed(new DispatchRunnable6(recordManager, 18), 500L);
                    return false;
                } else if (recordWhat == 23) {
                    recordManager.finishRecording();
                    return false;
                } else if (recordWhat != 1001) {
                    return false;
                } else {
                    // A 1001 message may carry the IRecorder in msg.obj. It is stored only when
                    // none is held yet, so later ticks reuse the same recorder.
                    if (recordManager.recorder == null) {
                        recordManager.recorder = (IRecorder) msg.obj;
                    }
                    // The poll continues only while the static recordState is 1. In any other
                    // state the tick is dropped and the 20 ms loop ends.
                    if (recordManager.recorder == null || RecordManager.recordState != 1) {
                        return false;
                    }
                    recordHandler.sendEmptyMessageDelayed(1001, 20L);
                    // Each tick posts event 89 with the current volume, so there are at most about
                    // fifty events a second while recording.
                    EventMessage eventMessage = new EventMessage(89);
                    IRecorder iRecorder = recordManager.recorder;
                    eventMessage.setRecordVolume(iRecorder != null ? iRecorder.getRecordVolume() : 0);
                    EventBus.getDefault().post(eventMessage);
                    return false;
                }
            // ServerListFragment ad results, handled as in case 4. The ad is kept in loadTag, and
            // 1002 asks again through refreshServerList with uiHandler.
            case 21:
                ServerListFragment serverListFragment = (ServerListFragment) this.target;
                int serverListWhat = msg.what;
                if (serverListWhat == 1001) {
                    serverListFragment.loadTag = msg.obj;
                    if (serverListFragment.adapter != null) {
                        serverListFragment.adapter.insertAd(serverListFragment.loadTag, null);
                        serverListFragment.adapter.notifyDataSetChanged();
                    }
                    serverListFragment.setLoadStatus(3);
                } else if (serverListWhat == 1002) {
                    AppAdManagerHolder.adLoader.refreshServerList(serverListFragment.mContext, serverListFragment.uiHandler);
                    AudioAdapter serverListAdapter = serverListFragment.adapter;
                    if (serverListAdapter == null || (serverListAdapter.getData() == null || serverListAdapter.getData().size() <= 0)) {
                        serverListFragment.setLoadStatus(2);
                    } else {
                        serverListFragment.setLoadStatus(3);
                    }
                }
                return false;
            // Split2Layout playback. -28 and 0 both stop, 1 starts the tick by sending 1001, 2
            // marks the player prepared, and unknown codes log msg.obj.
            case 23:
                Split2Layout split2Layout = (Split2Layout) this.target;
                int split2What = msg.what;
                if (split2What != -28) {
                    if (split2What != 0) {
                        if (split2What == 1) {
                            split2Layout.uiHandler.sendEmptyMessage(1001);
                        } else if (split2What == 2) {
                            split2Layout.isPrepared = true;
                        } else if (split2What != 1001) {
                            Object detail = msg.obj;
                            if (detail != null) {
                                LogUtil.e(detail.toString());
                            }
                        } else {
                            // Each 1001 adds playDuration to offsetX. At totalWidth playback
                            // stops; otherwise the wave scrolls to the new offset and the time
                            // label is updated.
                            split2Layout.offsetX = (float) (split2Layout.offsetX + split2Layout.playDuration);
                            StringBuilder logBuilder = new StringBuilder();
                            logBuilder.append("移动.距离：").append(split2Layout.offsetX).append(",平均移动距离：").append(split2Layout.playDuration).append(",总距离：").append(split2Layout.totalWidth);
                            LogUtil.e(logBuilder.toString());
                            if (split2Layout.offsetX >= split2Layout.totalWidth) {
                                split2Layout.stopPlay();
                            } else {
                                split2Layout.waveScrollView.smoothScrollTo((int) split2Layout.offsetX, 0);
                                // The shown time is offsetX measured against playOffset through
                                // Arith.div to three places, then multiplied by 1000 before
                                // formatting.
                                long currPos = (long) (Arith.div(split2Layout.offsetX, split2Layout.playOffset, 3) * 1000.0d);
                                split2Layout.playTimeView.setText(TimeUtils.toTimeLong(currPos));
                            }
                        }
                    } else {
                        LogUtil.e("音频播放.停止");
                        split2Layout.stopPlay();
                    }
                    return false;
                }
                LogUtil.e("播放该音频出现异常");
                split2Layout.stopPlay();
                return false;
            // SplitLayout playback. The error and stop codes share one cleanup path, 1 starts the
            // tick by sending 1001, and 2 sets pending.
            case 25:
                SplitLayout splitLayout = (SplitLayout) this.target;
                MediaPlayerWrapper mediaPlayerWrapper = splitLayout.player;
                Handler splitHandler = splitLayout.handler;
                int splitWhat = msg.what;
                if (splitWhat == -28) {
                    LogUtil.e("播放该音频出现异常");
                    // The player is paused only if message 2 has set pending, and pending is then
                    // cleared. Afterwards playback is reset and every queued message is dropped.
                    if (mediaPlayerWrapper != null && splitLayout.pending) {
                        mediaPlayerWrapper.pauseAndStopTimers();
                        splitLayout.pending = false;
                    }
                    splitLayout.resetPlayback();
                    splitHandler.removeCallbacksAndMessages(null);
                } else if (splitWhat != 0) {
                    if (splitWhat == 1) {
                        splitHandler.sendEmptyMessage(1001);
                    } else if (splitWhat == 2) {
                        // pending is what the stop and error paths check before they pause the
                        // player.
                        splitLayout.pending = true;
                    } else if (splitWhat != 1001) {
                        Object detail = msg.obj;
                        if (detail != null) {
                            LogUtil.e(detail.toString());
                        }
                    } else {
                        int i7 = SplitLayout.MAX_PLAY_LINE_UNUSED;
                        splitLayout.scrollOffset = (float) (splitLayout.scrollOffset + 0.0d);
                        StringBuilder logBuilder = new StringBuilder();
                        logBuilder.append("移动.距离：").append(splitLayout.scrollOffset).append(",平均移动距离：0.0,总距离：0.0");
                        LogUtil.e(logBuilder.toString());
                        if (splitLayout.scrollOffset >= 0.0f) {
                            splitLayout.resetPlayback();
                        } else {
                            splitLayout.scrollView.smoothScrollTo((int) splitLayout.scrollOffset, 0);
                            splitLayout.playTime.setText(TimeUtils.toTime((long) (Arith.div(splitLayout.scrollOffset, 0.0d, 3) * 1000.0d)));
                        }
                    }
                } else {
                    LogUtil.e("音频播放.停止");
                    if (mediaPlayerWrapper != null && splitLayout.pending) {
                        mediaPlayerWrapper.pauseAndStopTimers();
                        splitLayout.pending = false;
                    }
                    splitLayout.resetPlayback();
                    splitHandler.removeCallbacksAndMessages(null);
                }
                return false;
            // UploadProgressDialog uses the same capped fake progress as case 9. It steps one unit
            // per message, delayTime apart, and stops at 99.
            case 26:
                UploadProgressDialog uploadProgressDialog = (UploadProgressDialog) this.target;
                int uploadProgress = uploadProgressDialog.progressCount;
                if (uploadProgress >= 0 && uploadProgress < 99) {
                    uploadProgressDialog.progressCount++;
                    uploadProgressDialog.setProgress(uploadProgressDialog.progressCount);
                    uploadProgressDialog.handler.sendEmptyMessageDelayed(0, uploadProgressDialog.delayTime);
                    return false;
                }
                return false;
            // Every type without its own case ends up here and treats the target as a
            // WelcomeActivity. Only what 0 acts, by calling startMain.
            default:
                if (msg.what == 0) {
                    int i9 = WelcomeActivity.DEFAULT_STATE;
                    ((WelcomeActivity) this.target).startMain();
                    return false;
                }
                return false;
        }
    }
}
