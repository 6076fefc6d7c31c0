/*
 * Opens a CityPicker over the hosting activity and writes the chosen province and city back to the
 * view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.comm.utils.CityPicker;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.EditBirthHomeView;

public class EditBirthHomePresenterImpl extends BasePresenterImpl<EditBirthHomeView> implements EditBirthHomePresenter{

    private EditBirthHomeView view;

    public EditBirthHomePresenterImpl(EditBirthHomeView view) {
        this.view = view;
    }

    @Override
    public void showCityPicker() {

        // Requires the view to be a BaseFragment hosted by a BaseActivity; otherwise the casts
        // throw ClassCastException.
        BaseActivity activity = (BaseActivity)((BaseFragment)view).getActivity();

        CityPicker cityPicker = new CityPicker(activity);
        // The selection goes to the constructor's view field, not to getMvpView().
        cityPicker.show("", "", new CityPicker.OnCitySelectedListener() {
            @Override
            public void onSelected(String province, String city) {
                view.setProvinceCity(province,city);
            }
        });
    }

}
