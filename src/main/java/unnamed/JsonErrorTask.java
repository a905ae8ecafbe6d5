/*
 * Defers handing a JSONException to one of three hianalytics helpers until apply runs. Kind 0
 * selects a3.k, kind 1 selects b3.k, and any other value, negatives included, selects f3.i.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

import org.json.JSONException;

public final class JsonErrorTask implements Function1 {
    public final int kind;
    public final JSONException error;

    public JsonErrorTask(JSONException error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int i = this.kind;
        JSONException error = this.error;
        switch (i) {
            case 0:
                return com.hihonor.hianalytics.hnha.a3.k(error);
            case 1:
                return com.hihonor.hianalytics.hnha.b3.k(error);
            default:
                return com.hihonor.hianalytics.hnha.f3.i(error);
        }
    }
}
