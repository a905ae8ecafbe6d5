package unnamed;

import java.util.List;

/**
 * A remote DNS service: resolves one host or a batch, and tells the error code of its last
 * failure.
 */
public interface DnsService {
    DnsResult lookup(String host);

    List<DnsResult> lookupBatch(List<String> hosts);

    int getErrorCode();
}
