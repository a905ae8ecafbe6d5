package com.huawei.hms.audioeditor.sdk.text;

import unnamed.LogBuilder;

public class MessageBuilder {

    /**
     * create
     *
     * @param message initial text of the builder
     * @return {@link StringBuilder}
     */
    public static StringBuilder create(String message) {
        // Returns a StringBuilder from LogBuilder, seeded with message, for use in log calls.
        return LogBuilder.newBuilder(message);
    }
}
