/*
 * Shows one user passed in through the arguments as a card with a rounded avatar, name, gender
 * icon, school line and first recommendation tag; a tap anywhere on the card logs an event and
 * opens that user's homepage. newInstance stores the user as a Parcelable. onCreateView creates
 * the Glide request manager, and onViewCreated then binds the views, reads the user back and fills
 * the card. That order matters because fillData uses both the request manager and the bound views.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.TagTextView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

public class FragmentGuessSuccess extends BaseFragment {

    /**
     * Bundle key that newInstance writes the user under and initDatas reads it back from.
     */
    private static final String FRAGMENTGUESSSUCCESS_KEY_USER = "fragmentguesssuccess_key_user";

    /**
     * Null until initDatas runs; the click listener skips navigation while it is null.
     */
    private User mUser;

    /**
     * Created with Glide.with(this) so image loads follow this fragment's lifecycle; fillData
     * loads the avatar through it.
     */
    private RequestManager mRequestManager;

    private ImageView ivHeader;
    private RelativeLayout llNameRoot;
    private TextView tvMostMatchLabel;
    private TextView tvName;
    private ImageView ivGender;
    private TextView tvSchoolInfo;
    private TagTextView tag1;

    public static FragmentGuessSuccess newInstance(User user) {
        assert user != null;
        Bundle bundle = new Bundle();
        // Keeping the user in the arguments bundle rather than a field lets it survive the
        // framework re-creating the fragment.
        bundle.putParcelable(FRAGMENTGUESSSUCCESS_KEY_USER, user);
        FragmentGuessSuccess fragment = new FragmentGuessSuccess();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRequestManager = Glide.with(this);
        return inflater.inflate(R.layout.fragment_guess_success, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole root view is the click target, so a tap anywhere on the card opens the
        // homepage.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser != null) {
                    StatHelper.trackCustomEvent(getContext(), "GUESS_SUCCESS_CLICK_TO_HOMEPAGE", new String[0]);
                    HomepageActivity.launchMe(getContext(), mUser.getUid(), true, false, false);
                }
            }
        });
        // initViews must run before initDatas, since fillData writes into the views found here.
        initViews(view);
        initDatas();
    }

    private void initViews(View view) {
        ivHeader = (ImageView) view.findViewById(R.id.iv_header);
        llNameRoot = (RelativeLayout) view.findViewById(R.id.ll_name_root);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        ivGender = (ImageView) view.findViewById(R.id.iv_gender);
        tvSchoolInfo = (TextView) view.findViewById(R.id.tv_school_info);
        tag1 = (TagTextView) view.findViewById(R.id.tag1);
    }

    private void initDatas() {
        mUser = SafeExtras.safeGetParcelable(getArguments(), FRAGMENTGUESSSUCCESS_KEY_USER);
        assert mUser != null;
        fillData();
    }

    private void fillData() {
        // Target avatar edge is 270 dp converted to pixels and truncated, e.g. density 3.0 gives
        // 810, so the crop URL asks for 810x810.
        int size = (int) (270 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
        String headUrl = ImageUrlUtils.toCropUrl(mUser.getHead(), size, size);
        GlideUtils.loadRoundedCorners5dp(mRequestManager, headUrl, R.drawable.ic_default_image, ivHeader);

        tvName.setText(mUser.getName());
        // Only gender 1 gets the male icon; every other value, including 0, shows the female icon.
        if (mUser.getGender() == 1) {
            ivGender.setImageResource(R.drawable.ic_male);
        } else {
            ivGender.setImageResource(R.drawable.ic_female);
        }
        tvSchoolInfo.setText(getString(R.string.item_most_match_school_info,
                mUser.getSchoolName(), mUser.getCollegeName(),
                mUser.getGrade()));
        // Measures the formatted school line: 22 or more characters switch to font_3, shorter text
        // uses font_2, e.g. a 25-character line uses font_3.
        if (tvSchoolInfo.getText().length() >= 22) {
            tvSchoolInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_3));
        } else {
            tvSchoolInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_2));
        }

        // Only the first recommendation description is shown; a null or empty list hides the tag
        // with GONE so it takes no space.
        if (mUser.getRecommenddesc() != null && mUser.getRecommenddesc().size() > 0) {
            tag1.setText(mUser.getRecommenddesc().get(0).getDesc());
            tag1.setVisibility(View.VISIBLE);

        } else {
            tag1.setVisibility(View.GONE);
        }
    }

}
