/*
 * Reads a value from a model, or through a delegate, and exposes its getter.
 */
package unnamed;

/**
 * 实例取值访问器
 *
 */
public interface PropertyAccessor extends ReflectedCallable, Invokable {

    Object get(Object model);

    Object getDelegate(Object delegate);

    PropertyGetter getGetter();
}
