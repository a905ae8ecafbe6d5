package unnamed;

public final class TimingInterceptor implements Interceptor {

	@Override
	public final ServerResponse intercept(final Chain chain) {
		final HttpRequest request = chain.request();

		// Wall-clock milliseconds taken around proceed, so the duration covers the whole
		// downstream chain.
		long beginNos = System.currentTimeMillis();
		ServerResponse response = chain.proceed(request);
		long endNos = System.currentTimeMillis();

		// A TimingRecord tag keyed by Object.class is required. A missing tag throws
		// NullPointerException.
		TimingRecord timingRecord = (TimingRecord) request.tags.get(Object.class);
		String remoteAddress;
		// Any failure reading the socket address leaves an empty address.
		try {
			remoteAddress = chain.connection().socket().getRemoteSocketAddress().toString();
		} catch (Exception e) {
			e.printStackTrace();
			remoteAddress = "";
		}
		timingRecord.address = remoteAddress;
		timingRecord.duration = endNos - beginNos;
		return response;
	}
}
