// Stand-in for an internal class of the bundled Honor SDKs (not served): NullPointerThrower, only the members its callers use; it does no work of its own.
package unnamed;

public class NullPointerThrower {
    public NullPointerThrower() {
    }
    public static void throwNullPointer(java.lang.String p0) {
    }
}
