/*
 * Keeps the contacts fragment's side letter bar in step with scrolling. On each scroll it reads
 * the letter of the first visible contact. When that letter differs from the one the fragment last
 * stored, it selects the new letter on the bar and records it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;

import java.util.ArrayList;

public final class ContactsScrollListener extends RecyclerView.OnScrollListener
{
  public final ContactsFragment fragment;

  public ContactsScrollListener(ContactsFragment contactsfragment)
  {
    super();
    fragment = contactsfragment;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerview, int dx, int dy)
  {
    super.onScrolled(recyclerview, dx, dy);
    int firstVisiblePosition = ((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
    ArrayList contacts = fragment.contacts;
    if (contacts != null && contacts.size() > 0)
    {
      String letter = ((ContactsInfo)contacts.get(firstVisiblePosition)).getLetter();
      // Comparing with the stored letter means the bar is updated only when the top letter
      // changes, not on every scroll event.
      if (!fragment.searchKeyword.equals(letter))
      {
        fragment.mSideBar.setSelectPosition(letter);
        fragment.searchKeyword = letter;
        return;
      }
    }
  }
}
