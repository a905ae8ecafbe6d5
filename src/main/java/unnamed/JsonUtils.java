package unnamed;

import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import kotlin.Result;

/** Small shared helpers: result and index checks, one-element lists, file text, view visibility. */
public abstract class JsonUtils {

    /** Throws the exception of a failed kotlin.Result value; a success value passes. */
    public static void throwIfFailed(Object result) {
        if (result instanceof Result.Failure) {
            JsonUtils.<RuntimeException>rethrow(((Result.Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List wrapInList(Object element) {
        return Collections.singletonList(element);
    }

    /** The UTF-8 text of the file name in the folder dir, or null when it can't be read. */
    public static String readFileText(String dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Why the view itself can't be seen (detached, gone, invisible, transparent), or null. */
    public static String getViewVisibilityReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == View.GONE) {
            return "viewGone";
        }
        if (visibility == View.INVISIBLE) {
            return "viewInvisible";
        }
        if (visibility != View.VISIBLE) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }
}
