// Stand-in for an internal class of the bundled Honor SDKs (not served): ArgumentThrower, only the members its callers use; it does no work of its own.
package unnamed;

public class ArgumentThrower {
    public ArgumentThrower() {
    }
    public static void throwIllegalArgument(java.lang.String p0) {
    }
}
