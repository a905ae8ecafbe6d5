/*
 * Plugin base whose intercept turns an OkHttp chain and request into a response, and may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractInterceptor implements NetworkKitPlugin{
    public abstract okhttp3.Response intercept(okhttp3.Interceptor.Chain chain, okhttp3.Request request) throws IOException;

}
