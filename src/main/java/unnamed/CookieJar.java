/*
 * Looks up and stores lists of models keyed by an HttpUrl. cache is a constant shared by every
 * implementer.
 */
package unnamed;

import java.util.List;

import okhttp3.HttpUrl;

public interface CookieJar {
    GenericTypeHandler cache = new GenericTypeHandler(5);

    List  findModels(HttpUrl aSlotId);

    void saveModels(HttpUrl aSlotId,List baseModels);
}
