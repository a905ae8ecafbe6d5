/*
 * Empty view contract for contact screens that adds nothing to BaseView.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

public interface ContactsView extends BaseView {
}
