/*
 * Static wrappers around WindowInsetsController.setSystemBarsAppearance, whose first argument is
 * the bits to set and whose second is the mask of bits allowed to change. The set-light variants
 * pass the flag as both value and mask. The clear variants pass 0 with the flag as mask, turning
 * only that bit off and leaving other appearance bits alone.
 */
package unnamed;

import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {

    /**
     * 外观和掩码都为 0，不改变系统栏外观
     */
    public static void resetSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    /**
     * 设置浅色主题状态栏的显示
     */
    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /**
     * 恢复浅色主题状态栏的显示为白色
     */
    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /**
     * 设置浅色主题导航栏的显示
     */
    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * 恢复浅色主题导航栏的显示
     */
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * color is treated as appearance bits, not a colour: the mask lets only the light-status-bar
     * bit through. Passing APPEARANCE_LIGHT_STATUS_BARS sets light status bars, and passing 0
     * clears them.
     */
    public static void setStatusBarsAppearance(WindowInsetsController controller, int color) {
        controller.setSystemBarsAppearance(color, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
