// Stand-in for the OPPO (heytap) MSP SDK's missing pieces (not served): the handler behind an API
// proxy. A call on a local instance runs on it; a module interface of the OPPO system service has no
// service on this machine, so its calls answer null.
package com.heytap.mspsdk.proxy;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyInvocationHandler implements InvocationHandler {
    public final ProxyHelper helper;
    public final Object target;
    public final Parcelable directValue;
    public final Bundle data;

    public ProxyInvocationHandler(ProxyHelper helper, Object target, Parcelable directValue, Bundle data) {
        this.helper = helper;
        this.target = target;
        this.directValue = directValue;
        this.data = data;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (target instanceof Class) {
            return null;
        }
        return method.invoke(target, args);
    }
}
