/*
 * IntentService that runs two kinds of work, chosen by the intent action, one intent at a time on
 * its worker thread. For image upload, startUpload puts the images into an ACTION_UPLOAD_IMAGE
 * intent, and compressAndUpload records each image's original pixel size, swaps in a compressed
 * copy when one is produced, uploads the images one by one and posts every Image to the event bus
 * whether or not its upload worked. For a hotfix check it runs HotfixManager with the given URL
 * and broadcasts ACTION_HOTFIX_INSTALLED with a "success" flag.
 */
package com.tencent.PmdCampus.view.order;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.HotfixManager;
import com.tencent.igame.tools.utils.BitmapTools;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.module.user.service.UserService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.image.Image;
import com.tencent.uaf.exception.UserKeyLostException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 后台处理”复杂“的服务
 */
public class BackgroundWorkerService extends IntentService {

    public BackgroundWorkerService() {
        // The name passed here becomes the name of the IntentService worker thread.
        super("order service");
    }

    /**
     * The explicit class routes the intent to this service; the images travel as a parcelable list
     * under KEY_IMAGE_TO_UPLOAD.
     */
    public static void startUpload(Context context, ArrayList<Image> image) {
        Intent intent = new Intent(ACTION_UPLOAD_IMAGE);
        intent.setClass(context, BackgroundWorkerService.class);
        intent.putParcelableArrayListExtra(KEY_IMAGE_TO_UPLOAD, image);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // Intents with any other action are ignored.
        if (ACTION_UPLOAD_IMAGE.equals(action)) {
            compressAndUpload(intent.<Image>getParcelableArrayListExtra(KEY_IMAGE_TO_UPLOAD));
        } else if (ACTION_CHECK_HOTFIX.equals(action)) {
            Intent broadcast = new Intent(ACTION_HOTFIX_INSTALLED);
            String hotfixUrl = intent.getStringExtra(KEY_HOTFIX_URL);
            // The flag stays false when checkForUpdate throws IOException, and it becomes true
            // only when the call returns normally.
            boolean installed = false;
            try {
                HotfixManager manager = new HotfixManager(this);
                manager.checkForUpdate(hotfixUrl);
                installed = true;
            } catch (IOException e) {
                Logger.e(e);
            }
            // Receivers read the outcome from the "success" boolean extra.
            broadcast.putExtra("success", installed);
            sendBroadcast(broadcast);
        }
    }

    static final String ACTION_UPLOAD_IMAGE = "action_upload_image";
    static final String KEY_IMAGE_TO_UPLOAD = "image_to_upload";

    static final String ACTION_CHECK_HOTFIX = "action_check_hotfix";
    static final String KEY_HOTFIX_URL = "key_hotfix_url";
    static final String ACTION_HOTFIX_INSTALLED = "action_hotfix_installed";

    void compressAndUpload(List<Image> selectedImages) {
        List<Image> compressedImages = new ArrayList<Image>();
        for (int i = 0; i < selectedImages.size(); i++) {
            Image image = selectedImages.get(i);
            String path = image.getFilePath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the dimensions without allocating pixels; the recorded
            // width and height are those of the original file, not of the compressed copy.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int height = options.outHeight;
            int width = options.outWidth;

            try {
                // compress to 200KB
                String compressedPath = BitmapTools.compressImage(path, 200 * 1024);
                // An empty result falls back to the original path, and after an IOException the
                // path is left unchanged, so each image always keeps a usable file path.
                if (!TextUtils.isEmpty(compressedPath)) {
                    image.setFilePath(compressedPath);
                } else {
                    image.setFilePath(path);
                }
            } catch (IOException e) {
                Logger.e(e);
            }
            // Dimensions are set even when compression failed, so every image in the list carries
            // its size.
            image.setImageWidth(width);
            image.setImageHeight(height);
            compressedImages.add(image);
        }

        // Images are posted on every outcome: after a successful upload, after a failed one in the
        // inner catch, or all at once in the outer catch. An image whose net URL was not set here
        // was not uploaded.
        try {
            UserService userService = new UserService(this);
            for (Image image : compressedImages) {
                try {
                    // Each image is uploaded in its own call, and only the first URL returned is
                    // used.
                    List<String> uploadImages = userService.uploadImages(Collections.singletonList(image.getFilePath()));
                    if (!CollectionUtils.isEmpty(uploadImages)) {
                        image.setNetURL(uploadImages.get(0));
                    }
                    // Posted on the service's worker thread, which is why the any-thread bus is
                    // used.
                    EventBusHolder.ANY_THREAD_BUS.post(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBusHolder.ANY_THREAD_BUS.post(image);
                }
            }
        } catch (UserKeyLostException e) {
            e.printStackTrace();
            for (Image image : compressedImages) {
                EventBusHolder.ANY_THREAD_BUS.post(image);
            }
        }
    }
}
