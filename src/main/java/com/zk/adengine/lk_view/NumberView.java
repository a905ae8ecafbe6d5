/*
 * Shows an integer as a row of digit images. parseXml loads ten images named by putting 0 to 9
 * before the src file's extension, then binds the number expression to this view. A number change
 * resizes the view to the summed digit widths and the tallest digit height. draw paints the digits
 * from left to right with the alpha paint, if one exists.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_interfaces.DigitImage;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class NumberView extends AdBaseView
{
	public Expression numberExpr;

	public final DigitImage[] digitImages = new DigitImage[10];
	public String imagePrefix;
	public String imageSuffix;

	public Paint paint = null;

	@Override
	public final void onPropertyChanged(String propName, float newValue)
	{
		if (propName.equals("number"))
		{
			try
			{
				// The cast truncates toward zero, so 12.9 becomes "12".
				String numberString = ((int) numberExpr.value) + "";
				int totalWidth = 0;
				int totalHeight = 0;
				for (int i = 0; i < numberString.length(); i++)
				{
					// A negative number starts with '-', which gives offset -3. The array access
					// then throws, the catch handles it, and the size stays as before.
					int offset = numberString.charAt(i) - '0';
					DigitImage digitImage = digitImages[offset];
					totalWidth += digitImage.getWidth();
					if (totalHeight < digitImage.getHeight()) totalHeight = digitImage.getHeight();
				}
				setSize(totalWidth,totalHeight);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			super.onPropertyChanged(propName, newValue);
		}
	}

	@Override
	public final void draw(Canvas canvas)
	{
		try
		{
			String numberString = ((int)numberExpr.value) + "";
			int currWidth = 0;
			for (int i = 0; i < numberString.length(); i++)
			{
				int offset = numberString.charAt(i) - '0';
				Bitmap digitBmp = digitImages[offset].getBitmap();
				// A digit with a null bitmap is skipped and takes no width.
				if (digitBmp != null)
				{
					canvas.drawBitmap(digitBmp, currWidth, 0, paint);
					currWidth += digitBmp.getWidth();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onSetAlpha(int alpha)
	{
		// The paint is made only here, so draw uses a null paint until an alpha is first set.
		if (paint == null)
		{
			paint = new Paint();
			paint.setAntiAlias(true);
		}

		if (alpha < 0)
		{
			alpha = 0;
		}
		if (alpha > 255)
		{
			alpha = 255;
		}
		paint.setAlpha(alpha);
		return true;
	}

	public final boolean parseXml(XmlPullParser xmlParser)
	{

		parseBaseAttributes(xmlParser);

		try
		{
			String srcString = xmlParser.getAttributeValue(null, "src");
			// For example, src "num.png" gives prefix "num" and suffix ".png", so the images
			// "num0.png" to "num9.png" are loaded. A src with no dot makes substring throw, and
			// the outer catch handles it.
			int dotIndex = srcString.lastIndexOf('.');
			imagePrefix = srcString.substring(0, dotIndex);
			imageSuffix = srcString.substring(dotIndex);

			numberExpr = new Expression(adContext, "number", xmlParser.getAttributeValue(null, "number"), 0, null, false);
			try
			{
				// A failing load ends the loop and leaves the later digit slots null.
				for (int i = 0; i < 10; i++)
				{
					digitImages[i] = adContext.loadImage(this, 3, imagePrefix + i + imageSuffix);
				}
			}
			catch (Exception e)
			{
			}

			numberExpr.attachView(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return skipToEndTag(xmlParser, "ImageNumber");
	}

	public NumberView(AdContext context)
	{
		super(context);
	}

}
