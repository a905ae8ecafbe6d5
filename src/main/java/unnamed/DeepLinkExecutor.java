/*
 * Single-method contract for running a deep link request in a Context and returning its result.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.opos.sv.interapi.bean.commonad.deeplink.DeepLinkRequest;
import com.heytap.msp.opos.sv.interapi.bean.commonad.deeplink.DeepLinkResult;

public interface DeepLinkExecutor {
    DeepLinkResult executeDeepLink(Context context, DeepLinkRequest deepLinkRequest);
}
