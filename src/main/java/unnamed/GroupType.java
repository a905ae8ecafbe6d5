package unnamed;

/**
 * Kind of an AdSessionContext; groups are created as NATIVE.
 */
public enum GroupType {
    NATIVE
}
