/*
 * Builds and animates an interstitial ad frame. The constructors record orientation, template
 * type, translucency and style, then build a rounded media container with a close button beside or
 * below it, an info view, a content label or top banner, and a hidden secondary dialog layout. A
 * caller supplies the creative with setCreativeView and the listener with setRenderListener, then
 * calls render. render picks portrait or default data from the builder, reveals the container and
 * button, attaches the info and content views, and fades and scales the frame in on the first
 * successful render. A click on either close button ends in the listener's onClose, either at once
 * or after a short fade-out, depending on a flag in the last rendered data.
 */
package com.ixtavio.mobad.template.interstitial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.msp.mobad.api.R;
import com.ixtavio.cmn.an.log.LogUtil;
import com.ixtavio.cmn.an.ui.display.DensityUtil;
import com.ixtavio.mobad.core.AdData;
import com.ixtavio.mobad.core.task.TaskExecutor;
import com.ixtavio.mobad.template.cmn.Binder2;
import com.ixtavio.mobad.template.cmn.ContainerView;
import com.ixtavio.mobad.template.cmn.baseview.BaseTextView;
import com.ixtavio.mobad.template.cmn.baseview.BaseView2;
import com.ixtavio.mobad.template.data.AppInfo;
import com.ixtavio.mobad.template.data.RenderBuilder;
import com.ixtavio.mobad.template.data.RenderData;
import com.ixtavio.mobad.template.info.AdContentView;
import com.ixtavio.mobad.template.info.AppInfoView;
import com.ixtavio.mobad.template.info.TranslucentInfoView;
import com.ixtavio.mobad.template.listener.InteractionInfo;
import com.ixtavio.mobad.template.widget.AlternateContentView;

import unnamed.CommonUtils2;
import unnamed.CommonUtils3;
import unnamed.CompatUtils;

/**
 * Frame whose children are all created in initViews during construction; content views take the
 * listener only when first attached in renderContent, so setRenderListener should come before the
 * first render.
 */
public class InterstitialViewFrame extends BaseView2 implements TemplateView {
    /**
     * Used only when orientation is not 1, where it groups mediaContainer and closeButton so they
     * are centred as one block; in orientation 1 both go straight into this frame.
     */
    private RelativeLayout outerLayout;

    /**
     * container for ad content
     */
    private ContainerView mediaContainer;

    /**
     * view to present ad content
     */
    private View creativeView;

    /**
     * template type; 1 shows the top banner view, otherwise a label inside the media container.
     */
    private int templateType;
    /** layout orientation; 1 puts the close button beside the media container, otherwise below it.*/
    private int orientation;
    /** the data rendered last.*/
    private RenderData renderData;
    /** the ad data.*/
    private AdData adData;

    /** close button for the media content. */
    private BaseTextView closeButton;

    /**
     * ad content
     */
    private AdContentView adContentView;

    /**
     * Label placed inside mediaContainer instead of adContentView when the render is translucent
     * or styleCode is 8 or 9; it stays null for template type 1 and in every other case.
     */
    private AlternateContentView alternateContentView;

    /** app info view */
    private AppInfoView appInfoView;

    /**
     * translucent info view.
     */
    private TranslucentInfoView translucentInfoView;

    /**
     * Created only when templateType is 1 and added along the top edge on the first render; null
     * otherwise, so any use must be guarded by the same templateType test.
     */
    private TopBannerView topBannerView;

    /**
     * White rounded box inside dialogLayout, sized 320×619 dp for orientation 0 and 489×275 dp for
     * any other value.
     */
    private ContainerView backgroundContainer;

    /**
     * Second close button sharing clickListener with closeButton, so it closes the frame the same
     * way.
     */
    private BaseTextView dialogCloseButton;

    /**
     * Added hidden and centred by initSecondaryViews; nothing in this class makes it visible.
     */
    private RelativeLayout dialogLayout;

    /** whether the render is translucent.*/
    private boolean translucent = false;

    /** the inner style code.*/
    private int styleCode;

