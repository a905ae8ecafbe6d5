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
    public final int mode;
    public final Object target;

    public IndexFinder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * obj is the text and obj2 the Integer start index. Returns null when nothing matches,
     * otherwise a pair of match index and match length.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                int intValue = (Integer) obj2;
                int charIndex = StringsKt.indexOfAny(charSequence, (char[]) this.target, intValue, false);
                if (charIndex < 0) {
                    return null;
                }
                // A char match always has length 1.
                return new kotlin.Pair(Integer.valueOf(charIndex), 1);
            default:
                CharSequence charSequence2 = (CharSequence) obj;
                int intValue2 = (Integer) obj2;
                Collection collection = (Collection) this.target;
                kotlin.Pair pair = null;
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
                    String str3 = (String) single;
                    int stringIndex = StringsKt.indexOf(charSequence2, str3, intValue2, false);
                    if (stringIndex >= 0) {
                        pair = new kotlin.Pair(Integer.valueOf(stringIndex), str3);
                    }
                } else {
                    // A negative start is clamped to 0. If the start is past the range's last
                    // value, no position is checked and the result is null.
                    intValue2 = intValue2 < 0 ? 0 : intValue2;
                    IntProgression progression = new IntRange(intValue2, charSequence2.length());
                    boolean z = charSequence2 instanceof String;
                    int i = progression.getLast();
                    int i2 = progression.getStep();
                    // String input uses String.regionMatches directly; other CharSequences run the
                    // same scan through the helper.
                    if (z) {
                        if (i2 > 0 && intValue2 <= i || i2 < 0 && i <= intValue2) {
                            while (true) {
                                String str = null;
                                Iterator it = collection.iterator();
                                while (it.hasNext()) {
                                    String str4 = (String) it.next();
                                    // At each position the targets are tried in collection order.
                                    // The earliest position wins, and at that position the first
                                    // listed target wins, not the longest. For example, ["a","ab"]
                                    // in "xab" gives (1, 1).
                                    if (str4.regionMatches(0, (String) charSequence2, intValue2, str4.length())) {
                                        str = str4;
                                        break;
                                    }
                                }
                                if (str != null) {
                                    pair = new kotlin.Pair(Integer.valueOf(intValue2), str);
                                    break;
                                }
                                // Stops after checking the last position so the index never steps
                                // past it.
                                if (intValue2 == i) {
                                    break;
                                }
                                intValue2 += i2;
                            }
                        }
                    } else if (i2 > 0 && intValue2 <= i || i2 < 0 && i <= intValue2) {
                        while (true) {
                            String str2 = null;
                            Iterator it2 = collection.iterator();
                            while (it2.hasNext()) {
                                String str6 = (String) it2.next();
                                if (StringsKt.regionMatches(str6, 0, charSequence2, intValue2, str6.length(), false)) {
                                    str2 = str6;
                                    break;
                                }
                            }
                            if (str2 != null) {
                                pair = new kotlin.Pair(Integer.valueOf(intValue2), str2);
                                break;
                            }
                            if (intValue2 == i) {
                                break;
                            }
                            intValue2 += i2;
                        }
                    }
                }
                if (pair == null) {
                    return null;
                }
                // The second element becomes the matched string's length, not the string itself.
                return new kotlin.Pair(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
        }
    }
}
