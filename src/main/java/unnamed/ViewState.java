package unnamed;

/** A snapshot of a SwitchButton's look: thumb position, colours, radius and the check mark. */
public final class ViewState {
    public float buttonX;
    public int checkStateColor;
    public int checkedLineColor;
    public float radius;
    public float angle;
    public float y;

    public static void copy(ViewState target, ViewState source) {
        target.buttonX = source.buttonX;
        target.checkStateColor = source.checkStateColor;
        target.checkedLineColor = source.checkedLineColor;
        target.radius = source.radius;
        target.angle = source.angle;
        target.y = source.y;
    }
}
