/*
 * Holds one cached bitmap with its size, scale and key, plus a set of weakly referenced listeners
 * to tell when the bitmap changes; accessors lock on the entry, while notification locks on the
 * listener set.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Bitmap cache entry
 * 
 */
public final class BitmapEntry {
	
	public Bitmap bitmap;
	public int width, height;
	public HashSet listeners;
	public String key;		// original key without appended ratio
	public float scale;

	public synchronized Bitmap getBitmap() {
		return bitmap;
	}

	public synchronized void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public synchronized void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Setting a bitmap overwrites any size given earlier by setSize with the bitmap's real
		// dimensions.
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	public synchronized boolean hasSize() {
		// A -1 in either dimension means no size has been recorded yet.
		return width != -1 && height != -1;
	}

	public synchronized int getHeight() {
		return height;
	}

	public synchronized int getWidth() {
		return width;
	}

	public synchronized void recycle() {
		if (bitmap == null) {
			return;
		}
		bitmap.recycle();
		bitmap = null;
	}

	public final void notifyListeners(boolean rendering) {
		synchronized (listeners) {
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				BitmapListener listener = (BitmapListener) ((WeakReference) iterator
						.next()).get();
				// References to listeners that were garbage collected return null and are skipped
				// here, not removed.
				if (listener != null) {
					listener.onBitmapChanged(key, scale, rendering);
				}
			}

		}
	}
}
