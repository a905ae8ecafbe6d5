/*
 * Switches an image view between sources by time. parse collects Source tags into sources with
 * their time, keeping the largest as the duration. applyAt picks the frame reached and calls
 * view.setSource only when it differs from currentSource.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_view.AdImageView;

public final class SourcesAnimation extends AnimationTimer {
	public AdImageView view;
	/**
	 * Must be set before parse, since there is no constructor to create it.
	 */
	public ArrayList sources;
	public long duration;
	/**
	 * Must be non-null before the first applyAt, since equals is called on it.
	 */
	public String currentSource;

	@Override
	public final long getDuration() {
		return duration;
	}

	@Override
	public final void applyAt(long time) {
		ArrayList keyFrames = sources;
		// Stays 0 when time is before every frame, so the first source is shown.
		int matchedIndex = 0;
		// Picks the last frame whose time has been reached. With frames at 0, 100 and 200, time
		// 150 picks the 100 frame.
		for (int i = 0, n = keyFrames.size(); i < n; i++) {
			SourceKeyFrame keyFrame = (SourceKeyFrame) keyFrames.get(i);
			long frameTime = keyFrame.time;
			// 若所有帧都已过去,则停留在最后一帧
			if (time < frameTime)
				break;
			matchedIndex = i;
		}
		// Throws IndexOutOfBoundsException if no frames were parsed.
		SourceKeyFrame matchedKeyFrame = (SourceKeyFrame) sources.get(matchedIndex);
		String matchedFile = matchedKeyFrame.source;
		if (!currentSource.equals(matchedFile)) {
			currentSource = matchedFile;
			view.setSource(currentSource);
		}
	}

	@Override
	public final boolean parse(XmlPullParser parser) {
		try {
			while (true) {
				int eventType = parser.next();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("Source")) {
						String source = parser.getAttributeValue(null, "src");
						// A missing or non-numeric time throws NumberFormatException, which is not
						// caught here.
						long frameTime = Long.parseLong(parser.getAttributeValue(null, "time"));
						if (frameTime > duration)
							duration = frameTime;
						SourceKeyFrame keyFrame = new SourceKeyFrame();
						keyFrame.source = source;
						keyFrame.time = frameTime;
						sources.add(keyFrame);
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("SourcesAnimation"))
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
		return false;
	}
}
