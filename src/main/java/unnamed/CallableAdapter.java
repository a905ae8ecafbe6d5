/*
 * Adapts Kotlin callable references to PropertyReferenceBase, passing arity, owner type, name and
 * signature through; the four-argument form fills in CallableReference.NO_RECEIVER.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

public abstract class CallableAdapter extends PropertyReferenceBase {
    public CallableAdapter(int arity, Class type, String name, String signature) {
      super(arity, type, CallableReference.NO_RECEIVER, name, signature);
    }

    public CallableAdapter(int arity, Class type, Object receiver, String name, String signature) {
      super(arity, type, receiver, name, signature);
    }
}
