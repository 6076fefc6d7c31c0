/*
 * An expandable comment list in which each row shows a comment or reply as one line of text. The
 * author's name, and for replies the target's name, is coloured and, when enabled, linked to that
 * user's homepage. createItemView picks a string template from the type of the post held in ugc,
 * whether the commenter is the post owner and whether the comment is a reply. It then hands the
 * text to setCommentText or setReplyText, which find the names with regular expressions and add
 * spans. Each row's text view is tagged with a (uid, display name) pair that onClick passes to the
 * OnMultiCommentClickListener, and setUgc must be called before rows are built.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.IUGC;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentLayoutImpl extends BaseExpandCommentLayout<Comment> implements View.OnClickListener {

    public interface OnMultiCommentClickListener {
        public abstract void onNameClick(String uid, String nickName);
    }

    private IUGC ugc;
    private boolean canClickName = false;
    /**
     * Each name is the shortest text before the next ' :' (with replyRegex, before ' 回复 ' or '
     * :'); in 'Tom 回复 Amy :hi', replyRegex captures 'Tom' and 'Amy'.
     */
    private String nameRegex = "(.*?) :";
    private String replyRegex = "(.*?) 回复 (.*?) :";

    private OnMultiCommentClickListener multiClickListener;

    private Pattern pattern = null;
    private Matcher matcher = null;

    public CommentLayoutImpl(Context context) {
        super(context);
    }

    public CommentLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    View createItemView(ViewGroup parent, int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.expand_comment_item_for, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.tv_comment_content);
        textView.setOnClickListener(this);
        Comment comment = getDataList().get(position);

        // When isAnonymousPost is true, the owner's own rows pass false range flags so the owner's
        // name is coloured but never linked; a reply to the owner links only the replier.
        if (isAnonymousPost()) {
            if (TextUtils.equals(comment.getOwnId(), ugc.getOwerId())) {
                if (TextUtils.isEmpty(comment.getReplyToId())) {
                    setCommentText(textView, comment, getContext().getString(R.string.comment_item_anony_owner_say, comment.getContent()), false);
                } else {
                    setReplyText(textView, comment, getContext().getString(R.string.comment_item_anony_owner_reply, comment.getReplyto().getName(), comment.getContent()), false, true);
                }
                // The owner's row is tagged with a fixed label instead of a user name, so
                // onNameClick receives that label.
                textView.setTag(Pair.create(comment.getOwnId(), "楼主"));
            } else {
                if (TextUtils.isEmpty(comment.getReplyToId())) {
                    setCommentText(textView, comment, getContext().getString(R.string.comment_item_real_say, comment.getUser().getName(), comment.getContent()), true);
                } else if (TextUtils.equals(comment.getReplyToId(), ugc.getOwerId())) {
                    setReplyText(textView, comment, getContext().getString(R.string.comment_item_anony_reply_onwer, comment.getUser().getName(), comment.getContent()), true, false);
                } else {
                    setReplyText(textView, comment, getContext().getString(R.string.comment_item_real_reply, comment.getUser().getName(), comment.getReplyto().getName(), comment.getContent()), true, true);
                }
                textView.setTag(Pair.create(comment.getOwnId(), comment.getUser().getName()));
            }
        } else {
            if (TextUtils.isEmpty(comment.getReplyToId())) {
                setCommentText(textView, comment, getContext().getString(R.string.comment_item_real_say, comment.getUser().getName(), comment.getContent()), true);
            } else {
                setReplyText(textView, comment, getContext().getString(R.string.comment_item_real_reply, comment.getUser().getName(), comment.getReplyto().getName(), comment.getContent()), true, true);
            }
            textView.setTag(Pair.create(comment.getOwnId(), comment.getUser().getName()));
        }
        return v;
    }

    private void setCommentText(TextView tv, Comment data, String content, boolean rangeEnable) {
        // Emoji replacement is done first; the spans are then placed at indices found in the plain
        // content string.
        SpannableStringBuilder ssb = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), content, 20);
        pattern = Pattern.compile(nameRegex);
        matcher = pattern.matcher(content);
        if (matcher.find()) {
            // For 'Tom :hello' the name starts at 0 and endIndex is 4, so the span covers 'Tom'
            // and the space after it.
            int startIndex = content.indexOf(matcher.group(1));
            int endIndex = startIndex + matcher.group(1).length() + 1;
            // The name is coloured whenever the pattern matches, but it is linked only when name
            // clicks are enabled and this row allows the link.
            if (canClickName && rangeEnable) {
                final String url = "campusx://campusx.qq.com/homepage?uid=" + data.getOwnId();
                ssb.setSpan(new URLSpanNoUnderline(url), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
            // A link-aware movement method is needed for the URL span to respond to taps.
            tv.setMovementMethod(LinkClickMovementMethod.getInstance());
        } else {
            // No match: the text is set as plain content, without emoji rendering or spans.
            tv.setText(content);
        }
    }

    private void setReplyText(TextView tv, Comment data, String content, boolean rangeAble1, boolean rangeAble2) {
        SpannableStringBuilder ssb = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), content, 20);
        pattern = Pattern.compile(replyRegex);
        matcher = pattern.matcher(content);
        if (matcher.find()) {
            int startIndex = content.indexOf(matcher.group(1));
            int endIndex = startIndex + matcher.group(1).length() + 1;
            if (canClickName && rangeAble1) {
                final String url = "campusx://campusx.qq.com/homepage?uid=" + data.getOwnId();
                ssb.setSpan(new URLSpanNoUnderline(url), startIndex, endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The second name uses the matcher's own group offset; in 'Tom 回复 Amy :hi' it starts
            // at 7 and endIndex is 11, covering 'Amy '.
            startIndex = matcher.start(2);
            endIndex = startIndex + matcher.group(2).length() + 1;
            if (canClickName && rangeAble2) {
                // This link goes to the reply target's uid, not to the commenter's.
                final String url = "campusx://campusx.qq.com/homepage?uid=" + data.getReplyto().getUid();
                ssb.setSpan(new URLSpanNoUnderline(url), startIndex, endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
            tv.setMovementMethod(LinkClickMovementMethod.getInstance());
        } else {
            tv.setText(content);
        }
    }

    public void setCanClickName(boolean canClickName) {
        this.canClickName = canClickName;
    }

    public void setOnMultiCommentClick(OnMultiCommentClickListener listener) {
        this.multiClickListener = listener;
    }

    public void setUgc(IUGC ugc) {
        this.ugc = ugc;
    }

    /**
     * Requires setUgc first; type 100 selects the first branch of createItemView.
     */
    private boolean isAnonymousPost() {
        assert ugc != null;
        return ugc.getType() == 100;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_content:
                if (multiClickListener != null) {
                    try {
                        // A missing tag or a tag of another type throws here; the exception is
                        // only logged.
                        Pair tagObj = (Pair) view.getTag();
                        multiClickListener.onNameClick((String) tagObj.first, (String) tagObj.second);
                    } catch (Exception ex) {
                        LogUtils.logException("CommentLayoutImpl", ex);
                    }
                }
                break;
        }
    }
}
