/*
 * Shows an order's requirements in a feed item: people count, location, deadline, thank-you gift
 * or fee, price, and pay style. setOrder fills each row from the Order and hides any row whose
 * value is empty or not positive. It then applies the hideExtraRows flag, which was read from the
 * XML attributes at construction. That flag overrides the data because it runs last. setPayStyle
 * is not part of setOrder and must be called on its own.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.PmdCampus.view.order.PriceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedItemRequirement extends LinearLayout {
	private View peopleCountRow;
	private TextView peopleCountText;
	private View locationRow;
	private TextView locationText;
	private View deadlineRow;
	private TextView deadlineText;
	private View feeRow;
	private TextView feeText;
	private ImageView feeIcon;
	private TextView priceText;
	private TextView payStyleText;

	/**
	 * Set from the first attribute of the FeedItemRequirement styleable and false by default. When
	 * true, the people, location, and deadline rows stay hidden whatever the order holds.
	 */
	private boolean hideExtraRows = false;

	public FeedItemRequirement(Context context) {
		super(context);
		init(context, null, 0);
	}

	public FeedItemRequirement(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FeedItemRequirement(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FeedItemRequirement, defStyle, 0);
		// 第一个属性: 是否隐藏人数、地点和截止时间行
		hideExtraRows = a.getBoolean(0, hideExtraRows);
		// TypedArrays are shared and must be recycled once read; only this one value is needed
		// before inflating.
		a.recycle();
		View root = LayoutInflater.from(context).inflate(R.layout.campus_feed_item_requirement, this, true);
		peopleCountText = (TextView) root.findViewById(R.id.pmd_campus_helper_other_people_count);
		peopleCountRow = root.findViewById(R.id.pmd_campus_helper_other_people_count_rl);
		locationText = (TextView) root.findViewById(R.id.pmd_campus_helper_other_location);
		locationRow = root.findViewById(R.id.pmd_campus_helper_other_location_rl);
		deadlineText = (TextView) root.findViewById(R.id.pmd_campus_helper_other_deadtimes);
		deadlineRow = root.findViewById(R.id.pmd_campus_helper_other_deadtimes_rl);
		feeText = (TextView) root.findViewById(R.id.pmd_campus_helper_other_ganxie_fee);
		feeRow = root.findViewById(R.id.pmd_campus_helper_other_ganxie_rl);
		priceText = (TextView) root.findViewById(R.id.pmd_campus_helper_other_price);
		feeIcon = (ImageView) root.findViewById(R.id.pmd_campus_helper_other_ganxie_icon);
		payStyleText = (TextView)root.findViewById(R.id.campus_order_detail_content_header_pay_style_tv);
	}

	private void setPeopleCount(int tnum) {
		if (tnum > 0) {
			peopleCountText.setText(getResources().getString(R.string.order_detail_activity_tnum, tnum));
			peopleCountRow.setVisibility(VISIBLE);
		} else {
			peopleCountRow.setVisibility(GONE);
		}
	}

	private void setLocation(String destination) {
		if (!TextUtils.isEmpty(destination)) {
			locationText.setText(destination);
			locationRow.setVisibility(VISIBLE);
		} else {
			locationRow.setVisibility(GONE);
		}
	}

	private void setDeadline(long expireTime) {
		if (expireTime > 0) {
			deadlineText.setText(getResources().getString(R.string.order_detail_activity_expire_time, formatDeadline(expireTime)));
			deadlineRow.setVisibility(VISIBLE);
		} else {
			deadlineRow.setVisibility(GONE);
		}
	}

	private void setFeeAndPrice(Order order) {
		// A non-empty thank-you text wins over a money fee and gets the gift icon. The row is
		// hidden only when there is neither text nor a positive fee.
		if (!TextUtils.isEmpty(order.getThank())) {
			feeIcon.setImageResource(R.drawable.campus_gift_ic);
			feeText.setText(getResources().getString(R.string.pay1_2, order.getThank()));
			feeRow.setVisibility(VISIBLE);
		} else if (order.getFee() > 0) {
			feeIcon.setImageResource(R.drawable.campus_money_ic);
			PriceUtils.setPriceTextRes(feeText, R.string.pay1, order.getFee());
			feeRow.setVisibility(VISIBLE);
		} else {
			feeRow.setVisibility(GONE);
		}
		// Any non-zero price is shown, negative included; zero clears the text but leaves the view
		// visible.
		if (order.getPrice() != 0) {
			PriceUtils.setPriceTextRes(priceText, R.string.pay8, order.getPrice());
		} else {
			priceText.setText(null);
		}
	}

	public void setPayStyle(Order order){
		// The view is made visible in every case, even when neither paid state matches and the
		// text is empty.
		payStyleText.setVisibility(VISIBLE);
		if(OrderTimeUtils.isUnpaid(order)){
			payStyleText.setText("\u5f53\u9762\u4ed8\u6b3e");
		}else if(OrderTimeUtils.isPaid(order)){
			payStyleText.setText("\u5728\u7ebf\u4ed8\u6b3e");
		}else {
			payStyleText.setText("");
		}

	}

	public void setOrder(Order order) {
		setPeopleCount(order.getTnum());
		setLocation(order.getDestination());
		setDeadline(order.getExpireTime());
		setFeeAndPrice(order);
		// Must stay after the setters above, which can turn the same rows visible again.
		applyHiddenRows();
	}

	private void applyHiddenRows() {
		if(hideExtraRows) {
			peopleCountRow.setVisibility(GONE);
			locationRow.setVisibility(GONE);
			deadlineRow.setVisibility(GONE);
		}
	}

	private String formatDeadline(long expireTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
		Date date = new Date();
		// expireTime is in seconds and Date wants milliseconds, so 1 becomes 1000. The result is
		// formatted in the device's default time zone.
		date.setTime(expireTime * 1000);
		return formatter.format(date);
	}
}
