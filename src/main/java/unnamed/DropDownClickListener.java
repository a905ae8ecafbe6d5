package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briretra.audiorecord.widget.XCDropDownListView;

/**
 * A tap on the drop-down control opens its list of choices below it, as wide as the control; a
 * tap while the list is open closes it. A row click (DropDownItemClickListener) also closes it.
 */
public final class DropDownClickListener implements View.OnClickListener {
    public final XCDropDownListView dropDownListView;

    public DropDownClickListener(XCDropDownListView dropDownListView) {
        this.dropDownListView = dropDownListView;
    }

    @Override
    public final void onClick(View view) {
        XCDropDownListView dropDown = this.dropDownListView;
        if (dropDown.popupWindow != null) {
            dropDown.popupWindow.dismiss();
            dropDown.popupWindow = null;
            return;
        }
        ListView listView = new ListView(dropDown.context);
        listView.setAdapter(new DropDownAdapter(dropDown, dropDown.context, dropDown.dataList));
        PopupWindow popupWindow = new PopupWindow(listView, dropDown.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> dropDown.popupWindow = null);
        dropDown.popupWindow = popupWindow;
        popupWindow.showAsDropDown(dropDown);
    }
}
