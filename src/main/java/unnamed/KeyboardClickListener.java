package unnamed;

/** Told the key pressed on the password keyboard ("0"-"9", "<<" to delete, "完成" when done). */
public interface KeyboardClickListener {
    void onKeyClick(String key);
}
