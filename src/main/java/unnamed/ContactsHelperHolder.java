/*
 * Holds one shared ContactsHelper, created at class initialisation with an empty, non-null items
 * list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ContactsHelperHolder {
    public static final ContactsHelper pending;

    static {
        ContactsHelper voiceConstants = new ContactsHelper();
        voiceConstants.items = new ArrayList();
        pending = voiceConstants;
    }
}
