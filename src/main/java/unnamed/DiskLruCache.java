/*
 * Keeps files in a directory as a least-recently-used cache with a limit on total bytes, and
 * records every change in an append-only text journal so the index can be rebuilt after a restart.
 * open restores a backup journal if one is left over, then replays the journal through readJournal
 * and readJournalLine into lruEntries. processJournal then adds up sizes and drops entries that
 * were left mid-edit; a journal that cannot be read leads to an emptied directory and a fresh
 * journal. Writes go through edit, which logs DIRTY, and completeEdit, which promotes dirty files
 * to clean ones and logs CLEAN or REMOVE; get logs READ. When size passes maxSize or stale journal
 * lines pile up, cleanupTask is handed to the one-thread executor, and trimToSize evicts from the
 * least recently used end.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DiskLruCache implements Closeable {
    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final File journalFileBackup;
    public final int appVersion;
    public final long maxSize;
    public final int valueCount;
    /**
     * Sum of the recorded lengths of all clean files, in bytes; completeEdit and trimToSize
     * compare it with maxSize to decide on eviction.
     */
    public long size = 0;
    /**
     * Appends to the journal file; null means the cache is closed, which edit, get, close and
     * trimToSize check before doing anything.
     */
    public BufferedWriter journalWriter;
    /**
     * Counts journal lines that no longer describe current state, such as READ lines, superseded
     * CLEAN lines and REMOVE lines; journalRebuildRequired compares it with the live entry count.
     */
    public int redundantOpCount;
    /**
     * The access-order flag (true) moves a key to the tail on every get or put, so iteration
     * starts at the least recently used entry, which trimToSize evicts first.
     */
    public final LinkedHashMap lruEntries = new LinkedHashMap(0, 0.75f, true);

    /**
     * Number of successfully committed edits.
     */
    public long recordCount = 0;

    /**
     * Single background thread that runs the cleanup task.
     */
    public final ThreadPoolExecutor executorService =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new CleanupThreadFactory());
    /**
     * This one instance is resubmitted by completeEdit, get and trimToSize each time cleanup is
     * needed.
     */
    public final TaskWrapper cleanupTask = new TaskWrapper(this, 0);

    /**
     * Only computes paths and fixed settings and touches no files; appVersion and valueCount are
     * fixed at 1, so each entry holds one file and readJournal rejects journals whose header
     * carries other values.
     */
    public DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.appVersion = 1;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        this.journalFileBackup = new File(directory, "journal.bkp");
        this.valueCount = 1;
        this.maxSize = maxSize;
    }

    /**
     * On API 26 and later, widens the calling thread's StrictMode policy to permit unbuffered I/O
     * only for the close, and restores the original policy in finally even if close throws.
     */
    public static void closeWriter(BufferedWriter writer) throws IOException {
        if (Build.VERSION.SDK_INT < 26) {
            writer.close();
            return;
        }
        StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitUnbufferedIo().build());
        try {
            writer.close();
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }

    }

    /**
     * A missing file is not an error; only a failed delete of a file that exists throws.
     */
    public static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException();
        }
    }

    /**
     * Same StrictMode handling as closeWriter, around flush; completeEdit and edit rely on it to
     * push each journal line to the file before they return.
     */
    public static void flushWriter(BufferedWriter writer) throws IOException {
        if (Build.VERSION.SDK_INT < 26) {
            writer.flush();
            return;
        }
        StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitUnbufferedIo().build());
        try {
            writer.flush();
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    public static DiskLruCache open(File directory, long maxSize)
            throws IOException {
        // A non-positive maxSize goes to ThrowHelper3.throwIllegalArgument; the null return is
        // reached only if that call returns.
        if (maxSize <= 0) {
            ThrowHelper3.throwIllegalArgument("maxSize <= 0");
            return null;
        }

        // If a bkp file exists, use it instead.
        File backupFile = new File(directory, "journal.bkp");
        if (backupFile.exists()) {
            File journalFile = new File(directory, "journal");
            // If journal file also exists just delete backup file.
            if (journalFile.exists()) {
                // rebuildJournal renames journal to backup, then tmp to journal, then deletes the
                // backup, so finding both files means only the final delete was missed and the
                // journal is the newer one.
                backupFile.delete();
            } else {
                // Only the backup exists when the rebuild stopped between its two renames, so the
                // backup holds the last complete journal.
                renameFile(backupFile, journalFile, false);
            }
        }

        // Prefer to pick up where we left off.
        DiskLruCache cache = new DiskLruCache(directory, maxSize);
        if (cache.journalFile.exists()) {
            try {
                // A header mismatch or a malformed line surfaces as an IOException; readJournal
                // rethrows checked exceptions undeclared, so this catch still receives them.
                cache.readJournal();
                cache.processJournal();
                return cache;
            } catch (IOException journalIsCorrupt) {
                System.out.println("DiskLruCache "
                        + directory
                        + " is corrupt: "
                        + journalIsCorrupt.getMessage()
                        + ", removing");
                // Closing first releases any writer readJournal may have opened, and wiping the
                // directory makes the new cache start empty.
                cache.close();
                Util2.deleteContents(cache.directory);
            }
        }

        // Create a new empty cache.
        directory.mkdirs();
        // A new instance is used because the failed one may hold partly replayed entries and a
        // partial size.
        cache = new DiskLruCache(directory, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    /**
     * With deleteDestination true the target is removed first, because File.renameTo onto an
     * existing file can fail depending on the platform.
     */
    public static void renameFile(File from, File to, boolean deleteDestination) throws IOException {
        if (deleteDestination) {
            deleteIfExists(to);
        }
        if (!from.renameTo(to)) {
            throw new IOException();
        }
    }

    /**
     * Commits (success true) or aborts an edit. It throws if the editor is no longer its entry's
     * current editor, so a stale or already completed editor cannot change files or the journal.
     */
    public static void completeEdit(DiskLruCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.reference;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }

            // If this edit is creating the entry for the first time, every index must have a value.
            if (success && !entry.readable) {
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!((boolean[]) editor.owner)[i]) {
                        editor.finish();
                        throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                    }
                    if (!entry.dirtyFiles[i].exists()) {
                        editor.finish();
                        return;
                    }
                }
            }

            // On commit, each existing dirty file replaces the clean file and size changes by the
            // difference; for example an old length of 100 and a new one of 250 add 150. On abort
            // only the dirty files are deleted.
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (success) {
                    if (dirty.exists()) {
                        File clean = entry.cleanFiles[i];
                        dirty.renameTo(clean);
                        long oldLength = entry.lengths[i];
                        long newLength = clean.length();
                        entry.lengths[i] = newLength;
                        cache.size = cache.size - oldLength + newLength;
                    }
                } else {
                    deleteIfExists(dirty);
                }
            }

            // Each completion supersedes the DIRTY line written by edit, so it counts as
            // redundant.
            cache.redundantOpCount++;
            entry.currentEditor = null;
            // Non-short-circuit OR: an aborted edit of an already readable entry still writes
            // CLEAN with unchanged lengths, while an aborted first edit removes the entry and logs
            // REMOVE. recordCount grows only on success.
            if (entry.readable | success) {
                entry.readable = true;
                cache.journalWriter.append("CLEAN");
                cache.journalWriter.append(' ');
                cache.journalWriter.append(entry.key);
                cache.journalWriter.append(entry.joinLengths());
                cache.journalWriter.append('\n');
                if (success) {
                    cache.recordCount += 1;
                }
            } else {
                cache.lruEntries.remove(entry.key);
                cache.journalWriter.append("REMOVE");
                cache.journalWriter.append(' ');
                cache.journalWriter.append(entry.key);
                cache.journalWriter.append('\n');
            }
            flushWriter(cache.journalWriter);

            if (cache.size > cache.maxSize || cache.journalRebuildRequired()) {
                cache.executorService.submit(cache.cleanupTask);
            }
        }
    }

    /**
     * Closes this cache.
     */
    @Override
    public final synchronized void close() throws IOException {
        // Returns at once if the writer is already null, so calling close a second time does
        // nothing.
        if (journalWriter == null) {
            return; // Already closed.
        }
        // Loops over a snapshot of the values, so the loop does not depend on lruEntries staying
        // unchanged while editors finish.
        for (Iterator iter = new ArrayList(lruEntries.values()).iterator(); iter.hasNext(); ) {
            CacheEntry entry = (CacheEntry) iter.next();
            CacheEditor editor = entry.currentEditor;
            if (editor != null) {
                editor.finish();
            }
        }

        // Trimming runs before the writer is closed, because trimToSize appends REMOVE lines and
        // throws once journalWriter is null.
        trimToSize();
        closeWriter(journalWriter);
        journalWriter = null;
    }

    /**
     * Returns null while another edit of the key is open. An unknown key gets a new entry that is
     * not yet readable, and the DIRTY line is flushed before the editor is handed out, so after a
     * crash processJournal can find and delete the partial files.
     */
    public final CacheEditor edit(String key) throws IOException {
        synchronized (this) {
            if (journalWriter == null) {
                throw new IllegalStateException("cache is closed");
            }

            CacheEntry entry = (CacheEntry) lruEntries.get(key);
            if (entry == null) {
                entry = new CacheEntry(this, key);
                lruEntries.put(key, entry);
            } else if (entry.currentEditor != null) {
                return null; // Another edit is in progress.
            }

            CacheEditor editor = new CacheEditor(this, entry);
            entry.currentEditor = editor;

            journalWriter.append("DIRTY");
            journalWriter.append(' ');
            journalWriter.append(key);
            journalWriter.append('\n');
            flushWriter(journalWriter);
            return editor;
        }
    }

    /**
     * Returns null for an unknown key, for an entry never committed, or when any clean file is
     * missing. The map lookup also moves the key to the most recently used end; the READ line is
     * appended but not flushed here.
     */
    public final synchronized CallbackDispatcher2 get(String key) throws IOException {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }

        CacheEntry entry = (CacheEntry) lruEntries.get(key);
        if (entry == null) {
            return null;
        }

        if (!entry.readable) {
            return null;
        }

        for (File file : entry.cleanFiles) {
            if (!file.exists()) {
                return null;
            }
        }

        redundantOpCount++;
        journalWriter.append("READ");
        journalWriter.append(' ');
        journalWriter.append(key);
        journalWriter.append('\n');
        if (journalRebuildRequired()) {
            executorService.submit(cleanupTask);
        }

        return new CallbackDispatcher2(entry.cleanFiles, 15);
    }

    public final boolean journalRebuildRequired() {
        // Needs at least 2000 redundant lines and at least as many as there are live entries; for
        // example 2500 redundant lines with 3000 entries do not yet trigger a rebuild.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Runs after readJournal. Entries still marked as being edited (a DIRTY line with no later
     * CLEAN or REMOVE) are dropped together with their clean and dirty files; the others add their
     * lengths to size.
     */
    public final void processJournal() throws IOException {
        deleteIfExists(journalFileTmp);
        for (Iterator iterator = lruEntries.values().iterator(); iterator.hasNext(); ) {
            CacheEntry entry = (CacheEntry) iterator.next();
            CacheEditor currentEditor = entry.currentEditor;
            int count = this.valueCount;
            if (currentEditor == null) {
                for (int t = 0; t < count; t++) {
                    this.size += entry.lengths[t];
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < count; t++) {
                    deleteIfExists(entry.cleanFiles[t]);
                    deleteIfExists(entry.dirtyFiles[t]);
                }
                iterator.remove();
            }
        }
    }

    public final void readJournal() {
        try {
            File file = this.journalFile;
            LineReader lineReader = new LineReader(new FileInputStream(file), Util2.charset);
            try {
                String magic = lineReader.readLine();
                String version = lineReader.readLine();
                String appVersionString = lineReader.readLine();
                String valueCountString = lineReader.readLine();
                String blank = lineReader.readLine();
                // The five header lines must match exactly, including the empty fifth line; any
                // difference rejects the whole journal.
                if (!"libcore.io.DiskLruCache".equals(magic) || !"1".equals(version) || !Integer.toString(this.appVersion).equals(appVersionString) || !Integer.toString(this.valueCount).equals(valueCountString) || !"".equals(blank)) {
                    throw new IOException("unexpected journal header: [" + magic + ", " + version + ", " + valueCountString + ", " + blank + "]");
                }

                int i = 0;
                try {
                    while (true) {
                        // Reads until readLine throws EOFException; i counts the entry lines read.
                        readJournalLine(lineReader.readLine());
                        i++;
                    }
                } catch (EOFException unused) {
                    // Lines beyond one per live entry are redundant; for example 10 lines
                    // describing 4 surviving entries give 6.
                    this.redundantOpCount = i - this.lruEntries.size();
                    // If lineReader.limit is -1 the journal is rewritten from memory; otherwise
                    // the writer appends to the existing file.
                    if (lineReader.limit == -1) {
                        rebuildJournal();
                    } else {
                        this.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), Util2.charset));
                    }
                }
            } finally {
                // Checked exceptions from close are dropped so they cannot replace the outcome of
                // reading.
                try {
                    lineReader.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception unused) {
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Lines have the form "VERB key" or "CLEAN key lengths", and the position of the first space
     * identifies the verb. For example "CLEAN abc 120" gives firstSpace 5, secondSpace 9, key
     * "abc" and lengths ["120"]. Any other form throws.
     */
    public final void readJournalLine(String line) throws IOException {
        int firstSpace = line.indexOf(' ');
        if (firstSpace != -1) {
            int keyBegin = firstSpace + 1;
            int secondSpace = line.indexOf(' ', keyBegin);
            String key;
            LinkedHashMap linkedHashMap = this.lruEntries;
            if (secondSpace == -1) {
                key = line.substring(keyBegin);
                if (firstSpace == 6 && line.startsWith("REMOVE")) {
                    linkedHashMap.remove(key);
                    return;
                }
            } else {
                key = line.substring(keyBegin, secondSpace);
            }

            // Any DIRTY, CLEAN or READ line creates the entry if needed, and the map get also
            // moves an existing key to the most recently used end.
            CacheEntry entry = (CacheEntry) linkedHashMap.get(key);
            if (entry == null) {
                entry = new CacheEntry(this, key);
                linkedHashMap.put(key, entry);
            }

            if (secondSpace != -1 && firstSpace == 5 && line.startsWith("CLEAN")) {
                String[] arr = line.substring(secondSpace + 1).split(" ");
                entry.readable = true;
                entry.currentEditor = null;
                // The number of lengths must equal valueCount, which is 1 here.
                if (arr.length != entry.cache.valueCount) {
                    ThrowHelper3.throwIoExceptionWithMessage(Arrays.toString(arr), "unexpected journal line: ");
                    return;
                }
                try {
                    for (int index = 0; index < arr.length; index++) {
                        entry.lengths[index] = Long.parseLong(arr[index]);
                    }

                    return;
                } catch (NumberFormatException unused) {
                    ThrowHelper3.throwIoExceptionWithMessage(Arrays.toString(arr), "unexpected journal line: ");
                    return;
                }
            } else if (secondSpace == -1 && firstSpace == 5 && line.startsWith("DIRTY")) {
                // Marks the entry as mid-edit; a later CLEAN clears the mark, and otherwise
                // processJournal deletes the entry.
                entry.currentEditor = new CacheEditor(this, entry);
                return;
            } else if (secondSpace == -1 && firstSpace == 4 && line.startsWith("READ")) {
                // A READ line only reorders access, which the get above has already done.
                return;
            }
        }

        ThrowHelper3.throwIoExceptionUnchecked("unexpected journal line: " + line);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }

    /**
     * Writes the header and one line per entry to journal.tmp, then renames journal to backup,
     * renames tmp to journal and deletes the backup; open can recover after a crash at any of
     * these steps. From then on, writes are appended to the new journal.
     */
    public final synchronized void rebuildJournal() throws IOException {
        BufferedWriter bufferedWriter = this.journalWriter;
        if (bufferedWriter != null) {
            closeWriter(bufferedWriter);
        }

        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.journalFileTmp), Util2.charset));
        try {
            writer.write("libcore.io.DiskLruCache");
            writer.write("\n");
            writer.write("1");
            writer.write("\n");
            writer.write(Integer.toString(this.appVersion));
            writer.write("\n");
            writer.write(Integer.toString(this.valueCount));
            writer.write("\n");
            writer.write("\n");

            // Entries are written in access order, so the least-recently-used order survives a
            // restart.
            for (CacheEntry entry : (Collection<CacheEntry>) this.lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write("DIRTY " + entry.key + '\n');
                } else {
                    writer.write("CLEAN " + entry.key + entry.joinLengths() + '\n');
                }
            }
        } finally {
            closeWriter(writer);
        }

        if (this.journalFile.exists()) {
            renameFile(this.journalFile, this.journalFileBackup, true);
        }

        renameFile(this.journalFileTmp, this.journalFile, false);
        this.journalFileBackup.delete();

        this.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.journalFile, true), Util2.charset));
    }

    /**
     * While size is over maxSize, the head entry is evicted. For example, with maxSize 1000 and
     * size 1200, removing a 300-byte head entry leaves 900 and ends the loop.
     */
    public final void trimToSize() throws IOException {
        while (this.size > this.maxSize) {
            // A fresh iterator is taken on each pass, so it always starts at the current least
            // recently used key.
            Iterator it = this.lruEntries.entrySet().iterator();
            String key = (String) ((Map.Entry) it.next()).getKey();
            synchronized (this) {
                if (this.journalWriter == null) {
                    throw new IllegalStateException("cache is closed");
                }

                CacheEntry entry = (CacheEntry) this.lruEntries.get(key);
                if (entry != null && entry.currentEditor == null) {

                    for (int i = 0; i < valueCount; i++) {
                        File file = entry.cleanFiles[i];
                        if (file.exists() && !file.delete()) {
                            throw new IOException("failed to delete " + file);
                        }

                        // Zeroing the length keeps the entry's bytes from being subtracted a
                        // second time.
                        long j = this.size - entry.lengths[i];
                        entry.lengths[i] = 0L;
                        this.size = j;
                    }

                    this.redundantOpCount++;
                    this.journalWriter.append("REMOVE");
                    this.journalWriter.append(' ');
                    this.journalWriter.append(key);
                    this.journalWriter.append('\n');
                    this.lruEntries.remove(key);
                    if (journalRebuildRequired()) {
                        this.executorService.submit(this.cleanupTask);
                    }
                }
            }
        }
    }
}
