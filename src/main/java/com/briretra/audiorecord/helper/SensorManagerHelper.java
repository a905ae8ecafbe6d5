package com.briretra.audiorecord.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.CallbackAdapter;
import unnamed.MiscUtils3;

public class SensorManagerHelper implements SensorEventListener {

    public float lastX, lastY, lastZ;

    public Sensor sensor;

    public final SensorManager sensorManager;

    public long lastUpdateTime;

    /**
     * Registers itself at once with the default accelerometer at SENSOR_DELAY_GAME; with no such
     * sensor, no events ever arrive.
     */
    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Must be set before the first shake, and its target must be a MainActivity, or the cast below
     * throws.
     */
    public CallbackAdapter host;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;

        // Readings closer than 50 ms apart are dropped, so the divisor below is always at least
        // 50.
        if (timeInterval < 50)
            return;

        lastUpdateTime = currentUpdateTime;

        // 获取三个方向的加速度
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // On the first reading lastX/Y/Z and lastUpdateTime are 0, so the interval is huge and
        // mark stays near 0.
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        // Example: a change of 25 over 50 ms gives 25 / 50 * 10000 = 5000, just enough to count as
        // a shake.
        double mark = (speed / timeInterval) * 10000;
        if (mark >= 5000) {
            MainActivity activity = (MainActivity) host.target;
            LogUtil.e("摇晃。。");

            if (AppConfig.isPrivateRecordStartShake() || AppConfig.isPrivateRecordStopShake()) {

                long lastTime = activity.lastShakeTime;
                long currentTime = System.currentTimeMillis();

                long intervalLong = currentTime - lastTime;
                // Shakes within 2 s of the last accepted one are ignored, so the 3 s check below
                // only logs gaps of 2 to 3 s.
                if (intervalLong < 2000) {
                    return;
                }

                LogUtil.e(MiscUtils3.newBuilderWithLong(currentTime, "摇晃时间.当前：", ",上一次：")
                        .append(lastTime)
                        .append(",相隔：")
                        .append(intervalLong)
                        .toString());

                if (intervalLong < 3000) {
                    LogUtil.e("摇晃时间.摇晃了两次");
                }

                // Kept on the activity and read back as lastTime on the next shake.
                activity.lastShakeTime = currentTime;

                activity.handlePrivateRecordTrigger(1,
                        AppConfig.isPrivateRecordStartShake(),
                        AppConfig.isPrivateRecordStopShake());
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
