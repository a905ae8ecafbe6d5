package com.briretra.audiorecord.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import unnamed.DeviceUtils;

/**
 * Recording through a Bluetooth headset: openSco starts the headset's SCO audio link and tells
 * the listener once it is connected (or that it failed); closeSco ends it.
 */
public class BluetoothUtil {
    private static BluetoothUtil instance;
    private final Context context;
    private final AudioManager audioManager;
    private BlutoothBroadcastReceiver receiver;

    public interface IBluetoothConnectListener {
        void onSuccess();

        void onError(String error);
    }

    private BluetoothUtil(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized BluetoothUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothUtil(context);
        }
        return instance;
    }

    public boolean isBlueToothHeadsetConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    public void openSco(IBluetoothConnectListener listener) {
        if (!audioManager.isBluetoothScoAvailableOffCall()) {
            listener.onError("蓝牙设备不支持录音");
            return;
        }
        unregister();
        receiver = new BlutoothBroadcastReceiver(listener);
        DeviceUtils.registerReceiver(context, receiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        audioManager.startBluetoothSco();
    }

    public void closeSco() {
        unregister();
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
        }
        audioManager.stopBluetoothSco();
    }

    private void unregister() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiver = null;
        }
    }

    /** Waits for the SCO link: connected is a success, a drop from connecting is an error. */
    public class BlutoothBroadcastReceiver extends BroadcastReceiver {
        private final IBluetoothConnectListener listener;
        private boolean connecting;

        BlutoothBroadcastReceiver(IBluetoothConnectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                audioManager.setBluetoothScoOn(true);
                unregister();
                listener.onSuccess();
            } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                connecting = true;
            } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && connecting) {
                unregister();
                listener.onError("蓝牙连接失败");
            }
        }
    }
}
