package unnamed;

import java.io.Serializable;

/**
 * What the file picker (LFilePickerActivity) shows and allows, handed to it as its "param" extra
 * by FilePickerBuilder.
 */
public final class PickerParams implements Serializable {
    public String title;
    public String startPath;
    /** The file endings listed (without the dot); null lists every file. */
    public String[] extensions;
    public boolean multiSelect;
    public boolean showCheckbox;
    public boolean showHidden;
    /** The largest file listed, in bytes; 0 for no limit. */
    public long sizeLimit;
    /** Files (not folders) are what a tap chooses. */
    public boolean chooseFileMode = true;
}
