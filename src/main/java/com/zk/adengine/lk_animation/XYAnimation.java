/*
 * Runs one of two key-frame animations on an element, chosen by mode. The target constructor sets
 * mode 0: parse reads Position tags with x, y and time, and applyAt passes the blended pair to
 * target.setSize. The no-argument constructor sets mode 1: parse reads Size tags with w, h and
 * time, and applyAt passes the pair to target.setScale. Both modes keep the largest frame time as
 * the duration and use lastX and lastY to skip repeat values.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.interfaces.AnimatedElement;
import unnamed.CommonUtils2;

public final class XYAnimation extends AnimationTimer {
	// mode 为区分标志,可以区分运动动画和缩放动画
	public final int mode;
	/**
	 * Left null by the no-argument constructor, as is keyFrames; both must be assigned before
	 * parse or applyAt in mode 1.
	 */
	public AnimatedElement target;
	public ArrayList keyFrames;
	/**
	 * Set to -1 in mode 0. Mode 1 leaves lastX and lastY at 0, so a first pair of 0, 0 is not
	 * applied there.
	 */
	public float lastX;
	public float lastY;
	public long duration;

	public XYAnimation(AnimatedElement target) {
		mode = 0;// mode为0显示为运动
		this.target = target;
		keyFrames = new ArrayList();
		lastX = -1;
		lastY = -1;
	}

	@Override
	public final long getDuration() {
		// Both branches return the same duration.
		switch (mode) {
		case 0:
			return duration;
		default:
			return duration;
		}
	}

	@Override
	public final void applyAt(long time) {
		switch (mode) {
		case 0: {
			AnimatedElement target = this.target;
			ArrayList keyFrames = this.keyFrames;
			long lastFrameTime = 0;
			float lastFrameX = 0;
			float lastFrameY = 0;
			// Frames must be in ascending time; the loop stops at the first frame not yet passed.
			for (int i = 0, n = keyFrames.size(); i < n; i++) {
				PositionKeyFrame keyFrame = (PositionKeyFrame) keyFrames.get(i);
				long frameTime = keyFrame.time;
				Expression frameX = keyFrame.x;
				Expression frameY = keyFrame.y;
				if (time > frameTime) {
					lastFrameX = frameX.value;
					lastFrameY = frameY.value;
					lastFrameTime = frameTime;
					continue;
				}
				if (time == frameTime) {
					if (Float.valueOf(frameX.value).equals(lastX) && Float.valueOf(frameY.value).equals(lastY))
						return;
					target.setSize(frameX.value, frameY.value);
					lastX = frameX.value;
					lastY = frameY.value;
					return;
				}
				// Frames at 100 and 300 with time 150 give ratio 50/200 = 0.25. Before the first
				// frame the left end is time 0 with x and y 0.
				float ratio = (float) (time - lastFrameTime) / (frameTime - lastFrameTime);
				float x =
						CommonUtils2.lerp(frameX.value, lastFrameX, ratio, lastFrameX);
				float y =
						CommonUtils2.lerp(frameY.value, lastFrameY, ratio, lastFrameY);
				// Only an unchanged pair is skipped; a change in either coordinate is applied.
				if (Float.valueOf(x).equals(lastX) && Float.valueOf(y).equals(lastY))
					return;
				target.setSize(x, y);
				lastX = x;
				lastY = y;
				return;
			}
			// Reached only when time is past every frame or there are no frames; nothing is
			// applied.
			break;
		}
		// Same blending as mode 0, with SizeKeyFrame width and height sent to setScale.
		default: {
			AnimatedElement target = this.target;
			ArrayList keyFrames = this.keyFrames;
			long lastFrameTime = 0;
			float lastFrameX = 0;
			float lastFrameY = 0;
			for (int i = 0, n = keyFrames.size(); i < n; i++) {
				SizeKeyFrame keyFrame = (SizeKeyFrame) keyFrames.get(i);
				long frameTime = keyFrame.time;
				Expression frameX = keyFrame.width;
				Expression frameY = keyFrame.height;
				if (time > frameTime) {
					lastFrameX = frameX.value;
					lastFrameY = frameY.value;
					lastFrameTime = frameTime;
					continue;
				}
				if (time == frameTime) {
					if (Float.valueOf(frameX.value).equals(lastX) && Float.valueOf(frameY.value).equals(lastY))
						return;
					target.setScale(frameX.value, frameY.value);
					lastX = frameX.value;
					lastY = frameY.value;
					return;
				}
				float ratio = (float) (time - lastFrameTime) / (frameTime - lastFrameTime);
				float x =
						CommonUtils2.lerp(frameX.value, lastFrameX, ratio, lastFrameX);
				float y =
						CommonUtils2.lerp(frameY.value, lastFrameY, ratio, lastFrameY);
				if (Float.valueOf(x).equals(lastX) && Float.valueOf(y).equals(lastY))
					return;
				target.setScale(x, y);
				lastX = x;
				lastY = y;
				return;
			}
		}

		}
	}

	@Override
	public final boolean parse(XmlPullParser parser) {
		switch (mode) {
		case 0: {
			AnimatedElement target = this.target;
			try {
				while (true) {
					int eventType = parser.next();
					switch (eventType) {
					case XmlPullParser.START_TAG:
						// Other start tags, including nested ones, are skipped.
						if (parser.getName().equals("Position")) {
							Expression x =
									new Expression(target.getEngineUtil(), null, parser.getAttributeValue(null, "x"), 0,
											null, true);
							Expression y =
									new Expression(target.getEngineUtil(), null, parser.getAttributeValue(null, "y"), 0,
											null, true);
							// A missing or non-numeric time throws NumberFormatException out of
							// parse.
							long frameTime = Long.parseLong(parser.getAttributeValue(null, "time"));
							if (frameTime > duration)
								duration = frameTime;
							PositionKeyFrame keyFrame = new PositionKeyFrame();
							keyFrame.x = x;
							keyFrame.y = y;
							keyFrame.time = frameTime;
							keyFrames.add(keyFrame);
						}
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals("PositionAnimation"))
							return true;
						break;
					// Input ended before the closing PositionAnimation tag.
					case XmlPullParser.END_DOCUMENT:
						return false;
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// After a printed parse or I/O error, control falls through to return false.
			break;
		}
		default: {
			AnimatedElement target = this.target;
			try {
				while (true) {
					int eventType = parser.next();
					switch (eventType) {
					case XmlPullParser.START_TAG:
						if (parser.getName().equals("Size")) {
							Expression width =
									new Expression(target.getEngineUtil(), null, parser.getAttributeValue(null, "w"), 0,
											null, true);
							Expression height =
									new Expression(target.getEngineUtil(), null, parser.getAttributeValue(null, "h"), 0,
											null, true);
							long frameTime = Long.parseLong(parser.getAttributeValue(null, "time"));
							if (frameTime > duration)
								duration = frameTime;
							SizeKeyFrame keyFrame = new SizeKeyFrame();
							keyFrame.width = width;
							keyFrame.height = height;
							keyFrame.time = frameTime;
							keyFrames.add(keyFrame);
						}
						break;
					case XmlPullParser.END_TAG:
						// Mode 1 stops at the closing SizeAnimation tag.
						if (parser.getName().equals("SizeAnimation"))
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
		}
		}
		return false;
	}

	public XYAnimation() {
		mode = 1;// mode为1显示为缩放
	}
}
