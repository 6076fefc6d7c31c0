/*
 * Lists share targets as vote cards. getItemViewType turns each target's type into a layout id,
 * and onCreateViewHolder inflates that layout into a matching holder. onBindViewHolder fills it
 * and attaches the optional click listener. Count cards show two options with their vote counts
 * and a disabled seek bar for the left option's share. Picture cards load a cover image. Each
 * holder tags its item view with the bound target, so the shared listener can find the item.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.CountFormatter;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.model.Vote;
import com.tencent.PmdCampus.presenter.im.ShareTarget;

import java.util.List;

public class VoteAdapter extends BaseListAdapter<ShareTarget > {

    private View.OnClickListener clickListener;

    public VoteAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        ShareTarget item = get(position);
        // Type 1 maps to the count layout and type 2 to the picture layout; any other type is
        // shown as a count card.
        if (item.getType() == 1) {
            return R.layout.item_vote_count_and_text;
        } else if (item.getType() == 2) {
            return R.layout.item_vote_picture_and_text;
        }
        return R.layout.item_vote_count_and_text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is a layout id, so the holder's recorded type decides which holder class
        // to cast to.
        switch (holder.getItemViewType()) {
            case R.layout.item_vote_count_and_text:
                ((VoteCountHolder) holder).bind(get(position));
                if (clickListener != null) {
                    ((VoteCountHolder) holder).itemView.setOnClickListener(clickListener);
                }
                break;
            case R.layout.item_vote_picture_and_text:
                ((VoteImageHolder) holder).bind(get(position));
                if (clickListener != null) {
                    ((VoteImageHolder) holder).itemView.setOnClickListener(clickListener);
                }
                break;
            default:
                ((VoteImageHolder) holder).bind(get(position));
                if (clickListener != null) {
                    ((VoteImageHolder) holder).itemView.setOnClickListener(clickListener);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.item_vote_count_and_text:
                holder = new VoteCountHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vote_count_and_text, parent, false));
                break;
            case R.layout.item_vote_picture_and_text:
                holder = new VoteImageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vote_picture_and_text, parent, false));
                break;
            default:
                holder = new VoteCountHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vote_count_and_text, parent, false));
        }
        return holder;
    }

    public static class VoteCountHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView leftCount;
        private TextView rightCount;
        private SeekBar progressBar;
        private TextView leftText;
        private TextView rightText;

        public VoteCountHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_vote_title);
            leftCount = (TextView) itemView.findViewById(R.id.tv_vote_left_count);
            rightCount = (TextView) itemView.findViewById(R.id.tv_vote_right_count);
            progressBar= (SeekBar) itemView.findViewById(R.id.sb_vote_count);
            leftText = (TextView) itemView.findViewById(R.id.tv_vote_left_text);
            rightText = (TextView) itemView.findViewById(R.id.tv_vote_right_text);
            // Disabled so the bar only displays the split and cannot be dragged.
            progressBar.setEnabled(false);
        }

        private void bindOptions(Vote vote){
            if (vote != null ){
                ViewUtils.setTextOrHide(title, vote.getVote());
                List<Vote.Option> options = vote.getOptions();
                // Fewer than two options leaves the count, label and bar views as they were.
                // Option id 1 fills the left side, id 2 the right side, and other ids are ignored.
                if (options != null && options.size() >= 2){
                    int leftNum = 0, rightNum = 0;
                    for(int i=0; i < options.size(); i++){
                        Vote.Option option = options.get(i);
                        if (option.getOptionid() == 1){
                            leftCount.setText(CountFormatter.formatCount(option.getNum()));
                            leftText.setText(option.getOption());
                            leftNum = option.getNum();
                        } else if(option.getOptionid() == 2){
                            rightCount.setText(CountFormatter.formatCount(option.getNum()));
                            rightText.setText(option.getOption());
                            rightNum = option.getNum();
                        }
                    }
                    // Share of the left option in percent; an even split when nobody has voted yet
                    int progress = 50;
                    if (leftNum + rightNum >= 1) {
                        // Example: 3 left and 1 right votes give 3 / 4 * 100 = 75. The int cast
                        // truncates, so 1 of 3 gives 33.
                        progress = (int) ((1.0f * leftNum / (leftNum+ rightNum))*100);
                        // With no right-hand votes the bar is pinned at 100, for example 2 left
                        // and 0 right.
                        if (rightNum == 0){
                            progress = 100;
                        }
                    }
                    progressBar.setProgress(progress);
                }
            }
        }

        public void bindVote(Vote vote) {
            bindOptions(vote);
        }

        public void bind(ShareTarget userTarget) {
            // The target is tagged first, before any early exit, so a click always finds the item
            // even when its vote data is missing.
            itemView.setTag(userTarget);
            if (userTarget != null && userTarget.getPosts() != null
                    && !CollectionUtils.isEmpty(userTarget.getPosts().getVoteinfo())) {
                // Only the first vote in the post's voteinfo list is shown.
                bindOptions(userTarget.getPosts().getVoteinfo().get(0));
            } else {
                // Clearing every field stops a recycled holder from showing a previous card's
                // vote.
                title.setText("");
                leftCount.setText("");
                rightCount.setText("");
                leftText.setText("");
                rightText.setText("");
                progressBar.setProgress(0);
            }
        }
    }

    /**
     * Inner class holding its own Glide manager, created from the item view's context when the
     * holder is built.
     */
    public class VoteImageHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private com.bumptech.glide.RequestManager glide;

        public VoteImageHolder(View itemView) {
            super(itemView);
            glide = Glide.with(itemView.getContext());
            cover = (ImageView) itemView.findViewById(R.id.iv_vote_cover);
        }

        public void bind(ShareTarget shareTarget){
            itemView.setTag(shareTarget);
            // With no discuss data nothing is loaded, so a recycled cover keeps its previous
            // image.
            if (shareTarget != null && shareTarget.getDiscuss() != null){
                GlideUtils.loadImageNoAnimate(glide, shareTarget.getDiscuss().getPic(), 0, cover);
            }
        }
    }
}
