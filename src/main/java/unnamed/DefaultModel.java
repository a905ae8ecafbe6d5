package unnamed;

import com.briretra.audiorecord.base.BaseModel;

/**
 * Model that AudioEditPresenter builds for its mode (any other than 1); the requests are BaseModel's own.
 */
public final class DefaultModel extends BaseModel {
}
