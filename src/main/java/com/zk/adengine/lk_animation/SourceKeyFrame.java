/*
 * Image source name that SourcesAnimation shows once time is reached.
 */
package com.zk.adengine.lk_animation;

public final class SourceKeyFrame {
	public long time;
	public String source;
}
