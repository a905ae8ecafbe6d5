/*
 * A single lookup that maps a host-and-service name to a Logger2.
 */
package unnamed;

public interface EndpointResolver {
    
    Logger2 getLogger(String hostAndServiceName);
}
