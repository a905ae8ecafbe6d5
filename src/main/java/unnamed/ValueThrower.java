package unnamed;

import android.os.Bundle;

import com.alibaba.dashscope.audio.asr.recognition.Recognition;
import com.alibaba.dashscope.audio.asr.recognition.RecognitionResult;
import com.alibaba.dashscope.common.DashScopeResult;
import com.alibaba.dashscope.threads.runs.Runs;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

import java.io.InvalidObjectException;

import org.apache.xmlbeans.SchemaTypeLoaderException;
import org.apache.xmlbeans.impl.values.XmlValueOutOfRangeException;

/**
 * type selects the branch in apply and fromBundle. createDataSource and test ignore it.
 */
public final class ValueThrower implements Bundleable.Creator, DataSource.Factory, ClickListener, MapperFunction, ObjectPredicate {
    public final int type;

    public ValueThrower(int i) {
        this.type = i;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.type;
        // 13 goes to Recognition.c, 22 to Runs.b, 23 to Runs.a and any other value to Runs.c. obj
        // must be a DashScopeResult, or a ClassCastException is thrown.
        return i != 13 ? i != 22 ? i != 23 ? Runs.c((DashScopeResult) obj) : Runs.a((DashScopeResult) obj) : Runs.b((DashScopeResult) obj) : Recognition.c((DashScopeResult) obj);
    }

    @Override
    public DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Types 1, 2 and any value outside 0 to 6 fall through to Rating.a.
        switch (this.type) {
            case 0:
                return PercentageRating.b(bundle);
            case 1:
            case 2:
            default:
                return Rating.a(bundle);
            case 3:
                return new PlaybackException(bundle);
            case 4:
                return PlaybackParameters.a(bundle);
            case 5:
                return Player.Commands.a(bundle);
            case 6:
                return Player.PositionInfo.a(bundle);
        }
    }

    @Override
    public boolean test(Object obj) {
        // obj must be a RecognitionResult.
        return Recognition.b((RecognitionResult) obj);
    }

    public ValueThrower(PrivacyDialog privacyDialog) {
        // privacyDialog is not stored. Type 8 matches no explicit case, so apply and fromBundle
        // take their default branches.
        this.type = 8;
    }

    /**
     * The static helpers below never return normally. Each builds its message by plain
     * concatenation in the order its code shows.
     */
    public static void throwValueOutOfRange() {
        throw new XmlValueOutOfRangeException();
    }

    public static void throwSchemaTypeLoaderError(int i, String str, String str2, String str3) {
        // The int comes first in this signature but is passed last to the constructor.
        throw new SchemaTypeLoaderException(str, str2, str3, i);
    }

    public static void throwIllegalArgument(Object obj) {
        // A null obj makes toString throw NullPointerException instead of
        // IllegalArgumentException.
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    public static void throwIllegalStateOf3(Object obj, String str, Object obj2, Object obj3) {
        // str leads the message even though obj is the first parameter.
        throw new IllegalStateException(str + obj + obj2 + obj3);
    }

    public static void throwClassRuntimeError(String str, long j, Object obj, Throwable th) {
        // For example, ("load ", 7, "X", e) gives "load 7 on class X : " followed by e's text.
        throw new RuntimeException(str + j + " on class " + obj + " : " + th, th);
    }

    public static void throwIllegalArgumentWithFloat(String str, float f) {
        throw new IllegalArgumentException(str + f);
    }

    public static void throwIllegalArgumentOf4(Object obj, String str, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + obj4);
    }

    public static void throwIllegalArgumentOf2(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwIllegalStateOf2(String str, Object obj, Object obj2) {
        throw new IllegalStateException(str + obj + obj2);
    }

    public static void throwIllegalStateOf4(Object obj, String str, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(str + obj + obj2 + obj3 + obj4);
    }

    public static void throwIllegalArgumentWithRange(String str, float f, Object obj, float f2) {
        throw new IllegalArgumentException(str + f + obj + f2);
    }

    public static void throwRuntime(StringBuffer stringBuffer) {
        throw new RuntimeException(stringBuffer.toString());
    }

    public static void throwIllegalStateWithInt(String str, int i) {
        throw new IllegalStateException(str + i);
    }

    public static void throwInvalidObject(int i, String str) throws InvalidObjectException {
        // This is a checked exception. ("bad version ", 3) gives "bad version 3.".
        throw new InvalidObjectException(str + i + ".");
    }

    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwEmptyIllegalArgument() {
        throw new IllegalArgumentException();
    }

    @Override
    public void onClick() {

    }
}
