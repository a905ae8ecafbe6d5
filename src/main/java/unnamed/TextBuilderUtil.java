/*
 * Static helpers with no shared state. Most append arguments to a StringBuilder in a fixed order
 * and return the text, log it or report it. Two tables map motion attribute names to integer ids.
 * The rest are small arithmetic helpers and index-based element removal from an XMLBeans
 * TypeStore. Helpers that take a StringBuilder change the caller's builder.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.hihonor.hianalytics.util.SystemUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.recordfile.RomUtils;

import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.impl.values.TypeStore;

public abstract class TextBuilderUtil {
    /**
     * Appends i, str, i2 and last in that order, so (sb, 3, ":", 7, "s") adds "3:7s".
     */
    public static void appendFields(StringBuilder sb, int i, String str, int i2, String last) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(last);
    }

    /**
     * Appends flag as "true" or "false", then passes logTag and the builder's full text to a_2.b.
     */
    public static void appendAndLog(StringBuilder sb, boolean flag, String logTag) {
        sb.append(flag);
        com.ixtavio.cmn.an.f.a_2.b(logTag, sb.toString());
    }
    
    /**
     * Compares case-sensitively with the current ROM name; a null romName throws
     * NullPointerException.
     */
    public static boolean isRomMatch(final String romName) {
        return romName.equals(RomUtils.RomInfo.getName(RomUtils.getRomInfo()));
    }
    
    /**
     * Maps an attribute name to its id, so "alpha" gives 303 and "frame" gives 100. Unknown names
     * give -1, and a null name throws NullPointerException in the string switch.
     */
    public static int getKeyAttrId(final String attributeName) {
        switch (attributeName) {
            case "rotationY": {
                return 309;
            }
            case "rotationZ": {
                return 310;
            }
            case "rotationX": {
                return 308;
            }
            case "scaleX": {
                return 311;
            }
            case "scaleY": {
                return 312;
            }
            case "elevation": {
                return 307;
            }
            case "translationX": {
                return 304;
            }
            case "translationY": {
                return 305;
            }
            case "translationZ": {
                return 306;
            }
            case "pathRotate": {
                return 316;
            }
            case "pivotX": {
                return 313;
            }
            case "pivotY": {
                return 314;
            }
            case "progress": {
                return 315;
            }
            case "easing": {
                return 317;
            }
            case "pivotTarget": {
                return 318;
            }
            case "alpha": {
                return 303;
            }
            case "curveFit": {
                return 301;
            }
            case "visibility": {
                return 302;
            }
            case "target": {
                return 101;
            }
            case "frame": {
                return 100;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Shares most ids with getKeyAttrId but differs for pathRotate (416), easing (420), alpha
     * (403), curveFit (401) and visibility (402). It has no case for elevation, pivotTarget,
     * target or frame, so those names give -1.
     */
    public static int getPropertyCode(final String propertyName) {
        switch (propertyName) {
            case "rotationY": {
                return 309;
            }
            case "rotationZ": {
                return 310;
            }
            case "rotationX": {
                return 308;
            }
            case "scaleX": {
                return 311;
            }
            case "scaleY": {
                return 312;
            }
            case "translationX": {
                return 304;
            }
            case "translationY": {
                return 305;
            }
            case "translationZ": {
                return 306;
            }
            case "pathRotate": {
                return 416;
            }
            case "pivotX": {
                return 313;
            }
            case "pivotY": {
                return 314;
            }
            case "progress": {
                return 315;
            }
            case "easing": {
                return 420;
            }
            case "alpha": {
                return 403;
            }
            case "curveFit": {
                return 401;
            }
            case "visibility": {
                return 402;
            }
            default: {
                return -1;
            }
        }
    }
    
    /**
     * The angle is in radians, so (π/2, 2, 1) gives 3.
     */
    public static double sinScaleOffset(double angle, double scale, double offset) {
        return Math.sin(angle) * scale + offset;
    }
    
    /**
     * Multiplies before dividing, so (2, 3, 4, 1) gives 2.5. A divisor of zero yields infinity or NaN.
     */
    public static float scaleAndOffset(final float value, final float multiplier, final float divisor, final float offset) {
        return value * multiplier / divisor + offset;
    }
    
    /**
     * Removes the qName element at index n - n2, so n 5 and n2 2 remove index 3. The returned sum
     * n4 + n3 does not depend on the removal.
     */
    public static int removeElementAndSum(final int n, final int n2, final TypeStore typeStore, final QName qName, final int n4, final int n3) {
        typeStore.remove_element(qName, n - n2);
        return n4 + n3;
    }
    
    /**
     * Same as the QName form, but any element matching the set counts when the index is applied.
     */
    public static int removeSetElementAndSum(final int n, final int n2, final TypeStore typeStore, final QNameSet set, final int n4, final int n3) {
        typeStore.remove_element(set, n - n2);
        return n4 + n3;
    }
    
    /**
     * Int overflow wraps silently. For example, "a" hashes to 97, so ("a", 3, 2) gives 200.
     */
    public static int hashScaled(final String s, final int n, final int n2) {
        return (s.hashCode() + n) * n2;
    }
    
    /**
     * The prefix comes first, so (1, 2, "p", "x") gives "p1x2"; a null prefix throws in the
     * StringBuilder constructor.
     */
    public static String concatIntPair(final int first, final int second, final String prefix, final String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }
    
    /**
     * The int goes last, so (5, "a", "b", "c") gives "abc5".
     */
    public static String concatWithSuffixInt(final int value, final String str, final String str2, final String str3) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(value);
        return builder.toString();
    }
    
    /**
     * Mutates sb: replaces [start, end) with replacement, then appends c. Bad bounds throw
     * StringIndexOutOfBoundsException.
     */
    public static String replaceAndAppendChar(final int start, final StringBuilder sb, final String replacement, final int end, final char c) {
        sb.replace(start, end, replacement);
        sb.append(c);
        return sb.toString();
    }
    
    /**
     * A null value is appended as "null".
     */
    public static String concatObject(final Object value, final String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }
    
    /**
     * Uses StringBuffer; the result is the same as with a StringBuilder.
     */
    public static String concatInt(final String prefix, final int value) {
        return new StringBuffer(prefix).append(value).toString();
    }
    
    /**
     * ("w", 1, "x", 2, "y") gives "w1x2y".
     */
    public static String concatMixed(final String str, final int i, final String str2, final int j, final String str3) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(i);
        builder.append(str2);
        builder.append(j);
        builder.append(str3);
        return builder.toString();
    }
    
    /**
     * A null uri is appended as "null".
     */
    public static String concatUri(final String prefix, final Uri uri) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(uri);
        return builder.toString();
    }
    
    /**
     * Appends the class's toString, for example "class java.lang.String".
     */
    public static String concatClass(final String prefix, final Class clazz) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(clazz);
        return builder.toString();
    }
    
    /**
     * Null parts become the text "null".
     */
    public static String concatStrings(final String str, final String str2, final String str3, final String str4) {
        return str + str2 + str3 + str4;
    }
    
    public static String concatBoolean(final String prefix, final boolean b) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(b);
        return builder.toString();
    }
    
    /**
     * The hex digits come before suffix. For example, 255 gives "ff" and -1 gives "ffffffff".
     */
    public static String appendHexInt(final StringBuilder sb, final String suffix, final int value) {
        sb.append(Integer.toHexString(value));
        sb.append(suffix);
        return sb.toString();
    }
    
    /**
     * The returned text includes whatever sb already held.
     */
    public static String appendFourStrings(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }
    
    /**
     * The list is appended through its toString, so a list of 1 and 2 followed by ';' adds "[1,
     * 2];".
     */
    public static String appendListAndChar(final StringBuilder sb, final List list, final char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }
    
    /**
     * Returns a new mutable HashMap, so the caller may add further entries.
     */
    public static HashMap singletonMap(final String key, final String value) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        return hashMap;
    }
    
    /**
     * The int is appended third, after str and str2, which differs from the parameter order.
     */
    public static void appendMixedFields(final int i, final String str, final String str2, final String str3, final StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
    }
    
    /**
     * Appends the text from r.b(value), then suffix.
     */
    public static void appendFormattedLong(final long value, final String suffix, final StringBuilder sb) {
        sb.append(com.hihonor.hianalytics.util.r.b(value));
        sb.append(suffix);
    }
    
    /**
     * Logs at error level under tag, with the message prefix followed by the exception's toString.
     */
    public static void logErrorWithMessage(final String prefix, final Exception e, final String tag) {
        Log.e(tag, new StringBuilder(prefix).append(e).toString());
    }
    
    /**
     * Logs the builder's whole content, not only the message.
     */
    public static void appendAndLogInfo(final String message, final StringBuilder sb) {
        sb.append(message);
        LogUtil.e(sb.toString());
    }
    
    /**
     * Appends the desensitized form of t, then passes s and the builder's full text to m2.g.
     */
    public static void appendDesensitizedAndReport(final String s, final StringBuilder sb, final Throwable t) {
        sb.append(SystemUtils.getDesensitizedException(t));
        com.hihonor.hianalytics.hnha.m2.g(s, sb.toString());
    }
}
