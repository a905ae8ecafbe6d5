/*
 * Attaches a TextWatcher to an EditText and rewrites the text as the user types so it stays a
 * plain decimal. It keeps at most MAX_SIZE digits before the point and at most scale digits after
 * it, allows no leading zero before other digits, and adds a 0 before a leading point. Each
 * rewrite calls setText, which fires the same watcher again, so the checks run once more on the
 * corrected text.
 */
package com.briretra.audiorecord.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * @Description: 小数位数限制类
 */
public class EditTextUtils {

    private static final int MAX_SIZE = 15; // 设置整数的最大输入个数

    /**
     * scale is the largest number of digits kept after the point; the method returns nothing and
     * works only through the listener it adds.
     */
    public static void afterDotTwo(final EditText editText, final int scale) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {     // 输入后触发
                if (editText.getText().toString().trim() != null && !editText.getText().toString().trim().equals("")) {
                    // Reads the field itself rather than s; for example ".5" becomes "0.5" with
                    // the cursor placed after the 0.
                    if (editText.getText().toString().trim().substring(0, 1).equals(".")) {  // 如果以小数点开头
                        editText.setText("0" + editText.getText().toString().trim());  // 在小数点前加0
                        editText.setSelection(1);  // 将光标移至0之后
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { // 输入时触发
                CharSequence temp = s;
                if (temp.toString().contains(".")) {  // 如果包含小数点
                    // Example: sixteen digits followed by ".5" puts the point at index 16, so the
                    // first 15 digits are kept and joined to ".5".
                    if (temp.toString().indexOf(".") > MAX_SIZE) {  // 如果小数点前的位数大于限制
                        temp = temp.toString().subSequence(0,
                                MAX_SIZE) + temp.toString().substring(temp.toString().indexOf("."));  // 截取含有小数点的字符串
                        editText.setText(temp);
                        editText.setSelection(MAX_SIZE);  // 因为截取的是索引，所以要小于等于最大字数
                    }
                } else {
                    if (temp.toString().length() > MAX_SIZE) {
                        temp = temp.toString().subSequence(0,
                                MAX_SIZE);  // 截取前 MAX_SIZE 位
                        editText.setText(temp);
                        editText.setSelection(MAX_SIZE);  // 因为截取的是索引，所以要小于等于最大字数
                    }
                }
                // Example with scale 2: "1.234" has its point at index 1 and 3 decimals, so it is
                // cut to subSequence(0, 1 + 2 + 1), that is "1.23".
                if (temp.toString().contains(".") && temp.length() - 1 - temp.toString().indexOf(".") > scale) { // 如果包含小数点，并且小数点位数大于限制
                    temp = temp.toString().subSequence(0,
                            temp.toString().indexOf(".") + scale + 1);  // 截取含有小数点的字符串
                    editText.setText(temp);
                    editText.setSelection(temp.length());  // 将光标移至最后
                }
                // Example: "05" is cut to "0", while "0.5" passes because its second character is
                // the point; a lone "0" is kept by the length check.
                if (temp.toString().startsWith("0") && temp.toString().trim().length() > 1) {  // 如果以0开头
                    if (!temp.toString().substring(1, 2).equals(".")) {  // 如果0后不是小数点
                        editText.setText(temp.subSequence(0, 1));  // 只显示0
                        editText.setSelection(1);  // 将光标移至最后
                    }
                }
            }
        });
    }
}
