/*
 * The search mode picks the strategy. Mode 0 hands a char array to Kotlin's indexOfAny, and every
 * match has length 1. Any other mode treats the target as a Collection of String. A collection of
 * exactly one string uses a plain indexOf. Any other size scans each position from the start
 * onward and tries the candidates in iteration order. Both paths turn the match into an (index,
 * length) pair, or return null when nothing matches.
 */
package unnamed;

import kotlin.ranges.IntRange;

import kotlin.ranges.IntProgression;

import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Finds the first occurrence, at or after a start index, of any of the target chars (mode 0)
 * or strings (other modes) and yields the match index paired with the match length.
 */
public final class IndexFinder implements BinaryInvoker {
    /**
     * 0 selects the char search, and any other value selects the string-collection search.
     */
    public final int mode;
    /**
     * Holds a char[] in mode 0 and a Collection of String otherwise. It is only cast inside
     * invoke, so a mismatched type throws ClassCastException there.
     */
    public final Object target;

    public IndexFinder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * text is the searched text and start the Integer start index. Returns null when nothing matches,
     * otherwise a pair of match index and match length.
     */
    @Override
    public final Object invoke(Object text, Object start) {
        switch (this.mode) {
            case 0:
                CharSequence charSequence = (CharSequence) text;
                int startIndex = (Integer) start;
                // The search is case-sensitive, and a negative result means no target char occurs
                // at or after startIndex.
                int charIndex = StringsKt.indexOfAny(charSequence, (char[]) this.target, startIndex, false);
                if (charIndex < 0) {
                    return null;
                }
                // Example: text "a,b" with target {','} from start 0 gives (1, 1).
                return new kotlin.Pair(Integer.valueOf(charIndex), 1);
            default:
                CharSequence searchText = (CharSequence) text;
                int index = (Integer) start;
                Collection collection = (Collection) this.target;
                kotlin.Pair pair = null;
                // An empty collection skips this branch and takes the scan below, which tries no
                // candidates and ends with null.
                if (collection.size() == 1) {
                    Object single;
                    if (collection instanceof List) {
                        List list = (List) collection;
                        int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            ErrorUtils.fail("List has more than one element.");
                            return null;
                        }
                        single = list.get(0);
                    } else {
                        Iterator iterator = collection.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        single = iterator.next();
                        if (iterator.hasNext()) {
                            ErrorUtils.fail("Collection has more than one element.");
                            return null;
                        }
                    }
                    String singleTarget = (String) single;
                    int stringIndex = StringsKt.indexOf(searchText, singleTarget, index, false);
                    if (stringIndex >= 0) {
                        pair = new kotlin.Pair(Integer.valueOf(stringIndex), singleTarget);
                    }
                } else {
                    // A negative start is clamped to 0 before the scan.
                    index = index < 0 ? 0 : index;
                    // IntRange is inclusive, so the last position tried is the text length itself,
                    // where only an empty candidate can match.
                    IntProgression progression = new IntRange(index, searchText.length());
                    // A String uses String.regionMatches, and other CharSequences use Kotlin's
                    // regionMatches with ignoreCase false, so both paths are case-sensitive.
                    boolean isString = searchText instanceof String;
                    int i = progression.getLast();
                    int step = progression.getStep();
                    if (isString) {
                        // With step 1 the scan runs only when the start is at most the text
                        // length, so a start past the end yields null.
                        if (step > 0 && index <= i || step < 0 && i <= index) {
                            while (true) {
                                String matched = null;
                                Iterator it = collection.iterator();
                                while (it.hasNext()) {
                                    String candidate = (String) it.next();
                                    // The first candidate in iteration order wins at a position,
                                    // even if a longer one also matches. Example: text "abc" with
                                    // candidates ["a", "ab"] gives (0, 1).
                                    if (candidate.regionMatches(0, (String) searchText, index, candidate.length())) {
                                        matched = candidate;
                                        break;
                                    }
                                }
                                if (matched != null) {
                                    pair = new kotlin.Pair(Integer.valueOf(index), matched);
                                    break;
                                }
                                // The scan stops after the last position in the range.
                                if (index == i) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    } else if (step > 0 && index <= i || step < 0 && i <= index) {
                        while (true) {
                            String matched = null;
                            Iterator it = collection.iterator();
                            while (it.hasNext()) {
                                String candidate = (String) it.next();
                                if (StringsKt.regionMatches(candidate, 0, searchText, index, candidate.length(), false)) {
                                    matched = candidate;
                                    break;
                                }
                            }
                            if (matched != null) {
                                pair = new kotlin.Pair(Integer.valueOf(index), matched);
                                break;
                            }
                            if (index == i) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
                if (pair == null) {
                    return null;
                }
                // Replaces the matched string with its length, so this mode returns the same
                // (index, length) shape as mode 0.
                return new kotlin.Pair(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
        }
    }
}
