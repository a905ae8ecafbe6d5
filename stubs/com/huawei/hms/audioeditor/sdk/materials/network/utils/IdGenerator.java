// Replacement for the audio-editor SDK's id maker (not served): a random UUID without dashes.
package com.huawei.hms.audioeditor.sdk.materials.network.utils;

import java.util.UUID;

public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
