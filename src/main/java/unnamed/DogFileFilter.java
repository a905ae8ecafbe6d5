/*
 * Filename filter that accepts non-empty names ending in .dog1, .dog2 or .dog3 that also start
 * with the prefix, when a prefix is set.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class DogFileFilter implements FilenameFilter {
    public final String prefix;

    public DogFileFilter(String prefix) {
        this.prefix = prefix;
    }

    public boolean accept(File file, String name) {
        boolean prefixMatches;
        if (!TextUtils.isEmpty(name)) {
            boolean noDogSuffix = !name.endsWith(".dog3");
            if (noDogSuffix) noDogSuffix = !name.endsWith(".dog1");
            if (noDogSuffix) noDogSuffix = !name.endsWith(".dog2");
            String prefix = this.prefix;
            // An empty or null prefix matches every name; for example, prefix a accepts a1.dog2
            // but rejects b.dog2 and a.txt.
            prefixMatches = TextUtils.isEmpty(prefix) || name.startsWith(prefix);
            if (!noDogSuffix && prefixMatches) return true;
        }
        return false;
    }
}
