/*
 * Wraps one of several callback types behind Invokable, so it can be passed wherever a
 * one-argument function is expected. The type fixed at construction names which callback type
 * delegate holds.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.base.BaseResponse;

/**
 * 按 type 将参数转交给被包装的函数
 */
public final class FunctionAdapter implements Invokable {

    public final int type;
    public final Invokable delegate;

    /**
     * type and function must match: 0 with CloneResultCallback, 1 with BooleanConsumer, 2 with
     * CoinExpendCallback, 3 with PraiseResultCallback, and any other value with
     * PraiseUploadHandler.
     */
    public FunctionAdapter(int type, Invokable function) {
        this.type = type;
        delegate = function;
    }

    @Override
    public final Object invoke(Object p1) {
        int type = this.type;
        Unit result = Unit.INSTANCE;
        Invokable delegate =
                this.delegate;
        // type picks the cast applied to delegate, and a mismatch throws ClassCastException. Types
        // 0 and 1 ignore p1 and pass true. Every branch returns Unit.INSTANCE.
        switch (type) {
            case 0 -> {
                ((CloneResultCallback) delegate)
                        .invoke(true);
                return result;
            }
            case 1 -> {
                ((BooleanConsumer) delegate)
                        .invoke(true);
                return result;
            }
            case 2 -> {
                // p1 must be a BaseResponse or null. Any other value throws ClassCastException
                // before the delegate is called.
                BaseResponse<?> p2 = (BaseResponse<?>) p1;
                ((CoinExpendCallback) delegate).invoke(p2);
                return result;
            }
            case 3 -> {
                ((PraiseResultCallback) delegate).invoke(p1);
                return result;
            }
            default -> {
                ((PraiseUploadHandler) delegate).invoke(p1);
                return result;
            }
        }
    }

}
