package unnamed;

import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.bean.praise.PraiseInfo;

/**
 * View that asks for the praise (free trial) info before the VIP dialog: onPraiseInfo gets it, onVipRequired runs when it can't be had.
 */
public interface VipDialogView extends BaseView {
    void onVipRequired();

    void onPraiseInfo(PraiseInfo info);
}
