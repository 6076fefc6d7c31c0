/*
 * Draws a quick-post panel: the user's avatar, a strip of recent photos, a location label, and
 * buttons that open CreateTweetActivity with the chosen Poi. Photos arrive through showImages, and
 * a tap on one maps its id back to the stored LocalImg list. Two EventBus registrations run side
 * by side. One lives as long as the view and refreshes the avatar on TweetStub. The other is set
 * up when the location label is tapped, takes the first PoiEvent and then removes itself.
 * onDestroyView releases both.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.PoiEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetStub;
import com.tencent.PmdCampus.comm.pref.LocalImg;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.GroupImageView;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Poi;
import com.tencent.PmdCampus.presenter.PresenterView;
import com.tencent.PmdCampus.view.CreateTweetActivity;
import com.tencent.PmdCampus.view.ImagePickerView;
import com.tencent.PmdCampus.view.PoiSelectActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class RecentPhotosFragment extends BaseFragment
        implements View.OnClickListener, GroupImageView.OnItemClickListener, EventBus.RxEventListener,
        PresenterView, ImagePickerView {

    private RoundImageView mIvHead;
    private GroupImageView mGivPhotos;
    private RelativeLayout mRlRecentPhotos;
    private TextView mTvLocation;
    private ImageView mIvClose;
    private RelativeLayout mLlRecord;
    private ImageView mIvStatus;
    private RelativeLayout mRlSelectPhoto;
    /**
     * Place chosen through PoiSelectActivity; it stays null until a PoiEvent arrives and is passed
     * to every CreateTweetActivity launch.
     */
    private Poi mPoi;
    /**
     * Images last passed to showImages; onItemClick indexes into it by photoId.
     */
    private List<LocalImg> mTmp;

    /**
     * Registration for the avatar-refresh listener, which is this fragment's own dealRxEvent.
     */
    private CompositeSubscription mSubscription;
    /**
     * Set only between a tap on the location label and either the next PoiEvent or the teardown of
     * the view.
     */
    private CompositeSubscription mLocationSubscription;

    private void bindListeners() {
        mTvLocation.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mLlRecord.setOnClickListener(this);
        mIvStatus.setOnClickListener(this);
        mRlSelectPhoto.setOnClickListener(this);
        mRlRecentPhotos.setOnClickListener(this);
    }

    /**
     * Opens the post screen with only the current place and no image.
     */
    private void gotoCreateAlbumWithPoi() {
        CreateTweetActivity.CreateTweetParams p = new CreateTweetActivity.CreateTweetParams();
        p.poi = mPoi;
        CreateTweetActivity.launchMe(getContext(), p);
    }

    public static RecentPhotosFragment newInstance() {
        return new RecentPhotosFragment();
    }

    /**
     * The crop size is 29 dp in pixels, for example 87 px at density 3, used for both width and
     * height.
     */
    private void refreshUserHead() {
        final String head = UserPrefs.getUserInfo(getContext()).getHead();
        final int px = (int) (29 * DeviceUtils.getDensity(getActivity()));
        mIvHead.setImageUrl(ImageUrlUtils.toCropUrl(head, px, px));
    }

    /**
     * The null check means repeated calls register only once. tearDownBus resets the field, so a
     * new view registers again.
     */
    private void setupBus() {
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
            EventBus.getInstance().register(mSubscription, this);
        }
    }

    /**
     * Tapping the label again before a place comes back does not register a second listener.
     */
    private void setupLocationBus() {
        if (mLocationSubscription == null) {
            mLocationSubscription = new CompositeSubscription();
            EventBus.getInstance().register(mLocationSubscription, new EventBus.RxEventListener() {
                @Override
                public void dealRxEvent(Object event) {
                    if (event instanceof PoiEvent) {
                        PoiEvent newPoiEvt = (PoiEvent) event;
                        updateLocation(newPoiEvt.poi);
                        // The listener removes itself after the first place, so later PoiEvent
                        // posts no longer change the label.
                        tearLocationDownBus();
                    }
                }
            });
        }
    }

    private void setupViews(View rootView) {
        mGivPhotos = (GroupImageView) rootView.findViewById(R.id.giv_recent_photos);
        mTvLocation = (TextView) rootView.findViewById(R.id.tv_location);
        mIvClose = (ImageView) rootView.findViewById(R.id.iv_close);
        mLlRecord = (RelativeLayout) rootView.findViewById(R.id.ll_record);
        mIvStatus = (ImageView) rootView.findViewById(R.id.iv_status);
        mRlSelectPhoto = (RelativeLayout) rootView.findViewById(R.id.rl_select_photo);
        mRlRecentPhotos = (RelativeLayout) rootView.findViewById(R.id.rv_recent_photos);
        mIvHead = (RoundImageView) rootView.findViewById(R.id.iv_head);

        final String head = UserPrefs.getUserInfo(getContext()).getHead();
        final int px = (int) (29 * DeviceUtils.getDensity(getActivity()));
        mIvHead.setImageUrl(ImageUrlUtils.toCropUrl(head, px, px));

        setupBus();
    }

    private void tearDownBus() {
        // Setting the field back to null lets setupBus register again for the next view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void tearLocationDownBus() {
        if (mLocationSubscription != null && !mLocationSubscription.isUnsubscribed()) {
            mLocationSubscription.unsubscribe();
            mLocationSubscription = null;
        }
    }

    @Override
    public void dealRxEvent(Object event) {
        // Only TweetStub triggers an avatar reload; any other event on the bus is ignored here.
        if (event instanceof TweetStub) {
            refreshUserHead();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                StatHelper.trackCustomEvent(getContext(), "QUICK_SEND_TWEET_CLOSE_OVER_LAY_CLICK");
                // Hides only the photo strip; the location label and the other buttons stay.
                mRlRecentPhotos.setVisibility(View.GONE);
                break;
            case R.id.tv_location:
                setupLocationBus();
                PoiSelectActivity.start(getActivity());
                break;
            case R.id.tv_record:
                gotoCreateAlbumWithPoi();
                break;
            case R.id.ll_record:
            // The row and its icon both open the post screen with fromStatus set.
            case R.id.iv_status:
                StatHelper.trackCustomEvent(getContext(), "QUICK_SEND_TWEET_STATE_CLICK");
                CreateTweetActivity.CreateTweetParams p = new CreateTweetActivity.CreateTweetParams();
                p.poi = mPoi;
                p.fromStatus = true;
                CreateTweetActivity.launchMe(getContext(), p);
                break;
            case R.id.rl_select_photo:
                StatHelper.trackCustomEvent(getContext(), "QUICK_SEND_TWEET_PHOTO_CLICK");
                gotoCreateAlbumWithPoi();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent_photos, container, false);
        setupViews(v);
        bindListeners();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tearDownBus();
        tearLocationDownBus();
    }

    @Override
    public void onItemClick(int photoId, int index, Object obj) {
        // The "more" item opens the post screen without an image. For a photo, an id outside mTmp
        // leaves the image null while imageIndex still carries the id; for example, id 5 with
        // three images sends null and 5.
        if ("more".equals(obj)) {
            gotoCreateAlbumWithPoi();
        } else {
            StatHelper.trackCustomEvent(getContext(), "QUICK_SEND_TWEET_RECOMMEND_PHOTO_CLICK");
            LocalImg localImg = null;
            if (mTmp != null) {
                if (photoId >= 0 && photoId < mTmp.size()) {
                    localImg = mTmp.get(photoId);
                }
            }
            CreateTweetActivity.CreateTweetParams p = new CreateTweetActivity.CreateTweetParams();
            p.image = localImg;
            p.imageIndex = (photoId);
            p.poi = mPoi;

            CreateTweetActivity.launchMe(getContext(), p);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setHasNewImage() {

    }

    @Override
    public void showImages(List<LocalImg> images) {
        mTmp = images;
        final List<String> names = new ArrayList<>();
        // Only the names go to the strip; the full LocalImg objects stay in mTmp for onItemClick.
        for (final LocalImg image : images) {
            names.add(image.getName());
        }

        mGivPhotos.setShowMore(true);
        mGivPhotos.setImageUrls(names);
        mGivPhotos.setOnItemClickListener(this);
        // Receiving images makes the strip visible again, even after the close button hid it.
        mRlRecentPhotos.setVisibility(View.VISIBLE);
    }

    public void updateLocation(Poi poi) {
        mPoi = poi;
        // A null place clears the label text and hides the label.
        if (mPoi != null) {
            mTvLocation.setText(mPoi.getName());
            mTvLocation.setVisibility(View.VISIBLE);
        } else {
            mTvLocation.setText(null);
            mTvLocation.setVisibility(View.GONE);
        }
    }
}
