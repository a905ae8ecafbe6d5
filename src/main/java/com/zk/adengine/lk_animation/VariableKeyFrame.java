package com.zk.adengine.lk_animation;

import com.zk.adengine.lk_expression.Expression;

/**
 * Time and value expression for one VariableAnimation key frame.
 */
public final class VariableKeyFrame {
	public long time;
	public Expression value;
}
