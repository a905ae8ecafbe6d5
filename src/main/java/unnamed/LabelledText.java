/*
 * Concrete BaseLabelledText that passes its three strings and int straight to the base
 * constructor.
 */
package unnamed;

public final class LabelledText extends BaseLabelledText {
    public LabelledText(String first, String second, String third, int value) {
        super(first, second, third, value);
    }
}
