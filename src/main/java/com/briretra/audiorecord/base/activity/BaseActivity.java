/*
 * Supplies the shared screen base: onCreate sets the layout from getLayoutRes, builds a
 * LoadManager for dialogs and calls initDatas. Only once AppConfig.isPrivacyAgreed holds does it
 * go on to adapt Huawei cutout screens on API 28+ and colour the status bar. Subclasses return a
 * layout id (0 skips setContentView) and do their setup in initDatas, which runs before that
 * privacy gate. Pressing a volume key twice within 800 ms posts an EventBus event, and a touch
 * outside a focused EditText hides the keyboard. onDestroy releases the LoadManager and clears
 * input-method and Huawei gesture fields that can still point at the finished activity, while
 * loading and FFmpeg progress dialogs, navigation helpers and EventBus wrappers are shared by
 * every subclass.
 */
package com.briretra.audiorecord.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;

import com.gyf.immersionbar.ImmersionBar;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.utils.AntiHijackingUtil;
import com.briretra.audiorecord.utils.LoadManager;
import com.briretra.audiorecord.utils.LogUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;
import unnamed.MultiTypeCallback;
import unnamed.ToastDialog;
import unnamed.UploadProgressDialog;
import unnamed.WindowUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends BasePermissionAty {

    /**
     * Simple name of the runtime subclass, so the Huawei reflection logs show which screen failed;
     * this instance field hides BasePermissionAty's static TAG.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Checked in onCreate after initDatas has run, so a subclass can turn it off in initDatas or
     * through setOpenBar before the status bar is coloured.
     */
    protected boolean isOpenBar = true; //是否使用沉浸式，全局统一
    protected static boolean isMainActivity;
    protected int mStatusHeight;
    private ToastDialog mTipsDialog;

    static {
        // The compat-vector flag is process-wide, so setting it once in a static block covers
        // every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); //增加兼容方法
    }

    public BaseActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("生命周期onCreate:savedInstanceState=" + savedInstanceState);
        // Drops the window background so it is not drawn underneath the layout's own full-screen
        // background.
        getWindow().setBackgroundDrawable(null); //去掉重叠后背景绘制

        Intent intent = getIntent();
        // When this is not the task root and the intent is a launcher MAIN intent, the app was
        // relaunched from the home screen into an existing task, and finishing returns the user to
        // that task instead of stacking a copy. isStartActivity starts false and is reset just
        // below, so a subclass must set it before super.onCreate for the check to apply.
        if (isStartActivity && !isTaskRoot() && intent != null) {

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                // Returning here skips setContentView and initLoadManager, so mLoadManager stays
                // null and every dialog helper's null check turns their calls into no-ops.
                return;
            }

        }
        // getLayoutRes is called twice, so it must return the same id each time.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        isStartActivity = false;

        // Created before initDatas so that subclasses can already show loading dialogs from inside
        // initDatas.
        initLoadManager();

        initDatas();

        AppConfig config = AppConfigHolder.defaultConfig;
        // Screens created before the user accepts the privacy terms stop here: layout, LoadManager
        // and initDatas have run, but there is no cutout adaptation and no status bar colour.
        if (!AppConfig.isPrivacyAgreed()) {
            return;
        }

        // Limited to Huawei devices on API 28+ because the path uses the P cutout attributes plus
        // Huawei's WindowManagerEx through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && "huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            fitHuaweiScreen();
        }

        if(isOpenBar) setStatusBar(R.color.colorPrimary);


    }


    /**
     * Lets the window extend into the display cutout, listens for window insets and, on API 29+,
     * requests Huawei's side display mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void fitHuaweiScreen() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Edits to the LayoutParams returned by getAttributes take effect only once they are
        // written back through setAttributes.
        WindowUtils.applyShortEdgesCutout(layoutParams);
        getWindow().setAttributes(layoutParams);

        // Returning v.onApplyWindowInsets keeps the decor view's default insets handling, which a
        // registered listener otherwise replaces.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            BaseActivity.applyDisplaySafeInsets(BaseActivity.this, insets);
            LogUtil.e("生命周期，适配回调：");
            return v.onApplyWindowInsets(insets);
        });

        // setSideRegionMode is only invoked from API 29 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSideRegionMode();
        }
    }


    /**
     * Clears the InputMethodManager's private root, served and next-served view fields while they
     * hold a View from the given context, so the destroyed activity is not kept reachable through
     * the system service. A missing or inaccessible field only prints a stack trace, and the loop
     * moves on to the next name. When a field holds a View from another context, the loop stops
     * and the remaining fields are left untouched.
     */
    private void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager mInputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager == null) {
            return;
        }

        String[] servedViewFieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field declaredField;
        for (int i = 0; i < servedViewFieldNames.length; i++) {
            String fieldName = servedViewFieldNames[i];
            try {
                declaredField = mInputMethodManager.getClass().getDeclaredField(fieldName);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                final Object servedView = declaredField.get(mInputMethodManager);


                if (servedView != null && servedView instanceof View) {
                    View view = (View) servedView;
                    if (view.getContext() == context) {
                        declaredField.set(mInputMethodManager, null);
                    } else {
                        // 不是当前关闭的 Activity 的就跳出循环
                        break;
                    }
                }

            } catch (Throwable th) {
                th.printStackTrace();
            }

        }
    }

    /**
     * Calls getDisplaySafeInsets on Huawei's WindowManagerEx.LayoutParamsEx through reflection.
     * invoke receives the Class object as its target, so the call only succeeds if that method is
     * static; otherwise IllegalArgumentException is logged. Every failure logs only the exception
     * type and returns null, including on devices without the class.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    private Rect getDisplaySafeInsets(WindowInsets windowInsets) {
        try {
            for (Class<?> declaredClass : Class.forName("com.huawei.android.view.WindowManagerEx").getDeclaredClasses()) {
                if ("LayoutParamsEx".equals(declaredClass.getSimpleName())) {
                    Method declaredMethod = declaredClass.getDeclaredMethod("getDisplaySafeInsets", WindowInsets.class);
                    if (declaredMethod != null) {
                        declaredMethod.setAccessible(true);
                        return (Rect) declaredMethod.invoke(declaredClass, windowInsets);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getDisplaySafeInsets ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getDisplaySafeInsets NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getDisplaySafeInsets IllegalAccessException");
        } catch (IllegalArgumentException unused) {
            Log.e(TAG, "getDisplaySafeInsets IllegalArgumentException");
        } catch (Throwable throwable) {
            Log.e(TAG, "getDisplaySafeInsets Throwable");
        }
        return null;
    }

    /**
     * 获取状态栏的高度
     *
     * @param context 上下文
     * @return 返回状态栏高度的像素值。
     */
    public int getStatusHeight(Context context) {
        // -1 is returned when any reflection step fails, so callers must treat a negative value as
        // unknown.
        int statusHeight = -1;
        try {
            // Reads the hidden resource id of status_bar_height from the internal dimen class,
            // then resolves that id to pixels through this app's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(dimenInstance).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * RxFFmpegInvoke.getInstance is a single process-wide instance, so exiting it affects
     * whichever screen started the command.
     */
    private static void stopFFmpegInvoke() {
        RxFFmpegInvoke.getInstance().exit();
    }

    /**
     * Static so callers can stop FFmpeg without holding an activity instance.
     */
    public static void exitFFmpeg() {
        stopFFmpegInvoke();
    }


    /**
     * Static bridge the insets lambda uses to reach the private per-instance lookup.
     */
    public static void applyDisplaySafeInsets(BaseActivity baseActivity, WindowInsets windowInsets) {
        baseActivity.getDisplaySafeInsets(windowInsets);
    }

    /** Whether onCreate colours the status bar (the clone and pay result screens draw under it). */
    public void setOpenBar(boolean openBar) {
        isOpenBar = openBar;
    }

    /**
     * Layout id applied in onCreate; returning 0 means onCreate sets no content view.
     */
    public abstract int getLayoutRes();

    /**
     * Runs in onCreate after setContentView and LoadManager creation but before the privacy check,
     * so it runs even when privacy is not yet agreed.
     */
    public abstract void initDatas();

    /**
     * Time of the previous volume-down press; reset to 0 after a double press, so a third press
     * starts a new pair.
     */
    private long mAddRecordTime = 0;
    /**
     * Time of the previous volume-up press, paired only with other volume-up presses.
     */
    private long mReduceRecordTime = 0;
    /**
     * Two presses of the same volume key less than this many milliseconds apart count as a double
     * press.
     */
    private final long click_interval_time = 800;

    /**
     * A volume key posts an event only on its second press within 800 ms, and only while one of
     * the matching AppConfig private-record settings is on. The second press is consumed by
     * returning true; the first still reaches super, so the volume changes. Example: volume down
     * at t=1000 stores 1000; again at t=1500 gives 500 < 800, so event 99 is posted, the time is
     * reset to 0 and true is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                LogUtil.e("KEYCODE_VOLUME_DOWN------");
                AppConfig config = AppConfigHolder.defaultConfig;
                if (AppConfig.isPrivateRecordStartReduce()
                        || AppConfig.isPrivateRecordStopReduce()) {
                    long timeMillis = System.currentTimeMillis();
                    if (timeMillis - mAddRecordTime < click_interval_time) {
                        MiscUtils3.postEvent(99, EventBus.getDefault());
                        mAddRecordTime = 0;
                        return true;
                    } else {
                        mAddRecordTime = timeMillis;
                    }
                }

                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {
                LogUtil.e("KEYCODE_VOLUME_UP+++++++");
                AppConfig config = AppConfigHolder.defaultConfig;
                // Volume up posts event 98 and keeps its own timestamp, so alternating up and down
                // presses never form a pair.
                if (AppConfig.isPrivateRecordStartAdd()
                        || AppConfig.isPrivateRecordStopAdd()) {

                    long timeMillis = System.currentTimeMillis();
                    if (timeMillis - mReduceRecordTime < click_interval_time) {
                        MiscUtils3.postEvent(98, EventBus.getDefault());
                        mReduceRecordTime = 0;
                        return true;
                    } else {
                        mReduceRecordTime = timeMillis;
                    }
                }

                return super.onKeyDown(keyCode, event);
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * On ACTION_DOWN, hides the keyboard when the focused view is an EditText touched outside its
     * bounds, then dispatches normally. Other actions go to the window and then to onTouchEvent,
     * matching Activity's own order for non-down events. Any exception during dispatch is
     * swallowed and the event is reported as unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // v is non-null here because isShouldHideInput returns false for null.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only for an EditText touched outside its rectangle, comparing window
     * coordinates from getLocationInWindow with the event's coordinates. Edges count as outside:
     * for an EditText at left 0 with width 100, x=0 and x=100 both hide the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * Hides the keyboard for the focused view's window; without a focused view nothing is called.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Passes the focused view's window token to showSoftInputFromInputMethod; without focus
     * nothing is called.
     */
    public void showInputMethod() {

        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
        }

    }


    /**
     * Runs the cleanups before super.onDestroy: LoadManager teardown, the Huawei gesture context,
     * a reflective InputMethodManager.windowDismissed for this decor window, then clearing IMM
     * view fields that belong to this activity. Reflection failures print a stack trace and
     * destruction continues.
     */
    @Override
    public void onDestroy() {
        if (mLoadManager != null) mLoadManager.onDestroy();
        fixHuaWeiMemoryLeak();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        try {
            Method windowDismissedMethod = InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class);
            windowDismissedMethod.invoke(imm, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        fixInputMethodManagerLeak(this);
        super.onDestroy();

        Log.e("jsm", "onDestroy()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("jsm", "生命周期onPause：");
    }

    /**
     * Posts event 44 on EventBus each time the screen comes back from stopped while
     * AppConfig.isRestartEventEnabled is on.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        AppConfig config = AppConfigHolder.defaultConfig;
        if (AppConfig.isRestartEventEnabled()) {
            MiscUtils3.postEvent(44, EventBus.getDefault());
        }
        Log.e("jsm", "生命周期onRestart：");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("jsm", "生命周期onResume：");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("jsm", "生命周期onStart：");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("jsm", "生命周期onStop：");
    }

    private void initLoadManager() {
        mLoadManager = new LoadManager(this);
    }

    /**
     * Null until onCreate reaches initLoadManager, and stays null when onCreate ends early on the
     * launcher relaunch path.
     */
    private LoadManager mLoadManager;
    /**
     * Created lazily by showFFmpegProgressDialog and reused by later calls.
     */
    public UploadProgressDialog mFFProgressDialog;

    public void hideLoadingDialog() {
        dismissDialog();
    }

    public void showLoadingDialog(String msg) {
        showLoadDialog();
    }

    /**
     * Shows a message dialog through LoadManager; this overload always makes it cancelable.
     */
    public void showCustomDialog(String message) {
        if (mLoadManager != null) mLoadManager.showMsgDialogNow(message, true);
    }

    public void showCustomDialog(String message, boolean cancelable) {
        if (mLoadManager != null) mLoadManager.showMsgDialogNow(message, cancelable);
    }

    public void showLoadDialog() {
        if (mLoadManager != null) mLoadManager.showLoadDialog();
    }

    public void dismissDialog() {
        if (mLoadManager != null) mLoadManager.dismissDialog();
    }

    public void changeDialogTips(String tips) {
        if (mLoadManager != null) mLoadManager.changeTip(tips);
    }


    /**
     * Builds the dialog only once, with outside-touch cancel turned off. Every call then sets the
     * title, installs a fresh MultiTypeCallback(10) listener and shows the dialog.
     */
    public void showFFmpegProgressDialog(String title) {
        if (mFFProgressDialog == null) {

            Reference<Activity> activityRef = new WeakReference<>(this);
            mFFProgressDialog = new UploadProgressDialog();
            mFFProgressDialog.message = title;
            mFFProgressDialog.initDialog(activityRef.get());

            mFFProgressDialog.setOutsideCancelable(false);
        }

        mFFProgressDialog.setTitle(title);
        mFFProgressDialog.listener = new MultiTypeCallback(10);
        mFFProgressDialog.show();
    }

    /**
     * Clamps progress to 0..99 before setting it, so a caller reporting 100 or more still sees 99
     * until dismissProgressDialog; for example, -5 shows 0 and 100 shows 99. Null or empty tips
     * keep the current title, and nothing happens before the dialog exists.
     */
    public void updataProgress(int progress, String tips) {
        if (mFFProgressDialog != null) {
            if (progress < 0) progress = 0;
            else if (progress >= 100) progress = 99;
            mFFProgressDialog.setProgress(progress);
            if (!TextUtils.isEmpty(tips)) mFFProgressDialog.setTitle(tips);
        }
    }

    /**
     * Hands the target progress and duration to the dialog's startTimer; ignored until
     * showFFmpegProgressDialog has created the dialog.
     */
    public void startAutoChangeProgress(int endProgress, long duration) {
        if (mFFProgressDialog != null) {
            mFFProgressDialog.startTimer(endProgress, duration);
        }
    }

    /**
     * colorID is a color resource id; dark status bar icons are requested, with 0.2 as
     * ImmersionBar's fallback bar alpha where dark icons are unsupported, and fitsSystemWindows
     * keeps content below the bar.
     */
    public void setStatusBar(int colorID) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(colorID);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }


    public void dismissProgressDialog() {
        if (mFFProgressDialog != null) {
            mFFProgressDialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> activityClass, boolean isFinish) {
        gotoActivity(activityClass, isFinish, null);
    }

    public void gotoActivity(Class<?> activityClass) {
        gotoActivity(activityClass, false, null);
    }

    /**
     * Starts the target with optional extras, then finishes this screen if asked; a null bundle
     * adds no extras.
     */
    public void gotoActivity(Class<?> activityClass, boolean isFinish, Bundle bunde) {
        Intent intent = new Intent(this, activityClass);
        if (null != bunde) intent.putExtras(bunde);
        startActivity(intent);
        if (isFinish) finish();
    }

    /**
     * A null bundle adds no extras; reqCode is returned to this activity's onActivityResult.
     */
    public void startActivityForResult(Class<?> activityClass, Bundle bundle, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, reqCode);
    }

    /**
     * A subclass sets this before super.onCreate to enable the launcher relaunch check; onCreate
     * resets it to false.
     */
    protected boolean isStartActivity = false;

    protected boolean isHome = false;
    protected boolean isScreenFit = false;


    /**
     * Shows a long warning toast when AntiHijackingUtil.checkActivity rejects this activity and
     * neither isHome nor isReflectScreen holds. The application context is used for the toast, and
     * the local isHome shadows the field of the same name, leaving the field unchanged.
     */
    public void checkAntiHijacking() {
        boolean isAccept = AntiHijackingUtil.checkActivity(this);
        boolean isHome = AntiHijackingUtil.isHome(this);
        boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(this);
        if (!isAccept && !isHome && !isReflectScreen) {
            Toast.makeText(this.getApplicationContext(), R.string.activity_safe_warning, Toast.LENGTH_LONG).show();

        }

    }

    public void registerEventBus(Context context) {
        if (!EventBus.getDefault().isRegistered(context)) {
            LogUtil.e("注册eventbus的context=" + context.toString());
            EventBus.getDefault().register(context);
        }
    }

    /**
     * Only unregisters a registered subscriber, so a second call, or one without a prior register,
     * does nothing.
     */
    public void unregisterEventBus(Context context) {
        if (EventBus.getDefault().isRegistered(context)) {
            LogUtil.e("注销eventbus的context=" + context.toString());
            EventBus.getDefault().unregister(context);
        }
    }

    /**
     * On Huawei devices, nulls the mContext field of the static GestureBoostManager instance so
     * that it stops holding a context. On other manufacturers nothing happens; a missing class or
     * field only prints a stack trace.
     */
    public void fixHuaWeiMemoryLeak() {
        String manufacturer = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            try {
                Class<?> clazz_temp = Class.forName("android.gestureboost.GestureBoostManager");

                Field sGestureBoostManager = clazz_temp.getDeclaredField("sGestureBoostManager");
                sGestureBoostManager.setAccessible(true);
                Object o = sGestureBoostManager.get(clazz_temp);

                Field mContext = clazz_temp.getDeclaredField("mContext");
                mContext.setAccessible(true);
                Object whyIsContextThereOrFuck = mContext.get(o);
                if (whyIsContextThereOrFuck != null) {
                    mContext.set(o, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the current window LayoutParams in Huawei's LayoutParamsEx and calls
     * setDisplaySideMode with its LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS constant, all found through
     * reflection. Each failure type is logged by name and otherwise ignored.
     */
    private void setSideRegionMode() {
        try {
            for (Class<?> declaredClass : Class.forName("com.huawei.android.view.WindowManagerEx").getDeclaredClasses()) {
                if ("LayoutParamsEx".equals(declaredClass.getSimpleName())) {
                    Constructor declaredConstructor = declaredClass.getDeclaredConstructor(WindowManager.LayoutParams.class);
                    Method declaredMethod = declaredClass.getDeclaredMethod("setDisplaySideMode", int.class);
                    Field declaredField = declaredClass.getDeclaredField("LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS");
                    if (!(declaredConstructor == null || declaredMethod == null || declaredField == null)) {
                        declaredMethod.setAccessible(true);
                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        declaredField.setAccessible(true);
                        declaredMethod.invoke(declaredConstructor.newInstance(layoutParams), declaredField.getInt(declaredClass));
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "setSideRegionMode ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "setSideRegionMode NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "setSideRegionMode IllegalAccessException");
        } catch (IllegalArgumentException unused) {
            Log.e(TAG, "setSideRegionMode IllegalArgumentException");
        } catch (Throwable throwable) {
            Log.e(TAG, "setSideRegionMode Throwable");
        }
    }
}
