/*
 * Four constants with ordinals 0 (VIDEO_CONTROLS) through 3 (OTHER) and no other state.
 */
package unnamed;

public enum AdObstructionReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER;

}
