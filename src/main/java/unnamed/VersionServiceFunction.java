/*
 * Invokable that passes a DownloadBuilder argument, together with the captured VersionService, to
 * one of eleven static callbacks chosen by mode and returns its result as is. Modes 0 through 8
 * select VersionService methods, and 9 and every other value select download-listener methods.
 */
package unnamed;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.ui.VersionService;
import com.allenliu.versionchecklib.v2.ui.VersionService$downloadListener$1;

public final class VersionServiceFunction implements Invokable {
   public final int mode;
   public final VersionService service;

   public VersionServiceFunction(VersionService service, int mode) {
      this.mode = mode;
      this.service = service;
   }

   @Override
   public final Object invoke(Object argument) {
      int mode = this.mode;
      VersionService service = this.service;
      // The cast happens before the switch, so an argument that is not a DownloadBuilder fails
      // with ClassCastException in every mode.
      DownloadBuilder builder = (DownloadBuilder)argument;
      switch(mode) {
         case 0:
            return VersionService.c(service, builder);
         case 1:
            return VersionService.k(service, builder);
         case 2:
            return VersionService.a(service, builder);
         case 3:
            return VersionService.e(service, builder);
         case 4:
            return VersionService.d(service, builder);
         case 5:
            return VersionService.h(service, builder);
         case 6:
            return VersionService.j(service, builder);
         case 7:
            return VersionService.f(service, builder);
         case 8:
            return VersionService.b(service, builder);
         case 9:
            return VersionService$downloadListener$1.b(service, builder);
         // Any mode outside 0 through 9, negatives included, lands here.
         default:
            return VersionService$downloadListener$1.c(service, builder);
      }
   }
}
