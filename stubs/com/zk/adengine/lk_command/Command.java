// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// base of the commands an ad's XML triggers: a condition, a delay and a text.
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.ExpressionNode;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public abstract class Command {
    public final AdContext engine;
    public Expression condition, delayCondition;
    public int delay, mode;
    public String tag, tagFlag;
    public ExpressionNode textNode;

    public Command(AdContext engine) {
        this.engine = engine;
    }

    public abstract boolean parse(XmlPullParser parser);

    public abstract void execute();

    /** Reads the attributes every command has: condition, mode, tag, tagFlag and text. */
    public void parseCommon(XmlPullParser parser) {
        condition = new Expression(engine, null, parser.getAttributeValue(null, "condition"), 1, null, false);
        String modeText = parser.getAttributeValue(null, "mode");
        mode = modeText == null ? 0 : Integer.parseInt(modeText);
        tag = parser.getAttributeValue(null, "tag");
        tagFlag = parser.getAttributeValue(null, "tagFlag");
        String text = parser.getAttributeValue(null, "text");
        if (text != null) {
            textNode = new ExpressionNode(engine, text, null);
        }
    }
}
