package unnamed;

/**
 * An item node whose children are reached by index.
 */
public interface ItemSource extends ItemNode {
    ItemNode itemAt(int i);
}
