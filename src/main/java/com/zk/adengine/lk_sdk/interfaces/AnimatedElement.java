/*
 * Declares the operations an animated ad element exposes: size, position, scale, activity,
 * visibility, content, extra alpha and rotations, start/stop/release lifecycle, and access to its
 * engine context.
 */
package com.zk.adengine.lk_sdk.interfaces;

import com.zk.adengine.lk_sdk.AdContext;

public interface AnimatedElement
{
	public void setSize(float valueX, float valueY);
	public void setPosition( float valuex, float valuey );
	public void setScale( float valuex, float valuey );
	/**
	 * Activity and visibility take float values, like the other animated properties.
	 */
	public void setActive( float value );
	public void setContent( String content );
	public void setVisibility( float value );
	public void start();
	public void stop();
	public AdContext getEngineUtil();
	public void setExtraAlpha(float value);
	public void setExtraRotation(float value);
	public void setExtraRotationX(float value);
	public void setExtraRotationY(float value);
	public void release();
}
