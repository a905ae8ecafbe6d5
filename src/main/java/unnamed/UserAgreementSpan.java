/*
 * Clickable span drawn without an underline that opens the user agreement page through
 * MyLoginAdapter when tapped.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;

public final class UserAgreementSpan extends ClickableSpan {
    public UserAgreementSpan() {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Only the underline is turned off; the other paint settings stay as the caller set them.
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        MyLoginAdapter.openAgreement("http://apps.recorder.example/Lpds304/statement/index?id=15");
    }
}
