/*
 * Single-method factory that returns an object from create.
 */
package unnamed;

public interface ObjectFactory {
    Object create();
}
