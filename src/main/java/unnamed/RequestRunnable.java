/*
 * Runnable that forwards a request for a fixed number of items to a subscription handle on
 * whichever thread runs it.
 */
package unnamed;

public final class RequestRunnable implements Runnable {
    public final RequestHandle subscription;
    /**
     * Passed to request() as is, with no range check here.
     */
    public final long requested;

    public RequestRunnable(long n, RequestHandle subscription) {
        this.subscription = subscription;
        this.requested = n;
    }

    @Override
    public final void run() {
        /**
         * 用于请求数据，并设置请求数据的大小
         */
        subscription.request(requested);
    }

}
