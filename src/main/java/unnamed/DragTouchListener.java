/*
 * Starts an ItemTouchHelper drag of its row in Move2Adapter when a finger touches the view this
 * listener is attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.Move2Adapter;

public final class DragTouchListener implements View.OnTouchListener {
    public final Move2Adapter adapter;
    public final Move2Adapter.MoveViewHolder holder;

    public DragTouchListener(Move2Adapter adapter, Move2Adapter.MoveViewHolder moveViewHolder) {
        this.adapter = adapter;
        this.holder = moveViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A drag starts as soon as the finger touches down.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // With no drag listener set on the adapter, the touch does nothing.
            if (this.adapter.dragListener != null) {
                this.adapter.dragListener.itemTouchHelper.startDrag(this.holder);
            }
        }
        // Returning false leaves the event unconsumed, so the view's other touch and click
        // handling still runs.
        return false;
    }
}
