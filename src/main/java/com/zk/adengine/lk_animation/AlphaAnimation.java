/*
 * Animates an element's extra alpha from timed key frames. parse turns each Alpha tag's a and time
 * attributes into an AlphaKeyFrame and keeps the largest time as the duration. applyAt blends the
 * two frames around a time and passes the result to target.setExtraAlpha, using lastAlpha to skip
 * repeat values.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.interfaces.AnimatedElement;
import unnamed.CommonUtils2;

public final class AlphaAnimation extends AnimationTimer {
	public final AnimatedElement target;
	/**
	 * Kept in file order; applyAt expects ascending times, since it stops at the first frame not
	 * yet passed.
	 */
	public final ArrayList keyFrames;
	public float lastAlpha;
	public long duration;

	public AlphaAnimation(AnimatedElement target) {
		this.target = target;
		keyFrames = new ArrayList();
		// Starting at -1 makes the first applied value almost always differ from it.
		lastAlpha = -1;
	}

	@Override
	public final long getDuration() {
		return duration;
	}

	@Override
	public final void applyAt(long time) {
		long lastFrameTime = 0;
		float lastFrameAlpha = 0;
		for (int i = 0, n = keyFrames.size(); i < n; i++) {
			AlphaKeyFrame keyFrame = (AlphaKeyFrame) keyFrames.get(i);
			long frameTime = keyFrame.time;
			Expression frameAlpha = keyFrame.value;
			if (time > frameTime) {
				lastFrameAlpha = frameAlpha.value;
				lastFrameTime = frameTime;
				continue;
			}
			if (time == frameTime) {
				if (Float.valueOf(frameAlpha.value).equals(lastAlpha))
					return;
				target.setExtraAlpha(frameAlpha.value);
				lastAlpha = frameAlpha.value;
				return;
			}
			// Frames (0, 0.2) and (100, 1.0) at time 40 give ratio 40/100 = 0.4. Before the first
			// frame the left end is time 0 with value 0. Past the last frame the loop ends and
			// nothing is applied.
			float alpha = CommonUtils2.lerp(frameAlpha.value, lastFrameAlpha,
					(float) (time - lastFrameTime) / (frameTime - lastFrameTime), lastFrameAlpha);
			if (Float.valueOf(alpha).equals(lastAlpha))
				return;
			target.setExtraAlpha(alpha);
			lastAlpha = alpha;
			return;
		}
	}

	@Override
	public final boolean parse(XmlPullParser parser) {
		try {
			while (true) {
				int eventType = parser.next();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("Alpha")) {
						Expression alpha = new Expression(target.getEngineUtil(), null, parser.getAttributeValue(null, "a"), 0, null, false);
						// A missing or non-numeric time throws NumberFormatException out of parse.
						long frameTime = Long.parseLong(parser.getAttributeValue(null, "time"));
						if (frameTime > duration)
							duration = frameTime;
						AlphaKeyFrame keyFrame = new AlphaKeyFrame();
						keyFrame.value = alpha;
						keyFrame.time = frameTime;
						keyFrames.add(keyFrame);
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("AlphaAnimation"))
						return true;
					break;
				case XmlPullParser.END_DOCUMENT:
					// Input ended before the closing AlphaAnimation tag.
					return false;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
