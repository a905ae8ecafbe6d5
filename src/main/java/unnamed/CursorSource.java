/*
 * Declares one operation that returns a Cursor for a given content Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
    Cursor queryCursor(Uri uri);
}
