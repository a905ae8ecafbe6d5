/*
 * Immutable holder pairing a source class and a target class with one ResourceCoder, all set once
 * at construction.
 */
package unnamed;

public final class ClassMapping {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResourceCoder handler;

    public ClassMapping(Class sourceClass, Class targetClass, ResourceCoder handler) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.handler = handler;
    }
}
