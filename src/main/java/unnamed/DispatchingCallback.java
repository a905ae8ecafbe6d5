/*
 * Forwards callbacks from several unrelated interfaces to static helpers on other classes. Each
 * method passes the stored value, cast to the type its helper expects, so value must match the
 * interface the instance is actually used through, or a ClassCastException follows. The type code
 * chooses the target only in apply and in hnadsa(Object); the other methods ignore it.
 */
package unnamed;

import android.content.res.Configuration;
import android.util.Pair;
import android.view.ViewGroup;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.hihonor.adsdk.base.dialog.CustomRelativeLayout;
import com.hihonor.adsdk.base.dialog.DateFlowTipActivity;
import com.hihonor.adsdk.base.dp.entity.AdTrack;
import com.hihonor.hianalytics.threads.Function1;
import com.hihonor.updater.installsdk.api.AppStatusCallback;

import java.util.HashMap;
import java.util.List;

public final class DispatchingCallback
    implements com.hihonor.adsdk.base.bean.c, com.hihonor.adsdk.common.f.g, CustomRelativeLayout.a_2,
    DataSource.Factory, com.hihonor.adsdk.base.n.c.c_2, Function1, DateFlowTipActivity.b, AppStatusCallback,
    com.huawei.hms.network.embedded.m9.b {

    /**
     * Pairs the forwarded object with the type code read by apply and hnadsa(Object).
     */
    public DispatchingCallback(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public Object apply() {
        // Types 6, 8, 11 and 14 each have their own helper; any other type falls through to v2.s,
        // with value treated as a Pair.
        switch (type){
            case 6:
                return com.hihonor.hianalytics.hnha.c3.h((com.hihonor.hianalytics.hnha.c3) value);
            case 8:
                return com.hihonor.hianalytics.hnha.d0.m((com.hihonor.hianalytics.hnha.d0) value);
            case 11:
                return com.hihonor.hianalytics.hnha.f3.l((HashMap) value);
            case 14:
                return com.hihonor.hianalytics.hnha.u2.l((List) value);
        }
        return com.hihonor.hianalytics.hnha.v2.s((Pair) value);

    }

    @Override
    public com.huawei.hms.network.embedded.m9 create(com.huawei.hms.network.embedded.z8 request) {
        // Builds the result from the stored m9 and the incoming request.
        return com.huawei.hms.network.embedded.m9.a((com.huawei.hms.network.embedded.m9) value, request);
    }

    @Override
    public DataSource createDataSource() {
        // Each call builds a data source from the stored raw resource source.
        return com.hihonor.adsdk.common.video.n.i.e.b.b((RawResourceDataSource) value);
    }

    @Override
    public void hnadsa(Object object) {
        // Types 2 and 9 pick their own helpers; any other type goes to the banner helper, and
        // object must be a MarginLayoutParams in each case.
        switch (type) {
            case 2:
                com.hihonor.adsdk.interstitial.e.a_2.j((com.hihonor.adsdk.interstitial.e.a_2) value,
                        (ViewGroup.MarginLayoutParams) object);
                break;
            case 9:
                com.hihonor.adsdk.picturetextad.e.e.l((com.hihonor.adsdk.picturetextad.e.e) value,
                        (ViewGroup.MarginLayoutParams) object);
                break;
            default:
                com.hihonor.adsdk.banner.api.f.d((com.hihonor.adsdk.banner.api.f) value,
                        (ViewGroup.MarginLayoutParams) object);
                break;
        }
    }

    @Override
    public void hnadsa(List list) {
        com.hihonor.adsdk.base.n.c.b((com.hihonor.adsdk.base.n.c) value, list);
    }

    @Override
    public void hnadsa() {
        com.hihonor.adsdk.base.widget.download.d.d.a((com.hihonor.adsdk.base.widget.download.d.d) value);
    }

    @Override
    public void hnadsa(Object object, boolean flag) {
        com.hihonor.adsdk.base.n.k.a_2.a((com.hihonor.adsdk.base.n.k.a_2) value, (AdTrack) object, flag);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        com.hihonor.adsdk.base.dialog.installnotify.b.a((com.hihonor.adsdk.base.dialog.installnotify.b) value,
                configuration);
    }

    @Override
    public void onStatusLoaded(int type, List list) {
        com.hihonor.adsdk.base.download.l.a((com.hihonor.adsdk.base.download.n) value, type, list);
    }

    // selects the target call in apply() and hnadsa(Object)
    public final int type;

    /**
     * The target passed to every forwarded call; its expected class depends on which interface
     * method runs.
     */
    public final Object value;
}
