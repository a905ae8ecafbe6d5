// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// an image element drawing one bitmap of the ad's resources.
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zk.adengine.bitmap.BitmapRequest;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class AdImageView extends AdBaseView {
    public BitmapRequest image;

    public AdImageView(AdContext adContext) {
        super(adContext);
    }

    public boolean parseImage(XmlPullParser parser) {
        parseBaseAttributes(parser);
        String src = parser.getAttributeValue(null, "src");
        if (src != null) {
            setSource(src);
        }
        return skipToEndTag(parser, "Image");
    }

    public void setSource(String src) {
        image = adContext.loadImage(this, 3, src);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = image == null ? null : image.getBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        super.draw(canvas);
    }
}
