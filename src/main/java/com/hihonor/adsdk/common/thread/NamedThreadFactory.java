/*
 * Creates threads whose names start with a fixed prefix and an underscore, with the daemon flag
 * chosen at construction, for executors that need recognisable thread names.
 */
package com.hihonor.adsdk.common.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CommonUtils2;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is handed, together with the prefix builder, to appendNextId, whose result
     * becomes the thread name.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String namePrefix;

    private final boolean daemon;

    private static final String SEPARATOR = "_";

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(@NonNull Runnable thread) {
        StringBuilder name = new StringBuilder();
        name.append(namePrefix);
        name.append(SEPARATOR);
        String threadName = CommonUtils2.appendNextId(threadNumber, name);
        Thread t = new Thread(thread, threadName);
        t.setDaemon(daemon);
        return t;
    }
}
