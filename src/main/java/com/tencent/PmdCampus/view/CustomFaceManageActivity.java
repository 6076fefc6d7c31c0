package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FaceManageAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.FaceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom sticker management screen: the user's custom faces in a grid after an add cell. The add
 * cell picks a picture and hands it to PostFaceActivity, which uploads it as a new face; in select
 * mode the checked faces are deleted.
 */
public class CustomFaceManageActivity extends BaseActivity implements FaceManageAdapter.SelectionListener {

    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_POST_FACE = 2;

    private FaceManageAdapter adapter;
    private TextView arrangeText;
    private View deleteButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CustomFaceManageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_face_manage);
        setTitle(R.string.custom_face_manage_title);
        RecyclerView faces = (RecyclerView) findViewById(R.id.rv_faces);
        faces.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FaceManageAdapter(this);
        adapter.setListener(this);
        faces.setAdapter(adapter);
        arrangeText = (TextView) findViewById(R.id.tv_arrange);
        deleteButton = findViewById(R.id.btn_delete);
        arrangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMode(!adapter.isSelectMode());
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedFaces();
            }
        });
        showFaces();
    }

    private void showFaces() {
        adapter.clear();
        adapter.add(FaceManageAdapter.addPlaceholder);
        if (FaceCacheManager.getInstance().getCustomFaces() != null) {
            adapter.addAll(FaceCacheManager.getInstance().getCustomFaces());
        }
        adapter.notifyDataSetChanged();
    }

    private void setSelectMode(boolean selectMode) {
        adapter.clearSelection();
        adapter.setSelectMode(selectMode);
        arrangeText.setText(selectMode ? R.string.social_face_done : R.string.social_face_arrange);
        deleteButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        deleteButton.setEnabled(false);
    }

    private void deleteSelectedFaces() {
        List<Long> fids = new ArrayList<>();
        for (CampusFace face : adapter.get()) {
            if (face != FaceManageAdapter.addPlaceholder && adapter.getSelectedUrls().contains(face.getUrl())) {
                fids.add(face.getFid());
            }
        }
        if (fids.isEmpty()) {
            return;
        }
        showProgressDialog("加载中...");
        FaceCacheManager.getInstance().cancelCollectFaces(fids, new FaceCacheManager.FaceCallback() {
            @Override
            public void onResult(FaceResponse result) {
                if (!isDestroyed()) {
                    dismissProgressDialog();
                    setSelectMode(false);
                    showFaces();
                }
            }
        });
    }

    @Override
    public void onAddClicked() {
        PickImageActivity.PickImageParams params = new PickImageActivity.PickImageParams();
        params.maxImageNum = 1;
        params.showCamera = false;
        PickImageActivity.launchMe(this, params, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onSelectionChanged(boolean hasSelection) {
        deleteButton.setEnabled(!adapter.getSelectedUrls().isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            ArrayList<String> paths = SafeExtras.safeGetStringArrayListExtra(data, PickImageActivity.EXTRA_IMAGE_PATHS);
            if (!CollectionUtils.isEmpty(paths)) {
                Intent intent = new Intent(this, PostFaceActivity.class);
                intent.putExtra("intent_data_img_path", paths.get(0));
                startActivityForResult(intent, REQUEST_POST_FACE);
            }
        } else if (requestCode == REQUEST_POST_FACE) {
            showFaces();
        }
    }
}
