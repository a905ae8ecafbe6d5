package unnamed;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * The app's privacy switches for the Pangle/CSJ SDK, handed over at init; it keeps the SDK's
 * defaults.
 */
public final class TtCustomController extends TTCustomController {
}