    /**
     * May be null; every call on it checks first.
     */
    private InteractionInfo renderListener;

    /**
     * Recreated on each non-immediate close; cancelAnimations ends whichever instance was created
     * last.
     */
    private ObjectAnimator exitAnimator;

    /**
     * Created on the first successful render only.
     */
    private AnimatorSet entryAnimator;

    private AnimatorSet fadeAnimator;

    private AnimatorSet scaleAnimator;

    /** handles clicks on the close buttons. */
    private Binder2 clickListener = new Binder2() {

        // Picks the close path from the "EXT_PARAM_KEY_TYPE_INTER_EXIT_ANI" entry of the last
        // rendered data: "1" closes at once, while any other value, a missing key, or no
        // successful render yet keeps the default "0" and fades out first. reportInfo reaches
        // onClose unchanged either way.
        @Override
        public void handleClick(View v, int[] reportInfo) {

            String interExitAni = "0";

            // renderData is null until render succeeds, so a click before that always takes the
            // animated path.
            if (renderData != null && renderData.shareText.containsKey("EXT_PARAM_KEY_TYPE_INTER_EXIT_ANI")) {
                interExitAni = renderData.shareText.get("EXT_PARAM_KEY_TYPE_INTER_EXIT_ANI");
            }

            // Calling equals on the literal means a key mapped to null simply gives false, i.e.
            // the animated path.
            boolean immediate = "1".equals(interExitAni);

            if (immediate) {
                if (renderListener != null) {
                    renderListener.onClose(v, reportInfo);
                }
                // Returning here keeps onClose from also firing after an animation.
                return;
            }

            // The listener hears onClose only after the 150 ms fade completes, through the
            // callback below.
            playExitAnimation(new ExitCallback() {
                @Override
                public void onExit() {

                    if (renderListener != null) {
                        renderListener.onClose(v, reportInfo);
                    }
                }
            });
        }
    };


    /**
     * create interstitial frame.
     * @param context the context.
     * @param orientation the layout orientation.
     * @param templateType the template type.
     * @param adData the ad data.
     * @param translucent true if the render is translucent.
     */
    public InterstitialViewFrame(Context context,
                                 int orientation,
                                 int templateType,
                                 AdData adData,
                                 boolean translucent){
        super(context);
        this.adData = adData;
        this.orientation = orientation;
        this.templateType = templateType;
        this.translucent = translucent;

        // initViews must run after the fields are set, because it reads orientation, templateType,
        // translucent and styleCode to size and choose views; this constructor leaves styleCode at
        // 0.
        initViews();
    }

    /**
     * Maps portraitScreen to templateType 1, which gives the top banner and portrait render data,
     * or to 0; unlike the other constructor it also sets styleCode.
     */
    public InterstitialViewFrame(Context context, int orientation, boolean portraitScreen, AdData data, boolean translucent, int styleCode) {
        super(context);
        this.adData = data;
        this.orientation = orientation;
        this.templateType = portraitScreen ? 1 : 0;
        this.translucent = translucent;
        this.styleCode = styleCode;

        initViews();
    }

    /**
     * Returns the media container width in dp, which initViews converts to pixels. styleCode 12
     * overrides the template type: 458 in orientation 1, otherwise 258. Types 0 and 3 give 272 or
     * 258, types 1 and 2 give 458 or 258, and any other type gives 0. Example: templateType 0 with
     * orientation 1 gives 272 dp.
     */
    private int computeWidth() {

        if (this.styleCode == 12) {

            if (this.orientation == 1) {
                return 458;
            } else {
                return 258;
            }
        }

        switch (templateType) {
            case 0:
            case 3:
                return this.orientation == 1 ? 272 : 258;

            case 1:
                return this.orientation == 1 ? 458 : 258;

            case 2:
                return this.orientation == 1 ? 458 : 258;
        }

        return 0;
    }

