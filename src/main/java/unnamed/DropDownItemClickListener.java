/*
 * Click handler for one drop-down row: it copies the row's text into the owning drop-down view's
 * text field and closes its popup.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.widget.XCDropDownListView;

public final class DropDownItemClickListener implements View.OnClickListener {

    public final DropDownAdapter owner;
    public final String text;

    public DropDownItemClickListener(DropDownAdapter owner, String text) {
        this.text = text;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        XCDropDownListView dropDownListView = owner.dropDownListView;
        dropDownListView.textView.setText(text);
        dropDownListView.popupWindow.dismiss();
        // Clearing the reference after dismiss leaves the drop-down with no popup until one is set
        // again.
        dropDownListView.popupWindow = null;
    }

}
