package unnamed;

import android.view.KeyEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SuccessTickView;

import com.scwang.smartrefresh.header.PhoenixHeader;
import com.scwang.smartrefresh.header.StoreHouseHeader;

import java.util.ArrayList;

/**
 * Types 1 to 3 of ViewAnimation, moved out of it: the animations of SmartRefreshLayout's Phoenix
 * and StoreHouse headers and SweetAlert's tick view, on those libraries' minified fields (the
 * headers are not in the SmartRefreshLayout replacement). Only those libraries create them. Left
 * out of the build.
 */
final class ViewAnimationLibraryKinds extends Animation {
    public final int animationType;
    public final KeyEvent.Callback target;

    /**
     * The StoreHouseHeader variant has a fixed 250 ms duration with acceleration.
     */
    public ViewAnimationLibraryKinds(StoreHouseHeader storeHouseHeader) {
        super();
        this.animationType = 2;
        this.target = storeHouseHeader;
        setDuration(250L);
        setInterpolator(new AccelerateInterpolator());
    }

    public ViewAnimationLibraryKinds(KeyEvent.Callback callback, int type) {
        super();
        this.animationType = type;
        this.target = callback;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        Object obj = this.target;
        switch (this.animationType) {
            case 1:
                PhoenixHeader phoenixHeader = (PhoenixHeader) obj;
                phoenixHeader.j = f;
                phoenixHeader.invalidate();
                return;
            case 2:
                StoreHouseHeader storeHouseHeader = (StoreHouseHeader) obj;
                ArrayList arrayList = storeHouseHeader.e;
                // Counts down from 1 to 0 over the run.
                storeHouseHeader.j = 1.0f - f;
                storeHouseHeader.invalidate();
                // Only the final frame pushes the header's i value to every line animation.
                if (f == 1.0f) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        ((AlphaLineAnimation) arrayList.get(i)).setOffset(storeHouseHeader.i);
                    }
                    return;
                }
                return;
            case 3:
                SuccessTickView successTickView = (SuccessTickView) obj;
                super.applyTransformation(f, transformation);
                double d = f;
                // Phases over f: (0.54, 0.7], (0.7, 0.84] and (0.84, 1]. Values of f at or below
                // 0.54 change nothing. For example, f = 0.62 gives k = 0.5 × j.
                if (0.54d < d && 0.7d >= d) {
                    successTickView.m = true;
                    successTickView.k = ((f - 0.54f) / 0.16f) * successTickView.j;
                    if (0.65d < d) {
                        successTickView.l = ((f - 0.65f) / 0.19f) * successTickView.i;
                    }
                    successTickView.invalidate();
                    return;
                }
                if (0.7d < d && 0.84d >= d) {
                    successTickView.m = false;
                    // At f = 0.77 the factor is 1 − 0.5 = 0.5, so k starts as half of j and is
                    // then floored at h.
                    float length = (1.0f - ((f - 0.7f) / 0.14f)) * successTickView.j;
                    successTickView.k = length;
                    float minLength = successTickView.h;
                    if (length < minLength) {
                        length = minLength;
                    }
                    successTickView.k = length;
                    successTickView.l = ((f - 0.65f) / 0.19f) * successTickView.i;
                    successTickView.invalidate();
                    return;
                }
                if (0.84d < d && 1.0f >= f) {
                    successTickView.m = false;
                    float base = successTickView.h;
                    // k moves linearly from h at f = 0.84 to f's field value at f = 1.
                    successTickView.k = ((successTickView.f - base) * ((f - 0.84f) / 0.16f)) + base;
                    float offset = successTickView.g;
                    successTickView.l = CommonUtils2.lerp(1.0f, (f - 0.84f) / 0.16f, successTickView.i - offset, offset);
                    successTickView.invalidate();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
