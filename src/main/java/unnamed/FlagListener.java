package unnamed;

/**
 * Listener reporting a boolean flag change and returning a boolean result.
 */
public interface FlagListener extends RefreshComponent {
    boolean onFlagChanged(boolean isOpenRefresh);

}
