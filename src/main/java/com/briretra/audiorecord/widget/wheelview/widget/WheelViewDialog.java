package com.briretra.audiorecord.widget.wheelview.widget;

/**
 * A wheel picker dialog's choice: the item its wheel has selected.
 */
public class WheelViewDialog {
    public Object selectedItem;
}
