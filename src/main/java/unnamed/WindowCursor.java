/*
 * Presents one CursorWindow as a read-only cursor. A single position field moves within
 * 0..count-1, and each typed getter reads the window at that row and the given column. Column
 * metadata, observers, extras, requery and close all throw UnsupportedOperationException, so
 * callers can only move and read values. getNotificationUri returns null. The row count is taken
 * once at construction and bounds every move, while getCount asks the window each time.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class WindowCursor implements Cursor {

    /**
     * Fixed at construction; all move methods and isLast test against this value, not against the
     * window.
     */
    public final int count;
    /**
     * Starts at 0 by Java default, so reads before any move go to the first row, not to a
     * before-first state.
     */
    public int position;
    /**
     * No method here releases the window; close() throws, so whoever supplied it must free it.
     */
    public final CursorWindow window;

    public WindowCursor(CursorWindow window) {
        this.window = window;
        count = window.getNumRows();
    }

    @Override
    public void close() {
        // Throws, so closing this cursor, including through try-with-resources, fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deactivate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // No position check here; the window's own bounds checks decide what an out-of-range row
        // does.
        return window.getBlob(position, columnIndex);
    }

    @Override
    public int getColumnCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndex(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getColumnName(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getColumnNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        // Reads the window live, so it can differ from count if rows are added to the window
        // later.
        return window.getNumRows();
    }

    @Override
    public double getDouble(int columnIndex) {
        return window.getDouble(position, columnIndex);
    }

    @Override
    public Bundle getExtras() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getFloat(int columnIndex) {
        return window.getFloat(position, columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return window.getInt(position, columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return window.getLong(position, columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        // Returns null instead of throwing, unlike most other unsupported members.
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public short getShort(int columnIndex) {
        return window.getShort(position, columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return window.getString(position, columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAfterLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isBeforeFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isClosed() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFirst() {
        // True at position 0 even when count is 0.
        return position == 0;
    }

    @Override
    public boolean isLast() {
        // With count 0 this compares against -1, so it is false.
        return position == count - 1;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return window.isNull(position, columnIndex);
    }

    @Override
    public boolean move(int offset) {
        // Relative move; for example, position 2 with offset -3 asks for -1, which is rejected and
        // leaves position at 2.
        return moveToPosition(position + offset);
    }

    @Override
    public boolean moveToFirst() {
        // Sets position to 0 even on an empty window; the false result is the only signal of that.
        position = 0;
        return count > 0;
    }

    @Override
    public boolean moveToLast() {
        // On an empty window the position is left where it was.
        if (count > 0) {
            position = count - 1;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean moveToNext() {
        // For example, with count 5 and position 4 this returns false and stays at 4.
        if (position < count - 1) {
            position++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean moveToPosition(int position) {
        // An out-of-range request leaves the current position unchanged.
        if (position >= 0 && position < count) {
            this.position = position;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean moveToPrevious() {
        // Stops at row 0; it never goes to -1.
        if (position > 0) {
            position--;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        // Observers cannot be registered, so this cursor never reports changes.
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean requery() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle respond(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExtras(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        throw new UnsupportedOperationException();
    }
}
