/*
 * Supplies a saved-state Bundle for one of two targets, chosen by id. Id 0 passes the
 * ComponentActivity to ComponentActivity.T, and any other id passes the SavedStateHandle to
 * SavedStateHandle.a. A target of the wrong type fails at the cast.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateAdapter implements SavedStateRegistry.SavedStateProvider {
    public final int id;
    public final Object target;

    public SavedStateAdapter(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.id) {
            case 0:
                return ComponentActivity.T((ComponentActivity) this.target);
            default:
                return SavedStateHandle.a((SavedStateHandle) this.target);
        }
    }
}
