/*
 * Property reference whose invoke() returns the simple class name of its receiver, and whose
 * computeReflected() returns itself.
 */
package unnamed;

public final class ReceiverSimpleNameFunction extends PropertyReferenceBase implements ResultSupplier {
    public ReceiverSimpleNameFunction(int i, Class cls, Object obj, String str, String str2) {
        super(i, cls, obj, str, str2);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        // Calling getClass() throws NullPointerException if ReflectionHolder.factory is null.
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        // A receiver of type java.lang.String yields "String"; a null receiver throws
        // NullPointerException.
        return this.receiver.getClass().getSimpleName();
    }

}
