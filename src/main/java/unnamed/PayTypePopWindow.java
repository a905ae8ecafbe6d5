/*
 * Bottom payment-method popup. The three method rows act as a single-choice group whose selection
 * is shown by swapping tag icons, a separate row toggles agreement to the payment terms, and the
 * pay button checks that agreement. getContentViewCus inflates the layout, keeps the four tag
 * icons and registers this object as the click listener on six views. onClick routes each view id
 * to selectPayType, the terms page or the agreement toggle.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class PayTypePopWindow extends BasePopWindow implements View.OnClickListener {
    /**
     * Starts false; it is flipped only by taps on the privacy row and read by the pay button.
     */
    public boolean isOpenPayPrivacy;
    public ImageView mPayPrivacyTag;
    public ImageView mPayQqTag;
    public ImageView mPayWxTag;
    public ImageView mPayZfbTag;

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final View getContentViewCus(Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.popu_pay_type_layout, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.mPayWxLayout);
        LinearLayout zfbLayout = (LinearLayout) inflate.findViewById(R.id.mPayZfbLayout);
        LinearLayout qqLayout = (LinearLayout) inflate.findViewById(R.id.mPayQqLayout);
        LinearLayout privacyLayout = (LinearLayout) inflate.findViewById(R.id.mPayPrivacyLayout);
        TextView textView = (TextView) inflate.findViewById(R.id.mPayPrivacy);
        TextView paymentButton = (TextView) inflate.findViewById(R.id.mPayment);
        this.mPayWxTag = (ImageView) inflate.findViewById(R.id.mPayWxTag);
        this.mPayZfbTag = (ImageView) inflate.findViewById(R.id.mPayZfbTag);
        this.mPayQqTag = (ImageView) inflate.findViewById(R.id.mPayQqTag);
        this.mPayPrivacyTag = (ImageView) inflate.findViewById(R.id.mPayPrivacyTag);
        linearLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        textView.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        return inflate;
    }

    /**
     * Resets all three method icons to the unselected image, then marks type 1, 2 or 3 (the Wx,
     * Zfb and Qq rows); any other value leaves none selected. Before the view is built, the null
     * checks make this a no-op.
     */
    public final void selectPayType(int type) {
        ImageView imageView = this.mPayWxTag;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_pay_nor);
        }
        ImageView zfbTag = this.mPayZfbTag;
        if (zfbTag != null) {
            zfbTag.setImageResource(R.drawable.icon_pay_nor);
        }
        ImageView qqTag = this.mPayQqTag;
        if (qqTag != null) {
            qqTag.setImageResource(R.drawable.icon_pay_nor);
        }
        if (type == 1) {
            ImageView selectedWxTag = this.mPayWxTag;
            if (selectedWxTag != null) {
                selectedWxTag.setImageResource(R.drawable.icon_pay_sel);
            }
        } else if (type == 2) {
            ImageView selectedZfbTag = this.mPayZfbTag;
            if (selectedZfbTag != null) {
                selectedZfbTag.setImageResource(R.drawable.icon_pay_sel);
            }
        } else if (type == 3 && (imageView = this.mPayQqTag) != null) {
            imageView.setImageResource(R.drawable.icon_pay_sel);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns without action whenever MiscUtils3.allowClickNonNull reports true for the view.
        if (MiscUtils3.allowClickNonNull(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.mPayWxLayout) {
            selectPayType(1);
            return;
        }
        if (id == R.id.mPayZfbLayout) {
            selectPayType(2);
            return;
        }
        if (id == R.id.mPayQqLayout) {
            selectPayType(3);
            return;
        }
        if (id == R.id.mPayPrivacy) {
            // Opens the fixed statement page in WebviewActivity; the agreement state is not
            // changed by this.
            WebviewActivity.start(this.mContext, "http://apps.vendor.example/Lpds304/statement/index?id=80");
            return;
        }
        if (id == R.id.mPayPrivacyLayout) {
            // Each tap flips agreement and swaps the privacy tag between the selected and
            // unselected icons; a missing tag still flips the flag.
            this.isOpenPayPrivacy = !this.isOpenPayPrivacy;
            if (this.isOpenPayPrivacy) {
                ImageView imageView = this.mPayPrivacyTag;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.icon_privacy_deal_sel);
                    return;
                }
                return;
            }
            ImageView privacyTag = this.mPayPrivacyTag;
            if (privacyTag != null) {
                privacyTag.setImageResource(R.drawable.icon_privacy_deal_nor);
                return;
            }
            return;
        }
        if (id == R.id.mPayment) {
            // Without agreement, the pay tap only shows a toast asking the user to agree.
            if (!this.isOpenPayPrivacy) {
                ToastUtil.showString(this.mContext.getString(R.string.coin_pay_must_agree_deal_other));
            }
        }
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final float getShowAlphaCus() {
        return 0.0f;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final int getAnimStyleCus() {
        // Uses the same bottom-bar animation style as PickerPopWindow.
        return R.style.anim_menu_bottombar;
    }
}
