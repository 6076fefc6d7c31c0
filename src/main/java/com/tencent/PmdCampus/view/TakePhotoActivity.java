package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;

/**
 * The camera tile of the image picker: takes one photo, as ConfirmPhotoActivity does.
 */
public class TakePhotoActivity extends ConfirmPhotoActivity {

    public static void launchMe(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TakePhotoActivity.class), requestCode);
    }
}
