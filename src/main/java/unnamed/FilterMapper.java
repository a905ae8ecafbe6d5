/*
 * A ChainNode whose propose returns null when its checker passes and AudioUtil.CONDITION_FALSE
 * otherwise. Mode 0 asks whether the checker, cast to AbstractLazy, is done; any other mode asks
 * whether it is active.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class FilterMapper extends ChainNode {
    public final int mode;
    public final bottomDialog checker;

    public FilterMapper(Node node, bottomDialog checker, int mode) {
        super(node);
        this.mode = mode;
        this.checker = checker;
    }

    @Override
    public final Symbol propose(Object input) {
        switch (mode) {
            case 0: {
                // The input must be a Node or the cast throws ClassCastException; it plays no
                // further part.
                Node node = (Node) input;
                Symbol conditionFalse = AudioUtil.CONDITION_FALSE;
                boolean done = ((AbstractLazy) checker).isDone();
                return done ? null : conditionFalse;
            }
            default: {
                Node node = (Node) input;
                Symbol conditionFalse = AudioUtil.CONDITION_FALSE;
                boolean active = checker.isActive();
                return active ? null : conditionFalse;
            }
        }
    }
}
