/*
 * Shows up to two comment previews under a feed item, each a TextView with the commenter and any
 * reply target linked to a profile, then a row offering the remaining count. setmTweet must come
 * before setComments or any tap, because the click handlers read the tweet to choose a detail
 * screen by its type: 100 for PoPoDetailActivity, 300 for BBsDetailActivity, anything else for
 * TweetDetailActivity. setComments clears all rows before rebuilding, so calling it again on a
 * recycled view does not pile up rows.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewFeedItemComments extends LinearLayout implements View.OnClickListener {

    /**
     * Vertical padding of each row: 2 dp in pixels, e.g. 6 at density 3.
     */
    private int padding;
    private OnAddCommentsListener addCommentsListener;
    private Tweet tweet;

    public NewFeedItemComments(Context context) {
        super(context);
        init();
    }

    public NewFeedItemComments(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewFeedItemComments(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        padding = (int) (2 * DeviceUtils.getDensity(getContext()));
    }

    private TextView createCommentView() {
        TextView v = new TextView(getContext());
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setPadding(0, padding, 0, padding);
        v.setTextColor(getContext().getResources().getColor(R.color.n_H2));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        v.setBackgroundResource(R.drawable.bg_popo_list_comment_back_selector);

        return v;
    }

    /**
     * Adds nothing when commentCount is zero or less or the list is null or empty; otherwise shows
     * at most the first two comments, so a one-item list gives one row.
     */
    private void addComments(List<Comment> commentList, int commentCount) {
        if (commentCount > 0 && !CollectionUtils.isEmpty(commentList)) {
            int commentSize = commentList.size();
            int fillCount = Math.min(2, commentSize);
            for (int i = 0; i < fillCount; i++) {
                TextView v = createCommentView();
                // The reply layout is used only when the comment has a reply target with a
                // non-empty uid.
                if (commentList.get(i).getReplyto() != null &&
                        !TextUtils.isEmpty(commentList.get(i).getReplyto().getUid())) {
                    StringBuilder sb = new StringBuilder();
                    // "回复" means "reply"; a picture comment shows "[图片]" ("[picture]") in place of
                    // its text.
                    sb.append(commentList.get(i).getUser().getName() + " 回复 " + commentList.get(i).getReplyto().getName() + " : ");
                    if (commentList.get(i).hasPicture()) {
                        sb.append("[图片]");
                    } else {
                        sb.append(commentList.get(i).getContent());
                    }
                    SpannableStringBuilder spannable = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), sb.toString(), 20);

                    // Span offsets are found by matching the plain string sb and then set on the
                    // spannable built from it, so they assume the emoji step keeps the same
                    // character positions.
                    Pattern pattern = Pattern.compile("(.*?) 回复 (.*?) : ");

                    Matcher matcher = pattern.matcher(sb.toString());
                    if (matcher.find()) {
                        String group1 = matcher.group(1);
                        String group2 = matcher.group(2);

                        // each name span also covers the space that follows it
                        int end1 = group1.length() + 1;
                        // For "Amy 回复 Bob : hi", end1 is 4 (covering "Amy "), start2 is 7 and end2
                        // is 11 (covering "Bob "), so characters 4 to 7 ("回复 ") get the grey H2
                        // color.
                        int start2 = matcher.start(2);
                        int end2 = group2.length() + start2 + 1;

                        spannable.setSpan(new URLSpanNoUnderline("campusx://campusx.qq.com/homepage?uid=" + commentList.get(i).getUser().getUid()),
                                0, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H1)), 0, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (end1 < start2) {
                            spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H2)), end1, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (start2 < end2) {
                            spannable.setSpan(new URLSpanNoUnderline("campusx://campusx.qq.com/homepage?uid=" + commentList.get(i).getReplyto().getUid()),
                                    start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H1)), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // In the same example this colors 10 to 13, the " : " separator, in H2;
                        // starting one before end2, it overlaps the space already inside the reply
                        // target's span.
                        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H2)),
                                end2 - 1, end2 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    v.setText(spannable);
                    v.setMovementMethod(LinkClickMovementMethod.getInstance());
                } else {
                    // Rows without a reply target read "Name : content"; for "Amy : hi" the link
                    // and H1 color cover 0 to 4 ("Amy ") and H2 covers 3 to 6, the " : "
                    // separator.
                    String displayString = "";
                    if (commentList.get(i).hasPicture()) {
                        displayString = commentList.get(i).getUser().getName() + " : [图片]";
                    } else {
                        displayString = commentList.get(i).getUser().getName() + " : " + commentList.get(i).getContent();
                    }
                    SpannableStringBuilder builder = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), displayString, 20);
                    builder.setSpan(new URLSpanNoUnderline("campusx://campusx.qq.com/homepage?uid=" + commentList.get(i).getUser().getUid()),
                            0, commentList.get(i).getUser().getName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H1)),
                            0, commentList.get(i).getUser().getName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.n_H2)),
                            commentList.get(i).getUser().getName().length(), commentList.get(i).getUser().getName().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    v.setText(builder);
                    v.setVisibility(View.VISIBLE);
                    v.setMovementMethod(LinkClickMovementMethod.getInstance());
                }
                v.setOnClickListener(this);
                // The commenter stored as the tag is read back in onClick to pick the reply
                // target.
                v.setTag(commentList.get(i).getUser());
                addView(v);
            }

            // After removeAllViews in setComments the child count equals the comment rows just
            // added; e.g. commentCount 5 with two rows leaves 3, which fills the
            // feeds_fragment_show_more_comments string.
            int lessCount = commentCount - getChildCount();
            if (lessCount > 0) {
                final TextView v = createMoreView();
                v.setText(getResources().getString(R.string.feeds_fragment_show_more_comments, lessCount));
                // Opens the detail screen for the tweet's type as onClick does, but with no reply
                // target, the PoPo call's fourth argument false rather than true, and no
                // soft-input or reply extras.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tweet.getType() == 100) {
                            PoPoDetailActivity.lunchMe(getContext(), tweet.getPopo().getPopoid(), false, false, null);
                        } else if (tweet.getType() == 300) {
                            Intent intent = new Intent(getContext(), BBsDetailActivity.class);
                            intent.putExtra("com.tencent.campusx.extras.EXTRA_TOPIC_ID", tweet.getBbs().getPostid());
                            getContext().startActivity(intent);
                        } else {
                            TweetDetailActivity.launchMe(getContext(), tweet.getTweetid());
                        }
                    }
                });
                addView(v);
            } else if (getChildCount() > 2) {
                final TextView v = createMoreView();
                v.setText(getResources().getString(R.string.feeds_fragment_hide_more_comments));
                v.setTag(tweet.getTweetid());
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                addView(v);
            }
        }
    }

    /**
     * Builds the footer row with the same styling as a comment row.
     */
    private TextView createMoreView() {
        TextView v = new TextView(getContext());
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setPadding(0, padding, 0, padding);
        v.setTextColor(getContext().getResources().getColor(R.color.n_H2));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        v.setBackgroundResource(R.drawable.bg_popo_list_comment_back_selector);

        return v;
    }

    /**
     * Public entry point: removes every child, then rebuilds the rows from the list and the total
     * count.
     */
    public void setComments(List<Comment> commentList, int commentCount) {
        removeAllViews();
        addComments(commentList, commentCount);
    }

    public Tweet getTweet() {
        return tweet;
    }


    @Override
    public void onClick(final View v) {
        // When the tapped commenter is the current user, the reply target becomes null, so the
        // detail screen opens without one.
        User replyToUser = (User) v.getTag();
        if (TextUtils.equals(replyToUser.getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
            replyToUser = null;
        }

        // BBS and tweet intents carry the soft-input and reply-to extras under their own key
        // names; the PoPo call takes the reply target as an argument.
        if (tweet.getType() == 100) {
            PoPoDetailActivity.lunchMe(getContext(), tweet.getPopo().getPopoid(), false, true, replyToUser);
        } else if (tweet.getType() == 300) {
            Intent intent = new Intent(getContext(), BBsDetailActivity.class);
            intent.putExtra("com.tencent.campusx.extras.EXTRA_TOPIC_ID", tweet.getBbs().getPostid());
            intent.putExtra("com.tencent.campusx.extras.EXTRA_SHOW_SOFT_INPUT", true);
            intent.putExtra("com.tencent.campusx.extras.EXTRA_FAST_REPLY_TO", replyToUser);
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), TweetDetailActivity.class);
            intent.putExtra("intent_data_tweet_id", tweet.getTweetid());
            intent.putExtra("SHOW_SOFT_INPUT", true);
            intent.putExtra("FAST_REPLY_TO", replyToUser);
            getContext().startActivity(intent);
        }
    }


    public void setOnAddCommentsListener(OnAddCommentsListener addCommentsListener) {
        this.addCommentsListener = addCommentsListener;
    }

    /**
     * Must be set before any row can be tapped, since both click paths read this tweet.
     */
    public void setmTweet(Tweet tweet) {
        this.tweet = tweet;
    }

    public interface OnAddCommentsListener {
    }

}
