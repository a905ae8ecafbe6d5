/*
 * Runs an audio split editor: it keeps an ordered list of SplitItem segments, each one a slice of
 * a file (path, start and length) drawn as a tiled placeholder wave bitmap, and shows that list in
 * two horizontal RecyclerViews that share one Wave2Adapter. loadAudio and importAudio feed
 * addWave, which sizes the bitmaps from timeScale, and splitCurrent cuts one segment in two at
 * splitX. showMoveView and showWaveView switch to and from a drag-to-reorder list. startPlay plays
 * the first segment and, after each segment's duration, posts the next one through uiHandler;
 * stopPlay cancels that chain and calls resetView. exportAudio passes a snapshot of the segments
 * to the shared AudioSplitter.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.SplitItem;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.adapter.Move2Adapter;
import com.briretra.audiorecord.mvp.ui.adapter.Wave2Adapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ImageSplitter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.itemmove.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.AudioSplitter;
import unnamed.AudioUtil;
import unnamed.ClickReenableTask;
import unnamed.CommonUtils2;
import unnamed.DeviceHelper;
import unnamed.DispatchRunnable6;
import unnamed.DragHelper;
import unnamed.ExportHolder;
import unnamed.AudioPathUtils;
import unnamed.LogBuilder;
import unnamed.MiscHelpers;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageDispatcher;
import unnamed.PlaySegmentRunnable;
import unnamed.SplitItemClickListener;
import unnamed.SplitPlayListener;
import unnamed.AudioSplitListener;
import unnamed.WaveItemLongClickListener;
import unnamed.WaveScrollListener;

/**
 * Handles its own clicks, but onClick has a branch only for the add-music button, so clicks on the
 * two time views do nothing here.
 */
public class Split2Layout extends LinearLayout implements View.OnClickListener {
    public final Context context;
    public final RecyclerView waveList;
    public final RecyclerView scrollWaveList;
    public final ImageView addMusicButton;
    public final View playLine;
    public final TextView playTimeView;
    public final TextView endTimeView;
    public final HorizontalScrollView waveScrollView;
    public float offsetX = 0;
    /**
     * Sum of the segment view widths, filled in by startPlay when a play run begins; splitCurrent
     * declares a local with the same name and does not change this field.
     */
    public float totalWidth = 0;
    public AudioBean audioBean;
    public SplitPlayListener splitPlayListener;

    public Split2Layout(Context context) { this(context, null); }

