// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a command with a name, run by name from the ad's trigger list.
package com.zk.adengine.lk_command;

public abstract class NamedCommand {
    public String name;

    public abstract void execute();
}
