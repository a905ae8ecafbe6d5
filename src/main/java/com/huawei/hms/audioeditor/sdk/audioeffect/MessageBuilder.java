/*
 * Gives the package's log code its StringBuilder through MiscUtils3.newBuilder.
 */
package com.huawei.hms.audioeditor.sdk.audioeffect;

import unnamed.MiscUtils3;

public class MessageBuilder {

    public static StringBuilder createBuilder(String prefix) {
        return MiscUtils3.newBuilder(prefix);
    }

}
