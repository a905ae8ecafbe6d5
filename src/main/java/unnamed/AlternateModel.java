package unnamed;

import com.briretra.audiorecord.base.BaseModel;

/**
 * Model that AudioEditPresenter builds for its mode (1); the requests are BaseModel's own.
 */
public final class AlternateModel extends BaseModel {
}
