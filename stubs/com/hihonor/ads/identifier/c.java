// Replacement for the Honor identifier SDK's log helper (not served) that the bundled audio-editor
// database code calls: logs the message and the exception under the tag.
package com.hihonor.ads.identifier;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void f(Throwable e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }
}
