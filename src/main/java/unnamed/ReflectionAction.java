/*
 * Runs one of three reflective or loading operations as a PrivilegedAction, chosen by kind. Kinds
 * 0 and 1 pass the held Method to g5.a or g5.b and return the result; any other kind returns a
 * ServiceLoader for AdProvider built on the held ClassLoader.
 */
package unnamed;

import com.huawei.hms.network.embedded.g5;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ReflectionAction implements PrivilegedAction<Object> {
    public final int kind;
    public final Object value;

    public ReflectionAction(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Object run() {
        // value must be a Method for kinds 0 and 1 and a ClassLoader for any other kind, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return g5.a((Method) this.value);
            case 1:
                return g5.b((Method) this.value);
            default:
                // ServiceLoader.load is lazy: providers are located and instantiated only when the
                // returned loader is iterated.
                return ServiceLoader.load(AdProvider.class, (ClassLoader) this.value);
        }
    }
}
