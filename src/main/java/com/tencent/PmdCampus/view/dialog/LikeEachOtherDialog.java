/*
 * Shows a mutual-like notice for another user, identified by the uid passed to newInstance. The
 * uid and a flag for hiding the look-again link travel in the arguments; onCreate copies them to
 * fields, onCreateView inflates the layout and wires clicks, and onResume fetches the user to fill
 * both avatars and the description. This relies on the framework's order of onCreate, onCreateView
 * and onResume, so the fields and views exist before the fetch uses them. Clicks open a chat with
 * the other user, open either user's homepage, or dismiss the dialog.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.TIMConversationType;

import rx.functions.Action1;

public class LikeEachOtherDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null or empty uid makes onResume skip the user fetch, leaving layout defaults shown.
     */
    private String uid;
    /**
     * When true the look-again link is hidden instead of getting a click listener.
     */
    private boolean hideSeeAgain;

    private ImageView myHeadView;
    private ImageView otherHeadView;
    private TextView describeView;
    private RequestManager glideRequests;
    /**
     * Set to the display width in onCreateView and used as both crop width and height for the
     * other user's avatar.
     */
    private int imageSize = 0;

    /**
     * Same as the two-argument form with hideSeeAgain false.
     */
    public static LikeEachOtherDialog newInstance(String uid) {
        LikeEachOtherDialog fragment = new LikeEachOtherDialog();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putBoolean("HIDE_SEE_AGAIN", false);
        fragment.setArguments(args);
        return fragment;
    }

    public static LikeEachOtherDialog newInstance(String uid, boolean hideSeeAgain) {
        LikeEachOtherDialog fragment = new LikeEachOtherDialog();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putBoolean("HIDE_SEE_AGAIN", hideSeeAgain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // The conversation type is passed as the enum's ordinal int, so the receiver must
                // map it back with the same enum order.
                ChatActivity.launchMe(v.getContext(), TIMConversationType.C2C.ordinal(), uid);
                StatHelper.trackGenderEvent(getContext(), "MATCH_CHAT_SEND_MESSAGE");
                StatHelper.trackCustomEvent(getContext(), "MATCH_LIKE_EACH_FOR_CHAT");
                dismiss();
                break;
            case R.id.bt_quit:
            // Quit and look-again share the dismiss branch through fall-through.
            case R.id.tv_look_again:
                dismiss();
                break;
            case R.id.image2:
                StatHelper.trackCustomEvent(getContext(), "MATCH_GO_TO_HOMEPAGE");
                StatHelper.trackCustomEvent(getContext(), "MATCH_LIKE_EACH_FOR_HOMEPAGE");
                // Unlike the chat branch, the dialog is not dismissed here.
                HomepageActivity.launchMe(getContext(), uid);
                break;
            case R.id.image1:
                // The own-avatar click opens the current user's homepage using the uid held by the
                // application object.
                HomepageActivity.launchMe(getContext(), CampusApplication.getInstance().getCurrentUser().getUid());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built in onCreateDialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);
        // Without arguments, uid stays null and the fetch in onResume is skipped.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            hideSeeAgain = getArguments().getBoolean("HIDE_SEE_AGAIN");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like_each_other_notification, container, false);
        // Binding Glide to this fragment ties the image loads to the fragment's lifecycle.
        glideRequests = Glide.with(this);
        view.findViewById(R.id.bt_confirm).setOnClickListener(this);
        view.findViewById(R.id.bt_quit).setOnClickListener(this);
        if(hideSeeAgain) {
            view.findViewById(R.id.tv_look_again).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.tv_look_again).setOnClickListener(this);
        }
        myHeadView = (ImageView)view.findViewById(R.id.image1);
        otherHeadView = (ImageView)view.findViewById(R.id.image2);
        myHeadView.setOnClickListener(this);
        otherHeadView.setOnClickListener(this);

        describeView = (TextView)view.findViewById(R.id.tv_describe);
        // For example, a 1080-pixel-wide display gives a 1080 by 1080 crop request.
        imageSize = DeviceUtils.getDisplayWidth(getContext());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a homepage or chat fetches and reloads the views
        // again.
        if(uid != null && !"".equals(uid)) {
            CampusApplication.getInstance().getFriendshipManager().fetchUser(uid)
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            if (user != null) {
                                String headUrl = ImageUrlUtils.toCropUrl(user.getHead(), imageSize, imageSize);
                                GlideUtils.loadRoundedBitmapWithPlaceholder(glideRequests,headUrl, R.drawable.ic_default_head,otherHeadView);
                                // The own avatar comes from stored user info, not the fetch, but
                                // is loaded only when the fetched user is non-null.
                                GlideUtils.loadRoundedBitmapWithPlaceholder(glideRequests, UserPrefs.getUserInfo(myHeadView.getContext()).getHead(), R.drawable.ic_default_head, myHeadView);
                                // The fetched user's name is inserted into the formatted tip
                                // string.
                                describeView.setText(getString(R.string.like_each_other_tips_withname, user.getName()));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failures are only logged, and the views keep their layout defaults.
                            LogUtils.logException("LikeEachOtherDialog",throwable);
                        }
                    });
        }
    }
}
