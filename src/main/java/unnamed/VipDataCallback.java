/*
 * Handles the result of the VIP information request for VipPresenter and fills
 * VipRechargeActivity, which the presenter's view must be. onError hides the loading dialog and
 * shows a failure toast. When the result flag is set, onNext stores the bean and then fills, in
 * order, the privilege list, the VIP options with a preselected option and the discount rule text,
 * the payment methods with a default, the styled title and the discount tag. Neither method does
 * anything when the presenter has no view.
 */
package unnamed;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.bean.pay.PayRechargeWay;
import com.briretra.audiorecord.bean.pay.PrivilegeInfo;
import com.briretra.audiorecord.bean.vip.VipOptionMemu;
import com.briretra.audiorecord.bean.vip.VipRootBean;
import com.briretra.audiorecord.mvp.presenter.VipPresenter;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VipDataCallback implements ApiResultCallback {
    public final VipPresenter presenter;

    public VipDataCallback(VipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiException error) {
        VipPresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((MvpView) presenter.getView()).hideLoadingDialog();
            ((MvpView) presenter.getView()).showToast(presenter.context.getString(R.string.toast_load_info_fail));
        }
    }

    @Override
    public final void onNext(Object o) {
        BasePresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((MvpView) presenter.getView()).hideLoadingDialog();
            MvpView view = (MvpView) presenter.getView();
            VipRootBean rootBean = (VipRootBean) o;
            VipRechargeActivity activity = (VipRechargeActivity) view;
            VipRootBean vipInfo = rootBean;
            // A false result flag only shows a load-failure toast, and the layouts are left
            // unchanged.
            if (vipInfo.isResult()) {
                activity.vipRootBean = vipInfo;
                vipInfo.getServiceQQ();
                List<PrivilegeInfo> privilegeList = vipInfo.getPrivilegeInfo();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Below Android 10, the privilege whose name equals the literal is dropped;
                    // the loop keeps scanning, so with matches at 1 and 3, only index 3 is
                    // removed.
                    int foundIndex = -1;
                    for (int i = 0; i < privilegeList.size(); i++) {
                        if ("内部录音".equals(privilegeList.get(i).getName())) {
                            foundIndex = i;
                        }
                    }
                    if (foundIndex != -1) {
                        privilegeList.remove(foundIndex);
                    }
                }
                activity.privilegeAdapter.addData(privilegeList);
                List<VipOptionMemu> vipOptionMenu = vipInfo.getVipOptionMenu();
                List<PayRechargeWay> payRecharge = vipInfo.getPayRechargeWay();
                activity.payAdapter.imageUrl = vipInfo.getEmptyDiscountIcon();
                Iterator<VipOptionMemu> iterator = vipOptionMenu.iterator();
                while (iterator.hasNext()) {
                    VipOptionMemu option = iterator.next();
                    // discountAmount comes from the first option with key 13; with none, its
                    // earlier value is still formatted into the rule text below.
                    if (option.getKey() == 13) {
                        activity.discountAmount = option.getDiscount_price();
                        break;
                    }
                }
                String info = activity.getString(R.string.vip_info_pay_rule, TextUtil.changePrice(activity.discountAmount));
                activity.vipPayMonthRuleToast.setText(info);
                // The last option is marked clicked and selected before the list reaches the
                // adapter, and a DispatchRunnable6 is posted 200 ms later.
                if (vipOptionMenu.size() > 0) {
                    int len = vipOptionMenu.size() - 1;
                    vipOptionMenu.get(len).setClicked(true);
                    activity.selectVipOption(vipOptionMenu.get(len));
                    activity.payAdapter.addData(vipOptionMenu);
                    activity.handler.postDelayed(new DispatchRunnable6(activity, 26), 200L);
                }
                if (payRecharge != null && payRecharge.size() > 0) {
                    // The first payment method becomes both the default and the current pay type,
                    // while the icon and name shown come from the first method whose pay type is
                    // "2", which can be a different entry.
                    payRecharge.get(0).setClicked(true);
                    String payType = payRecharge.get(0).getPay_type();
                    activity.defaultPayType = payType;
                    activity.payType = payType;
                    Iterator<PayRechargeWay> payIterator = payRecharge.iterator();
                    while (payIterator.hasNext()) {
                        PayRechargeWay item = payIterator.next();
                        if ("2".equals(item.getPay_type())) {
                            MyImageLoader.loadHomeImage(item.getIcon(), activity.payIcon);
                            activity.payTypeName.setText(item.getPay_name());
                            break;
                        }
                    }
                }
                activity.payTypeAdapter.addData(payRecharge);
                activity.vipContentLayout.setVisibility(View.VISIBLE);
                activity.vipPayLayout.setVisibility(View.VISIBLE);
                String tip = vipInfo.getTitle();
                // Only the first run of digits gets the yellow, 1.6x spans. tmp[0] is the text
                // before that run, and num is the run itself. For example, "Get 30 days" gives
                // len1 = 4, num = "30" and spans over 4..6.
                if (TextUtil.isContainsNum(tip)) {
                    try {
                        // A limit of 2 keeps a trailing empty string, so tmp has two parts.
                        // tmp[tmp.length - 1] is the text after the digits, and it is empty when
                        // the title ends with them.
                        String[] tmp = tip.split("\\d+", 2);
                        int len1 = tmp[0].length();
                        Pattern pattern;
                        Matcher matcher;
                        pattern = Pattern.compile("\\d+");
                        matcher = pattern.matcher(tip);
                        String num = matcher.find() ? matcher.group() : "";
                        // numLength is at least 1, so even an empty match gives the spans one
                        // character.
                        int numLength = num.length() > 1 ? num.length() : 1;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Below Android 10, the number shown is one less and the span width
                            // follows the new digits: "Get 10 days" becomes "Get 9 days" with
                            // numLength 1.
                            int day = Integer.parseInt(num) - 1;
                            numLength = String.valueOf(day).length();
                            tip = tmp[0] + day + tmp[tmp.length - 1];
                        }
                        SpannableString ss = new SpannableString(tip);
                        ForegroundColorSpan black = new ForegroundColorSpan(
                                ContextCompat.getColor(activity, R.color.color_font_2D3432));
                        ForegroundColorSpan yellow = new ForegroundColorSpan(
                                ContextCompat.getColor(activity, R.color.color_font_EEC687));
                        RelativeSizeSpan rel = new RelativeSizeSpan(1.6f);
                        ss.setSpan(black, 0, len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int end = len1 + numLength;
                        ss.setSpan(yellow, len1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(rel, len1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (end < tip.length()) {
                            ss.setSpan(black, end, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        activity.vipPrivilege.setText(ss);
                    } catch (Exception e) {
                        activity.vipPrivilege.setText(tip);
                    }
                } else {
                    activity.vipPrivilege.setText(tip);
                }
                // An empty discount icon string hides the tag; otherwise the tag is shown and the
                // image is loaded into it.
                if (vipInfo.getDiscountIcon().isEmpty()) {
                    activity.vipPayTypeTag.setVisibility(View.GONE);
                } else {
                    activity.vipPayTypeTag.setVisibility(View.VISIBLE);
                    MyImageLoader.loadImageNormal(vipInfo.getDiscountIcon(), activity.vipPayTypeTag);
                }
            } else {
                ToastUtil.s(activity.getString(R.string.toast_data_load_fail));
            }
        }
    }
}
