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
    public final String keyword;
    public final ContactsFragment fragment;

    public ContactsLoadTask(ContactsFragment contactsFragment, String str) {
        this.fragment = contactsFragment;
        this.keyword = str;
    }

    @Override // android.os.AsyncTask
    public List<ContactsInfo> doInBackground(Void[] voidArr) {
        Cursor cursor = null;
        ContactsFragment contactsFragment = this.fragment;
        ArrayList<ContactsInfo> arrayList = new ArrayList<>();
        String str = this.keyword;
        if (str.matches("[0-9]+")) {
            ContactsHelper voiceConstants = ContactsHelperHolder.pending;
            Context activity = contactsFragment.mContext;
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<ContactsInfo> arrayList2 = voiceConstants.results;
            arrayList2.clear();
            ContentResolver contentResolver = activity.getContentResolver();
            String[] selectionArgs = {MiscHelpers.concatThreeBuilder("%", str, "%")};
            try {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsHelper.projection, "data1 like ? ", selectionArgs, "sort_key");
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex("_id");
                    int columnIndex2 = cursor.getColumnIndex("display_name");
                    int columnIndex3 = cursor.getColumnIndex("data1");
                    int columnIndex4 = cursor.getColumnIndex("data6");
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(columnIndex);
                        String string = cursor.getString(columnIndex3);
                        String string2 = cursor.getString(columnIndex2);
                        if (string2 == null) string2 = "";
                        String sortName = cursor.getString(columnIndex4);
                        String valueOf = string2.isEmpty() ? "#" : String.valueOf(PinyinUtils.getSurnamePinyin(string2).charAt(0));
                        String firstLetter = valueOf.matches("^[a-zA-Z]+$") ? valueOf : "#";
                        String lastName = string2.isEmpty() ? "" : string2.substring(string2.length() - 1);
                        arrayList2.add(new ContactsInfo(id, firstLetter, string2, string, sortName, lastName));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                StringBuilder i = new StringBuilder("通过手机号获取联系人耗时: ");
                i.append(System.currentTimeMillis() - currentTimeMillis);
                Log.d("ContactHelper", i.toString());
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            StringBuilder i2 = new StringBuilder("通过手机号获取联系人耗时: ");
            i2.append(System.currentTimeMillis() - currentTimeMillis);
            Log.d("ContactHelper", i2.toString());
            arrayList.addAll(arrayList2);
        } else {
            ContactsHelper voiceConstants2 = ContactsHelperHolder.pending;
            Context activity2 = contactsFragment.mContext;
            long currentTimeMillis2 = System.currentTimeMillis();
            ArrayList<ContactsInfo> arrayList3 = voiceConstants2.results;
            arrayList3.clear();
            ContentResolver contentResolver2 = activity2.getContentResolver();
            String[] selectionArgs2 = {MiscHelpers.concatThreeBuilder("%", str, "%")};
            try {
                cursor = contentResolver2.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsHelper.projection, "display_name like ? ", selectionArgs2, "sort_key");
                if (cursor != null) {
                    int columnIndex5 = cursor.getColumnIndex("_id");
                    int columnIndex6 = cursor.getColumnIndex("display_name");
                    int columnIndex7 = cursor.getColumnIndex("data1");
                    int columnIndex8 = cursor.getColumnIndex("data6");
                    while (cursor.moveToNext()) {
                        String id2 = cursor.getString(columnIndex5);
                        String string3 = cursor.getString(columnIndex7);
                        String string4 = cursor.getString(columnIndex6);
                        String sortName2 = cursor.getString(columnIndex8);
                        String valueOf2 = String.valueOf(PinyinUtils.getSurnamePinyin(string4).charAt(0));
                        String firstLetter2 = valueOf2.matches("^[a-zA-Z]+$") ? valueOf2 : "#";
                        arrayList3.add(new ContactsInfo(id2, firstLetter2, string4, string3, sortName2, string4.substring(string4.length() - 1)));
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } catch (Throwable th2) {
                if (cursor != null) {
                    cursor.close();
                }
                StringBuilder i3 = new StringBuilder("通过姓名获取联系人耗时: ");
                i3.append(System.currentTimeMillis() - currentTimeMillis2);
                Log.d("ContactHelper", i3.toString());
                throw th2;
            }
            if (cursor != null) {
                cursor.close();
            }
            StringBuilder i4 = new StringBuilder("通过姓名获取联系人耗时: ");
            i4.append(System.currentTimeMillis() - currentTimeMillis2);
            Log.d("ContactHelper", i4.toString());
            arrayList.addAll(arrayList3);
        }
        return arrayList;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(List<ContactsInfo> list) {
        List<ContactsInfo> list2 = list;
        super.onPostExecute(list2);
        ContactsFragment contactsFragment = this.fragment;
        contactsFragment.clearCacheOnDestroy = true;
        ArrayList<ContactsInfo> arrayList = contactsFragment.contacts;
        arrayList.clear();
        if (list2 != null) arrayList.addAll(list2);
        LogUtil.e("contactsInfos===" + list2);
        if (list2 == null || list2.size() <= 0) {
            contactsFragment.loadStatusLayout.setNoDataToast(contactsFragment.getString(R.string.toast_contacts_empty));
            contactsFragment.loadStatusLayout.setLayoutStatus(1);
        } else {
            Collections.sort(arrayList, new SortComparator(3));
            FloatingItemDecoration decoration = contactsFragment.itemDecoration;
            HashMap letterIndex = contactsFragment.buildLetterIndex(arrayList);
            HashMap titleMap = decoration.titles;
            titleMap.clear();
            titleMap.putAll(letterIndex);
            contactsFragment.loadStatusLayout.setVisibility(View.GONE);
            contactsFragment.contactAdapter.keyword = this.keyword;
        }
        contactsFragment.contactAdapter.notifyDataSetChanged();
    }
}
