/*
 * Lists the toast operations, matching Toast's own methods, so that a Toast subclass such as
 * CustomToast can implement it.
 */
package unnamed;

import android.view.View;

public interface ToastDisplay {
    void cancel();

    void setDuration(int duration);

    void setGravity(int gravity, int xOffset, int yOffset);

    void setMargin(float horizontalMargin, float verticalMargin);

    void setText(CharSequence text);

    void setView(View view);

    void show();
}
