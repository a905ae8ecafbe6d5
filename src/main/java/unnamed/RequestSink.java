/*
 * A callback that receives a count of further items requested.
 */
package unnamed;

public interface RequestSink {

    void request(long numRequested);
}
