package unnamed;

import com.zk.adengine.lk_expression.ExpressionNode;
import com.zk.adengine.lk_expression.ValueCallback2;
import com.zk.adengine.lk_sdk.AdContext;

import java.util.ArrayList;

/**
 * The ad engine's ContentProviderBinder with a uriFormat: the URI is the format filled with the
 * values of the uriParas expressions, handed to the listener again whenever one of them changes.
 */
public final class UriFormatBinder implements ValueCallback2 {
    public final String uriFormat;
    public final ValueCallback2 listener;
    public final ArrayList<ExpressionNode> params = new ArrayList<>();

    public UriFormatBinder(AdContext engine, String uriFormat, String uriParams, ValueCallback2 listener) {
        this.uriFormat = uriFormat;
        this.listener = listener;
        if (uriParams != null) {
            for (String param : uriParams.split(",")) {
                params.add(new ExpressionNode(engine, param.trim(), this));
            }
        }
        onValueChanged(null);
    }

    @Override
    public void onValueChanged(String s) {
        Object[] values = new Object[params.size()];
        for (int i = 0; i < values.length; i++) {
            // A node still being built reports before it is in the list.
            values[i] = params.get(i) == null ? "" : params.get(i).getValue();
        }
        if (values.length == 0 || params.size() == values.length) {
            listener.onValueChanged(String.format(uriFormat, values));
        }
    }
}
