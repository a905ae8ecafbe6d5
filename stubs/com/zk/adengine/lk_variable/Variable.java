// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a named value of the ad; its listeners are told when it changes.
package com.zk.adengine.lk_variable;

import com.zk.adengine.lk_expression.ExpressionListener;
import com.zk.adengine.lk_expression.ExpressionValueCallback;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class Variable implements ExpressionValueCallback, ExpressionListener {
    public final AdContext adContext;
    public final String name;
    public String value;
    public String type;
    public float threshold, thresholdType;
    /** The values of the Threshold children, crossed as the variable changes. */
    public ArrayList thresholdEntries;
    public final ArrayList<ValueListener> listeners = new ArrayList<>();

    public Variable(AdContext adContext, String name) {
        this.adContext = adContext;
        this.name = name;
    }

    public void setValue(String newValue) {
        if (newValue == null ? value == null : newValue.equals(value)) return;
        value = newValue;
        for (ValueListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    /** Reads one child tag of the Var element: a Threshold keeps its value. */
    public void parseChild(XmlPullParser parser) {
        String entry = parser.getAttributeValue(null, "value");
        if (thresholdEntries != null && entry != null) {
            thresholdEntries.add(entry);
        }
    }

    @Override
    public void onValueChanged(String s) {
        setValue(s);
    }

    @Override
    public void onChanged(String expressionName, float newValue) {
        setValue(Float.toString(newValue));
    }
}
