/*
 * Reads phone numbers with their display names from the device contacts provider into Contacts
 * objects. Each phone row becomes one entry, so a person with two numbers appears twice. Rows come
 * in the provider's default order.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.tencent.PmdCampus.model.Contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {

	private static final String[] PHONES_PROJECTION = new String[] {
	        Phone.DISPLAY_NAME, Phone.NUMBER };  
	/**
	 * These positions follow the order of PHONES_PROJECTION.
	 */
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;  
	private static final int PHONES_NUMBER_INDEX = 1;  
	/**
	 * Caps the result at 1000 entries, and reading stops as soon as the list reaches it.
	 */
	private static final int MAX_PUT_CONTACTS_NUM = 1000;
	
	public static List<Contacts> getPhoneContactData(Context mContext) { 
		List<Contacts> lists = new ArrayList<Contacts>();
		Cursor mCursor = mContext.getContentResolver().query(Phone.CONTENT_URI,     
		                PHONES_PROJECTION, null, null, null);
 
		if (mCursor != null) {  
		    while (mCursor.moveToNext()) {  
                // 取得电话号码  
		        String number = mCursor.getString(PHONES_NUMBER_INDEX);
		        if (TextUtils.isEmpty(number)) {
		        	continue;
		        }
		        // Only spaces are stripped, so other separators stay in the number, and a number
		        // made only of spaces becomes empty and is skipped.
		        number = number.replace(" ", "");
		        if(number != null && !TextUtils.isEmpty(number)){
		            // 取得联系人名字  
		            String contactName = mCursor.getString(PHONES_DISPLAY_NAME_INDEX);  
			        Contacts contact = new Contacts();
			        contact.setMobile(number);
			        contact.setContacts_name(contactName);
			        lists.add(contact);
			        if (lists.size() >= MAX_PUT_CONTACTS_NUM) {
						break;
					}
		        }
		    }  
		    // Also reached after the cap's break, so the cursor is closed however the loop ends.
		    mCursor.close();  
		    return lists;
		} else {  
			// A null cursor yields an empty list rather than null.
			return lists;
		}
    }  
}
