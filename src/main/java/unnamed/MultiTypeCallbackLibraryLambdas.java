package unnamed;

import android.os.Bundle;

import com.alibaba.dashscope.aigc.codegeneration.CodeGeneration;
import com.alibaba.dashscope.aigc.completion.ChatCompletions;
import com.alibaba.dashscope.aigc.conversation.Conversation;
import com.alibaba.dashscope.app.ApplicationResult;
import com.alibaba.dashscope.common.DashScopeResult;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.ColorInfo;
import com.hugh.sound.util.AudioPlayerHelper;

/**
 * Roles moved out of MultiTypeCallback: compiled lambdas of served libraries that call the
 * libraries' private or synthetic members (the sound library's error handler, DashScope's result
 * converters, ExoPlayer's Bundleable creators). The app creates MultiTypeCallback only as the
 * export and FFmpeg progress dialogs' cancel listener (kinds 7 and 10); left out of the build.
 */
final class MultiTypeCallbackLibraryLambdas {
    final int kind;

    MultiTypeCallbackLibraryLambdas(int kind) {
        this.kind = kind;
    }

    public void accept(Object obj) {
        // The argument must be a Throwable; anything else throws ClassCastException.
        AudioPlayerHelper.a((Throwable) obj);
    }


    public Object apply(Object obj) {
        // obj must be a DashScopeResult. Kinds 5, 20 and 22 select their own converters. Every
        // other kind falls through to Conversation, so an unexpected kind yields a result instead
        // of throwing.
        int kind = this.kind;
        DashScopeResult dashScopeResult = (DashScopeResult) obj;
        switch (kind) {
            case 5:
                return ApplicationResult.fromDashScopeResult(dashScopeResult);
            case 20:
                return ChatCompletions.a(dashScopeResult);
            case 22:
                return CodeGeneration.a(dashScopeResult);
            default:
                return Conversation.a(dashScopeResult);
        }
    }


    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 3, 4, 6, 23 and 26 pick their own types; any other kind decodes a CueGroup.
        switch (this.kind) {
            case 3:
                return AdPlaybackState.a(bundle);
            case 4:
                return AdPlaybackState.AdGroup.a(bundle);
            case 6:
                return AudioAttributes.a(bundle);
            case 23:
                return ColorInfo.a(bundle);
            case 26:
                return Cue.a(bundle);
            default:
                return CueGroup.a(bundle);
        }
    }

}
