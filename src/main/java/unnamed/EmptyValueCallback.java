/*
 * Accepts a WebView value-callback result, casts it to String and discards it.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class EmptyValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String str = (String) value;
    }
}
