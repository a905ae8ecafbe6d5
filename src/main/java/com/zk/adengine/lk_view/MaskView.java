/*
 * Holds a mask image for a parent AdImageView. parseMaskXml loads the image through the parent and
 * sizes a bitmap from it, so parentView must be set first. The paint takes its transfer mode from
 * the xfermode attribute.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zk.adengine.bitmap.BitmapLoader;
import com.zk.adengine.bitmap.BitmapRequest;
import com.zk.adengine.bitmap.BitmapSnapshot;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_util.XfermodeFactory;

import org.xmlpull.v1.XmlPullParser;

public class MaskView extends AdBaseView
{
	public AdImageView parentView;
	public String src;

	public Paint paint;
	public BitmapSnapshot maskBitmap;
	public Canvas canvas;

	public int maskAlign;
	public BitmapRequest maskHolder;
	public Bitmap maskedBitmap;

	@Override
	public final void onPropertyChanged(String propName, float newValue)
	{
		super.onPropertyChanged(propName, newValue);

		// With absolute alignment any property change redraws the parent. Otherwise only width and
		// height changes do.
		if (this.maskAlign == 1 || propName.equals("width") || propName.equals("height"))
		{
			parentView.invalidate();
		}
	}

	public int getMaskAlign()
	{
		return maskAlign;
	}

	public Bitmap getMaskedBitmap()
	{
		return maskedBitmap;
	}

	public final boolean parseMaskXml(XmlPullParser xmlParser)
	{
		parseBaseAttributes(xmlParser);

		src = xmlParser.getAttributeValue(null, "src");

		String xferString = xmlParser.getAttributeValue(null, "xfermode");
		String alignString = xmlParser.getAttributeValue(null, "align");

		// A missing align attribute or any other value gives 0.
		if (alignString != null && alignString.equals("absolute"))
		{
			maskAlign = 1;
		}
		else
		{
			maskAlign = 0;
		}

		try
		{
			maskHolder = adContext.loadImage(parentView, 3, src);
			
			// If either size is zero, the mask takes the image's own size.
			if( widthExpr.value==0 || heightExpr.value==0 )
			{
				setSize(maskHolder.getWidth(), maskHolder.getHeight());
			}
		}
		catch (Exception e)
		{
			// On a failed load, paint and maskBitmap are left unset.
			return false;
		}

		paint = new Paint();
		paint.setAntiAlias(true);

		paint.setXfermode(XfermodeFactory.create(xferString));

		// Allocate a bitmap of the parent's size and register it with the engine's bitmap loader, if there is one
		BitmapSnapshot snapshot = null;
		BitmapLoader loader = adContext.controller.bitmapLoader;
		// The int cast truncates fractional parent sizes.
		int width = (int) parentView.widthExpr.value;
		int height = (int) parentView.heightExpr.value;
		// With no loader, maskBitmap stays null.
		if (loader != null)
		{
			snapshot = new BitmapSnapshot();
			snapshot.width = width;
			snapshot.height = height;
			synchronized (snapshot)
			{
				if (snapshot.bitmap == null)
				{
					snapshot.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				}
			}
			loader.snapshots.add(snapshot);
		}
		maskBitmap = snapshot;

		return true;
	}

	public MaskView(AdContext context)
	{
		super(context);
	}


}
