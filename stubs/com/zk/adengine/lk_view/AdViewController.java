// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the ad's root view: its elements and video views, frame tasks and gestures.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.zk.adengine.lk_sdk.AdContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.TaskHandler;

public class AdViewController extends FrameLayout {
    public AdContext adContext;
    public long startTime;
    public float lastX, lastY;
    public ArrayList views = new ArrayList();
    public CopyOnWriteArrayList layers = new CopyOnWriteArrayList();
    public HashMap viewMap = new HashMap();
    public CopyOnWriteArrayList pendingTasks = new CopyOnWriteArrayList();
    public CopyOnWriteArrayList frameListeners = new CopyOnWriteArrayList();
    public ArrayList frameTasks = new ArrayList();
    public TaskHandler handler;
    public Scroller scroller;
    public GestureDetector gestureDetector;

    public AdViewController(Context context) {
        super(context);
    }

    public void addElement(View element) {
        views.add(element);
        addView(element);
    }

    public void addVideoView(PictureView view) {
        if (view.getName() != null) {
            viewMap.put(view.getName(), view);
        }
        addView(view);
    }

    /** Runs the frame tasks, then draws. */
    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        for (Object task : frameTasks) {
            ((Runnable) task).run();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }
}
