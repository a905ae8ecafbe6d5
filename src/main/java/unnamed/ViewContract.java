/*
 * Marker interface that extends BaseView and adds no methods of its own.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public abstract interface ViewContract extends BaseView {
}
