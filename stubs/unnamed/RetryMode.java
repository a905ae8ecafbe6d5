// Stand-in for an internal class of the bundled Honor SDKs (not served): RetryMode, only the members its callers use; it does no work of its own.
package unnamed;

public enum RetryMode {
    EXP, FIXED, IGNORE, IMM, INC, LIMITING
}
