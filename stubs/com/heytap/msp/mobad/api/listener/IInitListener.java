// Stand-in for the OPPO (heytap) ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
