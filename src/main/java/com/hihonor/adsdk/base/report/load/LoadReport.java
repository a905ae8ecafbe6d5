/*
 * Base class for load reports: it turns an ad load bean into string parameters and fixes the
 * category id that its subclasses share. Subclasses call one of the two constructors and then add
 * their own keys to the inherited params map.
 */
package com.hihonor.adsdk.base.report.load;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.bean.AdLoadBean;
import com.hihonor.adsdk.base.report.analytics.event.ReportBase;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;

public abstract class LoadReport extends ReportBase {

    
    /**
     * 构造方法
     *
     * @param reportModel 加载信息
     * @param reportName 上报名称
     * @param context    上报上下文
     */
    public LoadReport(AdLoadBean reportModel, String reportName,
            @NonNull ReportContext context) {
        super(reportName, context);
        
        // A null bean still records load_type, as "-1", so the key is always present; render_type,
        // load_action and switch_shake are left out.
        if (reportModel == null) {
            params.put("load_type", String.valueOf(-1));
        } else {
            params.put("render_type", String.valueOf(reportModel.getRenderType()));
            params.put("load_type", String.valueOf(reportModel.getLoadType()));
            params.put("load_action", String.valueOf(reportModel.getLoadAction()));
            // The shake switch is stored as the getter returns it, with no String.valueOf
            // conversion as the other fields have.
            params.put("switch_shake", reportModel.getSwitchShake());
        }
        
    }
    
    @Override
    public String getCategoryId() {
        return "900000700";
    }
    
    /**
     * 构造方法
     *
     * @param reportName 上报名称
     * @param context 上报上下文
     */
    public LoadReport(String reportName, @NonNull ReportContext context) {
        // Puts no parameters at all, so a subclass that uses this constructor must supply every
        // load key it needs.
        super(reportName, context);
    }
}
