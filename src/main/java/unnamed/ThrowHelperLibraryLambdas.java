package unnamed;

import com.hihonor.hianalytics.threads.Function1;
import com.huawei.hms.network.embedded.da;
import com.huawei.hms.network.embedded.w8;
import com.huawei.hms.network.embedded.z9;

/**
 * The instance part of ThrowHelper, moved out of it: compiled lambdas of the Honor analytics SDK
 * (a supplier of its minified z2) and of the Huawei network kit (an interceptor factory answering
 * null), on those SDKs' minified types. Nothing in the app creates a ThrowHelper; left out of the
 * build.
 */
final class ThrowHelperLibraryLambdas implements w8, Function1 {
    @Override
    public Object apply() {
        return com.hihonor.hianalytics.hnha.z2.b();
    }

    @Override
    public z9 b(da source, com.huawei.hms.network.embedded.ba target) {
        // Always returns null.
        return null;
    }
}
