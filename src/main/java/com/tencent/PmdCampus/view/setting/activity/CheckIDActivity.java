/*
 * Collects a name, a school and up to two camera photos for an identity check, and submits them
 * through UserSession.submitProfile. It also keeps the draft in this activity's preferences so it
 * comes back on the next visit. School selection (request 1000), camera capture (2000) and photo
 * viewing with delete (3000) run as child activities whose results arrive in onActivityResult. The
 * two picture slots, with their path tags and picCount, are the shared state that addPic,
 * removePic, canSubmit, the save and restore methods and submitCheckId all read. Success returns
 * through onCheckID and failure through onAsyncCallback, and both dismiss the progress dialog that
 * submitCheckId shows.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ChangeWatcher;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.AuthInfo2;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.activity.SchoolSelectActivity;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.PmdCampus.view.profile.activity.BrowseUserHeadIconActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckIDActivity extends AsyncActivity implements View.OnClickListener {
    /**
     * View.setTag(int, Object) only accepts an application resource id as the key, so an existing
     * string resource id serves as the key for each slot's photo path.
     */
    public static final int TAG_ID = R.string.app_name;
    /**
     * When this extra is true, the button reads as a next step and a successful submit moves on to
     * CheckMobileActivity.
     */
    public static final String IS_NEED_TO_CHECK_MOBILE = "is_need_to_check_mobile";

    private SharedPreferences prefs;

    private EditText nameEdit;
    Button nextButton;
    private TextView schoolText;

    private boolean needCheckMobile = false;
    /**
     * Set by onClick just before a photo is opened, and used by removePic to pick the slot to
     * empty. It is -1 until a photo has been clicked.
     */
    private int clickedPicIndex = -1;


    /**
     * Two photo slots. A slot is free when its TAG_ID tag is null, and otherwise the tag holds the
     * file path of the photo it shows.
     */
    private ImageView[] picViews;
    /**
     * Number of filled slots, kept between 0 and 2. It drives the camera button, the hint and
     * canSubmit.
     */
    private int picCount;
    /**
     * Path of the photo last opened in the viewer. clearSavedPath compares it with the stored keys
     * to decide which one to drop.
     */
    private String currentPicPath;
    /**
     * School id from the picker or from the saved draft, and -1 when neither supplied one.
     */
    private int schoolId;
    private RelativeLayout cameraContainer;
    private TextView cameraHint;

    private final ChangeWatcher textWatcher = new CheckIdTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        // Activity-level preferences are private to this activity, so the draft keys cannot clash
        // with other screens.
        prefs = getPreferences(Context.MODE_PRIVATE);
        setupView();
        setupFakeActionbar();
        initData();
        // The restore runs after setupView because it writes into the views and refills the photo
        // slots through addPic.
        restoreFromPrefs();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("验证身份");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so the button matches the fields after returning from a child
        // activity.
        nextButton.setEnabled(canSubmit());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);

        // Hides the soft keyboard that the name field may have opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // The layout must be set before the lookups below, because they search this content view.
        setSubContentView(R.layout.campus_check_id_acitivity);
        schoolText = (TextView) ViewUtils.findActivityView(this, R.id.campus_check_id_activity_tv_school);
        this.nextButton = (Button) ViewUtils.findActivityView(this, R.id.campus_check_id_next);
        nameEdit = (EditText) ViewUtils.findActivityView(this, R.id.campus_check_id_activity_tv_name);
        this.cameraContainer = (RelativeLayout) ViewUtils.findActivityView(this, R.id.campus_check_id_activity_camera_container);
        this.cameraHint = (TextView) ViewUtils.findActivityView(this, R.id.campus_check_id_activity_camera_container_hint);

        // The same watcher is on both fields because the school text changes through setText, both
        // from the picker result and from the restored draft.
        nameEdit.addTextChangedListener(textWatcher);
        schoolText.addTextChangedListener(textWatcher);

        picViews = new ImageView[2];
        picViews[0] = (ImageView) ViewUtils.findActivityView(this, R.id.campus_check_id_activity_pic1);
        picViews[1] = (ImageView) ViewUtils.findActivityView(this, R.id.campus_check_id_activity_pic2);

        needCheckMobile = getIntent().getBooleanExtra(IS_NEED_TO_CHECK_MOBILE, false);
        if(needCheckMobile)
            nextButton.setText("下一步");
        else
            nextButton.setText("完成");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.campus_check_id_activity_school:
                Intent intent = new Intent(this, SchoolSelectActivity.class);
                intent.putExtra("need_department", false);
                startActivityForResult(intent, 1000);
                break;
            case R.id.campus_check_id_activity_camera_container:
                // Clearing the picker's stored list first means the list read back after capture
                // holds only this session's shots.
                ImgPref.clear(this);
                intent = new Intent(this, ImgPickActivity.class);
                intent.putExtra("intent_only_camera", true);
                startActivityForResult(intent, 2000);
                break;

            case R.id.campus_check_id_next:
                // The draft is saved before submitting, so it survives a failed submit.
                saveToPrefs();
                submitCheckId();
                StatUtils.trackEvent(this, "campus_profile_submit");
                break;
        }
    }

    public void onShowPic(View v) {
        // An empty slot has a null tag, so clicking it opens nothing.
        currentPicPath = (String) ((ImageView) v).getTag(TAG_ID);
        if (currentPicPath != null) {
            Intent intent = new Intent(this, BrowseUserHeadIconActivity.class);
            intent.putExtra("head_icon_path", currentPicPath);
            intent.putExtra("show_delete_img", true);
            startActivityForResult(intent, 3000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000: {

                // Only a successful pick changes the school. A missing index extra yields -1.
                if (resultCode == ACTIVITY_RESULT_SUCCESS) {
                    schoolText.setText(data.getStringExtra("schoolName"));
                    schoolId = data.getIntExtra("schoolIndex", -1);
                }
                break;
            }

            case 2000: {
                //相机返回
                if (resultCode == ACTIVITY_RESULT_CLOSE) {
                    JSONArray array = ImgPref.getImgList(this);
                    if (array.length() != 0) {
                        int latestIndex = array.length() - 1;
                        try {
                            String filePath = LocalImg.toLocalImg(array.getJSONObject(latestIndex)).getFilePath();
                            addPic(filePath);
                            nextButton.setEnabled(canSubmit());
                        } catch (JSONException ex) {
                            Logger.e(ex);
                        }

                        ImgPref.clear(this);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    showToast("取消拍照");
                }
                break;
            }

            case 3000: {
                // The viewer asked to delete the photo, so the slot is emptied, the button is
                // rechecked and the saved path is dropped.
                if (BrowseUserHeadIconActivity.RESULT_CODE_DELETE_IMG == resultCode) {
                    removePic();
                    nextButton.setEnabled(canSubmit());
                    clearSavedPath(clickedPicIndex);
                }
                break;
            }

        }


    }


    /**
     * Empties the slot recorded in clickedPicIndex. The count is clamped at 0, and the camera
     * button returns once fewer than two photos remain. The hint shows only when no photo is left.
     */
    private void removePic() {
        picCount--;

        picViews[clickedPicIndex].setVisibility(View.GONE);
        picViews[clickedPicIndex].setImageDrawable(null);
        picViews[clickedPicIndex].setTag(TAG_ID, null);

        if (picCount < 0) {
            picCount = 0;
        }

        cameraContainer.setVisibility(picCount >= 2 ? View.GONE : View.VISIBLE);
        cameraHint.setVisibility(picCount < 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The default slot is picCount modulo 2, but the first slot with a null tag wins. For example,
     * after slot 0 is deleted with picCount 1, the modulo gives slot 1, which is taken, so the
     * loop picks slot 0. When both slots are full, the modulo slot is overwritten while picCount
     * still rises.
     */
    private void addPic(String path) {
        ImageView imageView = picViews[picCount % (picViews.length)];
        // use the first free slot so a remaining picture is not overwritten
        for (ImageView picView : picViews) {
            if (picView.getTag(TAG_ID) == null) {
                imageView = picView;
                break;
            }
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setTag(TAG_ID, path);

        new GlideImageUtils().loadCircleImageWithBorder(this, 0.0F, path, R.drawable.igame_user_icon_cicle_default, imageView);

        picCount++;
        // The camera button hides once two photos are held, and the hint stays only while none are
        // held.
        cameraContainer.setVisibility(picCount >= 2 ? View.GONE : View.VISIBLE);
        cameraHint.setVisibility(picCount < 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Submitting needs a non-blank trimmed name and school and at least one photo.
     */
    final boolean canSubmit() {
        return ViewUtils.hasTrimmedText(nameEdit, true)
                && ViewUtils.hasTrimmedText(schoolText, true)
                && picCount > 0;
    }

    private void submitCheckId() {
        //提交个人信息
        AuthInfo2 info = new AuthInfo2();
        info.setName(ViewUtils.getTrimmedText(nameEdit, true));
        info.setUid(UserSession.getInstance(this).getEncodeUid());
        info.setSchool(new School(schoolId, ViewUtils.getTrimmedText(schoolText, true)));

        // Paths are sent in slot order with empty slots skipped, so a lone photo in slot 1 becomes
        // the only entry.
        String path = (String) picViews[0].getTag(TAG_ID);
        String path2 = (String) picViews[1].getTag(TAG_ID);

        List<String> paths = new ArrayList<String>();
        if (path != null) {
            paths.add(path);
        }
        if (path2 != null) {
            paths.add(path2);
        }
        info.setAuthurl(paths);


        // Stays up until onCheckID or onAsyncCallback dismisses it.
        progressDialog.show();

        UserSession.submitProfile(this, this, info);

    }

    @Override
    public void onCheckID(CheckIdResult result) {
        dismissProgressDialog();
        showCampusToast("提交成功");
        // With a mobile check needed, this screen hands off to CheckMobileActivity and closes.
        // Otherwise it returns success to its caller.
        if (needCheckMobile) {
            startActivityForResult(new Intent(this, CheckMobileActivity.class), 4000);
            finish();
        } else {
            setResult(ACTIVITY_RESULT_SUCCESS);
            finish();
        }
    }

    /**
     * Missing keys give empty text and school id -1. Saved photo paths go through addPic, so the
     * slots and picCount are rebuilt the same way as after a capture.
     */
    private void restoreFromPrefs() {
        nameEdit.setText(prefs.getString("key_name", ""));
        schoolId = prefs.getInt("key_school_id", -1);
        schoolText.setText(prefs.getString("key_school_name", ""));

        {
            String path = prefs.getString("key_img_path", "");
            if (!TextUtils.isEmpty(path)) {
                addPic(path);
            }
        }

        {
            String path = prefs.getString("key_img_path2", "");
            if (!TextUtils.isEmpty(path)) {
                addPic(path);
            }
        }

    }


    /**
     * A photo key is written only for a filled slot, so an empty slot leaves any earlier value in
     * place. Keys are removed only through clearSavedPath.
     */
    private void saveToPrefs() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("key_name", ViewUtils.getTrimmedText(nameEdit, true));
        edit.putInt("key_school_id", schoolId);
        edit.putString("key_school_name", ViewUtils.getTrimmedText(schoolText, true));

        Object path = picViews[0].getTag(TAG_ID);
        Object path2 = picViews[1].getTag(TAG_ID);

        if (path != null) {
            edit.putString("key_img_path", path.toString());
        }

        if (path2 != null) {
            edit.putString("key_img_path2", path2.toString());
        }

        edit.apply();
    }

    private void clearSavedPath(int picIndex) {
        SharedPreferences.Editor edit = prefs.edit();

        // The first key is removed when the viewed path matches it. Any other case removes the
        // second key.
        if (TextUtils.equals(currentPicPath, prefs.getString("key_img_path", ""))) {
            edit.remove("key_img_path");
        } else {
            edit.remove("key_img_path2");
        }

        edit.apply();
    }

    /**
     * The chosen slot is recorded before the viewer opens, so a delete result later empties the
     * right one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_check_id_activity_pic1:
                clickedPicIndex = 0;
                onShowPic(v);
                break;
            case R.id.campus_check_id_activity_pic2:
                clickedPicIndex = 1;
                onShowPic(v);
                break;
        }
    }

    /**
     * Failure path: the progress dialog is closed and the server's error code is shown in the
     * toast.
     */
    @Override
    public void onAsyncCallback(int command, AsyncResult result) {
        dismissProgressDialog();
        showCampusToast("提交失败. （" + result.errorCode + "）");
        super.onAsyncCallback(command, result);
    }
}
