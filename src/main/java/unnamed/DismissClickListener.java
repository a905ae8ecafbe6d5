/*
 * Click listener that dismisses the VoiceBeautifierPopup it was built with each time its view is
 * clicked.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final VoiceBeautifierPopup popup;

    public DismissClickListener(VoiceBeautifierPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
       this.popup.dismiss();
    }
}
