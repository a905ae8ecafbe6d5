/*
 * Supplier that chooses one of fifteen static calls on com.lorradex.fs.m by an index fixed at
 * construction, so one class stands in for fifteen suppliers. Indices 0 to 13 each have their own
 * case; any other value, including negatives, takes the default.
 */
package unnamed;

import java.util.function.Supplier;

public final class IndexedSupplier implements Supplier {
    /**
     * Fixed once. get() repeats the selected call on every invocation and caches no result.
     */
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return com.lorradex.fs.m.F();
            case 1:
                return com.lorradex.fs.m.c0();
            case 2:
                return com.lorradex.fs.m.v();
            case 3:
                return com.lorradex.fs.m.G();
            case 4:
                return com.lorradex.fs.m.C();
            case 5:
                return com.lorradex.fs.m.u();
            case 6:
                return com.lorradex.fs.m.K();
            case 7:
                return com.lorradex.fs.m.e0();
            case 8:
                return com.lorradex.fs.m.a0();
            case 9:
                return com.lorradex.fs.m.j();
            case 10:
                return com.lorradex.fs.m.E();
            case 11:
                return com.lorradex.fs.m.I();
            case 12:
                return com.lorradex.fs.m.d0();
            case 13:
                return com.lorradex.fs.m.W();
            // Catches 14 and every out-of-range index, so the switch itself never fails.
            default:
                return com.lorradex.fs.m.z();
        }
    }
}
