package com.briretra.audiorecord.helper;

import android.content.Context;
import android.media.AudioManager;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.CallbackHandler;
import unnamed.ShowStatusRunnable;

/**
 * Polls the music and ring volumes once a second. Two changes in the same direction within 3 s
 * post callback 0 (up) or 1 (down) to MainActivity's handler. While any private-record volume
 * trigger is enabled, a volume at 0 or max is moved back off the limit so later presses stay
 * visible.
 */
public class VolumeChangeHelper extends Thread {

    public int musicVolume = 5;
    public int ringVolume = 5;

    public long lastIncreaseTime = 0;
    public long lastDecreaseTime = 0;
    public final long pressWindowMillis = 3000;

    public int musicMaxVolume;
    public int ringMaxVolume;
    public int musicStep = 0;
    public int ringStep = 0;

    public boolean running, musicAtLimit = false, ringAtLimit = false, skipNextCheck = false;
    public long startTime;
    public final long warmupMillis = 3000;

    public AudioManager audioManager;

    public CallbackHandler listener;

    public VolumeChangeHelper(Context context) {

        try {
            running = true;

            startTime = System.currentTimeMillis();

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            ringMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

            // About 20% of max, truncated; e.g. max 15 gives a step of 3.
            musicStep = (int) Arith.mul(musicMaxVolume, 0.2f);
            ringStep = (int) Arith.mul(ringMaxVolume, 0.2f);
            LogUtil.e("VolumeChangeHelper.music,20=" + musicStep + ",max=" + musicMaxVolume + ",cur=" + musicVolume);
            LogUtil.e("VolumeChangeHelper.Ring,20=" + ringStep + ",max=" + ringMaxVolume + ",cur=" + ringVolume);
            // Below 5 levels 20% truncates to 0, so half of max is used instead; e.g. max 4 gives
            // 2.
            if (musicStep == 0) {
                musicStep = (int) (musicMaxVolume / 2.0f);
            }
            if (ringStep == 0) {
                ringStep = (int) (ringMaxVolume / 2.0f);
            }

            // 音量处于最低或最高时先移开，使两个方向的按键都能被检测到
            if (musicVolume == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicStep,
                        AudioManager.FLAG_VIBRATE);
            }
            if (musicVolume == musicMaxVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume - musicStep,
                        AudioManager.FLAG_VIBRATE);
            }
            if (ringVolume == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_RING, ringStep,
                        AudioManager.FLAG_VIBRATE);
            }
            if (ringVolume == ringMaxVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume - ringStep,
                        AudioManager.FLAG_VIBRATE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            running = false;
            startTime = System.currentTimeMillis();
        }

    }

    @Override
    public final void run() {
        super.run();

        while (running) {
            try {
                // An interrupt is only logged; the loop stops only when running becomes false.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Ignores the first 3 s after construction.
            if ((System.currentTimeMillis() - startTime) < warmupMillis) {
                // 启动后等待一段时间再检测
                continue;
            }

            // Skips one poll after this loop has set a volume itself.
            if (skipNextCheck) {
                skipNextCheck = false;
                continue;
            }

            int musicStreamVolume_1 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int ringStreamVolume_1 = audioManager.getStreamVolume(AudioManager.STREAM_RING);

            // The streams are ORed, so if one rises while the other falls, this counts as an
            // increase.
            if (musicStreamVolume_1 > musicVolume || ringStreamVolume_1 > ringVolume) {
                LogUtil.e("VolumeChangeHelper.按了增加音量");
                // The first change only arms the window, and a second change within 3 s fires and
                // disarms it. Example: changes at 0 s and 2 s fire once; a third at 3 s arms
                // again. With 1 s polling, several presses in one second count as a single change.
                if ((System.currentTimeMillis() - lastIncreaseTime) < pressWindowMillis) {
                    if (listener != null) {
                        LogUtil.e("VolumeChangeHelper.触发增加回调");
                        ((MainActivity) listener.target).handler.post(new ShowStatusRunnable(listener, 0));
                    }
                    lastIncreaseTime = 0;
                } else {
                    lastIncreaseTime = System.currentTimeMillis();
                }

            } else if (musicStreamVolume_1 < musicVolume || ringStreamVolume_1 < ringVolume) {
                LogUtil.e("VolumeChangeHelper.按了减少音量");
                if ((System.currentTimeMillis() - lastDecreaseTime) < pressWindowMillis) {
                    if (listener != null) {
                        LogUtil.e("VolumeChangeHelper.触发减少回调");
                        ((MainActivity) listener.target).handler.post(new ShowStatusRunnable(listener, 1));
                    }
                    lastDecreaseTime = 0;
                } else {
                    lastDecreaseTime = System.currentTimeMillis();
                }
            }

            try {
                // The baseline moves off the limit; the stream itself is moved only when a trigger
                // below is enabled.
                if (musicStreamVolume_1 == 0) {
                    musicAtLimit = true;
                    LogUtil.e("VolumeChangeHelper.MUSIC最低音量触发");
                    musicStreamVolume_1 = musicStep;
                }
                // Example: max 15 with step 3 turns 15 into a baseline of 12.
                if (musicStreamVolume_1 == musicMaxVolume) {
                    musicStreamVolume_1 -= musicStep;
                    musicAtLimit = true;
                    LogUtil.e("VolumeChangeHelper.MUSIC最大音量触发,最大音量为：" + musicMaxVolume);
                }

                if (ringStreamVolume_1 == 0) {
                    ringAtLimit = true;
                    LogUtil.e("VolumeChangeHelper.Ring最低音量触发");
                    ringStreamVolume_1 = ringStep;
                }
                if (ringStreamVolume_1 == ringMaxVolume) {
                    ringStreamVolume_1 -= ringStep;
                    ringAtLimit = true;
                    LogUtil.e("VolumeChangeHelper.Ring最大音量触发,最大音量为：" + ringMaxVolume);
                }

                musicVolume = musicStreamVolume_1;
                ringVolume = ringStreamVolume_1;

                if (AppConfig.isPrivateRecordStartAdd() || AppConfig.isPrivateRecordStartReduce()
                        || AppConfig.isPrivateRecordStopAdd() || AppConfig.isPrivateRecordStopReduce()) {
                    if (musicAtLimit) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume,
                                AudioManager.FLAG_VIBRATE);
                        LogUtil.e("VolumeChangeHelper.Music音量重设");
                        skipNextCheck = true;
                    }

                    if (ringAtLimit) {
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume,
                                AudioManager.FLAG_VIBRATE);
                        LogUtil.e("VolumeChangeHelper.Ring音量重设");
                        skipNextCheck = true;
                    }
                }
                // The limit flags apply to a single poll only.
                musicAtLimit = false;
                ringAtLimit = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
