/*
 * Captures a fixed set of arguments so that a call into g0 can run later through Function1.apply.
 * The mode chosen at construction picks between two static methods of g0. Mode 0 casts the four
 * object arguments to LinkedList and calls h, and any other mode casts them to Map and calls d.
 * All other values are passed through unchanged, and the chosen method's return value becomes the
 * result of apply.
 */
package unnamed;

import android.content.ContentValues;

import com.hihonor.hianalytics.threads.Function1;

import java.util.LinkedList;
import java.util.Map;

public final class DeferredQueryTask implements Function1 {
    public final int mode;
    public final com.hihonor.hianalytics.hnha.g0 owner;
    public final int typeA;
    public final Object argA;
    public final ContentValues values;
    public final int sizeA;
    public final int sizeB;
    public final Object argB;
    public final int countA;
    public final Object argC;
    public final int countB;
    public final Object argD;
    public final int countC;
    public final boolean enabled;

    /**
     * The mode is the last constructor argument but is stored first. The other arguments keep the
     * order in which apply passes them on.
     */
    public DeferredQueryTask(com.hihonor.hianalytics.hnha.g0 owner, int i, Object obj, ContentValues contentValues, int i2, int i3, Object obj2, int i4, Object obj3, int i5, Object obj4, int i6, boolean z, int i7) {
        this.mode = i7;
        this.owner = owner;
        this.typeA = i;
        this.argA = obj;
        this.values = contentValues;
        this.sizeA = i2;
        this.sizeB = i3;
        this.argB = obj2;
        this.countA = i4;
        this.argC = obj3;
        this.countB = i5;
        this.argD = obj4;
        this.countC = i6;
        this.enabled = z;
    }

    @Override
    public final Object apply() {
        int i = this.mode;
        Object obj = this.argD;
        Object obj2 = this.argC;
        Object obj3 = this.argB;
        Object obj4 = this.argA;
        // Mode 0 passes the arguments as lists, any other mode as maps
        switch (i) {
            case 0:
                return com.hihonor.hianalytics.hnha.g0.h(this.owner, this.typeA, (LinkedList) obj4, this.values, this.sizeA, this.sizeB, (LinkedList) obj3, this.countA, (LinkedList) obj2, this.countB, (LinkedList) obj, this.countC, this.enabled);
            default:
                return com.hihonor.hianalytics.hnha.g0.d(this.owner, this.typeA, (Map) obj4, this.values, this.sizeA, this.sizeB, (Map) obj3, this.countA, (Map) obj2, this.countB, (Map) obj, this.countC, this.enabled);
        }
    }
}
