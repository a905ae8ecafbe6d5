/*
 * Clickable text span that opens one of two agreement pages, picked by the app's distribution
 * channel, and draws without underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;
import com.mob.MobSDK;

public final class PrivacyPolicySpan extends ClickableSpan {
    @Override
    public void onClick(View view) {
        AppConfig config = AppConfigHolder.defaultConfig;
        // The channel comes from the MobSDK context; only an exact match of the one literal picks
        // the first page, and any other value, including null, picks the second.
        MyLoginAdapter.openAgreement("huawei".equals(AppConfig.getChannel(MobSDK.getContext())) ? "http://apps.example/Lpds304/statement/index?id=67" : "http://apps.example/Lpds304/statement/index?id=68");
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
