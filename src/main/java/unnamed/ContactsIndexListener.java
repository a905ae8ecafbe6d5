/*
 * Jumps the contacts list to the first contact whose letter matches a picked index letter, hiding
 * the two floating buttons first.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;

import java.util.ArrayList;

public final class ContactsIndexListener implements IndexListener {
    public final ContactsFragment fragment;

    public void scrollToLetter(String letter) {
        ArrayList list = fragment.contacts;
        if (fragment.openCallButton.isShown()) {
            fragment.openCallButton.hide();
        }
        if (fragment.openCoinButton.isShown()) {
            fragment.openCoinButton.hide();
        }
        // Linear scan in list order; the first match is scrolled to the top with zero offset, and
        // an unmatched letter leaves the list where it is.
        for (int i = 0; i < list.size(); i++) {
            if (((ContactsInfo) list.get(i)).getLetter().equals(letter)) {
                ((LinearLayoutManager) fragment.contactsList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public ContactsIndexListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }
}
