/*
 * Adds a pending flag to MutableLiveData. setValue raises the flag before storing the value,
 * observe hands each observer to LiveData wrapped in a SingleLiveDataObserver, and
 * notifyPendingChangeOnce forwards a value only while the flag is still raised.
 */
package com.briretra.audiorecord.base.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SingleLiveDataNotifyFunction;
import kotlin.Unit;

public final class SingleLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    // Each value set is delivered to the observer only once
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new SingleLiveDataObserver(new SingleLiveDataNotifyFunction(7, this, observer)));
    }

    public static Unit notifyPendingChange(SingleLiveData liveData, Observer observer, Object it) {
        return notifyPendingChangeOnce(liveData, observer, it);
    }

    private static final Unit notifyPendingChangeOnce(SingleLiveData liveData, Observer observer, Object it) {
        // compareAndSet tests and clears the flag in one atomic step. With two observers, only the
        // first to reach this line receives the value; the second sees false and returns.
        if (liveData.mPending.compareAndSet(true, false)) {
            observer.onChanged(it);
        }
        return Unit.INSTANCE;
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        this.mPending.set(true);
        super.setValue(t);
    }
}
