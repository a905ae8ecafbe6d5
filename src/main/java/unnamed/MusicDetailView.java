package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * The music detail screen as its presenter and list callbacks see it (MusicDetailActivity): the
 * loading dialog and the request lifecycle of BaseView.
 */
public interface MusicDetailView extends BaseView {
}
