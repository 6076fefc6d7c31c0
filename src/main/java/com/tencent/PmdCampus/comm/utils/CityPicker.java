/*
 * Shows a two-column province and city chooser in a NumberPickerDialog, filled from a SQLite file
 * city.db in the app's private files directory, which is copied from assets when absent. show
 * loads the provinces, picks the starting row by name and calls refreshCities, which queries the
 * cities for the chosen province's p_code and reloads the second picker; every province scroll
 * repeats that refresh. The provinces, cities and lastCityCount fields carry state between these
 * calls, and the complete listener maps picker positions back through the provinces and cities
 * lists. With includeUnlimited, a "不限" entry heads both columns.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import com.tencent.PmdCampus.comm.widget.NumberPickerDialog;
import com.tencent.PmdCampus.model.Province;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择器
 */
public class CityPicker {

    private Context context;
    private List<Province> provinces;
    /**
     * Cities currently shown in the second picker, replaced on each refresh; its indices equal
     * cityPicker values.
     */
    private List<String> cities;

    /**
     * Length of the array last given to cityPicker, used by refreshCities to choose the update
     * order; show resets it to 1.
     */
    private int lastCityCount;
    private boolean includeUnlimited;  //是否包含“不限”

    private NumberPicker provincePicker, cityPicker;

    public interface OnCitySelectedListener {
        void onSelected(String province, String city);
    }

    public CityPicker(Context context) {
        this.context = context;
    }

    public CityPicker(Context context, boolean includeUnlimited) {
        this.context = context;
        this.includeUnlimited = includeUnlimited;
    }

    /**
     * Reads every province row with a non-empty name. When the file is absent and the asset copy
     * returns zero or less, no database is opened and the list comes back empty.
     */
    private List<Province> loadProvinces() {
        List<Province> result = new ArrayList<Province>();

        File db = context.getFileStreamPath("city.db");
        if (db.exists() || AssetCopier.copyAssetToFile(context, "city.db", db) > 0) {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor cursor = database.query("province", null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    int pCode = cursor.getInt(cursor.getColumnIndex("p_code"));

                    if (!TextUtils.isEmpty(name)) {
                        Province p = new Province();
                        p.setName(name);
                        p.setP_code(pCode);

                        result.add(p);
                    }

                    cursor.moveToNext();
                }
            }
            cursor.close();

            database.close();
        }

        return result;
    }

    private List<String> loadCities(int pCode) {
        List<String> result = new ArrayList<String>();

        // "不限" is always the first city here; for the synthetic province with p_code -1 it is the
        // only one and the database is never opened.
        if (includeUnlimited) {
            result.add("不限");
            if (pCode==-1) {
                return result;
            }
        }

        File db = context.getFileStreamPath("city.db");
        if (db.exists() || AssetCopier.copyAssetToFile(context, "city.db", db) > 0) {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // Only the name column of rows matching the province code is fetched, and empty names
            // are skipped below.
            Cursor cursor = database.query("city", new String[]{"name"}, "p_code = " + pCode, null, null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));

                    if (!TextUtils.isEmpty(name)) {
                        result.add(name);
                    }

                    cursor.moveToNext();
                }
            }
            cursor.close();

            database.close();
        }

        return result;
    }

    private void refreshCities(int provinceIndex, String originCityName) {
        cities = loadCities(provinces.get(provinceIndex).getP_code());
        String[] cityArr = cities.toArray(new String[cities.size()]);

        // NumberPicker looks up displayed values by picker value, so the array must cover min..max
        // at each step: a longer list is installed before max is raised, while for a shorter one
        // max is lowered first. Going from 20 cities to 5, max drops to 4 before the 5-entry array
        // is set.
        if (cityArr.length > lastCityCount) {
            cityPicker.setDisplayedValues(cityArr);
            cityPicker.setMinValue(0);
            if (cityArr.length >= 1) {
                cityPicker.setMaxValue(cityArr.length - 1);
            } else {
                // An empty list still leaves a range of 0..0.
                cityPicker.setMaxValue(0);
            }
        } else {
            cityPicker.setMinValue(0);
            if (cityArr.length >= 1) {
                cityPicker.setMaxValue(cityArr.length - 1);
            } else {
                cityPicker.setMaxValue(0);
            }

            cityPicker.setDisplayedValues(cityArr);
        }

        lastCityCount = cityArr.length;

        // Selects the city whose name equals originCityName, else the first entry; a province
        // scroll passes "", so it lands on index 0.
        int cityIndex = 0;
        for (int i = 0; i < cityArr.length; i++) {
            if (TextUtils.equals(originCityName, cityArr[i])) {
                cityIndex = i;
                break;
            }
        }
        cityPicker.setValue(cityIndex);
    }

    public void show(String originProvinceName, String originCityName, final OnCitySelectedListener l) {
        provinces = loadProvinces();
        if (includeUnlimited) {
            Province limit = new Province();
            limit.setP_code(-1);
            limit.setName("不限");
            // Inserting at index 0 shifts each real province by one, keeping picker values equal
            // to list indices.
            provinces.add(0,limit);
        }

        List<String> provinceNames = new ArrayList<String>();
        for (Province p : provinces) {
            // Names are trimmed here, so originProvinceName is matched against trimmed names.
            provinceNames.add(p.getName().trim());
        }

        final NumberPickerDialog dlg = new NumberPickerDialog(context);
        dlg.setPickerCount(2);

        provincePicker = dlg.getFirstPicker();
        cityPicker = dlg.getSecondPicker();

        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceNames.size() - 1);
        provincePicker.setDisplayedValues(provinceNames.toArray(new String[provinceNames.size()]));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshCities(newVal, "");
            }
        });

        // Treats the city picker as holding one entry before the first refresh.
        lastCityCount = 1;
        // With no name match, the start row is 0, the "不限" entry, when includeUnlimited is set,
        // and otherwise index 1, the second province.
        int defaultIndex = (includeUnlimited? 0 : 1);
        for (int i=0; i<provinceNames.size(); i++) {
            if (TextUtils.equals(originProvinceName, provinceNames.get(i))) {
                defaultIndex = i;
                break;
            }
        }
        provincePicker.setValue(defaultIndex);

        refreshCities(defaultIndex, originCityName);

        dlg.setCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker values index straight into provinces and cities; both names are trimmed
                // before reaching the listener.
                String province = provinces.get(provincePicker.getValue()).getName().trim();
                String city = cities.get(cityPicker.getValue()).trim();
                l.onSelected(province, city);
            }
        });
        dlg.show();
    }
}
