/*
 * Starts a drag of the row holding this listener as soon as a finger touches it, using the
 * adapter's SwipeRecyclerView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.mvp.ui.adapter.PeddlingDetailAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class TouchDragListener implements View.OnTouchListener {
    public final PeddlingDetailAdapter adapter;
    public final BaseViewHolder holder;

    public TouchDragListener(PeddlingDetailAdapter peddlingDetailAdapter, BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
        this.adapter = peddlingDetailAdapter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // getAction includes the pointer index, so only a
        // first-pointer down matches.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            PeddlingDetailAdapter peddlingDetailAdapter = this.adapter;
            SwipeRecyclerView swipeRecyclerView = peddlingDetailAdapter.recyclerView;
            // recyclerView must be set on the adapter by the time a touch arrives, or this throws
            // NullPointerException.
            swipeRecyclerView.startDrag(this.holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
