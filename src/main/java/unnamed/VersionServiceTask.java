/*
 * Runnable that calls one of two static VersionService methods on the given service: action 0
 * calls i, and any other action calls g.
 */
package unnamed;

import com.allenliu.versionchecklib.v2.ui.VersionService;

public final class VersionServiceTask implements Runnable {
    public final int action;
    public final VersionService service;

    public VersionServiceTask(VersionService versionService, int i) {
        this.action = i;
        this.service = versionService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        VersionService versionService = this.service;
        // Any value other than 0, negative ones included, takes the default branch.
        switch (i) {
            case 0:
                VersionService.i(versionService);
                return;
            default:
                VersionService.g(versionService);
                return;
        }
    }
}
