package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.DigitImage;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Lazily loaded reference to a cached bitmap
 * 
 */
public final class BitmapRequest implements DigitImage, BitmapListener {

	/**
	 * Cache key
	 */
	public final String key;

	/**
	 * Bitmap scale
	 */
	public final float scale;

	/**
	 * Owning loader
	 */
	public final BitmapLoader loader;

	/**
	 * Registers this request as a listener of the loader's entry
	 * 
	 * @param loader
	 *            the loader that provides the bitmap
	 * @param key
	 *            the bitmap path
	 * @param scale
	 *            the scale factor of the bitmap
	 */
	public BitmapRequest(BitmapLoader loader, String key, float scale) {
		this.loader = loader;
		this.key = key;
		this.scale = scale;
		// Level 1, after capping, only records the entry's size and LRU slot. It does not decode.
		loader.loadBitmap(1, key, scale);

		// Initialize entry
		BitmapEntry entry = loader.getEntry(key, scale, true);
		synchronized (entry.listeners) {
			// Referents are compared by identity, so each request is registered at most once.
			for (Iterator i = entry.listeners.iterator(); i.hasNext();) {
				if (((WeakReference) i.next()).get() == this) {
					return;
				}
			}
			entry.listeners.add(new WeakReference(this));
		}
	}

	@Override
	public int getWidth() {
		BitmapEntry entry;
		synchronized (loader) {
			// The entry may no longer be cached. destroy() clears the cache, so this lookup then
			// returns null. The width is -1 until a size is recorded.
			entry = (BitmapEntry) loader.cache.get(BitmapLoader.buildKey(key, scale));
		}
		return entry != null ? entry.getWidth() : -1;
	}

	@Override
	public int getHeight() {
		BitmapEntry entry;
		synchronized (loader) {
			entry = (BitmapEntry) loader.cache.get(BitmapLoader.buildKey(key, scale));
		}
		return entry != null ? entry.getHeight() : -1;
	}

	@Override
	public Bitmap getBitmap() {
		// Level 0 returns only an already decoded bitmap and never starts a load.
		return loader.loadBitmap(0, key, scale);
	}

	@Override
	public void onBitmapChanged(String name, float scale, boolean rendering) {
		loader.onBitmapChanged(name, scale, rendering);
	}
}
