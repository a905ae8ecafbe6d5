// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// an expression of the ad's XML: numbers, #variables, + - * /, comparisons and parentheses. Its
// listeners and attached view are told when a variable it reads changes its value.
package com.zk.adengine.lk_expression;

import android.view.View;

import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_variable.ValueListener;
import com.zk.adengine.lk_view.AdBaseView;

import java.util.ArrayList;
import java.util.HashSet;

public class Expression implements ValueListener {
    public final AdContext context;
    public final String name;
    public final String text;
    public final float defaultValue;
    public final boolean scaled;
    public float value;
    /** The names of the variables the expression reads. */
    public HashSet<String> dependencies = new HashSet<>();
    public final ArrayList<ExpressionListener> listeners = new ArrayList<>();
    public View view;
    private int pos;

    public Expression(AdContext context, String name, String text, float defaultValue, Object listener, boolean scaled) {
        this.context = context;
        this.name = name;
        this.text = text == null ? null : text.replace(" ", "");
        this.defaultValue = defaultValue;
        this.scaled = scaled;
        if (listener instanceof ExpressionListener) {
            listeners.add((ExpressionListener) listener);
        }
        value = compute();
        for (String variable : dependencies) {
            context.addVariableListener(variable, this);
        }
    }

    /** Splits function arguments at the commas outside parentheses and quotes. */
    public static ArrayList<String> splitParams(String params) {
        ArrayList<String> result = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < params.length(); i++) {
            char c = params.charAt(i);
            if (c == '\'') quoted = !quoted;
            else if (!quoted && c == '(') depth++;
            else if (!quoted && c == ')') depth--;
            else if (!quoted && depth == 0 && c == ',') {
                result.add(params.substring(start, i).trim());
                start = i + 1;
            }
        }
        result.add(params.substring(start).trim());
        return result;
    }

    public void addListener(ExpressionListener listener) {
        listeners.add(listener);
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void setValue(float newValue) {
        if (newValue == value) return;
        value = newValue;
        for (ExpressionListener listener : listeners) {
            listener.onChanged(name, value);
        }
        if (view instanceof AdBaseView) {
            ((AdBaseView) view).onPropertyChanged(name, value);
        } else if (view != null) {
            view.invalidate();
        }
    }

    /** Evaluates the text again with the variables' current values. */
    public void update() {
        setValue(compute());
    }

    @Override
    public void onRefresh() {
        update();
    }

    private float compute() {
        if (text == null || text.isEmpty()) return defaultValue;
        try {
            pos = 0;
            float result = comparison();
            return scaled ? result * context.scale : result;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private float comparison() {
        float left = sum();
        while (pos < text.length()) {
            String op = text.startsWith(">=", pos) || text.startsWith("<=", pos) || text.startsWith("==", pos)
                    || text.startsWith("!=", pos) ? text.substring(pos, pos + 2) : text.substring(pos, pos + 1);
            if (!op.equals(">") && !op.equals("<") && op.length() == 1) return left;
            pos += op.length();
            float right = sum();
            boolean holds = op.equals(">") ? left > right : op.equals("<") ? left < right : op.equals(">=") ? left >= right
                    : op.equals("<=") ? left <= right : op.equals("==") ? left == right : left != right;
            left = holds ? 1 : 0;
        }
        return left;
    }

    private float sum() {
        float left = product();
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
            char op = text.charAt(pos++);
            float right = product();
            left = op == '+' ? left + right : left - right;
        }
        return left;
    }

    private float product() {
        float left = factor();
        while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/' || text.charAt(pos) == '%')) {
            char op = text.charAt(pos++);
            float right = factor();
            left = op == '*' ? left * right : op == '/' ? left / right : left % right;
        }
        return left;
    }

    private float factor() {
        char c = text.charAt(pos);
        if (c == '-') {
            pos++;
            return -factor();
        }
        if (c == '(') {
            pos++;
            float inner = comparison();
            pos++;
            return inner;
        }
        boolean variable = c == '#' || c == '@';
        int start = variable ? ++pos : pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '.' || text.charAt(pos) == '_')) {
            pos++;
        }
        String token = text.substring(start, pos);
        if (variable) {
            dependencies.add(token);
            String value = context.variables.getVariableValue(token);
            return value == null || value.isEmpty() ? 0 : Float.parseFloat(value);
        }
        return Float.parseFloat(token);
    }
}
