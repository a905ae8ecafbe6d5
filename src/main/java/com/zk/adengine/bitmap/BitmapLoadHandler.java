package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * {@link Handler} with additional support for pausing, resuming, and cancelling
 * the handler
 * 
 */
public final class BitmapLoadHandler extends Handler {

	public final BitmapLoader loader;
	
	/**
	 * Checked before and after the pause wait and again after decoding. That lets cancel() also
	 * stop messages that removeMessages(0) leaves queued.
	 */
	public volatile boolean cancelled = false;

	public volatile boolean waiting = false;

	public volatile long delayMillis = 0;

	/**
	 * @param loader
	 *            loader instance
	 * @param looper
	 *            looper to bind the handler to
	 */
	public BitmapLoadHandler(BitmapLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}

	/**
	 * Cancels the handler, prevents execution of any queued messages. Once
	 * cancelled, always cancelled (i.e. a cancelled {@link BitmapLoadHandler}
	 * cannot execute subsequent messages).
	 */
	public synchronized void cancel() {
		cancelled = true;
		// Wakes any handleMessage blocked in wait() so it sees the cancelled flag at once.
		resume();
		removeMessages(0);
	}

	/**
	 * Pause the current loop
	 */
	public synchronized void pause() {
		waiting = true;
		// Only the next message to run waits, for up to 300 ms or until resume().
		delayMillis = 300;
	}

	/**
	 * Resume the current loop
	 */
	public synchronized void resume() {
		waiting = false;
		notify();
	}

	/**
	 * Executes the next scheduled runnable
	 * 
	 * @param msg
	 *            the message
	 */
	@Override
	public void handleMessage(Message msg) {
		if (cancelled)
			return;

		// If paused, wait before starting again
		synchronized (this) {
			if (waiting) {
				try {
					// wait() releases the monitor, so pause, resume and cancel can still run
					// during the delay.
					wait(delayMillis);
				} catch (InterruptedException e) {
				}
				waiting = false;
			}
		}

		// Return if cancelled
		if (cancelled)
			return;

		// Return if loaded (cache shared among all screens of same dimension)
		BitmapEntry entry = (BitmapEntry) msg.obj;
		// The entry is shared, so another path may have filled it while this message was queued.
		if (entry.getBitmap() != null)
			return;

		// Load the cached bytes or decode the remote bitmap
		if (msg.what == 0) {
			// Code 0 only fetches the cached bytes. No bitmap is set and no listener is notified.
			loader.fallbackLoader.getCachedBytes(entry.key);
		} else {
			Bitmap bitmap = loader.decodeRemote(entry.key, entry.scale);
			if (bitmap != null) {
				// Drop the bitmap if cancelled while decoding
				if (cancelled) {
					bitmap.recycle();
					return;
				}
				entry.setBitmap(bitmap);
				if (!loader.destroyed) {
					// Listeners are notified through the main handler, not on the loader thread.
					loader.mainHandler.post(new ListenerNotifyTask(loader, entry.key,
							entry.scale, true));
				}
			}
		}
	}
}
