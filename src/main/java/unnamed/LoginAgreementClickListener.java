/*
 * Lets a tap on this view toggle the agreement checkbox held by a MyLoginAdapter. It then saves
 * the new checked state in AppConfigHolder.defaultConfig and swaps the agreement icon between its
 * selected and normal drawables.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;

/**
 * 登入协议提示点击事件
 */
public final class LoginAgreementClickListener implements View.OnClickListener {

    public final MyLoginAdapter mAdapter;

    public LoginAgreementClickListener(MyLoginAdapter myLoginAdapter) {
        mAdapter = myLoginAdapter;
    }

    @Override
    public void onClick(View v) {
        // performClick runs before isChecked, so the saved flag and the icon follow the state
        // after the toggle.
        MyLoginAdapter.getAgreementBox(mAdapter).performClick();
        boolean checked = MyLoginAdapter.getAgreementBox(mAdapter).isChecked();
        AppConfigHolder.defaultConfig.agreementChecked = checked;
        MyLoginAdapter.getAgreementIcon(mAdapter).setImageResource(checked ? R.drawable.icon_login_deal_sel : R.drawable.icon_login_deal_nor);
    }
}
