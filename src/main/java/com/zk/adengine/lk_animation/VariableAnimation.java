/*
 * Animates a host variable through timed numeric key frames. parse reads AniFrame tags with value
 * and time attributes, builds each value Expression against host and keeps the largest time as the
 * duration. applyAt blends the frames around a time and writes the result to variable as a string,
 * skipping values equal to lastValue.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_variable.Variable;
import unnamed.CommonUtils2;

public final class VariableAnimation extends AnimationTimer {
	public AdContext host;
	/**
	 * host, variable and keyFrames are not set by any constructor and must be assigned before
	 * parse and applyAt.
	 */
	public Variable variable;
	public ArrayList keyFrames;
	public long duration;
	/**
	 * Starts at 0, so a first value of 0 is never written.
	 */
	public float lastValue;

	@Override
	public final long getDuration() {
		return duration;
	}

	@Override
	public final void applyAt(long time) {
		Variable variable = this.variable;
		ArrayList keyFrames = this.keyFrames;
		long lastFrameTime = 0;
		float lastFrameValue = 0;
		for (int i = 0, n = keyFrames.size(); i < n; i++) {
			VariableKeyFrame keyFrame = (VariableKeyFrame) keyFrames.get(i);
			long frameTime = keyFrame.time;
			Expression frameValue = keyFrame.value;
			if (time > frameTime) {
				lastFrameValue = frameValue.value;
				lastFrameTime = frameTime;
				continue;
			}
			if (time == frameTime) {
				if (Float.valueOf(frameValue.value).equals(lastValue))
					return;
				variable.setValue(Float.toString(frameValue.value));
				lastValue = frameValue.value;
				return;
			}
			// Frames (0, 10) and (200, 30) at time 50 give ratio 50/200 = 0.25. Times past the
			// last frame leave the variable unchanged.
			float value =
					CommonUtils2.lerp(frameValue.value, lastFrameValue,
							(float) (time - lastFrameTime) / (frameTime - lastFrameTime), lastFrameValue);
			if (Float.valueOf(value).equals(lastValue))
				return;
			variable.setValue(Float.toString(value));
			lastValue = value;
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
					if (parser.getName().equals("AniFrame")) {
						Expression value =
								new Expression(host, null, parser.getAttributeValue(null, "value"), 0, null, false);
						// A missing or non-numeric time throws NumberFormatException out of parse.
						long frameTime = Long.parseLong(parser.getAttributeValue(null, "time"));
						if (frameTime > duration)
							duration = frameTime;
						VariableKeyFrame keyFrame = new VariableKeyFrame();
						keyFrame.value = value;
						keyFrame.time = frameTime;
						keyFrames.add(keyFrame);
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("VariableAnimation"))
						return true;
					break;
				case XmlPullParser.END_DOCUMENT:
					return false;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a parse or I/O error, which is printed.
		return false;
	}
}
