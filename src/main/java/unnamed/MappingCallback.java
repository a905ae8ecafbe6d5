/*
 * Adapts a value by kind before passing it to the wrapped callback. Kinds 0 and 2 cast it to
 * VoiceInfo or User, and kind 4 forwards it unchanged. Kinds 1 and 3, and any other kind, pass an
 * empty string instead of the String they receive. The result is always Unit.INSTANCE, whatever
 * the wrapped callback returns.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.bean.user.User;

public final class MappingCallback implements Invokable {
    public final Invokable callback;
    public final int kind;

    public MappingCallback(int kind, Invokable function1) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                callback.invoke((VoiceInfo)p1);
            }
            break;
            case 1: {
                // The String cast still runs, so a non-String value throws ClassCastException
                // before the callback is reached.
                String str = (String)p1;
                callback.invoke("");
            }
            break;
            case 2: {
                callback.invoke((User)p1);
            }
            break;
            case 3: {
                String str = (String)p1;
                callback.invoke("");
            }
            break;
            case 4: {
                callback.invoke(p1);
            }
            break;
            default: {
                String str = (String)p1;
                callback.invoke("");
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
