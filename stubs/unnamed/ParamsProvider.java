// Stand-in for an internal class of the bundled Honor SDKs (not served): ParamsProvider, only the members its callers use; it does no work of its own.
package unnamed;

public interface ParamsProvider {
    default java.util.HashMap toParams() {
        return null;
    }
}
