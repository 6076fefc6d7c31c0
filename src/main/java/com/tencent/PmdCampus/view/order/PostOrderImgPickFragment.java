/*
 * Manages a row of picked images in imageContainer, followed by an add button. Images come from
 * the gallery picker or the camera and are read back from ImgPref. Each one is added as an item
 * view tagged with an Image and an ImageItemHolder, then handed to BackgroundWorkerService for
 * upload. Results arrive on the event bus as Image events, are matched to items by thumbnail id
 * (the item view's hash code), and are applied on the UI thread by ImageUploadRunnable. getNetUrls
 * then collects the finished URLs.
 */
package com.tencent.PmdCampus.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.igame.base.view.activity.BaseActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.dialog.RoleSelectAdapter;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PostOrderImgPickFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final int REQUEST_IMAGE_LIST  = 8002;
    private static final int REQUEST_PICK_IMAGE  = 8001;
    private static final int REQUEST_OPEN_CAMERA = 8003;

    /**
     * This field is static, so the count passed to the second constructor applies to every
     * instance made after it.
     */
    private static int MAX_IMAGE_COUNT = 4;

    /**
     * Holds the image items and then the add button as the last child; getImageCount and every
     * index here rely on that order.
     */
    ViewGroup imageContainer;
    OrderViewCallback uploadListener;

    private RelativeLayout addButton;
    private Dialog         mPickerDialog;
    private String         cameraPath;

    public void setCameraPath(String cameraPath) {
        this.cameraPath = cameraPath;
    }

    public void setUploadListener(OrderViewCallback uploadListener) {
        this.uploadListener = uploadListener;
    }

    public PostOrderImgPickFragment() {

    }

    public PostOrderImgPickFragment(int maxCount) {
        MAX_IMAGE_COUNT = maxCount;
    }

    /**
     * Only items whose stored net URL is an http URL are returned, so items that are still
     * uploading or have failed are skipped.
     */
    public List getNetUrls() {
        List urls = new ArrayList();
        for (int i = 0; i < getImageCount(); i++) {
            Image image = (Image) imageContainer.getChildAt(i).getTag(R.id.campus_post_img_pick_frag_pick_img);
            if (URLUtil.isHttpUrl(image.getNetURL())) {
                urls.add(image.getNetURL());
            }
        }
        return urls;
    }

    public List getFilePaths() {
        List urls = new ArrayList();
        for (int i = 0; i < getImageCount(); i++) {
            Image image = (Image) imageContainer.getChildAt(i).getTag(R.id.campus_post_img_pick_frag_pick_img);
            urls.add(image.getFilePath());
        }
        return urls;
    }

    /**
     * Each path is added without upload, using the path itself as its net URL.
     */
    public void addLocalImages(List paths) {
        for (int i = 0; i < paths.size(); i++) {
            addImageItem((String) paths.get(i), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.pmd_campus_post_order_img_pick_fragment, container, false);

        imageContainer = (ViewGroup) view.findViewById(R.id.campus_post_img_pick_frag_pick_img_container);

        addButton = (RelativeLayout) imageContainer.findViewById(R.id.campus_post_img_pick_frag_pick_img);
        addButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the activity window, so it is dismissed here rather than left open
        // past the view.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here pairs with unregistering in onDestroy, which bounds the time onEvent
        // can receive upload results.
        EventBusHolder.ANY_THREAD_BUS.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHolder.ANY_THREAD_BUS.unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (getActivity() != null) {
            // The host must be a PostOrderActivity; only the tracked event name depends on
            // multi-helper mode.
            if (((PostOrderActivity) getActivity()).isMultiHelper()) {
                StatUtils.trackEvent(getActivity(), "campus_post_order_mutil_help_click_add_photo");
            } else {
                StatUtils.trackEvent(getActivity(), "campus_post_order_click_add_photo");
            }
            showPickerDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IMAGE_LIST:
                if (resultCode == BaseActivity.ACTIVITY_RESULT_SUCCESS) {
                    // Each deleted thumbnail id is resolved back to its item view; an id with no
                    // match gives null, which removeItemView ignores.
                    List<Image> deletedImages = data.getParcelableArrayListExtra("deletedList");
                    for (Image deletedImage : deletedImages) {
                        View view = findItemView(deletedImage.getThumbNailsId());
                        removeItemView(view);
                    }
                    // Visibility is updated once after all removals, which can bring the add
                    // button back.
                    updateAddButtonVisibility();
                }
                break;

            case REQUEST_PICK_IMAGE:
                // The picker reports with its close code, not RESULT_OK, and its picks are read
                // from ImgPref.
                if (resultCode == BaseActivity.ACTIVITY_RESULT_CLOSE) {
                    restoreImagesFromPref(ImgPref.getImgList(getActivity()));
                }
                break;

            case REQUEST_OPEN_CAMERA:
                // Without a stored cameraPath the photo cannot be registered, so the result is
                // ignored.
                if (resultCode == Activity.RESULT_OK && cameraPath != null) {
                    ImgPickActivity.handleActivtyResultFromCamera(getActivity(), cameraPath);
                    restoreImagesFromPref(ImgPref.getImgList(getActivity()));
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPickerDialog.dismiss();
        switch (position) {
            case 0:
                Intent intent = new Intent(getActivity(), ImgPickActivity.class);
                // Only the remaining room is offered: with a limit of 4 and 2 images shown, the
                // picker allows 2 more.
                intent.putExtra("intent_max", MAX_IMAGE_COUNT - getImageCount());
                intent.putExtra("intent_show_camera", false);
                intent.putExtra("intent_type", 2);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;

            case 1:
                try {
                    // The path is kept for onActivityResult; on IOException it is logged and
                    // cameraPath keeps its old value.
                    cameraPath = ImgPickActivity.startCamera(getActivity(), REQUEST_OPEN_CAMERA);
                } catch (IOException e) {
                    Logger.e(e);
                }

                break;
        }
    }

    private void showPickerDialog() {
        String[] source = {"从手机相册选择", "拍照"};
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, source);

        Dialog dlg = new Dialog(getActivity(), R.style.igame_theme_dialog);
        dlg.setContentView(R.layout.igame_widget_dialog_rolelist);

        ListView listView = (ListView) dlg.findViewById(R.id.dialog_rolelist_lv_list);
        RoleSelectAdapter adapter = new RoleSelectAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setList(list);

        listView.setOnItemClickListener(this);
        dlg.show();

        mPickerDialog = dlg;
    }

    private void restoreImagesFromPref(JSONArray array) {
        // An empty array adds nothing, starts no upload and leaves ImgPref as it is.
        if (array.length() != 0) {
            ArrayList<Image> list = new ArrayList<Image>();
            for (int i = 0; i < array.length(); i++) {
                try {
                    LocalImg localImg = LocalImg.toLocalImg(array.getJSONObject(i));
                    Image image = addImageItem(localImg.getFilePath(), true);
                    list.add(image);
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }

            BackgroundWorkerService.startUpload(getActivity(), list);
            // Clearing after the upload starts keeps the same picks from being added again on the
            // next result.
            ImgPref.clear(getActivity());
        }
    }

    private Image addImageItem(String filePath, boolean toUpload) {
        View itemView = getLayoutInflater(null).inflate(R.layout.pmd_campus_post_order_img_pick_fragment_item, null);

        Image image = new Image();
        image.setThumbNailsId(itemView.hashCode());
        image.setFilePath(filePath);
        // The Image must be tagged before the holder is built, because the holder's constructor
        // reads this tag.
        itemView.setTag(R.id.campus_post_img_pick_frag_pick_img, image);

        ImageItemHolder holder = new ImageItemHolder(this, itemView);
        // Items that are not uploaded get no spinner and use their own path as their net URL.
        if (!toUpload) {
            holder.hideProgressBar();
            image.setNetURL(filePath);
        }

        itemView.setTag(holder);
        itemView.setOnClickListener(holder);
        // Inserting at index getImageCount keeps the add button last; once the limit is reached
        // the view is not attached.
        if (getImageCount() < MAX_IMAGE_COUNT) {
            imageContainer.addView(itemView, getImageCount());
            updateAddButtonVisibility();
        }

        return image;
    }

    private void updateAddButtonVisibility() {
        if (getImageCount() >= MAX_IMAGE_COUNT) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    // the last child of the container is the add button
    final int getImageCount() {
        // The count includes the add button even when it is GONE, so the -1 always holds: 3
        // children mean 2 images.
        return imageContainer.getChildCount() - 1;
    }

    final View findItemView(long thumbNailsId) {
        View v = null;
        for (int i = 0; i < getImageCount(); i++) {
            // The long id is compared to the int hash code; the first match wins, and null means
            // the item is gone.
            if (imageContainer.getChildAt(i).hashCode() == thumbNailsId) {
                v = imageContainer.getChildAt(i);
                break;
            }
        }
        return v;
    }

    private void removeItemView(View view) {
        if (view != null) {
            imageContainer.removeView(view);
        }
    }

    @Subscribe
    public void onEvent(Image image) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ImageUploadRunnable(this, image));
        }
    }

}
