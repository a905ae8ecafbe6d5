package unnamed;

/**
 * Listener of SuggestedScopeSeekBar (the compression percent bar). The bar updates its owner
 * (CallbackDispatcher4 kind 3, an AudioCompressFragment) itself as the value changes, so the
 * type asks for no method.
 */
public interface OnSeekBarChangedListener {
}
