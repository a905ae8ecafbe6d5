/*
 * Handles button-click broadcasts from the notification, identified by the action string and an
 * int ButtonId extra. Clicks are ignored until holder is set, and repeated clicks are filtered by
 * AntiShake. The MainActivity held in holder.target gets play-state and notification updates, and
 * other actions go out over EventBus.
 */
package com.briretra.audiorecord.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.nodoubleclick.AntiShake;

import unnamed.CallbackDispatcher4;
import org.greenrobot.eventbus.EventBus;
import unnamed.MiscUtils3;
import unnamed.RecordManager;

/**
 * 通知栏按钮广播
 */
public class ButtonBroadcastReceiver extends BroadcastReceiver {
    /**
     * Must be set before broadcasts arrive; its target is cast to MainActivity, so any other type
     * throws.
     */
    public CallbackDispatcher4 holder;
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (holder == null) return;
        MainActivity activity = (MainActivity) holder.target;
        if (intent.getAction().equals("com.notification.intent.action.ButtonClick")) {
            // A missing extra gives 0, which matches no case.
            int buttonId = intent.getIntExtra("ButtonId", 0);
            if ( AntiShake.check(buttonId) ) return;
            switch (buttonId) {
                case 1:
                    LogUtil.e("点击播放/暂停按钮");
                    // Record state 2 pauses and refreshes the notification; any other state posts
                    // event 8 instead.
                    if (RecordManager.recordState == 2){
                        activity.setPlayState(false);
                        MainActivity.updateNotification(activity,context);
                    }else {
                        MiscUtils3.postEvent(8, EventBus.getDefault());
                    }
                    break;
                case 2:
                    EventBus.getDefault().post(new EventMessage(7));
                    MainActivity.updateNotification(activity,context);
                    break;
                case 3:
                    // Skips to the next item only when record state is not 2, but the notification
                    // is refreshed either way.
                    if (RecordManager.recordState != 2){
                        MainActivity.playNext();
                    }
                    MainActivity.updateNotification(activity,context);
                    break;
            }
        }
    }
}
