/*
 * Parses the semicolon-separated command list in a JSON object's name field into parser objects,
 * each holding an action type and its argument strings. parseCommands matches each command against
 * the known action prefixes and drops unmatched commands as well as those matching none. It splits
 * the text between the first '(' and the last ')' into unquoted arguments. handleTid then acts on
 * one parsed command, storing a pair in TidStore when its arguments start with tid.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CommandParser {
    private static final String ACTION_JS_LOCAL_WXPAY = "js://localWebPay";
    private static final String ACTION_JS_UPDATE = "js://update";
    private static final String ACTION_JS_WXPAY = "js://wappay";
    private static final String ACTION_LOCAL_EXIT = "loc:exit";
    private static final String ACTION_LOCAL_OPEN = "loc:openweb";
    private static final String ACTION_LOCAL_SETRESULT = "loc:setResult";
    private static final String ACTION_NONE = "none";
    private static final int TYPE_JS_LOCAL_WXPAY = 7;
    private static final int TYPE_JS_UPDATE = 3;
    private static final int TYPE_JS_WXPAY = 2;
    private static final int TYPE_LOCAL_EXIT = 6;
    private static final int TYPE_LOCAL_OPEN = 4;
    private static final int TYPE_LOCAL_SETRESULT = 5;
    public static final int TYPE_NONE = 1;
    /**
     * Always one of the TYPE_ constants 2 to 7 for parsers built by parseCommands, because
     * TYPE_NONE commands are never added.
     */
    public int actionType;
    /**
     * Unquoted argument strings, or null when the command had no '(' followed later by ')'.
     */
    public String[] args;

    public static ArrayList parseCommands(JSONObject jSONObject) {
        ArrayList list = new ArrayList<>();
        if (jSONObject != null) {
            // A null object or a missing or empty name yields an empty list, never null.
            String names = jSONObject.optString("name", "");
            String[] commands;
            if (!TextUtils.isEmpty(names)) {
                commands = names.split(";");
            } else {
                commands = null;
            }
            for (int i = 0; commands != null && i < commands.length; i++) {
                String command = commands[i];
                int type;
                found: {
                    if (!TextUtils.isEmpty(command)) {
                        // Candidates are tried in the order copyPrefix(7) returns them; the first
                        // whose prefix starts the command wins and leaves the labelled block with
                        // type already set.
                        int[] types = MiscUtils3.copyPrefix(7);
                        for (int candidate : types) {
                            type = candidate;
                            String prefix;
                            switch (candidate) {
                                case TYPE_NONE:
                                    prefix = ACTION_NONE;
                                    break;
                                case TYPE_JS_WXPAY:
                                    prefix = ACTION_JS_WXPAY;
                                    break;
                                case TYPE_JS_UPDATE:
                                    prefix = ACTION_JS_UPDATE;
                                    break;
                                case TYPE_LOCAL_OPEN:
                                    prefix = ACTION_LOCAL_OPEN;
                                    break;
                                case TYPE_LOCAL_SETRESULT:
                                    prefix = ACTION_LOCAL_SETRESULT;
                                    break;
                                case TYPE_LOCAL_EXIT:
                                    prefix = ACTION_LOCAL_EXIT;
                                    break;
                                case TYPE_JS_LOCAL_WXPAY:
                                    prefix = ACTION_JS_LOCAL_WXPAY;
                                    break;
                                default:
                                    // A candidate outside 1 to 7 throws a NullPointerException,
                                    // since throw null throws one.
                                    throw null;
                            }
                            if (command.startsWith(prefix)) {
                                break found;
                            }
                        }
                    }
                    // Reached only for an empty command or when no prefix matched; a command
                    // starting with none instead leaves the loop early with type 1.
                    type = TYPE_NONE;
                }
                // TYPE_NONE commands are skipped, so an input holding only unknown or none
                // commands returns an empty list, while duplicates each get their own parser.
                if (type != TYPE_NONE) {
                    String element = commands[i];
                    CommandParser parser = new CommandParser();
                    parser.actionType = type;
                    ArrayList<String> argList = new ArrayList<>();
                    int open = element.indexOf('(');
                    int close = element.lastIndexOf(')');
                    String[] parsedArgs;
                    if (open != -1 && close != -1 && close > open) {
                        open++;
                        // arguments are quoted and separated by commas
                        String[] parts = element.substring(open, close).split("' *, *'", -1);
                        for (String part : parts) {
                            // Split with limit -1 keeps trailing empty pieces; each piece is
                            // trimmed and has all single and double quotes removed, so 'a', 'b'
                            // splits into 'a and b' and ends up as a and b.
                            argList.add(part.trim().replaceAll("'", "").replaceAll("\"", ""));
                        }
                        parsedArgs = argList.toArray(new String[0]);
                    } else {
                        parsedArgs = null;
                    }
                    parser.args = parsedArgs;
                    list.add(parser);
                }
            }
        }
        return list;
    }

    /**
     * Acts only when args has exactly three entries with tid first; the second and third are saved
     * to TidStore when both are non-empty, and otherwise nothing happens.
     */
    public static void handleTid(CommandParser ly) {
        String[] args = ly.args;
        if (args.length == 3 && TextUtils.equals("tid", args[0])) {
            TidStore store = TidStore.getInstance(SdkContext.getInstance().appContext);
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                store.save(args[1], args[2]);
            }
        }
    }
}
