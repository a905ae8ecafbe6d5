package unnamed;

/** Told when a link span of a text (ClickableLinkSpan) is tapped. */
public interface ClickListener {
    void onClick();
}
