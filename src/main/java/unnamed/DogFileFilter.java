package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names ending in ".dog1", ".dog2" or ".dog3" that start with prefix.
 */
public final class DogFileFilter implements FilenameFilter {
    public final String prefix;

    public DogFileFilter(String prefix) {
        this.prefix = prefix;
    }

    public boolean accept(File file, String name) {
        boolean flag3;
        // Empty or null names are rejected. Prefix "a" accepts "a1.dog2" but not "b.dog2".
        if (!TextUtils.isEmpty(name)) {
            boolean flag2 = !name.endsWith(".dog3");
            if (flag2) flag2 = !name.endsWith(".dog1");
            if (flag2) flag2 = !name.endsWith(".dog2");
            String prefix = this.prefix;
            // A null or empty prefix places no limit on the name.
            flag3 = TextUtils.isEmpty(prefix) || name.startsWith(prefix);
            if (!flag2 && flag3) return true;
        }
        return false;
    }
}
