/*
 * Closed set of three layer modes; their ordinals follow the declaration order.
 */
package unnamed;

public enum LayerType {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
