/*
 * Builds a bottom pop-up menu with two option rows and a cancel row, inflating its layout when the
 * base window asks for content. Clicking either option trims that row's displayed text and passes
 * it to the GenderUpdater in mListener, if one is set. Every click, including cancel, then
 * dismisses the window.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.utils.TextUtil;

public final class BottomMenuPopup extends BasePopWindow implements View.OnClickListener {
    /**
     * Receives the chosen row's text. It may stay null, and then clicks only dismiss the window.
     */
    public GenderUpdater mListener;
    public TextView mPopuItem0;
    public TextView mPopuItem1;

    @Override
    public final float getShowAlphaCus() {
        return 0.0f;
    }

    @Override
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popu_bottom_layout, null);
        // The two option views are kept in fields so that onClick can read their current text
        // later.
        this.mPopuItem0 = (TextView) contentView.findViewById(R.id.popu_item_one);
        this.mPopuItem1 = (TextView) contentView.findViewById(R.id.popu_item_two);
        TextView textView = (TextView) contentView.findViewById(R.id.popu_item_cancel);
        if (!TextUtil.isEmpty(null)) {
            this.mPopuItem0.setText(null);
        }
        if (!TextUtil.isEmpty(null)) {
            this.mPopuItem1.setText(null);
        }
        this.mPopuItem0.setOnClickListener(this);
        this.mPopuItem1.setOnClickListener(this);
        textView.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id. Any id other than the two options, such as the cancel row,
        // skips the listener and only dismisses.
        int id = view.getId();
        if (id == R.id.popu_item_one) {
            String trim = this.mPopuItem0.getText().toString().trim();
            GenderUpdater genderUpdater = this.mListener;
            if (genderUpdater != null) {
                genderUpdater.updateGender(trim);
            }
        } else if (id == R.id.popu_item_two) {
            String trim = this.mPopuItem1.getText().toString().trim();
            GenderUpdater genderUpdater = this.mListener;
            if (genderUpdater != null) {
                genderUpdater.updateGender(trim);
            }
        }
        dismiss();
    }
}
