// Stand-in for the Honor ad SDK (not served): IdGenerator, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils.id;

public class IdGenerator {
    public IdGenerator() {
    }
    public static java.lang.Object generate(com.hihonor.adsdk.base.dp.entity.AdTrack p0) {
        return null;
    }
}
