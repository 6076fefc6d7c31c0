/*
 * Previews a picked image and uploads it as a custom face through FaceCacheManager. onCreate reads
 * the path extra and finishes at once when it is empty. GIFs are shown as they are, with their
 * file size, and uploaded unchanged; other images are shown scaled and uploaded from a compressed
 * temp file. The send button passes that upload path to uploadFace, which rejects files over
 * MAX_GIF_SIZE and finishes with RESULT_OK once the upload returns a response.
 */
package com.tencent.PmdCampus.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.FaceResponse;
import com.tencent.PmdCampus.model.Size;

import java.io.File;

public class PostFaceActivity extends BaseActivity {
	public final static int MAX_FACE_WIDTH = 512;
	/**
	 * A 2 MiB limit, compared against fileSize. fileSize is set only for existing GIFs; for other
	 * images it stays 0 and never blocks the upload.
	 */
	public final static int MAX_GIF_SIZE = 2 * 1024 * 1024;

	private ImageView thumbnailView,gifView;
	private TextView gifSizeText;

	private String imagePath;
	private String uploadPath;
	private long fileSize;
	private RequestManager glideManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_send_face);

		imagePath = SafeExtras.safeGetStringExtra(getIntent(), "intent_data_img_path");
		glideManager = Glide.with(this);

		if (TextUtils.isEmpty(imagePath)) {
			finish();
			return;
		}

		thumbnailView = (ImageView) findViewById(R.id.img_face);
		gifView = (ImageView) findViewById(R.id.img_gif);
		gifSizeText = (TextView) this.findViewById(R.id.tv_gif_size);
		if (UploadUtils.isGifPath(imagePath)) {
			gifView.setVisibility(View.VISIBLE);
			thumbnailView.setVisibility(View.GONE);

            File file = new File(imagePath);
            if(file.exists()) {
                gifSizeText.setVisibility(View.VISIBLE);
                fileSize = file.length();
                // Whole kilobytes, rounded down: a 3000-byte file shows 2K.
                gifSizeText.setText(String.valueOf(fileSize / 1024 + "K"));
            } else {
                gifSizeText.setVisibility(View.GONE);
            }
            Size gifSize = BitmapUtil.getImageSize(imagePath);
            // A minimum display width of 256 dp converted to pixels; at density 2 this is 512 px.
            int minGifWidth = (int) (256 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
            if( gifSize.getW() < minGifWidth) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
                params.width = minGifWidth;
                // Enlarges the view while keeping the aspect ratio: a 128x96 GIF with a minimum
                // width of 512 gets a ratio of 4 and a height of 384.
                float ratio = minGifWidth * 1.0f / gifSize.getW();
                int gifHeight = (int) (gifSize.getH() * ratio);
                params.height = gifHeight;
                gifView.setLayoutParams(params);
                gifView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
			GlideUtils.loadUrl(glideManager, imagePath, 0, gifView);
			// GIFs skip compression, and the original file is uploaded.
			uploadPath = imagePath;
		} else {
			gifView.setVisibility(View.GONE);
			thumbnailView.setVisibility(View.VISIBLE);
			// The upload uses a temp copy capped at MAX_FACE_WIDTH, while the preview bitmap is
			// loaded separately at 720.
			uploadPath = BitmapUtil.compressToTempFile(imagePath, PostFaceActivity.MAX_FACE_WIDTH);
			Bitmap bitmap = BitmapUtil.loadScaledBitmap(imagePath, 720);
			thumbnailView.setImageBitmap(bitmap);
		}
		findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadFace(uploadPath);
			}
		});
	}

	private void uploadFace(String imagePath) {
        if (this.fileSize > MAX_GIF_SIZE) {
            showToast("新增表情不能大于2M");
        } else {
            showProgressDialog("加载中...");
            Size imageSize = BitmapUtil.getImageSize(imagePath);
            FaceCacheManager.getInstance().uploadFace(imagePath, imageSize, new FaceCacheManager.FaceCallback() {
                @Override
                public void onResult(final FaceResponse result) {
                    // The callback may arrive after the screen has closed; in that case it touches
                    // neither the dialog nor the result. A null result hides the dialog but keeps
                    // the screen open.
                    if (!isDestroyed()) {
                        dismissProgressDialog();
                        if (result != null) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            });
        }
	}
}
