/*
 * A Predicate whose test depends on kind: 0 compares the argument with a ComponentName target by
 * equals, 1 negates another Predicate held as target, and any other kind matches a Uri against a
 * UriMatcher target through UriMatcherCompat.a. negate wraps this object in a kind-1 wrapper for
 * every kind, and and/or are delegated to MiscHelpers.
 */
package unnamed;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {
    public final int kind;
    public final Object target;

    public PredicateWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int selector = kind;
        return MiscHelpers.andPredicate(this, predicate);
    }

    @Override
    public final Predicate negate() {
        switch (kind) {
            case 0:
                // Negating twice adds a second wrapper instead of unwrapping, so each test passes
                // through both layers.
                return new PredicateWrapper(this, 1);
            case 1:
                return new PredicateWrapper(this, 1);
            default:
                return new PredicateWrapper(this, 1);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int selector = kind;
        return MiscHelpers.orPredicate(this, predicate);
    }

    @Override
    public final boolean test(Object t) {
        switch (kind) {
            case 0:
                return ((ComponentName) target).equals((ComponentName) t);
            case 1:
                return !((Predicate) target).test(t);
            default:
                return UriMatcherCompat.a((UriMatcher) target, (Uri) t);
        }
    }
}
