/*
 * Describes a range by its start and its inclusive end, both given as Comparable values.
 */
package unnamed;

public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();
}
