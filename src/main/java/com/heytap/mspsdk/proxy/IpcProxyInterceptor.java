/*
 * Turns a proxied call on an annotated module interface into an activity launch or a remote
 * service call. intercept unpacks the ProxyInvocation payload and checks that the target is an
 * interface with a TargetInfo annotation and that the method has MarkedValue. It then picks a
 * router from the ordinal of the TargetInfo type and hands it the MarkedValue value and the
 * arguments. The result is adapted to the method's return type, and any IPCBridgeException is
 * rethrown wrapped in MspProxyException.
 */
package com.heytap.mspsdk.proxy;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.heytap.msp.ipc.common.exception.IPCBridgeException;
import com.heytap.mspsdk.core.ContextHolder;
import com.heytap.mspsdk.exception.MspProxyException;
import com.heytap.mspsdk.exception.MspSdkException;
import com.heytap.mspsdk.interceptor.Interceptor;
import com.heytap.mspsdk.log.MspLog;
import com.galbetec.PrimitiveDefaults;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import unnamed.ActivityRouter;
import unnamed.BaseRouter;
import unnamed.ContextWriter;
import unnamed.ExecutorHolder;
import unnamed.InvocationChain;
import unnamed.ListenerState;
import unnamed.MarkedValue;
import unnamed.RemoteServiceRouter;
import unnamed.ServiceRouter;
import unnamed.TargetInfo;

public final class IpcProxyInterceptor implements Interceptor {

    /**
     * Passed to the ListenerState and RemoteServiceRouter routers; activity routing does not use
     * it.
     */
    public final Parcelable remoteParcelable;

    /**
     * Overwritten at the start of every intercept call, so routers holding this interceptor see
     * the chain of the call in progress.
     */
    public InvocationChain chain;

    public IpcProxyInterceptor(final Parcelable parcelable) {
        remoteParcelable = parcelable;
    }

    @Override
    public Object intercept(final ExecutorHolder executorHolder) {
        // The payload must be a ProxyInvocation; any other payload fails this cast with a
        // ClassCastException.
        final ProxyInvocation invocation = (ProxyInvocation) executorHolder.payload;
        chain = invocation.chain;
        final Method method = invocation.method;
        final Object[] args = invocation.args;
        final Bundle extra = invocation.extras;
        final Object target = invocation.target;

        Class<?> targetClass = null;
        // A null target or one that is not a Class leaves targetClass null, which the next check
        // rejects with code 2007.
        if (target instanceof Class<?>) {
            targetClass = (Class<?>) target;
        }
        if (targetClass == null || !targetClass.isInterface()) {
            throw new MspSdkException(2007, "target is not a interface class");
        }

        final MarkedValue methodAnnotation = method.getAnnotation(MarkedValue.class);
        if (methodAnnotation == null) {
            throw new MspSdkException(2008, "module method no valid annotation");
        }

        final Context context = ContextHolder.context;

        TargetInfo annotation = null;
        // Only the first TargetInfo found is used; every annotation before it is logged by simple
        // name.
        for (final Annotation targetAnnotation : targetClass.getAnnotations()) {
            MspLog.iIgnore("ProxyCompat", "annotation name is " + targetAnnotation.annotationType().getSimpleName());
            if (targetAnnotation instanceof TargetInfo) {
                annotation = (TargetInfo) targetAnnotation;
                MspLog.iIgnore("ProxyCompat", "ipcModule is " + annotation);
                break;
            }
        }

        if (annotation == null) {
            throw new MspSdkException(2007, "module interface has no valid annotation");
        }

        // Route selection follows the declaration order of the module type
        final int routeType = annotation.type().ordinal();
        BaseRouter baseRouter;
        // Ordinal 0 launches an activity, 1 uses ListenerState and 2 a remote service; any other
        // ordinal is a configuration error, so reordering that enum changes routing.
        switch (routeType) {
            case 0:
                baseRouter = new ActivityRouter(context, annotation, extra);
                break;

            case 1:
                baseRouter = new ListenerState(context, annotation, remoteParcelable, extra);
                break;

            case 2:
                final String processName = ContextWriter.getProcessName(annotation);
                final String componentName = annotation.componentName();
                final String actionName = annotation.actionName();
                baseRouter = new RemoteServiceRouter(processName, componentName, actionName, remoteParcelable, extra);
                // Falls back to the given context when getApplicationContext returns null.
                baseRouter.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                break;

            default:
                throw new MspSdkException(2007, "module interface annotation config error");
        }

        // Lets the router reach this interceptor, and through it the current chain and parcelable.
        baseRouter.interceptor = this;

        try {
            // Activity launches return null straight away and skip the return-type handling below.
            if (baseRouter instanceof ActivityRouter) {
                ((ActivityRouter) baseRouter).launchActivity(methodAnnotation.value(), args);
                return null;
            }
            final Class<?> returnClass = method.getReturnType();
            Object result;
            if (baseRouter instanceof RemoteServiceRouter) {
                final ServiceRouter serviceRouter = (RemoteServiceRouter) baseRouter;
                // The owner is set before invoke so the router can call back into this interceptor
                // during the call.
                serviceRouter.owner = this;
                result = serviceRouter.invoke(serviceRouter.context, serviceRouter.targetName,
                        serviceRouter.parcelable, methodAnnotation.value(), args);
            } else if (baseRouter instanceof ListenerState) {
                final ServiceRouter serviceRouter = (ListenerState) baseRouter;
                serviceRouter.owner = this;
                result = serviceRouter.invoke(serviceRouter.context, serviceRouter.targetName,
                        serviceRouter.parcelable, methodAnnotation.value(), args);
            } else {
                result = null;
            }

            // For void methods any result from invoke is discarded.
            if (returnClass == void.class) {
                return null;
            }

            // A primitive return type cannot receive null, so hand back its default value
            if (returnClass.isPrimitive() && result == null) {
                // For example, an int method whose invoke returned null gets the default from
                // PrimitiveDefaults; if that is also null, null is returned below.
                final Object defaultValue = PrimitiveDefaults.defaultValue(returnClass);
                if (defaultValue != null) {
                    return defaultValue;
                }
            }

            return result;
        } catch (IPCBridgeException e) {
            // Callers see MspProxyException rather than the IPC bridge exception type.
            throw new MspProxyException(e);
        }
    }

}
