/*
 * Abstract property reference that forwards getDelegate and getGetter to the object returned by
 * getReflected. It treats invoke(obj) as get(obj), and computeReflected returns this object
 * itself.
 */
package unnamed;

public abstract class ReflectedProperty extends PropertyReferenceBase implements PropertyAccessor {
    @Override
    public ReflectedCallable computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        // getReflected must return a ReflectedProperty, or this cast throws ClassCastException.
        return ((ReflectedProperty) getReflected()).getDelegate(obj);
    }

    @Override
    public PropertyGetter getGetter() {
        return ((ReflectedProperty) getReflected()).getGetter();
    }

    public PropertySetter getSetter() {
        ((ReflectedProperty) getReflected()).getSetter();
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    public PropertyGetter getBaseGetter() {
        getGetter();
        return null;
    }

    public PropertySetter getBaseSetter() {
        getSetter();
        return null;
    }

    public ReflectedProperty(int flags, Class owner, Object receiver, String name, String signature) {
        super(flags, owner, receiver, name, signature);
    }
}
