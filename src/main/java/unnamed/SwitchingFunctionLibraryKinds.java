package unnamed;

/**
 * Left out of the build (README "Left out of the build"): kinds 0 and 23 of SwitchingFunction,
 * moved out of it. They are libraries' compiled lambdas: the Kotlin standard library's
 * AbstractCollection.toString element printer and a memory-leak SDK's indexed predicate on its
 * minified types; nothing in the app creates these kinds.
 */
public final class SwitchingFunctionLibraryKinds implements Invokable {
    public final int kind;
    public final Object target;

    public SwitchingFunctionLibraryKinds(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                AbstractCollectionBase abstractCollectionBase = (AbstractCollectionBase) obj2;
                // When a collection contains itself, this prints a placeholder instead of calling
                // its own toString again, which would recurse without end.
                return obj == abstractCollectionBase ? "(this Collection)" : String.valueOf(obj);
            case 23:
                com.efs.sdk.memleaksdk.monitor.internal.h4 predicate = (com.efs.sdk.memleaksdk.monitor.internal.h4) obj2;
                IndexedValue indexedValue = (IndexedValue) obj;
                // Splits the pair so the predicate gets the index and the value as separate
                // arguments. The result must be a Boolean or the cast fails.
                Boolean result = (Boolean) predicate.invoke(indexedValue.index, indexedValue.value);
                return result;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
