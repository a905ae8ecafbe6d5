/*
 * Receives a broadcast and only logs and briefly toasts a fixed message; nothing is read from the
 * intent.
 */
package com.briretra.audiorecord.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class EndCallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.e("devlog","定时器广播成功接收电话电话");
        Toast.makeText(context, "定时器广播成功接收电话电话", Toast.LENGTH_SHORT).show();

    }
}
