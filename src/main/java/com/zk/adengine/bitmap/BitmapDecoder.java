package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.galbetec.PluginStatsManager;

import java.lang.ref.WeakReference;

/**
 * Decoder that converts asset bytes into in-memory bitmap
 * 
 */
public final class BitmapDecoder {

	/**
	 * Key for the asset
	 */
	public String source;

	/**
	 * Expected width and height of the asset.
	 */
	public int width, height;

	/**
	 * Scale of the asset or -1 if default.
	 */
	public float scale;

	/**
	 * Bitmap weak reference
	 */
	public WeakReference cachedBitmap;

	/**
	 * Decodes the byte array into a bitmap
	 * 
	 * @param bytes
	 *            bytes of the encoded bitmap
	 * @return the decoded bitmap or {@code null} if unsuccessful
	 */
	public synchronized Bitmap decode(byte[] bytes) {
		// A live earlier result is returned as is, and bytes is ignored.
		if (cachedBitmap != null) {
			Bitmap bitmap = (Bitmap) cachedBitmap.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}

		// Return if bytes have not been loaded
		if (bytes == null)
			return null;

		// Decode bitmap
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			// Try to load the image from the resource cache if corrupted
			PluginStatsManager resourceCache = new PluginStatsManager();
			// If the given bytes do not decode, the resource-cache bytes for source are decoded
			// instead.
			byte[] data = resourceCache.getCachedBytes(source);
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		if (bitmap == null) {
			return null;
		}

		// Scale bitmap using matrix
		if (scale != -1 && (width != 480 || height != 854)) {
			if (scale != 1) {
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
						.getHeight(), matrix, true);
				// The unscaled source is recycled at once. Only the scaled copy is kept.
				bitmap.recycle();
				bitmap = scaled;
			}

		// Scale only to width and height
		} else if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			bitmap.recycle();
			bitmap = scaled;
		}

		// Return bitmap
		cachedBitmap = new WeakReference(bitmap);
		return (Bitmap) cachedBitmap.get();
	}
}
