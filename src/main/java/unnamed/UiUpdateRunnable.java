package unnamed;

import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.wheelview.widget.WheelView;

/**
 * Same pattern as DispatchRunnable: opcode picks the action, target is cast to suit it, and
 * position is its argument.
 */
public final class UiUpdateRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int opcode;

    public UiUpdateRunnable(Object target, int i, int opcode) {
        super();
        this.opcode = opcode;
        this.position = i;
        this.target = target;
    }



    @Override
    public void run() {
        switch (opcode) {
            // Opcode 0 (a clip screen's play-time update with a close-at-end toast) is in the
            // left-out UiUpdateRunnableClipUpdate: the clip screen it names is not in the tree.
            case 2: {

                Split2Layout layout = ((Split2Layout)target);

                // position is an int, so this removes by index. It must be within splitItems.
                layout.splitItems.remove(position);
                layout.waveAdapter.notifyDataSetChanged();
                break;


            }
            default: {

                WheelView wheelView = ((WheelView)this.target);

                int index = this.position;
                // An empty or null item list always scrolls to index 0.
                if (wheelView.items == null || wheelView.items.isEmpty()) {
                    index = 0;
                } else if (wheelView.loop) {
                    // In loop mode, start from the middle of the virtual range
                    int rounds = 1073741823 / wheelView.items.size();
                    // Example: with 7 items, rounds is 153391689 and the product is 1073741823.
                    // With index 2 and wheelSize 5, the result is 1073741823.
                    // items.size()*rounds never exceeds 1073741823, which leaves headroom in int.
                    index = wheelView.items.size() * rounds + index - wheelView.wheelSize / 2;
                }
                WheelView.scrollToIndex(wheelView, index);
                WheelView.setScrollable(wheelView, false);
                break;
            }
        }
    }


}
