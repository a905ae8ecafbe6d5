/*
 * Result callback for the save tasks: the output path on success, or a plain error call.
 */
package com.pelberix.change;

public interface OnChangeCompleteListener {
    void onChangeComplete(String path);
    void onError();
}
