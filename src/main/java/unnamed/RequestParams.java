package unnamed;

import java.util.LinkedHashMap;

/**
 * Holds a name and an insertion-ordered parameter map, both fixed at construction.
 */
public final class RequestParams {
    public final String name;
    public final LinkedHashMap params;

    public RequestParams(String str, LinkedHashMap linkedHashMap) {
        this.name = str;
        this.params = linkedHashMap;
    }
}
