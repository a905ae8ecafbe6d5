package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A toast style whose view is inflated from a layout; when the layout holds no TextView, the
 * wrapped style's view is put inside it. Placement follows the wrapped style.
 */
public final class LayoutToastStyle implements ToastStyle {
    private final int layoutId;
    private final ToastStyle style;

    public LayoutToastStyle(int layoutId, ToastStyle style) {
        this.layoutId = layoutId;
        this.style = style;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if (view instanceof ViewGroup && CommonUtils3.findTextView(view) == null) {
            ViewGroup group = (ViewGroup) view;
            group.addView(style.createView(context), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public int getGravity() {
        return style.getGravity();
    }
}
