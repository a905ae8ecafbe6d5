package unnamed;

import android.content.Context;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.alibaba.dashscope.audio.asr.translation.TranslationRecognizerChat;
import com.hihonor.adsdk.base.widget.web.WebVideoActivity;
import com.hihonor.adsdk.splash.view.SplashAdView;
import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.hugh.sound.util.AudioPlayerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Roles of CallbackAdapter moved out of it: libraries' own compiled lambdas on their private or
 * minified members (the audio-editor SDK's timeline task and AI-voice list click, the SoundTouch
 * wrapper's player tick, RxJava's/DashScope's error capture, WorkManager's database helper factory,
 * DashScope's translation-recognizer audio source, and the Honor ad SDK's web-video close, splash
 * click and result lambdas). Nothing in the app creates a
 * CallbackAdapter for them, and the libraries run their own. Left out of the build.
 */
final class CallbackAdapterLibraryRoles {
    static void timeLineTask(Object target) {
        HAETimeLine.a((HAETimeLine) target);
    }

    static void onAiTypeClick(Object target, View view, int pos) {
        AudioTextToSpeechPanelFragment.Q((AudioTextToSpeechPanelFragment) target, view, pos);
    }

    /**
     * kind picks the branch. With kind 1, target is an AudioPlayerHelper and t a Long. With 13,
     * target is an OkHttpWebSocketClient and t a Throwable. Any other kind needs an
     * AtomicReference target and a Throwable t.
     */
    static void accept(Object target, int kind, Object t) {
        switch (kind) {
            case 1:
                AudioPlayerHelper.c((AudioPlayerHelper) target, (Long) t);
                break;
            default:
                ((AtomicReference) target).set((Throwable) t);
                break;
        }
    }

    static SupportSQLiteOpenHelper create(Object target, SupportSQLiteOpenHelper.Configuration configurationParams) {
        return WorkDatabase.Companion.a((Context) target, configurationParams);
    }

    static void subscribe(Object target, AudioCallback audioCallback) {
        TranslationRecognizerChat.a(((TranslationRecognizerChat) target), (AudioCallbackImpl) audioCallback);
    }

    static void disConnect(Object target) {
        ((WebVideoActivity) target).finish();
    }

    static void onSplashClick(Object target, View view, int i) {
        ((SplashAdView) target).triggerClick(view, i);
    }

    static void onSdkResult(Object target, boolean z, int i, int i2, String str) {
        com.hihonor.adsdk.base.m.a_2.a(((com.hihonor.adsdk.base.m.a_2) target), z, i, i2, str);
    }
}
