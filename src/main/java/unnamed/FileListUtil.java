package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/** Lists the entries of a folder for the file pickers: folders first, then by name. */
public abstract class FileListUtil {
    public static final String TAG = "FileListUtil";

    /** The entries the filter accepts (all when it is null); empty when the folder can't be read. */
    public static ArrayList<File> listFiles(String path, FileFilter filter) {
        File[] files = new File(path).listFiles(filter);
        ArrayList<File> result = new ArrayList<>();
        if (files == null) {
            return result;
        }
        result.addAll(Arrays.asList(files));
        Collections.sort(result, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        return result;
    }

    /**
     * As listFiles(path, filter), without hidden (dot) entries unless showHidden is set, and
     * without files longer than sizeLimit bytes when sizeLimit is above 0.
     */
    public static ArrayList<File> listFiles(String path, FileFilter filter, boolean showHidden, long sizeLimit) {
        ArrayList<File> result = listFiles(path, filter);
        Iterator<File> iterator = result.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            if (!showHidden && file.getName().startsWith(".")) {
                iterator.remove();
            } else if (sizeLimit > 0 && file.isFile() && file.length() > sizeLimit) {
                iterator.remove();
            }
        }
        return result;
    }
}