    public Split2Layout(Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    //波形
    public ArrayList splitItems;
    /**
     * One adapter serves both wave lists, so a change to splitItems shows in both once the adapter
     * is notified.
     */
    public final Wave2Adapter waveAdapter;
    public final Move2Adapter moveAdapter;
    /**
     * Bound to the sort list and refilled from splitItems each time showMoveView opens it.
     */
    public final ArrayList moveItems;

    /**
     * Shared by the player wrapper and the playback chain; stopPlay clears every pending callback
     * and message on it at once.
     */
    public final Handler uiHandler = new Handler(new MessageDispatcher(this, 23));
    public final MediaPlayerWrapper audioPlayer;
    public final LinearLayout moveLayout;
    public final RelativeLayout waveLayout;
    public final TextView currentTimeView;
    public double playOffset = 0;
    public double playDuration = 0;
    //播放的下标，区分暂停后下标变为0，播放的波形也会从第一个开始播放
    public int playIndex = 0;

    //========================状态
    public boolean keepWave = false;
    /**
     * True while the reorder list is shown; exportAudio leaves this mode before it exports.
     */
    public boolean sortMode = false;
    /**
     * playing marks an active playback chain and gates the pause in stopPlay; playStarted means
     * the play-mode views are already swapped in, so later startPlay calls skip the swap until
     * resetView clears the flag.
     */
    public boolean playing = false;
    public boolean playStarted = false;
    public boolean isPrepared = false; // 播放器已准备好
    public int dividerPx = 0;
    public int waveHeight = 0;
    /**
     * splitX and splitIndex are read by splitCurrent: the cut position, in the same coordinates as
     * SplitItem.getStartX, and the index of the item to cut.
     */
    public int splitX = 0;
    public int splitIndex = 0;
    public static final int STATE_IDLE = 0;
    /**
     * Milliseconds per pixel of wave width: a segment lasting d gets d / timeScale pixels, so
     * 60000 at the default 60 gives 1000 px. addWave only ever raises it and it is never reset, so
     * a larger scale carries over into later loads.
     */
    public int timeScale = 60;

    /**
     * Inflates the layout into this view, then connects both wave lists to the shared adapter and
     * the sort list to an ItemTouchHelper. The bottom list starts visible and the scroll view
     * hidden; startPlay swaps them and resetView swaps them back.
     */
    public Split2Layout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int widthPixels = DisplayUtil.getScreenWidth(context);
        dividerPx = DisplayUtil.dip2px(context, 10);
        waveHeight = DisplayUtil.dip2px(context, 40);
        // Receives uiHandler, which the field initializer has already built before the constructor
        // body runs.
        audioPlayer = new MediaPlayerWrapper(context, uiHandler);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        View root = LayoutInflater.from(context).inflate(R.layout.split_wave_layout, this, true);
        //顶部波形
        waveList = root.findViewById(R.id.split_wave_list1);
        //底部波形
        scrollWaveList = root.findViewById(R.id.split_wave_list2);
        addMusicButton = root.findViewById(R.id.split_add_music);
        playLine = root.findViewById(R.id.split_play_line);
        playTimeView = root.findViewById(R.id.split_play_time);
        currentTimeView = root.findViewById(R.id.split_current_time);
        endTimeView = root.findViewById(R.id.split_end_time);
        waveScrollView = root.findViewById(R.id.split_scroll_view);
        moveList = root.findViewById(R.id.move_list);
        moveLayout = root.findViewById(R.id.move_layout);
        waveLayout = root.findViewById(R.id.wave_layout);
        waveScrollView.setVisibility(View.GONE);
        scrollWaveList.setVisibility(View.VISIBLE);
        // Only the bottom list takes part in nested scrolling.
        waveList.setNestedScrollingEnabled(false);
        scrollWaveList.setNestedScrollingEnabled(true);
        addMusicButton.setOnClickListener(this);
        playTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        playTimeView.setText("00:00:00");
        currentTimeView.setText("00:00:00");
        //波形
        splitItems = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager scrollLayoutManager = new LinearLayoutManager(context);
        scrollLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        waveList.setLayoutManager(layoutManager);
        scrollWaveList.setLayoutManager(scrollLayoutManager);
        waveAdapter = new Wave2Adapter(R.layout.item_list_wave2, splitItems);
        waveAdapter.editable = false;
        // The adapter's item width is half the screen width in pixels.
        waveAdapter.itemWidth = (widthPixels / 2);
        waveList.setAdapter(waveAdapter);
        scrollWaveList.setAdapter(waveAdapter);
        waveAdapter.splitLayoutHolder = new SplitItemClickListener(this);
        waveAdapter.setOnItemChildClickListener(new SplitItemClickListener(this));
        waveAdapter.setOnItemLongClickListener(new WaveItemLongClickListener(this));
        scrollWaveList.addOnScrollListener(new WaveScrollListener(this));
        moveItems = new ArrayList();
        LinearLayoutManager moveLayoutManager = new LinearLayoutManager(context);
        moveLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        moveList.setLayoutManager(moveLayoutManager);
        Move2Adapter newMoveAdapter = new Move2Adapter();
        newMoveAdapter.context = context;
        newMoveAdapter.items = moveItems;
        moveAdapter = newMoveAdapter;
        moveList.setAdapter(moveAdapter);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback();
        ((SimpleItemTouchHelperCallback) callback).itemTouchHandler = moveAdapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(moveList);
        moveAdapter.dragListener = new DragHelper(this, itemTouchHelper);
    }

