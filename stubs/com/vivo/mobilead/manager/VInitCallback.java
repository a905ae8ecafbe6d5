// Stand-in for the vivo ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
