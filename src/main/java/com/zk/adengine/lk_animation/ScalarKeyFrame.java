/*
 * Pairs a time with a single expression value as a key frame.
 */
package com.zk.adengine.lk_animation;

import com.zk.adengine.lk_expression.Expression;

public final class ScalarKeyFrame {
	public long time;
	public Expression value;
}
