/*
 * Shows a list of people the user may know, mixing User rows with UserPlaceHolder rows. A
 * placeholder with holderType 1 becomes a see-more card, and any other placeholder becomes a
 * no-more card. getItemViewType picks the type from the object's class, and the create and bind
 * switches both use it. A user row can open the user's homepage, start an add-friend request, or
 * be closed. Closing asks the server to shield that uid and removes the row in the response
 * callback. setmItems, addItem and addItems change the list without notifying the RecyclerView.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ViewFillUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserPlaceHolder;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MayKnowFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;

public class HMayKnowFriendsAdapter extends RecyclerView.Adapter {

    /**
     * This is a raw list of User and UserPlaceHolder objects. Any other object is classed as
     * TYPE_USER and then skipped by bindforUser.
     */
    private List mItems = new ArrayList();
    private Activity mActivity;
    private RequestManager mRequestManager;

    private static final int TYPE_USER = 0;
    /**
     * TYPE_SEE_MORE is used for a placeholder whose holderType is 1.
     */
    private static final int TYPE_SEE_MORE = 1;

    /**
     * TYPE_NO_MRORE is used for every other placeholder.
     */
    private static final int TYPE_NO_MRORE = 2;



    public HMayKnowFriendsAdapter(Activity activity) {
        this.mActivity = activity;
        mRequestManager = Glide.with(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_USER:
                holder = new FriendHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_friends_recomment, parent, false));
                break;

            case TYPE_SEE_MORE:
                holder = new SeeMoreHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_friends_recomment_see_more, parent, false));
                break;
            default:
                // TYPE_NO_MRORE, and any other code, gets the no-more layout.
                holder = new NoMoreHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_friends_recomment_nomore, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_USER:
                bindforUser((FriendHolder) holder,position);
                break;
            case TYPE_SEE_MORE:
                bindForSeeMore((SeeMoreHolder)holder);
                break;
            default:
                bindforEmpty((NoMoreHolder)holder,position);
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * 设置为没有更多数据
     * @param holder
     * @param position
     */
    private void bindforEmpty(NoMoreHolder holder,int position) {
        // The no-more card reuses BaseHolder's views. The close button is hidden, and the avatar
        // is given the grey header drawable.
        holder.ivClose.setVisibility(View.GONE);
        ImageLoader.loadCircleImage(mRequestManager, "", R.drawable.ic_header_grey, holder.ivHeader);
    }

    /**
     * 绑定人数数据
     * @param holder
     * @param position
     */
    private void bindforUser(final FriendHolder holder,final int position) {
        // This guard leaves the holder unbound if a non-User object reached the user type.
        if (!(mItems.get(position) instanceof User)) {
            return;
        }
        final User user = (User) mItems.get(position);
        ImageLoader.loadCircleImage(mRequestManager, user.getHead(), holder.ivHeader);
        ViewFillUtils.setAutoVisibleText(holder.tvName, user.getName());
        ViewFillUtils.setAutoVisibleText(holder.tvDescribe, user.getMay_know_reason_desc());
        // A row shows as already requested when the model flag is set or the uid is in the
        // application-wide mAddBuddlyList. Both branches set text, background and listener, so a
        // recycled holder never keeps another user's state.
        if (user.isAddFriendSend() || CampusApplication.mAddBuddlyList.contains(user.getUid())) {
            holder.btAddFriends.setText(R.string.add_friend_requested);
            holder.btAddFriends.setBackgroundResource(R.drawable.bg_button_gray_fill);
            // Clearing the listener stops a recycled holder from keeping an earlier row's add
            // action.
            holder.btAddFriends.setOnClickListener(null);
        }
        else {
            holder.btAddFriends.setText(R.string.add_friend_init);
            holder.btAddFriends.setBackgroundResource(R.drawable.bg_button_blue);
            holder.btAddFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddBuddyActivity.launchMe(mActivity, user.getUid());
                }
            });
        }
        // Row click and close wiring are shared with bindforBase. It casts the item to User again,
        // which is safe only because of the instanceof check above.
        bindforBase(holder,position);
    }

    /**
     * 绑定见更多数据
     * @param holder
     */
    private void bindForSeeMore(SeeMoreHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MayKnowFriendsActivity.lanuchMe(mActivity);
            }
        });
    }

    /**
     * 通用的点击和关闭操作
     * @param holder
     * @param position
     */
    private void bindforBase(final FriendHolder holder, final int position) {
        final User user = (User) mItems.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomepageActivity.launchMe(mActivity,user.getUid());
            }
        });
        // The uid, not the position, is stored as the tag, so the close action still targets the
        // right user after earlier rows are removed.
        holder.ivClose.setTag(user.getUid());
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shieldMayKonwUser((String) view.getTag());
            }
        });
    }

    /**
     * 屏蔽该用户
     *
     * @param id
     */
    private void shieldMayKonwUser(final String id) {
        // The request runs on the io scheduler, and results are observed on the main thread so
        // removeItem can notify the adapter.
        UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
        // The item is removed locally only after the request succeeds. On failure the row stays.
        userService.shield_may_know(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody yResponse) {
                        // The row is looked up by uid because its index may have changed since the
                        // click. Only the first match is removed.
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i) instanceof User && TextUtils.equals(((User) mItems.get(i)).getUid(), id)) {
                                removeItem(i);
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mItems.size() ;
    }

    /**
     * The caller's list is kept by reference, not copied, and no notification is sent.
     */
    public void setmItems(List list) {
       mItems = list;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mItems.get(position);
        if (object instanceof UserPlaceHolder ) {
            // A holderType of exactly 1 means see-more, and any other value means no-more.
            if (((UserPlaceHolder) object).holderType == 1) {
                return TYPE_SEE_MORE;
            }
            else {
                return TYPE_NO_MRORE;
            }
        }
        return TYPE_USER;
    }

    /**
     * A null list is recreated first. Positions from 0 to size insert at that index, and anything
     * else appends. For example, with 3 items, position 3 inserts at the end, and 7 or -1 also
     * append. No notification is sent.
     */
    public void addItem(int position,Object object) {
        if (mItems == null){
            mItems = new ArrayList();
        }
        if (position>=0&&position<=mItems.size()) {
            mItems.add(position,object);
        }
        else {
            mItems.add(object);
        }
    }

    /**
     * The whole list is appended without notifying the RecyclerView.
     */
    public void addItems(List list) {
        mItems.addAll(list);
    }

    public void removeItem(int position) {
        // An out-of-range index is ignored, so a stale index from a callback cannot throw here.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mItems.remove(position);
        //修复删除item后的角标
        notifyItemRemoved(position);
        // If the removed row was not last, the rows after it are rebound so their bound positions
        // match again.
        if(position != mItems.size()) {
            notifyItemRangeChanged(position, mItems.size() - position);
        }
    }

    /**
     * The loop does not break, so every row with this uid is marked as sent. Each changed row is
     * rebound, so bindforUser switches it to the requested state.
     */
    public void notifyFriendsHasBeenAdd(String uid) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mItems.get(i) instanceof User && TextUtils.equals(((User) mItems.get(i)).getUid(), uid)) {
                ((User) mItems.get(i)).setAddFriendSend(true);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * This holder extends BaseHolder, so bindforEmpty can reach the avatar and close views.
     */
    private static class NoMoreHolder extends BaseHolder {

        public NoMoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This holder has no child views. The whole item view carries the see-more click.
     */
    private static class SeeMoreHolder extends RecyclerView.ViewHolder {

        public SeeMoreHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FriendHolder extends BaseHolder {
        private TextView tvName;
        private TextView tvDescribe;
        private TextView btAddFriends;

        public FriendHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            btAddFriends = (TextView) itemView.findViewById(R.id.bt_add_friends);
        }
    }

    /**
     * Holds the avatar and close lookups shared by the friend and no-more layouts. The avatar is
     * cast to RoundImageView.
     */
    protected static abstract class BaseHolder extends RecyclerView.ViewHolder {
        protected RoundImageView ivHeader;
        protected ImageView ivClose;

        public BaseHolder(View itemView) {
            super(itemView);
            ivHeader = (RoundImageView) itemView.findViewById(R.id.iv_header);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }


}
