/*
 * One global-layout listener that serves several targets, picked by the type index given at
 * construction. Index 0 measures an AudioWaveLayout's play line and derives time scaling from it,
 * 1 tracks how much of the screen lies below the visible window frame, 2 records a MixWaveLayout's
 * play line bounds, 3 strips extra children from a ShadowImageView, 4 saves a TouchMoveLayout's
 * bounds, and any other index sizes a WheelView and sets its background. The target is cast to the
 * class its index names, so a mismatched pair throws ClassCastException. Only the WheelView branch
 * unregisters itself; the others run on every layout pass, and cases 0 and 2 skip their work once
 * a right edge has been recorded.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.RoundImageView;
import com.briretra.audiorecord.widget.ShadowImageView;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;
import com.briretra.audiorecord.widget.mixwave.TouchMoveLayout;
import com.briretra.audiorecord.widget.wheelview.widget.WheelView;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Values 0 to 4 select a named branch; every other value falls to the WheelView branch.
     */
    public final int type;
    public final Object target;

    public GlobalLayoutHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        switch (type) {
            case 0:
                AudioWaveLayout layout = (AudioWaveLayout) target;
                StringBuilder sb = new StringBuilder();
                sb.append("测量.播放线，右=");
                MiscHelpers.logBuilder(layout.baseRight, sb);
                // Measuring happens once: a nonzero baseRight means it was already done. A zero
                // duration is also skipped because duration is a divisor below.
                if (layout.baseRight != 0 || layout.duration == 0) {
                    return;
                }
                layout.baseLeft = layout.playLine.getLeft();
                layout.playLineTop = layout.playLine.getTop();
                layout.baseRight = layout.playLine.getRight();
                layout.playLineBottom = layout.playLine.getBottom();
                layout.waveWidth = layout.waveView.getWidth();
                LogUtil.e("seekbar.mWaveView宽=" + layout.waveWidth + ",总时长=" + layout.duration);
                // With waveWidth 1000 and duration 50000: spareDouble = 1000 / 50000 × 10 = 0.2,
                // timeScale = 50000 / 1000 = 50 duration units per pixel, and spareX = 1000 / 50 =
                // 20 pixels per 1000 units.
                layout.spareDouble = Arith.mul(Arith.div(layout.waveWidth, layout.duration), 10.0d);
                layout.timeScale = Arith.div(layout.duration, layout.waveWidth, 2);
                double div = Arith.div(1000.0d, layout.timeScale, 2);
                layout.spareX = (float) div;
                return;
            case 1:
                ScreenContentHolder screenContentHolder = (ScreenContentHolder) target;
                Rect rect = new Rect();
                Activity activity = (Activity) screenContentHolder.poems;
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The hidden height is the screen height minus the bottom of the visible frame.
                // For a 2000 px screen with a frame bottom of 1200 it is 800.
                int hiddenHeight = screenContentHolder.screenHeight - rect.bottom;
                int lastHiddenHeight = screenContentHolder.mode;
                // Listeners fire only when the hidden height changes. A height at or below
                // navBarHeight counts as closed, and onScrolled receives the previous height; a
                // larger height goes to onSelected. The new height is stored in mode every time.
                if (hiddenHeight != lastHiddenHeight) {
                    int navBarLimit = screenContentHolder.navBarHeight;
                    IntListener intListener = (IntListener) screenContentHolder.voiceTips;
                    if (hiddenHeight <= navBarLimit) {
                        if (intListener != null) {
                            intListener.onScrolled(lastHiddenHeight);
                        }
                    } else if (intListener != null) {
                        intListener.onSelected(hiddenHeight);
                    }
                }
                screenContentHolder.mode = hiddenHeight;
                return;
            case 2:
                MixWaveLayout mixWaveLayout = (MixWaveLayout) target;
                StringBuilder playLineLog = new StringBuilder();
                playLineLog.append("测量.播放线，右=");
                MiscHelpers.logBuilder(mixWaveLayout.layoutRight, playLineLog);
                // Same once-only measurement as case 0, keyed on layoutRight. No scaling is
                // derived here.
                if (mixWaveLayout.layoutRight == 0) {
                    mixWaveLayout.layoutLeft = mixWaveLayout.musicPlayLine.getLeft();
                    mixWaveLayout.layoutTop = mixWaveLayout.musicPlayLine.getTop();
                    mixWaveLayout.layoutRight = mixWaveLayout.musicPlayLine.getRight();
                    mixWaveLayout.layoutBottom = mixWaveLayout.musicPlayLine.getBottom();
                    return;
                }
                return;
            case 3:
                ShadowImageView shadowImageView = (ShadowImageView) target;
                int childCount = shadowImageView.getChildCount();
                // Children are walked from last to first and every one except index 0 is removed.
                // Removing from the end keeps the lower indices valid. The child left at 0 must be
                // a RoundImageView for the cast below.
                for (int i4 = childCount - 1; i4 >= 0; i4--) {
                    View childAt = shadowImageView.getChildAt(i4);
                    if (i4 != 0) {
                        shadowImageView.removeView(childAt);
                        shadowImageView.getChildCount();
                    } else {
                        childCount = shadowImageView.getChildCount();
                    }
                }
                ((RoundImageView) shadowImageView.getChildAt(0)).setRound(shadowImageView.roundRadius);
                // Marked initialized only after the remaining child has its radius.
                shadowImageView.initialized = true;
                return;
            case 4:
                ((TouchMoveLayout) target).saveBounds(false);
                return;
            default:
                WheelView wheelView = (WheelView) target;
                // The listener is removed before any checks, so this branch runs on the first
                // layout pass only, even if nothing ends up being sized.
                wheelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Sizing happens only when there is a child and itemHeight is still 0. A first
                // child whose height is also 0 throws AppException.
                if (wheelView.getChildCount() > 0 && wheelView.itemHeight == 0) {
                    wheelView.itemHeight = wheelView.getChildAt(0).getHeight();
                    if (wheelView.itemHeight == 0) {
                        throw new AppException("wheel item is error.");
                    }
                    // The wheel is itemHeight × wheelSize tall, for example 40 × 5 = 200 px.
                    // refreshVisibleItems is passed half the wheel size using integer division,
                    // which is 2 for 5.
                    wheelView.getLayoutParams().height = wheelView.itemHeight * wheelView.wheelSize;
                    wheelView.refreshVisibleItems(wheelView.getFirstVisiblePosition(), wheelView.getCurrentPosition() + (wheelView.wheelSize / 2), wheelView.wheelSize / 2);
                    ColorBlockDrawable drawable;
                    ThemeStyle themeStyle = wheelView.themeStyle;
                    int width = wheelView.getWidth();
                    int itemHeight = wheelView.itemHeight;
                    int wheelSize = wheelView.wheelSize;
                    int wheelHeight = itemHeight * wheelSize;
                    DrawableConfig drawableConfig = wheelView.drawableConfig;
                    // Common gets a panel with top and bottom gradient shadows one item tall, plus
                    // background, divider, 2 px line and 6 px border paints. Holo gets a white
                    // background and a 3 px line paint. Any other theme gets a plain
                    // ColorBlockDrawable. All three are sized to the view width and the full wheel
                    // height.
                    if (themeStyle.equals(ThemeStyle.Common)) {
                        PanelDrawable absPanelDrawable = new PanelDrawable(width, wheelHeight, drawableConfig);
                        absPanelDrawable.topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, PanelDrawable.GRADIENT_COLORS);
                        absPanelDrawable.bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, PanelDrawable.GRADIENT_COLORS);
                        absPanelDrawable.itemCount = wheelSize;
                        absPanelDrawable.shadowSize = itemHeight;
                        absPanelDrawable.backgroundPaint = new Paint();
                        absPanelDrawable.config.getClass();
                        absPanelDrawable.backgroundPaint.setColor(ColorPalette.grayLight);
                        absPanelDrawable.dividerPaint = new Paint();
                        absPanelDrawable.dividerPaint.setColor(ColorPalette.translucentGray);
                        absPanelDrawable.linePaint = new Paint();
                        absPanelDrawable.linePaint.setColor(ColorPalette.gray);
                        absPanelDrawable.linePaint.setStrokeWidth(2.0f);
                        absPanelDrawable.borderPaint = new Paint();
                        absPanelDrawable.borderPaint.setStrokeWidth(6.0f);
                        absPanelDrawable.borderPaint.setColor(ColorPalette.darkGray);
                        drawable = absPanelDrawable;
                    } else if (themeStyle.equals(ThemeStyle.Holo)) {
                        HoloPanelDrawable holoPanelDrawable = new HoloPanelDrawable(width, wheelHeight, drawableConfig);
                        holoPanelDrawable.itemCount = wheelSize;
                        holoPanelDrawable.itemHeight = itemHeight;
                        holoPanelDrawable.backgroundPaint = new Paint();
                        holoPanelDrawable.config.getClass();
                        holoPanelDrawable.backgroundPaint.setColor(Color.WHITE);
                        holoPanelDrawable.linePaint = new Paint();
                        holoPanelDrawable.linePaint.setStrokeWidth(3.0f);
                        holoPanelDrawable.linePaint.setColor(ColorPalette.blue);
                        drawable = holoPanelDrawable;
                    } else {
                        drawable = new ColorBlockDrawable(width, wheelHeight, drawableConfig);
                    }
                    wheelView.setBackground(drawable);
                    return;
                } else {
                    return;
                }
        }
    }
}
