package unnamed;

import java.util.List;

public interface ModelRegistry {
    /**
     * Interface fields are implicitly static final, so every implementation shares this one cache.
     */
    GenericTypeHandler cache = new GenericTypeHandler(5);

    List  findModels(JsonDataSource aSlotId);

    void saveModels(JsonDataSource aSlotId,List baseModels);
}
