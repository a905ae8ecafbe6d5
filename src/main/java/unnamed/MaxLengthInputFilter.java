/*
 * Caps the edited text at 512 characters. It keeps as much of the inserted text as fits and shows
 * a toast when input is cut.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.briretra.audiorecord.utils.ToastUtil;

public final class MaxLengthInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The length of the text left once the replaced range dstart..dend is removed.
        int dLength = dest.length() - (dend - dstart);
        int maxLength = 512;
        int leastNum = maxLength - dLength;
        int sLength = end - start;
        if (maxLength - dLength < sLength) {
            ToastUtil.showString("最多可以输入" + maxLength + "字符");
        }
        // When the text is already at the cap, all new input is dropped.
        if (leastNum <= 0) {
            return "";
        }
        if (leastNum >= sLength) {
            return null;//返回 null 表示接收输入的字符
        }
        // Example: with 510 characters kept and a 5-character paste, leastNum is 2, so only the
        // first 2 pasted characters are inserted.
        return source.subSequence(start, leastNum + start);
    }
}
