/*
 * Holds one eagerly created shared configuration whose statistics provider starts null and whose
 * settings start as a new RouterStatLogger.
 */
package unnamed;

import com.oplus.instant.router.Instant;

public final class InstantConfig {
   public static final InstantConfig instance;
   public Instant.IStatisticsProvider statisticsProvider;
   public RouterStatLogger settings;

   static {
      InstantConfig config = new InstantConfig();
      config.statisticsProvider = null;
      config.settings = new RouterStatLogger();
      instance = config;
   }
}
