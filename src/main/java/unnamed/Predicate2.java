/*
 * Tests an object and returns a boxed Boolean rather than a primitive boolean.
 */
package unnamed;

public interface Predicate2 {
    Boolean test(Object t);
}
