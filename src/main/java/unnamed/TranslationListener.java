package unnamed;

/**
 * Listener of TouchMoveLayout's horizontal drag (the second track of the mix screen). The layout
 * reads the mix wave it belongs to from the listener (ActionDispatcher5 kind 29) when the drag
 * ends, so the type itself asks for no method.
 */
public interface TranslationListener {
}
