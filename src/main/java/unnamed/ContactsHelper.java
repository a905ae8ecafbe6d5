package unnamed;

import com.briretra.audiorecord.bean.ContactsInfo;

import java.util.ArrayList;

/**
 * The contact helper shared through ContactsHelperHolder.pending: the columns the contact queries
 * read, and the lists the whole-book load (contactList) and the searches (results) fill.
 */
public final class ContactsHelper {
    /** _id, display name, phone number (data1) and the data6 column used as sort name. */
    public static final String[] projection = {"_id", "display_name", "data1", "data6"};

    public ArrayList items;
    public final ArrayList<ContactsInfo> contactList = new ArrayList<>();
    public final ArrayList<ContactsInfo> results = new ArrayList<>();
}
