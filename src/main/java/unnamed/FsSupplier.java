/*
 * Defers a call to one static method of com.lorradex.fs.m, chosen by an index fixed at
 * construction, behind the Supplier interface. Each get() makes the call again and returns its
 * result without caching, and the raw Supplier type means callers receive Object and must cast.
 */
package unnamed;

import java.util.function.Supplier;

public final class FsSupplier implements Supplier {
    /**
     * Selects the method for the life of the instance: 0 to 28 each map to one method, and every
     * other value, negatives included, falls to A().
     */
    public final int index;

    public FsSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        // For example, new FsSupplier(7).get() calls m.b(), while an index of 29 or -1 calls
        // m.A().
        switch (this.index) {
            case 0:
                return com.lorradex.fs.m.T();
            case 1:
                return com.lorradex.fs.m.g0();
            case 2:
                return com.lorradex.fs.m.q();
            case 3:
                return com.lorradex.fs.m.H();
            case 4:
                return com.lorradex.fs.m.Y();
            case 5:
                return com.lorradex.fs.m.O();
            case 6:
                return com.lorradex.fs.m.X();
            case 7:
                return com.lorradex.fs.m.b();
            case 8:
                return com.lorradex.fs.m.R();
            case 9:
                return com.lorradex.fs.m.U();
            case 10:
                return com.lorradex.fs.m.N();
            case 11:
                return com.lorradex.fs.m.V();
            case 12:
                return com.lorradex.fs.m.L();
            case 13:
                return com.lorradex.fs.m.n();
            case 14:
                return com.lorradex.fs.m.f0();
            case 15:
                return com.lorradex.fs.m.M();
            case 16:
                return com.lorradex.fs.m.r();
            case 17:
                return com.lorradex.fs.m.D();
            case 18:
                return com.lorradex.fs.m.S();
            case 19:
                return com.lorradex.fs.m.i();
            case 20:
                return com.lorradex.fs.m.J();
            case 21:
                return com.lorradex.fs.m.Z();
            case 22:
                return com.lorradex.fs.m.h0();
            case 23:
                return com.lorradex.fs.m.x();
            case 24:
                return com.lorradex.fs.m.Q();
            case 25:
                return com.lorradex.fs.m.B();
            case 26:
                return com.lorradex.fs.m.b0();
            case 27:
                return com.lorradex.fs.m.s();
            case 28:
                return com.lorradex.fs.m.P();
            default:
                // Being the default, this branch also absorbs any out-of-range index instead of
                // failing.
                return com.lorradex.fs.m.A();
        }
    }
}
