// Stand-in for an Honor device SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.dlinstall.ipc;

public class b {
    public b() {
    }
    public void a(int p0, java.lang.String p1) {
    }
    public void c(int p0, java.lang.String p1) {
    }
    public java.lang.Object b(int p0, java.lang.String p1) {
        return null;
    }
    public void a(java.lang.String p0, int p1) {
    }
    public java.lang.Object b(int p0, java.lang.String p1, int p2, java.lang.String p3) {
        return null;
    }
    public void a(int p0, java.lang.String p1, int p2, java.lang.String p3) {
    }
}
