/*
 * Declares a single hook that takes an ExecutorHolder and returns whatever result the
 * implementation chooses.
 */
package com.heytap.mspsdk.interceptor;

import unnamed.ExecutorHolder;

/**
 * 执行器的拦截器
 */
public interface Interceptor {
    public Object intercept(ExecutorHolder holder);
}
