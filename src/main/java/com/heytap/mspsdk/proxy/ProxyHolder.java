/*
 * Creates one shared ProxyHelper at class initialization, with context set to a ConcurrentHashMap
 * and store to a plain Object.
 */
package com.heytap.mspsdk.proxy;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 代理辅助类的抽象层
 */

public abstract class ProxyHolder {
    //代理辅助类
    public static final ProxyHelper instance;

    static {
        // The JVM runs this block once, under its class-initialization lock, so every thread sees
        // the same helper.
        ProxyHelper helper = new ProxyHelper();
        helper.context = new ConcurrentHashMap<>();
        helper.store = new Object();
        instance = helper;
    }
}
