/*
 * Shows local images in a grid for the user to pick up to a set count, then returns the chosen
 * image names to the caller as a string list result. Callers start it through launchMe, whose
 * extras (or, after recreation, the saved state) configure the limit and visible controls in
 * onCreate. On Android M and later, storage permission is checked first; images are loaded through
 * a LocalImagePresenter that calls back into showImages. Selection state lives in selectedList,
 * which onItemSelected changes and which the complete and preview buttons, showImages and
 * onSaveInstanceState read. The menu opens PickAlbumActivity to switch folders, and the camera
 * tile opens TakePhotoActivity, whose photo is returned directly.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.ImageSelectAdapter;
import com.tencent.PmdCampus.comm.pref.LocalImg;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.presenter.LocalImagePresenter;
import com.tencent.PmdCampus.presenter.LocalImagePresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickImageActivity extends BaseActivity implements ImageSelectAdapter.ItemSelectListener, ImagePickerView {
    /**
     * Result extra key: an ArrayList of image names sent back with RESULT_OK by the complete
     * button and after a camera shot.
     */
    public static final String EXTRA_IMAGE_PATHS = "com.tencent.campusx.extras.EXTRA_IMAGE_PATHS";

    public static final String EXTRA_MAX_IMAGE_NUM = "com.tencent.campusx.extras.EXTRA_MAX_IMAGE_NUM";
    public static final String EXTRA_FOLDER_NAME = "com.tencent.campusx.extras.EXTRA_FOLDER_NAME";
    public static final String EXTRA_SHOW_CAMERA = "com.tencent.campusx.extras.EXTRA_SHOW_CAMERA";
    public static final String EXTRA_SHOW_PREVIEW = "com.tencent.campusx.extras.EXTRA_SHOW_PREVIEW";
    public static final String EXTRA_SHOW_ORIGINAL = "com.tencent.campusx.extras.EXTRA_SHOW_ORIGINAL";
    public static final String EXTRA_FROM_EDITPERSON = "com.tencent.campusx.extras.EXTRA_FROM_EDITPERSON";

    /**
     * Request code for PickAlbumActivity; its RESULT_OK data carries the folder name under
     * EXTRA_FOLDER_NAME.
     */
    public static final int ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER = 3;

    /**
     * Launch options carried to the activity as extras by launchMe. The true defaults here only
     * take effect because launchMe always writes the booleans; a missing extra is read back as
     * false.
     */
    public static class PickImageParams {
        public ArrayList<LocalImg> selectedImages;
        public int selectedPosition;

        public int maxImageNum;
        public boolean showCamera = true;
        public boolean showPreview = true;
        public boolean showOriginal = false;
        public boolean fromEditPerson = false;
    }

    /**
     * Copies the options into extras only when params is non-null; with null params the activity
     * falls back to a limit of one image and all flags false. Selected images are written only
     * when non-null, so the activity then starts with nothing selected.
     */
    public static void launchMe(Activity activity, PickImageParams params, int requestCode) {
        Intent intent = new Intent(activity, PickImageActivity.class);

        if (params != null) {
            intent.putExtra(EXTRA_MAX_IMAGE_NUM, params.maxImageNum);

            intent.putExtra(EXTRA_SHOW_CAMERA, params.showCamera);
            intent.putExtra(EXTRA_SHOW_PREVIEW, params.showPreview);
            intent.putExtra(EXTRA_SHOW_ORIGINAL, params.showOriginal);
            intent.putExtra(EXTRA_FROM_EDITPERSON, params.fromEditPerson);

            if (params.selectedImages != null) {
                intent.putExtra("com.tencent.campusx.extras.EXTRA_SELECTED_IMAGES", params.selectedImages);
            }
            intent.putExtra("com.tencent.campusx.extras.EXTRA_SELECTED_POSITION", params.selectedPosition);
        }
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Same extras as the Activity variant, but started from the fragment so its onActivityResult
     * receives the picked paths.
     */
    public static void launchMe(Fragment fragment, PickImageParams params, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PickImageActivity.class);

        if (params != null) {
            intent.putExtra(EXTRA_MAX_IMAGE_NUM, params.maxImageNum);

            intent.putExtra(EXTRA_SHOW_CAMERA, params.showCamera);
            intent.putExtra(EXTRA_SHOW_PREVIEW, params.showPreview);
            intent.putExtra(EXTRA_SHOW_ORIGINAL, params.showOriginal);
            intent.putExtra(EXTRA_FROM_EDITPERSON, params.fromEditPerson);

            if (params.selectedImages != null) {
                intent.putExtra("com.tencent.campusx.extras.EXTRA_SELECTED_IMAGES", params.selectedImages);
            }
            intent.putExtra("com.tencent.campusx.extras.EXTRA_SELECTED_POSITION", params.selectedPosition);
        }
        fragment.startActivityForResult(intent, requestCode);

    }


    private RecyclerView imageRecycler;
    private RelativeLayout bottomBar;
    private Button completeButton;
    private TextView previewText;
    private CheckBox originalCheckBox;
    private ImageSelectAdapter imageAdapter;
    private LocalImagePresenter presenter;
    /**
     * Columns in the grid: 4 in landscape, 3 in portrait, fixed in onCreate before ensureToolbar
     * builds the layout manager.
     */
    private int gridSpanCount;
    /**
     * Live selection, in the order images were checked. It is what the complete button returns,
     * what the preview shows, and what onSaveInstanceState stores, so it survives recreation.
     */
    private ArrayList<LocalImg> selectedList = new ArrayList<LocalImg>();

    private int maxImageNum;
    private String folderName;
    private boolean showCamera;
    private boolean showPreview;
    private boolean showOriginal;
    private boolean fromEditPerson;
    /**
     * Selection handed in at launch or restored from saved state; copied once into selectedList in
     * onCreate and not read afterwards.
     */
    private ArrayList<LocalImg> selectedImages;
    /**
     * Grid position scrolled to each time showImages receives a new list.
     */
    private int selectedPosition;
    /**
     * Returns true only when storage write permission is already granted. Otherwise it asks for
     * it, showing an explanatory dialog first when the system says a rationale is due, and returns
     * false; the load then happens in onRequestPermissionsResult under request code 1000.
     */
    private boolean dismissAllDialogs() {
        boolean shouldDismiss = true;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final Activity activity = this;
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            new AlertDialog.Builder(PickImageActivity.this).setMessage("允许访问存储卡").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                                }
                            }).show();
                        }

                });

            }else{
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
            // Callers skip loading or opening the album picker on false, so nothing reads storage
            // until the grant arrives.
            shouldDismiss = false;

        }
        return shouldDismiss;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            // Matches the code used by dismissAllDialogs. A grant loads the current folder, even
            // when the request came from the album menu, which is then not opened; a denial or
            // cancelled request closes the picker.
            case 1000:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadFolder(folderName);
                } else {
                    showToast("无法访问存储卡,请开启权限");
                    finish();
                }
                return;
        }
    }

    /**
     * Returns false after the presenter throws, having already shown a toast and called finish, so
     * callers must not continue as if images loaded.
     */
    private boolean loadFolder(String folderName) {
        boolean result=true;
        try{
            this.presenter.loadImages(folderName, 100);
        }catch(Exception e){
            LogUtils.logException("PickImageActivity", e);
            showToast("无法访问存储卡,请开启权限");
            finish();
            result=false;
        }
        return result;
    }

    /**
     * Binds the views and must run before the presenter loads, because showImages uses
     * imageAdapter and imageRecycler set here; it must also precede isActivityShowing, which needs
     * previewText.
     */
    private void ensureToolbar() {
        this.imageRecycler = (RecyclerView) findViewById(R.id.rv_images);
        this.bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
        this.completeButton = (Button) findViewById(R.id.btn_complete);
        this.completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Copies the selection so the result keeps the order images were checked, unlike
                // the preview, which sorts.
                final List<LocalImg> seletedImgs = new ArrayList<LocalImg>(selectedList);

                final ArrayList<String> imagePaths = new ArrayList<String>();
                for(LocalImg image : seletedImgs){
                    imagePaths.add(image.getName());
                }
                final Intent resultIntent = new Intent();
                resultIntent.putExtra(EXTRA_IMAGE_PATHS, imagePaths);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        final int selectedCount = this.selectedList.size();
        // With a limit above one the label includes the count, e.g. three picked formats the
        // partly-complete text with 3; a single-image picker uses the plain label.
        this.completeButton.setText(maxImageNum > 1 ? getString(R.string.gallery_activity_partly_complete, selectedCount) : getString(R.string.gallery_activity_complete));
        // An empty selection disables completion, so an empty result cannot be returned from this
        // button.
        this.completeButton.setEnabled(selectedCount > 0);

        this.previewText = (TextView) findViewById(R.id.tv_preview);
        this.previewText.setVisibility(this.showPreview ? View.VISIBLE : View.GONE);

        this.originalCheckBox = (CheckBox) findViewById(R.id.cb_original_image);
        this.originalCheckBox.setVisibility(this.showOriginal ? View.VISIBLE : View.GONE);

        imageAdapter = new ImageSelectAdapter(this);

        this.imageRecycler.setLayoutManager(new GridLayoutManager(this, this.gridSpanCount));

        this.imageRecycler.setAdapter(this.imageAdapter);
        this.imageAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the preview text; requires ensureToolbar to have set previewText first.
     */
    private void isActivityShowing() {
        this.previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<LocalImg> seletedImgs = new ArrayList<LocalImg>(selectedList);
                // 升序排序
                Collections.sort(seletedImgs);

                final ArrayList<String> imagePaths = new ArrayList<String>();
                for(LocalImg image : seletedImgs){
                    imagePaths.add(image.getName());
                }

                PreviewImageActivity.ImageParams params = new PreviewImageActivity.ImageParams();
                params.imagePaths = imagePaths;
                // The preview is opened read-only, with the save option hidden.
                params.hideSave = true;
                PreviewImageActivity.launchMe(PickImageActivity.this, params);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER:
                if (resultCode == RESULT_OK) {

                    final String newFolderName = SafeExtras.safeGetStringExtra(data, EXTRA_FOLDER_NAME);
                    // Counts as changed when going from no folder to a named one, or from a named
                    // folder to any different value. Example: null to "X" is a change; null to ""
                    // is not, since both count as empty; "X" to null is a change and reloads with
                    // null.
                    final boolean folderChanged = ((TextUtils.isEmpty(this.folderName) && !TextUtils.isEmpty(newFolderName))
                            || (!TextUtils.isEmpty(this.folderName) && !this.folderName.equals(newFolderName)));
                    // On load failure the activity is already finishing, so folderName is left
                    // untouched.
                    if (folderChanged && !loadFolder(newFolderName)) {
                        break;
                    }
                    this.folderName = newFolderName;
                }
                break;
            // Camera result from TakePhotoActivity, launched with 1000 in onItemSelected; the
            // number matches the permission request, but this result arrives through a different
            // callback. The single photo path is returned immediately, ignoring the grid
            // selection.
            case 1000:
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> selectedImages = new ArrayList<String>();
                    selectedImages.add(data.getStringExtra("com.tencent.campusx.extras.EXTRA_IMAGE_PATH"));

                    final Intent resultIntent = new Intent();
                    resultIntent.putExtra(EXTRA_IMAGE_PATHS,selectedImages);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else if (resultCode == RESULT_CANCELED) {
                    showToast(R.string.campus_canceled);
                } else if(resultCode == RESULT_FAILED){
                    showToast(R.string.campus_failed);
                } else {
                    showToast(R.string.campus_error);
                }
                break;
            // Any other request code passes its result code straight back to the caller and closes
            // the picker.
            default:
                setResult(resultCode);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            this.gridSpanCount = 4;
        } else {
            this.gridSpanCount = 3;
        }


        // Saved state wins over the launch intent; onSaveInstanceState writes the same keys.
        // Without saved state the folder starts as null and the limit defaults to 1.
        if (savedInstanceState != null) {
            Bundle savedData = savedInstanceState;
            this.maxImageNum = SafeExtras.safeGetIntOrZero(savedData, EXTRA_MAX_IMAGE_NUM);
            this.folderName = SafeExtras.safeGetString(savedData, EXTRA_FOLDER_NAME);
            this.showCamera = SafeExtras.safeGetBoolean(savedData, EXTRA_SHOW_CAMERA);
            this.showPreview = SafeExtras.safeGetBoolean(savedData, EXTRA_SHOW_PREVIEW);
            this.showOriginal = SafeExtras.safeGetBoolean(savedData, EXTRA_SHOW_ORIGINAL);
            this.fromEditPerson = SafeExtras.safeGetBoolean(savedData, EXTRA_FROM_EDITPERSON);
            this.selectedImages = SafeExtras.safeGetParcelableArrayList(savedData, "com.tencent.campusx.extras.EXTRA_SELECTED_IMAGES");
            this.selectedPosition = SafeExtras.safeGetIntOrZero(savedData, "com.tencent.campusx.extras.EXTRA_SELECTED_POSITION");
        }else {
            Intent launchIntent = getIntent();
            this.maxImageNum = SafeExtras.safeGetIntExtra(launchIntent, EXTRA_MAX_IMAGE_NUM, 1);
            this.folderName = null;
            this.showCamera = SafeExtras.safeGetBooleanExtraOrFalse(launchIntent, EXTRA_SHOW_CAMERA);//相机
            this.showPreview = SafeExtras.safeGetBooleanExtraOrFalse(launchIntent, EXTRA_SHOW_PREVIEW);//预览
            this.showOriginal = SafeExtras.safeGetBooleanExtraOrFalse(launchIntent, EXTRA_SHOW_ORIGINAL);//发送原图
            this.fromEditPerson = SafeExtras.safeGetBooleanExtraOrFalse(launchIntent, EXTRA_FROM_EDITPERSON);//来自编辑界面
            this.selectedImages = SafeExtras.safeGetParcelableArrayListExtra(launchIntent, "com.tencent.campusx.extras.EXTRA_SELECTED_IMAGES");
            this.selectedPosition = SafeExtras.safeGetIntExtraOrZero(launchIntent, "com.tencent.campusx.extras.EXTRA_SELECTED_POSITION");
        }

        // selectedList starts empty, so a null list just means no preselection.
        if (this.selectedImages != null) {
            this.selectedList.addAll(selectedImages);
        }

        ensureToolbar();
        isActivityShowing();

        // The presenter must exist before loadFolder, and setIncludeCamera is set before the first
        // load so the first list already reflects it.
        this.presenter = new LocalImagePresenterImpl(this);
        this.presenter.attachView(this);
        this.presenter.setIncludeCamera(this.showCamera);
        // Below M storage permission is granted at install, so loading starts directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            this.loadFolder(this.folderName);
        }else{
            if (dismissAllDialogs()) {
                this.loadFolder(this.folderName);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activitiy_pick_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with attachView in onCreate so the presenter stops calling back into a
        // destroyed view.
        this.presenter.detachView();
    }

    // ImageSelectAdapter.ItemSelectListener
    @Override
    public void onItemSelected(int position, boolean isChecked, long touchId) {
        // A touchId of 0 is treated as the camera tile rather than an image; it opens the camera
        // and changes no selection.
        if (touchId == 0) {
            // 点击拍照
            if(this.fromEditPerson){
                StatHelper.trackCustomEvent(this, "PERSONAL_INFO_HEADER_PHOTOGRAPH");
            }
            TakePhotoActivity.launchMe(this, 1000);
            return;
        }

        // maxImageNum == 1时，默认选中，并更新底部按钮状态
        if (maxImageNum == 1) {
            // Single-pick mode behaves like a radio group: every earlier pick is unchecked and
            // redrawn, then the tapped image becomes the only selection if it was checked;
            // unchecking leaves the list empty and disables completion.
            for(LocalImg img : selectedList){
                img.setSelected(false);
                int pos = imageAdapter.indexOfImage(img);
                if (pos != -1) {
                    imageAdapter.notifyItemChanged(pos, img);
                }
            }
            selectedList.clear();
            if (isChecked) {
                selectedList.add(imageAdapter.getImage(position));
            }

            this.completeButton.setText(getString(R.string.gallery_activity_complete));
            this.completeButton.setEnabled(selectedList.size() > 0);
        }
        else if(selectedList.size() < maxImageNum || (selectedList.size() == maxImageNum && !isChecked)){

            // Reached while under the limit, or when unchecking at the limit. Example with a limit
            // of 9: with 8 picked a ninth can be checked; with 9 picked only unchecking is
            // accepted here.
            final LocalImg seletedImg = imageAdapter.getImage(position);

            if (isChecked) {
                selectedList.add(seletedImg);
            } else {
                // remove relies on LocalImg equality to find the tapped image in the list.
                selectedList.remove(seletedImg);
            }

            final int selectedCount = selectedList.size();
            this.completeButton.setText(maxImageNum > 1 ? getString(R.string.gallery_activity_partly_complete, selectedCount) : getString(R.string.gallery_activity_complete));
            this.completeButton.setEnabled(selectedCount > 0);
        } else {

            // Over the limit the adapter's item is unchecked and redrawn to undo the tap, and the
            // limit is shown in a toast.
            imageAdapter.getImage(position).setSelected(false);
            imageAdapter.notifyItemChanged(position);

            showToast(getString(R.string.image_imgpick_activity_max_hint, maxImageNum));
        }

    }



    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Opening the album picker goes through the same permission gate as the initial load.
        if (item.getItemId() == R.id.menu_gallery) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                startActivityForResult(new Intent(this, PickAlbumActivity.class), ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER);
            }else{
                if (dismissAllDialogs()) {
                    startActivityForResult(new Intent(this, PickAlbumActivity.class), ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER);
                }
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // save user settings
        outState.putInt(EXTRA_MAX_IMAGE_NUM, this.maxImageNum);
        outState.putString(EXTRA_FOLDER_NAME, this.folderName);
        outState.putBoolean(EXTRA_SHOW_CAMERA, this.showCamera);
        outState.putBoolean(EXTRA_SHOW_PREVIEW, this.showPreview);
        outState.putBoolean(EXTRA_SHOW_ORIGINAL, this.showOriginal);
        outState.putBoolean(EXTRA_FROM_EDITPERSON, this.fromEditPerson);
        // Stores the live selection, not the launch list, under the selected-images key, so
        // onCreate restores what the user had picked.
        outState.putParcelableArrayList("com.tencent.campusx.extras.EXTRA_SELECTED_IMAGES", this.selectedList);
        outState.putInt("com.tencent.campusx.extras.EXTRA_SELECTED_POSITION", this.selectedPosition);
    }


    // ImagePickView
    public void setHasNewImage() {
        // NO-OP here.
    }

    @Override
    public void showImages(List<LocalImg> imageList) {

        for (LocalImg img : imageList) {
            // Marks images already picked so checkboxes survive a folder switch or reload;
            // contains compares using LocalImg equality.
            img.setSelected(this.selectedList.contains(img));

        }

        this.imageAdapter.setImages(imageList);
        this.imageAdapter.notifyDataSetChanged();
        // The scroll target is the selectedPosition read in onCreate; taps never change it.
        imageRecycler.smoothScrollToPosition(this.selectedPosition);
    }

}
