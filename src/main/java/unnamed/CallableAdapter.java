package unnamed;

public abstract class CallableAdapter extends FunctionReferenceBase {
    public CallableAdapter(int arity, Class type, String name, String signature) {
      super(arity, type, CallableReferences.NO_RECEIVER, name, signature);
    }

    public CallableAdapter(int arity, Class type, Object receiver, String name, String signature) {
      super(arity, type, receiver, name, signature);
    }
}
