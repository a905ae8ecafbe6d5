/*
 * Thread-local whose kind picks each thread's first value: a TaskQueueState, Random, PathMeasure,
 * Path, float[4] or empty ArrayList. Kinds 3 and 4 both give a Path, while 6 through 9 and any
 * other kind give an ArrayList. Each thread therefore reuses its own object without sharing.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new TaskQueueState();
            case 1:
                return new Random();
            case 2:
                return new PathMeasure();
            case 3:
                return new Path();
            case 4:
                return new Path();
            case 5:
                return new float[4];
            case 6:
                return new ArrayList();
            case 7:
                return new ArrayList();
            case 8:
                return new ArrayList();
            case 9:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }
}
