package unnamed;

/**
 * The reflected form of a callable reference, a function or a property.
 */
public interface ReflectedCallable {
}
