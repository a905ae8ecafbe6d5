/*
 * Listens to a rendered express native ad: clicks, shows and render failures are only logged, and
 * a successful render puts the rendered view into the fragment's ad container.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briretra.advert.fragment.CsjNativeAdFragment;

public final class CsjAdListener implements TTNativeExpressAd.ExpressAdInteractionListener
{
  public final CsjNativeAdFragment fragment;

  public CsjAdListener(CsjNativeAdFragment csjnativeadfragment)
  {
    fragment = csjnativeadfragment;
  }

  @Override
  public final void onAdClicked(View view, int type)
  {
    Log.e("AD_DEMO", "csj.onAdClicked");
  }

  @Override
  public final void onAdShow(View view, int type)
  {
    Log.e("AD_DEMO", "csj.onAdShow");
  }

  @Override
  public final void onRenderFail(View view, String message, int code)
  {
    Log.e("AD_DEMO", (new StringBuilder("csj.onRenderFail:")).append(message).append(",code=").append(code).toString());
  }

  @Override
  public final void onRenderSuccess(View adview, float adWidth, float adHeight)
  {
    Log.e("AD_DEMO", (new StringBuilder("csj.onRenderSuccess====width=")).append(adWidth).append(",height=").append(adHeight).toString());
    CsjNativeAdFragment fragment1 = fragment;
    // Clearing the container first leaves only the newest ad view in it; when the container is
    // null, nothing is removed or added.
    if(fragment1.adContainer!=null){
        fragment1.adContainer.removeAllViews();
    }
    if(fragment1.adContainer!=null) {
        fragment1.adContainer.addView(adview);
    }
  }
}
