// Stand-in for the OPPO log SDK's native log core (not served): no native log file is kept here,
// so a flush has nothing to write.
package com.oplus.log.core;

public class LoganCore {
    public void logan_flush() {
    }
}
