/*
 * A View click listener whose onClick does nothing for any click.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // 空实现，什么都不做
    }
}
