package unnamed;

import android.view.View;

/**
 * The click listener RecordUtils2.setOnClick puts on a view: each click runs the action.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final ResultSupplier action;

    public ClickAdapter(ResultSupplier action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
