package unnamed;

import java.io.IOException;

public abstract class AbstractInterceptor implements Interceptor2{
    /**
     * Subclasses get the chain together with its request and may throw IOException.
     */
    public abstract Response2 intercept(Chain chain, HttpRequest request) throws IOException;

}
