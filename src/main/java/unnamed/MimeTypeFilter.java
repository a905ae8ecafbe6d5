package unnamed;

import android.text.TextUtils;

import com.google.common.base.Ascii;
import com.google.common.base.Predicate;

/**
 * Mode 0 is a MIME type check. Mode 1 and every other value delegate to separate predicates.
 */
public final class MimeTypeFilter implements Predicate {
    public final int mode;

    public MimeTypeFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean apply(Object t) {
        switch(this.mode) {
            case 1: {
                return com.hihonor.adsdk.common.video.n.i.e.b.a(((String)t));
            }
            case 0: {
                String mimeType = ((String)t);
                if(mimeType != null) {
                    String lowerMimeType = Ascii.toLowerCase(mimeType);
                    // Case-insensitive. Null, empty, anything with "html" or "xml", and "text"
                    // types other than "text/vtt" are rejected. Example: "TEXT/VTT" passes,
                    // "application/xml" fails.
                    if(!TextUtils.isEmpty(lowerMimeType) && (!lowerMimeType.contains("text") || lowerMimeType.contains("text/vtt")) && !lowerMimeType.contains("html") && !lowerMimeType.contains("xml")) {
                        return true;
                    }
                }

                return false;
            }
            default: {
                return com.hihonor.adsdk.common.video.n.i.e.c.b(((String)t));
            }
        }
    }
}
