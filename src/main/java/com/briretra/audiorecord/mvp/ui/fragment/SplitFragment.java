/*
 * Shows the decoded waveform with a single end marker that the user drags or nudges to pick a
 * position, and adds a split point there when the split button is pressed. Positions are waveform
 * pixels at the current zoom level, converted to seconds through the view for display and for the
 * one-second spacing rule. init loads the waveform, sets the initial end to half of at most 15
 * seconds and posts delayed runnables. updateMarkers then either decays a fling or eases
 * scrollOffset toward targetOffset, pushes the selection and offset into the view and repositions
 * the marker. WaveformListener and MarkerListener callbacks set the scrolling and dragging flags
 * that gate these updates.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;
import com.briretra.audiorecord.widget.MarkerView;
import com.briretra.audiorecord.widget.WaveformSplitView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SplitFragmentRunnable;
import unnamed.WaveformListener;
import unnamed.AudioEditPresenter;
import unnamed.CommonUtils3;
import unnamed.DispatchRunnable6;
import unnamed.MarkerListener;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MiscUtils3;
import unnamed.SwitchTaskRunnable;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class SplitFragment extends BaseLazyFragment implements WaveformListener, MarkerListener,
        BaseView, View.OnClickListener {

    /**
     * 一堆波形图 在里面还有播放线
     */
    public WaveformSplitView waveformView;
    /**
     * 切割按钮
     */
    public Button splitButton;
    /**
     * 右上角的播放时间
     */
    public TextView playTimeView;
    /**
     * 进度条尾部的时间
     */
    public TextView endTimeView;
    /**
     * 尾巴处的可移动的按钮
     */
    public MarkerView endMarker;


    public float touchStartX;          //开始拖动时的触摸位置
    public int dragStartPosition;      //开始拖动时的结束位置
    public int visibleWidth;       //可视宽度
    public boolean markerVisible;  //结尾标记是否显示
    public boolean scrolling;      //是否正在拖动

    public boolean markerDragging; //结尾标记是否正在被操作
    public int savedStartPosition;
    public int savedEndPosition;

    public int startPosition;      //起始位置
    public int endPosition;        //结束位置

    public int maxPosition;        //最大位置 由声音文件决定
    public int cachedValue;
    public AudioBean audioBean;        //声音文件的信息
    /**
     * Scratch list rebuilt on each split press: the view's existing points, bracketed by 0 at the
     * head and maxPosition at the tail.
     */
    public final ArrayList<Integer> cutPoints = new ArrayList<>();
    public Handler handler;
    public SoundFile soundFile;
    /**
     * Amount removed from scrollVelocity on each updateMarkers call after a fling; any speed
     * within ±80 snaps to zero.
     */
    private final int MAGIC = 80;
    public int scrollOffset;   //当前滚动偏移
    public int targetOffset;   //目标滚动偏移
    public int scrollVelocity; //松手后的滚动速度
    public AudioClipActivity clipActivity;

    public final SwitchTaskRunnable scrollTask = new SwitchTaskRunnable(this, 24);

    public SplitFragment() {
        // 创建后未被保存的列表
        new ArrayList<>();
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_split;
    }

    @Override
    public final void init() {
        waveformView = rootView.findViewById(R.id.fragment_split_waveform);//一堆波形图 在里面还有播放线
        splitButton = rootView.findViewById(R.id.fragment_split_click);//切割按钮
        playTimeView = rootView.findViewById(R.id.fragment_play_time);//时间
        TextView startTimeView = rootView.findViewById(R.id.fragment_split_start_time);
        endTimeView = rootView.findViewById(R.id.fragment_split_end_time);
        endMarker = rootView.findViewById(R.id.fragment_split_end_marker);

        splitButton.setOnClickListener(this);
        handler = new Handler();


        clipActivity = (AudioClipActivity) getActivity();
        soundFile = clipActivity.soundFile;//activity中解析出来的声音文件信息

        // Time_length is parsed as a millisecond count for the end label; a non-numeric value
        // throws NumberFormatException here.
        endTimeView.setText(TimeUtils.toTime(Long.parseLong(audioBean.getTime_length())));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取屏幕尺寸
        waveformView.setListener(this);

        maxPosition = 0;
        savedStartPosition = -1;
        savedEndPosition = -1;

        // The first load runs only when the activity has a decoded file and the view has none yet;
        // maxPosition is read from lenByZoomLevel at the current zoomLevel and bounds every
        // position.
        if (soundFile != null && waveformView.loadedSoundFile == null) {
            loadWaveform();
            waveformView.drawCache = null;
            waveformView.invalidate();
            maxPosition = waveformView.lenByZoomLevel[waveformView.zoomLevel];
        }

        endMarker.setListener(this);
        endMarker.setAlpha(1f);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        markerVisible = true;

        updateMarkers();
        handler.postDelayed(scrollTask, 100);

        // The waveform is set again whatever the branch above did, and maxPosition and the scroll
        // fields are re-initialised afterwards.
        loadWaveform();

        maxPosition = waveformView.lenByZoomLevel[waveformView.zoomLevel];
        savedStartPosition = -1;
        savedEndPosition = -1;
        scrolling = false;
        scrollOffset = 0;
        targetOffset = 0;
        scrollVelocity = 0;
        // With start fixed at 0, startPosition becomes (int) 0.5, which is 0.
        double start = 0;
        // 秒数换算成位置
        startPosition = (int) (waveformView.zoomFactorByZoomLevel[waveformView.zoomLevel] * start
                * waveformView.sampleRate / waveformView.samplesPerFrame + 0.5);

        // formatPosition gives seconds with two decimals, for example "42.37", which is parsed
        // back to a double here.
        double start1 = Double.parseDouble(formatPosition(maxPosition)); //总时长(秒)
        if (start1 > 15) {
            // 初始剪切范围最多按15秒计算
            start1 = 15;
        }

        // For example, a 40 s file is capped at 15, so the end sits at 7.5 s worth of pixels,
        // while a 10 s file puts it at 5 s; the clamp below keeps it within maxPosition.
        endPosition = (int) (waveformView.zoomFactorByZoomLevel[waveformView.zoomLevel] * (start1 / 2)
                * waveformView.sampleRate / waveformView.samplesPerFrame + 0.5);//表示剪切范围结束的位置
        double endSeconds = Double.parseDouble(formatPosition(endPosition));
        playTimeView.setText(TimeUtils.toTime((long) (endSeconds * 1000)));//修改播放按钮处的时间的显示
        if (endPosition > maxPosition) {
            endPosition = maxPosition;
        }
        // A second task is posted at 200 ms, after scrollTask at 100 ms.
        handler.postDelayed(new SplitFragmentRunnable(this, 0), 200);
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return new AudioEditPresenter(1);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Streams bound through this transformer end at the fragment's PAUSE event.
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) {
            return;//防重复点击
        }
        // For example, with points at 10 s and 30 s in a 60 s file the list is [0, 10 s, 30 s, 60
        // s] in pixels. An end at 30.5 s matches 30 s and gets the spacing toast, while an end at
        // 0.4 s matches the head and gets the edge toast.
        if (v.getId() == R.id.fragment_split_click) {//打点
            List<Integer> list = waveformView.getCutPoint();//获取原来的打点信息
            cutPoints.clear();//先清空
            cutPoints.addAll(list);//再重新添加
            cutPoints.add(0, 0);//加头
            cutPoints.add(cutPoints.size(), maxPosition);//加尾

            boolean withinTimeLine = false;//与已有的点间隔小于1秒
            boolean atEdge = false;//与音频首尾间隔小于1秒
            int newPosition = endPosition;
            float value = (float) waveformView.pixelsToSeconds(newPosition);
            // Stops at the first point within one second; atEdge is set only when that point is
            // the added head or tail.
            for (int i = 0; i < cutPoints.size(); i++) {
                if (Math.abs(value - (float) waveformView.pixelsToSeconds(cutPoints.get(i))) < 1) {
                    withinTimeLine = true;
                    if (i == 0 || i == cutPoints.size() - 1) {
                        atEdge = true;
                    }
                    break;
                }
            }
            if (withinTimeLine) {
                if (atEdge) {
                    ToastUtil.showString("新加拆分点与音频首尾时间间隔不能少于1秒");
                } else {
                    ToastUtil.showString("新加拆分点的时间间隔不能少于1秒");
                }
                return;
            }

            // Only an endPosition that passed every spacing check reaches this line and is stored
            // in the view as a new point.
            waveformView.setCutPostion(endPosition);
            ToastUtil.showString("已新建拆分点");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    @Override
    public final void onDestroy() {
        // Removing all callbacks and messages stops scrollTask and the other posted runnables from
        // running after destroy.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onScrollStop() {
        // Clears the drag flag and redraws once at the current offsets.
        markerDragging = false;
        updateMarkers();
    }

    /**
     * 拖动结束标记
     */
    @Override
    public final void onMarkerPositionChanged(MarkerView marker, float pixelX) {
        // The new end is the drag start plus the finger's travel since onZoomChanged. For example,
        // a start of 300 and a 50 px move gives 350, which is clamped to 0..maxPosition and then
        // kept at or after startPosition.
        float v = pixelX - touchStartX;//拖动距离
        int i = (int) (dragStartPosition + v);
        if (i < 0) {
            i = 0;
        } else if (i > maxPosition) {
            i = maxPosition;
        }
        endPosition = i;
        if (endPosition < startPosition) {
            endPosition = startPosition;
        }
        updateMarkers();

        double endSeconds = Double.parseDouble(formatPosition(endPosition));//结束位置对应的秒数

        playTimeView.setText(TimeUtils.toTime((long) (endSeconds * 1000)));

    }

    /**
     * Splits the seconds into whole seconds and hundredths rounded half up; 12.346 s gives 12 and
     * 35. A value such as 4.996 rounds to 100 hundredths, which carries into the next second.
     * Single-digit hundredths use the ".0" separator. Returns "" until the view is initialized.
     */
    public final String formatPosition(int pos) {
        if (waveformView != null && waveformView.initialized) {
            double s = waveformView.pixelsToSeconds(pos);
            int m = (int) s;
            s -= m;
            int cs = (int) (s * 100 + 0.5);
            if (cs >= 100) {
                m++;
                cs -= 100;
                if (cs < 10) cs *= 10;
            }
            if (cs < 10) return CommonUtils3.concatIntStringInt(m, cs, ".0");
            else return CommonUtils3.concatIntStringInt(m, cs, ".");
        } else {
            return "";
        }
    }

    /**
     * Aims the scroll so the end marker sits mid-screen; the offset itself then moves step by step
     * in updateMarkers.
     */
    public final void centerView() {
        setTargetOffset(endPosition - visibleWidth / 2);
        updateMarkers();
    }

    /**
     * Ignored while scrolling is set. The target is capped so that it plus half the visible width
     * never passes maxPosition, then floored at 0; with maxPosition 1000 and width 400, a request
     * of 900 becomes 800.
     */
    public final void setTargetOffset(int i) {
        if (scrolling) return;
        targetOffset = i;
        if (targetOffset + visibleWidth / 2 > maxPosition) {
            targetOffset = maxPosition - visibleWidth / 2;
        }
        if (targetOffset < 0) {
            targetOffset = 0;
        }
    }

    public final void loadWaveform() {

        // Files longer than 15000 ms that are not AMR pass 2 to setSoundFile, all others pass 0;
        // drawCache is cleared before invalidate.
        int buffSize = Integer.parseInt(audioBean.getTime_length()) > 15000
                && !audioBean.getType().equals("AMR") ? 2 : 0;
        waveformView.setSoundFile(soundFile, buffSize);
        waveformView.drawCache = null;
        waveformView.invalidate();
    }



    public final void updateMarkers() {
        // Runs under the fragment's lock. The scroll state changes only when scrolling is false: a
        // nonzero velocity moves the offset by velocity/30 and decays, and otherwise the offset
        // moves a tenth of the gap to targetOffset, at least one pixel.
        synchronized (this) {
            if (!scrolling) {
                if (scrollVelocity != 0) { //手指离开屏幕 自己修正位置到targetOffset
                    // For example, a velocity of 400 moves 13 pixels this call and leaves 320 for
                    // the next, while 60 moves 2 and then stops.
                    int handupWidth = scrollVelocity / 30;
                    if (scrollVelocity > MAGIC) {
                        scrollVelocity = scrollVelocity - MAGIC;
                    } else if (scrollVelocity < -MAGIC) {
                        scrollVelocity = scrollVelocity + MAGIC;
                    } else {
                        scrollVelocity = 0;
                    }
                    scrollOffset = scrollOffset + handupWidth;  //位移x轴
                    int centerWidth = scrollOffset + (visibleWidth / 2);
                    if (centerWidth > maxPosition) {  //移动到右边缘时的修整
                        scrollOffset = maxPosition - visibleWidth / 2;
                        scrollVelocity = 0;     //速度为0
                    }
                    if (scrollOffset < 0) { //移动到左边缘时的修整
                        scrollOffset = 0;  //位移为0
                        scrollVelocity = 0; //速度为0
                    }
                    targetOffset = scrollOffset;
                } else {  //向targetOffset靠拢
                    int diff;
                    int offset = 10;
                    diff = targetOffset - scrollOffset;
                    // For example, a gap of 55 moves 5 and a gap of 7 moves 1, so the offset
                    // settles exactly on the target; negative gaps mirror this.
                    if (diff > 10) diff /= offset;
                    else if (diff > 0) diff = 1;
                    else if (diff < -10) diff /= offset;
                    else if (diff < 0) diff = -1;
                    else diff = 0;
                    scrollOffset += diff;
                }
            }
            if (waveformView != null) {
                waveformView.selectionStart = startPosition;
                waveformView.selectionEnd = endPosition;
                waveformView.offset = scrollOffset;
                waveformView.invalidate();
            }
            int alpha_v = 0;
            // The marker's left edge is the end position in screen pixels, offset by half the
            // marker's width and 2 more pixels. When it scrolls fully off the left side it is
            // hidden and pinned at 0; when it is back in view but hidden, a runnable is posted
            // with zero delay.
            int startX = endPosition - scrollOffset - endMarker.getWidth() / 2 - 2;
            if (startX + endMarker.getWidth() >= 0) {
                if (!markerVisible) {
                    handler.postDelayed(new DispatchRunnable6(this, 22), alpha_v);
                }
            } else {
                startX = 0;
                if (markerVisible) {
                    endMarker.setAlpha(0.0f);
                    markerVisible = false;
                }
            }

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The top margin places the marker just below the waveform's measured height.
            params.setMargins(
                    startX,
                    waveformView.getMeasuredHeight(),
                    -endMarker.getWidth(),
                    -endMarker.getBottom());
            endMarker.setLayoutParams(params);
        }
    }

    /**
     * 结束标记向左移动
     */
    @Override
    public final void onMarkerSelected(MarkerView marker, int pos) {
        markerDragging = true;
        if (marker == endMarker) {
            // pos is subtracted from the position. When start and end coincide, both move
            // together; otherwise only the end moves. Either way the result is clamped to
            // 0..maxPosition.
            if (endPosition == startPosition) {
                endPosition = startPosition = startPosition - pos;//起点 与 终点 位置都变
                if (endPosition < 0) {
                    endPosition = startPosition = 0;
                } else if (endPosition > maxPosition) {
                    endPosition = startPosition = maxPosition;
                }
            } else {
                endPosition = endPosition - pos;//只动结束位置
                if (endPosition < 0) {
                    endPosition = 0;
                } else if (endPosition > maxPosition) {
                    endPosition = maxPosition;
                }
            }
            centerView();//居中显示
        }
        updateMarkers();
    }

    /**
     * 结束标记向右移动
     */
    @Override
    public final void onMarkerTapped(MarkerView marker, int dx) {
        markerDragging = true;
        if (marker == endMarker) {
            // dx is added and the result capped at maxPosition before recentering.
            endPosition += dx;
            if (endPosition > maxPosition) {
                endPosition = maxPosition;
            }
            centerView();
        }
        updateMarkers();
    }


    /**
     * 开始拖动 记录起点
     *
     * @param x 起点
     */
    @Override
    public final void onZoomChanged(float x) {
        // Records the finger x and the current endPosition that onMarkerPositionChanged measures
        // drags from; scrolling blocks setTargetOffset and the easing in updateMarkers until it is
        // cleared.
        scrolling = true;
        touchStartX = x;
        dragStartPosition = endPosition;
    }

    @Override
    public final void showToast(String message) {

    }

    @Override
    public final void onMarkerTouchEnd(MarkerView marker) {
        markerDragging = false;

        // setTargetOffset has no effect if scrolling is still set at this point; a follow-up
        // runnable is posted 100 ms later.
        setTargetOffset(endPosition - visibleWidth / 2);
        handler.postDelayed(new SplitFragmentRunnable(this, 1), 100);
    }

    @Override
    public final void onMarkerDragged(MarkerView marker, float x) {
        // Clears scrolling first so the setTargetOffset call inside centerView is not ignored.
        scrolling = false;
        centerView();
    }
}
