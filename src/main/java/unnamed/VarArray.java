package unnamed;

import com.zk.adengine.lk_expression.ExpressionListener;
import com.zk.adengine.lk_expression.ExpressionValueCallback;
import com.zk.adengine.lk_variable.Variable;

import java.util.ArrayList;

/**
 * The ad engine's VarArray: each of its variables takes the item whose position its index
 * expression ("name.index") gives. An item expression that changes updates the items.
 */
public final class VarArray implements ExpressionListener, ExpressionValueCallback {
    public final int kind;
    public Object owner;
    public Object variables;
    public Object values;
    public Object expressions;
    public Object indexExpressions;
    public Object valueType;

    public VarArray(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(String name, float index) {
        for (Object item : (ArrayList) variables) {
            Variable variable = (Variable) item;
            ArrayList items = (ArrayList) values;
            if ((variable.name + ".index").equals(name) && index >= 0 && index < items.size()) {
                variable.setValue((String) items.get((int) index));
            }
        }
    }

    @Override
    public void onValueChanged(String s) {
        ArrayList items = (ArrayList) values;
        ArrayList nodes = (ArrayList) expressions;
        for (int i = 0; i < nodes.size() && i < items.size(); i++) {
            if (nodes.get(i) != null) {
                items.set(i, ((com.zk.adengine.lk_expression.ExpressionNode) nodes.get(i)).getValue());
            }
        }
    }
}
