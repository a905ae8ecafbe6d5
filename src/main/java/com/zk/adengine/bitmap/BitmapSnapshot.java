package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.DigitImage;

/**
 * Image that holds its own bitmap and size in memory
 * 
 */
public final class BitmapSnapshot implements DigitImage {

	/**
	 * Fields are written directly. The getters lock this, as recycleSnapshots does when it clears
	 * bitmap.
	 */
	public Bitmap bitmap;
	public int width, height;

	@Override
	public synchronized int getWidth() {
		return width;
	}

	@Override
	public synchronized int getHeight() {
		return height;
	}

	@Override
	public synchronized Bitmap getBitmap() {
		return bitmap;
	}
}
