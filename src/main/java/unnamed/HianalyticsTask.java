/*
 * Wraps one deferred call as a Function1, and the constructor that built it decides the target of
 * apply. With a b0 owner, apply runs b0.j or b0.v on the stored values and pair. Without an owner,
 * mode picks one of three static hianalytics calls, each given code and tag.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Pair;

import com.hihonor.hianalytics.http.b0;
import com.hihonor.hianalytics.threads.Function1;

public final class HianalyticsTask implements Function1 {
    public final int mode;
    public final int code;
    public final String tag;
    public final b0 owner;
    public final ContentValues values;
    public final Pair pair;

    /**
     * Fixes mode at 1, so apply always calls g.b with code and tag.
     */
    public HianalyticsTask(int i, String str) {
        this.mode = 1;
        this.code = i;
        this.tag = str;
        this.owner = null;
        this.values = null;
        this.pair = null;
    }

    /**
     * A task on the store b0: mode 0 calls j and any other value calls v, each with the same
     * values and pair.
     */
    public HianalyticsTask(b0 b0Var, ContentValues contentValues, Pair pair, int i) {
        this.mode = i;
        this.owner = b0Var;
        this.values = contentValues;
        this.pair = pair;
        this.code = 0;
        this.tag = null;
    }

    @Override
    public final Object apply() {
        // The owner is checked first, so a b0 task never reads code or tag, and its mode 0 means
        // j, not process.b.a.
        if (this.owner != null) {
            switch (this.mode) {
                case 0:
                    return b0.j(this.owner, this.values, this.pair);
                default:
                    return b0.v(this.owner, this.values, this.pair);
            }
        }
        switch (this.mode) {
            case 0:
                return com.hihonor.hianalytics.process.b.a(this.code, this.tag);
            case 1:
                return com.hihonor.hianalytics.hnha.g.b(this.code, this.tag);
            // Any mode other than 0 or 1, for example 5, falls through to u2.v.
            default:
                return com.hihonor.hianalytics.hnha.u2.v(this.code, this.tag);
        }
    }

    /**
     * Mode comes from the caller here: 0, 1 or any other value selects process.b.a, g.b or u2.v.
     */
    public HianalyticsTask(String str, int i, int i2) {
        this.mode = i2;
        this.tag = str;
        this.code = i;
        this.owner = null;
        this.values = null;
        this.pair = null;
    }
}
