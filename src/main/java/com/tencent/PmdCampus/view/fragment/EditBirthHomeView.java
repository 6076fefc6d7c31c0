/*
 * Callbacks a birthday-and-hometown screen supplies: showing a picked province and city, and
 * resolving a named file.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.view.ToastView;

import java.io.File;

public interface EditBirthHomeView extends ToastView{
    void setProvinceCity(String mProvince, String mCity);
    File getDbFilePath(String database);
}
