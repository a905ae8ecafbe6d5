// Stand-in for a screen of the Pangle (CSJ) ad SDK (not served; its ad loads answer "no ad", so it has
// nothing to show): the app only names it to keep AutoSize off it; opened, it closes at once.
package com.lorradex.pzw;

import android.app.Activity;
import android.os.Bundle;

public class AppPrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
