// Stand-in for the lorradex ad SDK's template engine (not in the tree): the base of the SDK's layout template sets.
package com.lorradex.qcd;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The version of a template set. */
@Retention(RetentionPolicy.RUNTIME)
public @interface VersionInfo {
    int[] version();
}
