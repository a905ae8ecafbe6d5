// Stand-in for an internal class of the bundled Honor SDKs (not served): PlayerStateListener, only the members its callers use; it does no work of its own.
package unnamed;

public class PlayerStateListener {
    public PlayerStateListener() {
    }
    public PlayerStateListener(java.util.Map p0) {
    }
}
