package unnamed

import okhttp3.internal.platform.Platform

class PlatformLogger : Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
