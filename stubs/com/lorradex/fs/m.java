// Stand-in for the Pangle (CSJ) SDK's minified factory com.lorradex.fs.m (not served): the SDK's internal
// services that its suppliers in unnamed/ hand out; none exists here, so each answers null.
package com.lorradex.fs;

public final class m {
    private m() {
    }

    public static Object A() {
        return null;
    }

    public static Object B() {
        return null;
    }

    public static Object C() {
        return null;
    }

    public static Object D() {
        return null;
    }

    public static Object E() {
        return null;
    }

    public static Object F() {
        return null;
    }

    public static Object G() {
        return null;
    }

    public static Object H() {
        return null;
    }

    public static Object I() {
        return null;
    }

    public static Object J() {
        return null;
    }

    public static Object K() {
        return null;
    }

    public static Object L() {
        return null;
    }

    public static Object M() {
        return null;
    }

    public static Object N() {
        return null;
    }

    public static Object O() {
        return null;
    }

    public static Object P() {
        return null;
    }

    public static Object Q() {
        return null;
    }

    public static Object R() {
        return null;
    }

    public static Object S() {
        return null;
    }

    public static Object T() {
        return null;
    }

    public static Object U() {
        return null;
    }

    public static Object V() {
        return null;
    }

    public static Object W() {
        return null;
    }

    public static Object X() {
        return null;
    }

    public static Object Y() {
        return null;
    }

    public static Object Z() {
        return null;
    }

    public static Object a0() {
        return null;
    }

    public static Object b() {
        return null;
    }

    public static Object b0() {
        return null;
    }

    public static Object c0() {
        return null;
    }

    public static Object d0() {
        return null;
    }

    public static Object e0() {
        return null;
    }

    public static Object f0() {
        return null;
    }

    public static Object g0() {
        return null;
    }

    public static Object h0() {
        return null;
    }

    public static Object i() {
        return null;
    }

    public static Object j() {
        return null;
    }

    public static Object n() {
        return null;
    }

    public static Object q() {
        return null;
    }

    public static Object r() {
        return null;
    }

    public static Object s() {
        return null;
    }

    public static Object u() {
        return null;
    }

    public static Object v() {
        return null;
    }

    public static Object x() {
        return null;
    }

    public static Object z() {
        return null;
    }
}
