/*
 * One position key frame: x and y expressions reached at time.
 */
package com.zk.adengine.lk_animation;

import com.zk.adengine.lk_expression.Expression;

public final class PositionKeyFrame {
	public long time;
	public Expression x;
	public Expression y;
}
