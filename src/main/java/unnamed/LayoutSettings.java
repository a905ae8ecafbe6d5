/*
 * Holder of four layout values, each set once in the constructor. scale is a boxed Float and may
 * be null.
 */
package unnamed;

public final class LayoutSettings {
   public final boolean animate;
   public final Float scale;
   public final boolean clip;
   public final LayoutConfig config;

   public LayoutSettings(boolean animate, Float scale, boolean clip, LayoutConfig config) {
      this.animate = animate;
      this.scale = scale;
      this.clip = clip;
      this.config = config;
   }

}
