/*
 * Shared drawing constants: scratch PointF and FloatSize objects, boxed Float values, an empty
 * Integer array and a ColorFilter. Interface fields are implicitly public static final, so every
 * implementer sees the same instances.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface DrawingConstants {
    /**
     * Each scratch point is one mutable object shared by all users, so a write by one caller is
     * seen by every other.
     */
    PointF tmpPointA = new PointF();

    PointF tmpPointB = new PointF();
    PointF tmpPointE = new PointF();
    PointF tmpPointF = new PointF();
    PointF tmpPointH = new PointF();
    FloatSize tmpHelper = new FloatSize();
    Float size15 = 15.0f;
    Float size16 = 16.0f;
    Float zeroFloat = 0.0f;
    Float one = 1.0f;
    /**
     * defaultScale and defaultMinScale both refer to the same 0.0f object as zeroFloat.
     */
    Float defaultScale = zeroFloat;
    Float defaultMinScale = defaultScale;
    Float two = 2.0f;
    Float three = 3.0f;
    Float four = 4.0f;
    Float five = 5.0f;
    Float six = 6.0f;
    Float seven = 7.0f;
    Float eight = 8.0f;
    Float nine = 9.0f;
    Float ten = 10.0f;
    Float eleven = 11.0f;
    Float twelve = 12.0f;
    Float twelvePointOne = 12.1f;
    Float thirteen = 13.0f;
    Float fourteen = 14.0f;

    Integer[] emptyIntegerArray = new Integer[0];

    ColorFilter emptyColorFilter = new ColorFilter();


}
