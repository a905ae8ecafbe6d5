// Stand-in for the Pangle (CSJ) SDK's broadcast receiver base (not served): a plain BroadcastReceiver its receivers extend.
package com.lorradex.qat;

import android.content.BroadcastReceiver;

public abstract class BroadcastReceiverProxy extends BroadcastReceiver {
}
