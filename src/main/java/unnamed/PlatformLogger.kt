/*
 * Sends each OkHttp logging-interceptor message to the current OkHttp Platform's log.
 */
package unnamed

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor.Logger

class PlatformLogger : Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
