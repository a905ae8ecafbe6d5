package unnamed;

import java.util.List;

/**
 * One content of an animation layer's shapes (the animation library's Content): it is handed the
 * contents before and after it, and has a name.
 */
public interface Content {
    void setContents(List contentsBefore, List contentsAfter);

    String getName();
}
