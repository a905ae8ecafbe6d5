/*
 * One LiveData-style observer class serves many fragment handlers. The ordinal, fixed at
 * construction, picks which static EditPreviewFragment method gets each new value. The value is
 * cast to the type that handler takes first. A value of the wrong type throws ClassCastException,
 * and a null value passes every cast.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.p.C;

import java.util.List;

public final class FragmentChangeObserver implements Observer<Object> {
    public final EditPreviewFragment fragment;
    /**
     * Chosen once by whoever registers the observer. It must match the type of the data being
     * observed.
     */
    public final int ordinal;

    public FragmentChangeObserver(EditPreviewFragment editPreviewFragment, int i) {
        this.ordinal = i;
        this.fragment = editPreviewFragment;
    }
    @Override
    public final void onChanged(Object value) {
        int i = this.ordinal;
        EditPreviewFragment editPreviewFragment = this.fragment;
        // Ordinals 0 to 11 each map to their own handler. Long values go to 0, 1 and 7; String
        // values to 2, 3 and 8; Boolean values to 5 and 6; Double to 10.
        switch (i) {
            case 0:
                EditPreviewFragment.a0(editPreviewFragment, (Long) value);
                return;
            case 1:
                EditPreviewFragment.e0(editPreviewFragment, (Long) value);
                return;
            case 2:
                EditPreviewFragment.Q(editPreviewFragment, (String) value);
                return;
            case 3:
                EditPreviewFragment.W(editPreviewFragment, (String) value);
                return;
            case 4:
                EditPreviewFragment.O(editPreviewFragment, (List) value);
                return;
            case 5:
                EditPreviewFragment.d0(editPreviewFragment, (Boolean) value);
                return;
            case 6:
                EditPreviewFragment.V(editPreviewFragment, (Boolean) value);
                return;
            case 7:
                EditPreviewFragment.f0(editPreviewFragment, (Long) value);
                return;
            case 8:
                EditPreviewFragment.Y(editPreviewFragment, (String) value);
                return;
            case 9:
                EditPreviewFragment.c0(editPreviewFragment, (C) value);
                return;
            case 10:
                EditPreviewFragment.N(editPreviewFragment, (Double) value);
                return;
            case 11:
                EditPreviewFragment.X(editPreviewFragment, (Integer) value);
                return;
            // Any ordinal outside 0 to 11, negatives included, ends here and needs a Double value.
            default:
                EditPreviewFragment.S(editPreviewFragment, (Double) value);
                return;
        }
    }
}
