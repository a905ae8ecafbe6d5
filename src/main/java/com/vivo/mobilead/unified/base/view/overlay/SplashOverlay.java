/*
 * Splash ad overlay that builds the ad-info rows, close button and policy links, and can also host
 * a light component web page over the Activity. When the splash info has mode 1 and a URL,
 * onAdLoaded creates a DynamicWebView wired to an OverlayListener and starts a once-per-second
 * countdown on a main-looper Handler. The countdown advances only while the ad is visible. At zero
 * it attaches the web view into the Activity's content view, but only if the page has reported
 * success. Page clicks and closes come back through OverlayListener and end in releaseWebView,
 * which destroy also calls, while dispatchTouchEvent records the touch-up point used in click
 * reports.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdSplashInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.shake.AdDialog;
import com.vivo.ad.shake.AdImageView;
import com.vivo.ad.shake.AdProgressBar;
import com.vivo.ad.shake.AdWidgetLayout;
import com.vivo.mobilead.component.LightComponentView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.WebCallBack;
import com.vivo.mobilead.unified.base.util.ThemeUtil;
import com.vivo.mobilead.unified.base.view.dynamic.web.DynamicWebView;
import com.vivo.mobilead.unified.base.view.widget.AdInfoModel;
import com.vivo.mobilead.unified.base.view.widget.DefaultInfoLayout;
import com.vivo.mobilead.unified.base.view.widget.PrivacyInfoLayout;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.AdKindUtil;
import com.vivo.mobilead.util.AdTypeUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsonUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ResUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.WebViewFactory;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SplashOverlay extends BaseOverlayView {

    /**
     * Static pixel sizes shared by every SplashOverlay instance. Each bindAd recomputes all of
     * them from its own context and density, so the last bound overlay's values win. They stay 0
     * until the first bindAd.
     */
    protected static int prevStartFrame;
    protected static int prevEndFrame;
    protected static int confirmExit;
    protected static int showErrorDialog;
    protected static int selectLabel;
    protected static int selectionEnd;
    protected static int scrollVelocity;
    protected static int toggleRecord;
    protected static int halfViewWidth;
    protected static int handleTouchEnd;
    protected static int speedLevel;
    protected static int listPosition;
    protected static int lastTouchTime;
    protected static int largeWidth;
    protected static int maxWidth;
    protected static int playbackActive;
    protected static int currentMode;
    protected static int smallGap;
    protected static int BaseHandler;
    protected static int startPos;
    protected static int endPos;
    /**
     * Appended to getBtnCompntInfos when JsonUtil.toJson turns it into a non-null object.
     */
    protected AdInfoModel handleBack;
    /**
     * The privacy dialog most recently built by showPrivacyDialog; each call replaces it with a
     * new AdDialog.
     */
    private AdDialog fragmentManager;
    /**
     * clipCheckEnabled and replaceAfterRecord hold the X and Y, truncated to int, of the last
     * ACTION_UP seen by dispatchTouchEvent. ClickReportTask reads them as the click's down point.
     */
    private int clipCheckEnabled;
    private int replaceAfterRecord;
    /**
     * Web view for the light component. It is set by onAdLoaded when editEnabled and stays set
     * until releaseWebView nulls it; the countdown and destroy treat null as already released.
     */
    private DynamicWebView ArrayIterator;
    /**
     * True only when the splash info has mode 1 and a non-empty URL. It gates web view creation,
     * the countdown and onVisibilityChanged.
     */
    private boolean editEnabled;
    /**
     * Countdown length in seconds, taken from the splash info duration.
     */
    private int editMode;
    /**
     * Set true by OverlayListener.onSuccess. The countdown attaches the web view only if this is
     * already true when the countdown reaches zero.
     */
    private boolean loadAudioFile;
    /**
     * Tab index passed to AdDialog.showTab. The three policy links set it to 0, 1 or 2 just before
     * they open the dialog.
     */
    private int exitEdit;
    // Counts down the light component delay once per second while the ad is visible
    private Handler pendingRecordReplace = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A tick that arrives while the ad is hidden is dropped and not rescheduled;
            // onVisibilityChanged restarts the chain once the ad shows again.
            if (msg.what == 0 && isAdVisible()) {
                // Clears any other queued tick first, so an extra send from onVisibilityChanged
                // cannot make the counter drop twice in one second.
                getPendingHandler(SplashOverlay.this).removeMessages(0);
                SplashOverlay.this.controlLayout -= 1000;
                if (SplashOverlay.this.controlLayout == 0) {
                    // Attaching needs both the mode flag and the page's success flag. If the page
                    // has not reported success by zero, the component is given up: an error is
                    // reported and the web view is released.
                    if (isEditEnabled(SplashOverlay.this) && isLoadAudioFile(SplashOverlay.this)) {
                        // A null web view means a click or close already released it, so nothing
                        // more is done.
                        if (getWebView(SplashOverlay.this) != null) {
                            if (AdTypeUtil.getType(adData) == 4) {
                                // The overlay is paused before the page covers it; CloseTask
                                // resumes it under the same type and decodeThread check.
                                if (decodeThread != null) {
                                    SplashOverlay.this.pause();
                                }
                            }
                            // attachComponent casts context to Activity, and it is reached only
                            // after ActivityUtil.isAlive accepts the context.
                            if (ActivityUtil.isAlive(context)) {
                                attachComponent((Activity) context);
                                if (lifecycleListener != null) {
                                    lifecycleListener.onStateChanged(true);
                                }
                            }
                        }
                    } else {
                        ReportUtil.reportLightComponentsError(
                                adData, adParams == null ? "" : adParams.getSourceAppend(), 2, 1);
                        releaseWebView();
                    }
                } else if (SplashOverlay.this.controlLayout > 0) {
                    getPendingHandler(SplashOverlay.this).sendEmptyMessageDelayed(0, 1000);
                } else {
                    getPendingHandler(SplashOverlay.this).removeMessages(0);
                }
            }
        }
    };
    /**
     * The single callback this overlay gives its web view. It keeps a reference back to this
     * overlay so its tasks can reach the private state through the static accessors below.
     */
    private final WebCallBack replaceMode = new OverlayListener(this);

    public SplashOverlay(Context context) {
        super(context);
    }

    public SplashOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessors let OverlayListener, ClickReportTask and the inner Handler reach private
     * state. Each setter returns the value it stored.
     */
    public static boolean isEditEnabled(SplashOverlay splashView) {
        return splashView.editEnabled;
    }

    public static DynamicWebView getWebView(SplashOverlay splashView) {
        return splashView.ArrayIterator;
    }

    public static boolean isLoadAudioFile(SplashOverlay splashView) {
        return splashView.loadAudioFile;
    }

    public static int setExitEdit(SplashOverlay splashView, int index) {
        splashView.exitEdit = index;
        return index;
    }

    public static boolean setLoadAudioFile(SplashOverlay splashView, boolean isLoadedOver) {
        splashView.loadAudioFile = isLoadedOver;
        return splashView.loadAudioFile;
    }

    public static Handler getPendingHandler(SplashOverlay splashView) {
        return splashView.pendingRecordReplace;
    }

    public static int getReplaceAfterRecord(SplashOverlay splashView) {
        return splashView.replaceAfterRecord;
    }

    public static int getClipCheckEnabled(SplashOverlay splashView) {
        return splashView.clipCheckEnabled;
    }

    public static void openPrivacyDialog(SplashOverlay splashView) {
        splashView.showPrivacyDialog();
    }

    @Override
    public void onAdLoaded() {
        // Returns before creating a web view when there is no ad data, the splash flag is not
        // supported or there is no splash info. In those cases editEnabled keeps its earlier
        // value, which is false on a fresh overlay.
        if (adData == null || !isSupported(adData.getSplashFlag())) {
            return;
        }
        AdSplashInfo splashInfo = this.adData.getSplashInfo();
        if (splashInfo == null) {
            return;
        }
        editEnabled = splashInfo.getMode() == 1 && !TextUtils.isEmpty(splashInfo.getUrl());
        editMode = splashInfo.getDuration();
        if (editEnabled) {
            // The same OverlayListener goes to the factory and is set again below, so page events
            // reach this overlay's tasks.
            ArrayIterator = (DynamicWebView) WebViewFactory.create(context, this.adData, splashInfo.getUrl(),
                    adParams == null ? "" : adParams.getSourceAppend(), this.replaceMode);
            // Download starts are only reported. The last argument is 0 when the web view says
            // isClick() and 1 otherwise.
            ArrayIterator.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(
                        String s, String userAgent, String s2, String s3, long l) {
                    ReportUtil.reportWebViewDownload(adData, adParams == null ? "" : adParams.getSourceAppend(),
                            getWebView(SplashOverlay.this).isClick() ? 0 : 1);
                }
            });
            ArrayIterator.setWebCallBack(this.replaceMode);
            // Seconds become milliseconds so that the Handler's 1000 ms steps land exactly on 0.
            controlLayout = editMode * 1000;
            pendingRecordReplace.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Acts only for Activity contexts with a web component. Visible with time left schedules a
        // tick; any other case removes the pending tick and leaves controlLayout as it is, so the
        // count resumes where it stopped.
        if (context instanceof Activity) {
            if (editEnabled) {
                if (visible && controlLayout > 0) {
                    pendingRecordReplace.sendEmptyMessageDelayed(0, 1000);
                } else {
                    pendingRecordReplace.removeMessages(0);
                }
            }
        }
    }

    /**
     * Ignores adDetail and adParams and only refreshes the static sizes. Each size is a fixed dp
     * value multiplied by density before dip2px converts it.
     */
    @Override
    public void bindAd(AdDetail adDetail, AdParams adParams) {
        playbackActive = DensityUtils.dip2px(context, 3.0f * density);
        currentMode = DensityUtils.dip2px(context, 4f * density);
        smallGap = DensityUtils.dip2px(context, 5f * density);
        BaseHandler = DensityUtils.dip2px(context, 6f * density);
        startPos = DensityUtils.dip2px(context, 8f * density);
        endPos = DensityUtils.dip2px(context, 8.67f * density);
        prevEndFrame = DensityUtils.dip2px(context, 10f * density);
        prevStartFrame = DensityUtils.dip2px(context, 12f * density);
        confirmExit = DensityUtils.dip2px(context, 13f * density);
        DensityUtils.dip2px(context, 16f * density);
        showErrorDialog = DensityUtils.dip2px(context, 37f * density);
        selectLabel = DensityUtils.dip2px(context, 44f * density);
        selectionEnd = DensityUtils.dip2px(context, 50f * density);
        scrollVelocity = DensityUtils.dip2px(context, 53f * density);
        toggleRecord = DensityUtils.dip2px(context, 60f * density);
        halfViewWidth = DensityUtils.dip2px(context, 66f * density);
        handleTouchEnd = DensityUtils.dip2px(context, 71f * density);
        speedLevel = DensityUtils.dip2px(context, 98f * density);
        listPosition = DensityUtils.dip2px(context, 100f * density);
        lastTouchTime = DensityUtils.dip2px(context, 144f * density);
        largeWidth = DensityUtils.dip2px(context, 212f * density);
        maxWidth = DensityUtils.dip2px(context, 783f * density);
    }

    /**
     * Builds a new AdDialog on every call, using the theme-wrapped context, and opens it on the
     * tab stored in exitEdit. An exception from showTab is logged and swallowed. Nothing happens
     * without ad data or when ActivityUtil reports the context finished.
     */
    private void showPrivacyDialog() {
        if (adData == null) {
            return;
        }
        if (ActivityUtil.isFinished(context)) {
            return;
        }
        fragmentManager = new AdDialog(ThemeUtil.wrapTheme(getContext()), adData,
                adParams == null ? "" : adParams.getSourceAppend());
        if (!fragmentManager.isShowing()) {
            try {
                fragmentManager.showTab(exitEdit);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * super.destroy runs first. The countdown is stopped and the web view released only if a web
     * view still exists.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (ArrayIterator != null) {
            pendingRecordReplace.removeMessages(0);
            releaseWebView();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records the point only on ACTION_UP and before dispatching, so a click the page reports
        // after this gesture uses its lift-off point. Every event is still passed on unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clipCheckEnabled = (int) event.getX();
            replaceAfterRecord = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes the first available name: the app name for app ads, otherwise the link title,
     * otherwise the advertiser name. Returns an empty string when adDetail is null or none of
     * these apply.
     */
    public String getAppName(AdDetail adDetail) {
        String appName = "";
        if (adDetail != null) {
            if (AdKindUtil.isApp(adDetail)) {
                appName = adDetail.getAppInfo().getName();
            } else if (adDetail.getLinkInfo() != null) {
                appName = adDetail.getLinkInfo().getTitle();
            } else if (adDetail.getAdvertiserInfo() != null) {
                appName = adDetail.getAdvertiserInfo().getName();
            }
        }
        return appName;
    }

    /**
     * Keeps the base shape and radii but fills it with partly transparent black in ARGB.
     */
    @Override
    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable background = super.createBackground(radii);
        background.setColor(Color.parseColor("#78000000"));
        return background;
    }

    /**
     * Passes eight equal radii of 4 dp, so every corner is rounded the same.
     */
    @Override
    public LinearLayout createRow(AdDetail adDetail, AdParams adParams) {
        float closeRadius = DensityUtils.dip2px(getContext(), 4.0f);
        return createRoundedRow(adDetail, adParams, new float[]{closeRadius, closeRadius, closeRadius, closeRadius,
                closeRadius, closeRadius, closeRadius, closeRadius});
    }

    /**
     * Null radii make createRowWithClose fall back to createRow's default rounding.
     */
    public LinearLayout createCloseRow(AdDetail adDetail, AdParams adParams, boolean showClose) {
        return createRowWithClose(adDetail, adParams, showClose, null);
    }

    public LinearLayout createRowWithClose(AdDetail adDetail, AdParams adParams,
                                           boolean showClose, float[] radii) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 15.0f));
        params.gravity = Gravity.CENTER;

        // Null or empty radii use createRow; otherwise the caller's radii are used.
        if (radii == null || radii.length == 0) {
            linearLayout.addView(createRow(adDetail, adParams), params);
        } else {
            linearLayout.addView(createRoundedRow(adDetail, adParams, radii), params);
        }
        // createCloseButton also stores the new container in closeLayout, so the last row built
        // with a close button owns that field.
        if (showClose) {
            int leftDp = DensityUtils.dip2px(getContext(), 7.0f * density);
            int rightDp = DensityUtils.dip2px(getContext(), 13.67f * density);
            RelativeLayout closesContainer = createCloseButton(true);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.setMargins(leftDp, 0, rightDp, 0);
            linearLayout.addView(closesContainer, p);
        }
        return linearLayout;
    }

    /**
     * Returns null unless the ad has app info. From left to right it adds the developer and then
     * the version, each only if non-empty and each followed by a divider. Then come three
     * underlined links with dividers between them. Each link stores its dialog tab in exitEdit,
     * reports the click with source and opens the dialog. maxLeft caps the developer text width
     * and maxRight the version text width.
     */
    public LinearLayout createPolicyRow(final AdDetail adDetail, boolean isNewStyle,
                                        final String source, int maxLeft, int maxRight,
                                        int color, boolean applyShadow) {
        if (adDetail == null || adDetail.getAppInfo() == null) {
            return null;
        }
        final AdWidgetLayout adWidgetLayout;
        if (isNewStyle) {
            adWidgetLayout = new PrivacyInfoLayout(context);
        } else {
            adWidgetLayout = new DefaultInfoLayout(context);
        }
        adWidgetLayout.setOrientation(LinearLayout.HORIZONTAL);
        AppInfo appInfo = adDetail.getAppInfo();
        // The cast drops fractions: at density 1.5, 9 * 1.5 = 13.5 becomes 13.
        int textSize = (int) (9 * density);
        // One LayoutParams is shared by every divider: 0.5 dp wide, 10 dp times density tall, with
        // currentMode margins on both sides. currentMode is 0 until bindAd has run.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.height = DensityUtils.dip2px(context, 10.0f * density);
        lineLayoutParams.width = DensityUtils.dip2px(context, 0.5f);
        lineLayoutParams.leftMargin = lineLayoutParams.rightMargin = currentMode;
        if (!TextUtils.isEmpty(appInfo.getDeveloper())) {
            TextView appNameTxt = new TextView(context);
            appNameTxt.setIncludeFontPadding(false);
            appNameTxt.setSingleLine();
            appNameTxt.setEllipsize(TextUtils.TruncateAt.END);
            appNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            appNameTxt.setTextColor(color);
            appNameTxt.setMaxWidth(maxLeft);
            appNameTxt.setText(appInfo.getDeveloper());
            adWidgetLayout.addView(appNameTxt);
            if (applyShadow) {
                appNameTxt.setShadowLayer(4, 0, 4, 0x4D000000);
            }

            View view1 = new View(context);
            view1.setBackgroundColor(color);
            adWidgetLayout.addView(view1, lineLayoutParams);
        }
        if (!TextUtils.isEmpty(appInfo.getVersionName())) {
            TextView versionNameTxt = new TextView(context);
            versionNameTxt.setIncludeFontPadding(false);
            versionNameTxt.setSingleLine();
            versionNameTxt.setEllipsize(TextUtils.TruncateAt.END);
            versionNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            versionNameTxt.setTextColor(color);
            versionNameTxt.setMaxWidth(maxRight);
            // The version gets a V prefix, so 2.1 shows as V2.1.
            versionNameTxt.setText("V" + appInfo.getVersionName());
            adWidgetLayout.addView(versionNameTxt);
            if (applyShadow) {
                versionNameTxt.setShadowLayer(4, 0, 4, 0x4D000000);
            }

            View view2 = new View(context);
            view2.setBackgroundColor(color);
            adWidgetLayout.addView(view2, lineLayoutParams);
        }
        TextView privacyTxt = new TextView(context);
        privacyTxt.setIncludeFontPadding(false);
        privacyTxt.setSingleLine();
        privacyTxt.setEllipsize(TextUtils.TruncateAt.END);
        privacyTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        privacyTxt.setTextColor(color);
        privacyTxt.setText("隐私");
        // The underline flag is ORed in so the text view's existing paint flags are kept.
        privacyTxt.setPaintFlags(privacyTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExitEdit(SplashOverlay.this, 0);
                ReportUtil.reportPrivacyPolicyDialogClick(adDetail, source);
                openPrivacyDialog(SplashOverlay.this);
            }
        });
        adWidgetLayout.addView(privacyTxt);
        View view3 = new View(context);
        view3.setBackgroundColor(color);
        adWidgetLayout.addView(view3, lineLayoutParams);
        TextView permissionTxt = new TextView(context);
        permissionTxt.setIncludeFontPadding(false);
        permissionTxt.setSingleLine();
        permissionTxt.setEllipsize(TextUtils.TruncateAt.END);
        permissionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        permissionTxt.setTextColor(color);
        permissionTxt.setText("权限");
        permissionTxt.setPaintFlags(permissionTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        permissionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExitEdit(SplashOverlay.this, 1);
                ReportUtil.reportPrivacyPolicyDialogClick(adDetail, source);
                openPrivacyDialog(SplashOverlay.this);
            }
        });
        adWidgetLayout.addView(permissionTxt);
        View view4 = new View(context);
        view4.setBackgroundColor(color);
        adWidgetLayout.addView(view4, lineLayoutParams);
        TextView introTxt = new TextView(context);
        introTxt.setIncludeFontPadding(false);
        introTxt.setSingleLine();
        introTxt.setEllipsize(TextUtils.TruncateAt.END);
        introTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        introTxt.setTextColor(color);
        introTxt.setText("介绍");
        introTxt.setPaintFlags(introTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        introTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExitEdit(SplashOverlay.this, 2);
                ReportUtil.reportPrivacyPolicyDialogClick(adDetail, source);
                openPrivacyDialog(SplashOverlay.this);
            }
        });
        adWidgetLayout.addView(introTxt);
        // The current splashListener value is handed over now; assigning the field later does not
        // reach this row.
        adWidgetLayout.setOnADWidgetClickListener(splashListener);
        // The developer and version texts got their shadows when they were added; here the three
        // links get the same shadow.
        if (applyShadow) {
            introTxt.setShadowLayer(4, 0, 4, 0x4D000000);
            permissionTxt.setShadowLayer(4, 0, 4, 0x4D000000);
            privacyTxt.setShadowLayer(4, 0, 4, 0x4D000000);
        }
        return adWidgetLayout;
    }

    /**
     * Returns null without app info. With a rating it adds a star icon, the score, a divider, the
     * download count with its icon and another divider. The size text is always added last.
     */
    @Override
    public LinearLayout createAppInfoRow(AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (adData.hasRating()) {
            Bitmap activeLevelIcon = ResUtil.getBitmap(context, "vivo_module_biz_ui_rating_press.png");
            ImageView imageView = new ImageView(context);
            int imageSizePx = DensityUtils.dp2px(context, 9f * density);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageSizePx, imageSizePx);
            imageView.setImageBitmap(activeLevelIcon);
            linearLayout.addView(imageView, imageLayoutParams);

            TextView rateTextView = new TextView(getContext());
            rateTextView.setTextColor(Color.parseColor("#FDAB19"));
            rateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * density);
            // Rounds the score to one decimal: 4.36 gives 43.6, rounded to 44, then 4.4.
            rateTextView.setText(String.valueOf(Math.round(appInfo.getScore() * 10) / 10.0f));
            LinearLayout.LayoutParams rateLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rateLayoutParams.setMargins(DensityUtils.dip2px(getContext(), 1.0f * density), 0, 0, 0);
            linearLayout.addView(rateTextView, rateLayoutParams);

            View separatorLine = new View(getContext());
            separatorLine.setBackgroundColor(Color.parseColor("#ECECEC"));
            LinearLayout.LayoutParams separatorLayoutParams =
                    new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), BaseHandler);
            separatorLayoutParams.setMargins(BaseHandler, 0, BaseHandler, 0);
            linearLayout.addView(separatorLine, separatorLayoutParams);

            TextView downloadCounts = new TextView(getContext());
            downloadCounts.setTextColor(Color.parseColor("#888888"));
            downloadCounts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * density);
            downloadCounts.setText(getDownloadText(appInfo));
            downloadCounts.setLines(1);
            Drawable leftIconDrawable = ResUtil.getDrawable(context, "vivo_module_biz_ui_download_gray.png");
            if (leftIconDrawable != null) {
                leftIconDrawable.setBounds(0, 0,
                        DensityUtils.dip2px(getContext(), leftIconDrawable.getMinimumWidth()),
                        DensityUtils.dip2px(getContext(), leftIconDrawable.getIntrinsicHeight()));
                //下载图标显示在文字左侧
                downloadCounts.setCompoundDrawables(leftIconDrawable, null, null, null);
                //设置空白距
                downloadCounts.setCompoundDrawablePadding(currentMode);
            }
            linearLayout.addView(downloadCounts);

            separatorLine = new View(getContext());
            separatorLine.setBackgroundColor(Color.parseColor("#ECECEC"));
            separatorLayoutParams =
                    new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), BaseHandler);
            separatorLayoutParams.setMargins(BaseHandler, 0, BaseHandler, 0);
            linearLayout.addView(separatorLine, separatorLayoutParams);
        }

        TextView appSizeTxt = new TextView(context);
        appSizeTxt.setTextColor(Color.parseColor("#888888"));
        appSizeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * density);
        appSizeTxt.setText(appInfo.getSize() / 1024 + "M");
        appSizeTxt.setLines(1);
        linearLayout.addView(appSizeTxt);
        return linearLayout;
    }

    /**
     * The image loads asynchronously, and the result is applied through post so the AdImageView is
     * updated on this view's thread whatever thread the callback uses. A GIF gets a white overlay
     * color for its rounding before its data is set.
     */
    public void loadImage(final AdImageView imageView, String imgPath) {
        ImageLoader.getInstance().load(imgPath, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (null != imageView) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onGifLoaded(String url, final byte[] bytes, final File resourceFile) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (null != imageView) {
                            imageView.setGifRoundWithOverlayColor(Color.parseColor("#FFFFFF"));
                            imageView.setGifData(bytes, resourceFile);
                        }
                    }
                });
            }
        });
    }

    @Override
    public AdProgressBar createProgressBar(Context context) {
        AdProgressBar adProgressBar = new AdProgressBar(getContext());
        adProgressBar.setTextSizeAndColor((int) (10 * density), Color.WHITE);
        int padding = DensityUtils.dip2px(getContext(), 4f * density);
        adProgressBar.setPadding(padding, 0, padding, 0);
        return adProgressBar;
    }

    /**
     * Creates a new container on each call and stores it in the inherited closeLayout, replacing
     * any earlier one. fromExpress selects a rounded, partly transparent background, 2 dp padding
     * and an 11.3 dp icon. Otherwise there is no background, 6 dp padding and an 8 dp icon. Taps
     * go to SplashHolder.onClick.
     */
    public RelativeLayout createCloseButton(boolean fromExpress) {
        int padding = DensityUtils.dip2px(getContext(), fromExpress ? 2.0f : 6.0f);
        closeLayout = new RelativeLayout(getContext());
        if (fromExpress) {
            float radius = DensityUtils.dip2px(getContext(), 4.0f);
            float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#78000000"));
            background.setCornerRadii(radii);
            closeLayout.setBackgroundDrawable(background);
        }
        closeLayout.setPadding(padding, padding, padding, padding);
        closeLayout.setContentDescription("closeContainer");
        ImageView closeImg = new ImageView(getContext());
        closeImg.setImageDrawable(
                ResUtil.getDrawable(getContext(), fromExpress ? "vivo_module_express_close_new.png" :
                        "vivo_module_express_close.png"));
        int closeImgSize = DensityUtils.dp2px(getContext(), fromExpress ? 11.3f : 8.0f);
        closeLayout.addView(closeImg, new RelativeLayout.LayoutParams(closeImgSize, closeImgSize));
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashHolder.onClick(view);
            }
        });
        return closeLayout;
    }

    /**
     * Starts from the base class's array, or a new one when that is null. It appends handleBack
     * only when it serializes to a non-null object.
     */
    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray array = super.getBtnCompntInfos();
        if (array == null) {
            array = new JSONArray();
        }
        JSONObject clickCpnInfo = JsonUtil.toJson(handleBack);
        if (clickCpnInfo != null) {
            array.put(clickCpnInfo);
        }
        return array;
    }

    /**
     * Does nothing when the Activity is not alive. With no LightComponentView present, a new one
     * is added full-size to android.R.id.content and given the web view; if the window, decor view
     * or content view is missing, only an error with code 6 is reported. An existing component
     * that is already attached gets a code 9 report instead. An existing detached one just takes
     * the web view. backButton becomes true only after a web view is handed over.
     */
    public void attachComponent(Activity activity) {
        LightComponentView componentView = LightComponentView.find(activity);
        if (ActivityUtil.isAlive(activity)) {
            if (componentView == null) {
                componentView = new LightComponentView(activity);
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                        if (contentView != null) {
                            contentView.addView(componentView, new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            componentView.attachWebView(ArrayIterator);
                            backButton = true;
                            return;
                        }
                    }
                }
                ReportUtil.reportLightComponentsError(
                        adData, adParams == null ? "" : adParams.getSourceAppend(), 6, 1);
            } else if (componentView.isAttached()) {
                ReportUtil.reportLightComponentsError(
                        adData, adParams == null ? "" : adParams.getSourceAppend(), 9, 1);
            } else {
                componentView.attachWebView(ArrayIterator);
                backButton = true;
            }
        }
    }

    /**
     * Can be called more than once: nulling the web view makes later calls do nothing. The
     * component lookup below runs only when the context is an Activity.
     */
    public void releaseWebView() {
        if (ArrayIterator != null) {
            LightComponentView componentView =
                    context instanceof Activity ? LightComponentView.find((Activity) context) : null;
            // The component gives up the web view before it is destroyed below, so it is not left
            // holding a destroyed view.
            if (componentView != null && componentView.isAttached()) {
                componentView.detachWebView(ArrayIterator);
                componentView.release();
            }
            // Mirrors the onStateChanged(true) sent by the countdown, and fires whenever a web
            // view existed, even if it was never attached.
            if (lifecycleListener != null) {
                lifecycleListener.onStateChanged(false);
            }
            ArrayIterator.removeAllViews();
            ArrayIterator.destroy();
            // Nulling marks the view as released, so later releases, countdown ticks and destroy
            // skip it. backButton is cleared to match the true set in attachComponent.
            ArrayIterator = null;
            backButton = false;
        }
    }
}
