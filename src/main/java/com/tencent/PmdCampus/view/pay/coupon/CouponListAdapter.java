/*
 * List adapter that renders Coupon2 items from a replaceable list into recycled rows. getView
 * inflates a row once and caches its child views in a CouponViewHolder tag. bindView then styles
 * the row by type (400 versus any other) and by validity from extra and status. A fresh
 * CouponClickListener binds each row to its current coupon, and the start and end times are
 * formatted into a validity line.
 */
package com.tencent.PmdCampus.view.pay.coupon;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseAsyncAdapter {
    /**
     * Ends in a question mark, so CouponClickListener appends its query parameters directly.
     */
    static final String EXCHANGE_GIFT_URL = AppConfig.getWebHost()+"pmdcampus/wx-app/exchange-gift.php?";

    /**
     * Holds Coupon2 elements; getView and bindView cast each one.
     */
    private List coupons = new ArrayList();

    public CouponListAdapter(AsyncActivity context) {
        super(context);
    }

    public void setCoupons(List coupons) {
        // Keeps the caller's list reference exactly as given.
        this.coupons = coupons;
    }

    public List getCoupons(){
        return coupons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return coupons != null? coupons.size(): 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;

        // Child views are inflated and looked up only for a new row; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.campus_coupon_activity_listview_item_layout, null, false);
            holder = new CouponViewHolder(this);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.campus_coupon_activity_listview_item_rl);
            holder.titleView = (TextView) convertView.findViewById(R.id.campus_coupon_activity_listview_item_title_tv);
            holder.describeView = (TextView) convertView.findViewById(R.id.campus_coupon_activity_listview_item_describe_tv);
            holder.validDateView = (TextView) convertView.findViewById(R.id.campus_coupon_activity_listview_item_valide_date_tv);
            holder.moneyLayout = (RelativeLayout) convertView.findViewById(R.id.campus_coupon_activity_listview_item_money_rl);
            holder.moneyValueView = (TextView) convertView.findViewById(R.id.campus_coupon_activity_listview_item_money_value_tv);
            holder.moneyUnitView = (TextView) convertView.findViewById(R.id.campus_coupon_activity_listview_item_money_value_tv_ic);
            holder.invalidImage = (ImageView) convertView.findViewById(R.id.campus_coupon_activity_listview_item_invaild_img);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        final Coupon2 coupon = (Coupon2) coupons.get(position);
        // Replaced on every bind because a recycled row may now show a different coupon.
        holder.itemLayout.setOnClickListener(new CouponClickListener(this, coupon));

        return convertView;
    }

    private void bindView(CouponViewHolder holder, int position) {
        Coupon2 coupon = (Coupon2) coupons.get(position);
        // A name that is null or empty shows the default title.
        holder.titleView.setText(TextUtils.isEmpty(coupon.getName())?
                "礼券" : coupon.getName());

        switch (coupon.getType()) {
            case 400: { // 红包
                holder.titleView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_valid));
                // The description comes from the first Content's text. A missing or empty list, or
                // empty text, falls back to the type's default string.
                if(coupon.getContentList() != null && coupon.getContentList().size() > 0){
                    String string = ((Content) coupon.getContentList().get(0)).getText().toString();
                    holder.describeView.setText(TextUtils.isEmpty(string)?
                            activity.getResources().getString(R.string.campus_coupon_list_info_default_2) : string);
                }else{
                    holder.describeView.setText(R.string.campus_coupon_list_info_default_2);
                }


                // The amount is shown as given with a yen sign; gift coupons blank both fields.
                holder.moneyValueView.setText(String.valueOf(coupon.getAmount()));
                holder.moneyUnitView.setText("￥");

                // A coupon counts as valid only when extra and status are both 0, and the same
                // test drives the colors below.
                if (coupon.getExtra() == 0 && coupon.getStatus() == 0) {
                    holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_red_packet_valid);
                }
                else {
                    holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_red_packet_invalid);
                }
                break;
            }
            default: {
                holder.titleView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_gift_title_valid));
                if(coupon.getContentList() != null && coupon.getContentList().size() > 0){
                    String string = ((Content) coupon.getContentList().get(0)).getText().toString();
                    holder.describeView.setText(TextUtils.isEmpty(string)?
                            activity.getResources().getString(R.string.campus_coupon_list_info_default_1) : string);
                }else{
                    holder.describeView.setText(R.string.campus_coupon_list_info_default_1);
                }
                holder.moneyValueView.setText("");
                holder.moneyUnitView.setText("");

                if (coupon.getExtra() == 0 && coupon.getStatus() == 0) {
                    holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_liquan_valid);
                }
                else {
                    holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_liquan_invalid);
                }
                break;
            }
        }

        if (coupon.getExtra() == 0 && coupon.getStatus() == 0) {
            // Hides any badge left over from a recycled row.
            holder.invalidImage.setVisibility(View.GONE);
            holder.describeView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_describe));
            holder.moneyValueView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_valid));
            holder.moneyUnitView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_valid));
            holder.validDateView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_valid_time));
        }
        else if (coupon.getStatus() == 200 || coupon.getExtra() == 1) {
            // 200: 已使用
            if (coupon.getStatus() == 200) {
                // When status is 200 and extra is 1, this used badge is set first and later
                // replaced by the invalid badge.
                holder.invalidImage.setImageResource(R.drawable.ic_coupons_used);
            }
            else if (coupon.getExtra() == 1) {
                holder.invalidImage.setImageResource(R.drawable.ic_coupon_invalid);
            }
            holder.invalidImage.setVisibility(View.VISIBLE);
            // Every text turns the invalid color, gift coupons included.
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_invalid));
            holder.describeView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_invalid));
            holder.moneyValueView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_invalid));
            holder.moneyUnitView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_invalid));
            holder.validDateView.setTextColor(activity.getResources().getColor(R.color.campus_coupon_red_packet_title_invalid));
        }

        // Times are in seconds, and multiplying by 1000L in long arithmetic gives milliseconds.
        // For example, 1,500,000,000 becomes 1,500,000,000,000, which is past the int range.
        String start = formatDate(coupon.getStartTime() * 1000L);
        String end = formatDate(coupon.getEndTime() * 1000L);
        holder.validDateView.setText(start + " 至 " + end  + " 有效");

        // 异常情况，就是过期的情况
        if (coupon.getExtra() == 1) {
            // Runs after the type styling, so extra 1 overrides it: even a red packet gets the
            // gift invalid background and the invalid badge.
            holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_liquan_invalid);
            holder.invalidImage.setVisibility(View.VISIBLE);
            holder.invalidImage.setImageResource(R.drawable.ic_coupon_invalid);
        }
    }

    private String formatDate(long timestamp) {
        // Creates a new formatter on each call, using the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
    }
}
