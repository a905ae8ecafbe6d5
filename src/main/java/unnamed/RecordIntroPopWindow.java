/*
 * Supplies the content view, animation style and alpha that BasePopWindow asks for when it shows a
 * popup holding one line of recording intro text. introText has to be set before getContentViewCus
 * runs, because it is read only while the layout is inflated and later changes do not reach the
 * shown TextView.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;

public final class RecordIntroPopWindow extends BasePopWindow {
    public View view;

    public String introText;

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final View getContentViewCus(Activity activity) {
        // getClass() is called only for its side effect, a NullPointerException when the activity
        // is null.
        activity.getClass();
        View inflate = activity.getLayoutInflater().inflate(R.layout.popu_record_intro_layout, null);
        inflate.getClass();
        this.view = inflate;
        TextView textView = (TextView) inflate.findViewById(R.id.record_intro);
        String text = this.introText;
        // A null introText is passed on as null, which leaves the TextView empty.
        textView.setText(text == null ? null : text);
        View view = this.view;
        if (view != null) {
            return view;
        }
        CoreUtilsKt.throwUninitialized("view");
        throw null;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final int getAnimStyleCus() {
        // Both show and hide transitions come from this style resource.
        return R.style.PauseDialogAnimation;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final float getShowAlphaCus() {
        return 1.0f;
    }
}
