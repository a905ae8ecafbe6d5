package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.galbetec.PluginStatsManager;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdkwrapper.AdEngineController;

import valtetra.opensdk.AdEngineBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Asynchronous image loader
 * 
 */
public final class BitmapLoader implements BitmapListener {

	/**
	 * Interface to SDK wrapper implementation
	 */
	public AdEngineController sdkWrapper;

	/**
	 * Fallback loader
	 */
	public PluginStatsManager fallbackLoader;

	/**
	 * Remote loader
	 */
	public AdEngineBridge remoteLoader;

	/**
	 * Bitmap data
	 */
	public HashMap cache;

	/**
	 * Snapshots whose bitmaps are recycled on destroy
	 */
	public HashSet snapshots;

	/**
	 * Size of all entries in the hash
	 */
	public HashMap sizes;

	/**
	 * Entries whose size has been recorded
	 */
	public ArrayList lruList;

	/**
	 * Bitmap requests by cache key
	 */
	public HashMap requests;

	/**
	 * Maximum level accepted by the loader
	 */
	public int maxLevel;

	/**
	 * Loader thread handler
	 */
	public BitmapLoadHandler loadHandler;

	/**
	 * Handler thread
	 */
	public HandlerThread loaderThread;

	/**
	 * Handler for message passing
	 */
	public Handler mainHandler;

	/**
	 * Indicator that the loader can start decoding
	 */
	public boolean enabled;

	/**
	 * Indicator that the loader object has been destroyed
	 */
	public boolean destroyed;

	/**
	 * Target screen width for this loader.
	 */
	public int reqWidth;

	/**
	 * Target screen height for this loader
	 */
	public int reqHeight;

	/**
	 * Encodes the specified key and scale to produce a unique key for the
	 * loader.
	 * 
	 * @param key
	 * @param scaleFactor
	 * @return a unique key to be used for accessing the loader cache
	 */
	public static String buildKey(String key, float scaleFactor) {
		// The float is appended with Java's float formatting, e.g. ("a.png", 0.5f) gives
		// "a.png_0.5" and -1 gives "a.png_-1.0".
		return key + "_" + scaleFactor;
	}

	/**
	 * Returns the decoded version of the bitmap at the particular path. If the
	 * bitmap has not been decoded, then this method returns null.
	 * 
	 * @param level
	 *            how the bitmap should be loaded, capped to the maximum level
	 * @param key
	 *            the bitmap path
	 * @param scale
	 *            the resolution factor of the bitmap
	 * @return the decoded bitmap or null if not decoded
	 */
	public final Bitmap loadBitmap(int level, String key, float scale) {
		// Create synchronized bounds
		synchronized (this) {

			// Cap lower and upper bounds
			if (level > maxLevel) {
				// Levels: 0 returns the cached bitmap only, 1 records the size, 2 queues a
				// cached-bytes fetch, 3 queues a decode, and 4 decodes at once on the calling
				// thread.
				level = maxLevel;
			} else if (level < 0) {
				level = 0;
			}
		}

		// Return if rendering is off
		BitmapEntry entry = getEntry(key, scale, true);
		Bitmap bitmap = entry.getBitmap();
		// A bitmap that is already decoded is returned at any level without any further work.
		if (bitmap != null || level == 0) {
			return bitmap;
		}
		try {
			// Some images drawn as placeholders may not be necessary
			if (level != 4 && !entry.hasSize()) {

				// Get bitmap information
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(key, options);

				// Default is full scale
				if (scale == -1) {
					int width;
					int height;
					synchronized (this) {
						width = reqWidth;
						height = reqHeight;
					}
					entry.setSize(width, height);

				// Scale inferred from size of the bitmap
				} else {
					// Rounds to the nearest pixel, e.g. an outWidth of 101 at scale 0.5 gives 51.
					entry.setSize((int) (options.outWidth * scale + 0.5f),
							(int) (options.outHeight * scale + 0.5f));
				}

				// Update LRU queue
				int size = entry.getWidth() * entry.getHeight();
				synchronized (this) {
					// The containsKey check stops an entry from being counted twice. The size is
					// computed as a long at 4 bytes per pixel, e.g. 1080x1920 gives 8,294,400.
					if (!sizes.containsKey(entry)) {
						sizes.put(entry, 4L * size);
						lruList.add(entry);
					}
				}
			}
		} catch (Exception e) {
		}

		try {
			// Decode from local/remote sources
			if (level == 2) {
				scheduleDecode(entry, true);

			// Create resource caches of rendered assets to fallback on later
			} else if (level == 3) {
				scheduleDecode(entry, false);
			}
		} catch (Exception e) {
		}

		// Try fetching the remote bitmap
		if (level == 4) {
			bitmap = decodeRemote(key, scale);

			// Update cache
			if (bitmap != null) {
				entry.setBitmap(bitmap);

				int size = entry.getWidth() * entry.getHeight();
				synchronized (this) {
					if (!sizes.containsKey(entry)) {
						sizes.put(entry, 4L * size);
						lruList.add(entry);
					}
				}


				if (!destroyed) {
					// Skipped after destroy, because the main handler must not touch cleared
					// state.
					mainHandler.post(new ListenerNotifyTask(this, key,
							scale, true));
				}
			}
		}

		// Return bitmap
		return entry.getBitmap();
	}

