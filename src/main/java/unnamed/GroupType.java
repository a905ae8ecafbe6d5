package unnamed;

/**
 * Kind of an AudioGroup; groups are created as NATIVE.
 */
public enum GroupType {
    NATIVE
}
