/*
 * Eight states in four pairs, each stage with a matching failure.
 */
package unnamed;

public enum ResolveStatus {
    LOCAL,
    REQUEST,
    ANALYSIS,
    LOCAL_FAILURE,
    REQUEST_FAILURE,
    DNS_SERVICE_SUCCESS,
    DNS_SERVICE_FAILURE,
    ANALYSIS_FAILURE;

    ResolveStatus() {
    }
}
