// Stand-in for the Honor ad SDK (not served): Callback, one call made on a listener.
package com.hihonor.adsdk.common.util;

public interface Callback<T> {
    void call(T listener);
}