	/**
	 * Decodes the bitmap off the rendering or UI thread
	 * 
	 * @param entry
	 *            the entry to be decoded
	 * @param fallbackDecode
	 *            true if only the cached bytes should be loaded, false to
	 *            decode the bitmap
	 */
	public synchronized void scheduleDecode(BitmapEntry entry,
			boolean fallbackDecode) {

		// The handler is created on first use, so loaderThread must already be started. After
		// stopLoadHandler, a fresh one is created here.
		if (loadHandler == null) {
			loadHandler = new BitmapLoadHandler(this,
					loaderThread.getLooper());
		}

		// Schedule job if possible
		if (enabled) {
			int code = fallbackDecode ? 0 : 1;
			// hasMessages matches the entry by identity, so the same entry is queued at most once
			// for each code.
			if(loadHandler.hasMessages(code, entry)){
				return;
			}
			Message msg = loadHandler.obtainMessage(code, entry);
			// When enabled is false, the request is dropped and nothing is queued.
			loadHandler.sendMessage(msg);
		}
	}

	/**
	 * Starts decoding on the loader thread, creating its handler on first use.
	 */
	public synchronized void start() {
		if (loadHandler == null)
			loadHandler = new BitmapLoadHandler(this, loaderThread.getLooper());
		loadHandler.resume();
	}

	public synchronized void stopDecoding() {
	}

	public synchronized void clearDecodes() {
	}

	/**
	 * Returns the bitmap size factors of the asset at the specified path
	 * 
	 * @param key
	 *            the bitmap path
	 * @param create
	 *            true if the bitmap should be created if not present
	 * @return the bitmap entry or null if no entry or create is false
	 */
	public synchronized BitmapEntry getEntry(String key, float scale, boolean create) {
		String name = buildKey(key, scale);
		BitmapEntry entry = (BitmapEntry) cache.get(name);
		// New entries start with size -1 and an empty listener set. They keep the bare key, not
		// the built one.
		if (create && (entry == null)) {
			entry = new BitmapEntry();
			entry.width = -1;
			entry.height = -1;
			entry.listeners = new HashSet();
			entry.key = key;
			entry.scale = scale;
			cache.put(name, entry);
		}
		return entry;
	}

	/**
	 * Attempts to decode the bitmap using a remote source
	 * 
	 * @param key
	 *            the path of the encoded bitmap
	 * @param scale
	 *            the scale factor to be applied to the image
	 * @return the decoded bitmap
	 */
	public Bitmap decodeRemote(String key, float scale) {
		int scaleWidth;
		int scaleHeight;
		// A scale of -1 asks the remote loader for the target screen size. Any other scale passes
		// 0 x 0.
		if (scale == -1) {
			synchronized (this) {
				scaleWidth = reqWidth;
				scaleHeight = reqHeight;
			}
		} else {
			scaleWidth = 0;
			scaleHeight = 0;
		}

		// Try remote bitmap service
		try {
			AdEngineBridge bridge = remoteLoader;
			if (bridge != null) {
				return bridge.getBitmap(key, scale,
						scaleWidth, scaleHeight, fallbackLoader.getCachedBytes(key));
			}
		} catch (Throwable t) {
		}
		// Returns null when there is no remote loader, for example after destroy(), or when the
		// remote call throws.
		return null;
	}

	/**
	 * Destroys all entries in this loader
	 */
	public synchronized void destroy() {

		// Set flag that loader has been destroyed
		destroyed = true;

		// Clean up artifacts
		stopLoadHandler();
		recycleSnapshots();
		releaseCache();
		loaderThread.quit();
		stopDecoding();
		cache.clear();

		// Allows for rapid reclamations by disposing of the memory
		fallbackLoader.clearCache();

		// Clear remote loader
		remoteLoader = null;

		// Allow GC to clean up its own artifacts
		lruList.clear();
		sizes.clear();
	}

	/**
	 * Releases all asset caches
	 */
	public synchronized void releaseCache() {

		// Dispose unnecessary entries
		trimEntries();
		fallbackLoader.clearCache();
	}

	/**
	 * Recycles the bitmaps of all snapshots and entries
	 */
	public void recycleSnapshots() {
		// Remove all entries in transient cache
		for (Iterator i = snapshots.iterator(); i.hasNext();) {
			BitmapSnapshot md = (BitmapSnapshot) i.next();
			synchronized (md) {
				if (md.bitmap != null) {
					md.bitmap.recycle();
					md.bitmap = null;
				}
			}
		}
		// Entries are recycled after snapshots. This method does not lock the loader itself, but
		// destroy() calls it while holding that lock.
		recycleEntries();
	}

	/**
	 * Disposes of all entries in the cache
	 */
	public synchronized void recycleEntries() {

		compactLists();
		// Only entries listed in lruList, those whose size was recorded, are recycled here.
		for (int i = 0; i < lruList.size(); i++) {
			BitmapEntry entry = (BitmapEntry) lruList.get(i);
			entry.recycle();

			// Notify listeners that the bitmap is gone
			String key = entry.key;
			float scale = entry.scale;
			if (!destroyed) {
				// A false flag tells listeners the bitmap is gone, and onBitmapChanged ignores it.
				mainHandler.post(new ListenerNotifyTask(this, key, scale, false));
			}
		}
	}

	/**
	 * Attempts to stop the load handler
	 */
	public synchronized void stopLoadHandler() {
		if (loadHandler != null) {
			loadHandler.cancel();
			this.loadHandler = null;
		}
	}

	public synchronized void trimEntries() {
	}

	public synchronized void compactLists() {
	}

	@Override
	public void onBitmapChanged(String key, float scale, boolean rendering) {
		// Only notifications with rendering set to true redraw views. Recycle notifications do
		// nothing here.
		if(rendering){
			try {
				// Requests are looked up with the same key format as the cache, so key and scale
				// must match how the request was stored.
				BitmapRequest request = (BitmapRequest) requests.get(buildKey(key, scale));
				if(request != null){
					// Redraw every view showing this request
					HashSet views = (HashSet) ((AdContext) sdkWrapper.bridge.host).imageViews.get(request);
					if(views != null){
						for(Iterator i = views.iterator(); i.hasNext();){
							((View)i.next()).invalidate();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
