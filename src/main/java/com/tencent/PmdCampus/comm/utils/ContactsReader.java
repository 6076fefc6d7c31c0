/*
 * Copies name and number pairs from the contacts provider's phone rows into Contacts objects,
 * dropping rows whose number is empty or only spaces and stopping once 1000 entries are collected.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tencent.PmdCampus.model.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取联系人
 */
public class ContactsReader {
    /**
     * Column order fixes the indices read below: 0 is the display name, 1 the number.
     */
    private static final String[] PROJECTION = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

    public static List<Contacts> readContacts(Context context){
        List<Contacts> result = new ArrayList<Contacts>();

        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        // A null cursor leaves the list empty.
        if (cursor!=null){
            while (cursor.moveToNext()){
                String mobile = cursor.getString(1);

                if (TextUtils.isEmpty(mobile)) {
                    continue;
                }

                // All spaces are removed, so "1 2 3" becomes "123"; a number made only of spaces
                // is then skipped.
                mobile = mobile.replace(" ", "");

                if (mobile==null || TextUtils.isEmpty(mobile)) {
                    continue;
                }

                String name = cursor.getString(0);

                Contacts c = new Contacts();

                c.setMobile(mobile);
                c.setContacts_name(name);

                result.add(c);

                // Rows are not deduplicated, so a number listed twice counts twice toward the cap.
                if (result.size()>=1000) {   //最多读取1000条
                    break;
                }
            }

            cursor.close();
        }

        return result;
    }
}
