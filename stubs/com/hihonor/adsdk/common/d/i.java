// Stand-in for the Honor ad SDK (not served): i, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.d;

public interface i extends java.util.concurrent.ExecutorService {
}
