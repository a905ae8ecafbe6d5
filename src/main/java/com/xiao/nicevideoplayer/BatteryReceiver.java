/*
 * Updates the battery icon of a TxVideoPlayerController from battery broadcasts: each received
 * intent picks one drawable for the controller's batteryView, either by status code or by charge
 * percentage.
 */
package com.xiao.nicevideoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BatteryReceiver extends BroadcastReceiver {
	public final TxVideoPlayerController controller;

	public BatteryReceiver(TxVideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing status extra defaults to 1, which falls through to the percentage branch.
		int status = intent.getIntExtra("status", 1);
		if (status == 2) {
			this.controller.batteryView.setImageResource(R.drawable.battery_charging);
		} else if (status == 5) {
			this.controller.batteryView.setImageResource(R.drawable.battery_full);
		} else {
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 0);
			// Float division keeps the fraction, so level 45 of scale 100 gives 45, which the
			// thresholds below map to battery_50; a result above 100 sets no image.
			int percentage = (int) (((float) level / (float) scale) * 100.0f);
			if (percentage <= 10) {
				this.controller.batteryView.setImageResource(R.drawable.battery_10);
			} else if (percentage <= 20) {
				this.controller.batteryView.setImageResource(R.drawable.battery_20);
			} else if (percentage <= 50) {
				this.controller.batteryView.setImageResource(R.drawable.battery_50);
			} else if (percentage <= 80) {
				this.controller.batteryView.setImageResource(R.drawable.battery_80);
			} else if (percentage <= 100) {
				this.controller.batteryView.setImageResource(R.drawable.battery_100);
			}
		}
	}
}
