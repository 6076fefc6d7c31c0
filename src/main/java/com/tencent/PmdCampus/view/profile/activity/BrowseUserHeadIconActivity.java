/*
 * Shows a user's head icon full screen from a path passed in the starting intent, with the default
 * user icon as placeholder. Tapping the image closes the screen. When the starting intent asks for
 * it, a delete button is also shown, and tapping it closes the screen with a dedicated result code
 * so the caller can act on it.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.view.AsyncActivity;

/**
 * 用途: 查看用户头像 <br/>
 */
public class BrowseUserHeadIconActivity extends AsyncActivity implements View.OnClickListener {

    public static final String HEAD_ICON_PATH = "head_icon_path";
    public static final String SHOW_DELETE_IMG = "show_delete_img";
    /**
     * Result code sent back, with no data, when the delete button is tapped. A plain tap on the
     * image finishes without setting any result.
     */
    public static final int RESULT_CODE_DELETE_IMG = 8000;

    private ImageView iconView;
    private boolean showDeleteButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_user_icon);

        iconView = (ImageView) findViewById(R.id.activity_browse_user_icon_img);
        iconView.setOnClickListener(this);
        String headIconPath = getIntent().getStringExtra(HEAD_ICON_PATH);
        GlideImageUtils.loadImageWithPlaceholder(this, headIconPath, R.drawable.igame_user_icon_default, iconView);

        showDeleteButton = getIntent().getBooleanExtra(SHOW_DELETE_IMG, false);
        // The delete button keeps its layout visibility unless the flag is true, and only then
        // gets a click listener.
        if (showDeleteButton) {
            View deleteView = findViewById(R.id.activity_browse_user_icon_img_delete);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_browse_user_icon_img:
                this.finish();
                break;
            case R.id.activity_browse_user_icon_img_delete:
                setResult(RESULT_CODE_DELETE_IMG);
                finish();
                break;
            default:
                break;
        }
    }
}
