package unnamed;

import com.huawei.hms.network.file.api.RequestManager;

/**
 * Id 4 of StartupTask, moved out of it: the Huawei network kit's own request-manager start on its
 * minified member (the kit's file API is not in the tree). Nothing in the app creates id 4; left
 * out of the build.
 */
final class StartupTaskLibraryTask implements Runnable {
    @Override
    public final void run() {
        switch (4) {
            case 4:
                RequestManager.b();
                return;
        }
    }
}
