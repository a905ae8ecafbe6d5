/*
 * Wraps the VoiceTools speed and voice calls in background tasks and reports how they end to one
 * Handler supplied by the caller, as Message codes. The playback methods cancel the previous
 * playback task, stop current audio, run the change off the main thread, then check half a second
 * later whether playback has ended. The save methods run SaveSpeedTask or SaveVoiceTask in one of
 * two ways. A single save cancels an unfinished earlier one; a batch runs one task per file on a
 * fixed thread pool and collects the outputs into a list sorted by each name's index suffix.
 * setHandler must be called before any method or callback that uses mHandler, because none of them
 * checks it for null.
 */
package com.pelberix.change;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * describe: 播放变音，变速，保存变速，变音等音频
 */
public class FmodPlayer {
    //播放模式
    public static final int HANDLER_CUR_TIME = 1111; // 主动请求数据handler
    /**
     * Sent by the delayed check in the play methods, but only when VoiceTools no longer reports
     * playing.
     */
    public static final int HANDLER_CHANGE_PLAY_COMPLETE = 2222; // 播放完成
    //保存模式
    public static final int HANDLER_CHANGE_COMPLETE = 0; // 多个文件处理完成
    /**
     * Sent by saveSpeed and saveVoice on success; obj holds the output path as a String.
     */
    public static final int HANDLER_CHANGE_SINGLE_COMPLETE = 5555; // 单个文件处理完成
    //通用
    public static final int HANDLER_ERROR = -28;
    /**
     * Sent once for each failing save task, so a parallel batch with failures can produce several
     * of these and no HANDLER_CHANGE_COMPLETE.
     */
    public static final int HANDLER_CHANGE_ERROR = 4444; // 变音、变速失败
    /**
     * The most recent playback task; the next playSpeed or playVoice call cancels it.
     */
    private AsyncTask mLastTask = null;
    /**
     * Target of every status message and every delayed runnable; it stays null until setHandler is
     * called.
     */
    private Handler mHandler;
    /**
     * Only the latest single-file save tasks are kept, so that stopTask and the next save call can
     * cancel them; the parallel methods store none.
     */
    private SaveVoiceTask mSaveVoiceTask;
    private SaveSpeedTask mSaveSpeedTask;


    /**
     * 单例模式
     */
    public static class PlayerManager {
        /**
         * Held in a nested class, so the instance is created on the first getInstance call, and
         * class initialization makes that happen exactly once.
         */
        private static final FmodPlayer INSTANCE = new FmodPlayer();

        private PlayerManager() {
        }
    }

    private FmodPlayer() {
    }

    /**
     * The anonymous callbacks below use this to read the handler at the moment they run, not the
     * one set when they were created.
     */
    public static Handler getHandler(FmodPlayer player) {
        return player.mHandler;
    }

    public static FmodPlayer getInstance() {
        return PlayerManager.INSTANCE;
    }

    /**
     * return 是否正在播放
     */
    public boolean isPlaying() {
        return VoiceTools.isPlaying();
    }

