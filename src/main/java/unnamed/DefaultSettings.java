/*
 * Builds a single shared AudioMixParams once, at class load, with index set to 1.
 */
package unnamed;

public abstract class DefaultSettings {
     public static final AudioMixParams DEFAULTS;

     static {
          AudioMixParams params = new AudioMixParams();
          params.index = 1;
          DEFAULTS = params;
     }
}
