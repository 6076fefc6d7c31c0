/*
 * List adapter for hot group activities. Each row shows the activity text, up to five member
 * avatars and the join count. getView inflates a new row on each call and fills a
 * HotActivityViewHolder. bindViews then sets the content, avatars and count, and
 * bindClickListeners wires the row to order detail and the message view to group chat.
 * extractContent is shared with ChatClickListener, so the chat screen gets the same text the row
 * shows. Rows whose info or order is null keep their layout defaults and get no listeners.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.base.net.proto.ChatOrderInfo;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.ArrayList;
import java.util.List;

public class HotActivityAdapter extends BaseAsyncAdapter {

	private List<ChatOrderInfo> orders = new ArrayList<ChatOrderInfo>();

	public HotActivityAdapter(AsyncActivity activity) {
		super(activity);
	}

	public void setOrders(List<ChatOrderInfo> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated on every call and convertView is not reused.
		View view = this.activity.getLayoutInflater().inflate(R.layout.campus_hot_act_item, null);

		HotActivityViewHolder holder = new HotActivityViewHolder(this);
		holder.itemView = view;
		holder.content = (TextView) view.findViewById(R.id.campus_hot_act_order_content);
		holder.avatar1 = (ImageView) view.findViewById(R.id.campus_hot_act_order_img1);
		holder.avatar2 = (ImageView) view.findViewById(R.id.campus_hot_act_order_img2);
		holder.avatar3 = (ImageView) view.findViewById(R.id.campus_hot_act_order_img3);
		holder.avatar4 = (ImageView) view.findViewById(R.id.campus_hot_act_order_img4);
		holder.avatar5 = (ImageView) view.findViewById(R.id.campus_hot_act_order_img5);

		holder.joinCount = (TextView) view.findViewById(R.id.campus_hot_act_order_joinnum);
		holder.message = (TextView) view.findViewById(R.id.campus_hot_act_message);

		bindViews(holder, position);
		bindClickListeners(holder, position);

		return view;
	}

	private void bindClickListeners(HotActivityViewHolder holder, int position) {
		final ChatOrderInfo info = orders.get(position);
		if (info != null && info.order != null) {
			// The whole row opens the order detail, while the message view opens the group chat
			// instead.
			holder.itemView.setOnClickListener(new OrderClickListener(this, info));
			holder.message.setOnClickListener(new ChatClickListener(this, info));
		}
	}

	private void bindViews(HotActivityViewHolder holder, int position) {
		ChatOrderInfo info = orders.get(position);
		if (info != null && info.order != null) {

			String content = extractContent(info.order.info);
			holder.content.setText(content);

			// Avatars fill slots in list order, one to five, and anything past the fifth is
			// dropped.
			List<String> avatars = getUserAvatars(info);
			int ind = 0;
			for (ind = 0; ind < 5 && ind < avatars.size(); ind++) {
				switch (ind) {
					case 0:{
						new GlideImageUtils().loadCircleImageWithBorder(this.activity, 0.5F, avatars.get(ind), R.drawable.igame_user_icon_cicle_default, holder.avatar1);
					}
						break;
					case 1:{
						new GlideImageUtils().loadCircleImageWithBorder(this.activity, 0.5F, avatars.get(ind), R.drawable.igame_user_icon_cicle_default, holder.avatar2);
					}
						break;
					case 2:{
						new GlideImageUtils().loadCircleImageWithBorder(this.activity, 0.5F, avatars.get(ind), R.drawable.igame_user_icon_cicle_default, holder.avatar3);
					}
						break;
					case 3:{
						new GlideImageUtils().loadCircleImageWithBorder(this.activity, 0.5F, avatars.get(ind), R.drawable.igame_user_icon_cicle_default, holder.avatar4);
					}
						break;
					case 4:{
						new GlideImageUtils().loadCircleImageWithBorder(this.activity, 0.5F, avatars.get(ind), R.drawable.igame_user_icon_cicle_default, holder.avatar5);
					}
						break;
				}
			}

			// Only the first min(count, 5) slots are shown. Three avatars show slots one to three,
			// and seven avatars show all five.
			if (avatars.size() == 0) {
				holder.avatar1.setVisibility(View.GONE);
				holder.avatar2.setVisibility(View.GONE);
				holder.avatar3.setVisibility(View.GONE);
				holder.avatar4.setVisibility(View.GONE);
				holder.avatar5.setVisibility(View.GONE);
			} else if (avatars.size() == 1) {
				holder.avatar1.setVisibility(View.VISIBLE);
				holder.avatar2.setVisibility(View.GONE);
				holder.avatar3.setVisibility(View.GONE);
				holder.avatar4.setVisibility(View.GONE);
				holder.avatar5.setVisibility(View.GONE);
			} else if (avatars.size() == 2) {
				holder.avatar1.setVisibility(View.VISIBLE);
				holder.avatar2.setVisibility(View.VISIBLE);
				holder.avatar3.setVisibility(View.GONE);
				holder.avatar4.setVisibility(View.GONE);
				holder.avatar5.setVisibility(View.GONE);
			} else if (avatars.size() == 3) {
				holder.avatar1.setVisibility(View.VISIBLE);
				holder.avatar2.setVisibility(View.VISIBLE);
				holder.avatar3.setVisibility(View.VISIBLE);
				holder.avatar4.setVisibility(View.GONE);
				holder.avatar5.setVisibility(View.GONE);
			} else if (avatars.size() == 4) {
				holder.avatar1.setVisibility(View.VISIBLE);
				holder.avatar2.setVisibility(View.VISIBLE);
				holder.avatar3.setVisibility(View.VISIBLE);
				holder.avatar4.setVisibility(View.VISIBLE);
				holder.avatar5.setVisibility(View.GONE);
			} else {
				holder.avatar1.setVisibility(View.VISIBLE);
				holder.avatar2.setVisibility(View.VISIBLE);
				holder.avatar3.setVisibility(View.VISIBLE);
				holder.avatar4.setVisibility(View.VISIBLE);
				holder.avatar5.setVisibility(View.VISIBLE);
			}

			// The join count comes from pnum, not from the number of avatars, so the two can
			// differ.
			holder.joinCount.setText(String.valueOf(info.pnum));

		}

	}

	private List<String> getUserAvatars(ChatOrderInfo info) {
		List<String> result = new ArrayList<String>();
		// Users without a head URL are skipped, so fewer avatars than users may be shown. A null
		// user list yields an empty list, which hides all five slots.
		if (info.users != null) {
			for (UserInfo u : info.users) {
				if (u.head != null) {
					result.add(u.head);
				}
			}
		}
		return result;
	}

	final String extractContent(List<Content> infoList) {
		// Returned unchanged when the list is null, empty or has no type-1 entry.
		String result = "没有获取到活动内容";
		if (infoList == null || infoList.size() == 0) {

		} else {
			for (Content f : infoList) {
				// Only the first type-1 entry's text is used, and later ones are ignored.
				if (f.type == 1) {
					result = f.text;
					break;
				}
			}

		}
		return result;
	}

}
