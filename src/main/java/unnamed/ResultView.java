package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * MVP view that receives a single Boolean result from its presenter.
 */
public interface ResultView extends BaseView{
    void onResult(Boolean result);
}
