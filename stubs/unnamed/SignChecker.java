// Stand-in for an internal class of the bundled Honor SDKs (not served): SignChecker, only the members its callers use; it does no work of its own.
package unnamed;

public class SignChecker {
    public java.lang.Object first;
    public java.lang.Object handler;
    public java.lang.Object second;
    public SignChecker() {
    }
}
