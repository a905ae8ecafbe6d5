/*
 * One Predicate class for intent-sanitising rules, with its test chosen by kind. Kind 1 compares a
 * string for equality with the stored value; kind 2 checks a ComponentName; kinds 0, 3, 4 and any
 * other kind each check a Uri through a different IntentSanitizer.Builder helper, given the stored
 * value. Composition ignores kind: and/or go through MiscHelpers, and negate wraps this instance
 * in PredicateWrapper with mode 1.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    public final int kind;
    public final String value;

    /**
     * The constructor takes value first and kind second, the reverse of the field order.
     */
    public SanitizerPredicate(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object object) {
        // The argument must match the type its kind expects; for example, a String passed to kind
        // 0 throws ClassCastException instead of returning false.
        switch (kind) {
            case 0:
                return IntentSanitizer.Builder.g(value, (Uri) object);
            case 1:
                // The stored value is the receiver, so a null argument yields false while a null
                // value would throw.
                return value.equals((String) object);
            case 2:
                return IntentSanitizer.Builder.c(value, (ComponentName) object);
            case 3:
                return IntentSanitizer.Builder.n(value, (Uri) object);
            case 4:
                return IntentSanitizer.Builder.d(value, (Uri) object);
            default:
                return IntentSanitizer.Builder.h(value, (Uri) object);
        }
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (kind) {
            case 0:
                return MiscHelpers.andPredicate(this, predicate);
            case 1:
                return MiscHelpers.andPredicate(this, predicate);
            case 2:
                return MiscHelpers.andPredicate(this, predicate);
            case 3:
                return MiscHelpers.andPredicate(this, predicate);
            case 4:
                return MiscHelpers.andPredicate(this, predicate);
            default:
                return MiscHelpers.andPredicate(this, predicate);
        }
    }

    @Override
    public final Predicate negate() {
        // All kinds negate the same way, through a PredicateWrapper around this instance with mode
        // 1.
        switch (kind) {
            case 0:
                return new PredicateWrapper(this, 1);
            case 1:
                return new PredicateWrapper(this, 1);
            case 2:
                return new PredicateWrapper(this, 1);
            case 3:
                return new PredicateWrapper(this, 1);
            case 4:
                return new PredicateWrapper(this, 1);
            default:
                return new PredicateWrapper(this, 1);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (kind) {
            case 0:
                return MiscHelpers.orPredicate(this, predicate);
            case 1:
                return MiscHelpers.orPredicate(this, predicate);
            case 2:
                return MiscHelpers.orPredicate(this, predicate);
            case 3:
                return MiscHelpers.orPredicate(this, predicate);
            case 4:
                return MiscHelpers.orPredicate(this, predicate);
            default:
                return MiscHelpers.orPredicate(this, predicate);
        }
    }
}
