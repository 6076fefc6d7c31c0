/*
 * Shows a short comment preview under a feed item. Up to three TextViews made at construction hold
 * the first comments, with each name linked to that user's homepage and coloured. A footer counts
 * the comments left out. Tapping a comment opens the popo or tweet detail screen, chosen by type
 * (1 by default), with the comment's author as the reply target. The feed or tweet that matches
 * the type must be set before a tap.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedItemComments extends LinearLayout implements View.OnClickListener {
    private int type;
    private PoPoFeed poPoFeed;
    private Tweet tweet;
    private TextView totalNumView;

    /**
     * Holds comment_1 to comment_3 in order. The slot count caps how many comments can be shown.
     */
    private final List<TextView> commentViews = new ArrayList<TextView>();

    public FeedItemComments(Context context) {
        super(context);
        initView(context, null, 0);
        type = 1;
    }

    public FeedItemComments(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
        type = 1;
    }

    public FeedItemComments(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        type = 1;
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.linear_layout_divider_vertical));
        setOrientation(LinearLayout.VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.campus_feed_item_comments, this, true);
        commentViews.add((TextView) contentView.findViewById(R.id.comment_1));
        commentViews.add((TextView) contentView.findViewById(R.id.comment_2));
        commentViews.add((TextView) contentView.findViewById(R.id.comment_3));
        totalNumView = (TextView) contentView.findViewById(R.id.total_num);
    }

    public void bindComments(List<Comment> comments, int visibleNum, int totalNum) {

        // The hidden count is totalNum minus visibleNum. For example, 10 total with 3 visible
        // shows 7 more. A null list hides the footer.
        int count = (comments == null) ? 0 : totalNum - visibleNum;
        if (count > 0) {
            totalNumView.setText(getResources().getString(R.string.feeds_fragment_show_more_comments, count));
            totalNumView.setVisibility(VISIBLE);
        } else {
            totalNumView.setVisibility(GONE);
        }

        for (int i = 0; i < commentViews.size(); i++) {
            commentViews.get(i).setVisibility(GONE);
        }

        if (comments == null) {
            commentViews.get(0).setVisibility(GONE);
            commentViews.get(1).setVisibility(GONE);
            commentViews.get(2).setVisibility(GONE);
        } else {
            // Walks at most min(3, visibleNum) slots. A slot past the end of the list is cleared
            // and hidden.
            for (int i = 0; i < commentViews.size()
                    && i < visibleNum; i++) {
                if (i < comments.size()) {
                    /*
                    兼容回复tag
                     */

                if (!(comments.get(i).getReplyto() == null || TextUtils.isEmpty(comments.get(i).getReplyto().getUid()))){
                    StringBuilder text = new StringBuilder();
                    text.append(comments.get(i).getUser().getName()).append(" 回复 ").append(comments.get(i).getReplyto().getName()).append(" : ").append(comments.get(i).getContent());

                    SpannableStringBuilder ssb = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), text.toString(), 20);

                    // The lazy groups stop at the first " 回复 " and " : ", so a name containing
                    // those strings splits early. A name with a line break fails to match, and the
                    // text then gets only its emoji formatting.
                    Pattern pattern = Pattern.compile("(.*?) 回复 (.*?) : ");
                    Matcher m = pattern.matcher(text.toString());
                    if (m.find()) {
                        // optionalInfo 表示原文中的特殊标记文本
                        String optionalInfo1 = m.group(1);
                        String optionalInfo2 = m.group(2);

                        // 设置点击事件
                        int end1 = optionalInfo1.length()+1;
                        int start2 = m.start(2);
                        int end2 = start2 + optionalInfo2.length()+1;
                        ssb.setSpan(new URLSpanNoUnderline("campusx://campusx.qq.com/homepage?uid=" + comments.get(i).getUser().getUid()), 0, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H1)), 0, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H2)), end1, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 回复颜色


                        ssb.setSpan(new URLSpanNoUnderline("campusx://campusx.qq.com/homepage?uid=" + comments.get(i).getReplyto().getUid()), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H1)), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H2)), end2-1, end2+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 回复颜色

                    }

                    commentViews.get(i).setText(ssb);
                    commentViews.get(i).setVisibility(VISIBLE);
                    commentViews.get(i).setMovementMethod(LinkClickMovementMethod.getInstance());

                }else{
                    SpannableStringBuilder ssb = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), comments.get(i).getUser().getName() + " : " + comments.get(i).getContent(), 20);

                    // 普通评论规则
                    ssb.setSpan(new URLSpanNoUnderline("campusx://campusx.qq.com/homepage?uid=" + comments.get(i).getUser().getUid()), 0, comments.get(i).getUser().getName().length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H1)), 0, comments.get(i).getUser().getName().length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H2)), comments.get(i).getUser().getName().length(), comments.get(i).getUser().getName().length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 回复颜色

                    commentViews.get(i).setText(ssb);
                    commentViews.get(i).setVisibility(VISIBLE);
                    commentViews.get(i).setMovementMethod(LinkClickMovementMethod.getInstance());
                }

                    // The author stored in the tag is what onClick hands to the detail screen as
                    // the reply target.
                    commentViews.get(i).setOnClickListener(this);
                    commentViews.get(i).setTag(comments.get(i).getUser());
                } else {
                    commentViews.get(i).setText(null);
                    commentViews.get(i).setVisibility(GONE);
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Type 1 needs poPoFeed and type 2 needs tweet to be set. Any other type ignores the tap.
        User user = (User) v.getTag();
        switch (type){
            case 1:
                PoPoDetailActivity.lunchMe(getContext(), poPoFeed.getPopoid(), false, false, user);
                break;
            case 2:
                TweetDetailActivity.LaunchParams params = new TweetDetailActivity.LaunchParams();
                params.tweetId = tweet.getTweetid();
                params.fastReplyTo = user;
                TweetDetailActivity.launchMe(getContext(),params);
                break;
            default:
                break;

        }

    }

    public PoPoFeed getPoPoFeed() {
        return poPoFeed;
    }

    public void setPoPoFeed(PoPoFeed popoFeed) {
        this.poPoFeed = popoFeed;
    }

    public Tweet getTweet() {
        return tweet;
    }

    public void setmTweet(Tweet tweet) {
        this.tweet = tweet;
    }

    public int getmType() {
        return type;
    }

    public void setmType(int type) {
        this.type = type;
    }

    /**
     * Only the "more comments" footer gets this listener. Taps on single comments go to onClick.
     */
    public void setOnMoreReplyListener(View.OnClickListener mReplyListener) {
        totalNumView.setOnClickListener(mReplyListener);
    }
}
