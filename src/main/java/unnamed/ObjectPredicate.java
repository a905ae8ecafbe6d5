/*
 * Single boolean test on an untyped value; T does not appear in the signature.
 */
package unnamed;

public interface ObjectPredicate<T> {
    boolean test(Object value);
}
