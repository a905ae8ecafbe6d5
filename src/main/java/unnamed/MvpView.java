/*
 * Marker interface that adds no members of its own to BaseView.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface MvpView extends BaseView {
}
