/*
 * Detects a shake gesture on Android from two sensors: accelerometer events become a movement
 * strength, and orientation events record each axis's starting angle and the extreme angles
 * reached since then. register() attaches this listener to both sensors. onSensorChanged ignores
 * events until setListening(true), passes each event to handleAccelerometer or handleOrientation,
 * and then checks for a shake. Scene 7 raises onShake repeatedly with a cooldown and raises
 * onCancel when the device swings back. Other scenes call notifyShake, which snapshots the ranges,
 * resets, calls back and unregisters. reset() clears the orientation state every resetInterval ms.
 */
package com.vivo.ad.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.ShakeConfig;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.VOpenLog;

public class ShakeListener implements SensorEventListener {
    /**
     * Minimum movement strength, in the units computed by handleAccelerometer, needed before a
     * shake callback in every path except mode 2's range-only rule.
     */
    private double threshold = 10.0;
    /**
     * Minimum angle span in degrees for the scene 7 and axis-1-only paths; inside getMaxAngleSpan
     * it also decides which partial span is returned.
     */
    private double angleThreshold = 15.0;
    /**
     * Minimum forward and backward rotation ranges; the default -1 marks them unset, which
     * switches onSensorChanged to the axis-1-only check.
     */
    private double minX = -1.0;
    private double minY = -1.0;

    /**
     * Only mode 2 changes the decision in the span path, where it lets a large enough rotation
     * fire without the threshold strength.
     */
    private int mode = 1;
    /**
     * Used only in scene 7: the limits must lie at least cancelDelta degrees apart, and peak must
     * reach minPeak, before onCancel is called.
     */
    private double cancelDelta = 5.0;
    private double minPeak = 5.0;

    /**
     * Milliseconds after which handleOrientation discards the tracked limits and takes a new
     * starting attitude.
     */
    private long resetInterval = 500;


    private Context context;
    /**
     * Previous accepted accelerometer reading, subtracted from the next one to measure the change.
     */
    private float lastX, lastY, lastZ;
    private long lastResetTime;
    /**
     * Time of the last accelerometer event that passed the sampleInterval gate; readings arriving
     * sooner are dropped.
     */
    private long lastSensorTime;
    private long sampleInterval = 100;
    /**
     * The first accepted reading only seeds lastX/lastY/lastZ, so their zero initial values never
     * count as a jump; nothing sets this back to true.
     */
    private boolean firstSample = true;

    /**
     * Latest strength from handleAccelerometer; reset() zeroes it.
     */
    private double strength = 0.0;
    /**
     * Largest strength ever seen; nothing in this class lowers it.
     */
    private double maxStrength = 0.0;
    /**
     * Highest strength seen after a scene 7 trigger; zeroed at each trigger and at each cancel.
     */
    private double peak = 0.0;

    /**
     * When true, the next orientation event is stored as the starting attitude instead of being
     * measured.
     */
    private boolean needsInit = true;
    /**
     * Only stored and returned; detection does not read it.
     */
    private boolean enabled;
    /**
     * Axis 1 uses values[0] normalized to 0..360: its starting angle, plus limitValue1 and
     * limitValue2 as extremes on either side of it; Double.MAX_VALUE means not yet known.
     */
    private double initAngle1 = Double.MAX_VALUE;
    double lastAngle1 = Double.MAX_VALUE;
    /**
     * Axis 1 ranges in degrees, split by direction in recordSpan1; reset() leaves them alone, and
     * they only grow, apart from the direct assignments in getMaxAngleSpan.
     */
    double maxRange = 0.0;
    double maxRangeForward = 0.0;
    double maxRangeBackward = 0.0;
    double limitValue1 = Double.MAX_VALUE;
    double limitValue2 = Double.MAX_VALUE;

    /**
     * Axis 2 uses values[1] wrapped to 0..360, with limitValue3 and limitValue4 as its extremes.
     */
    private double initAngle2 = Double.MAX_VALUE;
    double lastAngle2 = Double.MAX_VALUE;

    /**
     * Axis 2 ranges filled by recordSpan2; like the axis 1 ranges they are not cleared by reset().
     */
    double maxSpan2 = 0.0;
    double maxSpan2Forward = 0.0;
    double maxSpan2Backward = 0.0;
    double limitValue3 = Double.MAX_VALUE;
    double limitValue4 = Double.MAX_VALUE;

    /**
     * Axis 3 uses values[2] mapped by normalizeLatitude, with limitValue5 and limitValue6 as its
     * extremes.
     */
    private double initAngle3 = Double.MAX_VALUE;
    double lastAngle3 = Double.MAX_VALUE;

    /**
     * Axis 3 ranges filled by recordSpan3.
     */
    double maxSpan3 = 0.0;
    double maxSpan3Forward = 0.0;
    double maxSpan3Backward = 0.0;
    double limitValue5 = Double.MAX_VALUE;
    double limitValue6 = Double.MAX_VALUE;
    private ShakeCallback callback;
    private SensorManager sensorManager;
    /**
     * Stored and returned only; detection does not read it.
     */
    private String shakeType = "4";
    /**
     * Scene 7 selects the repeating trigger-and-cancel logic; any other value uses the notifyShake
     * paths.
     */
    private int scene = 4;
    /**
     * Set at a scene 7 trigger. While it is set, no new trigger fires, and handleOrientation keeps
     * the limits until cooldown ms have passed.
     */
    private boolean triggered = false;
    private long lastTriggerTime = 0;
    private long cooldown = 1000;
    /**
     * Events are dropped until setListening(true).
     */
    private boolean listening = false;
    /**
     * Set by register(), cleared by unregister() and by reset().
     */
    private volatile boolean registered;
    /**
     * Ranges snapshotted by notifyShake for getShakeX/Y/Z; in scene 7 those getters return
     * peakAngle instead.
     */
    private double resultY = 0;
    private double resultZ = 0;
    private double resultX = 0;
    /**
     * Angle span passed with the latest scene 7 onShake.
     */
    private double peakAngle = 0;

