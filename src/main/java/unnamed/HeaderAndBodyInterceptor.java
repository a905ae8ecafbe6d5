package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers ("Name: value" lines too), query parameters and form fields to every request.
 */
public final class HeaderAndBodyInterceptor implements Interceptor {
    public Map<String, String> headers;
    public Map<String, String> queryParams;
    public Map<String, String> bodyParams;
    public List<String> headerLines;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        headers.forEach(builder::header);
        for (String line : headerLines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                builder.addHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        if (!queryParams.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            queryParams.forEach(url::addQueryParameter);
            builder.url(url.build());
        }
        // Form fields are appended only to form posts; other bodies go out as they are.
        if (!bodyParams.isEmpty() && request.body() instanceof FormBody form) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                body.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            bodyParams.forEach(body::add);
            builder.method(request.method(), body.build());
        }
        return chain.proceed(builder.build());
    }
}
