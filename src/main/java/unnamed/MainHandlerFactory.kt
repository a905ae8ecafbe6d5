/*
 * This object builds one Handler on the main looper when it is first used and wraps it in a
 * MainHandlerDispatcher. If that throws, mainDispatcher stays null. createHandler uses createAsync
 * through reflection on API 28 and above. Below that, it uses the hidden (Looper, Callback,
 * boolean) constructor with true.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null
    val mainDispatcher: MainHandlerDispatcher?

    // Prefers an asynchronous Handler: createAsync on API 28+, otherwise the hidden async constructor.
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            val invoke: Any = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper as Any)
            return invoke as Handler
        }
        val declaredConstructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // If that constructor is absent, this returns a plain Handler on the same looper.
            return Handler(looper)
        }
        return declaredConstructor.newInstance(looper, null, true)
    }

    init {
        // Catching Throwable keeps any reflection failure from stopping the object's
        // initialization.
        val result: Any = try {
            MainHandlerDispatcher(createHandler(Looper.getMainLooper()), false)
        } catch (e: Throwable) {
            e
        }
        mainDispatcher = if (result is Throwable) null else result as MainHandlerDispatcher
    }
}
