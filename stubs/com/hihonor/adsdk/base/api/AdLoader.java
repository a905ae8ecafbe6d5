// Stand-in for the Honor ad SDK (not served): AdLoader, only the members its callers use: a loader a provider creates.
package com.hihonor.adsdk.base.api;

public interface AdLoader<T> {
}
