// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a button element: its triggers run when it is pressed.
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ButtonCommand {
    public final AdContext engine;
    public String name;
    public final ArrayList<TriggerCommand> triggers = new ArrayList<>();

    public ButtonCommand(AdContext engine) {
        this.engine = engine;
    }

    public boolean parse(XmlPullParser parser, String endTag) {
        name = parser.getAttributeValue(null, "name");
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
                if (event == XmlPullParser.START_TAG && parser.getName().equals("Trigger")) {
                    TriggerCommand trigger = new TriggerCommand(engine);
                    if (trigger.parse(parser)) {
                        triggers.add(trigger);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
