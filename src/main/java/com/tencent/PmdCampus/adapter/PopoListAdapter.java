/*
 * Binds a list of PoPoFeed items to RecyclerView rows and keeps those items in step with user
 * actions and presenter callbacks. Type 0 feeds use the PopoOfficialHolder layout and type 1 feeds
 * use the PopoNormalHolder layout; any other type makes view creation throw. The feeds list is the
 * single shared state: the FeedPresenter overrides add, merge, update or remove entries in it, and
 * the bind methods read from it. Clicks go through this adapter's onClick, which reads the tags
 * the bind methods put on each view, or through per-row listeners for forwarding and the love/pass
 * popup. showUser and setPresenter must be called before the auth checks and votes that use
 * currentUser and presenter.
 */
package com.tencent.PmdCampus.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.PopoCommentEvent;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.FeedItemComments;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.NewFeedItemComments;
import com.tencent.PmdCampus.comm.widget.imageview.DynamicSingleImageView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.PopoListPresenter;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.dialog.ReportUgcDialog;
import com.tencent.PmdCampus.view.fragment.InfoTipsDialog;
import com.tencent.PmdCampus.view.popup.LoveOrPassWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class PopoListAdapter extends FeedPresenter implements View.OnClickListener {

    /**
     * Backing list for every position. It starts as an empty LinkedList, but setFeeds swaps in the
     * caller's own list, so later edits here also change that list.
     */
    private List<PoPoFeed> feeds = new LinkedList();
    /**
     * Set through setLoading and passed unchanged to PoPoDetailActivity.lunchMe whenever a row or
     * its comment button opens the detail screen.
     */
    private boolean showInFind = false;
    private FragmentActivity activity;
    /**
     * Glide manager bound to the activity. It loads the official header, the official banner and
     * the normal row's main image. The normal holder's avatar uses the holder's own manager
     * instead.
     */
    private RequestManager requestManager;
    /**
     * Filled only by showUser. checkAuthentication and the non-owner branch of the more-button
     * click read its job-auth value, so it must be set before those run.
     */
    private User currentUser;
    private PopoListPresenter presenter;
    /**
     * A single popup created on first use and shared by every row. Its listener is replaced each
     * time it opens, so callbacks always act on the row that opened it last.
     */
    private LoveOrPassWindow actionPopup;
    /**
     * Stored by setKeyword; nothing else in this class reads it.
     */
    private String listTag;

    public PopoListAdapter(FragmentActivity fragmentActivity) {

        super(fragmentActivity);
        this.activity = fragmentActivity;
        this.requestManager = Glide.with(activity);
        // Clears Glide's in-memory cache for the whole application each time an adapter is built,
        // so images shown before this list must be decoded again.
        Glide.get(CampusApplication.getAppContext()).clearMemory();
    }

    /**
     * Chooses an auth prompt from currentUser's job-auth code. With 0 or -400 it opens
     * AuthTipsActivity. With 100 it shows AuthIngDialogFragment when the host is a BaseActivity,
     * and a toast otherwise. Any other code does nothing. Example: a code of 100 inside a
     * BaseActivity shows the dialog and never launches AuthTipsActivity.
     */
    private void checkAuthentication(View view) {
        if (currentUser.getJobauth() != 0 &&
                currentUser.getJobauth() != -400) {
            if (currentUser.getJobauth() == 100) {
                if (activity instanceof BaseActivity) {
                    new AuthIngDialogFragment().show(((BaseActivity) activity).getSupportFragmentManager(), "dialog");
                } else {
                    Toast.makeText(activity, "身份认证中", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            AuthTipsActivity.launchMe(view.getContext());
        }
    }

    @Override
    public void setPosition(int pos) {
    }

    /**
     * Opens or closes the love/pass popup for one row. The first tap of either choice, on any row,
     * only shows the tips dialog and records in TipsPref that it was seen; the vote is not
     * applied, so the user has to open the popup and tap again. mContext is cast to
     * FragmentActivity for the dialog, so that cast fails if the context is anything else.
     */
    private void showLoveOrPassPopup(PopoNormalHolder holder, PoPoFeed popoFeed) {
        // Created only once. initDismissListener and update run only at creation, and later calls
        // just reuse the same window.
        if (actionPopup == null) {
            actionPopup = new LoveOrPassWindow(mContext);
            actionPopup.initDismissListener();
            actionPopup.update();
        }
        actionPopup.setListener(new LoveOrPassWindow.OnLoveOrPassListener() {
            @Override
            public void onLoveClick() {
                if (!com.tencent.PmdCampus.comm.pref.TipsPref.isLoveOrPassTipsShown(CampusApplication.getAppContext())) {
                    InfoTipsDialog.newInstance(mContext.getResources().getString(
                            R.string.activity_popo_list_put_love_like_pass), "", "知道了")
                            .show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    com.tencent.PmdCampus.comm.pref.TipsPref.setLoveOrPassTipsShown(CampusApplication.getAppContext(), true);
                } else {
                    applyLoveOrPass(holder, popoFeed, "love");
                }
            }

            @Override
            public void onPassClick() {
                if (!com.tencent.PmdCampus.comm.pref.TipsPref.isLoveOrPassTipsShown(CampusApplication.getAppContext())) {
                    InfoTipsDialog.newInstance(mContext.getResources().getString(
                            R.string.activity_popo_list_put_love_like_pass), "", "知道了")
                            .show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    com.tencent.PmdCampus.comm.pref.TipsPref.setLoveOrPassTipsShown(CampusApplication.getAppContext(), true);
                } else {
                    applyLoveOrPass(holder, popoFeed, "pass");
                }
            }
        });
        // Works as a toggle on the anchor. A tap while the popup is showing dismisses it, and a
        // tap while it is still dismissing does nothing instead of reopening it.
        if (actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else if (!actionPopup.isDismissing()) {
            actionPopup.showAtAnchor(holder.tvLoveOrPass);
        }
    }

    /**
     * Applies a vote right away, before any reply from the presenter. Any value other than "love"
     * is treated as pass. It updates the button, bumps the matching counter, calls
     * presenter.thumbPopo, prepends the current user to scoreusers and bumps scoreusernum. Then it
     * rebuilds the summary in the same format as the bind paths. Example: lovenum 2 and passnum 0
     * with a pass vote gives passnum 1 and the summary "2人着迷，1人路过".
     */
    private void applyLoveOrPass(PopoNormalHolder holder, final PoPoFeed popoFeed, String thumbString) {
        if (TextUtils.equals(thumbString, "love")) {
            Drawable love = mContext.getResources().getDrawable(
                    R.drawable.ic_popo_love_after);
            love.setBounds(0, 0, love.getIntrinsicWidth(), love
                    .getIntrinsicHeight());
            holder.tvLoveOrPass.setText("着迷");
            holder.tvLoveOrPass.setCompoundDrawables(love, null,
                    null, null);
            // Removes the click listener so the row can't vote again. A later bindNormalHolder
            // keeps it removed as well, because mythumb is now set.
            holder.tvLoveOrPass.setOnClickListener(null);
            popoFeed.setMythumb("love");
            // Only the model is changed here, with no notify call; the new count shows through the
            // summary text built below and in any later rebind.
            popoFeed.setLovenum(popoFeed.getLovenum() + 1);
            presenter.thumbPopo(popoFeed, "love");
        } else {
            Drawable love = mContext.getResources().getDrawable(
                    R.drawable.ic_popo_pass_after);
            love.setBounds(0, 0, love.getIntrinsicWidth(), love
                    .getIntrinsicHeight());
            holder.tvLoveOrPass.setText("路过");
            holder.tvLoveOrPass.setCompoundDrawables(love, null,
                    null, null);
            holder.tvLoveOrPass.setOnClickListener(null);
            popoFeed.setMythumb("pass");
            popoFeed.setPassnum(popoFeed.getPassnum() + 1);
            presenter.thumbPopo(popoFeed, "pass");
        }
        com.tencent.PmdCampus.comm.utils.AnimUtils.animateClick(holder.tvLoveOrPass);

        // scoreusers may be null for a feed with no scorers yet, so a list is created before the
        // current user is inserted at the front.
        if (popoFeed.getScoreusers() == null) {
            popoFeed.setScoreusers(new ArrayList<>());
        }
        popoFeed.getScoreusers().add(0, CampusApplication.getInstance().getCurrentUser());
        popoFeed.setScoreusernum(popoFeed.getScoreusernum() + 1);
        holder.score_users.setUserList(popoFeed.getScoreusers());
        String result = "";
        if (popoFeed.getLovenum() > 0) {
            result = popoFeed.getLovenum() + "人着迷";
        }
        if (popoFeed.getPassnum() > 0) {
            if (!TextUtils.isEmpty(result)) {
                result += "，" + popoFeed.getPassnum() + "人路过";
            } else {
                result += popoFeed.getPassnum() + "人路过";
            }
        }
        holder.score_num.setText(result);
        // Visibility here depends on scoreusernum, which was just incremented, while the bind
        // paths decide it from lovenum and passnum.
        if (popoFeed.getScoreusernum() == 0) {
            holder.score_user_container.setVisibility(View.GONE);
        } else {
            holder.score_user_container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holder for type 0 rows. It only caches child views; bindOfficialHolder fills them and sets
     * their tags for onClick.
     */
    class PopoOfficialHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;
        TextView nameText;
        TextView introText;
        ImageView bannerImage;
        TextView commentButton;
        FeedItemComments commentList;
        View rootView;

        public PopoOfficialHolder(View view) {
            super(view);
            rootView = view;
            headerImage = (ImageView) view.findViewById(R.id.iv_header);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            introText = (TextView) view.findViewById(R.id.tv_introduce);
            bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
            commentButton = (TextView) view.findViewById(R.id.tv_comment);
            commentList = (FeedItemComments) view.findViewById(R.id.comment_list);
        }

    }

    /**
     * Static holder for type 1 rows. Besides caching child views it carries its own Glide manager,
     * tied to the view's context, for loading the poster avatar.
     */
    public static class PopoNormalHolder extends RecyclerView.ViewHolder {
        public ImageView header;
        public TextView name;
        public ImageView gender;
        public TextView school_colleage_grade;
        TextView time;
        TextView text_content;
        TextView tvImgTips;
        TextView tvLoveOrPass;
        TextView tvForward;
        TextView comment;
        ImageView more;
        TextView score_num;
        LinearLayout score_user_container;
        FeedUserListImageViewNew score_users;
        NewFeedItemComments comment_list;
        View rootView;
        DynamicSingleImageView image_content;

        private RequestManager mRequestManager;

        public PopoNormalHolder(View view) {
            super(view);
            rootView = view;
            header = (ImageView) view.findViewById(R.id.iv_header);
            name = (TextView) view.findViewById(R.id.tv_name);
            gender = (ImageView) view.findViewById(R.id.iv_gender);
            school_colleage_grade = (TextView) view.findViewById(R.id.tv_school_colloge_grade);
            time = (TextView) view.findViewById(R.id.tv_time);
            text_content = (TextView) view.findViewById(R.id.tv_content_text);
            image_content = (DynamicSingleImageView) view.findViewById(R.id.img_popo);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            more = (ImageView) view.findViewById(R.id.img_more);

            score_num = (TextView) view.findViewById(R.id.tv_score_num);
            score_user_container = (LinearLayout) view.findViewById(R.id.ll_praise_comment);
            score_users = (FeedUserListImageViewNew) view.findViewById(R.id.score_list_view);
            comment_list = (NewFeedItemComments) view.findViewById(R.id.comment_list);
            mRequestManager = Glide.with(view.getContext());
            tvImgTips = (TextView) view.findViewById(R.id.tv_img_tips);
            tvLoveOrPass = (TextView) view.findViewById(R.id.tv_love_or_pass);
            tvForward = (TextView) view.findViewById(R.id.tv_forward);

            // Both views are optional in the layout; when either is present it is hidden, because
            // this row shows votes through tvLoveOrPass and the score area instead.
            View icon = view.findViewById(R.id.tv_praise);
            if (icon != null)
                icon.setVisibility(View.GONE);
            View passIcon = view.findViewById(R.id.tv_popo_desc);
            if (passIcon != null) {
                passIcon.setVisibility(View.GONE);
            }
        }


        /**
         * Fills the poster header: avatar, name, gender icon, school/college line and formatted
         * time. The creator must be non-null.
         */
        public void fillBasicDataForNormal(PoPoFeed item) {
            // Cancels any Glide load still pending on a recycled holder, so an older request can't
            // later overwrite this feed's avatar.
            Glide.clear(header);
            Glide.clear(gender);
            // Asks for a 104x104 avatar URL, the same size the official row requests.
            String head = com.tencent.PmdCampus.common.utils.ImageUrlUtils.getHeadUrl(item.getCreater().getHead(), 104, 104);
            com.tencent.PmdCampus.comm.utils.ImageLoadUtils.loadHeadImage(mRequestManager, head, R.drawable.ic_default_head, header);
            name.setText(item.getCreater().getName());
            // Gender 2 picks the female icon; every other value, including unset, picks the male
            // icon.
            int genderRes = item.getCreater().getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male;
            gender.setImageResource(genderRes);
            school_colleage_grade.setText(
                    school_colleage_grade.getContext().getString(R.string.item_popo_feed_school_info,
                            item.getCreater().getSchoolName(), item.getCreater().getCollegeName()));
            time.setText(com.tencent.PmdCampus.comm.utils.TimeUtils.formatTime(item.getCtime()));
        }


    }


    /**
     * Keeps the old instance and copies onto it only myscore, average, scoreusers and scoreusernum
     * from newFeed; everything else on old stays as it was. If either argument is null it returns
     * newFeed unchanged, which may itself be null.
     */
    public PoPoFeed mergeFeedScore(PoPoFeed old, PoPoFeed newFeed) {
        if (old != null && newFeed != null) {
            old.setMyscore(newFeed.getMyscore());
            old.setAverage(newFeed.getAverage());
            old.setScoreusers(newFeed.getScoreusers());
            old.setScoreusernum(newFeed.getScoreusernum());
            return old;
        } else {
            return newFeed;
        }
    }

    @Override
    public List<PoPoFeed> getFeeds() {
        return feeds;
    }

    @Override
    public void handleBusEvent(PopoCommentEvent event) {
        String popoid = event.getPopoid();
        for(int i = 0; i < feeds.size(); i++) {
            if(feeds.get(i).getPopoid().equals(popoid)) {
                feeds.get(i).addComment(event.getComment());
                break;
            }
        }
    }

    @Override
    public void attachActivity(BaseActivity baseActivity) {

    }

    // Removes the given comment from its feed and decrements the comment total.
    @Override
    public void addComment2(Comment comment) {

        // Returns early when the comment or either of its ids is null or empty, since both are
        // needed to find the feed and the comment.
        if (comment == null || TextUtils.isEmpty(comment.getCommentid()) ||
                TextUtils.isEmpty(comment.getResourceid())) {
            return;
        }
        PoPoFeed pos = null;
        int i = -1;
        for (int t = 0; t < feeds.size(); t++) {
            if (feeds.get(t).getPopoid().equals(comment.getResourceid())) {
                pos = feeds.get(t);
                i = t;
                break;
            }
        }
        // No feed has this resourceid, so nothing changes.
        if (pos == null || i == -1) {
            return;
        }
        // When the comment list is null the total is left alone.
        if (pos.getComments().getData() != null) {
            List<Comment> comments = pos.getComments().getData();
            for (int j = 0;j < comments.size(); j++) {
                if ( TextUtils.equals(comments.get(j).getCommentid(),comment.getCommentid())) {
                    comments.remove(j);
                    break;
                }
            }
            pos.getComments().setData(comments);
            // The total is lowered even when no comment with that id was found, and it never drops
            // below 0. Example: total 1 becomes 0, and total 0 stays 0. No notify call is made.
            pos.getComments().setTotal(pos.getComments().getTotal() - 1 >= 0 ?
                    pos.getComments().getTotal() - 1 : 0);
        }
    }

    @Override
    public void bindFeed(PoPoFeed popoFeed) {
        if (feeds != null && feeds.size() >= 1) {
            feeds.add(1, popoFeed);
        } else {
            feeds = new LinkedList<>();
            feeds.add(popoFeed);
        }
        // notifyDataSetChanged is posted to the main looper, so this can be called from a
        // background thread. The list itself is changed at once, on the calling thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showUser(User user) {
        this.currentUser = user;
    }

    public void setPresenter(PopoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setKeyword(String tag) {
        listTag = tag;
    }

    @Override
    public void setFeeds(List<PoPoFeed> feeds) {
        this.feeds = feeds;
    }

    @Override
    public void setLoading(boolean showInFind) {
        this.showInFind = showInFind;
    }

    /**
     * Returns 1 no matter how many feeds are held; the row count RecyclerView uses comes from
     * getItemCount.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int indexOfFeed(PoPoFeed item) {
        for (int i = 0; i < feeds.size(); i++) {
            if (!TextUtils.isEmpty(feeds.get(i).getUniqid())
                    && feeds.get(i).getUniqid().equals(item.getUniqid())) {
                feeds.get(i).setPopoid(item.getPopoid());
                feeds.get(i).setCtime(item.getCtime());
                return i;
            } else if (!TextUtils.isEmpty(feeds.get(i).getPopoid())
                    && feeds.get(i).getPopoid().equals(item.getPopoid())) {
                feeds.set(i, mergeFeedScore(feeds.get(i), item));
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addFeeds(List<PoPoFeed> feeds) {
        if (this.feeds == null) {
            this.feeds = new LinkedList();
            this.feeds.addAll(feeds);
        } else {
            this.feeds.addAll(feeds);
        }
    }

    /**
     * Removes the first feed whose popoid matches item. Stored feeds without a popoid never match.
     */
    @Override
    public void likeFeed(PoPoFeed item) {
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).getPopoid() != null && feeds.get(i).getPopoid().equals(item.getPopoid())) {
                feeds.remove(i);
                break;
            }
        }
    }

    @Override
    public void deleteFeed(PoPoFeed popoFeed) {
        for (int i = 0; i < feeds.size(); i++) {
            if (TextUtils.equals(popoFeed.getPopoid(), feeds.get(i).getPopoid())) {
                feeds.get(i).setMythumb(popoFeed.getMythumb());
                feeds.get(i).setLovenum(popoFeed.getLovenum());
                feeds.get(i).setLikenum(popoFeed.getLikenum());
                feeds.get(i).setPassnum(popoFeed.getPassnum());
                feeds.get(i).setLoveusers(popoFeed.getLoveusers());
                feeds.get(i).setScoreusers(popoFeed.getScoreusers());
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setFeeds(null), counts as zero rows.
        return feeds == null ? 0 : feeds.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids move whenever feeds are inserted or removed above a
        // row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the feed's own type field, which onCreateViewHolder maps to a layout.
        PoPoFeed feed = feeds.get(position);
        return feed.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoPoFeed feed = feeds.get(position);
        // Types other than 1 and 0 fall through without binding; onCreateViewHolder would already
        // have thrown for them.
        switch (feed.getType()) {
            case 1:
                com.tencent.PmdCampus.comm.utils.LogUtils.d("PopoListAdapter", "reuse PopoViewNormalHolder");
                bindNormalHolder((PopoNormalHolder) holder, feed);
                break;
            case 0:
                bindOfficialHolder((PopoOfficialHolder) holder, feed);
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        // Only the first payload is looked at. An Integer payload on a normal row refreshes just
        // the score summary, the scorer avatars and the click tags, not the image or comments. Any
        // other payload, or an official row, changes nothing.
        if (!payloads.isEmpty()) {
            final PoPoFeed popoFeed = feeds.get(position);
            Object payload = payloads.get(0);
            if (payload instanceof Integer && holder instanceof PopoNormalHolder) {
                PopoNormalHolder normalHolder = (PopoNormalHolder) holder;
                // The summary is hidden when both counts are zero or less, as in bindNormalHolder.
                if (popoFeed.getLovenum() <= 0 && popoFeed.getPassnum() <= 0) {
                    normalHolder.score_user_container.setVisibility(View.GONE);
                } else {
                    normalHolder.score_user_container.setVisibility(View.VISIBLE);
                    String result = "";
                    if (popoFeed.getLovenum() > 0) {
                        result = popoFeed.getLovenum() + "人着迷";
                    }
                    if (popoFeed.getPassnum() > 0) {
                        if (!TextUtils.isEmpty(result)) {
                            result += "，" + popoFeed.getPassnum() + "人路过";
                        } else {
                            result += popoFeed.getPassnum() + "人路过";
                        }
                    }
                    normalHolder.score_num.setText(result);
                    normalHolder.score_users.setUserList(popoFeed.getScoreusers());
                }
                // The tags are set again so onClick reads the current feed object for this
                // position.
                normalHolder.comment.setTag(popoFeed);
                normalHolder.rootView.setTag(popoFeed);
            }
        } else {
            // An empty payload list means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                PoPoDetailActivity.lunchMe(view.getContext(), ((PoPoFeed) view.getTag()).getPopoid(), showInFind, true, null);
                com.tencent.PmdCampus.comm.utils.StatUtils.report(view.getContext(), "FIND_POPO_CLICK_COMMENT", new String[0]);
                return;
            case R.id.iv_header:
                // The uid comes from the KEY_TAG_UID tag that bindNormalHolder set on the header.
                HomepageActivity.launchMe(view.getContext(), (String) view.getTag(R.id.KEY_TAG_UID));
                com.tencent.PmdCampus.comm.utils.StatUtils.report(view.getContext(), "FIND_POPO_CLICK_POSTER_HEADER", new String[0]);
                return;
            case R.id.iv_banner:
            case R.id.img_popo:
                // Both the official banner and the normal image open the image viewer with a
                // one-item URL list starting at index 0. The URL is the raw first picture stored
                // in KEY_TAG_IMAGE_URL, not the sized URL used for the thumbnail.
                ArrayList urls = new ArrayList(1);
                urls.add(view.getTag(R.id.KEY_TAG_IMAGE_URL).toString());
                com.tencent.PmdCampus.comm.utils.JumpUtils.viewImages(mContext, urls, 0);
                return;
            case R.id.img_more:
                PoPoFeed tag = (PoPoFeed) view.getTag();
                if (tag != null) {
                    // The poster's own feed opens the more-actions sheet, wrapped in a Tweet of
                    // type 100. For other posters, a current user with job-auth 400 gets the
                    // report dialog, and anyone else goes through checkAuthentication.
                    if (TextUtils.equals(tag.getCreater().getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
                        Tweet tweet = new Tweet();
                        tweet.setType(100);
                        tweet.setPopo(tag);
                        com.tencent.PmdCampus.comm.utils.JumpUtils.showMoreActions(mContext, tweet);
                    } else {
                        if (currentUser.getJobauth() == 400) {
                            new ReportUgcDialog.Builder().setContext(view.getContext()).setTarget(view.getTag()).build()
                                    .show();
                        } else {
                            checkAuthentication(view);
                        }
                    }
                }
                return;
            case R.id.rl_popo_root:
                // The tag must be a PoPoFeed. Both bind methods put one on rootView and itemView.
                tag = (PoPoFeed) view.getTag();
                PoPoDetailActivity.lunchMe(view.getContext(), tag.getPopoid(), showInFind, false, null);
                com.tencent.PmdCampus.comm.utils.StatUtils.report(view.getContext(), "FIND_POPO_CLICK_DETAIL", new String[0]);
                return;
            default:
                return;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (type) {
            case 1: {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_popo, viewGroup, false);
                com.tencent.PmdCampus.comm.utils.LogUtils.d("PopoListAdapter", "new PopoViewNormalHolder");
                holder = new PopoNormalHolder(view);
                break;
            }

            case 0: {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popo_official, viewGroup, false);
                holder = new PopoOfficialHolder(view);
                break;
            }
            default:
                throw new RuntimeException("what is the fucking type!!!");
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels the pending Glide load on the main image and puts back the default picture, so a
        // reused holder doesn't show the previous feed's image while the new one loads.
        super.onViewRecycled(holder);
        if (holder instanceof PopoNormalHolder) {
            Glide.clear(((PopoNormalHolder) holder).image_content);
            ((PopoNormalHolder) holder).image_content.setImageResource(R.drawable.ic_default_image);
        } else if (holder instanceof PopoOfficialHolder) {
            Glide.clear(((PopoOfficialHolder) holder).bannerImage);
            ((PopoOfficialHolder) holder).bannerImage.setImageResource(R.drawable.ic_default_image);
        }
    }

    /**
     * Binds an official row. The intro text is shown with emoji rendered, at a size argument of
     * 20, or hidden when empty. The banner loads the first entry of pics, so the content must hold
     * at least one picture.
     */
    private void bindOfficialHolder(PopoOfficialHolder holder, final PoPoFeed popoFeed) {
        com.tencent.PmdCampus.comm.utils.ImageLoadUtils.loadHeadImage(requestManager, com.tencent.PmdCampus.common.utils.ImageUrlUtils.getHeadUrl(popoFeed.getCreater().getHead(), 104, 104),
                R.drawable.ic_default_head, holder.headerImage);
        holder.nameText.setText(popoFeed.getCreater().getName());
        if (!TextUtils.isEmpty(popoFeed.getContent().getText())) {
            SpannableStringBuilder charSequence = com.tencent.PmdCampus.emoji.EmojiManager.getInstance(holder.introText.getContext())
                    .buildEmojiText(holder.introText.getContext(), popoFeed.getContent().getText(), 20);
            holder.introText.setText(charSequence);
            holder.introText.setVisibility(View.VISIBLE);
        } else {
            holder.introText.setVisibility(View.GONE);
        }

        com.tencent.PmdCampus.comm.utils.ImageLoadUtils.loadImage(requestManager, popoFeed.getContent().getPics().get(0),
                0, holder.bannerImage);
        holder.bannerImage.setOnClickListener(this);
        holder.bannerImage.setTag(R.id.KEY_TAG_IMAGE_URL, popoFeed.getContent().getPics().get(0));

        // Comments are shown only when the data list is non-null and non-empty and the total is
        // not zero. The list gets the feed plus 2 and the total.
        if (popoFeed.getComments().getData() != null && popoFeed.getComments().getData().size() != 0 &&
                popoFeed.getComments().getTotal() != 0) {
            holder.commentList.setVisibility(View.VISIBLE);
            holder.commentList.setPoPoFeed(popoFeed);
            holder.commentList.bindComments(popoFeed.getComments().getData(), 2, popoFeed.getComments().getTotal());
        } else {
            holder.commentList.setVisibility(View.GONE);
        }
        // These tags and the shared listener are what onClick's tv_comment and root-view branches
        // depend on.
        holder.commentButton.setTag(popoFeed);
        holder.commentButton.setOnClickListener(this);
        holder.rootView.setOnClickListener(this);
        holder.rootView.setTag(popoFeed);
    }


    /**
     * Binds a normal row: header, text, one sized image with an optional shape tip, vote button,
     * score summary and inline comments. Every branch sets its own visibility and listener,
     * because the holder may still carry state from another feed.
     */
    private void bindNormalHolder(final PopoNormalHolder holder, final PoPoFeed a) {
        {
            holder.fillBasicDataForNormal(a);

            Glide.clear(holder.image_content);
            // The content is used here before the null check two lines below, so content must be
            // non-null for every normal feed.
            com.tencent.PmdCampus.comm.utils.TextViewUtils.setText(holder.text_content, a.getContent().getText(), 2);
            int width = 0;
            int height = 0;
            // The image size comes from the first entry of sizes; with no sizes, 0x0 is passed to
            // computeSize.
            if (a.getContent() != null && !com.tencent.PmdCampus.comm.utils.CollectionUtils.isEmpty((Collection) a.getContent().getSizes())) {
                width = a.getContent().getSizes().get(0).getW();
                height = a.getContent().getSizes().get(0).getH();
            }
            // computeSize turns the raw size into the display size used in the image URL, plus a
            // shape type. Type 2 and type 1 each show a tip label, and any other type hides the
            // tip.
            Size size = holder.image_content.computeSize(width, height);
            String imageUrl = com.tencent.PmdCampus.common.utils.ImageUrlUtils.getImageUrl(a.getContent().getPics().get(0), size.getW(),
                    size.getH());
            com.tencent.PmdCampus.comm.utils.ImageLoadUtils.loadImage(requestManager, imageUrl, 0,
                    holder.image_content);
            if (size.getType() == 2) {
                holder.tvImgTips.setVisibility(View.VISIBLE);
                holder.tvImgTips.setText("长图");
            } else if (size.getType() == 1) {
                holder.tvImgTips.setVisibility(View.VISIBLE);
                holder.tvImgTips.setText("宽图");
            } else {
                holder.tvImgTips.setVisibility(View.GONE);
            }
            // The tag keeps the unsized first picture for the full-screen viewer in onClick.
            holder.image_content.setTag(R.id.KEY_TAG_IMAGE_URL, a.getContent().getPics().get(0));
            holder.image_content.setOnClickListener(this);

            holder.header.setTag(R.id.KEY_TAG_UID, a.getCreater().getUid());
            holder.header.setOnClickListener(this);

            holder.comment.setOnClickListener(this);
            holder.comment.setTag(a);

            // A fresh listener is made on every bind so it forwards the feed now in this holder,
            // wrapped in a Tweet of type 100.
            holder.tvForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tweet tweet = new Tweet();
                    tweet.setType(100);
                    tweet.setPopo(a);
                    com.tencent.PmdCampus.comm.utils.JumpUtils.forwardTweet(mContext, tweet);
                }
            });

            holder.more.setOnClickListener(this);
            holder.more.setTag(a);

            holder.tvLoveOrPass.setVisibility(View.VISIBLE);
            // A non-empty mythumb means the current user already voted. The button then shows the
            // matching icon and label with no listener; any value other than "love" is drawn as
            // pass.
            if (!TextUtils.isEmpty(a.getMythumb())) {
                if (TextUtils.equals(a.getMythumb(), "love")) {
                    Drawable love = mContext.getResources().getDrawable(
                            R.drawable.ic_popo_love_after);
                    love.setBounds(0, 0, love.getIntrinsicWidth(), love
                            .getIntrinsicHeight());
                    holder.tvLoveOrPass.setText("着迷");
                    holder.tvLoveOrPass.setCompoundDrawables(love, null,
                            null, null);
                } else {
                    Drawable love = mContext.getResources().getDrawable(
                            R.drawable.ic_popo_pass_after);
                    love.setBounds(0, 0, love.getIntrinsicWidth(), love
                            .getIntrinsicHeight());
                    holder.tvLoveOrPass.setText("路过");
                    holder.tvLoveOrPass.setCompoundDrawables(love, null,
                            null, null);
                }
                holder.tvLoveOrPass.setOnClickListener(null);
            } else {
                Drawable mLoveDrawable = mContext.getResources().getDrawable(
                        R.drawable.ic_love_or_pass);
                mLoveDrawable.setBounds(0, 0, mLoveDrawable.getIntrinsicWidth(),
                        mLoveDrawable.getIntrinsicHeight());
                holder.tvLoveOrPass.setCompoundDrawables(mLoveDrawable, null, null, null);
                holder.tvLoveOrPass.setText("表态");
                // With no vote yet the button opens the popup, but only when
                // CheckUtils.canInteract allows it for this context.
                holder.tvLoveOrPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (com.tencent.PmdCampus.comm.utils.CheckUtils.canInteract(mContext))
                            showLoveOrPassPopup(holder, a);
                    }
                });
            }

            // Same summary rules as the payload bind and applyLoveOrPass. Example: lovenum 0 and
            // passnum 3 gives just "3人路过" with no leading separator.
            if (a.getLovenum() > 0 || a.getPassnum() > 0) {
                holder.score_user_container.setVisibility(View.VISIBLE);
                String result = "";
                if (a.getLovenum() > 0) {
                    result = a.getLovenum() + "人着迷";
                }
                if (a.getPassnum() > 0) {
                    if (!TextUtils.isEmpty(result)) {
                        result += "，" + a.getPassnum() + "人路过";
                    } else {
                        result += a.getPassnum() + "人路过";
                    }
                }
                holder.score_num.setText(result);
                holder.score_users.setUserList(a.getScoreusers());
            } else {
                holder.score_user_container.setVisibility(View.GONE);
            }

            if (a.getComments().getData() != null && a.getComments().getData().size() != 0 &&
                    a.getComments().getTotal() != 0) {
                holder.comment_list.setVisibility(View.VISIBLE);

                // The comment widget takes a Tweet of type 100 that wraps the feed and its comment
                // block, along with the comment list and the total.
                Tweet tweet = new Tweet();
                tweet.setType(100);
                tweet.setPopo(a);
                tweet.setInnercomments(a.getComments());
                holder.comment_list.setmTweet(tweet);
                holder.comment_list.setComments(a.getComments().getData(), a.getComments().getTotal());
            } else {
                holder.comment_list.setVisibility(View.GONE);
            }

            holder.rootView.setOnClickListener(this);
            holder.rootView.setTag(a);
            // Both rootView and itemView get the feed as their tag; rootView is the view onClick
            // reads for the root-view case.
            holder.itemView.setTag(a);
        }
    }
}
