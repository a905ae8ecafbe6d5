/*
 * Marker interface that adds no members to BaseView.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface AudioView extends BaseView {}
