/*
 * Contract for an ad source: endpoint config, placement id, and an initialization step.
 */
package unnamed;

public interface AdProvider {
    EndpointResolver getConfig();

    String getPlacementId();

    void initialize();
}