    /**
     * Builds one bitmap outWidth wide and as tall as the first entry, drawing the first at x 0.
     * Each later bitmap's x adds its own width to the running offset, so equal-width tiles, as
     * addWave passes them, sit edge to edge. Anything past outWidth is clipped. An empty list
     * fails at get(0).
     */
    public static Bitmap mergeBitmaps(ArrayList bitmapList, int outWidth) {
        Bitmap bitmap = Bitmap.createBitmap(outWidth, ((Bitmap) bitmapList.get(0)).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap((Bitmap) bitmapList.get(0), 0, 0, null);
        int widthOffset = 0;
        for (int i = 1; i < bitmapList.size(); i++) {
            Bitmap bmp = (Bitmap) bitmapList.get(i);
            widthOffset = widthOffset + bmp.getWidth();
            canvas.drawBitmap(bmp, widthOffset, 0, null);
        }
        return bitmap;
    }

    /**
     * 块音频切割
     */
    public final void splitCurrent() {
        // Splits the item at splitIndex in proportion to where splitX falls. Example: view width
        // 1000, start x 100, splitX 400, duration 60000 gives leftWidth 300, ratio 0.3, left 18000
        // and right 42000. Nothing happens when splitIndex is out of range.
        if (waveAdapter != null) {
            if (splitItems.size() > splitIndex) {
                //当前音频控件
                SplitItem currentSplitItem = (SplitItem) splitItems.get(splitIndex);
                //当前音频控件的总宽度
                int totalWidth = currentSplitItem.getViewWidth();
                //记录第一段的宽度
                int leftWidth = splitX - currentSplitItem.getStartX();
                //记录总时长
                long duration = currentSplitItem.getDuration();
                //记录第一段的时长
                long left = (long) (Arith.div(leftWidth, totalWidth, 2) * duration);
                //记录第二段的时长
                long right = duration - left;
                LogUtil.e(LogBuilder.newBuilderWithLong(duration, "时长.总时长：", ",第一段时长：").append(left).append(",第二段时长：").append(right).toString());
                // Both parts must last at least 1000 ms. A shorter part shows a toast and returns
                // before the editable flag is set.
                if (left < 1000L || right < 1000L) {
                    ToastUtil.s(context.getString(R.string.toast_content_split_1s));
                    return;
                }
                //裁剪波形图片
                List<Bitmap> bitmapList = ImageSplitter.split(currentSplitItem.getWaveView(), leftWidth);
                //左侧的子波形
                SplitItem leftSplitItem = new SplitItem();
                leftSplitItem.setDuration(left);
                leftSplitItem.setViewWidth(leftWidth);
                leftSplitItem.setFilePath(currentSplitItem.getFilePath());
                leftSplitItem.setStartSplitTime(currentSplitItem.getStartSplitTime());
                leftSplitItem.setSplitDuration(left);
                // ImageSplitter cuts the old bitmap at leftWidth: entry 0 becomes the left wave
                // and entry 1 the right wave.
                leftSplitItem.setWaveView(bitmapList.get(0));
                //右侧的子波形
                SplitItem rightSplitItem = new SplitItem();
                rightSplitItem.setDuration(right);
                rightSplitItem.setViewWidth(totalWidth - leftWidth);
                rightSplitItem.setFilePath(currentSplitItem.getFilePath());
                // The right part starts later in the same file by the left part's length, so the
                // two parts together still cover the original slice.
                rightSplitItem.setStartSplitTime(currentSplitItem.getStartSplitTime() + left);
                rightSplitItem.setSplitDuration(right);
                rightSplitItem.setWaveView(bitmapList.get(1));
                //移除旧的波形
                splitItems.remove(currentSplitItem);
                splitItems.add(splitIndex, leftSplitItem);
                splitItems.add(splitIndex + 1, rightSplitItem);
            }
        }
        waveAdapter.setEditable(true);
    }

    /**
     * 添加导入的音频到波形界面
     */
    public final void addWave(int time, String filePath) {
        //生成波形
        ArrayList bitmapList = new ArrayList();
        // Decodes the default wave icon and scales it so its height equals waveHeight; this one
        // tile is repeated to make the placeholder wave.
        Bitmap bitmap = DeviceHelper.decodeSampledBitmap(this.getResources(), R.drawable.icon_default_wave, waveHeight * 6, waveHeight);
        float scale = (float) (waveHeight) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        int itemWidth = scaledBitmap.getWidth();
        // Example with a 240 px tile: time 120000 at scale 60 gives scaleWidth 2000 and
        // bitmapCount 2000 / 240 + 1 = 9, which stays at this scale.
        int scaleWidth = time / timeScale;
        int bitmapCount = scaleWidth / itemWidth + 1;
        MiscHelpers.logBuilder(time, CommonUtils2.newBuilderWithTwoInts("拼接图片数量1：", bitmapCount, ",scaleWidth==", scaleWidth, ",time=="));
        // At more than nine tiles the scale grows so the new wave fits in about eight tiles. With
        // time 300000 and a 240 px tile, 21 tiles becomes scale 300000 / 1920 = 156 and width
        // 1923. Every segment that already exists is redrawn at the new scale; the new item is not
        // yet in the list.
        if (bitmapCount > 9) {
            int selfTimeScale = time / (itemWidth * 8);
            if (selfTimeScale > timeScale) {
                timeScale = selfTimeScale;
            }
            scaleWidth = time / timeScale;
            LogUtil.e("拼接图片数量2：" + 9 + ",scaleWidth==" + scaleWidth + ",time==" + time);
            //如果有编辑过，重新生成Bitmap
            if (splitItems.size() > 0) {
                for (Object item : this.splitItems) {
                    ArrayList itemBitmaps = new ArrayList();
                    SplitItem splitItem = (SplitItem) item;
                    // At least 1 px wide, so a very short segment still gets a bitmap that can be
                    // created.
                    int subScaleWidth = Math.max(1, (int) (splitItem.getDuration() / timeScale));
                    int subBitmapCount = subScaleWidth / itemWidth + 1;
                    for (int i = 0; i < subBitmapCount; i++) {
                        itemBitmaps.add(scaledBitmap);
                    }
                    Bitmap waveViewBitmap = mergeBitmaps(itemBitmaps, subScaleWidth);
                    splitItem.setWaveView(waveViewBitmap);
                    splitItem.setViewWidth(subScaleWidth);
                }
            }
        }
        // Still adds the count worked out at the old scale; mergeBitmaps clips whatever extends
        // past scaleWidth.
        for (int i = 0; i < bitmapCount; i++) {
            bitmapList.add(scaledBitmap);
        }
        Bitmap waveViewBitmap = mergeBitmaps(bitmapList, scaleWidth);
        SplitItem splitItem = new SplitItem();
        splitItem.setStartSplitTime(0L);
        splitItem.setSplitDuration(time);
        splitItem.setDuration(time);
        splitItem.setWaveView(waveViewBitmap);
        // The merged bitmap is exactly scaleWidth wide, so the view width and the time scale
        // agree.
        splitItem.setViewWidth(waveViewBitmap.getWidth());
        splitItem.setFilePath(filePath);
        splitItems.add(splitItem);
    }

    /**
     * Adds the file as one whole new segment after the existing ones; the extracted duration is
     * cast to int before addWave.
     */
    public final void importAudio(String filePath) {
        if (waveAdapter != null && endTimeView != null && waveScrollView != null) {
            addWave((int) MediaPlayerWrapper.extractDuration((filePath)), filePath);
            waveAdapter.setEditable(true);
        }
    }

    /**
     * 排序回到波形视图
     */
    public final void showWaveView() {
        // Returns quietly if any needed view, the handler or the list is null.
        if (waveLayout == null || moveLayout == null || scrollWaveList == null || uiHandler == null || splitItems == null)
            return;
        waveLayout.setVisibility(View.VISIBLE);
        moveLayout.setVisibility(View.GONE);
        sortMode = false;
        AnimUtils.getInstance().scaleBigAnim(waveLayout);
        scrollWaveList.smoothScrollToPosition(0);
        // After the smooth scroll back to the start, a task is queued on uiHandler 200 ms later.
        uiHandler.postDelayed(new DispatchRunnable6(this, 21), 200);
    }

    /**
     * 显示排序界面
     */
    public final void showMoveView() {
        // Sorting needs at least two segments; with zero or one, only a toast is shown.
        if (splitItems.size() <= 1) {
            ToastUtil.s(context.getString(R.string.toast_content_split_nosort));
        } else {
            sortMode = true;
            AnimUtils.getInstance().scaleSmallAnim(waveLayout, moveLayout);
            if (moveAdapter != null) {
                moveItems.clear();
                moveItems.addAll(splitItems);
                moveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载编辑项
     */
    public final void loadAudio() {
        // Starts editing again from a single segment covering the whole recording: the list is
        // cleared, but timeScale is left as it is.
        if (audioBean == null) return;
        splitItems.clear();
        // time_length must hold a plain integer, otherwise parseInt throws.
        int time = Integer.parseInt(audioBean.getTime_length());
        String timeStr = TimeUtils.toTimeLong(time);
        endTimeView.setText(timeStr);
        // A non-empty tranPath takes precedence over the original file path.
        if (TextUtil.isEmpty(audioBean.getTranPath())) {
            addWave(time, audioBean.getFilePath());
        } else {
            addWave(time, audioBean.getTranPath());
        }
        waveAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the path and seeks to time, then moves playIndex on to the next item. Durations are
     * used as postDelayed delays, so they are in milliseconds.
     */
    public final void playSegment(int time, long duration, String path) {
        LogUtil.e("播放.开始时间：" + time + ",播放时长：" + duration + ", 路径：" + path);
        audioPlayer.prepareSync(path);
        audioPlayer.seekTo(time);
        playIndex++;
        // While items remain, the next segment's path, start and length are posted to run after
        // this segment's duration. After the last segment a different task is posted instead.
        // stopPlay cancels whatever is pending.
        if (playIndex < splitItems.size()) {
            SplitItem splitItem = (SplitItem) splitItems.get(playIndex);
            String nextPath = splitItem.getFilePath();
            long nextStartTime = splitItem.getStartSplitTime();
            long nextDuration = splitItem.getSplitDuration();
            uiHandler.postDelayed(new PlaySegmentRunnable(this, nextPath, nextStartTime, nextDuration), duration);
        } else {
            uiHandler.postDelayed(new ClickReenableTask(this, 9), duration);
        }
    }

    /**
     * 开始播放
     */
    public final void startPlay() {
        // Always restarts from item 0. Only the first call after resetView swaps in the play-mode
        // views and works out totalWidth.
        String path = "";
        if (splitItems != null && splitItems.size() > 0) {
            SplitItem splitItem = (SplitItem) splitItems.get(0);
            playIndex = 0;
            playing = true;
            path = splitItem.getFilePath();
            long startTime = splitItem.getStartSplitTime();
            long duration = splitItem.getSplitDuration();
            LogUtil.e(LogBuilder.newBuilderWithLong(startTime, "播放.开始时间：", ",播放时长：").append(duration).toString());
            playSegment((int) startTime, duration, path);
            if (!playStarted) {
                totalWidth = 0;
                for (SplitItem item : (ArrayList<SplitItem>) splitItems) {
                    totalWidth += item.getViewWidth();
                }
                waveAdapter.setEditable(false);
                scrollWaveList.setVisibility(View.GONE);
                waveScrollView.setVisibility(View.VISIBLE);
                waveScrollView.smoothScrollTo(0, 0);
                playLine.setVisibility(View.VISIBLE);
                playStarted = true;
            }
        }
        // An empty list leaves path empty, so the toast is shown and nothing plays.
        if (AudioUtil.isNullOrEmpty(path)) {
            ToastUtil.s(context.getString(R.string.toast_content_split_nopath));
        }
    }

    /**
     * 导出
     */
    public final void exportAudio(AudioSplitListener listener) {
        // An empty list shows an error toast. Otherwise playback and sort mode are ended first, so
        // the snapshot matches what is on screen.
        if (splitItems != null && splitItems.size() > 0) {
            SplitItem p_item = (SplitItem) splitItems.get(0);
            long originDuration = Long.parseLong(audioBean.getTime_length());
            long pDuration = p_item.getDuration();
            boolean isEdit = waveAdapter != null && waveAdapter.editable;
            //未编辑过、并且合成的音频只有一段，并且原始音频和编辑音频的时长相等，不保存
            if (!isEdit && splitItems.size() == 1 && pDuration == originDuration) {
                ToastUtil.s(context.getString(R.string.toast_file_no_edit));
                return;
            }
            if (playing) {
                stopPlay();
            }
            if (sortMode) {
                showWaveView();
            }
            AudioSplitter splitter = ExportHolder.splitter;
            // The splitter is shared, so its running total, listener and items are reset on every export.
            // The items are a snapshot of splitItems taken at this point.
            splitter.processedDuration = 0;
            splitter.listener = listener;
            ArrayList exportItems = splitter.splitItems;
            exportItems.clear();
            exportItems.addAll(splitItems);
            AudioBean currentBean = AppConfigHolder.defaultConfig.audioBean;
            // Without a current config bean, the file name comes from appendTimestamp on an empty
            // prefix.
            String name = currentBean != null ? currentBean.getTitle() : CommonUtils2.appendTimestamp("", new StringBuilder());
            splitter.outputPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), name, ".wav");
            AudioSplitListener startListener = splitter.listener;
            if (startListener != null) {
                startListener.onStart();
            }
            // onStart is called before splitNext(0) starts processing at the first item.
            splitter.splitNext(0);
        } else {
            ToastUtil.s(context.getString(R.string.toast_audio_file_error));
        }
    }

    /**
     * 所有音频从头开始编辑
     */
    public final void resetView() {
        // Returns to the editable list view and clears the play position state. Each view is
        // null-checked, so it can run whatever state the layout is in.
        if (waveScrollView != null) {
            waveScrollView.smoothScrollTo(0, 0);
            waveScrollView.setVisibility(View.GONE);
        }
        if (scrollWaveList != null) {
            scrollWaveList.setVisibility(View.VISIBLE);
        }
        if (splitItems != null && waveAdapter != null) {
            // Editing stays off only when there is at most one segment and keepWave is false.
            if (splitItems.size() <= 1 && !keepWave) {
                waveAdapter.setEditable(false);
            } else {
                waveAdapter.setEditable(true);
            }
        }
        if (playTimeView != null) {
            playTimeView.setText("00:00");
        }
        offsetX = 0;
        playStarted = false;
        playIndex = 0;
    }

    /**
     * Pauses only while playing, but always resets the views, cancels the posted playback chain
     * and tells the listener to reset its icon.
     */
    public final void stopPlay() {
        if (audioPlayer != null && playing) {
            audioPlayer.pauseAndStopTimers();
            playing = false;
        }
        resetView();
        uiHandler.removeCallbacksAndMessages(null);
        if (splitPlayListener != null) {
            splitPlayListener.resetPlayIcon();
        }
    }

    public final RecyclerView moveList;

    @Override
    public void onClick(View v) {
        // When allowClick returns true, the click is ignored.
        if (LogBuilder.allowClick(v)) return;
        if (v.getId() == R.id.split_add_music) {
            if (playing) {
                stopPlay();
            }
            // Playback is stopped before the audio picker opens.
            AudioChooseActivity.start(context, 5, "");
        }
    }

    /**
     * The listener is only used by stopPlay, to reset its play icon.
     */
    public void setOnSplitPlayListener(SplitPlayListener listener) {
        this.splitPlayListener = listener;
    }

    /** A dragged row was dropped: the row numbers show the new playback order. */
    public final void onDragFinished() {
        moveAdapter.notifyDataSetChanged();
    }

}
