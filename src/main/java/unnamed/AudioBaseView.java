/*
 * Marker interface that adds no members to BaseView and only gives audio screens their own view
 * type.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface AudioBaseView extends BaseView {
}
