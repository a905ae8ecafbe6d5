/*
 * Searches the device's phone contacts on a background thread and delivers the matches to a
 * ContactsFragment. doInBackground chooses the query column from the keyword, refills the shared
 * results list held by ContactsHelperHolder.pending and returns a copy of it. AsyncTask then
 * passes that copy to onPostExecute on the main thread. There the fragment's contact list is
 * replaced, sorted and indexed by letter, or an empty-state message is shown when nothing matched.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.PinyinUtils;
import com.briretra.audiorecord.widget.decoration.FloatingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ContactsLoadTask extends AsyncTask<Void, Void, List<ContactsInfo>> {
    /**
     * Search text, also handed to the adapter after a non-empty load; it must not be null because
     * doInBackground calls matches on it.
     */
    public final String keyword;
    public final ContactsFragment fragment;

    public ContactsLoadTask(ContactsFragment contactsFragment, String searchKeyword) {
        this.fragment = contactsFragment;
        this.keyword = searchKeyword;
    }

    @Override // android.os.AsyncTask
    public List<ContactsInfo> doInBackground(Void[] voidArr) {
        Cursor cursor = null;
        ContactsFragment contactsFragment = this.fragment;
        ArrayList<ContactsInfo> arrayList = new ArrayList<>();
        String searchKeyword = this.keyword;
        // A digits-only keyword selects the phone-number search: "138" filters on data1, while
        // "138a" or an empty keyword falls through to the name search. An empty keyword yields the
        // pattern "%%", which LIKE matches against any non-null name.
        if (searchKeyword.matches("[0-9]+")) {
            ContactsHelper voiceConstants = ContactsHelperHolder.pending;
            Context activity = contactsFragment.mContext;
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<ContactsInfo> results = voiceConstants.results;
            results.clear();
            ContentResolver contentResolver = activity.getContentResolver();
            // Wraps the keyword as %keyword% so LIKE finds it anywhere in the value, e.g. "38"
            // matches "13800".
            String[] selectionArgs = {MiscHelpers.concatThreeBuilder("%", searchKeyword, "%")};
            try {
                // The pattern is bound as a selection argument rather than spliced into the SQL,
                // and rows come back ordered by the contacts sort_key column.
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsHelper.projection, "data1 like ? ", selectionArgs, "sort_key");
                if (cursor != null) {
                    // Column positions are looked up once per cursor rather than per row. Each
                    // name must be in ContactsHelper.projection, since getColumnIndex returns -1
                    // for a missing column.
                    int idIndex = cursor.getColumnIndex("_id");
                    int nameIndex = cursor.getColumnIndex("display_name");
                    int numberIndex = cursor.getColumnIndex("data1");
                    int sortNameIndex = cursor.getColumnIndex("data6");
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String number = cursor.getString(numberIndex);
                        String name = cursor.getString(nameIndex);
                        // Contacts matched by number may have no display name; turning null into
                        // empty keeps the pinyin and substring steps below off a null.
                        if (name == null) name = "";
                        String sortName = cursor.getString(sortNameIndex);
                        // An empty name gets "#"; otherwise the first character of the surname
                        // pinyin is used, e.g. a pinyin of "zhang" gives "z".
                        String pinyinInitial = name.isEmpty() ? "#" : String.valueOf(PinyinUtils.getSurnamePinyin(name).charAt(0));
                        // Only an ASCII letter is kept as the index letter; a digit, symbol or
                        // untransliterated character becomes "#", so each contact lands in an A-Z
                        // or # group.
                        String firstLetter = pinyinInitial.matches("^[a-zA-Z]+$") ? pinyinInitial : "#";
                        // Last character of the name, e.g. "Alice" gives "e"; it is empty for an
                        // empty name.
                        String lastName = name.isEmpty() ? "" : name.substring(name.length() - 1);
                        results.add(new ContactsInfo(id, firstLetter, name, number, sortName, lastName));
                    }
                }
            } catch (Exception e) {
                // An ordinary exception is only printed. Execution then goes on to close the
                // cursor and log the time, and any rows already added are still returned.
                e.printStackTrace();
            } catch (Throwable th) {
                // Only throwables that are not Exceptions, such as Errors, reach here; the cursor
                // is closed and the time logged before the throwable is rethrown.
                if (cursor != null) {
                    cursor.close();
                }
                StringBuilder timeLog = new StringBuilder("通过手机号获取联系人耗时: ");
                timeLog.append(System.currentTimeMillis() - currentTimeMillis);
                Log.d("ContactHelper", timeLog.toString());
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Logs the elapsed milliseconds of the phone-number lookup under the ContactHelper
            // tag.
            StringBuilder timeLog = new StringBuilder("通过手机号获取联系人耗时: ");
            timeLog.append(System.currentTimeMillis() - currentTimeMillis);
            Log.d("ContactHelper", timeLog.toString());
            arrayList.addAll(results);
        } else {
            ContactsHelper voiceConstants = ContactsHelperHolder.pending;
            Context activity = contactsFragment.mContext;
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<ContactsInfo> results = voiceConstants.results;
            results.clear();
            ContentResolver contentResolver = activity.getContentResolver();
            String[] selectionArgs = {MiscHelpers.concatThreeBuilder("%", searchKeyword, "%")};
            try {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsHelper.projection, "display_name like ? ", selectionArgs, "sort_key");
                if (cursor != null) {
                    int idIndex = cursor.getColumnIndex("_id");
                    int nameIndex = cursor.getColumnIndex("display_name");
                    int numberIndex = cursor.getColumnIndex("data1");
                    int sortNameIndex = cursor.getColumnIndex("data6");
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String number = cursor.getString(numberIndex);
                        String name = cursor.getString(nameIndex);
                        String sortName = cursor.getString(sortNameIndex);
                        // A row gets here only when display_name matched the LIKE pattern, so the
                        // name is non-null, since SQL LIKE is never true for null.
                        String pinyinInitial = String.valueOf(PinyinUtils.getSurnamePinyin(name).charAt(0));
                        String firstLetter = pinyinInitial.matches("^[a-zA-Z]+$") ? pinyinInitial : "#";
                        results.add(new ContactsInfo(id, firstLetter, name, number, sortName, name.substring(name.length() - 1)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                StringBuilder timeLog = new StringBuilder("通过姓名获取联系人耗时: ");
                timeLog.append(System.currentTimeMillis() - currentTimeMillis);
                Log.d("ContactHelper", timeLog.toString());
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Same timing log as the number branch, labelled for the name lookup.
            StringBuilder timeLog = new StringBuilder("通过姓名获取联系人耗时: ");
            timeLog.append(System.currentTimeMillis() - currentTimeMillis);
            Log.d("ContactHelper", timeLog.toString());
            arrayList.addAll(results);
        }
        return arrayList;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(List<ContactsInfo> list) {
        List<ContactsInfo> contactList = list;
        super.onPostExecute(contactList);
        ContactsFragment contactsFragment = this.fragment;
        contactsFragment.clearCacheOnDestroy = true;
        ArrayList<ContactsInfo> arrayList = contactsFragment.contacts;
        arrayList.clear();
        // The null guard keeps addAll from throwing; a null or empty list then takes the
        // empty-state branch.
        if (contactList != null) arrayList.addAll(contactList);
        LogUtil.e("contactsInfos===" + contactList);
        if (contactList == null || contactList.size() <= 0) {
            contactsFragment.loadStatusLayout.setNoDataToast(contactsFragment.getString(R.string.toast_contacts_empty));
            // Shows the empty state with the toast text set just above.
            contactsFragment.loadStatusLayout.setLayoutStatus(1);
        } else {
            // Sorts before the letter index is built, so the index is computed from the sorted
            // order.
            Collections.sort(arrayList, new SortComparator(3));
            FloatingItemDecoration decoration = contactsFragment.itemDecoration;
            HashMap letterIndex = contactsFragment.buildLetterIndex(arrayList);
            HashMap titleMap = decoration.titles;
            // Clears and refills the decoration's existing title map rather than replacing it, so
            // the decoration keeps the same map object.
            titleMap.clear();
            titleMap.putAll(letterIndex);
            contactsFragment.loadStatusLayout.setVisibility(View.GONE);
            // The keyword reaches the adapter only when results exist; an empty load leaves the
            // previous keyword in place.
            contactsFragment.contactAdapter.keyword = this.keyword;
        }
        // The adapter is refreshed after both an empty and a non-empty load.
        contactsFragment.contactAdapter.notifyDataSetChanged();
    }
}
