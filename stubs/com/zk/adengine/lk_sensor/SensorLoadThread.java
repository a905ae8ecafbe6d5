// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// finds the sensor a SensorBinder names ("accelerometer", "gyroscope", ...) and registers it.
package com.zk.adengine.lk_sensor;

import android.hardware.Sensor;

public class SensorLoadThread extends Thread {
    public final SensorController controller;
    public final String type;
    public final String[] variables;
    public final boolean resumed;

    public SensorLoadThread(SensorController controller, String type, String[] variables, boolean resumed) {
        this.controller = controller;
        this.type = type;
        this.variables = variables;
        this.resumed = resumed;
    }

    @Override
    public void run() {
        int sensorType = "gyroscope".equals(type) ? Sensor.TYPE_GYROSCOPE
                : "gravity".equals(type) ? Sensor.TYPE_GRAVITY : Sensor.TYPE_ACCELEROMETER;
        SensorItem item = new SensorItem();
        item.sensor = controller.sensorManager.getDefaultSensor(sensorType);
        item.variables = variables;
        controller.sensorItems.put(sensorType, item);
        if (resumed && item.sensor != null) {
            item.registered = true;
            controller.sensorManager.registerListener(controller, item.sensor, 2);
        }
    }
}
