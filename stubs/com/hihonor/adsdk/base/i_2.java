// Stand-in for the Honor ad SDK (not served): i_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base;

public interface i_2 extends java.util.function.BiFunction {
}
