/*
 * Binds recent-call rows, each with a name and call count, the date and time split out of one
 * stored string, an address and a text avatar. Missed and rejected calls are drawn in a warning
 * color with their own icon, and all other call types use the default color and icon.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.provider.CallLog;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.ContactsInfo;

import java.util.List;

/**
 * 最近通话 适配器
 */
public class RecentCallAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {

    public RecentCallAdapter(int layoutId, List<ContactsInfo> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final ContactsInfo item) {
        // The call time is stored as date and time joined by "@". The text before it becomes the
        // date and the text after it becomes the time. With no "@", the whole string is the date
        // and the time stays empty. Parts after the second one are ignored.
        final String[] timeArr = item.getCallTime().split("@");
        String time = "";
        String date = "";
        if (timeArr.length >= 2) {
            time = timeArr[1];
            date = timeArr[0];
        } else if (timeArr.length == 1) {
            time = "";
            date = timeArr[0];
        } else {
            time = "";
            date = "";
        }
        int colorRes = R.color.color_font_333;
        int flagRes = R.drawable.icon_yijie;
        // Only the MISSED_TYPE and REJECTED_TYPE constants of CallLog.Calls choose the warning
        // color and icon. Incoming, outgoing and any other type fall into the default.
        if (item.getCallType() == CallLog.Calls.MISSED_TYPE || item.getCallType() == CallLog.Calls.REJECTED_TYPE) {//未接来电
            colorRes = R.color.color_font_ff3950;
            flagRes = R.drawable.icon_weijie;
        } else {
            //已接来电
            colorRes = R.color.color_font_333;
            flagRes = R.drawable.icon_yijie;
        }
        // The avatar gets getPhoto as its background resource and the text from getNameLastStr on
        // top.
        helper.setTextColor(R.id.item_phone_num, ContextCompat.getColor(mContext, colorRes))
                .setImageResource(R.id.item_call, flagRes)
                .setText(R.id.item_address, item.getAddress())
                .setText(R.id.item_hour, time)
                .setText(R.id.item_day, date)
                .setBackgroundRes(R.id.item_avatar, item.getPhoto())
                .setText(R.id.item_avatar, item.getNameLastStr());
        // Repeated calls are grouped under one row with the count added. A name with a count of 3
        // shows as "name (3)", and a count of 1 or less shows the name alone.
        if (item.getCount() > 1) {
            helper.setText(R.id.item_phone_num, item.getName() +
                    " (" + item.getCount() + ")");
        } else {
            helper.setText(R.id.item_phone_num, item.getName());
        }
    }
}
