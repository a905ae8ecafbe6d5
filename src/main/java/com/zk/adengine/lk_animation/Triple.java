/*
 * Holds three Object values in public fields, with no type checks.
 */
package com.zk.adengine.lk_animation;

public final class Triple {
	public Object first;
	public Object second;
	public Object third;
}
