package unnamed;

import com.zk.adengine.lk_expression.ExpressionNode;
import com.zk.adengine.lk_expression.ExpressionValueCallback;
import com.zk.adengine.lk_sdk.AdContext;

import java.util.ArrayList;

/**
 * The ad engine's ContentProviderBinder with a uriFormat: the URI is the format filled with the
 * values of the uriParas expressions, handed to the listener again whenever one of them changes.
 */
public final class UriFormatBinder implements ExpressionValueCallback {
    public final String uriFormat;
    public final ExpressionValueCallback listener;
    public final ArrayList<ExpressionNode> params = new ArrayList<>();
    private final int expected;

    public UriFormatBinder(AdContext engine, String uriFormat, String uriParams, ExpressionValueCallback listener) {
        this.uriFormat = uriFormat;
        this.listener = listener;
        String[] names = uriParams == null ? new String[0] : uriParams.split(",");
        expected = names.length;
        for (String param : names) {
            params.add(new ExpressionNode(engine, param.trim(), this));
        }
        onValueChanged(null);
    }

    @Override
    public void onValueChanged(String s) {
        // Each node reports once while it is built: the URI is formed only when all exist.
        if (params.size() < expected) return;
        Object[] values = new Object[expected];
        for (int i = 0; i < expected; i++) {
            values[i] = params.get(i).getValue();
        }
        listener.onValueChanged(String.format(uriFormat, values));
    }
}
