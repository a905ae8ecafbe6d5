// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a trigger of the ad's ExternalCommands: its name and the commands it runs.
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class TriggerCommand extends NamedCommand {
    public final AdContext engine;
    public final ArrayList<Command> commands = new ArrayList<>();

    public TriggerCommand(AdContext engine) {
        this.engine = engine;
    }

    /** Reads the trigger's name and its SoundCommand children up to </Trigger>. */
    public boolean parse(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "action");
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals("Trigger")) {
                    return true;
                }
                if (event == XmlPullParser.START_TAG && parser.getName().equals("SoundCommand")) {
                    SoundCommand command = new SoundCommand(engine);
                    if (command.parse(parser)) {
                        commands.add(command);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void execute() {
        for (Command command : commands) {
            command.execute();
        }
    }
}