    /**
     * onShake receives the scene, an angle span in degrees and the strength; onCancel is called
     * only in scene 7.
     */
    public interface ShakeCallback {
        void onShake(int scene, double angle, double strength);

        void onCancel();
    }

    public ShakeListener(Context context) {
        this.context = context;
    }

    /**
     * Tracks the three orientation angles; in scene 7 only the axis 1 limits are updated. The
     * reset check runs first, so the event right after a reset becomes the new starting attitude.
     */
    private void handleOrientation(SensorEvent event, int scene) {
        float[] values = event.values;
        long currentTime = System.currentTimeMillis();
        // In scene 7, once triggered, the periodic reset is replaced by a single reset cooldown ms
        // after the trigger, which also clears triggered.
        if (scene == 7) {
            if (this.triggered) {
                if (System.currentTimeMillis() - this.lastTriggerTime > this.cooldown) {
                    triggered = false;
                    reset();
                    lastResetTime = currentTime;
                }
            } else if (currentTime - lastResetTime > resetInterval) {
                reset();
                lastResetTime = currentTime;
            }
        } else if (currentTime - lastResetTime > resetInterval) {
            reset();
            lastResetTime = currentTime;
        }
        // The event is consumed as the baseline. The lastAngle values are assigned only here, so
        // later comparisons are against these starting angles.
        if (this.needsInit) {
            this.needsInit = false;
            double angle1 = values[0];
            lastAngle1 = normalizeAngle(angle1);
            initAngle1 = normalizeAngle(angle1);
            double angle2 = values[1];
            lastAngle2 = wrapAngle(angle2);
            initAngle2 = wrapAngle(angle2);
            double angle3 = values[2];
            lastAngle3 = normalizeLatitude(angle3);
            initAngle3 = normalizeLatitude(angle3);
            return;
        }
        double currentAngle1 = normalizeAngle(values[0]);
        double currentAngle2 = wrapAngle(values[1]);
        double currentAngle3 = normalizeLatitude(values[2]);
        // If any one axis is within 2 degrees of its starting angle, the whole event is skipped.
        // The difference is not wrapped, so 359 and 1 count as 358 apart.
        if (Math.abs(currentAngle1 - lastAngle1) < 2.0 || Math.abs(currentAngle2 - lastAngle2) < 2.0 || Math.abs(currentAngle3 - lastAngle3) < 2.0) {
            return;
        }
        // Scene 7 follows only axis 1, with its own update rule.
        if (scene == 7) {
            updateLimits1Alt(currentAngle1);
            return;
        }
        updateLimits1(currentAngle1);
        updateLimits2(currentAngle2);
        updateLimits3(currentAngle3);
    }

