package unnamed;

/** Gets the text of the item picked in a setting picker (PickerPopWindow). */
public interface SettingListener {
    void onItemSelected(String item);
}
