/*
 * Width and height expressions that XYAnimation's mode 1 applies at time.
 */
package com.zk.adengine.lk_animation;

import com.zk.adengine.lk_expression.Expression;

public final class SizeKeyFrame {
	public long time;
	public Expression width;
	public Expression height;
}
