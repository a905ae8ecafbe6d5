// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the ad's sensors: their readings become the ad's variables.
package com.zk.adengine.lk_sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashMap;

import valtetra.opensdk.AdEngineBridge;

public class SensorController implements SensorEventListener {
    public AdEngineBridge bridge;
    public Context context;
    public SensorManager sensorManager;
    public HashMap sensorItems = new HashMap();

    /** Unregisters and forgets the sensors. */
    public void reset() {
        if (sensorItems == null) {
            sensorItems = new HashMap();
        }
        for (Object item : sensorItems.values()) {
            if (((SensorItem) item).registered && sensorManager != null) {
                sensorManager.unregisterListener(this, ((SensorItem) item).sensor);
            }
        }
        sensorItems.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorItem item = (SensorItem) sensorItems.get(event.sensor.getType());
        if (item == null) return;
        item.values = event.values.clone();
        for (int i = 0; i < item.variables.length && i < event.values.length; i++) {
            if (item.variables[i] != null) {
                bridge.setValueOnUiThread(item.variables[i], String.valueOf(event.values[i]));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
