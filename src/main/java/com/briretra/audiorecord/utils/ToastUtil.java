/*
 * Sets up a shared toast system backed by a holder of static state: a handler on the main looper,
 * the application, and a display style wrapped in a custom layout. init must run before the show
 * methods, which do nothing until the holder reports ready. Every show call first sets the toast
 * height from an 80 dp value converted to pixels, then passes the text to the holder.
 */
package com.briretra.audiorecord.utils;

import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;

import androidx.annotation.StringRes;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;

import unnamed.DefaultToastStyle;
import unnamed.LayoutToastStyle;
import unnamed.LifecycleCallbacks;
import unnamed.ToastHandler;
import unnamed.ToastHolder;
import unnamed.ToastStyle;

public class ToastUtil {

    public static void init(Application application) {
        ToastStyle style = ToastHolder.style;
        ToastHolder.application = application;
        // The handler and its activity lifecycle callbacks are created only on the first call, so
        // calling init again reuses them and does not register the callbacks twice.
        if (ToastHolder.handler == null) {
            ToastHandler newHandler = new ToastHandler(Looper.getMainLooper());
            ToastHolder.handler = newHandler;
            Application app = newHandler.application = ToastHolder.application;
            LifecycleCallbacks callbacks = new LifecycleCallbacks();
            app.registerActivityLifecycleCallbacks(callbacks);
            newHandler.lifecycleCallbacks = callbacks;
        }
        // A style that was set earlier is kept; the default style is used only when none exists.
        if (style == null) {
            style = new DefaultToastStyle();
        }
        ToastHolder.style = style;
        ToastHandler handler = ToastHolder.handler;
        handler.style = style;
        // 使用自定义布局包装默认样式
        int layoutId = R.layout.toast_custom_view;
        if (layoutId <= 0) {
            return;
        }
        // The wrapped style is stored in both the holder and the handler. On a repeated init the
        // holder's style is already a LayoutToastStyle, so it gets wrapped again.
        handler.style = ToastHolder.style = new LayoutToastStyle(layoutId, style);
    }

    /**
     * Shows nothing when the holder is not ready. Otherwise the height is reset to mHeight dp
     * converted to pixels before each message.
     */
    public static void s( CharSequence sequence) {
        if (ToastHolder.isReady()) {
            ToastHolder.setHeight(DisplayUtil.dip2px(BaseApp.getInstance(), mHeight));
            ToastHolder.showMessage(sequence);
        }
    }



    /**
     * Height in dp, converted with DisplayUtil.dip2px against the application instance on every
     * show call.
     */
    private static int mHeight = 80;

    public static void show(@StringRes int message, int duration) {
        if (ToastHolder.isReady()) {
            ToastHolder.setHeight(DisplayUtil.dip2px(BaseApp.getInstance(),mHeight));
            try {
                // Resolves the string resource through the application's resources.
                CharSequence text = ToastHolder.application.getResources().getText(message);
                ToastHolder.showMessage(text);
            } catch (Resources.NotFoundException e) {
                // When the resource id is not found, the numeric id itself is shown as the text.
                ToastHolder.showMessage(String.valueOf(message));
            }
        }
    }

    public static void show(CharSequence sequence, int duration) {
        if (ToastHolder.isReady()) {
            ToastHolder.setHeight(DisplayUtil.dip2px(BaseApp.getInstance(),mHeight));
            ToastHolder.showMessage(sequence);
        }
    }


    /**
     * Follows the same steps as s(CharSequence).
     */
    public static void showLong(CharSequence sequence) {
        if (ToastHolder.isReady()) {
            ToastHolder.setHeight(DisplayUtil.dip2px(BaseApp.getInstance(),mHeight));
            ToastHolder.showMessage(sequence);
        }
    }

    public static void s(@StringRes int message) {
        if (ToastHolder.isReady()) {
            ToastHolder.setHeight(DisplayUtil.dip2px(BaseApp.getInstance(),mHeight));
            try {
                CharSequence text = ToastHolder.application.getResources().getText(message);
                ToastHolder.showMessage(text);
            } catch (Resources.NotFoundException e) {
                ToastHolder.showMessage(String.valueOf(message));
            }
        }
    }

    public static void s(String text) {
        if (ToastHolder.isReady()) {
            ToastHolder.setHeight(DisplayUtil.dip2px(BaseApp.getInstance(),mHeight));

            ToastHolder.showMessage(text);
        }
    }

    /**
     * Delegates to s(String), so the same readiness check and height setting apply.
     */
    public static void showString(String text) {
        s(text);
    }

    public static void show(CharSequence sequence) {
        s(sequence);
    }
}
