/*
 * Lets the user attach images to a post, up to a limit. The add button opens the image picker, and
 * chosen paths appear as square thumbnails. Tapping a thumbnail opens a preview with its delete
 * control kept visible. mCurrentImageList is the single list of chosen paths, and each change to
 * it is followed by a layout update and an ImageChooseEvent on the app EventBus. A TextEvent on
 * the same bus is taken as the path of an image to drop. The click binding and the bus listener
 * share one CompositeSubscription, which is cleared with the view and unsubscribed in onDestroy.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.ImageChooseEvent;
import com.tencent.PmdCampus.busevent.TextEvent;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;
import com.tencent.PmdCampus.view.PickImageActivity;
import com.tencent.PmdCampus.view.PreviewImageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PostImageFragment extends BaseFragment {
    public static final String KEY_MAX_POST_IMG_COUNT = "key_max_post_img_count";
    /**
     * Default limit, kept when the bundle read by initArgument has no count.
     */
    public static final int MAX_POST_IMG_COUNT = 4;
    public static final int REQ_CODE_REQUEST_PICTURES = 400;
    private static final String TAG = "PostImageFragment";
    ImageView mAddButton;
    LinearLayout mImageContainer;
    /**
     * Picker settings; addPhoto rewrites maxImageNum before each launch.
     */
    PickImageActivity.PickImageParams param;
    PreviewImageActivity.ImageParams previewImageParam;
    private RequestManager mRequestManager;
    private int maxPostImgCount = MAX_POST_IMG_COUNT;
    /**
     * Chosen image paths in display order. Thumbnails are tagged with these same paths so an entry
     * can be matched to its view, and the preview receives this list object.
     */
    private List<String> mCurrentImageList = new ArrayList<>();
    /**
     * Holds the click binding and the bus listener, so onDestroyView releases both.
     */
    private CompositeSubscription _compositeSubscription = new CompositeSubscription();

    /**
     * Taps within 400 ms of an accepted tap are dropped, so one burst of taps launches the picker
     * once; errors go to DummyCallbacks.ON_ERROR.
     */
    private void bindClickEvent() {
        _compositeSubscription.add(RxView.clicks(mAddButton)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        addPhoto();
                    }
                }, DummyCallbacks.ON_ERROR));
    }

    /**
     * Builds a thumbnail 88 dp square, for example 176 by 176 px at density 2. The path is stored
     * as the view tag, which removePhotoFromLayout later finds with findViewWithTag. Every
     * thumbnail opens the preview with currentIndex still 0, whichever one was tapped.
     */
    private ImageView generateImageView(final ViewGroup parentView, final String imagePath) {
        ImageView imageView = new ImageView(parentView.getContext());
        LinearLayout.LayoutParams imageLp =
                new LinearLayout.LayoutParams((int) (DeviceUtils.getDensity(parentView.getContext())
                        * 88),
                        (int) (DeviceUtils.getDensity(parentView.getContext())
                                * 88));
        imageView.setLayoutParams(imageLp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImageNoAnimate(mRequestManager, imagePath, 0, imageView);
        imageView.setTag(imagePath);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePreview();
            }
        });
        return imageView;
    }

    /**
     * onCreate passes the fragment arguments in as this bundle, so this is where the count from
     * newInstance is read; a null bundle keeps MAX_POST_IMG_COUNT.
     */
    private void initArgument(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            maxPostImgCount = savedInstanceState.getInt(KEY_MAX_POST_IMG_COUNT, MAX_POST_IMG_COUNT);
        }
        param = new PickImageActivity.PickImageParams();
        param.maxImageNum = maxPostImgCount;
        param.showCamera = true;
        param.showOriginal = false;

        previewImageParam = new PreviewImageActivity.ImageParams();
        previewImageParam.currentIndex = 0;
    }

    public static PostImageFragment newInstance(int maxImageCount) {
        Bundle b = new Bundle();
        PostImageFragment p = new PostImageFragment();
        b.putInt(KEY_MAX_POST_IMG_COUNT, maxImageCount);
        p.setArguments(b);
        return p;
    }

    /**
     * Sends the current path list on the EventBus after every add or delete.
     */
    private void nofifyAcitivyImagePathChange() {
        ImageChooseEvent imageChooseEvent = new ImageChooseEvent(mCurrentImageList);
        EventBus.getInstance().post(imageChooseEvent);
    }

    /**
     * Removes the thumbnail for each given path, then shows the add button unless the count equals
     * the limit exactly. Callers must update mCurrentImageList first, because this check reads its
     * size. With duplicate paths, findViewWithTag returns the first match, so one thumbnail goes
     * per entry.
     */
    private void removePhotoFromLayout(List<String> injuredList) {
        for (int i = 0; i < injuredList.size(); i++) {
            View imageView = mImageContainer.findViewWithTag(injuredList.get(i));
            mImageContainer.removeView(imageView);
        }

        if (mCurrentImageList.size() == maxPostImgCount) {
            mAddButton.setVisibility(View.GONE);
        } else {
            mAddButton.setVisibility(View.VISIBLE);
        }
    }

    private void setImageDeleteRxEventListener() {
        EventBus.getInstance().register(_compositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                Log.e(TAG, "dealRxEvent() called with: event = [" + event + "]");
                if (event instanceof TextEvent) {
                    String string = ((TextEvent) event).getText();
                    // List.remove(Object) drops only the first equal path, which matches the
                    // single thumbnail removed next.
                    mCurrentImageList.remove(string);
                    removePhotoFromLayout(Collections.singletonList(string));
                    nofifyAcitivyImagePathChange();
                }
            }
        });
    }

    private void showImagePreview() {
        // The preview is handed the list field itself, cast to ArrayList, not a new list.
        previewImageParam.imagePaths = (ArrayList<String>) mCurrentImageList;
        previewImageParam.hideIndex = true;
        previewImageParam.hideSave = true;
        previewImageParam.doNotHideDelete = true;
        PreviewImageActivity.launchMe(getContext(), previewImageParam);
    }

    /**
     * Each new thumbnail is inserted just before the container's current last child, so that child
     * stays last and new images keep their order. Example: with one child, the first image goes in
     * at index 0 and the next at index 1.
     */
    private void updatePhotoLayout(List<String> newImageList) {
        for (int i = 0; i < newImageList.size(); i++) {
            int index = mImageContainer.getChildCount() - 1;
            mImageContainer.addView(generateImageView(mImageContainer, newImageList.get(i)), index);
        }

        if (mCurrentImageList.size() == maxPostImgCount) {
            mAddButton.setVisibility(View.GONE);
        } else {
            mAddButton.setVisibility(View.VISIBLE);
        }
    }

    public void addPhoto() {
        // The picker is limited to the remaining slots, for example 4 - 1 = 3 when one image is
        // already chosen.
        param.maxImageNum = maxPostImgCount - mCurrentImageList.size();
        PickImageActivity.launchMe(this, param, REQ_CODE_REQUEST_PICTURES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_REQUEST_PICTURES:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> imagePaths = SafeExtras
                            .safeGetStringArrayListExtra(data, PickImageActivity.EXTRA_IMAGE_PATHS);
                    // Paths are added to the list before updatePhotoLayout runs, so its limit
                    // check sees the new count.
                    mCurrentImageList.addAll(imagePaths);

                    updatePhotoLayout(imagePaths);
                    nofifyAcitivyImagePathChange();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgument(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post_photo, container, false);
        // Glide requests made through this manager follow this fragment's lifecycle.
        mRequestManager = Glide.with(this);
        mAddButton = (ImageView) rootView.findViewById(R.id.campus_post_img_pick_frag_pick_img);
        mImageContainer = (LinearLayout) rootView
                .findViewById(R.id.post_img_pick_frag_pick_img_container);
        // Both subscriptions are made once per created view and go into the shared composite.
        bindClickEvent();
        setImageDeleteRxEventListener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes the current entries but leaves the composite usable, so a recreated
        // view can add new ones.
        _compositeSubscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Final unsubscribe; after it, the composite unsubscribes anything added to it straight
        // away.
        if (!_compositeSubscription.isUnsubscribed()) {
            _compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
