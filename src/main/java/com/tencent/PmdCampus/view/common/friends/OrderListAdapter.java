/*
 * RecyclerView adapter that shows orders as cards with the maker's avatar, a content picture,
 * sign-up count, text, source and reply count. The adapter keeps its own list, which setOrders
 * refills from the caller's list. Each bind reads the order at the position and either fills the
 * card and attaches OrderClickListener2 or blanks the card. Images load through GlideImageUtils
 * with placeholders, using the host activity as context.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表{@link RecyclerView}
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    /**
     * Owned list: setOrders copies entries into it, while getOrders hands out this live list
     * itself.
     */
    private final List<Order> orders = new ArrayList<Order>();
    AsyncActivity abs;

    public OrderListAdapter(AsyncActivity abs) {
        this.abs = abs;
    }

    public List<Order> getOrders() {
        return orders;
    }

    /**
     * A null or empty argument is ignored and the old orders stay, so an empty list cannot clear
     * the adapter. RecyclerView is not notified here, so the caller must do that after a change.
     */
    public void setOrders(List<Order> orders) {
        if (orders != null && orders.size() > 0) {
            this.orders.clear();
            this.orders.addAll(orders);
        }
    }

    /**
     * borderEnable chooses a bordered or a plain circular crop; both use the default user icon as
     * placeholder.
     */
    protected void loadAvatar(String iconUrl, ImageView imageView, boolean borderEnable) {
        if (borderEnable) {
            new GlideImageUtils().loadCircleImageWithBorder(abs, 0.5f, iconUrl, R.drawable.igame_user_icon_cicle_default, imageView);
        }
        else {
            new GlideImageUtils().loadCircleImage(abs, 0.5f,iconUrl, R.drawable.igame_user_icon_cicle_default, imageView);
        }
    }

    protected void loadPicture(String userIcon, ImageView imageView) {
        GlideImageUtils.loadImageWithPlaceholder(abs, userIcon, R.drawable.campus_yiqiwan_no_pic, imageView);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        bindOrderItem(holder, position);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campus_yiqiwan_item, parent, false);
        return new OrderViewHolder(view);
    }

    private void bindOrderClick(OrderViewHolder viewHolder, int position) {
        Order order = orders.get(position);
        viewHolder.itemView.setOnClickListener(new OrderClickListener2(this, order));
    }

    /**
     * Orders without a maker are shown as an empty row with no click target, because the avatar
     * and the click target both read maker.
     */
    public void bindOrderItem(OrderViewHolder viewHolder, int position) {
        Order order = orders.get(position);
        if (null != order && order.maker!= null) {
            loadAvatar(order.maker.head, viewHolder.makerIcon, true);
            // A missing faceurl is passed as an empty url.
            loadPicture((order.faceurl != null) ? order.faceurl.text : "", viewHolder.contentPicIcon);
            // For example, pnum 3 shows "3人报名".
            viewHolder.followNumText.setText(order.pnum + "人报名");
            // Shows the text of the first info entry whose type is 1.
            viewHolder.contentText.setText(findContentText(order.info, 1));
            viewHolder.sourceText.setText(order.source);
            // Appending an empty string makes a CharSequence; passing the int alone would call
            // setText(int) and treat the count as a string resource id.
            viewHolder.replyNumText.setText(order.rnum + "");
            bindOrderClick(viewHolder, position);
        } else {
            // Holders are recycled, so every field is reset and the previous order's click
            // listener removed; otherwise a blank card would keep old data and stay clickable.
            loadAvatar("", viewHolder.makerIcon, true);
            loadPicture("", viewHolder.contentPicIcon);
            viewHolder.followNumText.setText("");
            viewHolder.contentText.setText("");
            viewHolder.sourceText.setText("");
            viewHolder.replyNumText.setText("");
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Linear scan that returns the first match's text; a null or empty list, or no match, gives an
     * empty string.
     */
    private String findContentText(List<Content> contents, int type) {
        if (contents != null && contents.size() != 0) {
            for (Content c : contents) {
                if (c.type == type) {
                    return c.text;
                }
            }
        }
        return "";
    }

}
