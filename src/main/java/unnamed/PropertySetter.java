package unnamed;

/**
 * Writes a property's value on a target object.
 */
public interface PropertySetter {
    void set(Object target, Object value);
}
