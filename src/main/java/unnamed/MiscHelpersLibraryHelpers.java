package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers moved out of MiscHelpers: RecyclerView's own outlined message helper (it calls the
 * package-private exceptionLabel) and the lorradex ad SDK's copy of it on its minified RecyclerView;
 * nothing in the app calls them. Left out of the build.
 */
final class MiscHelpersLibraryHelpers {
   public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
      builder.append(recyclerView.exceptionLabel());
      return builder.toString();
   }

   public static String appendViewInfo(com.lorradex.jx.RecyclerView recyclerView, StringBuilder builder) {
      builder.append(recyclerView.jg());
      return builder.toString();
   }
}
