/*
 * OkHttp interceptor that times chain.proceed in wall-clock milliseconds and writes the duration
 * and the socket's remote address into the TimingRecord attached as the request's Object tag.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimingInterceptor implements Interceptor {

	@Override
	public final Response intercept(final Chain chain) throws IOException {
		final Request request = chain.request();

		long beginNos = System.currentTimeMillis();
		Response response = chain.proceed(request);
		long endNos = System.currentTimeMillis();

		// The request must carry a TimingRecord tag under Object.class; without one this is null
		// and the writes below throw.
		TimingRecord timingRecord = (TimingRecord) request.tag(Object.class);
		String remoteAddress;
		try {
			// connection() is null in an application interceptor, so this throws there and the
			// address falls back to "".
			remoteAddress = chain.connection().socket().getRemoteSocketAddress().toString();
		} catch (Exception e) {
			e.printStackTrace();
			remoteAddress = "";
		}
		timingRecord.address = remoteAddress;
		// Covers the time until proceed returns with the response headers; reading the body is not
		// included.
		timingRecord.duration = endNos - beginNos;
		return response;
	}
}
