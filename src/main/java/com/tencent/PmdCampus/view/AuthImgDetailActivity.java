/*
 * Shows one authentication image full screen and tells the caller whether the user chose to delete
 * it. launchMe starts the screen for a result, passing a file path and an example flag. onCreate
 * then either shows the bundled example drawable with the delete button hidden, or decodes the
 * file at a size scaled to screen density. Tapping the image closes with no result set, while
 * tapping delete closes with RESULT_OK.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * 显示展示大图的界面
 */
public class AuthImgDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The caller must match this code in its onActivityResult to recognise a delete.
     */
    public static final int REQUEST_CODE_FOR_IMG_DETAIL = 223;

    public static final String KEY_IMG_DETAIL_PHOTO_BITMAP_PATH = "key_img_detail_photo_bitmap_path";
    public static final String KEY_IMG_DETAIL_PHOTO_IS_EXAMPLE = "key_img_detail_photo_is_example";

    public static void launchMe(Activity activity, String path, boolean example) {
        Intent intent = new Intent(activity, AuthImgDetailActivity.class);
        intent.putExtra(KEY_IMG_DETAIL_PHOTO_IS_EXAMPLE, example);
        intent.putExtra(KEY_IMG_DETAIL_PHOTO_BITMAP_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_IMG_DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgdetail);
        Button deleteButton = (Button) findViewById(R.id.img_detail_delete_btn);
        deleteButton.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.img_detail_img);
        imageView.setOnClickListener(this);
        if (SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), KEY_IMG_DETAIL_PHOTO_IS_EXAMPLE)) {
            imageView.setImageResource(R.drawable.ic_auth_example);
            deleteButton.setVisibility(View.GONE);
        } else {
            String path = SafeExtras.safeGetStringExtra(getIntent(), KEY_IMG_DETAIL_PHOTO_BITMAP_PATH);
            // The decode target is a 200 dp box in pixels; at density 3.0 this asks for 600 by
            // 600.
            int width = (int) (DeviceUtils.getDensity(this) * 200.0F);
            int height = (int) (DeviceUtils.getDensity(this) * 200.0F);
            Bitmap bitmap = BitmapUtil.decodeWithRotation(path, width, height);
            // If decoding fails, the view is simply left without an image.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_detail_img:
                finish();
                break;
            case R.id.img_detail_delete_btn:
                // RESULT_OK is the only delete signal; closing by tapping the image or pressing
                // back leaves the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
}