    /**
     * Same rule as updateLimits1, applied to axis 2 with limitValue3 as the lower-side extreme and
     * limitValue4 as the upper-side one.
     */
    private void updateLimits2(double angle) {
        if (0.0d <= this.initAngle2 && this.initAngle2 < 180.0d) {
            if (angle >= this.initAngle2 && angle < this.initAngle2 + 180.0d) {
                if (NumberUtils.isEqual(this.limitValue4, Double.MAX_VALUE) || angle > this.limitValue4) {
                    this.limitValue4 = angle;
                    return;
                } else if (NumberUtils.isEqual(this.limitValue3, Double.MAX_VALUE)) {
                    this.limitValue3 = angle;
                    return;
                } else {
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue3, Double.MAX_VALUE)) {
                this.limitValue3 = angle;
                return;
            } else {
                double previous = this.limitValue3;
                this.limitValue3 = fartherAngle(angle, this.initAngle2, this.limitValue3);
                if (previous == this.limitValue3 && NumberUtils.isEqual(this.limitValue4, Double.MAX_VALUE)) {
                    this.limitValue4 = angle;
                    return;
                }
                return;
            }
        } else if (180.0d <= this.initAngle2 && this.initAngle2 < 360.0d) {
            if (angle >= this.initAngle2 - 180.0d && angle < this.initAngle2) {
                if (NumberUtils.isEqual(this.limitValue3, Double.MAX_VALUE) || angle < this.limitValue3) {
                    this.limitValue3 = angle;
                    return;
                } else if (NumberUtils.isEqual(this.limitValue4, Double.MAX_VALUE)) {
                    this.limitValue4 = angle;
                    return;
                } else {
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue4, Double.MAX_VALUE)) {
                this.limitValue4 = angle;
                return;
            } else {
                double previous = this.limitValue4;
                this.limitValue4 = fartherAngle(angle, this.initAngle2, this.limitValue4);
                if (previous == this.limitValue4 && NumberUtils.isEqual(this.limitValue3, Double.MAX_VALUE)) {
                    this.limitValue3 = angle;
                    return;
                }
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Same rule as updateLimits1 for axis 3, with limitValue5 and limitValue6; a starting angle
     * outside 0..360 falls to the last else, and nothing is recorded.
     */
    private void updateLimits3(double angle) {
        if (0.0d <= this.initAngle3 && this.initAngle3 < 180.0d) {
            if (angle >= this.initAngle3 && angle < this.initAngle3 + 180.0d) {
                if (NumberUtils.isEqual(this.limitValue6, Double.MAX_VALUE) || angle > this.limitValue6) {
                    this.limitValue6 = angle;
                    return;
                } else if (NumberUtils.isEqual(this.limitValue5, Double.MAX_VALUE)) {
                    this.limitValue5 = angle;
                    return;
                } else {
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue5, Double.MAX_VALUE)) {
                this.limitValue5 = angle;
                return;
            } else {
                double previous = this.limitValue5;
                this.limitValue5 = fartherAngle(angle, this.initAngle3, this.limitValue5);
                if (previous == this.limitValue5 && NumberUtils.isEqual(this.limitValue6, Double.MAX_VALUE)) {
                    this.limitValue6 = angle;
                    return;
                }
                return;
            }
        } else if (180.0d <= this.initAngle3 && this.initAngle3 < 360.0d) {
            if (angle >= this.initAngle3 - 180.0d && angle < this.initAngle3) {
                if (NumberUtils.isEqual(this.limitValue5, Double.MAX_VALUE) || angle < this.limitValue5) {
                    this.limitValue5 = angle;
                    return;
                } else if (NumberUtils.isEqual(this.limitValue6, Double.MAX_VALUE)) {
                    this.limitValue6 = angle;
                    return;
                } else {
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue6, Double.MAX_VALUE)) {
                this.limitValue6 = angle;
                return;
            } else {
                double previous = this.limitValue6;
                this.limitValue6 = fartherAngle(angle, this.initAngle3, this.limitValue6);
                if (previous == this.limitValue6 && NumberUtils.isEqual(this.limitValue5, Double.MAX_VALUE)) {
                    this.limitValue5 = angle;
                    return;
                }
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Scene 7 variant: limitValue2 keeps the farthest angle reached in one direction. limitValue1
     * records a return: a later angle short of that extreme, or initAngle1 once the angle is on
     * the other side of the start (Double.MAX_VALUE if no extreme exists yet). Example with
     * initAngle1 100: 140 sets limitValue2 to 140, 120 sets limitValue1 to 120, and 80 sets
     * limitValue1 to 100.
     */
    private void updateLimits1Alt(double angle) {
        if (0.0d <= this.initAngle1 && this.initAngle1 < 180.0d) {
            if (angle >= this.initAngle1 && angle < this.initAngle1 + 180.0d) {
                if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE) && !(angle > this.limitValue2)) {
                    if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                        this.limitValue1 = angle;
                        return;
                    }
                    return;
                }
                this.limitValue2 = angle;
                return;
            } else if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                this.limitValue1 = this.initAngle1;
                return;
            } else {
                this.limitValue1 = Double.MAX_VALUE;
                return;
            }
        } else if (180.0d <= this.initAngle1 && this.initAngle1 < 360.0d) {
            if (angle >= this.initAngle1 - 180.0d && angle < this.initAngle1) {
                if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                    this.limitValue1 = this.initAngle1;
                    return;
                } else {
                    this.limitValue1 = Double.MAX_VALUE;
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                this.limitValue2 = angle;
                return;
            } else if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                double previous = this.limitValue2;
                this.limitValue2 = fartherAngle(angle, this.initAngle1, this.limitValue2);
                if (previous == this.limitValue2 && NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE)) {
                    this.limitValue1 = angle;
                    return;
                }
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Wraps the difference into -180..180 and reports whether it is negative: 350 counts as -10
     * (true), 190 as -170 (true), and 170 stays 170 (false).
     */
    private boolean isNegativeDelta(double delta) {
        double wrapped = (delta + 360.0d) % 360.0d;
        if (wrapped > 180.0d) {
            wrapped -= 360.0d;
        }
        return wrapped < 0.0d;
    }

    /**
     * Adding 720 keeps inputs down to -720 non-negative before the modulo, so -30 becomes 330.
     */
    private double normalizeAngle(double angle) {
        return (angle + 720.0d) % 360.0d;
    }

    // Maps the range -90..90 onto 0..360
    private double normalizeLatitude(double angle) {
        // Example: -45 becomes 90 and 90 becomes 360, so each input degree counts as two.
        return (0.0d + ((angle - -90.0d) / 180.0d) * 360.0d);
    }

    /**
     * Clears all starting angles, limits and the strength, so the next orientation event is taken
     * as a new baseline. The direction ranges (maxRange, maxSpan2, maxSpan3 and their parts),
     * peak, triggered and the accelerometer history are kept. It also clears registered.
     */
    private void reset() {
        this.needsInit = true;
        this.registered = false;
        this.initAngle1 = Double.MAX_VALUE;
        this.limitValue1 = Double.MAX_VALUE;
        this.limitValue2 = Double.MAX_VALUE;
        this.initAngle2 = Double.MAX_VALUE;
        this.limitValue3 = Double.MAX_VALUE;
        this.limitValue4 = Double.MAX_VALUE;
        this.initAngle3 = Double.MAX_VALUE;
        this.limitValue5 = Double.MAX_VALUE;
        this.limitValue6 = Double.MAX_VALUE;
        this.lastAngle2 = Double.MAX_VALUE;
        this.lastAngle3 = Double.MAX_VALUE;
        this.lastAngle1 = Double.MAX_VALUE;
        this.strength = 0.0d;
    }

    /**
     * Axis 1 span, used when minX or minY is unset. With both limits known, it measures three
     * circular distances in order: limitValue1 from the start, limitValue2 from limitValue1, and
     * limitValue2 from the start. It returns the first one above angleThreshold, or else the
     * largest, raising maxRange to each value found. Example with start 100, limits 60 and 150 and
     * threshold 15: the first distance, 40, is returned.
     */
    public double getMaxAngleSpan() {
        double range = 0.0;
        if (!NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE) &&
                !NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
            // Angles lie in 0..360, so a gap above 180 is measured the short way round, as 360
            // minus the gap.
            if (Math.abs(this.limitValue1 - this.initAngle1) > 180.0) {
                if ((360.0 - Math.abs(this.limitValue1 - this.initAngle1)) > this.angleThreshold) {
                    range = 360.0 - Math.abs(this.limitValue1 - this.initAngle1);
                    if (range > this.maxRange) {
                        this.maxRange = range;
                    }
                    return range;
                }
                range = 360.0 - Math.abs(this.limitValue1 - this.initAngle1);
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
            } else if (Math.abs(this.limitValue1 - this.initAngle1) > this.angleThreshold) {
                range = Math.abs(this.limitValue1 - this.initAngle1);
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
                return range;
            } else {
                if (Math.abs(this.limitValue1 - this.initAngle1) > 0.0) {
                    range = Math.abs(this.limitValue1 - this.initAngle1);
                }
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
            }
            if (Math.abs(this.limitValue2 - this.limitValue1) > 180.0) {
                if ((360.0 - Math.abs(this.limitValue2 - this.limitValue1)) > this.angleThreshold) {
                    range = 360.0 - Math.abs(this.limitValue2 - this.limitValue1);
                    if (range > this.maxRange) {
                        this.maxRange = range;
                    }
                    return range;
                } else if ((360.0 - Math.abs(this.limitValue2 - this.limitValue1)) > range) {
                    range = 360.0 - Math.abs(this.limitValue2 - this.limitValue1);
                }
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
            } else if (Math.abs(this.limitValue2 - this.limitValue1) > this.angleThreshold) {
                range = Math.abs(this.limitValue2 - this.limitValue1);
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
                return range;
            } else {
                if (Math.abs(this.limitValue2 - this.limitValue1) > range) {
                    range = Math.abs(this.limitValue2 - this.limitValue1);
                }
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
            }
            if (Math.abs(this.limitValue2 - this.initAngle1) > 180.0) {
                if (!((360.0 - Math.abs(this.limitValue2 - this.initAngle1)) > this.angleThreshold)) {
                    if ((360.0 - Math.abs(this.limitValue2 - this.initAngle1)) > range) {
                        range = 360.0 - Math.abs(this.limitValue2 - this.initAngle1);
                    }
                    if (range > this.maxRange) {
                        this.maxRange = range;
                    }
                    return range;
                }
                range = 360.0 - Math.abs(this.limitValue2 - this.initAngle1);
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
                return range;
            } else if (Math.abs(this.limitValue2 - this.initAngle1) > this.angleThreshold) {
                range = Math.abs(this.limitValue2 - this.initAngle1);
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
                return range;
            } else {
                if (Math.abs(this.limitValue2 - this.initAngle1) > range) {
                    range = Math.abs(this.limitValue2 - this.initAngle1);
                }
                if (range > this.maxRange) {
                    this.maxRange = range;
                }
                return range;
            }
        }
        // With at most one limit known, it returns 0, which passes the caller's check only for a
        // negative angleThreshold. maxRange is overwritten, not maxed, with that limit's distance
        // from the start, and limitValue2 takes precedence.
        if (!NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE) &&
                Math.abs(this.limitValue1 - this.initAngle1) > 180.0) {
            this.maxRange = 360.0 - Math.abs(this.limitValue1 - this.initAngle1);
        } else if (!NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE)) {
            this.maxRange = Math.abs(this.limitValue1 - this.initAngle1);
        }
        if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE) &&
                Math.abs(this.limitValue2 - this.initAngle1) > 180.0) {
            this.maxRange = 360.0 - Math.abs(this.limitValue2 - this.initAngle1);
            return 0.0;
        }
        if (!NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
            this.maxRange = Math.abs(this.limitValue2 - this.initAngle1);
        }
        return 0.0;
    }

    /**
     * Scene 7 reports the angle of the latest trigger; other scenes report the rotation range
     * saved by notifyShake.
     */
    public double getShakeX() {
        return (scene == 7) ? this.peakAngle : resultX;
    }

    public double getShakeZ() {
        return (scene == 7) ? this.peakAngle : resultZ;
    }

    /**
     * With minX/minY unset, this is the axis 1 range. Otherwise it is the largest forward range,
     * with axis 2 halved and axis 3 quartered. Example: forward ranges of 20, 50 and 100 give
     * max(20, 25, 25) = 25.
     */
    public double getRangeY() {
        return isThresholdUnset() ? maxRange :
                Math.max(maxSpan3Forward / 4.0, Math.max(maxRangeForward,
                        maxSpan2Forward / 2.0));
    }

    /**
     * Same scaling, applied to each axis's overall range.
     */
    public double getRangeX() {
        return isThresholdUnset() ? maxRange :
                Math.max(maxSpan3 / 4.0, Math.max(maxRange, maxSpan2 / 2.0));
    }

    public double getMaxStrength() {
        return maxStrength;
    }

    /**
     * Same scaling, applied to the backward ranges.
     */
    public double getRangeZ() {
        return isThresholdUnset() ? maxRange :
                Math.max(maxSpan3Backward / 4.0, Math.max(maxRangeBackward,
                        maxSpan2Backward / 2.0));
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Runs the shake decision after every event from either sensor, so a decision can follow an
     * accelerometer-only update.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!listening || event == null || event.sensor == null || event.values == null) {
            return;
        }
        // Type 1 is Sensor.TYPE_ACCELEROMETER and type 3 is the orientation sensor,
        // Sensor.TYPE_ORIENTATION.
        if (event.sensor.getType() == 1) {
            handleAccelerometer(event);
        } else if (event.sensor.getType() == 3) {
            handleOrientation(event, scene);
        }
        if (scene == 7) {
            // Distance from the start to the farthest axis 1 limit, which must exceed
            // angleThreshold to trigger.
            double angleSpan = getLimitSpan();
            // Cancel once both limits are known, the peak reached minPeak and the limits lie cancelDelta apart
            if (NumberUtils.isEqual(limitValue1, Double.MAX_VALUE) ||
                    NumberUtils.isEqual(limitValue2, Double.MAX_VALUE) || !(this.peak >= this.minPeak) ||
                    !((Math.abs(limitValue2 - limitValue1) >= 180.0 ?
                            (360.0 - Math.abs(this.limitValue2 - this.limitValue1)) :
                            Math.abs(this.limitValue2 - this.limitValue1)) >= this.cancelDelta)) {
                // Not cancelling: trigger once strength and span pass their thresholds, at most
                // once per 1000 ms and only while no earlier trigger is pending. Because peak is
                // zeroed here and grows only while triggered, a later cancel needs a strength of
                // at least minPeak after this trigger.
                if (this.strength >= this.threshold &&
                        angleSpan > this.angleThreshold && !this.triggered) {
                    // This fixed 1000 ms gap is separate from cooldown, which only controls when
                    // handleOrientation clears triggered.
                    if (System.currentTimeMillis() - lastTriggerTime > 1000) {
                        lastTriggerTime = System.currentTimeMillis();
                        triggered = true;
                        this.peak = 0.0;
                        if (this.callback != null) {
                            peakAngle = angleSpan;
                            // Unlike notifyShake, this keeps the sensors registered and does not
                            // reset, so further triggers can follow.
                            this.callback.onShake(this.scene, angleSpan, this.strength);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Cancel: clear the trigger and the limits so a new baseline is taken, then tell the
            // callback.
            this.triggered = false;
            reset();
            this.peak = 0.0;
            if (this.callback != null) {
                this.callback.onCancel();
            }
        } else if (isThresholdUnset()) {
            // Axis-1-only path, used while minX or minY is -1.
            double angleSpan = getMaxAngleSpan();
            boolean flag = angleSpan > this.angleThreshold ? true : false;
            if (flag) {
                VOpenLog.d("ShakeListener", "limitValue1 = " + this.limitValue1 + ", initAngle = " + this.initAngle1 + ", limitValue2 = " + this.limitValue2);
            }
            if (this.strength >= this.threshold && flag) {
                notifyShake(this.scene, angleSpan, this.strength);
            }
        } else {
            // Span path: refresh the direction ranges of all three axes, then decide with the
            // combined ranges.
            updateSpans2();
            updateSpans3();
            updateSpans1();
            double rangeX = getRangeX();
            double rangeY = getRangeY();
            double rangeZ = getRangeZ();
            // Strengths below 0.5 round to zero and never fire, whatever the mode or thresholds.
            if (Math.round(this.strength) != 0) {
                // Mode 2: a strength at or above threshold fires on its own, and the reported
                // angle is rangeX.
                if (this.strength >= this.threshold && getMode() == 2) {
                    double shakeAngle = rangeX;
                    if (shakeAngle == 0.0) {
                        shakeAngle = getRangeX();
                    }
                    notifyShake(scene, shakeAngle, this.strength);
                } else if (getMode() == 2 && !NumberUtils.isEqual(rangeY, Double.MAX_VALUE) && !NumberUtils.isEqual(rangeZ, Double.MAX_VALUE) && (rangeY > this.minX || rangeZ > this.minY)) {
                    notifyShake(scene, rangeX, this.strength);
                } else {
                    // Other modes need the threshold strength and both ranges above their
                    // minimums. Example with minX and minY of 20: rangeY 30 and rangeZ 25 fire,
                    // while rangeZ 15 would not.
                    boolean overMinimum = !NumberUtils.isEqual(rangeY, Double.MAX_VALUE) && !NumberUtils.isEqual(rangeZ, Double.MAX_VALUE) && rangeY > this.minX && rangeZ > this.minY;
                    if (this.strength >= this.threshold && overMinimum) {
                        notifyShake(this.scene, rangeX, this.strength);
                    }
                }
            }
        }
    }

    /**
     * True when either minimum equals -1, the default. This selects the axis-1-only decision in
     * onSensorChanged and makes getRangeX/Y/Z return maxRange.
     */
    public boolean isThresholdUnset() {
        return this.minX == -1.0d || this.minY == -1.0d;
    }

    /**
     * Attaches this listener to the accelerometer and the orientation sensor; a sensor the device
     * lacks is skipped, and registration errors are only logged. Both use rate 3, the value of
     * SensorManager.SENSOR_DELAY_NORMAL, with a maximum report latency of 2 microseconds.
     */
    public void register() {
        // Returns early only when there is no context and the listener is not registered.
        if (this.context == null && !registered) {
            return;
        }
        registered = true;
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        if (this.sensorManager != null) {
            Sensor accelerometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometerSensor != null) {
                try {
                    sensorManager.registerListener(this, accelerometerSensor, 3, 2);
                } catch (Exception e) {
                    VOpenLog.d("ShakeListener", e.getMessage() + "");
                }
            }

            Sensor orientationSensor = this.sensorManager.getDefaultSensor(3);
            if (orientationSensor != null) {
                try {
                    sensorManager.registerListener(this, orientationSensor, 3, 2);
                } catch (Exception e) {
                    VOpenLog.d("ShakeListener", e.getMessage() + "");
                }
            }
        }
    }

    /**
     * Detaches from every sensor; it does nothing if register() never obtained a SensorManager.
     * Errors are ignored.
     */
    public void unregister() {
        if (sensorManager != null) {
            try {
                registered = false;
                sensorManager.unregisterListener(this);
            } catch (Exception ignored) {
            }
        }
    }

    public void setCancelDelta(double cancelDelta) {
        this.cancelDelta = cancelDelta;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    private double wrapAngle(double angle) {
        return (angle + 360.0d) % 360.0d;
    }

    /**
     * Setting -1 here or in setMinY brings back the axis-1-only path.
     */
    public void setMinX(double minX) {
        this.minX = minX;
    }

    public int getMode() {
        return mode;
    }

    public double getShakeY() {
        return (scene == 7) ? peakAngle : resultY;
    }

    public String getShakeType() {
        return shakeType;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public void setAngleThreshold(double angleThreshold) {
        this.angleThreshold = angleThreshold;
    }

    public void setMinPeak(double minPeak) {
        this.minPeak = minPeak;
    }

    /**
     * Circular distance of axis 1's limitValue2 from the start, or 0 while that limit is unknown;
     * maxRange is raised to it. Example: a start of 350 and a limit of 20 differ by 330, measured
     * as 30.
     */
    public double getLimitSpan() {
        double abs = 0.0d;
        if (!NumberUtils.isEqual(limitValue2, Double.MAX_VALUE) &&
                Math.abs(limitValue2 - initAngle1) > 180.0d) {
            abs = 360.0d - Math.abs(limitValue2 - initAngle1);
        } else if (!NumberUtils.isEqual(limitValue2, Double.MAX_VALUE)) {
            abs = Math.abs(limitValue2 - initAngle1);
        }
        if (abs > maxRange) {
            maxRange = abs;
        }
        return abs;
    }

    /**
     * Copies nine settings from the config; a null config is ignored, and mode, scene, cooldown
     * and listening are left as they are.
     */
    public void applyConfig(ShakeConfig shakeConfig) {
        if (shakeConfig != null) {
            setShakeType(shakeConfig.getShakeType());
            setSampleInterval(shakeConfig.getSampleInterval());
            setThreshold(shakeConfig.getThreshold());
            setAngleThreshold(shakeConfig.getAngleThreshold());
            setCancelDelta(shakeConfig.getCancelDelta());
            setMinPeak(shakeConfig.getMinPeak());
            setMinX(shakeConfig.getMinX());
            setMinY(shakeConfig.getMinY());
            setResetInterval(shakeConfig.getResetInterval());
        }
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    /**
     * One-shot notification: snapshots the three ranges for getShakeX/Y/Z, clears the tracked
     * limits, calls back, then detaches from the sensors. register() is needed again before
     * another shake can be seen.
     */
    private void notifyShake(int shakeScene, double angle, double shakeStrength) {
        resultX = getRangeX();
        resultY = getRangeY();
        resultZ = getRangeZ();
        reset();
        if (this.callback != null) {
            this.callback.onShake(shakeScene, angle, shakeStrength);
        }
        unregister();
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Sets cooldown, which only handleOrientation reads, in scene 7, to keep the limits after a
     * trigger.
     */
    public void setTriggerInterval(long cooldown) {
        this.cooldown = cooldown;
    }

    /**
     * Minimum milliseconds between the accelerometer readings used for strength.
     */
    public void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    /**
     * Feeds axis 1 distances into the direction ranges. With one limit known, its distance from
     * the start is recorded. With both known, limitValue1 from the start is recorded first.
     * limitValue2 from limitValue1, then limitValue2 from the start, follow only while the forward
     * range is not above minX or the backward range is not above minY. Example with start 100,
     * limits 60 and 150, and minimums of 100: -40 adds 40 forward, +90 adds 90 backward, and +50
     * leaves backward at 90.
     */
    public void updateSpans1() {
        if (NumberUtils.isEqual(limitValue1, Double.MAX_VALUE) || NumberUtils.isEqual(limitValue2, Double.MAX_VALUE)) {
            if (!NumberUtils.isEqual(limitValue1, Double.MAX_VALUE)) {
                double first = limitValue1;
                double delta = first - initAngle1;
                recordSpan1(delta, absAngleDelta(delta));
            }
            if (!NumberUtils.isEqual(limitValue2, Double.MAX_VALUE)) {
                double second = limitValue2;
                double delta = second - initAngle1;
                recordSpan1(delta, absAngleDelta(delta));
            }
        } else {
            double first = limitValue1;
            double delta = first - initAngle1;
            recordSpan1(delta, absAngleDelta(delta));
            if (!(maxRangeForward > this.minX) || !(maxRangeBackward > this.minY)) {
                double second = limitValue2;
                double between = second - first;
                recordSpan1(between, absAngleDelta(between));
                if (!(maxRangeForward > this.minX) || !(maxRangeBackward > this.minY)) {
                    double last = limitValue2;
                    double fromStart = last - initAngle1;
                    recordSpan1(fromStart, absAngleDelta(fromStart));
                }
            }
        }
    }

    /**
     * Same procedure for axis 3, with limitValue5, limitValue6 and recordSpan3.
     */
    public void updateSpans3() {
        if (NumberUtils.isEqual(limitValue5, Double.MAX_VALUE) || NumberUtils.isEqual(limitValue6, Double.MAX_VALUE)) {
            if (!NumberUtils.isEqual(limitValue5, Double.MAX_VALUE)) {
                double first = limitValue5;
                double delta = first - initAngle3;
                recordSpan3(delta, absAngleDelta(delta));
            }
            if (!NumberUtils.isEqual(limitValue6, Double.MAX_VALUE)) {
                double second = limitValue6;
                double delta = second - initAngle3;
                recordSpan3(delta, absAngleDelta(delta));
            }
        } else {
            double first = limitValue5;
            double delta = first - initAngle3;
            recordSpan3(delta, absAngleDelta(delta));
            if (!(maxSpan3Forward > this.minX) || !(maxSpan3Backward > this.minY)) {
                double second = limitValue6;
                double between = second - first;
                recordSpan3(between, absAngleDelta(between));
                if (!(maxSpan3Forward > this.minX) || !(maxSpan3Backward > this.minY)) {
                    double last = limitValue6;
                    double fromStart = last - initAngle3;
                    recordSpan3(fromStart, absAngleDelta(fromStart));
                }
            }
        }
    }

    public void setShakeType(String shakeType) {
        this.shakeType = shakeType;
    }

    /**
     * Turns accelerometer readings into strength: the length of the change in acceleration since
     * the last accepted reading, divided by the elapsed milliseconds and multiplied by 100.
     * Example: a change of (3, 4, 0) over 100 ms gives 5 / 100 * 100 = 5.
     */
    private void handleAccelerometer(SensorEvent sensorEvent) {
        float deltaX;
        float deltaY;
        float deltaZ;
        double speed;
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - this.lastSensorTime;

        // Folds the previous strength into peak before the sampling gate, so peak is updated even
        // on events that are dropped below.
        if (triggered && lastSensorTime >= lastTriggerTime && strength > peak) {
            peak = strength;
        }

        if (delta < sampleInterval) {
            return;
        }
        // Stops a zero or negative interval, as when sampleInterval is 0 or below or the clock
        // moves back, from dividing by zero or giving a negative strength.
        if (delta <= 0) {
            return;
        }
        lastSensorTime = currentTime;
        float[] values = sensorEvent.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];

        deltaX = x - lastX;
        deltaY = y - lastY;
        deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        if (firstSample) {
            firstSample = false;
        } else {
            speed = Math.sqrt((double) (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)) / ((double) delta) * 100.0;
            maxStrength = Math.max(speed, maxStrength);
            strength = speed;
            if (triggered && this.lastSensorTime >= this.lastTriggerTime && speed > this.peak) {
                this.peak = speed;
            }
        }
    }

    /**
     * A negative wrapped delta raises maxRangeForward, and any other delta raises
     * maxRangeBackward; maxRange follows the larger of the two. Example: a delta of 350 counts as
     * -10 and adds 10 forward.
     */
    private void recordSpan1(double delta, double span) {
        if (isNegativeDelta(delta)) {
            maxRangeForward = Math.max(maxRangeForward, span);
        } else {
            maxRangeBackward = Math.max(maxRangeBackward, span);
        }
        maxRange = Math.max(maxRangeBackward, maxRangeForward);
    }

    /**
     * Axis 3 counterpart, feeding maxSpan3Forward, maxSpan3Backward and maxSpan3.
     */
    private void recordSpan3(double delta, double span) {
        if (isNegativeDelta(delta)) {
            maxSpan3Forward = Math.max(maxSpan3Forward, span);
        } else {
            maxSpan3Backward = Math.max(maxSpan3Backward, span);
        }
        maxSpan3 = Math.max(maxSpan3Forward, maxSpan3Backward);
    }

    // Returns the candidate if it lies farther from the center around the circle than the current value
    private double fartherAngle(double candidate, double center, double current) {
        // Each distance above 180 is taken the short way round, as 360 minus it, before comparing,
        // and ties keep current. Example with center 10: candidate 350 is 20 away and current 30
        // is also 20 away, so current is kept.
        double candidateDelta = candidate - center;
        if (Math.abs(candidateDelta) > 180.0d) {
            double currentDelta = current - center;
            if (Math.abs(currentDelta) > 180.0d) {
                if (360.0d - Math.abs(candidateDelta) > 360.0d - Math.abs(currentDelta)) {
                    return candidate;
                }
            } else if (360.0d - Math.abs(candidateDelta) > Math.abs(currentDelta)) {
                return candidate;
            }
        } else {
            double currentDelta = current - center;
            if (Math.abs(currentDelta) > 180.0d) {
                if (Math.abs(candidateDelta) > 360.0d - Math.abs(currentDelta)) {
                    return candidate;
                }
            } else if (Math.abs(candidateDelta) > Math.abs(currentDelta)) {
                return candidate;
            }
        }
        return current;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(ShakeCallback shakeCallback) {
        this.callback = shakeCallback;
    }

    public void setResetInterval(long resetInterval) {
        this.resetInterval = resetInterval;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Same procedure for axis 2, except that the early stop checks maxSpan2Backward against minX
     * and maxSpan2Forward against minY.
     */
    public void updateSpans2() {
        if (NumberUtils.isEqual(limitValue3, Double.MAX_VALUE) || NumberUtils.isEqual(limitValue4, Double.MAX_VALUE)) {
            if (!NumberUtils.isEqual(limitValue3, Double.MAX_VALUE)) {
                double first = limitValue3;
                double delta = first - initAngle2;
                recordSpan2(delta, absAngleDelta(delta));
            }
            if (!NumberUtils.isEqual(limitValue4, Double.MAX_VALUE)) {
                double second = limitValue4;
                double delta = second - initAngle2;
                recordSpan2(delta, absAngleDelta(delta));
            }
        } else {
            double first = limitValue3;
            double delta = first - initAngle2;
            recordSpan2(delta, absAngleDelta(delta));
            if (!(maxSpan2Backward > this.minX) || !(maxSpan2Forward > this.minY)) {
                double second = limitValue4;
                double between = second - first;
                recordSpan2(between, absAngleDelta(between));
                if (!(maxSpan2Backward > this.minX) || !(maxSpan2Forward > this.minY)) {
                    double last = limitValue4;
                    double fromStart = last - initAngle2;
                    recordSpan2(fromStart, absAngleDelta(fromStart));
                }
            }
        }
    }

    /**
     * Axis 2 counterpart, feeding maxSpan2Forward, maxSpan2Backward and maxSpan2.
     */
    private void recordSpan2(double delta, double span) {
        if (isNegativeDelta(delta)) {
            maxSpan2Forward = Math.max(maxSpan2Forward, span);
        } else {
            maxSpan2Backward = Math.max(maxSpan2Backward, span);
        }
        maxSpan2 = Math.max(maxSpan2Forward, maxSpan2Backward);
    }

    // Shortest angular distance for the given difference
    private double absAngleDelta(double delta) {
        // Example: -350 leaves 350 and gives 10; 190 gives 170.
        double remainder = Math.abs(delta % 360.0d);
        return remainder > 180.0d ? 360.0d - remainder : remainder;
    }

    /**
     * Grows axis 1's two extremes according to the half-circle each angle falls in relative to the
     * start. For a start below 180, limitValue2 keeps the largest angle in start..start+180, and
     * limitValue1 keeps the farthest angle outside it, chosen by fartherAngle. For a start at 180
     * or above, the roles mirror, and limitValue1 keeps the smallest angle in start-180..start.
     * Either limit also takes an angle while it is unset and the other limit did not change.
     * Example with start 100: 150 sets limitValue2, 60 sets limitValue1, and 30 then replaces 60
     * as farther.
     */
    private void updateLimits1(double angle) {
        if (0.0d <= this.initAngle1 && this.initAngle1 < 180.0d) {
            if (angle >= this.initAngle1 && angle < this.initAngle1 + 180.0d) {
                if (NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE) || angle > this.limitValue2) {
                    this.limitValue2 = angle;
                    return;
                } else if (NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE)) {
                    this.limitValue1 = angle;
                    return;
                } else {
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE)) {
                this.limitValue1 = angle;
                return;
            } else {
                double previous = this.limitValue1;
                this.limitValue1 = fartherAngle(angle, this.initAngle1, this.limitValue1);
                if (previous == this.limitValue1 && NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                    this.limitValue2 = angle;
                    return;
                }
                return;
            }
        } else if (180.0d <= this.initAngle1 && this.initAngle1 < 360.0d) {
            if (angle >= this.initAngle1 - 180.0d && angle < this.initAngle1) {
                if (NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE) || angle < this.limitValue1) {
                    this.limitValue1 = angle;
                    return;
                } else if (NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                    this.limitValue2 = angle;
                    return;
                } else {
                    return;
                }
            } else if (NumberUtils.isEqual(this.limitValue2, Double.MAX_VALUE)) {
                this.limitValue2 = angle;
                return;
            } else {
                double previous = this.limitValue2;
                this.limitValue2 = fartherAngle(angle, this.initAngle1, this.limitValue2);
                if (previous == this.limitValue2 && NumberUtils.isEqual(this.limitValue1, Double.MAX_VALUE)) {
                    this.limitValue1 = angle;
                    return;
                }
                return;
            }
        } else {
            return;
        }
    }
}
