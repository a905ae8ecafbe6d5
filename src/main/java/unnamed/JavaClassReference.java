/*
 * Wraps a Java Class as a ClassProvider. Equality and hash come from the wrapped class, and
 * toString notes that Kotlin reflection is not available.
 */
package unnamed;

public final class JavaClassReference implements ClassProvider {

    public final Class jClass;

    public JavaClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getTargetClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JavaClassReference && CoreUtilsKt.equalsNullSafe(jClass, ((JavaClassReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass + " (Kotlin reflection is not available)";
    }
}
