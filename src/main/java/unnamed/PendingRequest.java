/*
 * Plain holder pairing a name and url with its callback info.
 */
package unnamed;

public final class PendingRequest {
    public String name;
    public String url;
    public UserTraceCallback info;
}
