/*
 * Finds, once at class load, the public Throwable method named addSuppressed that takes exactly
 * one Throwable parameter. It scans getMethods and stores the match in addSuppressedMethod.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // Reaching the end without a match leaves null, so any user of addSuppressedMethod
                // must handle its absence.
                method = null;
                break;
            }
            method = methods[i];
            if (CoreUtilsKt.equalsNullSafe(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                // Requiring exactly one Throwable parameter rejects any other overload with the
                // same name.
                if (parameterTypes.length == 1 && CoreUtilsKt.equalsNullSafe(parameterTypes.length != 1 ? null : parameterTypes[0], Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        int methodCount = methods.length;
        for (int i2 = 0; i2 < methodCount && !CoreUtilsKt.equalsNullSafe(methods[i2].getName(), "getSuppressed"); i2++) {
        }
    }
}
