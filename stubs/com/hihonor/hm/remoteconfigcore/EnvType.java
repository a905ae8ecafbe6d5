// Stand-in for the Honor analytics/config SDK (not served): EnvType, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore;

public enum EnvType {
    DEFAULT
}
