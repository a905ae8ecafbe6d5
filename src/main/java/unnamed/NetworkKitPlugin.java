package unnamed;

/**
 * A plugin of the Honor network kit's client builder (DefaultNetworkKitClient$Builder): the kit's
 * strategies (AbstractInterceptor) and sign checker; the builder puts each into the OkHttp client.
 */
public interface NetworkKitPlugin {
}
