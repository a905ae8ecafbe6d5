package unnamed;

/** Horizontal alignment of AlignTextView's lines (its "align" attribute: 0 left, 1 center, 2 right). */
public enum AlignType {
    ALIGN_LEFT,
    ALIGN_CENTER,
    ALIGN_RIGHT
}
