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

/**
 * The instance part of ValueThrower, moved out of it: compiled lambdas of DashScope (its
 * recognition and run result mappers) and of ExoPlayer (bundle creators, the placeholder data
 * source factory), calling those libraries' minified members. Nothing in the app creates a
 * ValueThrower; left out of the build. The static throw helpers stay in ValueThrower.
 */
final class ValueThrowerLibraryLambdas {
    public final int type;

    public ValueThrowerLibraryLambdas(int i) {
        this.type = i;
    }

    public Object apply(Object obj) {
        int i = this.type;
        // 13 goes to Recognition.c, 22 to Runs.b, 23 to Runs.a and any other value to Runs.c. obj
        // must be a DashScopeResult, or a ClassCastException is thrown.
        return i != 13 ? i != 22 ? i != 23 ? Runs.c((DashScopeResult) obj) : Runs.a((DashScopeResult) obj) : Runs.b((DashScopeResult) obj) : Recognition.c((DashScopeResult) obj);
    }

    public DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }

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

    public boolean test(Object obj) {
        // obj must be a RecognitionResult.
        return Recognition.b((RecognitionResult) obj);
    }

    public ValueThrowerLibraryLambdas(PrivacyDialog privacyDialog) {
        // privacyDialog is not stored. Type 8 matches no explicit case, so apply and fromBundle
        // take their default branches.
        this.type = 8;
    }

    public void onClick() {

    }
}
