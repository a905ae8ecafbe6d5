package unnamed;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.bean.PermissionItem;
import com.briretra.audiorecord.bean.appinfo.AppInfo;
import com.briretra.audiorecord.bean.audio.LabelInfo;

import java.io.File;
import java.util.Comparator;

/**
 * type picks the ordering; both arguments are cast to that case's type, so other objects throw
 * ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int type = this.type;
        int i = -1;
        int i2 = 0;
        switch (type) {
            case 0:
                AppInfo appInfo = (AppInfo) obj;
                AppInfo appInfo2 = (AppInfo) obj2;
                return appInfo.getPinyin().compareToIgnoreCase(appInfo2.getPinyin());
            case 1:
                PermissionItem permissionItem = (PermissionItem) obj;
                PermissionItem permissionItem2 = (PermissionItem) obj2;
                return permissionItem.getSort() - permissionItem2.getSort();
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                // Fails with NullPointerException on a null string.
                str.getClass();
                str2.getClass();
                int min = Math.min(str.length(), str2.length());
                // Characters before index 4 are not compared
                int i3 = 4;
                while (true) {
                    // Past the shared length the shorter string sorts first; e.g. "abcdX" and
                    // "zzzzX" compare equal, and any two strings of equal length up to 4 give 0.
                    if (i3 >= min) {
                        int length = str.length();
                        int length2 = str2.length();
                        if (length == length2) {
                            return 0;
                        } else if (length < length2) {
                            break;
                        } else {
                            return 1;
                        }
                    } else {
                        char charAt = str.charAt(i3);
                        char charAt2 = str2.charAt(i3);
                        if (charAt == charAt2) {
                            i3++;
                        } else if (CoreUtilsKt.compareInts(charAt, charAt2) < 0) {
                            break;
                        } else {
                            return 1;
                        }
                    }
                }
                return -1;
            case 3:
                ContactsInfo contactsInfo = (ContactsInfo) obj;
                ContactsInfo contactsInfo2 = (ContactsInfo) obj2;
                // Entries lettered "#" sort after all others; two "#" entries compare equal.
                if (contactsInfo.getLetter().equals("#") && !contactsInfo2.getLetter().equals("#")) {
                    i = 1;
                } else if (contactsInfo.getLetter().equals("#") || !contactsInfo2.getLetter().equals("#")) {
                    i = contactsInfo.getLetter().compareToIgnoreCase(contactsInfo2.getLetter());
                }
                return i;
            case 4:
                LabelInfo labelInfo = (LabelInfo) obj;
                LabelInfo labelInfo2 = (LabelInfo) obj2;
                // Points are cast to int before comparing, so values that become equal after the
                // cast tie.
                int point = (int) labelInfo.getPoint();
                int point2 = (int) labelInfo2.getPoint();
                if (point < point2) {
                    i2 = -1;
                } else if (point > point2) {
                    i2 = 1;
                }
                return i2;
            // Directories before files, then names ignoring case; paths that are neither compare
            // by name.
            case 5:
                File file = (File) obj;
                File file2 = (File) obj2;
                if (file == file2) {
                    return 0;
                }
                if (file.isDirectory() && file2.isFile()) {
                    return -1;
                }
                if (file.isFile() && file2.isDirectory()) {
                    return 1;
                }
                return file.getName().compareToIgnoreCase(file2.getName());
            case 6:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                // Oldest modification time first.
                long lastModified = file3.lastModified();
                long lastModified2 = file4.lastModified();
                if (lastModified < lastModified2) {
                    i2 = -1;
                } else if (lastModified != lastModified2) {
                    i2 = 1;
                }
                return i2;
            // Same ordering as case 4.
            case 7:
                LabelInfo labelInfo3 = (LabelInfo) obj;
                LabelInfo labelInfo4 = (LabelInfo) obj2;
                int point3 = (int) labelInfo3.getPoint();
                int point4 = (int) labelInfo4.getPoint();
                if (point3 < point4) {
                    i2 = -1;
                } else if (point3 > point4) {
                    i2 = 1;
                }
                return i2;
            case 8:
                ContactsInfo contactsInfo3 = (ContactsInfo) obj;
                ContactsInfo contactsInfo4 = (ContactsInfo) obj2;
                // Descending by getData: larger values first.
                if (contactsInfo3.getData() < contactsInfo4.getData()) {
                    i2 = 1;
                } else if (contactsInfo3.getData() != contactsInfo4.getData()) {
                    i2 = -1;
                }
                return i2;
            default:
                // Newest first; equal times give 0.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
        }
    }
}
