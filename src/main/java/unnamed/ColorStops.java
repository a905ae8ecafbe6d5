/*
 * Pairs an array of float offsets with an array of int colors, and stores both array references as
 * they are passed in.
 */
package unnamed;

public final class ColorStops {
  public final float[] offsets;
  public final int[] colors;

  public ColorStops(float[] offsets, int[] colors) {
    this.offsets = offsets;
    this.colors = colors;
  }
}