    /**
     * 播放变速文件
     *
     * @param path  源文件
     * @param speed 变速比率
     */
    public void playSpeed(final String path, final float speed) {
        // Cancelling with interruption means the old task's onPostExecute will not run, so its
        // delayed completion check is never scheduled.
        if (mLastTask != null) {
            mLastTask.cancel(true);
        }
        if (VoiceTools.isPlaying()) {
            VoiceTools.stopPlay();
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {   // typed: a raw execute() passes an Object[] its doInBackground can't take

            @Override
            public Void doInBackground(Void... params) {
                // execute() runs this on AsyncTask's serial executor, and the completion check
                // below is scheduled only after this call returns.
                VoiceTools.changeSpeed(path, speed);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the handler's thread 500 ms after the background call returns; if
                // VoiceTools still reports playing at that moment, no completion message is sent.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!VoiceTools.isPlaying()) {
                            getHandler(FmodPlayer.this).sendEmptyMessage(HANDLER_CHANGE_PLAY_COMPLETE);
                        }
                    }
                },500);
            }
        };
        task.execute();
        mLastTask = task;
        // Sent at once, before the background task has necessarily begun.
        mHandler.sendEmptyMessage(HANDLER_CUR_TIME);
    }

    /**
     * 播放变声文件
     *
     * @param path 源文件
     * @param mode 变声模式
     */
    public void playVoice(final String path, final int mode) {
        // Same flow as playSpeed, with changeVoice and a mode in place of a speed ratio.
        if (mLastTask != null) {
            mLastTask.cancel(true);
        }
        if (VoiceTools.isPlaying()) {
            VoiceTools.stopPlay();
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                VoiceTools.changeVoice(path, mode);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!VoiceTools.isPlaying()) {
                            getHandler(FmodPlayer.this).sendEmptyMessage(HANDLER_CHANGE_PLAY_COMPLETE);
                        }
                    }
                },500);
            }
        };
        task.execute();
        mLastTask = task;
        mHandler.sendEmptyMessage(HANDLER_CUR_TIME);
    }

    public void release() {

    }

    /**
     * 保存变速文件
     *
     * @param srsPaths   源文件
     * @param outPath 输出文件
     * @param speed   变速比率
     */
    public void saveSpeed(String srsPaths, String outPath, float speed) {
        // Only an unfinished earlier task is cancelled; a cancelled AsyncTask skips onPostExecute,
        // so its listener never reports.
        if (mSaveSpeedTask != null && mSaveSpeedTask.getStatus() != AsyncTask.Status.FINISHED) {
            mSaveSpeedTask.cancel(true);
        }
        mSaveSpeedTask = new SaveSpeedTask(srsPaths, outPath, speed, new OnChangeCompleteListener() {
            @Override
            public void onChangeComplete(String path) {
                Message message = Message.obtain();
                message.obj = path;
                message.what = HANDLER_CHANGE_SINGLE_COMPLETE;
                getHandler(FmodPlayer.this).sendMessage(message);
            }

            @Override
            public void onError() {
                getHandler(FmodPlayer.this).sendEmptyMessage(HANDLER_CHANGE_ERROR);
            }
        });
        mSaveSpeedTask.execute();
    }

    /**
     * 多个文件并行执行变速
     *
     * @param srsPaths 源路径
     * @param speed     变速比率
     */
    public void saveSpeedParalle(final List<String> srsPaths, float speed) {
        // Only touched from onPostExecute, which AsyncTask runs on the main thread, so the adds
        // never run concurrently.
        final List<String> changePaths = new ArrayList<>();
        // One thread per file, so all conversions run at once; an empty list makes
        // newFixedThreadPool throw IllegalArgumentException.
        ExecutorService executor = Executors.newFixedThreadPool(srsPaths.size());
        for (int i = 0; i < srsPaths.size(); i++) {
            String srsPath = srsPaths.get(i);
            // The output name keeps the source path up to its last dot and adds the index:
            // "/x/rec.mp3" at i = 3 becomes "/x/rec_change_3.wav". A path with no dot makes
            // substring throw.
            String outPath = srsPath.substring(0, srsPath.lastIndexOf('.'));
            outPath = outPath + "_change" + "_" + i;
            outPath = outPath.concat(".wav");
            SaveSpeedTask saveSpeedTask = new SaveSpeedTask(srsPath, outPath, speed, new OnChangeCompleteListener() {
                @Override
                public void onChangeComplete(String path) {
                    changePaths.add(path);
                    // Only successes are counted, so a single failed file means this size is never
                    // reached and the list is never sent.
                    if (changePaths.size() == srsPaths.size()) {
                        // Tasks finish in whatever order their threads complete, so the list is
                        // sorted back into input order by the index suffix.
                        Collections.sort(changePaths, new PathComparator());
                        Message message = Message.obtain();
                        message.obj = changePaths;
                        message.what = HANDLER_CHANGE_COMPLETE;
                        getHandler(FmodPlayer.this).sendMessage(message);
                    }

                }

                @Override
                public void onError() {
                    getHandler(FmodPlayer.this).sendEmptyMessage(HANDLER_CHANGE_ERROR);

                }
            });
            // executeOnExecutor skips the default serial executor, so these tasks run on the pool
            // in parallel.
            saveSpeedTask.executeOnExecutor(executor);
        }
        // shutdown lets the submitted tasks finish but accepts no new ones, so the pool's threads
        // end when the batch is done.
        executor.shutdown();
    }

    /**
     * 保存变音文件
     *
     * @param srsPath   源文件
     * @param mode 变声模式
     * @param dstPath  输出文件
     */
    public void saveVoice( String srsPath, int mode, String dstPath) {
        // Mirrors saveSpeed; note that SaveVoiceTask takes (source, output, mode), an order that
        // differs from this method's parameters.
        if (mSaveVoiceTask != null && mSaveVoiceTask.getStatus() != AsyncTask.Status.FINISHED) {
            mSaveVoiceTask.cancel(true);
        }
        mSaveVoiceTask = new SaveVoiceTask(srsPath, dstPath, mode, new OnChangeCompleteListener() {
            @Override
            public void onChangeComplete(String path) {
                Message message = Message.obtain();
                message.obj = path;
                message.what = HANDLER_CHANGE_SINGLE_COMPLETE;
                getHandler(FmodPlayer.this).sendMessage(message);
            }

            @Override
            public void onError() {
                getHandler(FmodPlayer.this).sendEmptyMessage(HANDLER_CHANGE_ERROR);
            }
        });
        mSaveVoiceTask.execute();
    }

    /**
     * 多个文件并行执行变声
     *
     * @param srsPaths 源路径
     * @param mode     变声模式
     */
    public void saveVoiceParalle(final List<String> srsPaths, int mode) {
        // Same flow as saveSpeedParalle, with SaveVoiceTask and a voice mode in place of a speed
        // ratio.
        final List<String> changePaths = new ArrayList<>();
        ExecutorService executor = Executors.newFixedThreadPool(srsPaths.size());
        for (int i = 0; i < srsPaths.size(); i++) {
            Log.e("FmodPlayer","变音当前执行是："+i);
            String srsPath = srsPaths.get(i);
            // Uses the same naming as the speed batch, so "/x/rec.mp3" at i = 3 becomes
            // "/x/rec_change_3.wav".
            String outPath = srsPath.substring(0, srsPath.lastIndexOf('.'));
            outPath = outPath + "_change" + "_" + i;
            outPath = outPath.concat(".wav");
            SaveVoiceTask changeVoiceTask = new SaveVoiceTask(srsPath, outPath, mode, new OnChangeCompleteListener() {
                @Override
                public void onChangeComplete(String path) {
                    changePaths.add(path);
                    Log.e("FmodPlayer","变音完成一份："+path);
                    // Reached only when every file has succeeded; a single onError keeps the count
                    // short for good.
                    if (changePaths.size() == srsPaths.size()) {
                        Log.e("FmodPlayer","完成排序");
                        Collections.sort(changePaths, new PathComparator());
                        Message message = Message.obtain();
                        message.obj = changePaths;
                        message.what = HANDLER_CHANGE_COMPLETE;
                        getHandler(FmodPlayer.this).sendMessage(message);
                    }
                }

                @Override
                public void onError() {
                    getHandler(FmodPlayer.this).sendEmptyMessage(HANDLER_CHANGE_ERROR);
                }
            });
            changeVoiceTask.executeOnExecutor(executor);
        }
        executor.shutdown();
    }

    /**
     * 设置播放进度
     *
     * @param position 指定的播放时间点
     */
    public void seekTo(int position) {
        // The seek runs 100 ms later on the handler's thread, and stop() removes it if called
        // before then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VoiceTools.seekTo(position);
            }
        }, 100);
    }

    /**
     * 设置handler，外部可以主动获取播放时间回调
     *
     * @param handler handler
     */
    public void setHandler(Handler handler) {
        // Must come before any play, save or seek call, because those paths read mHandler without
        // a null check.
        mHandler = handler;
    }

    /**
     * 停止播放
     */
    public void stop() {
        VoiceTools.stopPlay();
        // A null token clears every pending runnable and message on this handler, including
        // delayed completion checks, pending seeks and messages still queued for the owner.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 停止变速、变音转换
     */
    public void stopTask() {
        Log.e("FmodPlayer","停止运行转化1");
        // Only the stored single-file tasks are cancelled; tasks started by the parallel methods
        // keep running.
        if (mSaveSpeedTask != null && mSaveSpeedTask.getStatus() != AsyncTask.Status.FINISHED) {
            Log.e("FmodPlayer","停止运行转化2");
            mSaveSpeedTask.cancel(true);
        }
        if (mSaveVoiceTask != null && mSaveVoiceTask.getStatus() != AsyncTask.Status.FINISHED) {
            Log.e("FmodPlayer","停止运行转化2");
            mSaveVoiceTask.cancel(true);
        }
    }

    /**
     * Orders paths by the integer between the last '_' and the last '.': for "a_change_10.wav"
     * against "a_change_2.wav" it returns 10 - 2 = 8, so index 2 sorts first, where plain string
     * order would put 10 first.
     */
    public class PathComparator implements Comparator<String> {
        private PathComparator() {
        }

        @Override
        public int compare(String path1, String path2) {
            String leftnum = path1.substring((path1.lastIndexOf('_') + 1), path1.lastIndexOf('.'));
            String rightnum = path2.substring((path2.lastIndexOf('_') + 1), path2.lastIndexOf('.'));
            // A name whose text between the last '_' and the last '.' is not an integer makes
            // parseInt throw NumberFormatException.
            return Integer.parseInt(leftnum) - Integer.parseInt(rightnum);
        }
    }
}
