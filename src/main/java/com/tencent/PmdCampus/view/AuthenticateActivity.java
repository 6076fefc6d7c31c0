package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.AuthenticatePresentImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Identity authentication: the user photographs a proof of study and submits it with school,
 * college and grade.
 */
public class AuthenticateActivity extends BaseActivity implements AuthenticateView, View.OnClickListener {
    private AuthenticatePresentImpl presenter;
    private TextView schoolView;
    private TextView photosView;
    private User user;
    private final List<String> photos = new ArrayList<String>();

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, AuthenticateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        schoolView = (TextView) findViewById(R.id.tv_auth_school);
        photosView = (TextView) findViewById(R.id.tv_auth_photos);
        findViewById(R.id.bt_auth_take_photo).setOnClickListener(this);
        findViewById(R.id.bt_auth_submit).setOnClickListener(this);
        presenter = new AuthenticatePresentImpl(this);
        presenter.attachView(this);
        presenter.getUserInfo(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_auth_take_photo) {
            presenter.goToTakePhoto(photos.size());
        } else if (v.getId() == R.id.bt_auth_submit) {
            if (photos.isEmpty()) {
                showToast("请先拍摄认证照片");
            } else if (user != null) {
                presenter.doAuthenticate(user);
            }
        }
    }

    @Override
    public void initUserData(User user) {
        this.user = user;
        if (user != null) {
            initSchool(user.getSchool());
            initCollege(user.getCollege());
        }
    }

    @Override
    public void initSchool(UserSchool school) {
        if (school != null) {
            if (user != null) {
                user.setSchool(school);
            }
            schoolView.setText(school.getName());
        }
    }

    @Override
    public void initCollege(UserCollege college) {
        if (college != null) {
            if (user != null) {
                user.setCollege(college);
            }
            schoolView.append(" " + college.getName());
        }
    }

    @Override
    public void initGrade(String grade, int selected) {
        if (user != null) {
            user.setGrade(Integer.parseInt(grade));
        }
        schoolView.append(" " + grade);
    }

    @Override
    public void removePhoto() {
        if (!photos.isEmpty()) {
            photos.remove(photos.size() - 1);
        }
        photosView.setText(String.valueOf(photos.size()));
    }

    @Override
    public void addPhoto(List<String> photoList) {
        photos.addAll(photoList);
        photosView.setText(String.valueOf(photos.size()));
    }

    @Override
    public void addOnePhoto(String filePath) {
        photos.add(filePath);
        photosView.setText(String.valueOf(photos.size()));
    }

    @Override
    public void onPutSuccess() {
        dismissProgressDialog();
        showToast("已提交认证");
        finish();
    }
}
