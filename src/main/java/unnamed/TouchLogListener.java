/*
 * Logs each touch's x and y; returning false leaves the event unconsumed, so the view's normal
 * handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.briretra.audiorecord.utils.LogUtil;

public final class TouchLogListener implements View.OnTouchListener {




    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        LogUtil.e("坐标位置,touch=x:" + motionEvent.getX() + ",y:" + motionEvent.getY());

        return false;
    }
}
