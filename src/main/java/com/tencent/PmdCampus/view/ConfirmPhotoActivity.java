package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.PmdCampus.comm.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the camera and hands back the path of the saved picture
 * (RESULT_OK), or RESULT_CANCELED.
 */
public class ConfirmPhotoActivity extends Activity {
    public static final String EXTRA_CONFIRMED_PATH = "com.tencent.campusx.extras.EXTRA_CONFIRMED_PATH";
    public static final String EXTRA_IMAGE_PATH = "com.tencent.campusx.extras.EXTRA_IMAGE_PATH";

    public static void launchMe(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ConfirmPhotoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
        } else {
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONFIRMED_PATH, file.getPath())
                        .putExtra(EXTRA_IMAGE_PATH, file.getPath()));
            } catch (IOException e) {
                setResult(BaseActivity.RESULT_FAILED);
            }
        }
        finish();
    }
}
