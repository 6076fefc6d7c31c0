/*
 * Shows a user's avatar after a failed guess and opens that user's homepage when the page is
 * tapped. newInstance puts the user into the arguments; onViewCreated sets the click listener,
 * binds the views, then reads the user back and loads the avatar. The views must be bound before
 * fillData runs, since it loads into header.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

public class FragmentGuessFailed extends BaseFragment {

    private static final String FRAGMENTGUESSFAILED_KEY_USER = "fragmentguessfailed_key_user";
    private ImageView header;
    private ImageView home;

    private User mUser;

    /**
     * Created in onCreateView from this fragment, so image loads follow the fragment's lifecycle.
     */
    private RequestManager mRequestManager;

    public FragmentGuessFailed() {
        // Required empty public constructor
    }

    public static FragmentGuessFailed newInstance(User user) {
        assert user != null;
        Bundle args = new Bundle();
        args.putParcelable(FRAGMENTGUESSFAILED_KEY_USER, user);
        FragmentGuessFailed fragment = new FragmentGuessFailed();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRequestManager = Glide.with(this);
        return inflater.inflate(R.layout.fragment_guess_failed, null);
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUser stays null if the arguments held no user, and the tap then does nothing.
                if (mUser != null) {
                    StatHelper.trackCustomEvent(getContext(), "GUESS_FAILED_CLICK_TO_HOMEPAGE");
                    HomepageActivity.launchMe(getContext(), mUser.getUid(), true, false, false);
                }
            }
        });

        // initViews must come before initDatas, because fillData loads the avatar into header.
        initViews(view);
        initDatas();
    }

    private void initDatas() {
        mUser = SafeExtras.safeGetParcelable(getArguments(), FRAGMENTGUESSFAILED_KEY_USER);
        assert mUser != null;

        fillData();
    }

    private void fillData() {
        // A 250dp square in pixels, using the application context's density; e.g. density 2.0
        // gives 500, so the crop is 500 x 500.
        final int size = (int) (250 * DeviceUtils.getDensity((CampusApplication.getAppContext())));
        String url = ImageUrlUtils.toCropUrl(mUser.getHead(), size, size);
        GlideUtils.loadImageNoAnimate(mRequestManager, url, R.drawable.ic_default_image, header);
    }

    private void initViews(View view) {
        header = (ImageView) view.findViewById(R.id.header);
        home = (ImageView) view.findViewById(R.id.home);
    }


}
