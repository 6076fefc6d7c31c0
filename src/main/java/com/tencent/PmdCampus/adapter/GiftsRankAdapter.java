/*
 * Renders a gift ranking list in which each Gifts entry becomes one of three rows. A total of -1
 * gives an empty-state message, ranks 1 to 3 give a large podium row, and any other rank gives a
 * compact numbered row. getItemViewType returns the layout id, which createRankViewHolder inflates
 * and bindRankViewHolder branches on, so the three methods must use the same mapping. showGiftBack
 * is fixed at construction and chooses the empty-state wording and whether rows show a gift-back
 * link. Avatar taps open the sender's homepage directly, while gift-back taps first pass a login
 * check.
 */
package com.tencent.PmdCampus.adapter;

import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class GiftsRankAdapter extends RecyclerView.Adapter<GiftsRankAdapter.GiftsRankViewHolder> {

    private FragmentActivity activity;
    private boolean showGiftBack;//是否显示回赠按钮
    /**
     * Screen density is read once from the application context and turns the dp avatar sizes into
     * pixels.
     */
    private float density;

    public GiftsRankAdapter(FragmentActivity activity, boolean showGiftBack) {
        this.activity = activity;
        this.showGiftBack = showGiftBack;
        density = DeviceUtils.getDensity(CampusApplication.getAppContext());
    }

    private List<Gifts> gifts;

    /**
     * Any view type other than the three named falls back to the compact row layout, the same
     * layout as the explicit item_user_gifts_rank_layout_2 case.
     */
    public GiftsRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case R.layout.item_gifts_rank_empty_layout: {
                return new GiftsRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gifts_rank_empty_layout, parent, false));
            }
            case R.layout.item_user_gifts_rank_layout: {
                return new GiftsRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_gifts_rank_layout, parent, false));
            }
            case R.layout.item_user_gifts_rank_layout_2: {
                return new GiftsRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_gifts_rank_layout_2, parent, false));
            }
        }
        return new GiftsRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_gifts_rank_layout_2, parent, false));
    }

    public void bindRankViewHolder(final GiftsRankViewHolder holder, int position) {
        String imgHeader;
        // Empty-state rows return early because none of the rank, avatar or name binding below
        // applies to them.
        if(getItemViewType(position) == R.layout.item_gifts_rank_empty_layout){
            // With showGiftBack both tip lines are shown with literal text. Otherwise the second
            // line is hidden and the first takes a string resource.
            if(showGiftBack){
                holder.tvEmptyTips.setText("还没有人给你捧场");
                holder.tvEmptyTips2.setVisibility(View.VISIBLE);
                holder.tvEmptyTips2.setText("换上动态头像，有机会优先推荐收获更多玫瑰哦~");
            }else{
                holder.tvEmptyTips2.setVisibility(View.GONE);
                holder.tvEmptyTips.setText(R.string.user_gifts_rank_empty_guess);
            }
            return;
        }
        int rank = gifts.get(position).getRank();
        int headerSize;
        if(getItemViewType(position) == R.layout.item_user_gifts_rank_layout){
          // Podium avatars are 50dp, so at density 3 the request is a 150x150 crop URL.
          headerSize = (int) (50 * density);
          imgHeader = ImageUrlUtils.toCropUrl(gifts.get(position).getSender().getHead(), headerSize, headerSize);
          // Only ranks 1 to 3 reach this switch, so the default case serves rank 3. Only rank 1
          // shows the champion badge; the other cases hide it again because holders are recycled.
          switch (rank){
              case 1: {
                  holder.tvRank.setBackgroundResource(R.drawable.ic_1);
                  holder.imgCrown.setImageResource(R.drawable.ic_crown_gold);
                  holder.imgChampion.setVisibility(View.VISIBLE);
                  break;
              }
              case 2:{
                  holder.tvRank.setBackgroundResource(R.drawable.ic_2);
                  holder.imgCrown.setImageResource(R.drawable.ic_crown_silver);
                  holder.imgChampion.setVisibility(View.GONE);
                  break;
              }
              default:{
                  holder.tvRank.setBackgroundResource(R.drawable.ic_3);
                  holder.imgCrown.setImageResource(R.drawable.ic_crown_copper);
                  holder.imgChampion.setVisibility(View.GONE);
                  break;
              }
          }
        }else {
          // Compact rows request a 35dp avatar and show the rank as text instead of a medal
          // background.
          headerSize = (int) (35 * density);
          imgHeader = ImageUrlUtils.toCropUrl(gifts.get(position).getSender().getHead(), headerSize, headerSize);
          holder.tvRank.setText(String.valueOf(rank));
        }
        holder.imgHeader.setImageUrl(imgHeader);
        holder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The sender is looked up from the adapter position at tap time, offset by
                    // two, rather than from the position captured at bind time.
                    HomepageActivity.launchMe(v.getContext(), gifts.get(holder.getAdapterPosition() - 2).getSender().getUid());
                }
            }
        });
        holder.tvName.setText(gifts.get(position).getSender().getName());
        holder.tvNum.setText(String.valueOf(gifts.get(position).getTotal()));
        if(showGiftBack){
            holder.tvGiftBack.setVisibility(View.VISIBLE);
            // The sender's uid goes in the view tag so that one shared listener can serve every
            // row.
            holder.tvGiftBack.setTag(gifts.get(position).getSender().getUid());
            holder.tvGiftBack.setOnClickListener(homepageClickListener);
        }
    }

    /**
     * Shared by all gift-back links. It opens the homepage for the uid in the clicked view's tag,
     * and only when AuthGuard.checkLogin returns true.
     */
    private View.OnClickListener homepageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AuthGuard.checkLogin(activity)) {
                HomepageActivity.launchMe(activity, (String) v.getTag(), true);
            }
        }
    };

    public static class GiftsRankViewHolder extends BaseViewHolder<Gifts> {
        TextView tvRank;
        RoundImageView imgHeader;
        ImageView imgCrown;
        ImageView imgChampion;
        TextView tvName;
        TextView tvNum;
        TextView tvGiftBack;

        //ranklist is empty
        TextView tvEmptyTips;
        ImageView ivEmptyTips;
        TextView tvEmptyTips2;

        public GiftsRankViewHolder(View view) {
            super(view);
            tvRank = (TextView) view.findViewById(R.id.tv_no);
            imgHeader = (RoundImageView) view.findViewById(R.id.img_header);
            imgCrown = (ImageView) view.findViewById(R.id.img_crown);
            imgChampion = (ImageView) view.findViewById(R.id.img_champion);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvGiftBack = (TextView) view.findViewById(R.id.tv_gift_back);
            // findViewById returns null for ids missing from the inflated layout, so these fields
            // can be null depending on the row type. The underline is applied only when the link
            // view exists.
            if(tvGiftBack != null)
                tvGiftBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            tvEmptyTips = (TextView) view.findViewById(R.id.tv_empty_tips);
            ivEmptyTips = (ImageView) view.findViewById(R.id.iv_empty_tips);
            tvEmptyTips2 = (TextView) view.findViewById(R.id.tv_empty_tips_2);
        }
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A total of -1 marks the empty-state entry and is checked before the rank is read.
        if(gifts.get(position).getTotal() == -1){
            return R.layout.item_gifts_rank_empty_layout;
        }

        int rank = gifts.get(position).getRank();
        // For example, rank 2 gets the podium layout, while rank 4 or rank 0 gets the compact one.
        return 1 <= rank && rank <= 3?R.layout.item_user_gifts_rank_layout:R.layout.item_user_gifts_rank_layout_2;
    }

    @Override
    public GiftsRankViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRankViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(GiftsRankViewHolder viewHolder, int position) {
        bindRankViewHolder(viewHolder, position);
    }
}
