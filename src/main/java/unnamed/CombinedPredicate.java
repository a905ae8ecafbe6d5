package unnamed;

import androidx.core.util.Predicate;

/**
 * Two predicates joined: mode 1 passes when both pass, mode 0 when either does. The second is
 * tested only when the first does not already decide.
 */
public final class CombinedPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;
    public final int mode;

    public CombinedPredicate(Predicate first, Predicate second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public boolean test(Object t) {
        if (this.mode == 1) {
            return this.first.test(t) && this.second.test(t);
        }
        return this.first.test(t) || this.second.test(t);
    }
}
