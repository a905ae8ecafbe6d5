package unnamed;

import com.huawei.hms.audioeditor.sdk.synthesis.SynthesisEngine;
import com.huawei.hms.network.file.api.RequestManager;

/**
 * Ids 4 and 9 of StartupTask, moved out of it: the Huawei network kit's own request-manager start
 * on its minified member (the kit's file API is not in the tree), and the audio editor SDK's
 * network warm-up (evicting pooled connections) that its speech synthesis engine starts when it
 * stops (the SDK called it under its minified name). Only that engine creates id 9, nothing in the
 * app creates id 4; left out of the build.
 */
public final class StartupTaskLibraryTask implements Runnable {
    public final int id;

    public StartupTaskLibraryTask(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 4:
                RequestManager.b();
                return;
            case 9:
                SynthesisEngine.warmUpNetwork();
                return;
        }
    }
}
