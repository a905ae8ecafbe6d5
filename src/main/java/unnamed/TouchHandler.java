/*
 * Serves as the touch listener for two custom views, chosen by mode. In mode 0 the touch goes to
 * the dial keyboard's phone field while its input type is cleared, and then the caret moves to the
 * end. That event is always consumed. Any other mode drags a MoveImageView vertically, keeps it
 * between its origin and maxOffset, and snaps it back on release. Those events are never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.briretra.audiorecord.widget.CallKeyBoradView;
import com.briretra.audiorecord.widget.MoveImageView;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * 0 casts the stored view to the keyboard view, and any other value casts it to the image
     * view.
     */
    public final int mode;
    public final View view;

    public TouchHandler(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                CallKeyBoradView callKeyBoradView = (CallKeyBoradView) this.view;
                // The original input type is saved so it can be restored right after the event is
                // handled with type 0.
                int inputType = callKeyBoradView.phoneEdit.getInputType();
                callKeyBoradView.phoneEdit.setInputType(0);
                callKeyBoradView.phoneEdit.onTouchEvent(motionEvent);
                callKeyBoradView.phoneEdit.setInputType(inputType);
                EditText editText = callKeyBoradView.phoneEdit;
                // The caret is forced to the end of the text wherever the user touched.
                editText.setSelection(editText.getText().length());
                return true;
            default:
                MoveImageView moveImageView = (MoveImageView) this.view;
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // Gives the vertical movement since the last event, in raw screen
                            // coordinates. Example: lastY 200 and rawY 215 give 15.
                            int rawY = ((int) motionEvent.getRawY()) - moveImageView.lastY;
                            int newOffset = moveImageView.offset + rawY;
                            moveImageView.offset = newOffset;
                            int maxOffset = moveImageView.maxOffset;
                            // The stored offset keeps the unclamped sum, but placement is clamped.
                            // Example: maxOffset 100, offset 90 and a delta of 20 give 110, so the
                            // view sits at originTop + 100.
                            if (newOffset >= maxOffset) {
                                view.layout(moveImageView.originLeft, maxOffset + moveImageView.originTop, moveImageView.originRight, maxOffset + moveImageView.originBottom);
                            } else if (newOffset <= 0) {
                                view.layout(moveImageView.originLeft, moveImageView.originTop, moveImageView.originRight, moveImageView.originBottom);
                            } else {
                                view.layout(view.getLeft(), view.getTop() + rawY, view.getRight(), view.getBottom() + rawY);
                            }
                            // Updated after the layout change so the next move measures its delta
                            // from this event.
                            moveImageView.lastY = (int) motionEvent.getRawY();
                        }
                    } else {
                        int state = MoveImageView.state;
                        // On release the view returns to its original bounds and the accumulated
                        // offset resets to 0.
                        view.layout(moveImageView.originLeft, moveImageView.originTop, moveImageView.originRight, moveImageView.originBottom);
                        moveImageView.offset = 0;
                    }
                } else {
                    // A press records the starting raw Y that the first move measures from.
                    moveImageView.lastY = (int) motionEvent.getRawY();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
        }
    }
}
