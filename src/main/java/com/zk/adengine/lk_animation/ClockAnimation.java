/*
 * Publishes the wall-clock offset within the current hour as the host variable time on each
 * applyAt call, ignoring the given time; parse reads nothing.
 */
package com.zk.adengine.lk_animation;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.AdContext;

public final class ClockAnimation extends AnimationTimer {
	public AdContext host;

	@Override
	public final long getDuration() {
		return host.duration;
	}

	@Override
	public final void applyAt(long time) {
		// 当前小时内经过的毫秒数
		host.variables.setValueOnUiThread("time", "" + System.currentTimeMillis() % 3600000L);
	}

	@Override
	public final boolean parse(XmlPullParser parser) {
		return false;
	}
}
