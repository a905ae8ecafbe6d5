// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// base of the ad's drawn elements: name, position, size and alpha read from the element's XML.
package com.zk.adengine.lk_view;

import android.view.View;
import android.widget.FrameLayout;

import com.zk.adengine.bitmap.BitmapRequest;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdBaseView extends FrameLayout {
    /** The elements of the ads shown, by name, for findViewByName. */
    private static final HashMap<String, WeakReference<View>> NAMED = new HashMap<>();

    public final AdContext adContext;
    public String name;
    public Expression widthExpr, heightExpr, xExpr, yExpr, alphaExpr;
    public float alpha = 255, alphaFactor = 1, posX, posY;
    public float dragStartX, dragStartY, touchStartX, touchStartY;
    public boolean dragBounded;
    public float minDragX, minDragY, maxDragX, maxDragY;
    public GroupNode parentGroup;

    public AdBaseView(AdContext adContext) {
        super(adContext.context);
        this.adContext = adContext;
        setWillNotDraw(false);
    }

    public static View findViewByName(String name) {
        WeakReference<View> view = NAMED.get(name);
        return view == null ? null : view.get();
    }

    public static BitmapRequest loadBitmap(AdBaseView owner, int level, String path) {
        return owner.adContext.loadImage(owner, level, path);
    }

    public static void applyHidden(AdBaseView view) {
        view.setVisibility(INVISIBLE);
    }

    public static void applyVisible(AdBaseView view) {
        view.setVisibility(VISIBLE);
    }

    /** Reads name, x, y, w, h and alpha of the element. */
    public void parseBaseAttributes(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
        if (name != null) {
            NAMED.put(name, new WeakReference<>(this));
        }
        xExpr = new Expression(adContext, "x", parser.getAttributeValue(null, "x"), 0, null, true);
        yExpr = new Expression(adContext, "y", parser.getAttributeValue(null, "y"), 0, null, true);
        widthExpr = new Expression(adContext, "width", parser.getAttributeValue(null, "w"), 0, null, true);
        heightExpr = new Expression(adContext, "height", parser.getAttributeValue(null, "h"), 0, null, true);
        alphaExpr = new Expression(adContext, "alpha", parser.getAttributeValue(null, "alpha"), 255, null, false);
        xExpr.attachView(this);
        yExpr.attachView(this);
        widthExpr.attachView(this);
        heightExpr.attachView(this);
        alphaExpr.attachView(this);
        alpha = alphaExpr.value;
        moveTo(xExpr.value, yExpr.value);
    }

    /** Reads child elements up to the end tag through the context's parsers. */
    public boolean parseChildren(XmlPullParser parser, String endTag) {
        AdContext.parseElement(adContext, parser);
        return endTag.equals(parser.getName());
    }

    public boolean skipToEndTag(XmlPullParser parser, String endTag) {
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onPropertyChanged(String propName, float newValue) {
        if ("x".equals(propName) || "y".equals(propName)) {
            moveTo(xExpr.value, yExpr.value);
        } else if ("alpha".equals(propName)) {
            alpha = newValue;
        }
        requestLayout();
        invalidate();
    }

    public void setSize(int width, int height) {
        widthExpr.setValue(width);
        heightExpr.setValue(height);
    }

    public String getName() {
        return name;
    }

    public float getWidthValue() {
        return widthExpr == null ? getWidth() : widthExpr.value;
    }

    public float getHeightValue() {
        return heightExpr == null ? getHeight() : heightExpr.value;
    }

    public void moveTo(float x, float y) {
        posX = x;
        posY = y;
        setTranslationX(x);
        setTranslationY(y);
    }

    public void moveTo(float x, float y, boolean animate) {
        moveTo(x, y);
    }

    public void finishMove() {
        invalidate();
    }

    public void setClickEnabled(String value) {
    }

    public void onHidden() {
    }

    public void onVisible() {
    }

    public float getEffectiveAlpha() {
        return alpha / 255 * alphaFactor * (parentGroup != null ? parentGroup.getEffectiveAlpha() : 1);
    }
}
