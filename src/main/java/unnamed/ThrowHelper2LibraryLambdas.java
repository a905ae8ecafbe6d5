package unnamed;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Members moved out of ThrowHelper2: compiled lambdas of WorkManager (a WorkSpec list mapper) and of
 * ExoPlayer (the VideoSize bundle creator), and the umeng and vivo SDKs' exception helpers (nothing
 * calls them), on those libraries' minified members. Left out of the build.
 */
final class ThrowHelper2LibraryLambdas implements Bundleable.Creator, Function {
    public static void throwProtocolErrorWithField(String str, com.umeng.analytics.pro.bw bwVar) throws com.umeng.analytics.pro.ef {
        // toString() is called directly, so a null bwVar raises NullPointerException instead of
        // the protocol exception.
        throw new com.umeng.analytics.pro.ef(new StringBuilder(str).append(bwVar.toString()).toString());
    }

    public static void throwProtocolErrorWithValue(String str, Object obj) throws com.umeng.analytics.pro.ef {
        // A null obj also raises NullPointerException here.
        throw new com.umeng.analytics.pro.ef(new StringBuilder(str).append(obj.toString()).toString());
    }

    public static void throwVivoPlayerError(String str) throws com.vivo.google.android.exoplayer3.f {
        throw new com.vivo.google.android.exoplayer3.f(str);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        return WorkSpec.a((List) obj);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return VideoSize.a(bundle);
    }
}
