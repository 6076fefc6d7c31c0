/*
 * Lets the user replace their head icon. Right after creation it clears the shared picked-image
 * store and opens the image picker. When the screen resumes, the first image left in that store is
 * rotated, compressed, shown as a bordered circle and kept in a new User that holds the session's
 * encoded uid; the store is then cleared so the same pick is not read twice. Coming back from the
 * picker without a pick closes the screen. After the user-info update callback, the new icon path
 * goes back to the caller with a success result.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.BitmapTools;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;
import com.tencent.uaf.async.AsyncResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 编辑头像 <br/>
 */
public class EditHeadActivity extends AsyncActivity {

    private ImageView headImageView;
    User mUser;
    public static final String HEADER_ICON_PATH = "header_path";
    /**
     * True only for the first onResume, which runs right after onCreate opens the picker, so that
     * resume is not taken as a return with no pick.
     */
    private boolean isFirstLoad = true;
    /**
     * Set once an image has been taken from the store and never reset, so later resumes keep the
     * screen open.
     */
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedLogin(false);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_personal_info_edit_head_activity);

        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    public void setupView() {
        super.setupView();
        headImageView = (ImageView) findViewById(R.id.personal_info_edit_head_activity_iv_head);
        headImageView.setOnClickListener(new EditHeadClickListener(this));
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("修改头像");

            setFakeActionbarRightText("完成");
            setFakeActionbarRightVisiable(View.VISIBLE);
            setFakeActionbarOnRightClickListener(new EditHeadActionbarListener(this));
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();

        openImagePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSONArray images = ImgPref.getImgList(this);
        if (0 != images.length()) {
            try {
                JSONObject head = images.getJSONObject(0);
                LocalImg item = LocalImg.toLocalImg(head);
                String imgPath = item.getFilePath();

                //读取图片旋转角度
                try {
                    // The angle is read from the picked file before compression. The compressed
                    // file is then decoded, rotated by that angle and written back over the same
                    // path. If any step throws, the error is logged and imgPath keeps the last
                    // value assigned to it.
                    int angle = ImgPickActivity.readPictureDegree(imgPath);

                    //压缩图片至200k
                    imgPath = BitmapTools.compressImage(imgPath, 204800);
                    //进行角度处理
                    Bitmap bitmap = ImgPickActivity.rotaingImageView(angle, BitmapFactory.decodeFile(imgPath));
                    BitmapTools.saveBitmap(bitmap, imgPath);
                } catch (Exception e) {
                    Logger.e(e);
                }

                mUser = new User();
                mUser.setUid(UserSession.getInstance(this).getEncodeUid());
                mUser.setIcon(imgPath);
                new GlideImageUtils().loadCircleImageWithBorder(this, 0.5f, imgPath, R.drawable.igame_user_icon_cicle_default, headImageView);
                ImgPref.clear(this);

                //标识修改了头像
                isChanged = true;
            } catch (JSONException e) {
                Logger.e(e);
            }
        }

        // Example: the first resume only clears isFirstLoad. If the user then backs out of the
        // picker, the second resume finds the store empty and isChanged false, so the activity
        // finishes.
        if (!isFirstLoad && !isChanged) {
            finish();
        }

        isFirstLoad = false;
    }

    final void openImagePicker() {
        ImgPref.clear(this);
        startActivity(new Intent(EditHeadActivity.this, ImgPickActivity.class));
    }

    @Override
    public void onUpdateUserInfo(UserDetail user) {
        super.onUpdateUserInfo(user);
        dismissProgressDialog();
        showCampusToast("修改成功");

        Intent intent = new Intent();
        // mUser is only set in onResume after a pick, so an image must have been chosen before
        // this callback arrives.
        intent.putExtra(HEADER_ICON_PATH, mUser.getIcon());
        setResult(ACTIVITY_RESULT_SUCCESS, intent);
        finish();
    }

    @Override
    public void onAsyncCallback(int cmd, AsyncResult result) {
        super.onAsyncCallback(cmd, result);
        dismissProgressDialog();
    }
}
