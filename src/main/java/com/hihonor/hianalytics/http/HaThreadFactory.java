/*
 * Makes the SDK's threads, all put in one thread group and named from a prefix built once from the
 * tag, plus a value drawn from a counter held by this factory that starts at 1.
 */
package com.hihonor.hianalytics.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CommonUtils2;
import unnamed.MiscHelpers;

/**
 *
 * 用于生成HaSDK线程的线程工厂
 */
class HaThreadFactory implements ThreadFactory {
    private final ThreadGroup threadGroup;
    private final AtomicInteger threadCounter;
    private final String namePrefix;

    public HaThreadFactory(String tag) {
        this.threadCounter = new AtomicInteger(1);
        SecurityManager sm = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, otherwise the group of
        // the thread building the factory.
        this.threadGroup = sm != null ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        String name;
        // A null or empty tag falls back to "formal", giving the prefix "HaSDK-formal-".
        if (tag == null || tag.isEmpty()) {
            name = "formal";
        } else {
            name = tag;
        }
        this.namePrefix = MiscHelpers.concatThreeBuilder("HaSDK-", name, "-");
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 requests no particular size, so the platform default applies.
        return new Thread(this.threadGroup, r, CommonUtils2.appendNextId(this.threadCounter, new StringBuilder().append(this.namePrefix)), 0L);
    }
}
