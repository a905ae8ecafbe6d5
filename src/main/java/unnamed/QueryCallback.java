package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.bean.user.VipInfo;
import com.briretra.audiorecord.mvp.ui.activity.MonthPayResultActivity;

/**
 * Answer of the month-pay status query. Kind 1 gets the user: a VIP end time later than the one
 * before the payment means the payment went through, so the user is saved and success shown;
 * otherwise, and for kind 0 (the request failed), the payment counts as not confirmed yet.
 */
public final class QueryCallback implements Invokable {
    public final MonthPayResultActivity activity;
    public final int kind;

    public QueryCallback(MonthPayResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if (kind == 1) {
            User user = (User) result;
            VipInfo vipInfo = user == null ? null : user.getVipInfo();
            long endTime = vipInfo == null ? 0L : Long.parseLong(vipInfo.getEnd_time());
            if (endTime > activity.getEndTimeMillis()) {
                AppConfigHolder.defaultConfig.saveUser(user);
                activity.showSuccessView(endTime);
                return Unit.INSTANCE;
            }
        }
        activity.onPayNotConfirmed();
        return Unit.INSTANCE;
    }
}
