/*
 * Bridges expression and gesture callbacks to one target object whose type depends on the kind:
 * kind 0 refreshes an ExpressionNode, kind 2 drops values, and any other kind sets the text of a
 * LabelView. onSetValue treats the target as a CloseView, and parseContentBinder treats it as the
 * AdContext while reading a ContentProviderBinder element. Most gesture callbacks have empty
 * bodies.
 */
package com.zk.adengine.lk_expression;

import android.view.MotionEvent;

import com.zk.adengine.lk_interfaces.GestureListener;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdkwrapper.AdEngineController;
import com.zk.adengine.lk_sdkwrapper.CloseView;
import com.zk.adengine.lk_view.LabelView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import unnamed.UriFormatBinder;

/**
 * 監聽器適配器
 */
public final class ListenerAdapter implements ExpressionValueCallback, GestureListener
{

	private void ignoreValue(final String value) {}

	@Override 
	public void onScene(final String scene){}

	@Override
	public void onCommand(final String arg, final int location, final int offset, final int resId, final HashMap other) {
	}

	/**
	 * 表達式返回監聽器參數
	 */
	@Override
	public void onValueChanged(final String value) {
		// The kind decides how target is cast, so a kind paired with the wrong target type throws
		// ClassCastException here.
		switch(kind){
		default:{
			final LabelView lv = (LabelView)target;
			lv.setText(value);
			break;
		}
		case 2:
			break;
		case 0:{
			final ExpressionNode eo = (ExpressionNode)target;
			eo.refresh();
			break;
		}
		}
	}

	@Override
	public void onPlay(final String text, final int adLength,final int sceneTime, final HashMap present) {
	}

	@Override
	public void onSetValue(final String key, final int adLength, final String value) {
		// The cast runs before the key is checked, so a target of another type throws on any call.
		final CloseView cv = (CloseView)target;
		if(key != null &&key.equals("anim_end") && cv.animEndRunable != null){
			cv.animEndRunable.run();
			// Clearing the runnable makes the animation-end action run at most once for each
			// runnable assigned.
			cv.animEndRunable = null;
		}
	}

	@Override
	public void onTouchDown(final MotionEvent arg, final int location, final int offset) {
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onTouchUp( final MotionEvent arg, final int location, final int offset) {
	}

	@Override
	public void onAdEvent(final String arg, final int location, final int offset, final int resId, final HashMap other) {
	}

	@Override
	public void onTrigger(final String arg, final int location, final int offset, final int resId, final HashMap extras) {
	}

	/**
	 * 解析ContentProviderBinder節點，收集其中Variable的name與column屬性。
	 * @param parser 指向ContentProviderBinder節點的解析器
	 * @param column 未使用
	 * @return 讀到節點結束時為true，否則為false
	 */
	public boolean parseContentBinder(final XmlPullParser parser, final String column) {
		final ArrayList<String>	uris = new ArrayList<String>(), 
					names = new ArrayList<String>();
		String uriFormat;
		final AdContext engine = (AdContext)target;
		// With a uri attribute the binder goes straight to reading variables. Otherwise uriFormat
		// builds a UriFormatBinder first, and without either attribute the method returns false
		// before reading any child.
		if(parser.getAttributeValue(null, "uri") == null)
			if ((uriFormat = parser.getAttributeValue(null, "uriFormat")) != null)
				new UriFormatBinder(engine,uriFormat, parser.getAttributeValue(null, "uriParas"),this);
			else
				return false;
		final String columns = parser.getAttributeValue(null, "columns");
		if(columns != null)
			columns.split(",");
		parser.getAttributeValue(null, "where");
		final String args = parser.getAttributeValue(null, "args");
		if(args != null)
			args.split(",");
		parser.getAttributeValue(null, "order");
		parser.getAttributeValue(null, "countName");
		try	{
			// Reads forward from the binder element, and each Variable start tag adds its name and
			// column together, so both lists keep matching indices. Reaching END_DOCUMENT or a
			// parse error returns false.
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
				switch(event)
				{
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("Variable"))
					{
						names.add(parser.getAttributeValue(null, "name"));
						uris.add(parser.getAttributeValue(null, "column"));
					}
					break;
				case XmlPullParser.END_TAG:
					// Only the closing ContentProviderBinder tag ends the loop with true; other
					// end tags are passed over.
					if(parser.getName().equals("ContentProviderBinder"))
					{
						final AdEngineController engineController = engine.controller;
						final String[]	names1 = names.toArray(new String[names.size()]),
								uris1 = uris.toArray(new String[names.size()]); 
						return true;
					}
					break;
				}
		}catch (final Throwable throwable)	{throwable.printStackTrace();}
		return false;
	}

	public Object target;

	public final int kind; 

	/**
	 * target is the object that onValueChanged, onSetValue and parseContentBinder cast to the type
	 * they need.
	 */
	public ListenerAdapter(final Object obj,final int type){
		kind = type;
		target = obj;
	}

	/**
	 * Kind 2 leaves target null, which onValueChanged never touches for that kind.
	 */
	public ListenerAdapter(){
		kind = 2;
	}

}
