/*
 * Clickable span in the login text that opens the agreement page whose URL comes from the login
 * adapter, drawn without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;

public final class LoginLinkSpan extends ClickableSpan {
    public final MyLoginAdapter adapter;

    public LoginLinkSpan(MyLoginAdapter loginAdapter) {
        this.adapter = loginAdapter;
    }

    @Override
    public void onClick(View view) {
        MyLoginAdapter.openAgreement(MyLoginAdapter.getAgreementUrl(this.adapter));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The base method is not called, so the link colour is not applied either; the text keeps
        // the paint of the text around it.
        textPaint.setUnderlineText(false);
    }
}
