/*
 * Builds a wheel row in code: a full-width horizontal LinearLayout holding a single-line, centred
 * TextView followed by an ImageView. The image stays hidden until setImage gives it a picture.
 * Each constructor calls initViews exactly once, so every instance builds this content once;
 * afterwards only setText and setImage change it.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.utils.DisplayUtil;

public class MyWheelItem extends FrameLayout {

    public TextView text;
    public ImageView image;
    /**
     * Used as raw pixels for the row's padding on all four sides and for the image's right margin,
     * unlike the row height, which goes through dip2px.
     */
    private final int imageW = 20;

    public MyWheelItem(Context context) {
        super(context);
        initViews();
    }

    public MyWheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyWheelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Full width, 45 dp tall after conversion to pixels.
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 45.0F));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(imageW, imageW, imageW, imageW);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, parentParams);
        text = new TextView(getContext());
        // The text and image views carry different tags, 101 and 100, so either can be looked up
        // with findViewWithTag.
        text.setTag(101);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setSingleLine();
        text.setIncludeFontPadding(false);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        // Zero width with weight 1 makes the text fill whatever the image leaves, so long text is
        // cut with an ellipsis instead of pushing the image out of the row.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        linearLayout.addView(text, textParams);
        // 加入图片
        image = new ImageView(getContext());
        image.setTag(100);
        image.setVisibility(View.GONE);
        // The image starts hidden until setImage is called.
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.rightMargin = imageW;
        linearLayout.addView(image, imageParams);
    }

    public void setText(CharSequence text) {
        this.text.setText(text);
    }

    /**
     * Showing the image narrows the text, since the text only takes the width left over.
     */
    public void setImage(int resId) {
        image.setVisibility(View.VISIBLE);
        image.setImageResource(resId);
    }
}
