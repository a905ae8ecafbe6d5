package unnamed;

/**
 * The volume screen's handler as the volume layout keeps it: the volume seek bar hands the chosen
 * gain to it (MultiTypeHandler implements it).
 */
public interface ViewCallback {
}
