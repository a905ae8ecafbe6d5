package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class HianalyticsTask implements Function1 {
    public final int mode;
    public final int code;
    public final String tag;

    /**
     * This constructor always fixes mode 1.
     */
    public HianalyticsTask(int i, String str) {
        this.mode = 1;
        this.code = i;
        this.tag = str;
    }

    @Override
    public final Object apply() {
        // Mode 0 and mode 1 each call their own target. Any other mode value falls through to the
        // third call.
        switch (this.mode) {
            case 0:
                return com.hihonor.hianalytics.process.b.a(this.code, this.tag);
            case 1:
                return com.hihonor.hianalytics.hnha.g.b(this.code, this.tag);
            default:
                return com.hihonor.hianalytics.hnha.u2.v(this.code, this.tag);
        }
    }

    public HianalyticsTask(String str, int i, int i2) {
        this.mode = i2;
        this.tag = str;
        this.code = i;
    }
}
