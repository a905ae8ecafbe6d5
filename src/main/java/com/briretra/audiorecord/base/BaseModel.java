package com.briretra.audiorecord.base;

import android.content.Context;

import unnamed.BaseObservable;
import unnamed.BufferDefaults;
import unnamed.BufferedObserver;
import unnamed.ErrorHooks;
import unnamed.FatalErrors;
import unnamed.HandlerScheduler;
import unnamed.LifecycleProvider;
import unnamed.LifecycleTransformer;
import unnamed.LoadingHandler;
import unnamed.ObserverOperator;
import unnamed.Preconditions;
import unnamed.ProgressObserver;
import unnamed.ResultCallback6;
import unnamed.Scheduler;
import unnamed.SchedulerHolder;
import unnamed.SchedulerPool;
import unnamed.SwitchObservable;
import unnamed.TimedWorker;

public class BaseModel<T> {
    public void subscribeNoDialog(Context context, BaseObservable observableMap, ResultCallback6 cb, LifecycleProvider lifecycleProvider) {
        subscribe(context, observableMap, cb, lifecycleProvider, false, false);
    }

    /**
     * Attaches a LoadingHandler with cancelable set to true.
     */
    public void subscribeWithDialog(Context context, BaseObservable observableMap, ResultCallback6 cb, LifecycleProvider lifecycleProvider) {
        subscribe(context, observableMap, cb, lifecycleProvider, true, true);
    }

    /**
     * isCancelable only takes effect when isShow is true. The LoadingHandler is attached before
     * subscribing, so it is in place for the first event.
     */
    public void subscribe(Context context, BaseObservable observableMap, ResultCallback6 cb, LifecycleProvider lifecycleProvider, boolean isShow, boolean isCancelable) {
        ProgressObserver progressObserver = new ProgressObserver();
        progressObserver.callback = cb;
        progressObserver.context = context;
        if (isShow) {
            LoadingHandler loadingHandler = new LoadingHandler();
            loadingHandler.context = context;
            loadingHandler.observer = progressObserver;
            loadingHandler.cancelable = isCancelable;
            progressObserver.loadingHandler = loadingHandler;
        }
        // compose with the lifecycle: stop when the lifecycle observable emits
        Preconditions.requireNonNull(lifecycleProvider, "composer is null");
        // Null is rejected before the cast; a provider that is not a LifecycleTransformer fails
        // here with ClassCastException.
        SwitchObservable untilObservable = ((LifecycleTransformer) lifecycleProvider).observable;
        Preconditions.requireNonNull(untilObservable, "other is null");
        SwitchObservable composed = new SwitchObservable(observableMap, untilObservable, 2);
        // subscribe and unsubscribe on the io scheduler
        Scheduler ioScheduler = SchedulerPool.io;
        Preconditions.requireNonNull(ioScheduler, "scheduler is null");
        ObserverOperator subscribedOn = new ObserverOperator(composed, ioScheduler, 0);
        BaseObservable unsubscribedOn = new ObserverOperator(subscribedOn, ioScheduler, 1);
        // observe on the main thread
        HandlerScheduler mainScheduler = SchedulerHolder.getScheduler();
        int bufferSize = BufferDefaults.bufferSize;
        // bufferSize is checked before any worker is created.
        Preconditions.verifyPositive(bufferSize, "bufferSize");
        try {
            TimedWorker worker = mainScheduler.createWorker();
            unsubscribedOn.subscribeActual(new BufferedObserver(progressObserver, worker, bufferSize));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Other failures go to FatalErrors and ErrorHooks, then, if neither throws, leave
            // wrapped as the cause of a NullPointerException, so callers only need to expect that
            // type.
            FatalErrors.throwIfFatal(e);
            ErrorHooks.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }
}
