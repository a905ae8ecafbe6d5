/*
 * Shows a centered custom toast (a rounded dark box holding up to two lines of white text) through
 * one lazily created singleton that keeps its Toast, container and text view between calls.
 * showToast goes through showWithFallback, which calls showInternal on the singleton; if anything
 * throws, it logs the error and shows the plain message with ToastUtils instead. showInternal
 * cancels any pending hide task, builds or reuses the views, shows the toast and schedules
 * hideRunnable 3000 ms later on a main-looper Handler. cleanupResources cancels the toast and
 * drops all view references so the next show rebuilds them; dismiss and dismissInstance call it
 * from outside.
 */
package com.hihonor.adsdk.reward.opt;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.thread.MonitorConfig;
import com.hihonor.adsdk.common.util.DisplayUtils;
import com.hihonor.adsdk.common.util.ToastUtils;
import com.hihonor.adsdk.reward.R;

import unnamed.ClickReenableTask;
import unnamed.ContextRunnable;
import unnamed.MiscUtils;

public class RewardFailureToast {

    private static final String TAG = "RewardFailToast";
    private static final int TOAST_WIDTH_DP = 208;
    private static final int TOAST_HEIGHT_DP = 90;
    private static final int PADDING_DP = 16;
    private static final int TEXT_WIDTH_DP = 160;
    private static final int TEXT_MARGIN_DP = 24;
    private static final int CORNER_RADIUS_DP = 16;
    private static final int MAX_LINES = 2;
    private static final String TEXT_COLOR = "#ffFFFFFF";
    private static final int DISPLAY_DURATION_MS = 3000;

    private static volatile RewardFailureToast instance;

    /**
     * Bound to the main looper, so the delayed hide task runs on the UI thread whatever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks can cancel an earlier scheduled run before a new one
     * is posted.
     */
    private final Runnable hideRunnable = new ClickReenableTask(this, 20);

    /**
     * These three are cached across shows and cleared together; messageView lives inside
     * container, which is the toast's view.
     */
    private Toast toast;
    private FrameLayout container;
    private TextView messageView;

    private RewardFailureToast() {
    }

    private void cleanupResources() {
        Logger.info(TAG, "cleanupResources");
        try {
            // Removed first so a pending hide task cannot run after the views are gone.
            handler.removeCallbacks(hideRunnable);

            if (toast != null) {
                try {
                    toast.cancel();
                } catch (Exception e) {
                    Logger.warn(TAG, "Toast cancel failed: " + e.getMessage());
                }
                toast = null;
            }

            if (container != null) {
                try {
                    // Detach failures are only logged, and the reference is still cleared.
                    if (container.getParent() != null) {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "Container remove failed: " + e.getMessage());
                }
                container = null;
            }

            messageView = null;

        } catch (Exception e) {
            // Errors are logged and swallowed, so cleanup never throws to callers, including the
            // catch block in createOrUpdateToast.
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("cleanupResources error: ")));
        }
    }

    /**
     * Width check: the 160 dp text plus 24 dp margins on both sides gives 160 + 48 = 208 dp, the
     * container width. Height check: the 90 dp container minus 48 dp of margins leaves 42 dp for
     * up to two lines of 16 dp text.
     */
    private TextView createMessageView(Context context) {
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                dpToPx(TEXT_WIDTH_DP),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        params.setMargins(
                dpToPx(TEXT_MARGIN_DP),
                dpToPx(TEXT_MARGIN_DP),
                dpToPx(TEXT_MARGIN_DP),
                dpToPx(TEXT_MARGIN_DP)
        );
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor(TEXT_COLOR));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(MAX_LINES);
        // Text longer than two lines is cut off at the end with an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * A null context, or a null or empty message, is logged and dropped before anything is posted
     * to the main thread.
     */
    public static void showFailedToast(Context context, String message) {
        if (context == null) {
            Logger.error(TAG, "showFailedToast: context is null");
            return;
        }
        if (TextUtils.isEmpty(message)) {
            Logger.debug(TAG, "showFailedToast: message is empty");
            return;
        }
        MonitorConfig.runOnMainThread(new ContextRunnable(context, message, 0));
    }

    private void showInternal(Context context, String message) {
        Logger.info(TAG, "showInternal: message=");
        // A repeated show restarts the full 3000 ms instead of being hidden early by the previous
        // timer.
        handler.removeCallbacks(hideRunnable);

        // A null or Application context is rejected here, and views cached from an earlier context
        // are released so that new ones are built.
        if (!isValidContext(context)) {
            cleanupResources();
        }

        createOrUpdateToast(context, message);
        // When creation throws, cleanup runs and the exception reaches the caller's fallback, so
        // nothing is shown here and no timer starts.
        if (toast != null) {
            toast.show();
            // The toast is hidden by hideRunnable after 3000 ms.
            handler.postDelayed(hideRunnable, DISPLAY_DURATION_MS);
        }
    }

    public static void showToast(Context context, String message) {
        showWithFallback(context, message);
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    private static RewardFailureToast getInstance() {
        if (instance == null) {
            synchronized (RewardFailureToast.class) {
                if (instance == null) {
                    instance = new RewardFailureToast();
                }
            }
        }
        return instance;
    }

    private boolean isValidContext(Context context) {
        return context != null && !(context instanceof Application);
    }

    private static void showWithFallback(Context context, String message) {
        try {
            RewardFailureToast toast = getInstance();
            toast.showInternal(context, message);
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("showFailedToast error: ")));
            // The fallback passes only the message, not the context.
            ToastUtils.showToast(message);
        }
    }

    public static void dismiss() {
        if (instance != null) {
            instance.cleanupResources();
        }
    }

    /**
     * The toast and container are each created only when missing, so repeated calls reuse them and
     * only change the text. Any failure is logged, cleans up, and is rethrown as a
     * RuntimeException so showWithFallback switches to its fallback.
     */
    private void createOrUpdateToast(Context context, String message) {
        try {
            if (toast == null) {
                toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }

            if (container == null) {
                container = createContainer(context);
                toast.setView(container);
            }

            if (messageView != null) {
                messageView.setText(message);
            }
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("createOrUpdateToast error: ")));
            cleanupResources();
            throw new RuntimeException(e);
        }
    }

    private FrameLayout createContainer(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                dpToPx(TOAST_WIDTH_DP),
                dpToPx(TOAST_HEIGHT_DP)
        );
        frameLayout.setLayoutParams(containerParams);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.honor_ads_reward_color_CC000000));
        background.setCornerRadius(dpToPx(CORNER_RADIUS_DP));
        frameLayout.setBackground(background);

        // Stored as a field as a side effect, which is what lets createOrUpdateToast update the
        // text on later calls.
        messageView = createMessageView(context);
        frameLayout.addView(messageView);

        return frameLayout;
    }

    /**
     * Cleans up the given instance directly; the argument must be non-null.
     */
    public static void dismissInstance(RewardFailureToast instance) {
        instance.cleanupResources();
    }

    // 工具方法：dp转px
    private int dpToPx(int dp) {
        return DisplayUtils.dpToPx(dp);
    }
}
