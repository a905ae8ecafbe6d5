package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SuccessTickView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.briretra.audiorecord.widget.CircleBarView;
import com.scwang.smartrefresh.header.PhoenixHeader;
import com.scwang.smartrefresh.header.StoreHouseHeader;

import java.util.ArrayList;

/**
 * A single Animation whose effect depends on animationType: 0 CircleBarView, 1 PhoenixHeader, 2
 * StoreHouseHeader, 3 SuccessTickView, 4 SweetAlertDialog fade, and any other value scales a View.
 * target must have the matching type or the cast throws.
 */
public final class ViewAnimation extends Animation {
    public final int animationType;
    public final KeyEvent.Callback target;

    /**
     * The StoreHouseHeader variant has a fixed 250 ms duration with acceleration.
     */
    public ViewAnimation(StoreHouseHeader storeHouseHeader) {
        super();
        this.animationType = 2;
        this.target = storeHouseHeader;
        setDuration(250L);
        setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Duration and interpolator are left to the caller.
     */
    public ViewAnimation(KeyEvent.Callback callback, int type) {
        super();
        this.animationType = type;
        this.target = callback;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        Object obj = this.target;
        switch (this.animationType) {
            case 0:
                super.applyTransformation(f, transformation);
                CircleBarView circleBarView = (CircleBarView) ((KeyEvent.Callback) obj);
                float sweepAngle = circleBarView.sweepAngle;
                float maxValue = circleBarView.maxValue;
                int initFlag = CircleBarView.INIT_FLAG;
                circleBarView.progressAngle = ((f * sweepAngle) * 0.0f) / maxValue;
                circleBarView.postInvalidate();
                return;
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
            case 4:
                SweetAlertDialog sweetAlertDialog = (SweetAlertDialog) obj;
                WindowManager.LayoutParams attributes = sweetAlertDialog.getWindow().getAttributes();
                // The window alpha falls from 1 to 0 as f rises.
                attributes.alpha = 1.0f - f;
                sweetAlertDialog.getWindow().setAttributes(attributes);
                return;
            default:
                // Shrinks uniformly from full size to zero.
                View view = (View) obj;
                float scale = 1.0f - f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
        }
    }
}
