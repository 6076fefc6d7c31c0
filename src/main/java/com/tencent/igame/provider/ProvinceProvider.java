package com.tencent.igame.provider;

import android.content.Context;

import com.tencent.igame.widget.R;

import java.util.Arrays;
import java.util.List;

/**
 * The provinces a user may pick as home area, from the igame_province array.
 */
public class ProvinceProvider {

    public static List<String> getProvince(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.igame_province));
    }
}
