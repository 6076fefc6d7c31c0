/*
 * Backs a list of orders. setOrders copies orders into the adapter's own list. getView inflates
 * either the header layout or an order row, and bindOrder fills the row from one Order. Each row
 * caches its child views in an OrderViewHolder2, which createHolder stores as the view tag, so
 * recycled rows skip the lookups. Binding sets the maker, the status badge from setStatusView, the
 * image grid through FeedUtils, the requirement view, the name, the school, the relative time and
 * the text. For official orders, the text between the first two '#' is greyed. A tap on the
 * content area goes to OrderClickListener with a key made of the maker's uid and ctm.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.UserView;
import com.tencent.igame.widget.face.FaceTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists orders. An item whose type is Order.TYPE_NEAERBY_TAG renders the header layout instead of an order row.
 */
public class OrderListAdapter extends BaseAsyncAdapter {
    /**
     * Owned by the adapter: setOrders clears and refills it, and getOrders hands out this same
     * live list.
     */
    private final List<Order> orders = new ArrayList<Order>();

    public OrderListAdapter(AsyncActivity activity) {
        super(activity);
    }

    /**
     * Counts header items as well as order rows, since both are held in orders.
     */
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder2 holder;
        // Header items are inflated fresh on every call and get no holder and no binding.
        if (orders.get(position).getType() == Order.TYPE_NEAERBY_TAG) {
            //列表头部
            convertView = activity.getLayoutInflater().inflate(R.layout.campus_list_order_header_fragment, null);
        } else {
            // Only a recycled view that carries a holder tag is reused. A header view gets no tag
            // from this code, so passing one back here inflates a new row instead.
            if (convertView != null && convertView.getTag() != null) {
                holder = (OrderViewHolder2) convertView.getTag();
            } else {
                convertView = activity.getLayoutInflater().inflate(R.layout.pmd_capmus_help_other_order_item, null, false);
                holder = createHolder(convertView);
            }
            bindOrder(holder, position);
        }
        return convertView;
    }

    /**
     * Looks up each child view once, then stores the holder as the view's tag. Because it is
     * public and static, it needs no adapter instance. A view missing from the layout leaves its
     * field null.
     */
    public static OrderViewHolder2 createHolder(View view) {
        OrderViewHolder2 holder = new OrderViewHolder2();

        holder.userView = (UserView) view.findViewById(R.id.pmd_campus_helper_other_post_user);
        holder.gridView = (GridView) view.findViewById(R.id.grid);
        holder.commentsView = (FeedItemComments) view.findViewById(R.id.pmd_campus_helper_other_comments);
        holder.requirementView = (FeedItemRequirement) view.findViewById(R.id.pmd_campus_helper_other_requirement);

        holder.contentLayout = view.findViewById(R.id.pmd_campus_helper_other_content_rl);
        holder.contentLinear = (LinearLayout) view.findViewById(R.id.pmd_campus_helper_other_ll);
        holder.userInfoLayout = (RelativeLayout) view.findViewById(R.id.pmd_campus_helper_other_user_info_rl);
        holder.imgContainer = (LinearLayout) view.findViewById(R.id.campus_post_img_pick_frag_pick_img_container);
        holder.imgScroll = (HorizontalScrollView) view.findViewById(R.id.campus_post_img_pick_frag_pick_img_scroll_container);
        holder.ganxieIcon = (ImageView) view.findViewById(R.id.pmd_campus_helper_other_ganxie_icon);
        holder.headerIcon = (ImageView) view.findViewById(R.id.pmd_campus_helper_other_header_icon);
        holder.userNameView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_user_name);
        holder.userTagView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_user_tag);
        holder.genderIcon = (ImageView) view.findViewById(R.id.pmd_campus_helper_other_user_gender);

        holder.contentView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_content);
        holder.multiHelpTag = (TextView) view.findViewById(R.id.pmd_campus_helper_other_mutil_help_tag);
        holder.orderStateView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_order_state);
        holder.postTimesView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_post_times);
        holder.schoolView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_user_school);
        holder.officialIcon = (ImageView) view.findViewById(R.id.pmd_campus_helper_other_item_offical_img);
        holder.pvView = (TextView) view.findViewById(R.id.campus_helper_other_pv_tv);
        holder.rnumView = (TextView) view.findViewById(R.id.campus_helper_other_rnum_tv);
        holder.pvRnumLayout = (RelativeLayout) view.findViewById(R.id.campus_order_help_item_pv_rnum_rl);

        holder.authTagIcon = (ImageView) view.findViewById(R.id.pmd_campus_user_auth_tag);

        // getView reads this tag back when the row is recycled.
        view.setTag(holder);
        return holder;
    }

    private void bindOrder(OrderViewHolder2 holder, int position) {
        String text;

        Order order = orders.get(position);
        // The user view's tag carries the order's official flag as a Boolean.
        holder.userView.setTag(Boolean.valueOf(order.isOfficial()));

        // getMaker() must be non-null here, since getUid() is called on it directly.
        Order.OrderKey feedKey = new Order.OrderKey(order.getMaker().getUid(), order.getCtm());

        FeedUtils.bindUser(holder.userView, order.getMaker());
        setStatusView(holder.orderStateView, order);
        // An official order that has face-URL content shows that one URL as a single image, used
        // as both members of the pair. Other orders pass their own image URL pair.
        if ((order.isOfficial()) && (order.getFaceurlContent() != null)) {
            text = order.getFaceurlContent().getText();
            FeedUtils.bindImageGrid(activity, holder.gridView, Pair.create(Collections.singletonList(text), Collections.singletonList(text)), feedKey);
        } else {
            FeedUtils.bindImageGrid(activity, holder.gridView, order.getImageUrls(), feedKey);
        }
        holder.requirementView.setOrder(order);
        setStatusView(holder.orderStateView, order);
        bindClickListener(holder, feedKey);

        text = "";
        // Keeps the text of the last TEXT-typed content and ignores other types. Example: contents
        // [TEXT "a", image, TEXT "b"] leave text = "b". A null content list leaves the text empty.
        if (order.getContentList() != null) {
            for (Content content : (List<Content>) order.getContentList()) {
                if (content.getType() == Content.TYPE_TEXT) {
                    text = content.getText();
                } else {
                    content.getText();
                    content.getSize();
                }
            }
        }
        // A null maker gives an empty name. The name goes through FaceTools at size 18, while the
        // content uses 20.
        holder.userNameView.setText(FaceTools.getInstace(activity).getExpressionString(activity, order.getMaker() != null ? order.getMaker().getName() : "", 18));
        // The school is only set when present. Otherwise the school text is cleared.
        if (order.getMaker() != null && order.getMaker().getSchool() != null) {
            holder.schoolView.setText(order.getMaker() != null ? order.getMaker().getSchool().getName() : "");
        } else {
            holder.schoolView.setText("");
        }


        // The relative time comes from ctm, the same value placed in the click key.
        holder.postTimesView.setText(TimeUtils.calTimesBefore(order.getCtm()));
        // These three visibilities are set on every bind, so a recycled row always starts from the
        // same state.
        holder.officialIcon.setVisibility(View.GONE);
        holder.contentLinear.setVisibility(View.VISIBLE);
        holder.imgScroll.setVisibility(View.VISIBLE);

        // Newlines are flattened to spaces before the text goes through FaceTools.
        text = text.replace('\n', ' ');
        SpannableStringBuilder stringBuilder = FaceTools.getInstace(activity).getExpressionString(activity, text, 20);
        String originContent = stringBuilder.toString();
        // Official orders are highlighted from the plain String, which carries none of the spans
        // FaceTools added. Other orders keep the spannable result.
        if (order.isOfficial()) {
            setHighlightedText(holder.contentView, originContent);
        } else {
            holder.contentView.setText(stringBuilder);
        }
    }

    /**
     * Finds the first and second '#' and wraps the span between them, both marks included, in an
     * HTML font tag. Example: "ab#tag#cd" gives first 2 and last 6, so the prefix is "ab", the
     * highlight is "#tag#" and the suffix is "cd".
     */
    private void setHighlightedText(TextView textView, String originContent) {
        int sharpSiteFirst = -1;
        int sharpSiteLast = -1;

        for (int i = 0; i < originContent.length(); i++) {
            if (TextUtils.equals("#", String.valueOf(originContent.charAt(i)))) {
                if (sharpSiteFirst == -1) {
                    sharpSiteFirst = i;
                } else {
                    sharpSiteLast = i;
                }
            }

            // Scanning stops at the second '#', so any later marks stay plain.
            if (sharpSiteLast != -1) {
                break;
            }
        }


        // Fewer than two '#' were found, so the content is shown unchanged.
        if (sharpSiteLast == -1 || sharpSiteLast == sharpSiteFirst) {
            textView.setText(originContent);
        } else {
            StringBuilder sb = new StringBuilder();
            String prefix = "";
            if (sharpSiteFirst != 0) {
                prefix = originContent.substring(0, sharpSiteFirst);
            }
            sb.append(prefix);

            String highlightedStr = originContent.substring(sharpSiteFirst, sharpSiteLast + 1);
            sb.append("<font color=0x888888>").append(highlightedStr).append("</font>");

            String suffix = "";
            // sharpSiteLast is an index, so sharpSiteLast + 1 is at most the length. When '#' is
            // the last character, the suffix is empty.
            if (sharpSiteLast + 1 <= originContent.length()) {
                suffix = originContent.substring(sharpSiteLast + 1, originContent.length());
            }
            sb.append(suffix);

            // The whole built string goes through Html.fromHtml, prefix and suffix included, so
            // markup characters in them are parsed as well.
            textView.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * A null list leaves the current orders untouched. Otherwise the elements are copied in. This
     * method does not call notifyDataSetChanged itself.
     */
    public void setOrders(List orders) {
        if (orders != null) {
            this.orders.clear();
            this.orders.addAll(orders);
        }
    }

    /**
     * Returns the live internal list, so a caller's changes show on the next getView.
     */
    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Picks the badge background, text and colour from the order kind and then its status, with
     * separate tables for multiple, normal and official orders. A multiple order with an unlisted
     * status, or an order of none of the three kinds, is only made visible. It keeps whatever text
     * and colours the recycled view last showed.
     */
    private void setStatusView(TextView orderStateView, Order order) {
        orderStateView.setVisibility(View.VISIBLE);
        if (order.isMultiple()) {
            switch (order.getStatus()) {
                case 1: // 进行中
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_mutil_init_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_multiple_order_state_going_on));
                    orderStateView.setTextColor(getColor(R.color.campus_order_mutil_init_state_color));
                    break;
                case 3: // 完成
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_mutil_finished_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_mutil_state_finished));
                    orderStateView.setTextColor(getColor(R.color.campus_order_mutil_done_state_color));
                    break;
                case -1: // 撤销
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_cancel));
                    orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
                    break;
                case -2: // 过期
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_expired));
                    orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
                    break;

                default:
                    break;
            }
        } else if (order.isNormal()) {
            // Statuses 0 and 1, and any unlisted value, all show the init badge.
            switch (order.getStatus()) {
                case 0:
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_init_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_init));
                    orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
                    break;
                case 1:
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_init_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_init));
                    orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
                    break;
                case 2: // 已接
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_already_take));
                    orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
                    break;
                case 3: // 完成
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_finished));
                    orderStateView.setTextColor(getColor(R.color.campus_order_taken_or_finish_state_color));
                    break;
                case 4:
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_sended));
                    orderStateView.setTextColor(getColor(R.color.campus_order_taken_or_finish_state_color));
                    break;

                case -1: // 撤销
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_cancel));
                    orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
                    break;
                case -2: // 过期
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_expired));
                    orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
                    break;
                // Status -3 uses the same background, text and colour as status 2.
                case -3: // 已被接
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_already_take));
                    orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
                    break;

                default:
                    orderStateView.setBackgroundResource(R.drawable.campus_order_item_init_status_bg);
                    orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_init));
                    orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
                    break;
            }
            // A normal order in status 2 with a nonzero taker confirm time keeps the taken
            // background and colour but shows the sent text used by status 4.
            if (order.getTakerconfirmTime() != 0 && order.getStatus() == 2) {
                orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_sended));
            }
        } else if (order.isOfficial()) {
            orderStateView.setBackgroundResource(R.drawable.campus_order_item_offical_status_bg);
            orderStateView.setText(activity.getString(R.string.pmd_campus_order_state_offical));
            orderStateView.setTextColor(getColor(R.color.campus_order_offical_state_color));
        }
    }

    /**
     * Resolves a colour resource through ContextCompat, with the activity as context.
     */
    private int getColor(int color) {
        return ContextCompat.getColor(activity, color);
    }

    /**
     * The listener goes on contentLayout only. A new one is made on every bind, so a recycled row
     * always points at its current order's key.
     */
    private void bindClickListener(OrderViewHolder2 holder, Order.OrderKey key) {
        holder.contentLayout.setOnClickListener(new OrderClickListener(this, key));
    }
}
