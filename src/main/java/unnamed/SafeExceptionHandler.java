/*
 * On API levels 26 and 27 only, looks up Thread.getUncaughtExceptionPreHandler by reflection,
 * caches the Method and passes the exception to the handler it returns. On other levels, or when
 * no handler comes back, handleException does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class SafeExceptionHandler extends BaseExceptionElement implements ContextElement {

    // 等于 this 表示尚未通过反射查找过预处理器方法
    private volatile Object _preHandler = this;

    public SafeExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    /**
     * 在 Android 8.0 到 8.1 上，通过反射取得线程的异常预处理器，并把异常交给它处理。
     *
     * @param e 异常
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public final void handleException(Throwable e) throws IllegalAccessException, InvocationTargetException {
        Method method;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O && sdkInt < Build.VERSION_CODES.P) {
            Object obj = this._preHandler;
            Thread.UncaughtExceptionHandler preHandler = null;
            // A cached Method, or null after a failed lookup, so reflection normally runs only
            // once per instance.
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // The method is invoked with a null receiver, so it must be static; a
                    // non-public or non-static match is cached as null.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    } else {
                        method = null;
                    }
                } catch (Throwable th) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, null) : null;
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                preHandler = (Thread.UncaughtExceptionHandler) invoke;
            }
            // Without a pre-handler the exception is dropped here, not rethrown.
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
