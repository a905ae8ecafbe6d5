/*
 * Marker interface that adds nothing to BaseView.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface ContentView extends BaseView {
}
