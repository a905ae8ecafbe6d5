package unnamed;

import android.content.ContentValues;
import android.util.Pair;

import com.hihonor.hianalytics.http.b0;
import com.hihonor.hianalytics.threads.Function1;

public final class HiAnalyticsTask implements Function1 {
    public final int mode;
    public final b0 owner;
    public final ContentValues values;
    public final Pair pair;

    public HiAnalyticsTask(b0 b0Var, ContentValues contentValues, Pair pair, int i) {
        this.mode = i;
        this.owner = b0Var;
        this.values = contentValues;
        this.pair = pair;
    }

    /**
     * mode 0 calls j and any other value calls v, each with the same values and pair.
     */
    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        switch (this.mode) {
            case 0:
                return b0.j(this.owner, this.values, this.pair);
            default:
                return b0.v(this.owner, this.values, this.pair);
        }
    }
}
