/*
 * Marker view interface that adds nothing to BaseView.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface AudioView2 extends BaseView {


}
