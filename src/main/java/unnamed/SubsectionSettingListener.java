package unnamed;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.utils.SPUtils;

public final class SubsectionSettingListener implements SettingListener {
    public final SettingActivity activity;

    public SubsectionSettingListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * Matched against the current locale's strings, so only text produced from these resources
     * maps to a duration.
     */
    @Override
    public final void onItemSelected(String subsectionText) {
        SettingActivity settingActivity = this.activity;
        settingActivity.timeText.setText(subsectionText);
        // Stored in seconds. "Close" and any unmatched text both store 0.
        int subsectionTime = 0;
        if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_close))) {
            NetworkUtils.sendEventWithType(settingActivity, "2021_app_setting", "分段录音设置(不开启)");
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_5m))) {
            NetworkUtils.sendEventWithType(settingActivity, "2021_app_setting", "分段录音设置(5分钟)");
            // 5 minutes = 300 seconds.
            subsectionTime = 60 * 5;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_10m))) {
            NetworkUtils.sendEventWithType(settingActivity, "2021_app_setting", "分段录音设置(10分钟)");
            subsectionTime = 60 * 10;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_15m))) {
            NetworkUtils.sendEventWithType(settingActivity, "2021_app_setting", "分段录音设置(15分钟)");
            subsectionTime = 60 * 15;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_30m))) {
            NetworkUtils.sendEventWithType(settingActivity, "2021_app_setting", "分段录音设置(30分钟)");
            subsectionTime = 60 * 30;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_45m))) {
            subsectionTime = 60 * 45;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_60m))) {
            subsectionTime = 60 * 60;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_90m))) {
            subsectionTime = 60 * 90;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_2h))) {
            // 2 hours = 7200 seconds.
            subsectionTime = 60 * 60 * 2;
        }
        else if(subsectionText.equals(settingActivity.getString(R.string.setting_sub_4h))) {
            subsectionTime = 60 * 60 * 4;
        }

        AppConfig config = AppConfigHolder.defaultConfig;
        SPUtils.put("subsection_time", subsectionTime);
        // The label is saved alongside the number so the displayed text can be restored as it was
        // chosen.
        SPUtils.put("subsection_time_str", subsectionText);
        NetworkUtils.sendEvent("setting_subsection");
    }
}