    /**
     * Height counterpart of computeWidth, using the same branch order. Example: templateType 1
     * with orientation 0 gives 258 wide by 458 high, a tall box, while orientation 1 swaps them to
     * 458 by 258; an unknown type gives 0, which paired with a 0 width leaves the container with
     * no size.
     */
    private int computeHeight() {

        if (this.styleCode == 12) {

            if (this.orientation == 1) {

                return 258;

            } else {
                return 400;
            }
        }

        switch (templateType) {
            case 0:
            case 3:
                return this.orientation == 1 ? 262 : 401;

            case 1:
                return this.orientation == 1 ? 258 : 458;

            case 2:
                return this.orientation == 1 ? 258 : 458;
        }

        return 0;
    }

    private void initViews() {

        // Lets children such as the scaled container draw outside this frame's bounds instead of
        // being clipped.
        setClipChildren(false);
        // The compat call is made only on API level 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CompatUtils.disableForceDarkTemplateR(this);
        }
        // A clickable view consumes touches that land on it, so taps on empty frame area stop here
        // rather than reaching views underneath.
        setClickable(true);

        // layout to put media and close button together
        outerLayout = new RelativeLayout(getContext());

        // container
        mediaContainer = new ContainerView(getContext());
        mediaContainer.setRadius(DensityUtil.dip2px(getContext(), 16));
        // The generated id is required by the RIGHT_OF and BELOW rules that position closeButton.
        mediaContainer.setId(View.generateViewId());
        int width = computeWidth();
        int height = computeHeight();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(getContext(), width),
                DensityUtil.dip2px(getContext(), height));
        // In orientation 1 the container is centred in this frame directly; otherwise it goes into
        // outerLayout, which is centred later.
        if (orientation == 1) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mediaContainer, lp);
        } else {
            outerLayout.addView(mediaContainer, lp);
        }

        // new the close button
        closeButton = new BaseTextView(getContext());
        closeButton.setBackgroundResource(R.drawable.opos_mobad_dialog_close);
        // The same Binder2 receives both click and touch events, as with dialogCloseButton.
        closeButton.setOnClickListener(clickListener);
        closeButton.setOnTouchListener(clickListener);

        // new the close button layout params
        int btnWidth = DensityUtil.dip2px(getContext(), 48);
        lp = new RelativeLayout.LayoutParams(btnWidth, btnWidth);

        // put close button depending on the orientation.
        if (this.orientation == 1) {

            // put the close button at the right side of the media container
            lp.addRule(RelativeLayout.RIGHT_OF, mediaContainer.getId());
            // The container is also centred in the same parent, so vertical centring lines the
            // button up with it, 22 dp to its right.
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.leftMargin = DensityUtil.dip2px(getContext(), 22);
            addView(closeButton, lp);

        } else {

            // put the close button below the media container
            lp.addRule(RelativeLayout.BELOW, mediaContainer.getId());
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = DensityUtil.dip2px(getContext(), 22);

            // add close button to the outer layout.
            outerLayout.addView(closeButton, lp);

            // new outer layout layout param to contain media and close button.
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Adding outerLayout with wrap-content size and centring keeps the container and the
            // button below it centred together.
            addView(outerLayout, lp);

        }

        // create translucent info view especially for translucent render.
        if (translucent) {
            // Exactly one of translucentInfoView and appInfoView is created, so the methods that
            // use them null-check both.
            translucentInfoView = new TranslucentInfoView(getContext(), "#66FFFFFF");
        } else {

            // create app info view for normal render.
            appInfoView = new AppInfoView(getContext());
        }

        // Exactly one of topBannerView, alternateContentView and adContentView is created;
        // renderContent repeats these conditions, and the two must stay in step or it will call a
        // null view.
        if (templateType == 1) {
            topBannerView = new TopBannerView(getContext(), translucent, adData);

        } else {
            if (translucent || this.styleCode == 8 || this.styleCode == 9) {
                alternateContentView = AlternateContentView.create(getContext(), 0, 0, adData);
            } else {
                adContentView = AdContentView.create(getContext(), adData);
            }
        }

        // init the secondary views
        initSecondaryViews();

        // hide the media container and close button first.
        closeButton.setVisibility(View.INVISIBLE);
        // Both stay hidden until render succeeds, so a failed or missing render never shows an
        // empty container.
        mediaContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Builds the secondary dialog: a white rounded box with its own close button placed by the
     * same orientation rule as closeButton, all wrapped in dialogLayout, which is added hidden.
     * The size test uses orientation != 0 while the button placement uses orientation == 1, so a
     * value such as 2 gets the 489×275 size with the below placement.
     */
    private void initSecondaryViews() {

        int w = 320, h = 619;
        if (orientation != 0) {
            w = 489;
            h = 275;
        }

        dialogLayout = new RelativeLayout(getContext());
        backgroundContainer = new ContainerView(getContext());
        backgroundContainer.setup();
        backgroundContainer.setRadius(DensityUtil.dip2px(getContext(), 16));
        backgroundContainer.setId(View.generateViewId());
        backgroundContainer.setBackgroundColor(Color.WHITE);
        backgroundContainer.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), w), DensityUtil.dip2px(getContext(), h));
        dialogLayout.addView(backgroundContainer, lp);

        dialogCloseButton = new BaseTextView(getContext());
        // The button is marked visible, but it shows only if dialogLayout itself becomes visible.
        dialogCloseButton.setVisibility(View.VISIBLE);
        dialogCloseButton.setBackgroundResource(R.drawable.opos_mobad_dialog_close);
        dialogCloseButton.setOnClickListener(clickListener);
        dialogCloseButton.setOnTouchListener(clickListener);

        // new the close button layout params
        int btnWidth = DensityUtil.dip2px(getContext(), 48);
        lp = new RelativeLayout.LayoutParams(btnWidth, btnWidth);

        // put close button depending on the orientation.
        if (this.orientation == 1) {

            // put the close button at the right side of the background container
            lp.addRule(RelativeLayout.RIGHT_OF, backgroundContainer.getId());
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.leftMargin = DensityUtil.dip2px(getContext(), 22);

        } else {

            // put the close button below the background container
            lp.addRule(RelativeLayout.BELOW, backgroundContainer.getId());
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = DensityUtil.dip2px(getContext(), 22);

        }


        // add close button to the dialog layout.
        dialogLayout.addView(dialogCloseButton, lp);

        // new dialog layout layout param to contain media and close button.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        dialogLayout.setVisibility(View.INVISIBLE);

        addView(dialogLayout, lp);

    }

    @Override
    public void cancelAnimations() {
        // end() rather than cancel() jumps each animation to its final value, so the frame
        // finishes fully shown or, for an exit, fully transparent, and a running exit still
        // reaches onAnimationEnd and its close callback.
        if (entryAnimator != null) entryAnimator.end();
        if (exitAnimator != null) exitAnimator.end();
        if (fadeAnimator != null) fadeAnimator.end();
        if (scaleAnimator != null) scaleAnimator.end();
    }

    @Override
    public void setCreativeView(View creativeView) {
        // add if the view is validated.
        if (creativeView != null) {
            // A null view is ignored and leaves the current creative in place. A new view clears
            // mediaContainer first, which also removes the label view renderContent put there; the
            // next renderContent sees it missing and adds it again.
            this.creativeView = creativeView;
            if (mediaContainer.indexOfChild(this.creativeView) < 0) {
                mediaContainer.removeAllViews();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mediaContainer.addView(creativeView, lp);
            }
        }
    }

    @Override
    public void setRenderListener(InteractionInfo renderListener) {
        // The info views already exist from initViews and take the listener now; the banner and
        // label views take it later, when renderContent first attaches them.
        this.renderListener = renderListener;

        if (appInfoView != null)
            appInfoView.setRenderListener(renderListener);

        if (translucentInfoView != null)
            translucentInfoView.setRenderListener(renderListener);
    }

    /**
     * render the app info content view.
     * @param appInfo data for the app info view to render.
     */
    private void renderAppInfo(AppInfo appInfo) {

        // The translucent footer is attached, hidden, before the checks below, so it is in place
        // even when app info is missing or the render repeats; addFooterView's own check stops
        // duplicates.
        if (translucentInfoView != null) {
            addFooterView(translucentInfoView);
        }

        if (appInfo == null) {
            LogUtil.error("InterstitialViewFrame", "app info is null");
            return;
        }

        // This field is assigned at the end of render, so only the first successful render sets
        // the title and description; later renders log and return here.
        if (renderData != null) {
            LogUtil.error("InterstitialViewFrame", "app info has render");
            return;
        }

        // parsing the title and desc.
        String title = appInfo.title;
        String desc = appInfo.desc;
        if (appInfoView != null) {
            addBottomView(appInfoView);
            appInfoView.setAppInfo(orientation, title, desc);
        }

        // The translucent view stays invisible, as addFooterView left it, unless both title and
        // description are non-empty.
        if (translucentInfoView != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            translucentInfoView.setVisibility(View.VISIBLE);
            translucentInfoView.setAppInfo(title, desc);
        }

    }

    /**
     * add a hidden view above a bottom spacer.
     *
     * @param v the view to add.
     */
    private void addFooterView(View v) {
        // Adds a 16 dp bottom spacer and places v above it, hidden, only when v is not yet a
        // child, so repeated calls create no extra spacers.
        int index = indexOfChild(v);
        if (index < 0) {
            int h = DensityUtil.dip2px(getContext(), 16);
            View view = new View(getContext());
            view.setId(View.generateViewId());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams footerLp = CommonUtils3.createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL);
            footerLp.addRule(RelativeLayout.ABOVE, view.getId());
            v.setVisibility(View.INVISIBLE);
            addView(view, lp);
            addView(v, footerLp);
        }
    }

    /**
     * add bottom view.
     *
     * @param v the view to add.
     */
    private void addBottomView(View v) {
        // Places v 14 dp above the bottom edge, centred, only if it is not already a child.
        int index = indexOfChild(v);
        if (index < 0) {
            RelativeLayout.LayoutParams lp = CommonUtils2.createRelativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = DensityUtil.dip2px(getContext(), 14);
            addView(v, lp);
        }
    }

    @Override
    public ViewGroup getContentContainer() {
        // Callers add content directly into this frame.
        return this;
    }

    @Override
    public void render(RenderBuilder data) {
        // A null builder reports onRenderFailed(1) and leaves the container and close button
        // hidden.
        if (data == null) {
            LogUtil.debug("", "render builder with data null");
            if (renderListener != null)
                renderListener.onRenderFailed(1);
            return;
        }

        RenderData renderData;

        // Template type 1 reads the portrait data set; every other type reads the default set.
        if (templateType == 1) {
            renderData = data.getPortraitScreenData();
        } else {
            renderData = data.getDefaultData();
        }

        if (renderData == null) {
            LogUtil.debug("InterstitialViewFrame", "render with data null");
            if (renderListener != null)
                renderListener.onRenderFailed(1);
            return;
        }

        // Revealed only once the data is known to be non-null, so failed renders keep them hidden.
        if (closeButton != null && closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (mediaContainer != null && mediaContainer.getVisibility() != View.VISIBLE) {
            mediaContainer.setVisibility(View.VISIBLE);
        }


        // App info goes first, then content; the entry animation runs only when no earlier render
        // succeeded. Example: the first call finds the field null and animates, a second call
        // finds the first data and skips it.
        renderAppInfo(renderData.appInfo);

        renderContent(renderData);

        if (this.renderData == null) {
            playEntryAnimation();
        }

        // Assigned last so the null check above still sees the previous state; clickListener and
        // renderAppInfo read this field.
        this.renderData = renderData;
    }

    private void renderContent(RenderData data) {

        // The banner is attached once. In orientation 1 it is the screen width minus 20 dp, 28 dp
        // tall, 14 dp from the top; otherwise it spans the full width, 28 dp tall, 38 dp from the
        // top. Its data is rebound on every render.
        if (templateType == 1) {
            // ad content
            if (indexOfChild(topBannerView) < 0) {
                topBannerView.setRenderListener(renderListener);
                RelativeLayout.LayoutParams lp;

                int margin;

                if (orientation == 1) {

                    int w = DensityUtil.getWidth(getContext()) - DensityUtil.dip2px(getContext(), 20);

                    margin = DensityUtil.dip2px(getContext(), 14);

                    lp = new RelativeLayout.LayoutParams(w, DensityUtil.dip2px(getContext(), 28));

                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                    lp.topMargin = margin;

                    addView(topBannerView, lp);

                } else {

                    int topMargin = DensityUtil.dip2px(getContext(), 38);

                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 28));

                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                    lp.topMargin = topMargin;

                    addView(topBannerView, lp);
                }

                // Moves the banner to the top of the z-order so the centred media container does
                // not cover it.
                topBannerView.bringToFront();
            }

            // Translucent renders bind the translucent logo; others bind the normal logo.
            if (translucent) {
                topBannerView.bindData(data.showMark, data.markStyle, data.markText,
                        data.showLogo, data.translucentLogo, data.markSource);
            } else {
                topBannerView.bindData(data.showMark, data.markStyle, data.markText,
                        data.showLogo, data.logo, data.markSource);
            }


        } else {

            // Label sized 14 dp high, wrap-content wide, inset 12 dp from the container's top-left
            // corner.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 14));
            lp.topMargin = DensityUtil.dip2px(getContext(), 12);
            lp.leftMargin = DensityUtil.dip2px(getContext(), 12);

            // Same condition initViews used to decide which label view to create.
            if (!translucent && this.styleCode != 8 && this.styleCode != 9) {
                // ad content
                if (mediaContainer.indexOfChild(adContentView) < 0) {
                    adContentView.setRenderListener(renderListener);
                    mediaContainer.addView(adContentView, lp);
                    adContentView.bringToFront();
                }
                adContentView.bindData(data.showMark, data.showLogo, data.logo,
                        data.markSource);
            } else {
                if (mediaContainer.indexOfChild(alternateContentView) < 0) {
                    alternateContentView.setRenderListener(renderListener);
                    mediaContainer.addView(alternateContentView, lp);
                    alternateContentView.bringToFront();
                }
                // The alternate view always takes the translucent logo, even for non-translucent
                // styles 8 and 9.
                alternateContentView.bindData(data.showMark, data.showLogo, data.translucentLogo,
                        data.markSource);
            }

        }

    }

    /**
     * Over 250 ms the whole frame fades from 0 to 1 while the media container grows from 0.8 to
     * full scale; the custom curve is set on the fade alone.
     */
    private void playEntryAnimation() {

        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "alpha", 0, 1);

        oa.setInterpolator(PathInterpolatorCompat.create(0.10f, 0f, 0.1f, 1f));

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(mediaContainer, "scaleY", 0.8f, 1f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(mediaContainer, "scaleX", 0.8f, 1f);

        entryAnimator = new AnimatorSet();
        entryAnimator.playTogether(oa, oa2, oa3);
        entryAnimator.setDuration(250);
        entryAnimator.start();
    }



    /**
     * Called once the exit fade has finished.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * Fades the frame from 1 to 0 over 150 ms, then hands the callback to TaskExecutor.execute
     * instead of running it inside the animator's end event.
     */
    private void playExitAnimation(final ExitCallback callback) {

        exitAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);

        Interpolator interpolator = PathInterpolatorCompat.create(0.10f, 0, .9f, 1);

        exitAnimator.setInterpolator(interpolator);

        exitAnimator.setDuration(150);

        exitAnimator.start();

        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The listener removes itself so it fires at most once for this animator.
                exitAnimator.removeListener(this);

                if (callback != null) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onExit();
                        }
                    });
                }
            }
        });
    }


}
