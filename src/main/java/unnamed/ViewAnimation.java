package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.briretra.audiorecord.widget.CircleBarView;

/**
 * A single Animation whose effect depends on animationType: 0 CircleBarView, 4 SweetAlertDialog
 * fade, and any other value scales a View. target must have the matching type or the cast throws.
 * Types 1 to 3 (PhoenixHeader, StoreHouseHeader, SuccessTickView) are in ViewAnimationLibraryKinds.
 */
public final class ViewAnimation extends Animation {
    public final int animationType;
    public final KeyEvent.Callback target;

    /**
     * Duration and interpolator are left to the caller.
     */
    public ViewAnimation(KeyEvent.Callback callback, int type) {
        super();
        this.animationType = type;
        this.target = callback;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        Object host = this.target;
        switch (this.animationType) {
            case 0:
                super.applyTransformation(interpolatedTime, transformation);
                CircleBarView circleBarView = (CircleBarView) host;
                float sweepAngle = circleBarView.sweepAngle;
                float maxValue = circleBarView.maxValue;
                float progress = circleBarView.progress;
                circleBarView.progressAngle = ((interpolatedTime * sweepAngle) * progress) / maxValue;
                circleBarView.postInvalidate();
                return;
            case 4:
                SweetAlertDialog sweetAlertDialog = (SweetAlertDialog) host;
                WindowManager.LayoutParams attributes = sweetAlertDialog.getWindow().getAttributes();
                // The window alpha falls from 1 to 0 as interpolatedTime rises.
                attributes.alpha = 1.0f - interpolatedTime;
                sweetAlertDialog.getWindow().setAttributes(attributes);
                return;
            default:
                // Shrinks uniformly from full size to zero.
                View view = (View) host;
                float scale = 1.0f - interpolatedTime;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
        }
    }
}
