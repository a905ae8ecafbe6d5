package com.briretra.audiorecord.bean;

/** A sample-rate choice: its label, its value in Hz and whether it is the chosen one. */
public class HzBean {
    private String name;
    private int value;
    private boolean checked;

    public HzBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
