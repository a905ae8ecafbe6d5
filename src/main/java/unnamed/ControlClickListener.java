package unnamed;

/**
 * What the backing-music panel holds to reach the screen that shows it.
 */
public interface ControlClickListener {
}
