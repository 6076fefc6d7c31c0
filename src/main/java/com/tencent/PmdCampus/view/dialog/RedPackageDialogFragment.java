/*
 * Shows a shared red-packet dialog for the user and a peer, built from a Params parcel passed in
 * the arguments. onCreateView picks one of two layouts by status, then binds views, listeners and
 * params in that order, because the later steps use the fields that bindViews fills. bindParams
 * shows the combined amount, the per-user amounts for opened statuses and both avatars. It also
 * starts an asynchronous user lookup whose result updates the peer avatar. The destroyed flag and
 * a CompositeSubscription keep that lookup from touching views after onDestroy.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.CouponListActivity;
import com.tencent.PmdCampus.view.WebActivity;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RedPackageDialogFragment extends DialogFragment implements View.OnClickListener {

    private RelativeLayout bodyLayout;
    private TextView totalText;
    private RoundImageView peerAvatar;
    private RoundImageView selfAvatar;
    private TextView myStatusText;
    private TextView peerStatusText;
    private TextView rulesText;
    private TextView shareText;
    private TextView share2Text;
    private TextView waitingText;
    private TextView couponsText;
    private ImageView closeIcon;

    /**
     * Set only at the end of bindParams when arguments exist, and the coupons link does nothing
     * while it is null.
     */
    private Params params;

    /**
     * Set in onDestroy and checked by the lookup callback before it updates the avatar.
     */
    private boolean destroyed;
    /**
     * Collects the lookup subscription so that onDestroy can cancel it in one call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stores params in the arguments Bundle, which is where bindParams and onCreateView read them
     * from, so Params must stay Parcelable.
     */
    public static RedPackageDialogFragment newInstance(Params params) {
        RedPackageDialogFragment fragment = new RedPackageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindParams() {
        if (getArguments() != null) {
            final Params params = getArguments().getParcelable("params");
            // Integer addition runs before the string concatenation, so amounts 3 and 5 show as 8,
            // not 35.
            totalText.setText(params.myAmount + params.peerAmount + "");
            // Statuses 1 and 3 both switch to the opened background and show each side's amount in
            // Q币. Any other status keeps what the layout defines.
            switch (params.status) {
                case 1:
                    bodyLayout.setBackgroundResource(R.drawable.bg_red_package_opened);
                    myStatusText.setText(params.myAmount + "Q币");
                    peerStatusText.setBackgroundResource(R.drawable.ic_red_package_opened_right);
                    peerStatusText.setText(params.peerAmount + "Q币");
                    break;
                case 3:
                    bodyLayout.setBackgroundResource(R.drawable.bg_red_package_opened);
                    myStatusText.setText(params.myAmount + "Q币");
                    peerStatusText.setBackgroundResource(R.drawable.ic_red_package_opened_right);
                    peerStatusText.setText(params.peerAmount + "Q币");
                    break;
                default:
                    break;
            }
            // The peer avatar first shows the URL from params, and the lookup below may replace it
            // once it returns.
            selfAvatar.setImageUrl(UserPrefs.getUserInfo(getContext()).getHead());
            peerAvatar.setImageUrl(params.peerHeadUrl);
            Subscription subscription = CampusApplication.getInstance().getFriendshipManager().getUser(params.peerHeadUrl)
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            // The flag guards against a result delivered after onDestroy.
                            if (!destroyed) {
                                peerAvatar.setImageUrl(user.getHead());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Lookup failures are only logged, and the avatar keeps the image from
                            // params.
                            LogUtils.logException("RedPackageDialogFragment", throwable);
                        }
                    });
            subscriptions.add(subscription);

            this.params = params;
        }
    }

    /**
     * The two layouts differ, so the views other than the close icon may be absent and are
     * null-checked before use.
     */
    private void bindViews(View view) {
        bodyLayout = view.findViewById(R.id.rl_body);
        totalText = view.findViewById(R.id.tv_total);
        peerAvatar = view.findViewById(R.id.iv_peer);
        selfAvatar = view.findViewById(R.id.iv_self);
        myStatusText = view.findViewById(R.id.tv_my_status);
        peerStatusText = view.findViewById(R.id.tv_peer_status);
        rulesText = view.findViewById(R.id.tv_rules);
        shareText = view.findViewById(R.id.tv_share);
        share2Text = view.findViewById(R.id.tv_share2);
        waitingText = view.findViewById(R.id.tv_waiting_open);
        couponsText = view.findViewById(R.id.tv_goto_coupons);
        closeIcon = view.findViewById(R.id.iv_close);

        if (couponsText != null) {
            // OR-ing in the underline flag keeps the paint flags already set on the view.
            couponsText.setPaintFlags(couponsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (rulesText != null) {
            rulesText.setPaintFlags(rulesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (share2Text != null) {
            share2Text.setPaintFlags(share2Text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private void bindListeners() {
        if (rulesText != null) {
            rulesText.setOnClickListener(this);
        }
        if (shareText != null) {
            shareText.setOnClickListener(this);
        }
        if (share2Text != null) {
            share2Text.setOnClickListener(this);
        }
        if (waitingText != null) {
            waitingText.setOnClickListener(this);
        }
        // The close icon is set without a null check, so every layout used here must contain
        // iv_close.
        closeIcon.setOnClickListener(this);
        if (couponsText != null) {
            couponsText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The rules link and the second share link fall through to the same case and open the
            // event page in WebActivity with share data attached.
            case R.id.tv_rules:
            case R.id.tv_share2:
                WebActivity.WebParam webParam = new WebActivity.WebParam("http://events.example/images/netbar/campusEvent/a20170117qbPack/qb-img.html");
                String title = "两人合力才能打开的神秘红包，让新年情意加倍~";
                WebActivity.ShareParam shareParam = new WebActivity.ShareParam(title, "http://events.example/images/netbar/campusEvent/a20170117qbPack/qb-img.html",
                        "http://files.example/logo/logo_red_packet.jpg");
                shareParam.description = "上《星河社区》APP，和我一起抢红包！";
                WebActivity.launchMe(getContext(), webParam, shareParam);
                break;
            case R.id.tv_waiting_open:
                // Passes 0 for the subtitle and cancel resources and shows the confirm dialog as a
                // child of this fragment.
                ConfirmDialog2 dialog = new ConfirmDialog2.Builder()
                        .setTitleRes(R.string.red_packet_opened_hint)
                        .setSubTitleRes(0)
                        .setCancelRes(0)
                        .setConfirmRes(R.string.btn_confirm_text)
                        .build();
                dialog.show(getChildFragmentManager(), "confirm_dialog");
                break;
            case R.id.tv_share:
                ShareDialog shareDialog = new ShareDialog.Builder(getContext())
                        .setTitle("我已成功领取红包，邀你一起来玩！")
                        .setUrl("http://events.example/images/netbar/campusEvent/a20170117qbPack/qb-Pack.html")
                        .setDescription("相互送祝福，一起分红包~！")
                        .setImageUrl("http://files.example/logo/logo_red_packet.jpg")
                        .setListener(new ShareDialog.OnShareCompleteListener() {
                            @Override
                            public void onShared() {
                                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build();
                // ShareDialog is shown directly, with the host activity set as its owner, and a
                // completed share shows a short toast.
                shareDialog.setOwnerActivity(getActivity());
                shareDialog.show();
                break;

            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_goto_coupons:
                // params is non-null only after bindParams has run with arguments, so without them
                // this link does nothing.
                if (params != null) {
                    CouponListActivity.start(getContext());
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Statuses 1 and 3 use the second layout, matching the opened-state setup in bindParams.
        // For example, status 2 keeps the default layout.
        int resId = R.layout.dialog_red_package_received;
        if (getArguments() != null) {
            final Params params = getArguments().getParcelable("params");
            if (params.status == 3 || params.status == 1) {
                resId = R.layout.dialog_red_package_received_2;
            }
        }
        View v = inflater.inflate(resId, container, false);

        // The order matters, because bindListeners and bindParams dereference fields that
        // bindViews sets.
        bindViews(v);
        bindListeners();
        bindParams();

        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            // An outside touch does not end the dialog. It closes through the close icon or other
            // explicit actions such as back.
            dialog.setCanceledOnTouchOutside(false);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both steps keep the pending user lookup from updating the views of a destroyed fragment.
        destroyed = true;
        subscriptions.unsubscribe();
    }

    /**
     * Values carried across the Parcel. This class reads only status, the two amounts and
     * peerHeadUrl.
     */
    public static class Params implements Parcelable {
        public String name;
        public int myAmount;
        public int peerAmount;
        public int status;
        public int extra;
        public String text;
        public String peerHeadUrl;

        public Params() {

        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing one without
         * the other corrupts every field read after the change.
         */
        private Params(Parcel in) {
            name = in.readString();
            myAmount = in.readInt();
            peerAmount = in.readInt();
            status = in.readInt();
            extra = in.readInt();
            text = in.readString();
            peerHeadUrl = in.readString();
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {

            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must mirror the private Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(myAmount);
            dest.writeInt(peerAmount);
            dest.writeInt(status);
            dest.writeInt(extra);
            dest.writeString(text);
            dest.writeString(peerHeadUrl);
        }

    }

}
