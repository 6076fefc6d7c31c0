package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.model.Location;
import com.tencent.PmdCampus.view.fragment.MapAuthFailDialog;
import com.tencent.TIMConversationType;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Authentication by location after registration: one location fix is submitted; on success the
 * home screen opens, on failure the user may go back, report the problem in the feedback chat or
 * authenticate another way.
 */
public class MapAuthActivity extends LocateActivity implements MapAuthFailDialog.DiaglogInterFace {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needLocation = true;
        super.onCreate(savedInstanceState);
        setNeedLogin(false); // opened by the new-gen registration, which holds no session of the older version

    }

    @Override
    protected void onLocationSuccess() {
        CampusApplication.getInstance().getService(UserApi.class).submitLocationAuth(new Location(currentLocation.getLatitude(), currentLocation.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        Intent intent = new Intent(MapAuthActivity.this, IndexActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLocationFailed();
                    }
                });
    }

    @Override
    protected void onLocationFailed() {
        if (!isFinishing()) {
            new MapAuthFailDialog().setmDiaglogInterFace(this).show(getSupportFragmentManager(), "map_auth_fail");
        }
    }

    @Override
    public void onUpClick() {
        finish();
    }

    @Override
    public void onMiddleClick() {
        ChatActivity.launchMe(this, TIMConversationType.C2C.ordinal(), SettingActivity.XIAO_LAI_UID);
    }

    @Override
    public void onDownClick() {
        AuthTipsActivity.launchMe(this);
        finish();
    }
}
