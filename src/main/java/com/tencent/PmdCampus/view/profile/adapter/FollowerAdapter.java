/*
 * Binds Follower2 entries into FollowerViewHolder rows of a BaseRecyclerAdapter list, showing
 * avatar, gender, nick, school, college, relative time and the first content text. The buttons a
 * row shows depend on the shared order, set through setOrder, and on type, set through setType.
 * bindItemContent sets button visibility from both of these. bindItemExtra attaches one
 * FollowerClickListener per row, which tells the tapped views apart by id. The FragmentActivity is
 * kept so that listener can show a dialog through its support fragment manager.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseRecyclerAdapter;
import com.tencent.PmdCampus.module.base.holder.BaseViewHolder;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.view.profile.c.FollowerViewHolder;

public class FollowerAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    private Order order;

    /**
     * Chooses the button layout in bindItemContent. 0 hides letterAndCancel, and 1 shows it along
     * with cancel. 2 shows it only for followers other than the signed-in user and hides cancel.
     * Any other value leaves the order-based choice in place.
     */
    private int type = 0;

    FragmentActivity activity;

    public FollowerAdapter(Context context, FragmentActivity activity) {
        super(context, FollowerViewHolder.class);
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must be set before binding, because bindItemContent reads the order unguarded.
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public FollowerViewHolder createHeaderFooter(ViewGroup parent, int viewType) {
        // The base class builds the holder first. Only when it returns null is a follower row
        // inflated, using parent for layout params without adding the row to it.
        FollowerViewHolder holder = (FollowerViewHolder) super.createHeaderFooter(parent, viewType);
        if (holder == null) {
            holder = new FollowerViewHolder(layoutInflater.inflate(R.layout.campus_follower_item, parent, false));
        }
        return holder;
    }

    @Override
    public void bindItemContent(BaseViewHolder item, Object obj) {
        FollowerViewHolder holder = (FollowerViewHolder) item;
        Follower2 follower = (Follower2) obj;
        if (follower == null || holder == null || holder.header == null) {
            return;
        }
        new GlideImageUtils().loadCircleImageWithBorder(mContext, 0.5f, ImageUrlUtils.resizeImageUrl(follower.getmUser().getIcon(), 1), R.drawable.igame_user_icon_cicle_default, holder.header);
        // Sex 1 shows the male icon, and any other value shows the female one.
        holder.gender.setImageResource(follower.getmUser().getSex() == 1 ? R.drawable.campus_order_item_male : R.drawable.campus_order_item_female);
        holder.nick.setText(follower.getmUser().getNick());
        holder.school.setText(follower.getmUser().getSchool().getName());
        holder.college.setText(follower.getmUser().getCollege().getName());
        holder.time.setText(TimeUtils.calTimesBefore(follower.getPTime()));
        // Only the first content entry is shown, and only when its text is non-empty; otherwise
        // the content view is hidden.
        if(follower.getContents() != null && follower.getContents().size() > 0 && !TextUtils.isEmpty(((Content) follower.getContents().get(0)).getText())) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(((Content) follower.getContents().get(0)).getText());
        } else {
            holder.content.setVisibility(View.GONE);
        }

        // Official orders hide cancel and non-official ones show it, and message stays visible in
        // both cases. The type switch below can still change cancel and the letterAndCancel group.
        if(order.isOfficial()) {
            holder.cancel.setVisibility(View.GONE);
            //默认依然可以聊天的
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.cancel.setVisibility(View.VISIBLE);
            holder.message.setVisibility(View.VISIBLE);
        }

        switch (type) {
            case 0:
                holder.letterAndCancel.setVisibility(View.GONE);
                break;
            case 1:
                holder.letterAndCancel.setVisibility(View.VISIBLE);
                holder.cancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The encoded uids are compared, so a follower who is the signed-in user gets no
                // letterAndCancel group.
                if(follower.getmUser().getEncodeUid().equals(UserSession.getInstance(mContext).getEncodeUid())) {
                    holder.letterAndCancel.setVisibility(View.GONE);
                } else {
                    holder.letterAndCancel.setVisibility(View.VISIBLE);
                }

                holder.cancel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void bindItemExtra(BaseViewHolder item, Object obj) {
        FollowerViewHolder holder = (FollowerViewHolder) item;
        Follower2 follower = (Follower2) obj;
        if (follower == null || holder == null || holder.header == null) {
            return;
        }
        // Each row gets one listener that carries its follower. Because the listener dispatches on
        // the tapped view's id, all four views can share it.
        FollowerClickListener listener = new FollowerClickListener(this, follower);
        holder.header.setOnClickListener(listener);
        holder.message.setOnClickListener(listener);
        holder.cancel.setOnClickListener(listener);
        holder.mainContent.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_follower_item_cancel:

                break;
        }
    }
}
