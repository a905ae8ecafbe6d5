/*
 * Writes messages to Android's Log. printBlock splits a message into lines and sends each through
 * printLine with a "│ " prefix, and printLine substitutes "NO_TAG" for a null tag. formatter must
 * be set first, because the no-argument constructor leaves it null and printLine then throws.
 */
package unnamed;

import android.util.Log;

public final class LogPrinter implements Printer {


    public int priority;
    public Printer formatter;
    public String tag;

    public LogPrinter(LogPrinter src) {
        priority = src.priority;
        formatter = src.formatter;
        tag = src.tag;
    }

    public void printLine(int priority, String tag, String message) {
        formatter.getClass();
        Log.println(priority, tag == null ? "NO_TAG" : tag, message);
    }

    public LogPrinter() {

    }

    public void printBlock(int priority, String tag, String message) {
        // split takes a regular expression and drops trailing empty strings, so blank lines at the
        // end of message are not printed.
        String[] lines = message.split(System.getProperty("line.separator"));
        for (int i = 0, length = lines.length; i < length; i++) {
            String line = lines[i];
                printLine(priority, tag, "\u2502 " + line);
        }

    }

}
