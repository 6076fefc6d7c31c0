/*
 * Shows a list of BB items in a RecyclerView as either gift rows or barrage rows, picking the row
 * layout from each item's subtype. getItemViewType maps the gift subtype to type 2 and everything
 * else to type 1, onCreateViewHolder inflates the matching layout through createHolder, and
 * onBindViewHolder fills it through bindHolder. The caller supplies the list; setBarrages and
 * addBarrages don't notify the adapter, while removeItem sends its own removal notice. Row clicks
 * open the sender's homepage, and long clicks go to an optional CommentListener.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.Extra;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class BarrageAdapter extends RecyclerView.Adapter{
    private Activity activity;
    /**
     * Optional; long clicks do nothing while it is null.
     */
    private CommentListener commentListener;

    public BarrageAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Backing list read for the item count, the view types and binding; null means an empty
     * adapter.
     */
    public List<BB> barrages;

    /**
     * Type 2 gets the gift layout and any other type gets the barrage layout. Both use the same
     * holder class, whose gift-count view is found only in layouts that contain it.
     */
    public BarrageViewHolder createHolder(ViewGroup container, int type) {
        View itemView = null;
        if (type == 2){ //私信礼物
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_layout_my_gift, container, false);
        }else{ //bb 弹幕
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_layout_my_barrage, container, false);
        }
        return new BarrageViewHolder(itemView);
    }

    /**
     * Out-of-range positions are ignored. The removal is announced at one position after the
     * removed list index.
     */
    public void removeItem(int pos){
        if (pos >= 0 && pos < barrages.size()){
            barrages.remove(pos);
            notifyItemRemoved(pos+1);
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void bindHolder(final BarrageViewHolder holder, final int position) {
        String noCropUrl = barrages.get(position).getUser().getHead();
        // The avatar crop is 48 dp in pixels; for example, density 3.0 gives a 144 by 144 crop.
        int headsize = (int) (DeviceUtils.getDensity(CampusApplication.getAppContext()) * 48);
        String headUrl = ImageUrlUtils.toCropUrl(noCropUrl, headsize, headsize);
        holder.headerImage.setImageUrl(headUrl);
        // Gender 2 shows the female icon; any other value shows the male icon.
        holder.genderIcon.setImageResource(barrages.get(position).getUser().getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male);
        holder.nameText.setText(barrages.get(position).getUser().getName());
        holder.contentText.setText(barrages.get(position).getContent());
        holder.timeText.setText(DateUtils.formatTimeAgo(barrages.get(position).getCtime()));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it follows later inserts and removals. NO_POSITION means the row is leaving,
                // and the click is dropped. The list index used is one less than that position.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    HomepageActivity.launchMe(activity, barrages.get(holder.getAdapterPosition() -1).getUser().getUid());
                }
            }
        });
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (commentListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    commentListener.onCommentLongClick(barrages.get(holder.getAdapterPosition()-1).getCommentid(), holder.getAdapterPosition() -1 );
                }
                // Returning true consumes the long click even when no listener is set, so no plain
                // click follows it.
                return true;
            }
        });

        // The count view is null when the inflated layout has no such view, so the count is set
        // only for layouts that include it.
        if (holder.giftCountText != null){
            if (barrages.get(position) != null){
                Extra extra = barrages.get(position).getExtra();
                // A missing Extra counts as one gift: num 5 shows "x5", and a null Extra shows
                // "x1".
                if (extra != null){
                    holder.giftCountText.setText("x" + extra.getNum());
                }else{
                    holder.giftCountText.setText("x1");
                }
            }
        }
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setBarrages(List<BB> barrages) {
        this.barrages = barrages;
    }

    public void addBarrages(List<BB> barrages) {
        // Creates the list if needed so appending works before any setBarrages call; this also
        // doesn't notify.
        if (this.barrages == null) {
            this.barrages = new ArrayList<BB>();
        }
        this.barrages.addAll(barrages);
    }

    class BarrageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        RoundImageView headerImage;
        ImageView genderIcon;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        TextView giftCountText;

        public BarrageViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_my_barrage_root);
            headerImage = (RoundImageView) itemView.findViewById(R.id.img_header);
            genderIcon = (ImageView) itemView.findViewById(R.id.img_gender);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_barrage_text);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            giftCountText = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return barrages == null ? 0 : barrages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((BarrageViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each call reads the list, so the list must hold an element for every position that
        // getItemCount reports.
        if (barrages.get(position).getSubtype()==BB.SUBTYPE_GIFT){ //私信礼物类型
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {

        return createHolder(group, viewType);
    }

    public interface CommentListener{
        void onCommentLongClick(String commentid, int pos);
    }
}
