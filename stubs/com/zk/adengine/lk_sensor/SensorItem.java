// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// one sensor the ad listens to and the variables its values go to.
package com.zk.adengine.lk_sensor;

import android.hardware.Sensor;

public class SensorItem {
    public Sensor sensor;
    public boolean registered;
    public String[] variables = new String[0];
    public float[] values = new float[0];

    public void resetValues() {
        values = new float[0];
    }
}
