/*
 * Holds the app version name, read once when the class initializes.
 */
package unnamed;

import com.briretra.audiorecord.utils.AppUtil;

public abstract class AppVersionHolder {
   public static final String appVersion = AppUtil.getAppVersionName();
}
