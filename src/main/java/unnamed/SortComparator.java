/*
 * Provides several orderings, and type, fixed at construction, picks which one compare applies.
 * Every branch casts both arguments to the class that ordering expects, so passing mismatched
 * objects throws ClassCastException. Cases 4 and 7 are identical ascending comparisons by point.
 * The default branch orders files newest first.
 */
package unnamed;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.bean.PermissionItem;
import com.briretra.audiorecord.bean.appinfo.AppInfo;
import com.briretra.audiorecord.bean.audio.LabelInfo;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        int type = this.type;
        int i = -1;
        int result = 0;
        switch (type) {
            case 0:
                AppInfo appInfo = (AppInfo) first;
                AppInfo otherAppInfo = (AppInfo) second;
                // Ascending by pinyin, ignoring case.
                return appInfo.getPinyin().compareToIgnoreCase(otherAppInfo.getPinyin());
            case 1:
                PermissionItem permissionItem = (PermissionItem) first;
                PermissionItem otherPermissionItem = (PermissionItem) second;
                // Ascending by sort value.
                return permissionItem.getSort() - otherPermissionItem.getSort();
            case 2:
                // Compares characters starting at index 4, ignoring the first four. For "abcdX"
                // against "zzzzY", X < Y gives -1. When every compared character matches, the
                // shorter string sorts first, and equal lengths give 0.
                String firstString = (String) first;
                String otherString = (String) second;
                // These calls throw NullPointerException for a null string.
                firstString.getClass();
                otherString.getClass();
                int min = Math.min(firstString.length(), otherString.length());
                // Characters before index 4 are not compared
                int index = 4;
                while (true) {
                    if (index >= min) {
                        int length = firstString.length();
                        int otherLength = otherString.length();
                        if (length == otherLength) {
                            return 0;
                        } else if (length < otherLength) {
                            // This break and the one below both fall through to return -1.
                            break;
                        } else {
                            return 1;
                        }
                    } else {
                        char charAt = firstString.charAt(index);
                        char otherChar = otherString.charAt(index);
                        if (charAt == otherChar) {
                            index++;
                        } else if (CoreUtilsKt.compareInts(charAt, otherChar) < 0) {
                            break;
                        } else {
                            return 1;
                        }
                    }
                }
                return -1;
            case 3:
                ContactsInfo contactsInfo = (ContactsInfo) first;
                ContactsInfo otherContactsInfo = (ContactsInfo) second;
                // Sorts "#" after every other letter. i keeps its default of -1 for the one case
                // left over, where only the second letter is "#".
                if (contactsInfo.getLetter().equals("#") && !otherContactsInfo.getLetter().equals("#")) {
                    i = 1;
                } else if (contactsInfo.getLetter().equals("#") || !otherContactsInfo.getLetter().equals("#")) {
                    i = contactsInfo.getLetter().compareToIgnoreCase(otherContactsInfo.getLetter());
                }
                return i;
            case 4:
                LabelInfo labelInfo = (LabelInfo) first;
                LabelInfo otherLabelInfo = (LabelInfo) second;
                // Ascending by point, compared after casting to int.
                int point = (int) labelInfo.getPoint();
                int otherPoint = (int) otherLabelInfo.getPoint();
                if (point < otherPoint) {
                    result = -1;
                } else if (point > otherPoint) {
                    result = 1;
                }
                return result;
            case 5:
                File file = (File) first;
                File otherFile = (File) second;
                // The same reference gives 0. Otherwise directories come before files, and items
                // of the same kind are ordered by name, ignoring case.
                if (file == otherFile) {
                    return 0;
                }
                if (file.isDirectory() && otherFile.isFile()) {
                    return -1;
                }
                if (file.isFile() && otherFile.isDirectory()) {
                    return 1;
                }
                return file.getName().compareToIgnoreCase(otherFile.getName());
            case 6:
                File firstFile = (File) first;
                File secondFile = (File) second;
                // Oldest modification time first.
                long lastModified = firstFile.lastModified();
                long otherLastModified = secondFile.lastModified();
                if (lastModified < otherLastModified) {
                    result = -1;
                } else if (lastModified != otherLastModified) {
                    result = 1;
                }
                return result;
            case 7:
                LabelInfo firstLabel = (LabelInfo) first;
                LabelInfo secondLabel = (LabelInfo) second;
                int firstPoint = (int) firstLabel.getPoint();
                int secondPoint = (int) secondLabel.getPoint();
                if (firstPoint < secondPoint) {
                    result = -1;
                } else if (firstPoint > secondPoint) {
                    result = 1;
                }
                return result;
            case 8:
                ContactsInfo firstContact = (ContactsInfo) first;
                ContactsInfo secondContact = (ContactsInfo) second;
                // Descending by data, so the larger value sorts first.
                if (firstContact.getData() < secondContact.getData()) {
                    result = 1;
                } else if (firstContact.getData() != secondContact.getData()) {
                    result = -1;
                }
                return result;
            default:
                // Newest first; equal times give 0.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
        }
    }
}
