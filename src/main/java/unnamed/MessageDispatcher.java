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
    public final int type;
    public final Object target;

    public MessageDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Each case casts target to one fixed class, so a dispatcher built with a mismatched type
        // and target fails with ClassCastException on its first message. Returning false lets the
        // Handler's own handleMessage run after this callback; only the branches that return true
        // consume the message.
        switch (this.type) {
            case 0:
                int what = msg.what;
                if (what != 3) {
                    if (what != 4) {
                        return false;
                    }
                    ((AudioAdapter) this.target).timerHandler.sendEmptyMessageDelayed(4, 200L);
                    if (((AudioAdapter) this.target).downloadTask.failed) {
                        ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                        AudioAdapter.resetPlayingView((AudioAdapter) this.target, false);
                        ToastUtil.s(((AudioAdapter) this.target).context.getString(R.string.toast_download_fail));
                        return false;
                    }
                    // The next 200 ms tick is queued before progress is read, so polling continues
                    // on every path except completion and failure. For example, 512 of 2048 bytes gives 25.
                    int pro = (int) (((float) ((AudioAdapter) this.target).downloadTask.downloadedBytes / (float) ((AudioAdapter) this.target).downloadTask.totalBytes) * 100.0f);
                    if (pro >= 100) {
                        AudioAdapter.resetPlayingView((AudioAdapter) this.target, true);
                        ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                        AudioAdapter audioAdapter = (AudioAdapter) this.target;
                        // A pending replay is served once and its flag cleared; otherwise the file
                        // is played from the start.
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
                    ToastUtil.s(((AudioAdapter) this.target).context.getString(R.string.toast_download_fail));
                    return false;
                }
                int pro2 = (int) (((float) ((AudioAdapter) this.target).downloadTask.downloadedBytes / (float) ((AudioAdapter) this.target).downloadTask.totalBytes) * 100.0f);
                ((AudioAdapter) this.target).downloadDialog.setProgress(pro2);
                if (pro2 >= 100) {
                    ((AudioAdapter) this.target).timerHandler.removeCallbacksAndMessages(null);
                    ((AudioAdapter) this.target).downloadDialog.dismiss();
                    AudioAdapter audioAdapter2 = (AudioAdapter) this.target;
                    Context mContext = audioAdapter2.context;
                    AudioBean info = audioAdapter2.downloadBean;
                    // Without the source bean there is nothing to copy, so a failed download is
                    // reported even though the bytes arrived.
                    if (info == null) {
                        ToastUtil.s(mContext.getString(R.string.toast_download_fail));
                        return false;
                    }
                    String audioPath = audioAdapter2.downloadPath;
                    String userId = AppConfigHolder.defaultConfig.getUserId();
                    // The local copy keeps the source bean's metadata but points at the downloaded
                    // file. Its upload time is the current epoch millis as a string.
                    AudioBean localAudioInfo = new AudioBean();
                    localAudioInfo.setFilePath(audioPath);
                    localAudioInfo.setTitle(info.getTitle());
                    localAudioInfo.setType(info.getType());
                    localAudioInfo.setSize(info.getSize());
                    localAudioInfo.setUptime(System.currentTimeMillis() + "");
                    localAudioInfo.setCalendar(info.getCalendar());
                    localAudioInfo.setTime_length(info.getTime_length());
                    localAudioInfo.setUserId(userId);
                    localAudioInfo.setHasEdit(true);
                    localAudioInfo.setTranslate(info.getTranslate());
                    localAudioInfo.setTranslateFilePath(info.getTranslateFilePath());
                    localAudioInfo.setAudio_id(info.getAudio_id());
                    // The state is "1" only when an ad was loaded at save time; otherwise it is
                    // "0".
                    if (AppConfigHolder.defaultConfig.isAdLoaded) {
                        localAudioInfo.setState("1");
                    } else {
                        localAudioInfo.setState("0");
                    }
                    // Only an exact "1" is carried over; any other record type is stored as "0". A
                    // null recordType throws here.
                    if (audioAdapter2.vipFlag.equals("1")) {
                        localAudioInfo.setRecordType("1");
                    } else {
                        localAudioInfo.setRecordType("0");
                    }
                    ToastUtil.show(mContext.getString(R.string.toast_audio_download_suc), 3000);
                    localAudioInfo.save();
                    AppConfigHolder.defaultConfig.splashTitle = audioAdapter2.downloadPath;
                    // A deferred click is replayed at most once and then cleared, so a later
                    // download does not fire it again.
                    if (AppConfigHolder.defaultConfig.pendingClickView != null) {
                        AppConfigHolder.defaultConfig.pendingClickView.performClick();
                    }
                    AppConfigHolder.defaultConfig.pendingClickView = null;
                    AudioActionCallback listener = audioAdapter2.itemListener;
                    if (listener != null) {
                        listener.onAudioSaved();
                    }
                    return false;
                }
                return false;
            case 1:
                ((AudioPlayingIcon) this.target).invalidate();
                return false;
            case 2:
                if (msg.what != 4) {
                    return false;
                }
                AudioToTextActivity audioToTextActivity = (AudioToTextActivity) this.target;
                if (audioToTextActivity.messageHandler == null || audioToTextActivity.extraHelper == null || audioToTextActivity.audioPlayer == null) {
                    return false;
                }
                audioToTextActivity.messageHandler.sendEmptyMessageDelayed(4, 200L);
                int pro3 = (int) (((float) ((AudioToTextActivity) this.target).extraHelper.downloadedBytes / (float) ((AudioToTextActivity) this.target).extraHelper.totalBytes) * 100.0f);
                if (pro3 >= 100) {
                    ((AudioToTextActivity) this.target).messageHandler.removeCallbacksAndMessages(null);
                    AudioToTextActivity audioToTextActivity2 = (AudioToTextActivity) this.target;
                    if (audioToTextActivity2.extraFlag) {
                        audioToTextActivity2.audioPlayer.prepareSync(audioToTextActivity2.filePath);
                        ((AudioToTextActivity) this.target).extraFlag = false;
                        return false;
                    }
                    audioToTextActivity2.audioPlayer.prepareAsyncPlayback(audioToTextActivity2.filePath);
                    return false;
                }
                return false;
            case 3:
                AudioWaveLayout audioWaveLayout = (AudioWaveLayout) this.target;
                int what2 = msg.what;
                if (what2 == 0) {
                    LogUtil.e("音频播放.停止");
                    audioWaveLayout.stopPlayback();
                    return false;
                } else if (what2 == 1) {
                    audioWaveLayout.handler.sendEmptyMessage(1001);
                    return false;
                } else if (what2 == 2) {
                    audioWaveLayout.isPrepared = true;
                    return false;
                } else if (what2 == 1001) {
                    // Each tick moves the line by stepOffset and converts pixels to time. For
                    // example, step 2 and timePerPixel 10 give lineOffset 6 and currentTime 60
                    // after three ticks. This branch does not post the next tick itself.
                    long mScreenOffset1 = audioWaveLayout.currentPlayTime = (long) Arith.mul(audioWaveLayout.playLineMoveDis += audioWaveLayout.spareDouble, audioWaveLayout.timeScale);
                    float offset = audioWaveLayout.playLineMoveDis;
                    // Playback ends when either the pixel limit or the duration is reached. The
                    // line is then hidden and both counters return to 0, so the next play starts
                    // at the left edge.
                    if (!(offset >= audioWaveLayout.waveWidth) && mScreenOffset1 < audioWaveLayout.duration) {
                        audioWaveLayout.playLine.layout(((int) offset) + audioWaveLayout.baseLeft, audioWaveLayout.playLineTop, audioWaveLayout.baseRight + ((int) audioWaveLayout.playLineMoveDis), audioWaveLayout.playLineBottom);
                        // The line is shown only after what 2 has marked the player prepared, so
                        // it does not appear before audio starts.
                        if (audioWaveLayout.playLine.getVisibility() != 0 && audioWaveLayout.isPrepared) {
                            audioWaveLayout.playLine.setVisibility(View.VISIBLE);
                        }
                        PlaybackListener playbackListener = audioWaveLayout.audioControlListener;
                        if (playbackListener != null) {
                            playbackListener.onProgress(mScreenOffset1);
                            return false;
                        }
                        return false;
                    }
                    audioWaveLayout.playLine.setVisibility(View.GONE);
                    audioWaveLayout.playLineMoveDis = (float) 0.0;
                    audioWaveLayout.currentPlayTime = 0;
                    return false;
                } else if (what2 != -28) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        LogUtil.e(obj.toString());
                        return false;
                    }
                    return false;
                } else {
                    LogUtil.e("播放该音频出现异常");
                    audioWaveLayout.stopPlayback();
                    return false;
                }
            case 4:
                CallListFragment callListFragment = (CallListFragment) this.target;
                int what3 = msg.what;
                if (what3 == 1001) {
                    // The ad is kept even when the adapter does not exist yet, and the list state
                    // switches to 3 either way.
                    callListFragment.emptyPayload = msg.obj;
                    if (callListFragment.adapter != null) {
                        callListFragment.adapter.insertAd(callListFragment.emptyPayload, null);
                        callListFragment.adapter.notifyDataSetChanged();
                    }
                    callListFragment.showLoadState(3);
                } else if (what3 == 1002) {
                    // After a refresh, state 2 is shown when the adapter is missing or empty, and
                    // 3 otherwise.
                    AppAdManagerHolder.adLoader.refreshCallList(callListFragment.mContext, callListFragment.handler);
                    AudioAdapter audioAdapter3 = callListFragment.adapter;
                    if (audioAdapter3 == null || (audioAdapter3.getData() == null || audioAdapter3.getData().size() <= 0)) {
                        callListFragment.showLoadState(2);
                    } else {
                        callListFragment.showLoadState(3);
                    }
                }
                return false;
            case 5:
                ClonePopWindow clonePopWindow = (ClonePopWindow) this.target;
                // The handler is read before the decrement; the same handler drives every tick.
                Handler handler = clonePopWindow.timeoutHandler;
                // The count drops before it is shown. A start of 5 shows 4, 3, 2, 1, and at 0 the
                // button is re-enabled and its plain label restored.
                clonePopWindow.countdown--;
                if (clonePopWindow.countdown > 0) {
                    TextView textView = clonePopWindow.startRecordView;
                    if (textView != null) {
                        textView.setText("去录制（" + clonePopWindow.countdown + "）");
                    }
                    handler.sendEmptyMessageDelayed(0, 1000L);
                    return false;
                }
                // Queued ticks are removed so the countdown cannot go below zero.
                handler.removeCallbacksAndMessages(null);
                TextView textView2 = clonePopWindow.startRecordView;
                if (textView2 != null) {
                    textView2.setEnabled(true);
                }
                TextView textView3 = clonePopWindow.startRecordView;
                if (textView3 != null) {
                    textView3.setText("去录制");
                    return false;
                }
                return false;
            case 6:
                CountDownDialog countDownDialog = (CountDownDialog) this.target;
                // A start of 3 shows 2 and then 1, at 999 ms per step, and the dialog closes when
                // the count reaches 0.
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
            case 8:
                DenoiseActivity denoiseActivity = (DenoiseActivity) this.target;
                Handler handler2 = denoiseActivity.handler;
                int i = msg.what;
                // what 0 steps progress only within [0, 10), so it stops at 10. what 1 steps only
                // within [90, 100), so it stops at 100. Both re-queue with what 0.
                if (i == 0) {
                    int i2 = denoiseActivity.progress;
                    if (i2 >= 0 && i2 < 10) {
                        denoiseActivity.progress++;
                        denoiseActivity.denoiseDialog.setProgress(denoiseActivity.progress);
                        handler2.sendEmptyMessageDelayed(0, denoiseActivity.durationSeconds);
                    }
                } else if (i == 1) {
                    int i3 = denoiseActivity.progress;
                    if (i3 >= 90 && i3 < 100) {
                        denoiseActivity.progress++;
                        denoiseActivity.denoiseDialog.setProgress(denoiseActivity.progress);
                        handler2.sendEmptyMessageDelayed(0, denoiseActivity.durationSeconds);
                    }
                }
                return false;
            case 9:
                CancellableProgressDialog progressListener3 = (CancellableProgressDialog) this.target;
                int i4 = progressListener3.progress;
                // Simulated progress stops at 99, so reaching 100 is left to whoever finishes the
                // work. For example, 98 becomes 99 and no further tick is queued.
                if (i4 >= 0 && i4 < 99) {
                    progressListener3.progress++;
                    progressListener3.updateProgress(progressListener3.progress);
                    progressListener3.handler.sendEmptyMessageDelayed(0, progressListener3.delay);
                    return false;
                }
                return false;
            case 10:
                AudioResampler audioResampler = (AudioResampler) this.target;
                // Returning before the re-post below ends polling. That happens on another what, a
                // null callback, or a missing file.
                if (msg.what != 1 || audioResampler.callback == null) {
                    return false;
                }
                if (audioResampler.sourceFile == null || audioResampler.outputFile == null) {
                    return false;
                }
                long totalSize = ((File) audioResampler.sourceFile).length();
                long curSize = ((File) audioResampler.outputFile).length();
                // An empty source file skips the update, but polling still continues.
                if (totalSize > 0) {
                    // The output/source size ratio is mapped onto 10..100. For example, 450 of
                    // 1000 bytes gives 45, times 0.9 is 40.5, truncated to 40, plus 10 gives 50.
                    int newPro = 10 + ((int) (Arith.mul(Arith.div(curSize, totalSize, 2) * 100.0d, 0.9d)));
                    StringBuilder sb = new StringBuilder();
                    sb.append("重采样，进度pro=").append(Arith.div(curSize, totalSize, 2) * 100.0d).append(",totalSize=").append(totalSize).append(",curSize=").append(curSize);
                    LogUtil.e(sb.toString());
                    MiscUtils3.logIntMessage("重采样，进度newPro=", newPro);
                    ((DispatchCallback) audioResampler.callback).updateProgress(newPro);
                }
                ((Handler) audioResampler.handler).sendEmptyMessageDelayed(1, 1000L);
                return false;
            case 12:
                HomeFragment homeFragment = (HomeFragment) this.target;
                if (msg.what == 1001 && homeFragment.bannerItems != null) {
                    homeFragment.bannerItems.add(new BannerItem(true, (NativeUnifiedADData) msg.obj));
                    homeFragment.bannerAdapter.notifyDataSetChanged();
                }
                return false;
            case 13:
                // Each message appends ten random amplitudes in 20..169, because nextInt(150)
                // yields 0..149.
                for (int i5 = 0; i5 < 10; i5++) {
                    ((LoadingWaveView) this.target).addAmplitude((short) (new Random().nextInt(150) + 20));
                }
                return false;
            case 14:
                LocalListFragment localListFragment = (LocalListFragment) this.target;
                int what5 = msg.what;
                // The refresh indicator is closed in both branches. Ad insertion here also passes
                // the fragment's extra ad data.
                if (what5 == 1001) {
                    localListFragment.mAdData = msg.obj;
                    localListFragment.mRefreshLayout.finishRefresh();
                    if (localListFragment.mAudioAdapter != null) {
                        localListFragment.mAudioAdapter.insertAd(msg.obj, localListFragment.mRecylerView);
                        localListFragment.mAudioAdapter.notifyDataSetChanged();
                    }
                    localListFragment.changeLoadingLayoutStatus(3);
                } else if (what5 == 1002) {
                    localListFragment.mRefreshLayout.finishRefresh();
                    AppAdManagerHolder.adLoader.refreshLocalList(localListFragment.mContext, LocalListFragment.getHandler(localListFragment));
                    if (localListFragment.mAudioAdapter == null || (localListFragment.mAudioAdapter.getData() == null || localListFragment.mAudioAdapter.getData().size() <= 0)) {
                        localListFragment.changeLoadingLayoutStatus(2);
                    } else {
                        localListFragment.changeLoadingLayoutStatus(3);
                    }
                }
                return false;
            case 15:
                MixWaveLayout mixWaveLayout = (MixWaveLayout) this.target;
                int what6 = msg.what;
                // -28 is the playback-error code. It stops playback and notifies onStop, while
                // what 0 only logs.
                if (what6 != -28) {
                    if (what6 != 0) {
                        if (what6 != 1) {
                            // what 2 marks the start of playback, and the listener hears
                            // onStart before isPrepared is set.
                            if (what6 == 2) {
                                RecorderListener recorderListener = mixWaveLayout.playAndMixListener;
                                if (recorderListener != null) {
                                    recorderListener.onStart();
                                }
                                mixWaveLayout.isPrepared = true;
                            } else if (what6 != 1001) {
                                Object obj2 = msg.obj;
                                if (obj2 != null) {
                                    LogUtil.e(obj2.toString());
                                }
                            } else {
                                // The line advances 0.4 px per tick and playback stops once
                                // maxMoveLine is reached.
                                mixWaveLayout.touchDownX = (float) (mixWaveLayout.touchDownX + 0.4d);
                                if (mixWaveLayout.touchDownX >= mixWaveLayout.maxScrollX) {
                                    mixWaveLayout.stop();
                                    RecorderListener recorderListener2 = mixWaveLayout.playAndMixListener;
                                    if (recorderListener2 != null) {
                                        recorderListener2.onStop();
                                    }
                                } else {
                                    mixWaveLayout.musicPlayLine.layout(((int) mixWaveLayout.touchDownX) + mixWaveLayout.layoutLeft, mixWaveLayout.layoutTop, mixWaveLayout.layoutRight + ((int) mixWaveLayout.touchDownX), mixWaveLayout.layoutBottom);
                                    // Past scrollThreshold the view scrolls by the same 0.4 px as
                                    // the line, keeping the line at a fixed spot on screen.
                                    if (mixWaveLayout.touchDownX >= mixWaveLayout.maxMoveWidth) {
                                        mixWaveLayout.touchDownY = (float) (mixWaveLayout.touchDownY + 0.4d);
                                        mixWaveLayout.smoothScrollTo((int) mixWaveLayout.touchDownY, 0);
                                    }
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("mMoveLine===").append(mixWaveLayout.touchDownX);
                                    LogUtil.e(sb2.toString());
                                    TextView textView4 = mixWaveLayout.playTextView;
                                    if (textView4 != null) {
                                        // Elapsed time is taken as 25 ms per pixel. A moveLine of
                                        // 40 passes 1000 ms.
                                        textView4.setText(TimeUtils.toTimeLong((long) (mixWaveLayout.touchDownX * 25.0f)));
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
                RecorderListener recorderListener3 = mixWaveLayout.playAndMixListener;
                if (recorderListener3 != null) {
                    recorderListener3.onStop();
                }
                return false;
            case 16:
                SmsMainThreadHandler recorderListenerHolder = (SmsMainThreadHandler) this.target;
                PhoneBindDialog phoneBindDialog = recorderListenerHolder.dialog;
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                Object obj3 = msg.obj;
                // arg1 2 is the code request and arg1 3 is the code check; arg2 -1 means success
                // in both. On failure obj must be a non-null Throwable.
                if (arg1 == 2) {
                    if (arg2 == -1) {
                        if (phoneBindDialog != null) {
                            Context dialogContext = phoneBindDialog.activity;
                            ToastUtil.s(dialogContext.getString(R.string.login_get_code_suc));
                            // A new timer is started on the code button for each successful
                            // request.
                            new CodeCountDown(dialogContext, phoneBindDialog.getCodeButton).start();
                            View codeInput = phoneBindDialog.codeInput;
                            if (codeInput != null) {
                                codeInput.requestFocus();
                            }
                        }
                    } else if (phoneBindDialog != null) {
                        String errorMessage = ((Throwable) obj3).getMessage();
                        ToastUtil.s(phoneBindDialog.activity.getString(R.string.login_get_code_fail));
                        LogUtil.e("获取验证码失败：" + errorMessage);
                    }
                } else if (arg1 == 3) {
                    if (arg2 == -1) {
                        if (phoneBindDialog != null) {
                            // The number is stored under the current user id before the listener
                            // hears of it and before the dialog closes.
                            AppConfig.saveSettingPhone(AppConfigHolder.defaultConfig.getUserId(), phoneBindDialog.mobileNumber);
                            MessageListener messageListener = phoneBindDialog.listener;
                            if (messageListener != null) {
                                messageListener.onMessage(phoneBindDialog.mobileNumber);
                            }
                            phoneBindDialog.dismiss();
                        }
                    } else if (phoneBindDialog != null) {
                        String errorMessage = ((Throwable) obj3).getMessage();
                        ToastUtil.showLong(phoneBindDialog.activity.getString(R.string.login_get_code_error));
                        LogUtil.e("验证码错误：" + errorMessage);
                    }
                }
                return false;
            case 17:
                // The downloading flag stays true for every tick and is cleared only after
                // completion has been handled.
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
                    int pro4 = (int) (((float) ((MusicListAdapter) this.target).playTask.downloadedBytes / (float) ((MusicListAdapter) this.target).playTask.totalBytes) * 100.0f);
                    MiscUtils3.logIntMessage("文件下载进度：", pro4);
                    ((MusicListAdapter) this.target).circleBarView.setProgress(pro4);
                    ((MusicListAdapter) this.target).stopped = true;
                    if (pro4 >= 100) {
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
                        // The list is rebuilt from the old entries plus the new one, then written
                        // back into the same list instance, so holders of that list see the
                        // update. Entries are never de-duplicated, so a repeated download adds a
                        // second entry for the same music id.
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
                        // The downloaded-music event (55) is posted after the music info has been
                        // marked downloaded with its URL.
                        EventMessage musicMessage = new EventMessage(55);
                        musicMessage.setMusicInfo(musicListAdapter.playingInfo);
                        EventBus.getDefault().post(musicMessage);
                        musicListAdapter.notifyDataSetChanged();
                        musicListAdapter.stopped = false;
                    }
                }
                return false;
            case 18:
                PeddlingDetailActivity peddlingDetailActivity = (PeddlingDetailActivity) this.target;
                int what7 = msg.what;
                if (what7 != -28) {
                    if (what7 != 0) {
                        if (what7 == 1) {
                            // For what 1, obj must be an Integer.
                            MiscUtils3.logIntMessage("播放.进度：", (Integer) msg.obj);
                        } else if (what7 == 2 && peddlingDetailActivity.musicNameView != null) {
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
            case 19:
                ReCallFragment reCallFragment = (ReCallFragment) this.target;
                int what8 = msg.what;
                if (what8 == 1001) {
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) msg.obj;
                    if (reCallFragment.audioAdapter != null) {
                        reCallFragment.audioAdapter.insertAd(nativeUnifiedADData, null);
                        reCallFragment.audioAdapter.notifyDataSetChanged();
                    }
                    reCallFragment.setLoadStatus(3);
                } else if (what8 == 1002) {
                    // audioList must be non-null here.
                    if (reCallFragment.audioList.size() > 0) {
                        reCallFragment.setLoadStatus(3);
                    } else {
                        reCallFragment.setLoadStatus(2);
                    }
                }
                return false;
            case 20:
                RecordManager recordManager = (RecordManager) this.target;
                Handler handler3 = recordManager.handler;
                int what9 = msg.what;
                if (what9 == 0) {
                    recordManager.startRecording();
                    return false;
                } else if (what9 == 22) {
                    // what 22 runs its action 500 ms later instead of right away.
                    handler3.postDelayed(new DispatchRunnable6(recordManager, 18), 500L);
                    return false;
                } else if (what9 == 23) {
                    recordManager.finishRecording();
                    return false;
                } else if (what9 != 1001) {
                    return false;
                } else {
                    // The first 1001 message supplies the recorder; later messages reuse it and
                    // ignore their obj.
                    if (recordManager.recorder == null) {
                        recordManager.recorder = (IRecorder) msg.obj;
                    }
                    // Volume is sampled every 20 ms only while recordState is 1. Any other state
                    // ends the loop because nothing is re-posted.
                    if (recordManager.recorder == null || RecordManager.recordState != 1) {
                        return false;
                    }
                    handler3.sendEmptyMessageDelayed(1001, 20L);
                    EventMessage eventMessage = new EventMessage(89);
                    IRecorder iRecorder = recordManager.recorder;
                    // Each sample is sent as event 89 carrying the current record volume.
                    eventMessage.setRecordVolume(iRecorder != null ? iRecorder.getRecordVolume() : 0);
                    EventBus.getDefault().post(eventMessage);
                    return false;
                }
            case 21:
                ServerListFragment serverListFragment = (ServerListFragment) this.target;
                int what10 = msg.what;
                // This mirrors the other list fragments: a loaded ad is kept and the list is
                // shown. After a refresh, an empty or missing adapter shows state 2.
                if (what10 == 1001) {
                    serverListFragment.loadTag = msg.obj;
                    if (serverListFragment.adapter != null) {
                        serverListFragment.adapter.insertAd(serverListFragment.loadTag, null);
                        serverListFragment.adapter.notifyDataSetChanged();
                    }
                    serverListFragment.setLoadStatus(3);
                } else if (what10 == 1002) {
                    AppAdManagerHolder.adLoader.refreshServerList(serverListFragment.mContext, serverListFragment.uiHandler);
                    AudioAdapter audioAdapter4 = serverListFragment.adapter;
                    if (audioAdapter4 == null || (audioAdapter4.getData() == null || audioAdapter4.getData().size() <= 0)) {
                        serverListFragment.setLoadStatus(2);
                    } else {
                        serverListFragment.setLoadStatus(3);
                    }
                }
                return false;
            case 23:
                Split2Layout split2Layout = (Split2Layout) this.target;
                int what12 = msg.what;
                if (what12 != -28) {
                    if (what12 != 0) {
                        if (what12 == 1) {
                            split2Layout.uiHandler.sendEmptyMessage(1001);
                        } else if (what12 == 2) {
                            split2Layout.isPrepared = true;
                        } else if (what12 != 1001) {
                            Object obj4 = msg.obj;
                            if (obj4 != null) {
                                LogUtil.e(obj4.toString());
                            }
                        } else {
                            // Each tick scrolls by stepOffset, and the shown time is the offset
                            // over pixelsPerSecond in ms. For example, 150 px at 50 px/s gives
                            // 3000 ms.
                            split2Layout.offsetX = (float) (split2Layout.offsetX + split2Layout.playDuration);
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("移动.距离：").append(split2Layout.offsetX).append(",平均移动距离：").append(split2Layout.playDuration).append(",总距离：").append(split2Layout.totalWidth);
                            LogUtil.e(sb3.toString());
                            // Reaching totalOffset ends playback through onPlayFinish instead of
                            // scrolling further.
                            if (split2Layout.offsetX >= split2Layout.totalWidth) {
                                split2Layout.stopPlay();
                            } else {
                                split2Layout.waveScrollView.smoothScrollTo((int) split2Layout.offsetX, 0);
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
            case 25:
                SplitLayout splitLayout = (SplitLayout) this.target;
                MediaPlayerWrapper mediaPlayerWrapper = splitLayout.player;
                Handler handler4 = splitLayout.handler;
                int what13 = msg.what;
                // An error (-28) and a normal stop (0) share the same teardown. The player is
                // stopped only if it is marked playing, then the view is reset and all queued
                // ticks are dropped.
                if (what13 == -28) {
                    LogUtil.e("播放该音频出现异常");
                    if (mediaPlayerWrapper != null && splitLayout.pending) {
                        mediaPlayerWrapper.pauseAndStopTimers();
                        splitLayout.pending = false;
                    }
                    splitLayout.resetPlayback();
                    handler4.removeCallbacksAndMessages(null);
                } else if (what13 != 0) {
                    if (what13 == 1) {
                        // what 1 starts the tick loop, and what 2 marks playback as running.
                        handler4.sendEmptyMessage(1001);
                    } else if (what13 == 2) {
                        splitLayout.pending = true;
                    } else if (what13 != 1001) {
                        Object obj5 = msg.obj;
                        if (obj5 != null) {
                            LogUtil.e(obj5.toString());
                        }
                    } else {
                        int i7 = SplitLayout.MAX_PLAY_LINE_UNUSED;
                        splitLayout.scrollOffset = (float) (splitLayout.scrollOffset + 0.0d);
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("移动.距离：").append(splitLayout.scrollOffset).append(",平均移动距离：0.0,总距离：0.0");
                        LogUtil.e(sb4.toString());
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
                    handler4.removeCallbacksAndMessages(null);
                }
                return false;
            case 26:
                UploadProgressDialog uploadProgressDialog2 = (UploadProgressDialog) this.target;
                // Simulated upload progress stops at 99; a tick at 98 takes it to 99 and queues
                // nothing more.
                int i8 = uploadProgressDialog2.progressCount;
                if (i8 >= 0 && i8 < 99) {
                    uploadProgressDialog2.progressCount++;
                    uploadProgressDialog2.setProgress(uploadProgressDialog2.progressCount);
                    uploadProgressDialog2.handler.sendEmptyMessageDelayed(0, uploadProgressDialog2.delayTime);
                    return false;
                }
                return false;
            default:
                // Only what 0 leaves the welcome screen; any other code is ignored.
                if (msg.what == 0) {
                    int i9 = WelcomeActivity.DEFAULT_STATE;
                    ((WelcomeActivity) this.target).startMain();
                    return false;
                }
                return false;
        }
    }
}
