/*
 * List adapter for a ranking of users shown with crowns. It holds User objects, either set
 * directly or converted from protocol UserInfo records, and shows at most the first five. Each row
 * shows a crown, a circular head icon, a formatted view count and the nickname, and a tap opens
 * that user's homepage. Rows reuse their views through a holder stored in the view's tag.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.ArrayList;
import java.util.List;

public class PopularityAdapter extends BaseAsyncAdapter {

    private List dataList = new ArrayList();

    public PopularityAdapter(AsyncActivity activity) {
        super(activity);
    }

    /**
     * Replaces the list reference only when given a non-empty list; null or empty input keeps the
     * current data.
     */
    public void setData(List dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        }
    }

    /**
     * Clears the current list and refills it in place with converted users; null or empty input
     * leaves it untouched.
     */
    public void updateData(List<UserInfo> dataList) {
        if (dataList != null && dataList.size() != 0) {
            this.dataList.clear();
            for (UserInfo item : dataList) {
                this.dataList.add(UserProtocolCodec.toUser(item));
            }
        }
    }

    /**
     * 最多显示5条数据
     */
    @Override
    public int getCount() {
        int count = dataList == null ? 0 : dataList.size();
        // For example, 8 users give 5 rows and 3 users give 3.
        return count < 5 ? count : 5;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopularityViewHolder holder;
        if (convertView == null) {
            holder = new PopularityViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.campus_stars_adapter_item_layout, null, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.campus_fragment_popularity_item_rl);
            holder.crownImage = (ImageView) convertView.findViewById(R.id.campus_fragment_popularity_header_crown);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.campus_fragment_popularity_header_img);
            holder.pvText = (TextView) convertView.findViewById(R.id.campus_fragment_popularity_pv_text);
            holder.nameText = (TextView) convertView.findViewById(R.id.campus_fragment_popularity_name);
            convertView.setTag(holder);
        } else {
            holder = (PopularityViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        final String encodeUid = ((User) dataList.get(position)).getEncodeUid();
        // A new listener is made on every bind, so a recycled row always opens the user now at
        // this position.
        holder.itemLayout.setOnClickListener(new StarClickListener(this, encodeUid));

        return convertView;
    }

    private void bindView(PopularityViewHolder holder, int position) {
        User item = (User) dataList.get(position);
        // Positions 0 to 2 get the gold crown and every later row the silver one.
        if (position >= 3) {
            holder.crownImage.setImageResource(R.drawable.ic_crown_silver);
        } else {
            holder.crownImage.setImageResource(R.drawable.ic_crown_gold);
        }
        new GlideImageUtils().loadCircleImageWithBorder(activity, 0.5f, item.getIcon(),
                R.drawable.igame_user_icon_cicle_default, holder.headerImage);
        holder.pvText.setText(formatPv(item.getPv()));
        holder.nameText.setText(item.getNick().toString());
    }

    private String formatPv(int pv) {
        if (pv > 10000) {
            // The integer division drops all but one decimal before the float divide. For example,
            // 12345 becomes 12 and then "1.2万", while 10000 itself stays "10000" because it is not
            // above 10000.
            float result = (float) (pv / 1000) / 10;
            return result + "万";
        } else {
            return String.valueOf(pv);
        }
    }
}
