package unnamed;

/**
 * How a stat_info row merges with a stored one of the same key (StatReporter merges by ordinal:
 * count adds one, sum adds the value, max and min keep the larger or smaller value).
 */
public enum StatMethod {
    COUNT,
    SUM,
    MAX,
    MIN
}
