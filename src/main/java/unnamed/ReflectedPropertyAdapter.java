package unnamed;

/**
 * Exposes a property reference as its own reflected form and forwards delegate lookups to
 * getReflected(), which must implement PropertyAccessor.
 */
public abstract class ReflectedPropertyAdapter extends PropertyReferenceBase implements PropertyAccessor {
   @Override
   public ReflectedCallable computeReflected() {
      ReflectionHolder.factory.getClass();
      return this;
   }

   @Override
   public Object getDelegate(Object receiver) {
      return ((PropertyAccessor)this.getReflected()).getDelegate(receiver);
   }

   @Override
   public PropertyGetter getGetter() {
      return ((PropertyAccessor)this.getReflected()).getGetter();
   }

   @Override
   public Object invoke(Object receiver) {
      // Calling this as a function reads the property for the given receiver.
      return this.get(receiver);
   }

   public PropertyGetter getGetterAlt() {
      this.getGetter();
      return null;
   }

   public ReflectedPropertyAdapter(int arity, Class owner, Object receiver, String name, String signature) {
       super(arity, owner, receiver, name, signature);
   }
}
