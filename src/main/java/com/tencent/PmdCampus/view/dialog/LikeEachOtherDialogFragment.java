/*
 * Shows a mutual-like notice for one other user, whose uid arrives in the arguments from either
 * getInstance factory along with a flag that hides the look-again button. onCreate copies both
 * values out of the arguments. onCreateView wires the buttons and the two avatar views and reads
 * the screen width. onResume then looks up the user's name and head through the application user
 * cache and fills the avatars and the description. The buttons open a chat, open either homepage,
 * or just dismiss.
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
 * 喜欢互相提示对话框
 */
public class LikeEachOtherDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "user";
    private static final String KEY_HIDE_SEE_AGAIN = "HIDE_SEE_AGAIN";
    private String uid;
    private RequestManager mRequestManager;
    /**
     * Screen width read in onCreateView and used in onResume as both sides of the resized head
     * image; it stays 0 until the view is created.
     */
    private int screenWidht = 0;
    private ImageView ivOther;
    private ImageView ivMe;
    private TextView tvDescribe;
    private boolean needHideSeeAgain;

    public LikeEachOtherDialogFragment() {
    }

    /**
     * 喜欢提示对话框
     * @param uid 用户ID
     * @return 对话框
     */
    public static LikeEachOtherDialogFragment getInstance(String uid) {
        // Same as getInstance(uid, false): the look-again button stays visible.
        final LikeEachOtherDialogFragment fragment = new LikeEachOtherDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean(KEY_HIDE_SEE_AGAIN,false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 喜欢提示对话框
     * @param uid 用户ID
     * @param hideSeeAgain 隐藏"再看看"按钮
     * @return 对话框
     */
    public static LikeEachOtherDialogFragment getInstance(String uid,boolean hideSeeAgain) {
        final LikeEachOtherDialogFragment fragment = new LikeEachOtherDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean(KEY_HIDE_SEE_AGAIN,hideSeeAgain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:// 去聊聊
                // Opens a one-to-one chat, passing the C2C ordinal as the conversation type, then
                // records two stat events and closes the dialog.
                ChatActivity.launchMe(v.getContext(), TIMConversationType.C2C.ordinal(), uid);
                StatUtils.trackGenderCustomEvent(getContext(), "MATCH_CHAT_SEND_MESSAGE");
                StatUtils.trackCustomEvent(getContext(), "MATCH_LIKE_EACH_FOR_CHAT");
                this.dismiss();
                break;
            case R.id.bt_quit:// 退出
            // Quit and look-again share one branch: both only dismiss and record no stat event.
            case R.id.tv_look_again:// 再看看
                dismiss();
                break;
            case R.id.image2:// 查看对方的首页
                StatUtils.trackCustomEvent(getContext(),"MATCH_GO_TO_HOMEPAGE");
                StatUtils.trackCustomEvent(getContext(),"MATCH_LIKE_EACH_FOR_HOMEPAGE");
                // Opening a homepage leaves the dialog showing, unlike the chat button.
                HomepageActivity.launchMe(getContext(), uid);
                break;
            case R.id.image1://查看自己的首页
                // getUid is called directly on the application's current user, so a current user
                // must be present when the own avatar is tapped.
                HomepageActivity.launchMe(getContext(), CampusApplication.getCampusApplication().getCurrentUser().getUid());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full Holo Light theme without a title; onCreateDialog also requests no title on the
        // dialog itself.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);
        // Without arguments uid stays null and onResume skips the lookup, leaving the avatars and
        // text as inflated.
        if (getArguments() != null) {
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
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_like_each_other_notification,
                container, false);
        // Glide request manager tied to this fragment, used by the avatar loads in onResume.
        mRequestManager = Glide.with(this);
        view.findViewById(R.id.bt_confirm).setOnClickListener(this);
        view.findViewById(R.id.bt_quit).setOnClickListener(this);
        // A hidden look-again button also gets no click listener.
        if(needHideSeeAgain){
            view.findViewById(R.id.tv_look_again).setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.tv_look_again).setOnClickListener(this);
        }
        ivMe = (ImageView) view.findViewById(R.id.image1);
        ivOther = (ImageView) view.findViewById(R.id.image2);
        ivMe.setOnClickListener(this);
        ivOther.setOnClickListener(this);
        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        screenWidht = SystemUtils.getScreenWidth(getContext());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lookup runs on every resume, so coming back from the chat or a homepage reloads the
        // avatars and name.
        if (uid != null && !"".equals(uid)) {
            CampusApplication.getCampusApplication().getCampusUserCache().queryNameAndHead(uid).subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        // The other user's head is requested at screenWidht by screenWidht and
                        // drawn as a circle with the default head as placeholder; the own head
                        // comes from UserPref and is not resized.
                        String imgUrl = ImageUtils.getResizeUrl(user.getHead(), screenWidht, screenWidht);
                        ImageLoader.loadCircleImage(mRequestManager, imgUrl, R.drawable.ic_default_head, ivOther);
                        imgUrl = UserPref.getRemoteUserInfo(ivMe.getContext()).getHead();
                        ImageLoader.loadCircleImage(mRequestManager, imgUrl, R.drawable.ic_default_head, ivMe);
                        tvDescribe.setText(getString(R.string.like_each_other_tips_withname,user.getName()));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed lookup is only logged, and the views keep what they showed before.
                    Logger.e(throwable + "");
                }
            });
        }
    }
}
