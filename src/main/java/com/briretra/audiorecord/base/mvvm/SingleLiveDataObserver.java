/*
 * Adapts a Kotlin Function1 to a LiveData Observer, so onChanged forwards each value to the
 * wrapped function. equals and hashCode both use that function, so two adapters around equal
 * functions compare as equal observers.
 */
package com.briretra.audiorecord.base.mvvm;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SingleLiveDataObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public SingleLiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
