package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** A tap on a contact row calls that contact's number. */
public final class ContactItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ContactsFragment fragment;

    public ContactItemClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactsInfo info = (ContactsInfo) adapter.getData().get(position);
        fragment.startCall(ContactsFragment.normalizePhoneNumber(info.getPhone()));
    }
}
