/*
 * Carries two color strings, a plain one and a checked one, each returned as an empty string when
 * null.
 */
package com.briretra.audiorecord.bean.bottomtab;

public class MenuFont {
    private String color;
    private String colorChecked;

    public String getColor() {
        return color == null ? "" : color;
    }

    public String getColorChecked() {
        return colorChecked == null ? "" : colorChecked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorChecked(String colorChecked) {
        this.colorChecked = colorChecked;
    }
}
