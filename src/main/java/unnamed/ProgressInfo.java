/*
 * Mutable holder for a progress item's texts, duration, size, format, meta and status. There is no
 * validation.
 */
package unnamed;

import com.ixtavio.cmn.an.f.b.a.c;

public final class ProgressInfo {

    public String title;

    public String label;

    public String tag;

    public String source;

    public String summary;

    public int duration;

    public c format;

    public int width;

    public int height;

    public ProgressMeta meta;

    public ProgressStatus status;
}
