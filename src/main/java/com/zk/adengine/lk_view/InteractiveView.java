/*
 * Acts as a clickable ad container that builds itself from XML, paints an optional background and
 * filters touches. loadAttributes reads the base attributes, may register a global layout
 * listener, sets a colour or bitmap background, then parses nested Frame elements.
 * dispatchTouchEvent drops touches while clicking is disabled, and any touch inside the bounds of
 * the view named jump.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.bitmap.BitmapRequest;
import com.zk.adengine.lk_sdk.AdContext;

public class InteractiveView extends AdBaseView {
    public BitmapRequest background;
    public InteractiveView(AdContext context) {
        super(context);
    }
    public SplashHolder layoutListener;
    public boolean clickEnabled = true;

    @Override
    public final void setClickEnabled(String variable) {
        // Values other than true, false or toggle leave the flag unchanged.
        if (variable.equals("true")) {
            this.clickEnabled = true;
        } else if (variable.equals("false")) {
            this.clickEnabled = false;
        } else if (variable.equals("toggle")) {
            this.clickEnabled = !this.clickEnabled;
        }
    }

    @Override
    public final boolean isClickable() {
        return this.clickEnabled;
    }

    public Rect hitRect = null;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so children never see it.
        if (!clickEnabled) return false;
        // On touch down, remember the area of the "jump" view; touches inside it are not handled here
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            // The rectangle is rebuilt on every down event; if no jump view is found, or it is
            // neither type below, rect stays null and no area is excluded.
            View jumpView = AdBaseView.findViewByName("jump");
            Rect rect = null;
            if (jumpView instanceof AdBaseView){
                AdBaseView jump = (AdBaseView)jumpView;
                rect = new Rect();
                // For example a jump view at x 20, y 30 with width 100 and height 40 gives the
                // rect 20,30 to 120,70, so a touch at 50,50 is refused.
                rect.left = (int) jump.getX();
                rect.top = (int) jump.getY();
                rect.right = (int)(rect.left + jump.getWidthValue());
                rect.bottom = (int)(rect.top + jump.getHeightValue());
            }else if (jumpView instanceof PictureView){
                PictureView jump = (PictureView) jumpView;
                rect = new Rect();
                rect.left = (int) jump.getXValue();
                rect.top = (int) jump.getYValue();
                rect.right = (int)(rect.left + jump.getWidthValue());
                rect.bottom = (int)(rect.top + jump.getHeightValue());
            }
            // Kept in a field so the later events of the same gesture are tested against the
            // rectangle found at touch down.
            hitRect = rect;
        }
        if (hitRect!=null && hitRect.contains((int)ev.getX(), (int)ev.getY())) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    final public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.getVisibility();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (this.getChildCount() > 0) {
                this.removeAllViews();
            }
        } catch (Throwable ex) {
        }
    }

    public final boolean loadAttributes(XmlPullParser parser) {
        try {
            parseBaseAttributes(parser);
            final String level = parser.getAttributeValue(null, "viewlistener");
            try {
                // Only the exact value 1 registers the listener; a failure while registering is
                // printed and parsing continues.
                if (!TextUtils.isEmpty(level) && "1".equals(level)) {
                    this.layoutListener = new SplashHolder(this, 0);
                    this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String bgName = parser.getAttributeValue(null, "bg");
            if (bgName != null) {
                // An empty value makes charAt throw, and that or an unparseable colour falls to
                // the outer catch, so the method returns false.
                if (bgName.charAt(0) == '#') {
                    this.setBackgroundColor(Color.parseColor(bgName));
                } else {
                    this.background = AdBaseView.loadBitmap(this, 3, bgName);
                }
            }
            final boolean asFrame = parseChildren(parser, "Frame");
            return asFrame;
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.background != null && this.background.getBitmap() != null) {
            // Drawn unscaled at the top left before super.draw, so the view's own drawing and its
            // children paint over it.
            canvas.drawBitmap(this.background.getBitmap(), 0.0F, 0.0F, null);
        }
        super.draw(canvas);
    }

    public void setFrameVisibilityChanged(RegistryBase mRegistry) {

    }
}
