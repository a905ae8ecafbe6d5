/*
 * Shows two audio tracks as tiled waveform rows above a time scale inside a horizontal scroller,
 * at 40 pixels per second. The second row is a TouchMoveLayout; when it is released, its left
 * offset becomes startSeconds and moveDistance here. setupWaves must run before play or startMix,
 * because it sets the widths and the first track's length in seconds. play prepares the first
 * player at once, delays the second by startSeconds, and starts a 10 ms timer task. stop undoes
 * all of this. startMix passes both paths and the offset to the shared AudioMixTask, which mixes,
 * concatenates or cuts depending on where the second track starts.
 */
package com.briretra.audiorecord.widget.mixwave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionDispatcher5;
import unnamed.AppConfigHolder;
import unnamed.AudioMixTask;
import unnamed.DefaultConfig;
import unnamed.AudioUtil;
import unnamed.CommonUtils3;
import unnamed.DeviceHelper;
import unnamed.DispatchCallback;
import unnamed.AudioPathUtils;
import unnamed.GlobalLayoutHandler;
import unnamed.IndexedTimerTask;
import unnamed.LogBuilder;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageDispatcher;
import unnamed.RecorderListener;
import unnamed.TimestampUtils;
import unnamed.SwitchTaskRunnable;
import unnamed.TaskRunnable4;

/**
 * 混音波形：两首音频的波形，第二首可左右移动调整开始时间
 */
public class MixWaveLayout extends HorizontalScrollView {

    /**
     * Used both as the player index that loadWave treats as the first player and as the value
     * written into the TimerTask state field in play.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Both players post through this handler. stop() clears every message and runnable on it,
     * including a delayed second-track start.
     */
    public final Handler handler;
    public final Context context;
    //每个Item波形区域的高度
    public final int waveHeight;
    //时间轴高度
    public final int timeBarHeight;
    //最小宽度
    public final int minWidth = 404;

    public RecorderListener playAndMixListener;
    //第一首波形View
    public final ImageView firstWaveView;
    //第二首移动专用View
    public final TouchMoveLayout secondMoveLayout;
    //第二首波形View
    public final ImageView secondWaveView;
    //时间轴View
    public final TimescaleBar timeBar;
    //第一首波形区域宽度,
    public int firstWidth;
    //第二首波形区域宽度
    public int secondWidth;
    //移动标识线
    public final View musicPlayLine;
    //第一首控制部分
    public final RelativeLayout firstLayout;
    //第二首音乐名称
    public final TextView secondMusicName;

    public final MediaPlayerWrapper firstPlayer;
    public final MediaPlayerWrapper secondPlayer;
    //待拼接的波形图片
    public final ArrayList<Bitmap> waveBitmaps;

    public Timer timer;
    public IndexedTimerTask timerTask;
    /**
     * stop() lays musicPlayLine out at these four bounds before hiding it.
     */
    public int layoutLeft = 0;
    public int layoutTop = 0;
    public int layoutRight = 0;
    public int layoutBottom = 0;
    //第二首移动过的间隔时间
    public double startSeconds = 0;
    public boolean isMixing = false;
    public boolean isPrepared = false; // 第一首已开始播放
    public float touchDownX = 0;
    public float touchDownY = 0;
    public final int maxMoveWidth;
    /**
     * Pixels per second. TouchMoveLayout and setupWaves divide pixel widths by 40, and
     * TimescaleBar labels every 200 px as 5 s.
     */
    private static final float TOTAL_TIME = 40f;
    public int maxScrollX = 0;
    //第一首的时长（秒）
    public float secondsPerPixel = 0;
    //移动距离
    public int moveDistance;

    public TextView playTextView;

    public MixWaveLayout(Context context) {
        this(context, null);
    }

