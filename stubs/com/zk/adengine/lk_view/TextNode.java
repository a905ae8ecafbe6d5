// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a text element: its text is an expression of the ad's variables.
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zk.adengine.lk_expression.ExpressionNode;
import com.zk.adengine.lk_expression.ListenerAdapter;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class TextNode extends AdBaseView {
    public ExpressionNode text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextNode(AdContext adContext) {
        super(adContext);
    }

    public boolean parse(XmlPullParser parser) {
        parseBaseAttributes(parser);
        String value = parser.getAttributeValue(null, "text");
        text = new ExpressionNode(adContext, value == null ? "" : value, new ListenerAdapter(this, 2));
        return skipToEndTag(parser, "Text");
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawText(text == null ? "" : text.getValue(), 0, paint.getTextSize(), paint);
    }
}
