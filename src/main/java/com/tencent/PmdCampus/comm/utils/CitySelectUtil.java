/*
 * Shows a two-column province and city picker filled from a bundled SQLite database and reports
 * the chosen names to a callback. showProvinceCityDialog loads provinces, builds the dialog, and
 * stores the pickers and lists in fields. initNumP2 and the listeners read those fields later, so
 * showProvinceCityDialog must run before either. Changing the province reloads the city column
 * through initNumP2. In selector mode both columns gain a leading 不限 entry, and province code -1
 * means no city rows are queried.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import com.tencent.PmdCampus.comm.widget.PickersDialog;
import com.tencent.PmdCampus.model.Province;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CitySelectUtil {

    private Context mContext;
    private List<Province> mProvinceList;
    private List<String> mCityList;
    private NumberPicker numberPicker1;
    private NumberPicker numberPicker2;
    /**
     * Length of the city list last shown in the second picker; initNumP2 compares the new list
     * with it to choose a safe order of updates.
     */
    private int mOldSize;
    /**
     * When true, both lists start with a 不限 option.
     */
    private boolean isSelector;

    public CitySelectUtil(Context context) {
        mContext = context;
    }

    public CitySelectUtil(Context context, boolean isSelector) {
        mContext = context;
        this.isSelector = isSelector;
    }

    public interface OnCitySeletClickListener {
        void onCitySeletClick(String provinceName, String cityName);
    }

    /**
     * 初始化省、直辖市
     *
     * @return
     */
    private List<Province> initProvince() {
        List<Province> pList = new ArrayList<Province>();
        // The database is copied from assets into app-private storage on first use. When it is
        // absent and Assets.copy returns no positive count, an empty list is returned.
        File file = mContext.getFileStreamPath("city.db");
        boolean b = file.exists() || Assets.copy(mContext, "city.db", file) > 0;
        if (b) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor cursor = db.query("province", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String p_name = cursor.getString(cursor.getColumnIndex("name"));
                    int p_code = cursor.getInt(cursor.getColumnIndex("p_code"));
                    // Rows with an empty name are skipped, so list positions need not match row
                    // positions.
                    if (!TextUtils.isEmpty(p_name)) {
                        Province province = new Province();
                        province.setName(p_name);
                        province.setP_code(p_code);
                        pList.add(province);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
        }
        return pList;
    }

    /**
     * 初始化城市
     *
     * @param pcode
     * @return
     */
    private List<String> initCity(int pcode) {
        List<String> pList = new ArrayList<String>();
        // The 不限 entry is added before any query, and for code -1 it is the only entry.
        if (isSelector) {
            pList.add("不限");
            if (pcode == -1) {
                return pList;
            }
        }
        File file = mContext.getFileStreamPath("city.db");
        boolean b = file.exists() || Assets.copy(mContext, "city.db", file) > 0;
        if (b) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor cursor = db.query("city", new String[]{"name"}, "p_code = " + pcode, null,
                    null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String p_name = cursor.getString(cursor.getColumnIndex("name"));
                    if (!TextUtils.isEmpty(p_name)) {
                        pList.add(p_name);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
        }
        return pList;
    }


    private void initNumP2(int oldVal, String mCity) {
        mCityList = initCity(mProvinceList.get(oldVal).getP_code());
        String[] city = mCityList.toArray(new String[mCityList.size()]);
        int p2Index = 0;

        // NumberPicker rejects displayed values shorter than its range. When the list grows (say 3
        // to 10), the values are set before raising the max. When it shrinks (10 to 3), the max is
        // lowered first, so each call sees a consistent state.
        if (city.length > mOldSize) {
            numberPicker2.setDisplayedValues(city);
            numberPicker2.setMinValue(0);
            if (city.length >= 1) {
                numberPicker2.setMaxValue(city.length - 1);
            } else {
                numberPicker2.setMaxValue(0);
            }
        } else {
            numberPicker2.setMinValue(0);
            if (city.length >= 1) {
                numberPicker2.setMaxValue(city.length - 1);
            } else {
                numberPicker2.setMaxValue(0);
            }
            numberPicker2.setDisplayedValues(city);
        }
        mOldSize = mCityList.size();
        // Falls back to index 0 when mCity is not found; an empty mCity never matches because
        // empty names were filtered out.
        for (int i = 0; i < city.length; i++) {
            if (TextUtils.equals(mCity, city[i])) {
                p2Index = i;
                break;
            }
        }
        numberPicker2.setValue(p2Index);
    }

    public void showProvinceCityDialog(final String mProvince, String mCity, final OnCitySeletClickListener onCitySeletClickListener) {
        mProvinceList = initProvince();
        if (isSelector) {
            Province province = new Province();
            province.setP_code(-1);
            province.setName("不限");
            // The 不限 entry with code -1 goes at index 0, so picker positions still match
            // mProvinceList.
            mProvinceList.add(0, province);
        }
        List<String> pList = new ArrayList<String>();
        for (Province province : mProvinceList) {
            pList.add(province.getName().trim());
        }
        PickersDialog pickersDialog = new PickersDialog(mContext);
        pickersDialog.setPickerNumber(2);
        numberPicker1 = pickersDialog.getNp1();
        numberPicker2 = pickersDialog.getNp2();
        int p1Index = 0;

        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(pList.size() - 1);
        numberPicker1.setDisplayedValues(pList.toArray(new String[pList.size()]));
        numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A province change resets the city column to its first entry.
                initNumP2(newVal, "");
            }
        });
        // Baseline for the first initNumP2 call, treating the city picker as holding a single
        // entry.
        mOldSize = 1;
        // Without a matching name, non-selector mode defaults to the second province and selector
        // mode to 不限.
        p1Index = isSelector ? 0 : 1;
        for (int i = 0; i < pList.size(); i++) {
            // Names are compared after trimming, so mProvince must carry no surrounding spaces to
            // match.
            if (TextUtils.equals(mProvince, pList.get(i))) {
                p1Index = i;
                break;
            }
        }
        numberPicker1.setValue(p1Index);
        initNumP2(p1Index, mCity);


        pickersDialog.setOnCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker values index straight into mProvinceList and mCityList, which initNumP2
                // keeps in step with the displayed arrays.
                String provinceName = mProvinceList.get(numberPicker1.getValue()).getName().trim();
                String cityName = mCityList.get(numberPicker2.getValue()).trim();
                onCitySeletClickListener.onCitySeletClick(provinceName, cityName);
            }
        });
        pickersDialog.show();
    }

}
