/*
 * Runnable that hands its stored TextView and string to one of two static methods in
 * com.hihonor.adsdk.reward.opt, chosen by mode: 0 calls b.x, and any other value calls d.c.
 */
package unnamed;

import android.widget.TextView;

public final class TextUpdateTask implements Runnable {
    public final int mode;
    public final String text;
    public final TextView view;

    public TextUpdateTask(TextView textView, String str, int i) {
        this.mode = i;
        this.view = textView;
        this.text = str;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.text;
        TextView textView = this.view;
        switch (i) {
            case 0:
                com.hihonor.adsdk.reward.opt.b.x(textView, str);
                return;
            // Every mode other than 0, negatives included, takes this branch.
            default:
                com.hihonor.adsdk.reward.opt.d.c(textView, str);
                return;
        }
    }
}
