/*
 * Extends the resource loader with a publicly held bitmap, which is recycled on release after the
 * superclass release has run.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

public class AdBitmapView extends AdResourceLoader {

	public Bitmap bitmap;
	public AdBitmapView(Activity activity,Context c, int origWidth, String path, HashMap expressionHandler, int backgrountColor, Map finalParams, ZkViewSDK.ActionCallBack callback) {
		super(activity, c, origWidth, path, expressionHandler, backgrountColor, finalParams, callback);
	}
	@Override
    public final synchronized void release(){
    	super.release();
    	try {
	    	// The null and isRecycled checks, plus clearing the field, let repeated release calls
	    	// skip recycling; any failure here is swallowed.
	    	if(bitmap!=null && !bitmap.isRecycled()){
	    		bitmap.recycle();
	    		bitmap=null;
	    	}
    	} catch (Throwable e) {}
    }
}
