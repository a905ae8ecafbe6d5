package unnamed;

/**
 * The ad-viewability SDK's own session checks, moved out of CoreUtils: nothing in the app calls
 * them (the SDK's sessions are never started here). Left out of the build.
 */
final class ViewabilityAssertions {
	public static void assertStarted(ViewabilitySession adSession) {
		if (adSession.started) {
			assertNotFinished(adSession);
		} else {
			Failures.illegalState("AdSession is not started");
		}
	}

	/**
	 * 会话已结束时报错
	 */
	public static void assertNotFinished(ViewabilitySession adSession) {
		if (!adSession.finished) {
		} else {
			Failures.illegalState("AdSession is finished");
		}
	}

	/**
	 * 会话不是原生类型时报错
	 */
	public static void assertImpressionAllowed(ViewabilitySession adSession) {
		if (JsBridgeType.NATIVE == adSession.options.memoryPolicy) {
		} else {
			Failures.illegalState("Impression event is not expected from the Native AdSession");
		}
	}
}
