// Stand-in for a screen of the Pangle (CSJ) ad SDK (not served; its ad loads answer "no ad", so it has
// nothing to show): the app only names it to keep AutoSize off it; opened, it closes at once.
package com.lorradex.ox;

import android.app.Activity;
import android.os.Bundle;

public class Stub_Standard_Activity_T extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
