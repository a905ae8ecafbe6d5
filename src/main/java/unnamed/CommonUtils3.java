/*
 * Static helpers used by unrelated parts of the program. They map numeric JSON token and log-level
 * codes to names or logger checks, find the message TextView in a view, build RelativeLayout
 * params, assemble strings with StringBuilder, wrap a ClassNotFoundException and fill
 * ExtendedFormatRecord fields. The class is abstract and has no fields, so each method works only
 * on its arguments. Several methods append to a StringBuilder the caller passes in and leave their
 * text there, so that builder shows every call made on it.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okio.Path;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.util.POILogger;

public abstract class CommonUtils3
{

    /**
     * 获取json token对应的type名称
     *
     * @param event JsonToken
     * @return String
     */
    public static String tokenTypeName(int event)
    {
        // Codes 1 to 10 map to token names. Any other code, including 0 and negatives, falls
        // through and returns the text "null" rather than a null reference, so 11 gives "null".
        String typeName = "null";
        switch (event)
        {
            case 1:
                typeName = "BEGIN_ARRAY";
                break;
            case 2:
                typeName = "END_ARRAY";
                break;
            case 3:
                typeName = "BEGIN_OBJECT";
                break;
            case 4:
                typeName = "END_OBJECT";
                break;
            case 5:
                typeName = "NAME";
                break;
            case 6:
                typeName = "STRING";
                break;
            case 7:
                typeName = "NUMBER";
                break;
            case 8:
                typeName = "BOOLEAN";
                break;
            case 9:
                typeName = "NULL";
                break;
            case 10:
                typeName = "END_DOCUMENT";
                break;
        }
        return typeName;
    }

    /**
     * 获取内置TextView
     * @param msgView View
     * @return TextView
     */
    public static TextView findTextView(View msgView)
    {
        // A TextView passed in is itself the target. With no id it is given android.R.id.message
        // so later findViewById lookups find it, and with any other id it is rejected.
        if (msgView instanceof TextView) {
            if (msgView.getId() == View.NO_ID) {
                msgView.setId(android.R.id.message);
            } else if (msgView.getId() != android.R.id.message) {
                // ThrowHelper3 reports the wrong id, and the null return is reached only if that
                // call returns.
                ThrowHelper3.throwIllegalArgument("You must set the ID value of TextView to android.R.id.message");
                return null;
            }
            return (TextView) msgView;
        } else {
            // Any other view, such as a layout, must hold a TextView with the message id, either
            // itself or among its descendants. findViewById runs twice, once for the check and
            // once for the result. A null msgView also lands here and throws NullPointerException
            // on findViewById.
            if (msgView.findViewById(android.R.id.message) instanceof TextView) {
                return msgView.findViewById(android.R.id.message);
            } else {
                ThrowHelper3.throwIllegalArgument("You must include a TextView with an ID value of android.R.id.message");
                return null;
            }
        }
    }

    /**
     * 判断当前是否是可输出日志的
     * @param logger Logger2
     * @param level int
     * @return boolean
     */
    public static boolean isLevelEnabled(Logger2 logger, int level)
    {
        // levels 1..5 (ERROR..TRACE) are mapped to their numeric severity
        int severity;
        // Lower severity means more verbose, so level 4 (DEBUG) gives 10. A code outside 1..5
        // reaches throw null, which throws a NullPointerException.
        switch (level) {
            case 1:
                severity = 40;
                break;
            case 2:
                severity = 30;
                break;
            case 3:
                severity = 20;
                break;
            case 4:
                severity = 10;
                break;
            case 5:
                severity = 0;
                break;
            default:
                throw null;
        }
        // The severity picks which Logger2 check answers. For example, level 2 gives severity 30,
        // and the result is whatever isWarnEnabled() reports.
        switch (severity) {
            case 0:
                return logger.isTraceEnabled();
            case 10:
                return logger.isDebugEnabled();
            case 20:
                return logger.isInfoEnabled();
            case 30:
                return logger.isWarnEnabled();
            case 40:
                return logger.isErrorEnabled();
            default:
                BundleCreator.throwIllegalArgumentWithMessage("Level [",
                        level == 1 ? "ERROR"
                                : level == 2 ? "WARN"
                                : level == 3 ? "INFO"
                                : level == 4 ? "DEBUG"
                                : level == 5 ? "TRACE"
                                : "null",
                        "] not recognized.");
                return false;
        }
    }

    /**
     * 生成max以内的随机整数
     * @param max 最大值
     * @return 随机整数
     */
    public static int randomInt(int max)
    {
        // Each call makes a new Random. The result lies in 0..max-1, so max 3 yields 0, 1 or 2,
        // and a max of zero or below makes nextInt throw IllegalArgumentException.
        return new Random().nextInt(max);
    }

    /**
     * The rule is added without an anchor view, so it suits verb-only rules such as
     * ALIGN_PARENT_BOTTOM. Width and height take pixel sizes or MATCH_PARENT and WRAP_CONTENT.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(rule);
        return layoutParams;
    }

    /**
     * Concatenation writes the ints as decimal text, so 3, 4 and "x" give "3x4", and a null joiner
     * becomes the text "null".
     */
    public static String concatIntStringInt(int x, int y, String joiner) {
        return x + joiner + y;
    }

    /**
     * x comes first, so 7 and "px" give "7px", and a null s gives "7null".
     */
    public static String concatIntString(int x, String s) {
        return x + s;
    }

    /**
     * Here s seeds the builder, so "id" and 2 give "id2". Unlike concatIntString, a null s makes
     * the StringBuilder constructor throw NullPointerException.
     */
    public static String appendInt(String s, int x) {
        return new StringBuilder(s).append(x).toString();
    }

    /**
     * The order is s, x, y, so "a", 5 and "b" give "a5b".
     */
    public static String appendIntAndString(String s, int x, String y) {
        return new StringBuilder(s).append(x).append(y).toString();
    }

    /**
     * The fragment is appended through String.valueOf, so its toString text sits between prefix
     * and suffix, and a null fragment shows as "null".
     */
    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Only a must be non-null, because it seeds the builder. Later nulls are appended as the text
     * "null".
     */
    public static String concatFourStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * x goes before value, so "a", "b" and 5 give "a5b". The caller's builder
     * keeps the additions.
     */
    public static String appendIntToBuilder(StringBuilder sb, String value, int x) {
        sb.append(x);
        sb.append(value);
        return sb.toString();
    }

    /**
     * The builder keeps value and joiner after the call. On an empty builder, two calls with "a"
     * and "," return "a," and then "a,a,".
     */
    public static String appendStringsToBuilder(StringBuilder sb, String value, String joiner) {
        sb.append(value);
        sb.append(joiner);
        return sb.toString();
    }

    /**
     * The returned text is the builder's whole content, including anything it held before these
     * three appends.
     */
    public static String appendThreeToBuilder(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * The int goes between s and r, so 5, "w" and "px" give a builder holding "w5px", which the
     * caller can keep appending to.
     */
    public static StringBuilder newStringBuilderWithInt(int x, String s, String r) {
        return new StringBuilder(s).append(x).append(r);
    }

    /**
     * Starting from an empty builder means a null s or r is appended as "null" instead of
     * throwing.
     */
    public static StringBuilder builderOf(String s, String r) {
        return new StringBuilder().append(s).append(r);
    }

    /**
     * The order is s, x, r, flag, n, so "a", "b", "c", 1 and true build "a1btruec".
     */
    public static StringBuilder newMixedStringBuilder(String s, String r, String n, int x, boolean flag) {
        return new StringBuilder(s).append(x).append(r).append(flag).append(n);
    }

    /**
     * A boolean is appended as "true" or "false", so false and ';' add "false;" to the caller's
     * builder.
     */
    public static String appendBoolAndChar(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The path's toString text follows s, so the prefix comes first even though it is the second
     * parameter.
     */
    public static String appendInstanceExceptionString(Path path, String s) {
        return new StringBuilder(s).append(path).toString();
    }

    public static String appendSBClassString(ValueEval value, StringBuilder sb, String s) {
        // This uses the runtime class's fully qualified name; a null value throws a
        // NullPointerException.
        sb.append(value.getClass().getName());
        sb.append(s);
        return sb.toString();
    }

    /**
     * The error carries no message. initCause records cnfe as its cause and returns the same
     * error, which the caller can then throw.
     */
    public static Throwable wrapClassNotFound(ClassNotFoundException cnfe) {
        return new NoClassDefFoundError().initCause(cnfe);
    }

    /**
     * Each call wraps a new HashMap. Only single calls are locked, so iterating the returned map
     * still needs a synchronized block on that map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }

    public static void infoPlusValue(String s, int x, POILogger logger, int a) {
        // a is passed as the POILogger level and the message is s followed by x, so "row " and 3
        // log "row 3".
        logger.log(a, new StringBuilder(s).append(x).toString());
    }

    public static void sbOutPrint(StringBuilder sb, String type, PrintStream out) {
        // type stays in the caller's builder after printing, so a later call prints it again with
        // the next type added.
        sb.append(type);
        out.println(sb.toString());
    }

    public static void sbFour(StringBuilder sb, String v, String name, String p, String v0) {
        // The four strings are appended in argument order and nothing is returned, so the caller
        // reads the builder afterwards.
        sb.append(v);
        sb.append(name);
        sb.append(p);
        sb.append(v0);
    }

    public static void resetAndSet(ExtendedFormatRecord xfRecord, short fontid, short index, short options, short alignment) {
        // This sets the font index, format index, cell options and alignment options.
        // resetAndSetTwo sets the indent, border and both palette fields, so the two calls
        // together fill eight fields of the record.
        xfRecord.setFontIndex(fontid);
        xfRecord.setFormatIndex(index);
        xfRecord.setCellOptions(options);
        xfRecord.setAlignmentOptions(alignment);
    }

    public static void resetAndSetTwo(ExtendedFormatRecord xfRecord, short indent, short border, short palette, short adtlPalette) {
        xfRecord.setIndentionOptions(indent);
        xfRecord.setBorderOptions(border);
        xfRecord.setPaletteOptions(palette);
        xfRecord.setAdtlPaletteOptions(adtlPalette);
    }
}
