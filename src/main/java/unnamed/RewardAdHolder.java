/*
 * Groups a reward video ad plugin with a class and an instance in plain mutable fields; it has no
 * behaviour.
 */
package unnamed;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;

public final class RewardAdHolder {

    public UnifiedVivoRewardVideoAdPlugin plugin;

    public Class adClass;

    public Object adInstance;
}
