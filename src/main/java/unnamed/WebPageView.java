/*
 * Extends BaseView without adding any methods of its own.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface WebPageView extends BaseView {
}
