/*
 * Deferred task that stores a tag, type, time range and level, and when apply runs passes them to
 * a static method of com.hihonor.hianalytics.process.b, returning that method's result. The mode
 * given at construction picks the method: 0 calls g, and any other value calls c.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class ProcessTaskFunction implements Function1 {

    public final int mode;
    public final String tag;
    public final int type;
    public final long startTime;
    public final long endTime;
    public final int level;

    /**
     * The constructor takes mode last and tag first, an order that differs from the field order,
     * so callers must match the parameter list.
     */
    public ProcessTaskFunction(String tag, int type, long startTime, long endTime, int level, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.level = level;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int mode = this.mode;
        long endTime = this.endTime;
        int level = this.level;
        String tag = this.tag;
        int type = this.type;
        long startTime = this.startTime;
        switch (mode) {
            case 0:
                return com.hihonor.hianalytics.process.b.g(tag, type, startTime, endTime, level);
            default:
                return com.hihonor.hianalytics.process.b.c(tag, type, startTime, endTime, level);
        }
    }
}
