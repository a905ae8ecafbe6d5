/*
 * Delivers one bitmap-change notification for a key and scale: it looks up the loader's entry
 * without creating it, drops listener references that were garbage collected, then calls
 * notifyListeners with the invalidate flag.
 */
package com.zk.adengine.bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Runnable for notifying bitmap requests on the main thread about events
 * 
 */
public final class ListenerNotifyTask implements Runnable {

	public final boolean invalidate;
	public final String key;
	public final BitmapLoader loader;
	public final float scale;

	public ListenerNotifyTask(BitmapLoader loader, String name, float scale, boolean rendering) {
		this.loader = loader;
		this.key = name;
		this.scale = scale;
		this.invalidate = rendering;
	}

	@Override
	public void run() {
		if (loader.destroyed) {
			return;
		}
		// Passing false means a key no longer in the cache ends the task instead of adding a new
		// empty entry.
		BitmapEntry entry = loader.getEntry(key, scale, false);
		if (entry == null) {
			return;
		}
		int size;
		synchronized (entry.listeners) {
			// Drop listeners that have already been garbage collected
			HashSet alive = new HashSet();
			Iterator iterator = entry.listeners.iterator();
			while (iterator.hasNext()) {
				Reference reference = (WeakReference) iterator.next();
				if (reference.get() != null) {
					alive.add(reference);
				}
			}
			// Refilling the same set keeps the object that notifyListeners and BitmapRequest lock
			// on.
			entry.listeners.clear();
			entry.listeners.addAll(alive);
			size = entry.listeners.size();
		}
		if (size != 0) {
			entry.notifyListeners(invalidate);
		}
	}
}
