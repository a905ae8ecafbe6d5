package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The format of the specification is a list of rules separated by ';'.
 * Each rule is a pair separated by ':'. The first part is used as a
 * matching pattern, the second is the replacement in case of a match.
 * Rules with a longer first part are applied first.
 */
public final class RepackageRules {

    public final ArrayList fromParts;
    public final ArrayList toParts;
    public final Matcher[] matchers;
    public final String[] replacements;

    public RepackageRules(String specification) {
        ArrayList rawRules;
        fromParts = new ArrayList();
        toParts = new ArrayList();
        rawRules = splitList(specification, ';');

        // Bubble sort on the position of ':' so longer source parts come first, e.g. "a.b.c:x"
        // before "a.b:y"; ties keep their order, and rules without ':' sink to the end.
        boolean moved = true;
        while (moved) {
            moved = false;
            for (int i = 1; i < rawRules.size(); i++) {
                int prev = i - 1;
                String prevRule = (String) rawRules.get(prev);
                String currentRule = (String) rawRules.get(i);
                if (prevRule.indexOf(':') < currentRule.indexOf(':')) {
                    rawRules.set(prev, currentRule);
                    rawRules.set(i, prevRule);
                    moved = true;
                }
            }
        }

        for (int i = 0; i < rawRules.size(); i++) {
            String rule = (String) rawRules.get(i);
            int splitIndex = rule.indexOf(':');
            // Each rule needs exactly one ':'; an empty rule, as in "a:b;;c:d", is rejected here.
            if (splitIndex < 0 || rule.indexOf(':', splitIndex + 1) >= 0) {
                ThrowHelper.throwRuntime("Illegal repackage specification: ".concat(rule));
            }

            String fromPackage = rule.substring(0, splitIndex);
            String toPackage = rule.substring(splitIndex + 1);
            fromParts.add(splitList(fromPackage, '.'));
            toParts.add(splitList(toPackage, '.'));
        }

        // Two entries per rule: dotted forms at 0..n-1, slash forms at n..2n-1.
        matchers = new Matcher[fromParts.size() * 2];
        replacements = new String[fromParts.size() * 2];
        compilePatterns('.', 0);
        compilePatterns('/', fromParts.size());
    }

    /**
     * Splits the given string at each occurrence of {@code delim} and
     * returns a list of substrings.
     *
     * @param string the string to be split
     * @param delim  the delimiter
     * @return the splitted list of substrings
     */
    public static ArrayList splitList(String string, char delim) {
        // Empty inner pieces are kept, a trailing one dropped: "a..b." gives [a, "", b], and ""
        // gives [].
        ArrayList result = new ArrayList();

        while (true) {
            int delimPos = string.indexOf(delim);
            if (delimPos < 0) {
                if (string.length() > 0) {
                    result.add(string);
                }
                return result;
            }

            result.add(string.substring(0, delimPos));
            string = string.substring(delimPos + 1);
        }
    }

    /**
     * Builds a pattern and a replacement for each rule by joining its
     * package parts with {@code symbol}. For example, the parts pokemon
     * and fire give the regular expression {@code "pokemon\\.fire"} (or
     * the same with {@code "/"} instead of {@code "."}).
     * <p/>
     * The symbol is escaped in the pattern but not in the replacement.
     *
     * @param symbol the separator between package parts
     * @param offset the list index to store the first pattern at
     */
    public void compilePatterns(char symbol, int offset) {
        for (int listIndex = 0; listIndex < fromParts.size(); listIndex++) {
            List parts = (List) fromParts.get(listIndex);
            List replacementParts = (List) toParts.get(listIndex);

            String patternString = "";
            for (int partIndex = 0; partIndex < parts.size(); partIndex++) {
                if (partIndex > 0) {
                    patternString += "\\" + symbol;
                }
                // Parts are not quoted, so regex characters in them keep their meaning.
                patternString = CommonUtils.newStringBuffer(patternString).append(parts.get(partIndex)).toString();
            }

            String replacement = "";
            for (int partIndex = 0; partIndex < replacementParts.size(); partIndex++) {
                if (partIndex > 0) {
                    replacement = replacement + symbol;
                }

                // Passed to appendReplacement, where '$' and '\' are special.
                replacement = CommonUtils.newStringBuffer(replacement)
                        .append(replacementParts.get(partIndex)).toString();
            }

            final int matIdx = listIndex + offset;
            Pattern pattern = Pattern.compile(patternString);
            // Matchers are reused across repackage calls, which therefore must not run
            // concurrently.
            Matcher m = pattern.matcher("");
            matchers[matIdx] = m;
            replacements[matIdx] = replacement;
        }
    }

    /**
     * Replaces the package names in the given buffer, applying every
     * pattern in turn.
     *
     * @param sb the text to rewrite
     * @return the rewritten text
     */
    public StringBuffer repackage(StringBuffer sb) {
        StringBuffer result = null;

        for (int i = 0; i < matchers.length; i++) {
            Matcher m = matchers[i];
            m.reset(sb);
            // Each pattern sees the output of the previous one, so a later rule can rewrite text
            // an earlier rule produced.
            while (m.find()) {
                if (result == null) {
                    result = new StringBuffer();
                }

                m.appendReplacement(result, replacements[i]);
            }

            // With no match sb passes through unchanged; result is cleared so the next pattern
            // starts a fresh buffer.
            if (result != null) {
                m.appendTail(result);
                sb = result;
                result = null;
            }
        }

        return sb;
    }
}
