/*
 * Shows a text dialog for the day selected in RecordCalendarActivity, saves the entered mark and
 * refreshes the calendar so the mark appears. getContentViewCus must run first, because it assigns
 * editInput and clearButton, which the click and text handlers use. On confirm, the host's target
 * activity supplies the date and the selected day. The mark is then saved through LitePalUtils,
 * and the calendar delegate's scheme map and the year, month and week pagers are updated.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.audio.CalendarMark;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

public final class MarkEditDialog extends BaseDialog implements View.OnClickListener, TextWatcher {

    public EditText editInput;
    public MultiTypeHandler host;
    public ImageView clearButton;

    @Override
    public final void afterTextChanged(Editable s) {
        // Text is trimmed first, so input made only of spaces hides the clear button.
        String content = s.toString().trim();
        ImageView imageView = clearButton;
        if (content.length() > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_mark_layout, null);
        editInput = root.findViewById(R.id.dialog_edit_input);
        clearButton = root.findViewById(R.id.dialog_edit_clear);
        TextView cancel = root.findViewById(R.id.dialog_edit_cancel);
        TextView confirm = root.findViewById(R.id.dialog_edit_sure);
        String initText = null; // no initial text is supplied, so this branch never runs
        if (!TextUtil.isEmpty(initText)) {
            editInput.setText(initText);
            throw null;
        }
        clearButton.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dialog_edit_clear) {
            editInput.setText("");
        } else if (id == R.id.dialog_edit_cancel) {
            dismiss();
        } else if (id == R.id.dialog_edit_sure) {
            String input = editInput.getText().toString().trim();
            if (host != null) {
                // host.target must be a RecordCalendarActivity; with no host, confirming only
                // dismisses the dialog.
                RecordCalendarActivity act = (RecordCalendarActivity) host.target;
                // Blank input is stored as "+", so the saved mark and the day's mark are never
                // empty.
                String markValue = TextUtil.isEmpty(input) ? "+" : input;
                CalendarMark mark = new CalendarMark(act.curYear, act.curMonth, act.curDay, markValue);
                LitePalUtils.getInstance().saveOrUpdataMark(mark);
                CalendarInfo day = act.selectedDayData;
                day.mark = markValue;
                CalendarView cal = act.calendarView;
                com.haibin.calendarview.a_2 delegate = cal.delegate;
                if (day.hasMark()) {
                    if (delegate.schemeDatesMap == null) {
                        delegate.schemeDatesMap = new HashMap<>();
                    }
                    Map<String, CalendarInfo> marks = delegate.schemeDatesMap;
                    String key = day.toString();
                    // The map entry keyed by the day's string form is replaced with the updated
                    // day, and then the delegate and each pager refresh their schemes.
                    if (marks.containsKey(key)) {
                        delegate.schemeDatesMap.remove(day.toString());
                    }
                    delegate.schemeDatesMap.put(day.toString(), day);
                    delegate.updateSelectCalendarScheme();
                    cal.yearViewPager.updateScheme();
                    cal.monthPager.updateScheme();
                    cal.weekPager.updateScheme();
                }
                // The week bar is notified and the pagers refresh again, whether or not the day
                // has a mark.
                cal = act.calendarView;
                cal.weekBar.onWeekStartChange(cal.delegate.weekStart);
                cal.yearViewPager.updateScheme();
                cal.monthPager.updateScheme();
                cal.weekPager.updateScheme();
            }
            dismiss();
        }
    }

    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