    public MixWaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixWaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int waveHeight1 = dpToPx(100.0f);
        int timeBarHeight1 = dpToPx(40.0f);
        // Converts 12 sp to pixels, rounded to the nearest pixel.
        int timeBarTextSize = (int) (12.0f * this.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        this.handler = new Handler(new MessageDispatcher(this, 15));
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MixWaveLayout_style);
        this.waveHeight = (int) typedArray.getDimension(
                R.styleable.MixWaveLayout_style_item_wave_height, (float) waveHeight1);
        this.timeBarHeight = (int) typedArray.getDimension(
                R.styleable.MixWaveLayout_style_time_bar_height, (float) timeBarHeight1);
        typedArray.getColor(R.styleable.MixWaveLayout_style_time_bar_text_color, -16776961);
        typedArray.getColor(R.styleable.MixWaveLayout_style_time_bar_text_size, timeBarTextSize);
        typedArray.recycle();
        this.waveBitmaps = new ArrayList<>();
        this.setBackgroundColor(0x00000000);
        View view = LayoutInflater.from(context).inflate(R.layout.mix_wave_layout, this, true);
        this.firstWaveView = view.findViewById(R.id.first_wave_view);
        this.secondMoveLayout = view.findViewById(R.id.second_move_layout);
        this.secondWaveView = view.findViewById(R.id.second_wave_view);
        this.timeBar = view.findViewById(R.id.time_view);
        this.musicPlayLine = view.findViewById(R.id.music_play_line);
        this.firstLayout = view.findViewById(R.id.first_layout);
        TextView firstMusicName = view.findViewById(R.id.first_music_name);
        this.secondMusicName = view.findViewById(R.id.second_music_name);
        this.firstPlayer = new MediaPlayerWrapper(context, this.handler);
        this.secondPlayer = new MediaPlayerWrapper(context, this.handler);
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // Half the screen minus 40 dp. For example, a 1080 px screen at density 3 gives 540 - 120
        // = 420.
        this.maxMoveWidth = screenWidth / 2 - dpToPx(20) * 2;
        // The play line spans both rows (each waveHeight plus a 10 dp gap) plus another 10 dp. For
        // example, waveHeight 300 at density 3 gives (30 + 300) * 2 + 30 = 690 px.
        int totalMiddleHeight = (dpToPx(10) + this.waveHeight) * 2;
        int viewCount = dpToPx(10) + totalMiddleHeight;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpToPx(1), viewCount);
        lp.addRule(RelativeLayout.ABOVE, R.id.time_view);
        this.musicPlayLine.setLayoutParams(lp);
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutHandler(this, 2));
        this.secondMoveLayout.setOnTranslationListener(new ActionDispatcher5(this, 29));
    }

    /**
     * The list must not be empty and width must be positive, otherwise get(0) or createBitmap
     * throws. The result takes its height from the first bitmap. Bitmap i is drawn at the summed
     * widths of bitmaps 1..i, which equals i * w when every tile is w wide, as setupWaves
     * supplies. Anything past width is clipped.
     */
    public static Bitmap concatBitmaps(ArrayList<Bitmap> arrayList, int width) {
        int start = 0;
        Bitmap result = Bitmap.createBitmap(width, arrayList.get(0).getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(arrayList.get(0), 0.0f, 0.0f, null);
        for (int i = 1; i < arrayList.size(); ++i) {
            start += arrayList.get(i).getWidth();
            canvas.drawBitmap(arrayList.get(i), start, 0.0f, null);
        }
        return result;
    }

    public final int dpToPx(float dpValue) {
        float density = this.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dpValue * density + 0.5F);
    }

    /*
     混音功能.合拼
     */
    public final void startMix(String firstPath, String secondPath) {
        // One shared task instance: every field set below replaces the values from any earlier
        // call.
        AudioMixTask mixTask = DefaultConfig.DEFAULT_CONFIG;
        // For example, startSeconds 2.5 becomes 2500 ms, and a 20.0 s first track becomes a
        // duration of 20000 ms.
        long moveMillis = (long) (this.startSeconds * 1000.0d);
        long durationMillis = (long) (this.secondsPerPixel * 1000.0F);
        DispatchCallback callback = new DispatchCallback(this, 25);
        StringBuilder logBuilder = LogBuilder.newBuilder5("混音功能.合拼信息：第一首：", firstPath, "，第二首：", secondPath, "，移动时间：");
        logBuilder.append(moveMillis);
        LogUtil.e(logBuilder.toString());
        mixTask.firstPath = firstPath;
        mixTask.secondPath = secondPath;
        mixTask.cutStart = moveMillis;
        mixTask.duration = durationMillis;
        mixTask.view = callback;
        new Handler();
        if (!TextUtils.isEmpty(firstPath) && !TextUtils.isEmpty(secondPath)) {

            // Without a current AudioBean, the output file name is built from a timestamp.
            AudioBean audioBean = AppConfigHolder.defaultConfig.audioBean;
            String title = audioBean != null ? audioBean.getTitle()
                    : TimestampUtils.appendTimestamp("", new StringBuilder());

            mixTask.outputPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), title, ".wav");
            long firstDuration = MediaPlayerWrapper.extractDuration(firstPath);
            long secondDuration = MediaPlayerWrapper.extractDuration(secondPath);
            long cutStart = mixTask.cutStart;
            // An offset of at most 1 ms counts as both tracks starting together, so the result is
            // as long as the longer one. An offset within 1 ms of the first track's end means the
            // second track follows the first, so they are concatenated and their lengths add.
            // Anything in between is a cut at the offset.
            if (cutStart <= 1L) {
                mixTask.durationSeconds = firstDuration <= secondDuration ? secondDuration : firstDuration;
                mixTask.changeVolume(1005, firstPath, secondPath);
            } else if (cutStart >= mixTask.duration - 1L) {
                mixTask.durationSeconds = firstDuration + secondDuration;
                mixTask.concat6(firstPath, secondPath);
            } else {
                // The millisecond offset is multiplied by 1000 to match the unit the code compares
                // with extractDuration's results. For example, 2500 becomes 2,500,000. The result
                // is whichever ends later: the first track, or the offset plus the second track.
                long offset = moveMillis * 1000L;
                if (firstDuration - offset >= secondDuration) {
                    mixTask.durationSeconds = firstDuration;
                } else {
                    mixTask.durationSeconds = offset + secondDuration;
                }

                mixTask.cut(1006, firstPath, secondPath);
            }
        } else {
            // If either path is empty, nothing is mixed and the listener is told at once that the
            // work is finished.
            if (this.playAndMixListener != null) {
                this.playAndMixListener.onFinish();
            }
        }

    }

    /**
     * Any index other than DEFAULT_STATE selects the second player. An empty path shows a toast
     * and prepares nothing.
     */
    public final void loadWave(int whichPlayer, String path) {
        if (AudioUtil.isNullOrEmpty(path)) {
            ToastUtil.s(this.context.getString(R.string.toast_content_split_nopath));
        } else {
            if (whichPlayer == DEFAULT_STATE) {
                this.firstPlayer.prepareAsyncPlayback(path);
            } else {
                this.secondPlayer.prepareAsyncPlayback(path);
            }
        }
    }

    //按条目的高度进行缩放匹配
    public final Bitmap scaleToWaveHeight(Bitmap source) {
        // Uniform scaling keeps the aspect ratio. For example, a 1800x300 source with waveHeight
        // 200 becomes 1200x200.
        float scale = (float) this.waveHeight / (float) source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Widths are in pixels at 40 px per second. Dragging is limited to scrollWidth - 4, while the
     * ruler is at least minWidth wide.
     */
    public final void setupWaves(int scrollWidth, int firstLength, int secondLength,
                            String secondMusicTitle) {
        //第一首的时长（秒）
        this.secondsPerPixel = (float) Arith.div(firstLength, TOTAL_TIME, 3);

        this.startSeconds = 0L;
        this.firstWidth = firstLength;
        this.secondWidth = secondLength;

        int totalWidth = scrollWidth < this.minWidth ? this.minWidth : scrollWidth;

        int layoutHeight = this.waveHeight + this.dpToPx(10);
        RelativeLayout.LayoutParams firstLp = new RelativeLayout.LayoutParams(firstLength, layoutHeight);
        this.firstLayout.setLayoutParams(firstLp);

        //滑动移动
        RelativeLayout.LayoutParams secondMoveLp = new RelativeLayout.LayoutParams(secondLength, layoutHeight);
        secondMoveLp.addRule(RelativeLayout.BELOW, R.id.first_layout);
        secondMoveLp.setMargins(0, this.dpToPx(10), 0, 0);
        this.secondMoveLayout.setLayoutParams(secondMoveLp);

        //时间刻度
        RelativeLayout.LayoutParams timeLp = new RelativeLayout.LayoutParams(totalWidth, this.timeBarHeight);
        timeLp.addRule(RelativeLayout.BELOW, R.id.second_move_layout);
        timeLp.setMargins(0, this.dpToPx(10), 0, 0);
        this.timeBar.setLayoutParams(timeLp);
        this.timeBar.setTotalTime(totalWidth);  //onDraw 重绘

        this.secondMoveLayout.setMaxRight(scrollWidth - 4);

        //生成波形资源
        Bitmap waveBitmap = DeviceHelper.decodeSampledBitmap(this.getResources(),
                R.drawable.icon_default_wave, this.waveHeight * 6, this.waveHeight);
        Bitmap greenBitmap = DeviceHelper.decodeSampledBitmap(this.getResources(),
                R.drawable.icon_default_wave_green, this.waveHeight * 6, this.waveHeight);

        //按条目的高度进行缩放匹配
        Bitmap filteredWaveBitmap = this.scaleToWaveHeight(waveBitmap);
        Bitmap filteredGreenBitmap = this.scaleToWaveHeight(greenBitmap);
        int waveTileWidth = filteredWaveBitmap.getWidth();
        int greenTileWidth = filteredGreenBitmap.getWidth();
        // The same list is refilled for each row, and every entry is the same scaled tile object.
        this.waveBitmaps.clear();

        //根据图片的宽度计算保证第一个View布局可以铺满
        for (int tempIndex = 0, max = firstLength / waveTileWidth + 1; tempIndex < max; ++tempIndex) {
            this.waveBitmaps.add(filteredWaveBitmap);
        }

        RelativeLayout.LayoutParams firstHeightLp = CommonUtils3.createLayoutParams(
                firstLength, waveHeight, RelativeLayout.CENTER_VERTICAL);
        this.firstWaveView.setLayoutParams(firstHeightLp);
        //合拼波形图片
        this.firstWaveView.setImageBitmap(concatBitmaps(this.waveBitmaps, firstLength));

        // With no second track the row is hidden but keeps its space, and its waveform image is
        // left as it was.
        if (secondLength == 0) {
            this.secondMoveLayout.setVisibility(View.INVISIBLE);
        } else {

            this.secondMoveLayout.setVisibility(View.VISIBLE);
            this.waveBitmaps.clear();

            for (int tempIndex = 0, max = secondLength / greenTileWidth + 1; tempIndex < max; ++tempIndex) {
                this.waveBitmaps.add(filteredGreenBitmap);
            }

            RelativeLayout.LayoutParams secondHeightLp = CommonUtils3.createLayoutParams(secondLength, waveHeight, RelativeLayout.CENTER_VERTICAL);
            this.secondWaveView.setLayoutParams(secondHeightLp);
            this.secondWaveView.setImageBitmap(concatBitmaps(this.waveBitmaps, secondLength));
        }

        // Posted so the runnable runs on a later UI-thread pass, after the new layout params set
        // above have been requested.
        this.secondMoveLayout.post(new SwitchTaskRunnable(this, 15));

        this.secondMusicName.setText(this.context.getString(R.string.xml_mix_wave_name, secondMusicTitle));
    }

    /**
     * 播放第一首音乐和第二首音乐
     */
    public final void play(String first, String second) {
        //初始化播放第一首操作
        this.loadWave(0, first);

        //初始化播放第二首操作
        if (!TextUtil.isEmpty(second)) {
            // For example, startSeconds 2.5 delays the second player's preparation by 2500 ms on
            // the shared handler.
            if (this.startSeconds > 0.0d) {

                /**
                 * secondItem 播放位置小于等于0时直接播放，大于0时延时播放
                 */
                TaskRunnable4 playSecond = new TaskRunnable4(11, this, second);
                this.handler.postDelayed(playSecond, (long) (this.startSeconds * 1000.0D));
            } else {
                this.loadWave(1, second);
            }
        }

        // Rightmost content edge. For example, firstWidth 800, secondWidth 400 and moveDistance
        // 600 give 1000.
        this.maxScrollX = Math.max(this.firstWidth, this.secondWidth + this.moveDistance);
        this.smoothScrollTo(0, 0);
        this.isMixing = true;
        this.musicPlayLine.setVisibility(View.VISIBLE);

        // The Timer is kept between plays; stop() cancels it and sets it to null, so the next play
        // gets a new one.
        if (this.timer == null) {
            this.timer = new Timer();
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        // timerTask is always null here after the block above, so every play schedules a new
        // IndexedTimerTask.
        if (this.timerTask == null) {
            this.timerTask = new IndexedTimerTask(this, 2);
        }

        Timer playTimer = this.timer;
        TimerTask playTask = this.timerTask;

        // 通过反射重置 TimerTask 的状态，使已取消的任务可以再次调度
        try {
            Field field = TimerTask.class.getDeclaredField("state");
            field.setAccessible(true);
            // If the field lookup or write fails, the exception is printed and the task is still
            // scheduled below.
            field.set(playTask, DEFAULT_STATE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs at once and then every 10 ms on the Timer's own background thread, not the UI
        // thread.
        playTimer.schedule(playTask, 0L, 10L);
    }

    public final void stop() {
        // The players are paused only while a play is in progress; the timer and view reset below
        // run on every call.
        if ((this.firstPlayer != null) && (this.secondPlayer != null) && isMixing) {
            this.firstPlayer.pauseAndStopTimers();
            this.secondPlayer.pauseAndStopTimers();
            this.isMixing = false;
        }

        if (this.timer != null) {
            // A cancelled Timer cannot schedule again, so it is also set to null so that play
            // creates a new one.
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        int left = this.layoutLeft;
        int top = this.layoutTop;
        int right = this.layoutRight;
        // Puts the play line back at its saved bounds and hides it until the next play.
        this.musicPlayLine.layout(left, top, right, this.layoutBottom);
        this.musicPlayLine.setVisibility(View.INVISIBLE);
        this.smoothScrollTo(0, 0);
        this.touchDownY = 0.0F;
        this.touchDownX = 0.0F;
        // Drops a pending delayed start of the second track, so stopping within startSeconds keeps
        // it from starting later.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void setOnPlayAndMixListener(RecorderListener listener) {
        this.playAndMixListener = listener;
    }

    public void setPlayTextView(TextView playText) {
        this.playTextView = playText;
    }
}
