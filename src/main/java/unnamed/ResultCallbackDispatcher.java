/*
 * Action that passes one value, together with the stored ResultCallback, to one of six static
 * handlers of OkHttpWebSocketClient chosen by the type given at construction. Types 0, 2 and 4
 * expect a Throwable, while 1, 3 and any other type expect a DashScopeResult. A value of the wrong
 * kind throws ClassCastException.
 */
package unnamed;

import com.alibaba.dashscope.common.DashScopeResult;
import com.alibaba.dashscope.common.ResultCallback;
import com.alibaba.dashscope.protocol.okhttp.OkHttpWebSocketClient;

public final class ResultCallbackDispatcher implements Action {

    public final int type;
    public final ResultCallback callback;

    public ResultCallbackDispatcher(ResultCallback resultCallback, int type) {
        this.type = type;
        this.callback = resultCallback;
    }

    @Override // unnamed.Action
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                OkHttpWebSocketClient.h(this.callback, (Throwable) value);
                return;
            case 1:
                OkHttpWebSocketClient.p(this.callback, (DashScopeResult) value);
                return;
            case 2:
                OkHttpWebSocketClient.a(this.callback, (Throwable) value);
                return;
            case 3:
                OkHttpWebSocketClient.k(this.callback, (DashScopeResult) value);
                return;
            case 4:
                OkHttpWebSocketClient.j(this.callback, (Throwable) value);
                return;
            // Type 5 and any unknown type, negative included, land here and cast the value to
            // DashScopeResult.
            default:
                OkHttpWebSocketClient.n(this.callback, (DashScopeResult) value);
                return;
        }
    }
}
