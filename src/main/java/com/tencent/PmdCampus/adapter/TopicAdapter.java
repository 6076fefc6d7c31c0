/*
 * Lists topics with a cover image, a name and a participant count, and each row opens the topic
 * detail list for that topic's name. Items and the context come from BaseListAdapter. The divider
 * under each row is inset by 105 dp, except on the last row, where it has no padding.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Topic;
import com.tencent.PmdCampus.view.TopicListDetailActivity;

public class TopicAdapter extends BaseListAdapter<Topic> {

    private int padding;

    public TopicAdapter(Context context) {
        super(context);
        // The 105 dp inset in device pixels is computed once, for example 315 at density 3.
        padding = (int) (105 * DeviceUtils.getDensity(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        topicViewHolder.bind(get(position));

        topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the click happens, so the click stays correct
                // after items move. NO_POSITION, reported while the holder is detached from the
                // data, is ignored.
                int index = topicViewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    TopicListDetailActivity.start(v.getContext(), get(index).getName());
                }
            }
        });

        // Padding is set on every bind because holders are recycled; only the row bound as last
        // gets zero padding.
        if (position < getItemCount() - 1) {
            topicViewHolder.dividerView.setPadding(padding, 0, 0, 0);
        } else {
            topicViewHolder.dividerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false));
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView coverImage;
        public final TextView nameText;
        public final TextView numText;
        public final ImageView moreIcon;
        public final ImageView dividerView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(R.id.iv_1);
            nameText = (TextView) itemView.findViewById(R.id.tv_1);
            numText = (TextView) itemView.findViewById(R.id.tv_2);
            coverImage.setSquare(true);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            dividerView = (ImageView) itemView.findViewById(R.id.view_divider);
        }

        public void setNameMaxLines(int lines) {
            nameText.setMaxLines(lines);
        }

        public void bind(Topic topic) {
            coverImage.setImageUrl(topic.getIcon());
            nameText.setText(topic.getName());
            // The count is followed by a fixed text suffix, so 12 shows as "12人已参与".
            numText.setText(topic.getNum() + "人已参与");
        }
    }

}
