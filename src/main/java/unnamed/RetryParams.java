/*
 * Builds a parameter map for reporting retries: a fixed strategy version entry plus retry_times
 * read from the strategy's lastAttempt at call time.
 */
package unnamed;

import com.hihonor.hm.networkkit.strategies.RetryStrategy;

import java.util.HashMap;

public final class RetryParams implements ParamsProvider {
    public final RetryStrategy strategy;

    public RetryParams(RetryStrategy retryStrategy) {
        this.strategy = retryStrategy;
    }

    @Override
    public final HashMap toParams() {
        HashMap map = TextBuilderUtil.singletonMap("retry_strategy_version", "1.9.6");
        map.put("retry_times", this.strategy.lastAttempt);
        return map;
    }
}
