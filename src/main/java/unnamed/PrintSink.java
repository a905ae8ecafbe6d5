/*
 * Prints each result line to a PrintStream when kind is 0, and to a PrintWriter for any other
 * kind. The target must match kind, or the cast throws ClassCastException.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintSink extends RecordUtils {

   public final Object target;
   public final int kind;


   public PrintSink(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onResult(String line) {
      int mode = this.kind;
      Object sink = this.target;
      switch(mode) {
      case 0:
         ((PrintStream)sink).println((Object)line);
         break;
      default:
         ((PrintWriter)sink).println((Object)line);
      }

   }
}
