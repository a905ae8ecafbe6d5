package unnamed;

/**
 * Type of the audio menu's share field (AudioMenuPopWindow.shareHelper); the menu keeps no share
 * state in it.
 */
public final class ShareHelper {
}
