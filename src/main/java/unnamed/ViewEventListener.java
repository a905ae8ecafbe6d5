/*
 * Callback contract for an ad view: shown with its view, dismissed, cancelled, and events tagged
 * with a type or an obstruction reason.
 */
package unnamed;

import android.view.View;

public abstract class ViewEventListener {

    public abstract void onDismissed();

    public abstract void onShown(View view);

    public abstract void onTypeEvent(AdType type, String string);

    public abstract void onViewEvent(View view, AdObstructionReason type, String string);
    
    public abstract void onCancel();
}
