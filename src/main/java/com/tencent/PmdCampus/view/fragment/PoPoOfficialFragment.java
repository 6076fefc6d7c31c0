/*
 * Shows the detail screen for an official feed: a comment list whose header has the creator's
 * avatar, name, text and a banner picture, plus a comment input box. onCreateView inflates the
 * layout, adds the header to the RecyclerView, sets the comment adapter, creates the header
 * holder, then runs initData, which uses the base class to load the feed, show the header and show
 * the comments. The overridden hooks fill the holder from mLocalPopoFeed and refresh the comment
 * count. mReplyTo holds the user being replied to, and the click handlers keep the input hint in
 * step with it.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PopoCommentAdapter;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ImageDetailActivity;

public class PoPoOfficialFragment extends PoPoDetailBaseFragment implements View.OnClickListener {
    private RequestManager mRequestManager;

    private void initData() {
        getCurrentPoPoFeed();
        showHeaderView();
        showComments();
    }

    private void initHeaderView(View view) {
        mPopoViewOfficialHolder = new PopoViewOfficialHolder(view);
    }

    /**
     * This overload always asks for the soft input and also stores the user to reply to under
     * FAST_REPLY_TO.
     */
    public static PoPoOfficialFragment newInstance(PoPoFeed popoFeed, User fastReplyFrom) {
        final PoPoOfficialFragment fragment = new PoPoOfficialFragment();
        final Bundle args = new Bundle();
        args.putParcelable("POPO_FEED", popoFeed);
        args.putBoolean("SHOW_SOFT_INPUT", true);
        args.putParcelable("FAST_REPLY_TO", fastReplyFrom);
        fragment.setArguments(args);
        return fragment;
    }

    public static PoPoOfficialFragment newInstance(PoPoFeed popoFeed, boolean showInput) {
        final PoPoOfficialFragment fragment = new PoPoOfficialFragment();
        final Bundle args = new Bundle();
        args.putParcelable("POPO_FEED", popoFeed);
        args.putBoolean("SHOW_SOFT_INPUT", showInput);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void fillDataForPoPoHolder() {
        PopoViewOfficialHolder holder = mPopoViewOfficialHolder;
        PoPoFeed feed = mLocalPopoFeed;
        // Expects the feed content to have at least one picture, since index 0 is read for both
        // the banner and its tag. The URL stored in the tag is what onClick later passes to
        // ImageDetailActivity.
        GlideUtils.loadRoundedBitmapWithPlaceholder(
                mRequestManager,
                feed.getCreater().getHead(),
                R.drawable.ic_default_head, holder.header);
        holder.name.setText(feed.getCreater().getName());
        holder.introduce.setText(feed.getContent().getText());
        GlideUtils.loadImageNoAnimate(mRequestManager
                , feed.getContent().getPics().get(0), 0, holder.banner);
        holder.banner.setOnClickListener(this);
        holder.banner.setTag(R.id.KEY_TAG_IMAGE_URL, feed.getContent().getPics().get(0));
        holder.comment.setOnClickListener(this);

        // The count falls back to 0 when there is no comment data. If getComments() itself is
        // null, the label is left unchanged.
        if (mLocalPopoFeed.getComments() != null) {
            int count = 0;
            if (mLocalPopoFeed.getComments().getData() != null) {
                count = mLocalPopoFeed.getComments().getData().size();
            }
            mPopoViewOfficialHolder.comment_num.setText(
                    holder.comment_num.getContext().getString(R.string.activity_detail_popo_commen_num, count));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // Clearing mReplyTo makes the next input a comment on the feed itself rather than
                // a reply.
                this.mReplyTo = null;
                this.mCbInput.setContentHintStr("评论一下吧");
                this.mCbInput.showInput();
                break;
            case R.id.iv_banner:
                ImageDetailActivity.launchMe(v.getContext(), v.getTag(R.id.KEY_TAG_IMAGE_URL).toString());
                break;
            // Focusing the text field or the emoji button sets the hint again from the current
            // mReplyTo.
            case R.id.et_content:
            case R.id.ib_emoji:
                if (mReplyTo != null) {
                    mCbInput.setContentHintStr("回复" + mReplyTo.getName() + ":");
                } else {
                    mCbInput.setContentHintStr("评论一下吧");
                }
                break;
        }
    }

    @Override
    public void onClickOneComment(User replyfrom) {
        super.onClickOneComment(replyfrom);
        // A null user keeps the current reply target and hint after the base handling.
        if (replyfrom != null) {
            this.mReplyTo = replyfrom;
            mCbInput.setContentHintStr("回复" + replyfrom.getName() + ":");
            mCbInput.showInput();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_popo_detail_officical, container, false);

        // Glide.with(this) ties image loads to this fragment's lifecycle. It has to be set before
        // initData, because it is what fillDataForPoPoHolder loads with.
        mRequestManager = Glide.with(this);
        mRecyclerView = (XXRecyclerView) layoutView.findViewById(R.id.recycle_view);


        layoutView.findViewById(R.id.cb_input).setVisibility(View.VISIBLE);
        final View headerView = inflater.inflate(R.layout.activity_popo_detail_offical_header, container, false);
        // The header is added to the RecyclerView before the adapter is set. The holder is built
        // from that header view.
        mRecyclerView.addHeaderView(headerView);

        poPoCommentAdapter = new PopoCommentAdapter(this);
        mRecyclerView.setAdapter(poPoCommentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initHeaderView(headerView);

        // initData runs last, so the holder, adapter and request manager it may need already
        // exist.
        initData();

        return layoutView;
    }

    /**
     * Thumb results are ignored on this screen.
     */
    @Override
    public void onThumbFailed() {

    }

    @Override
    public void onThumbFailed(String message, String topic) {

    }

    @Override
    public void onThumbSuccess() {

    }

    @Override
    public void onUnThumbFailed() {

    }

    @Override
    protected void updateComment() {
        super.updateComment();
        // Refreshes the count label after the base update, using the same rule as
        // fillDataForPoPoHolder: data size, 0 when data is null, no change when comments is null.
        if (mLocalPopoFeed.getComments() != null) {
            int count = 0;
            if (mLocalPopoFeed.getComments().getData() != null) {
                count = mLocalPopoFeed.getComments().getData().size();
            }
            mPopoViewOfficialHolder.comment_num.setText(
                    mPopoViewOfficialHolder.comment_num.getContext().getString(R.string.activity_detail_popo_commen_num, count));
        }
    }

    @Override
    protected void updatePoPoHeader() {
        showHeaderView();
    }
}
