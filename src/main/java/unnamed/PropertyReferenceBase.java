package unnamed;

/**
 * A reference to a function or property of owner, bound to receiver (or NO_RECEIVER). Its
 * reflected form is computed by the subclass on first use and kept.
 */
public abstract class PropertyReferenceBase implements ReflectedCallable {
    public final int flags;
    public final Class owner;
    public final Object receiver;
    public final String name;
    public final String signature;
    public Object reflected;

    public PropertyReferenceBase(int flags, Class owner, Object receiver, String name, String signature) {
        this.flags = flags;
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    public abstract Object computeReflected();

    public Object getReflected() {
        Object result = this.reflected;
        if (result == null) {
            result = computeReflected();
            this.reflected = result;
        }
        return result;
    }
}
