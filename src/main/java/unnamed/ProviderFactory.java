/*
 * Object factory that builds a new ConfiguredProvider on each create call from the seven values in
 * its config, read at call time.
 */
package unnamed;

public final class ProviderFactory implements ObjectFactory {
    public final ProviderConfig config;

    public ProviderFactory(ProviderConfig providerConfig) {
        this.config = providerConfig;
    }

    @Override
    public final Object create() {
        return new ConfiguredProvider(this.config.first, this.config.second, this.config.third, this.config.fourth, this.config.fifth, this.config.sixth, this.config.seventh);
    }
}
