/*
 * Bundles an owner, two payload objects, an int and a kind code so one object can act as a
 * callback for three interfaces. Each callback is forwarded to a static helper, with the fields
 * cast back to concrete types. The two-argument a goes to AudioEditMenuFragment.Q, apply picks its
 * target by kind, and the no-argument a goes to c.e. Casts happen at call time, so a callback
 * whose expected types don't match the constructor used throws ClassCastException.
 */
package unnamed;

import android.content.ContentValues;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.hianalytics.threads.Function1;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

import java.util.List;

public final class AdCallbackWrapper implements SoundSeparationTipsDialog.a_2, Function1, com.hihonor.adsdk.aggregation.access.f {
    public final int kind;
    public final Object owner;
    public final Object info;
    public final int position;
    public final Object tag;

    public AdCallbackWrapper(com.hihonor.adsdk.aggregation.access.c adLoader, int i, String str, BaseAdInfoResp baseAdInfoResp) {
        kind = 2;
        this.owner = adLoader;
        this.info = baseAdInfoResp;
        this.position = i;
        this.tag = str;
    }

    @Override
    public void a(boolean z, boolean z2) {
        AudioEditMenuFragment.Q((AudioEditMenuFragment) this.owner, (com.huawei.hms.audioeditor.ui.common.utils.e) this.info,
                (String) this.tag, this.position, z, z2);
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public Object apply() {
        int i = this.kind;
        // Only the five-argument constructor can produce kind 1; kinds 2 and 3 and every other
        // value fall through to c3.f below.
        if (i == 1) {
            return com.hihonor.hianalytics.hnha.b0.m((com.hihonor.hianalytics.hnha.b0) this.owner, (List) this.info,
                    (ContentValues) this.tag, this.position);
        }
        return com.hihonor.hianalytics.hnha.c3.f((com.hihonor.hianalytics.hnha.i0) this.owner, this.position,
                (com.hihonor.hianalytics.hnha.o0) this.info, (com.hihonor.hianalytics.hnha.o0) this.tag);
    }

    public AdCallbackWrapper(com.hihonor.hianalytics.hnha.i0 owner, int i, com.hihonor.hianalytics.hnha.o0 first,
            com.hihonor.hianalytics.hnha.o0 second) {
        kind = 3;
        this.owner = owner;
        this.position = i;
        this.info = first;
        this.tag = second;
    }

    /**
     * Takes kind from the caller with no check, so any int is accepted; apply treats every value
     * except 1 the same way as kind 3.
     */
    public AdCallbackWrapper(Object owner, Object info, Object tag, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public void a() {
        com.hihonor.adsdk.aggregation.access.c adLoader = (com.hihonor.adsdk.aggregation.access.c) this.owner;
        BaseAdInfoResp baseAdInfoResp = (BaseAdInfoResp) this.info;
        String str = (String) this.tag;
        // The helper takes position before the tag and info, unlike the order in which the fields
        // are declared.
        com.hihonor.adsdk.aggregation.access.c.e(adLoader, this.position, str, baseAdInfoResp);
    }
}
