/*
 * Supplies a list on invoke, chosen by type. Type 0 returns the stored value cast to List. Any
 * other type calls the stored value as a ResultSupplier and returns its list. In that second case
 * an SSLPeerUnverifiedException from the inner supplier yields Kotlin's EmptyList instead of
 * propagating.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.EmptyList;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ListSupplier extends Lambda implements ResultSupplier {
    public final int type;
    public final Object value;

    public ListSupplier(Object obj, int i) {
        super(0);
        this.type = i;
        this.value = obj;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        List emptyList;
        Object obj = this.value;
        switch (this.type) {
            case 0:
                return (List) obj;
            default:
                try {
                    // invoke() declares no checked exceptions; this lets the catch below compile
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    emptyList = (List) ((ResultSupplier) obj).invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    emptyList = EmptyList.INSTANCE;
                }
                return emptyList;
        }
    }
}
