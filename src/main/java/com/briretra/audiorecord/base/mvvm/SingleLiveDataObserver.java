package com.briretra.audiorecord.base.mvvm;

import androidx.lifecycle.Observer;

import unnamed.d90;
import unnamed.g80;
import unnamed.ng0;
import unnamed.q80;

/**
 * Wraps a function as an Observer. Each change is handed straight to that function.
 */
final class SingleLiveDataObserver implements Observer, d90 {
    private final g80 function;

    public SingleLiveDataObserver(g80 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode both use only the wrapped function, which keeps the two
        // consistent.
        if ((other instanceof Observer) && (other instanceof d90)) {
            return ng0.d(getFunctionDelegate(), ((d90) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final q80 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
