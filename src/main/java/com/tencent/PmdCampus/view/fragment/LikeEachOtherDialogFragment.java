/*
 * Shows a dialog announcing a mutual like between the current user and the user whose uid is
 * passed in. The uid and a flag that hides the look-again link travel in the arguments and are
 * read back in onCreate. Each onResume queries the other user's name and head from the
 * application's user cache, then loads both circular heads and puts the name into the description
 * text. Buttons open a one-to-one chat with that user or close the dialog, and tapping either head
 * opens the matching homepage.
 */
package com.tencent.PmdCampus.view.fragment;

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
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.TIMConversationType;

import rx.functions.Action1;

/**
 * 相互喜欢弹窗
 */
public class LikeEachOtherDialogFragment extends DialogFragment implements
        View.OnClickListener {

    private ImageView ivMe ;
    private ImageView ivOther ;

    public static final String TAG = "user";

    private static final String KEY_HIDE_SEE_AGAIN = "HIDE_SEE_AGAIN";
    /**
     * When true, the look-again link is hidden instead of wired to dismiss.
     */
    private boolean needHideSeeAgain;

    /**
     * Same as the two-argument form with needHideSeeAgain set to false.
     */
    public static LikeEachOtherDialogFragment getInstance(String uid){
        LikeEachOtherDialogFragment dialogFragment = new LikeEachOtherDialogFragment();
        Bundle argument = new Bundle();
        argument.putString("uid", uid);
        argument.putBoolean(KEY_HIDE_SEE_AGAIN, false);
        dialogFragment.setArguments(argument);
        return dialogFragment;
    }

    /**
     * uid is the other user's id, stored under the "uid" key that onCreate reads.
     */
    public static LikeEachOtherDialogFragment getInstance(String uid, boolean needHideSeeAgain){
        LikeEachOtherDialogFragment dialogFragment = new LikeEachOtherDialogFragment();
        Bundle argument = new Bundle();
        argument.putString("uid", uid);
        argument.putBoolean(KEY_HIDE_SEE_AGAIN, needHideSeeAgain);
        dialogFragment.setArguments(argument);
        return dialogFragment;
    }

    private TextView tvDescribe;
    private String uid ;
    /**
     * Glide manager tied to this fragment; it is created in onCreateView and used by the callback
     * in onResume.
     */
    private RequestManager mRequestManager;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_confirm:
                // Opens a one-to-one chat with the other user, passing the conversation type as
                // its enum ordinal, and closes this dialog.
                ChatActivity.launchMe(v.getContext(), TIMConversationType.C2C.ordinal(), uid );
                StatUtils.trackGenderCustomEvent( getContext(), "MATCH_CHAT_SEND_MESSAGE");
                StatUtils.trackCustomEvent(getContext(), "MATCH_LIKE_EACH_FOR_CHAT");
                dismiss();
                break;
            case R.id.bt_quit:
            // Both quit and look-again simply close the dialog.
            case R.id.tv_look_again:
                dismiss();
                break;
            case R.id.image2:
                StatUtils.trackCustomEvent( getContext(), "MATCH_GO_TO_HOMEPAGE");
                StatUtils.trackCustomEvent(getContext(), "MATCH_LIKE_EACH_FOR_HOMEPAGE");
                // The dialog stays open behind the other user's homepage.
                HomepageActivity.launchMe(getContext(), uid );
                break;
            case R.id.image1:
                // The user's own head opens their own homepage, using the uid stored in UserPref.
                HomepageActivity.launchMe(getContext(), UserPref.getMyUid(CampusApplication.getCampusApplicationContext()));
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1 /* STYLE_NO_TITLE */, android.R.style.Theme_Holo_Light);
        // Without arguments, uid stays null and needHideSeeAgain stays false.
        if( getArguments() != null ){
            uid = getArguments().getString("uid");
            needHideSeeAgain = getArguments().getBoolean(KEY_HIDE_SEE_AGAIN);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.fragment_like_each_other_notification, container, false);


        mRequestManager = Glide.with(this);

        v.findViewById(R.id.bt_confirm).setOnClickListener(this);
        v.findViewById(R.id.bt_quit).setOnClickListener(this);
        if (needHideSeeAgain) {
            v.findViewById(R.id.tv_look_again).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.tv_look_again).setOnClickListener(this);
        }

        ivMe = (ImageView)v.findViewById(R.id.image1);
        ivOther = (ImageView)v.findViewById(R.id.image2);
        ivMe.setOnClickListener(this);
        ivOther.setOnClickListener(this);
        tvDescribe = (TextView) v.findViewById(R.id.tv_describe);
        // The width is read here so that onResume can request the other user's head resized to a
        // width-by-width square.
        screenWidht = SystemUtils.getScreenWidth( getContext() );
        return v;
    }

    /**
     * Stays 0 until onCreateView sets it.
     */
    private int screenWidht = 0;

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();

        // A null or empty uid skips the lookup and leaves the layout's default images and text.
        // The lookup runs again on every resume.
        if( uid !=null && !"".equals( uid ) ){
            //查询对方的头像
            CampusApplication.getCampusApplication()
                    .getCampusUserCache()
                    .queryNameAndHead( uid )
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            if ( user != null ) {
                                // The other user's head URL is resized to the screen-width square
                                // before loading, with the default head as placeholder.
                                String headUrl = ImageUtils.getResizeUrl(
                                                                      user.getHead(),
                                                                      screenWidht,
                                                                      screenWidht );
                                ImageLoader.loadCircleImage(mRequestManager, headUrl,
                                                            R.drawable.ic_default_head,
                                                            ivOther );

                                //加载我的头像
                                headUrl = UserPref.getRemoteUserInfo(ivMe.getContext()).getHead();
                                // The current user's head comes from the cached remote user and
                                // loads only after the lookup returns a non-null user.
                                ImageLoader.loadCircleImage(mRequestManager, headUrl, R.drawable.ic_default_head, ivMe);


                                //文字也需要加入对方的名字
                                tvDescribe.setText( getString( R.string.like_each_other_tips_withname, user.getName() ) );
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failures are only logged, so the dialog keeps its default images and
                            // text.
                            Logger.e( throwable+"");
                        }
                    } );
        }
    }

}
