/*
 * Shows the small floating window, which can be dragged and turns into the large panel when
 * tapped. The constructor inflates the layout, shows an optional percent label, saves the red-dot
 * view in AppConfigHolder and schedules a SwitchTaskRunnable. onTouchEvent moves the window with
 * the finger by writing into layoutParams, which setParams must supply before the first drag. A
 * tap creates FloatWindowManager.bigView and bigParams once, adds the large window, and hides this
 * one.
 */
package com.briretra.audiorecord.widget.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;

import java.lang.reflect.Field;

import unnamed.AppConfigHolder;
import unnamed.FloatWindowManager;
import unnamed.RecordManager;
import unnamed.SwitchTaskRunnable;

public class FloatWindowSmallView extends LinearLayout {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int windowWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int windowHeight;

    /**
     * 记录系统状态栏的高度
     */
    public static int cachedStatusBarHeight;

    /**
     * 用于更新小悬浮窗的位置
     */
    public final WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    public float rawX;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    public float rawY;

    /**
     * 记录手指按下时在小悬浮窗的View上的水平坐标值
     */
    public float touchOffsetX;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标值
     */
    public float touchOffsetY;
    /**
     * Screen position of the finger at ACTION_DOWN, minus the status bar height; compared at
     * ACTION_UP to tell a tap from a drag.
     */
    public float downRawX;
    public float downRawY;
    public final ImageView redPoint;
    public final Context context;

    public FloatWindowSmallView(Context context, String percent) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        View rootView = findViewById(R.id.small_window_layout);
        windowWidth = rootView.getLayoutParams().width;
        windowHeight = rootView.getLayoutParams().height;
        TextView percentView =  findViewById(R.id.percent);
        redPoint = findViewById(R.id.red_point);
        ImageView imageView = findViewById(R.id.image);
        if (!TextUtil.isEmpty(percent)){
            percentView.setText(percent);
        }
        // Stored in a shared static config, so other code can reach this red dot while the window
        // exists.
        AppConfigHolder.defaultConfig.redPointView =redPoint;
        LogUtil.e("播放状态="+RecordManager.recordState);

        // Posted on the red dot with a 200 ms delay, after the view has been inflated and attached
        // to this instance.
        redPoint.postDelayed(new SwitchTaskRunnable(this, 11), 200);

    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {

        // Zero means not yet read, so the reflective lookup runs until it succeeds once; if it
        // throws, 0 is kept and touch positions are not shifted.
        if(cachedStatusBarHeight == 0) {
            try {
                // Reads the status_bar_height id from the platform's internal R$dimen class by
                // reflection, then turns it into pixels.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

    /**
     * 手指移动时，小悬浮窗跟随手指移动；
     * 抬起时若几乎没有移动，则视为点击并打开大悬浮窗。
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // The status bar height is taken off because the window's y is measured below the
                // status bar, so finger and window share the same coordinates.
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候更新小悬浮窗的位置
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                // Keeps the point under the finger fixed; for example, a grab at offset (30, 20)
                // with the finger at (400, 700) puts the window's top-left at (370, 680).
                layoutParams.x = (int) (rawX - touchOffsetX);
                layoutParams.y = (int) (rawY - touchOffsetY);
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
               // A tap means at most 10 px of travel on each axis; for example, 8 px right and 3
               // px down opens the big window, while 12 px does not.
               boolean isClick = Math.abs(downRawX - rawX) <= 10 && Math.abs(downRawY - rawY) <= 10;
                if (isClick) {
                    if(redPoint!=null){
                        redPoint.clearAnimation();
                    }
                    Context context = this.context;
                    WindowManager windowManager = FloatWindowManager.getWindowManager(context);
                    int screenWidth = windowManager.getDefaultDisplay().getWidth();
                    int screenHeight = windowManager.getDefaultDisplay().getHeight();
                    // The big view and its params are created only once, so a second tap while the
                    // big view exists just hides this window.
                    if (FloatWindowManager.bigView == null) {
                        FloatWindowManager.bigView = new FloatWindowBigView(context);
                        if (FloatWindowManager.bigParams == null) {
                            WindowManager.LayoutParams bigParams = new WindowManager.LayoutParams();
                            FloatWindowManager.bigParams = bigParams;
                            // Centers the window; for example, a 1080x1920 screen and a 600x400
                            // panel give x = 540 - 300 = 240 and y = 960 - 200 = 760. The sizes
                            // come from the statics set in FloatWindowBigView's constructor.
                            bigParams.x = screenWidth / 2 - FloatWindowBigView.windowWidth / 2;
                            bigParams.y = screenHeight / 2 - FloatWindowBigView.windowHeight / 2;
                            // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY;
                            // older versions use TYPE_PHONE.
                            bigParams.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ?
                                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:
                                    WindowManager.LayoutParams.TYPE_PHONE;
                            bigParams.format = PixelFormat.RGBA_8888;
                            bigParams.gravity = Gravity.LEFT | Gravity.TOP;
                            bigParams.width = FloatWindowBigView.windowWidth;
                            bigParams.height = FloatWindowBigView.windowHeight;
                        }
                        windowManager.addView(FloatWindowManager.bigView, FloatWindowManager.bigParams);
                    }
                    FloatWindowManager.hideSmallWindow(context);
                }
                break;
        }
        // Always consumes the event, so this view gets the whole gesture through ACTION_UP.
        return true;
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        // Must be called before the first drag; ACTION_MOVE writes into this object and passes it
        // to updateViewLayout.
        layoutParams = params;
    }
}
