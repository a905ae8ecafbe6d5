/*
 * Runs a request observable so that its results reach an ApiResultCallback on the main thread,
 * with an optional loading dialog. subscribe builds a ProgressObserver around the callback and,
 * when asked, adds a LoadingHandler. It then stacks an operator that ends the stream when the
 * lifecycle signal fires, plus two SwitchObservable stages on SchedulerPool.io. Finally it
 * subscribes through an ObserveOnObserver that runs on a worker from the main HandlerScheduler.
 * The two wrappers differ only in the dialog flags they pass.
 */
package com.briretra.audiorecord.base;

import android.content.Context;

import unnamed.BaseObservable;
import io.reactivex.Flowable;
import unnamed.ObserveOnObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import unnamed.HandlerScheduler;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.LoadingHandler;
import unnamed.LifecycleSignal;
import unnamed.ObserverOperator;
import io.reactivex.internal.functions.ObjectHelper;
import unnamed.ProgressObserver;
import unnamed.ApiResultCallback;
import unnamed.Scheduler;
import unnamed.SchedulerHolder;
import unnamed.SchedulerPool;
import unnamed.SwitchObservable;
import unnamed.TimedWorker;

public class BaseModel<T> {
    /**
     * No dialog is shown here (isShow false), so the isCancelable argument has no effect.
     */
    public void subscribeNoDialog(Context context, BaseObservable observableMap, ApiResultCallback cb, LifecycleTransformer lifecycleProvider) {
        subscribe(context, observableMap, cb, lifecycleProvider, false, false);
    }

    /**
     * A loading dialog is shown, and the user can cancel it.
     */
    public void subscribeWithDialog(Context context, BaseObservable observableMap, ApiResultCallback cb, LifecycleTransformer lifecycleProvider) {
        subscribe(context, observableMap, cb, lifecycleProvider, true, true);
    }

    /**
     * isCancelable matters only when isShow is true. The LoadingHandler and the ProgressObserver
     * hold references to each other.
     */
    public void subscribe(Context context, BaseObservable observableMap, ApiResultCallback cb, LifecycleTransformer lifecycleProvider, boolean isShow, boolean isCancelable) {
        ProgressObserver progressObserver = new ProgressObserver();
        progressObserver.callback = cb;
        progressObserver.context = context;
        if (isShow) {
            LoadingHandler loadingHandler = new LoadingHandler();
            loadingHandler.context = context;
            loadingHandler.observer = progressObserver;
            loadingHandler.cancelable = isCancelable;
            progressObserver.handler = loadingHandler;
        }
        // compose with the lifecycle: stop when the lifecycle observable emits
        ObjectHelper.requireNonNull(lifecycleProvider, "composer is null");
        // The signal emits when the provider's lifecycle event comes.
        BaseObservable untilObservable = new LifecycleSignal(lifecycleProvider);
        // A null lifecycleProvider fails earlier, with "composer is null", so nothing is
        // subscribed in either case.
        ObjectHelper.requireNonNull(untilObservable, "other is null");
        BaseObservable composed = new ObserverOperator(observableMap, untilObservable, 2);
        // subscribe and unsubscribe on the io scheduler
        Scheduler ioScheduler = SchedulerPool.io;
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        SwitchObservable subscribedOn = new SwitchObservable(composed, ioScheduler, 0);
        // Both stages use the same io scheduler and differ only in the mode argument, 0 or 1.
        BaseObservable unsubscribedOn = new SwitchObservable(subscribedOn, ioScheduler, 1);
        // observe on the main thread
        HandlerScheduler mainScheduler = SchedulerHolder.getScheduler();
        int bufferSize = Flowable.bufferSize();
        // The buffer size for the main-thread queue comes from Flowable.bufferSize() and must be
        // positive.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        try {
            TimedWorker worker = mainScheduler.createWorker();
            // subscribeActual is called directly, so the whole chain is subscribed before this
            // method returns.
            unsubscribedOn.subscribeActual(new ObserveOnObserver(progressObserver, worker, bufferSize));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown here. Any other error goes to RxJavaPlugins.onError and is
            // then wrapped in a NullPointerException that keeps the real cause, since RxJava's
            // subscribe contract allows only that exception type.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }
}
