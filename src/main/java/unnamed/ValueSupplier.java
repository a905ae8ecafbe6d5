/*
 * Defers one of seven static calls until apply runs, choosing the call by type: values 0 to 5 each
 * select one, and any other value takes the last. Both constructors store the same three values
 * and differ only in argument order, with the int after the two strings in the second. Every call
 * receives them as code, key, value.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final
class ValueSupplier implements Function1 {

    public final int type;

    public final String key;
    public final int code;
    public final String value;

    public ValueSupplier(String key, int code, String value, int inType) {
        this.type = inType;
        this.key = key;
        this.code = code;
        this.value = value;
    }

    @Override
    public final Object apply() {
        switch (this.type) {
            case 0:
                return com.hihonor.hianalytics.hnha.b3.i(code, key, value);
            case 1:
                return com.hihonor.hianalytics.hnha.b3.f(code, key, value);
            case 2:
                return com.hihonor.hianalytics.hnha.b3.e(code, key, value);
            case 3:
                return com.hihonor.hianalytics.hnha.w2.c(code, key, value);
            case 4:
                return com.hihonor.hianalytics.hnha.w2.g(code, key, value);
            case 5:
                return com.hihonor.hianalytics.hnha.w2.r(code, key, value);
            default:
                return com.hihonor.hianalytics.hnha.w2.k(code, key, value);
        }
    }

    public ValueSupplier(String key, String value, int mode, int inType) {
        this.type = inType;
        this.key = key;
        this.value = value;
        this.code = mode;
    }
}
