package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;

import com.lorradex.wj.wd;

/**
 * Helpers moved out of MiscUtils: call helpers of the bundled ad SDKs (vivo/ixtavio logging helpers other than logBoolean, the
 * lorradex ad SDK's registry, color/dp and logging helpers) and of the HMS network file kit, on
 * those SDKs' minified classes that no published artifact has; nothing in the app calls them. Left
 * out of the build.
 */
final class MiscUtilsSdkHelpers {

    public static SparseArray querySparseArray(int i, Class cls) {
        return com.lorradex.pj.ld.jg().jg(i).jg(cls).m();
    }


    public static com.lorradex.pj.ld queryByType(int i, Class cls) {
        return com.lorradex.pj.ld.jg().jg(i).jg(cls);
    }


    public static void logConcat(String str, String str2, String str3) {
        com.ixtavio.cmn.an.f.a_2.b(str3, new StringBuilder(str).append(str2).toString());
    }


    public static void logInt(int i, String str, String str2) {
        com.ixtavio.cmn.an.f.a_2.b(str2, new StringBuilder(str).append(i).toString());
    }


    public static com.huawei.hms.network.file.a.j.b.h wrapFileRequest(String str, String str2, com.huawei.hms.network.file.a.j.b.h downloadTask) {
        return downloadTask.a(new com.huawei.hms.network.file.a.j.b.a_2(str, str2));
    }


    public static int setBackgroundColor(String str, GradientDrawable gradientDrawable, Context context, float f) {
        // parseColor throws IllegalArgumentException for an unrecognised color string.
        gradientDrawable.setColor(Color.parseColor(str));
        return wd.sn(context, f);
    }


    public static void logObject(Object obj, String str, StringBuilder stringBuilder) {
        stringBuilder.append(obj);
        com.ixtavio.cmn.an.f.a_2.b(str, stringBuilder.toString());
    }


    public static void logViewClass(View view, StringBuilder stringBuilder, String str) {
        stringBuilder.append(view.getClass().getName());
        com.ixtavio.cmn.an.f.a_2.a(str, stringBuilder.toString());
    }


    public static void logAppendInt(StringBuilder stringBuilder, String str, int i) {
        stringBuilder.append(i);
        com.ixtavio.cmn.an.f.a_2.b(str, stringBuilder.toString());
    }


    public static void logError(String str, StringBuilder stringBuilder, Throwable e) {
        stringBuilder.append(e.getMessage());
        com.lorradex.ru.a_2.ld(str, stringBuilder.toString());
    }

}
