/*
 * Backs a RecyclerView that lists a post's comments, mixing two shared sentinel Comment objects
 * that render as section headers with real comment rows. The `comments` list drives everything:
 * getItemViewType picks a layout per entry, bindView fills a row and stores the User, the Comment
 * and the holder as view tags, and the click and long-click handlers read those tags back to copy,
 * delete, praise, open profiles or preview images. List changes are always followed by
 * notifyDataChanged, which defers notifyDataSetChanged to the main thread. Praise toggles update
 * the tapped Comment in place and then, through the presenter, a matching peer entry found
 * elsewhere in the list.
 */
package com.tencent.PmdCampus.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SpannableUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.BaseExpandCommentLayout;
import com.tencent.PmdCampus.comm.widget.CommentLayoutImpl;
import com.tencent.PmdCampus.comm.widget.LinkClickMovementMethod;
import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.PostPresenter;
import com.tencent.PmdCampus.view.CommentDetailActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PreviewImageActivity;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostCommentAdapter extends CommentAdapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Must be a FragmentActivity, because the constructor and the praise click both cast it to
     * one.
     */
    private Context context;
    /**
     * Glide request manager bound to the constructor's context, shared by the avatar and
     * content-image loads.
     */
    private RequestManager imageManager;
    /**
     * Optional; when null, praise taps change nothing.
     */
    private PraiseListener praiseListener;
    /**
     * Optional; when null, updatePraiseState skips syncing the peer copy of a comment.
     */
    private PostPresenter presenter;
    private FragmentManager fragmentManager;

    /**
     * Sentinel rows are recognised by reference (==) in getItemViewType, so the same static
     * instances must be placed in the list rather than copies.
     */
    public static final Comment hotHeaderComment = new Comment();
    public static final Comment allHeaderComment = new Comment();
    public static final Comment dividerComment = new Comment();
    public static final Comment placeholderComment = new Comment();

    static {
        // Header rows show this content text ("Hot comments" and "All comments") through
        // bindView's view type 1 branch.
        hotHeaderComment.setContent("热门评论");
        allHeaderComment.setContent("全部评论");
    }

    public PostCommentAdapter(Context context) {
        this.context = context;
        imageManager = Glide.with(context);
        // Throws ClassCastException if the adapter is built with a Context that is not a
        // FragmentActivity.
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * The comment to delete is read from the view's KEY_TAG_COMMENT tag, which bindView sets on
     * the row root and the content text. The dialog only posts a CommentDeleteEvent; this method
     * does not remove anything from the list.
     */
    private void showDeleteDialog(final View view) {
        new ConfirmDialog2.Builder().setTitleText("确认删除该条评论").setConfirmRes(R.string.delete_comfirm)
                .setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        EventBus.getInstance().post(new CommentDeleteEvent((Comment) view.getTag(R.id.KEY_TAG_COMMENT)));
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).build().show(fragmentManager, "dialog");
    }

    /**
     * The view's plain tag must be a User. When that user's uid differs from `keyword`, the menu
     * offers only copy; otherwise it offers copy and delete. Item 0 copies and item 1 opens the
     * delete confirmation.
     */
    private void showCommentMenu(final View view, final int position) {
        final Context context = view.getContext();
        boolean other = !((User) view.getTag()).getUid().equals(keyword);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(buildMenuItems(other), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Shifts the adapter position down by two before reading the list, so a
                        // long press at adapter position 5 copies the content of comments index 3;
                        // getContent2 returns "" when the shifted index falls outside the list.
                        clip.setPrimaryClip(ClipData.newPlainText(null, getContent2(position - 2)));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case 1: {
                        showDeleteDialog(view);
                    }
                }
            }
        }).show().getWindow().setLayout((int) (DeviceUtils.getDisplayWidth(view.getContext()) * 0.8), -2);
    }

    /**
     * Runs on every bind, so it replaces the listeners each time a holder is reused. Plain clicks
     * go to this adapter's onClick, which switches on the view id.
     */
    private void bindClickListeners(final CommentViewHolder holder) {

        holder.contentImage.setOnClickListener(this);
        holder.praiseText.setOnClickListener(this);
        holder.contentText.setOnClickListener(this);
        holder.itemRoot.setOnClickListener(this);

        holder.itemRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only comment rows tag their root with a User, so long presses on other rows do
                // nothing.
                if (view.getTag() instanceof User) {
                    // A comment with an empty id shows the no_network_oper_forbid_tips toast
                    // instead of the menu.
                    if (TextUtils.isEmpty(((Comment) view.getTag(R.id.KEY_TAG_COMMENT)).getCommentid())) {
                        Toast.makeText(view.getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                    } else {
                        // The holder can already be detached by the time of the press, and
                        // NO_POSITION would produce a wrong offset in showCommentMenu.
                        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                            showCommentMenu(view, holder.getAdapterPosition());
                    }
                }
                // Returning true consumes the long press, so the ordinary click listener on the
                // same view does not also fire.
                return true;
            }
        });

        // Same rules as the row root handler, applied to the content text, which has its own click
        // listener and would otherwise not report long presses to the row.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (view.getTag() instanceof User) {
                    if (TextUtils.isEmpty(((Comment) view.getTag(R.id.KEY_TAG_COMMENT)).getCommentid())) {
                        Toast.makeText(view.getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                    } else {
                        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                            showCommentMenu(view, holder.getAdapterPosition());
                    }
                }
                return true;
            }
        });

        holder.headerImage.setOnClickListener(this);
    }

    /**
     * The reply block shows only when the reply count is positive and the reply list is non-empty;
     * otherwise it is hidden so a recycled holder does not keep another comment's replies.
     */
    private void bindReplies(final CommentViewHolder holder, final Comment comment) {
        if (comment.getReplynum() > 0 && comment.getReplys() != null && comment.getReplys().size() > 0) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyLayout.setUgc(ugc);
            holder.replyLayout.setCanClickName(false);
            holder.replyLayout.setDataList(comment.getReplys());
            holder.replyLayout.setOnMultiCommentClick(new CommentLayoutImpl.OnMultiCommentClickListener() {
                @Override
                public void onNameClick(String oid, String uid) {
                    CommentDetailActivity.CommentIntentParams param = new CommentDetailActivity.CommentIntentParams();
                    param.ownId = oid;
                    param.ownName = uid;
                    param.comment = comment;
                    param.ugc = (Posts) ugc;
                    CommentDetailActivity.lanuchMe(context, param);
                }
            });

            holder.replyLayout.setCommentSeeAllListener(new BaseExpandCommentLayout.OnCommentSeeAllListener() {
                @Override
                public void onClick() {
                    CommentDetailActivity.CommentIntentParams param = new CommentDetailActivity.CommentIntentParams();
                    param.ownId = comment.getOwnId();
                    param.ownName = comment.getUser().getName();
                    param.comment = comment;
                    param.ugc = (Posts) ugc;
                    CommentDetailActivity.lanuchMe(context, param);
                }
            });

        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter for another list index holding the same comment id, passing the adapter
     * position minus two. When an index comes back, that entry gets the same praised flag and a
     * count change of one, and is redrawn at index plus two with the "praise" payload, which
     * bindPartial turns into a bindPraise call only. For example, peer index 7 is notified at
     * adapter position 9. A result of -1 means there is no peer and nothing changes.
     */
    private void updatePraiseState(Comment comment, CommentViewHolder holder, boolean isThumb) {
        if (presenter != null) {
            int peerIndex = presenter.countComments(comment.getCommentid(), holder.getAdapterPosition() - 2);
            LogUtils.logDebug("PostsCommentAdapter", "peer pos " + peerIndex);
            if (peerIndex != -1) {
                Comment newComment = comments.get(peerIndex);
                newComment.setIsthumb(isThumb);
                newComment.setThumb(isThumb ? newComment.getThumb() + 1 : newComment.getThumb() - 1);
                notifyItemChanged(peerIndex + 2, "praise");
            }
        }
    }

    /**
     * A comment by another user offers only copy; index positions here must match the `which`
     * switch in showCommentMenu.
     */
    private CharSequence[] buildMenuItems(boolean other) {
        return other ? new CharSequence[]{"复制"} : new CharSequence[]{"复制", "删除"};
    }

    /**
     * Posting through a main-looper Handler lets list changes come from any thread, while the
     * RecyclerView is notified on the UI thread. The notification runs later, not within this
     * call.
     */
    private void notifyDataChanged() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The listener is called before the local toggle, so it sees the comment's previous isthumb
     * state. For example, an unpraised comment with 3 thumbs is reported as unpraised, then
     * becomes praised with 4.
     */
    private void onPraiseClicked(View view) {
        if (praiseListener != null) {
            Comment comment = (Comment) view.getTag(R.id.KEY_TAG_COMMENT);
            // The holder comes from the tag1 tag that bindView sets on the praise view; without
            // it, or without the comment tag, the tap is ignored.
            PostCommentAdapter.CommentViewHolder holder = (PostCommentAdapter.CommentViewHolder) view.getTag(R.id.tag1);
            if (comment != null && holder != null) {
                if (comment.isthumb()) {
                    praiseListener.onPraiseClick(comment);
                    comment.setIsthumb(false);
                    comment.setThumb(comment.getThumb() - 1);
                    updatePraiseState(comment, holder, false);
                } else {
                    praiseListener.onPraiseClick(comment);
                    comment.setIsthumb(true);
                    comment.setThumb(comment.getThumb() + 1);
                    updatePraiseState(comment, holder, true);
                }
                // Redraws this row at once instead of waiting for an adapter notification.
                bindPraise(holder, comment);
            }
        }
    }

    /**
     * Picks the pressed or normal icon and colour from isthumb.
     */
    private void bindPraise(PostCommentAdapter.CommentViewHolder holder, Comment comment) {
        if (holder.praiseText != null) {
            if (comment.isthumb()) {
                holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_5_press, 0, 0, 0);
                holder.praiseText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.p));
            } else {
                holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_5_normal, 0, 0, 0);
                holder.praiseText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.h1));
            }
            // A count of zero or less shows a single space instead of a number, so the row
            // displays no "0".
            holder.praiseText.setText(String.format("%s", comment.getThumb() > 0 ? comment.getThumb() : " "));
        }
    }

    /**
     * The image is always 240 px tall, and its width follows the first reported size's aspect
     * ratio. For example, a 400x200 size gives ratio 2.0 and a width of 480. A zero height or an
     * empty size list keeps the width at 240, giving a square.
     */
    private void bindImage(final PostCommentAdapter.CommentViewHolder holder, Comment comment) {
        ViewGroup.LayoutParams params = holder.contentImage.getLayoutParams();
        params.height = 240;
        params.width = params.height;
        if (comment.getContentex() != null) {
            List<Size> sizes = comment.getContentex().getSizes();
            if (!CollectionUtils.isEmpty(sizes)) {
                Size size = sizes.get(0);
                double ratio = 1.0;
                if (size.getH() != 0) {
                    ratio = 1.0 * size.getW() / size.getH();
                }
                params.width = (int) (ratio * params.height);
            }
        }
        holder.contentImage.setLayoutParams(params);
        if (comment.getContentex() != null && !CollectionUtils.isEmpty(comment.getContentex().getPics())) {
            String url = CollectionUtils.getFirst(comment.getContentex().getPics());
            // The load URL is limited to the same 240 px height as the view.
            url = ImageUrlUtils.toHeightLimitedUrl(url, 240);
            GlideUtils.loadImageNoAnimate(imageManager,url, R.drawable.bg_default_image_large,
                    holder.contentImage);
            holder.contentImage.setVisibility(View.VISIBLE);
            // The URL stored here is read back by onClick to open the full preview; a null tag
            // makes taps on a hidden image do nothing.
            holder.contentImage.setTag(R.id.tag1, url);
        } else {
            // Clearing the drawable keeps a recycled holder from showing an earlier comment's
            // picture.
            holder.contentImage.setImageResource(0);
            holder.contentImage.setVisibility(View.GONE);
            holder.contentImage.setTag(R.id.tag1, null);
        }
    }

    /**
     * Walks backwards from the last entry while floors stay equal or increase, then returns the
     * floor where that run stops. For example, floors [1, 2, 9, 8, 7] give 9, and [5, 1, 2, 3]
     * give 3. One entry returns its own floor; a null or empty list returns 0.
     */
    public int getLastFloor() {
        if (comments == null || comments.size() == 0) {
            return 0;
        } else if (comments.size() == 1) {
            return comments.get(0).getFloor();
        } else {
            int lastFloor = comments.get(comments.size() - 1).getFloor();
            for (int i = comments.size() - 2; i >= 0; i--) {
                if (comments.get(i).getFloor() < lastFloor) {
                    return lastFloor;
                }
                lastFloor = comments.get(i).getFloor();
            }
            return lastFloor;
        }
    }

    /**
     * Type 1 inflates the header layout and type 2 the full comment layout. getItemViewType
     * returns only these two, and any other type gets a bare View.
     */
    public CommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        View item;
        if (viewType == 1) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_comment_divider, parent, false);
        } else if (viewType == 2) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_comment2, parent, false);
        } else {
            item = new View(parent.getContext());
        }
        return new CommentViewHolder(item);
    }

    /**
     * Out-of-range indexes return an empty string instead of throwing, so copying with a stale
     * position yields "".
     */
    public String getContent2(int adapterPositon) {
        return adapterPositon >= 0 && adapterPositon < comments.size() ? comments.get(adapterPositon).getContent() :
                "";
    }

    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * Header rows set only the title text. Comment rows fill every field and then store the tags
     * that the click handlers read back.
     */
    public void bindView(CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        if (holder.getItemViewType() == 1) {
            if (holder.nameText != null) {
                holder.nameText.setText(comment.getContent());
            }
        } else {
            // The divider is hidden under the last row and under the row just before the "All
            // comments" header. For example, with that header at index 4, row 3 has no divider,
            // and every other comment row shows one.
            if (position == getItemCount() - 1) {
                holder.dividerImage.setVisibility(View.GONE);
            } else {
                int allPosition = indexOfComment(allHeaderComment);
                if (allPosition > 0) {
                    if (position == allPosition - 1) {
                        holder.dividerImage.setVisibility(View.GONE);
                    } else {
                        holder.dividerImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.dividerImage.setVisibility(View.VISIBLE);
                }
            }

            GlideUtils.loadRoundedBitmap(imageManager, comment.getUser().getHead(), holder
                    .headerImage);
            holder.headerImage.setTag(R.id.KEY_TAG_UID, comment.getUser().getUid());
            if (holder.nameText != null && comment.getUser() != null) {
                holder.nameText.setText(comment.getUser().getName());
            }
            if (holder.schoolText != null && comment.getUser() != null) {
                holder.schoolText.setText(comment.getUser().getSchoolName());
            }
            // This colour is used for the reply-target name and for links in the content.
            final int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.n_B);
            if (!CollectionUtils.isEmpty(comment.getVote()) && !CollectionUtils.isEmpty(comment.getVote().get(0)
                    .getOptions())) {
                // Reads only the first option of the first vote: option id 2 shows the red tag, id
                // 1 the blue tag, and any other id hides the tag layout.
                if (comment.getVote().get(0).getOptions().get(0).getOptionid() == 2) {
                    holder.supportTagLayout.setVisibility(View.VISIBLE);
                    holder.redTagText.setVisibility(View.VISIBLE);
                    holder.blueTagText.setVisibility(View.GONE);
                } else if (comment.getVote().get(0).getOptions().get(0).getOptionid() == 1) {
                    holder.supportTagLayout.setVisibility(View.VISIBLE);
                    holder.redTagText.setVisibility(View.GONE);
                    holder.blueTagText.setVisibility(View.VISIBLE);
                } else {
                    holder.supportTagLayout.setVisibility(View.GONE);
                }
            } else {
                holder.supportTagLayout.setVisibility(View.GONE);
            }

            if (comment.getReplyto() != null && !TextUtils.isEmpty(comment.getReplyto().getUid())) {
                if (holder.contentText != null) {
                    StringBuilder sb = new StringBuilder();
                    // Reply text is built as "回复 name : content", with the emoji-expanded text
                    // produced from that same string.
                    sb.append("回复 ").append(comment.getReplyto().getName()).append(" : ").append(comment
                            .getExtContent());
                    SpannableStringBuilder spannableStringBuilder = EmojiManager.getInstance(holder.contentText
                            .getContext()).buildEmojiText(holder.contentText.getContext(), sb.toString(), 20);
                    Pattern pattern = Pattern.compile("回复 (.*?) : ");
                    Matcher matcher = pattern.matcher(sb.toString());
                    if (matcher.find()) {
                        // The span starts at the first occurrence of the captured name, and end
                        // adds one to cover the space after it. For example, name "Li" gives start
                        // 3 and end 6, covering "Li ".
                        final int start = sb.toString().indexOf(matcher.group(1));
                        int end = start + matcher.group(1).length() + 1;

                        // The profile link is left off when the post type is 100 and the reply
                        // target is the post owner; the colour span is applied either way.
                        if (!(ugc.getType() == 100 && TextUtils.equals(ugc.getOwerId(), comment.getReplyto()
                                .getUid()))) {
                            spannableStringBuilder.setSpan(new URLSpanNoUnderline("appx://links.example/homepage" +
                                    "?uid=" + comment.getReplyto().getUid()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    SpannableUtils.applyLinkColor(spannableStringBuilder, color);
                    holder.contentText.setText(spannableStringBuilder);
                    holder.contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
                }
            } else {
                if (holder.contentText != null) {
                    // Plain comments with no content hide the text view.
                    if (TextUtils.isEmpty(comment.getExtContent())) {
                        holder.contentText.setVisibility(View.GONE);
                    } else {
                        // Visibility is set back explicitly because a recycled holder may have
                        // been hidden by an empty comment.
                        holder.contentText.setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannableStringBuilder = EmojiManager.getInstance(holder.contentText
                                .getContext()).buildEmojiText(holder.contentText.getContext(), comment.getExtContent(), 20);
                        SpannableUtils.applyLinkColor(spannableStringBuilder, color);
                        holder.contentText.setText(spannableStringBuilder);
                        holder.contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
                    }
                }
            }
            if (holder.timeText != null) {
                holder.timeText.setText(DateUtils.formatTimeAgo(comment.getCtime()));
            }
            // The identity label shows the host label or "N楼 ・ " with the comment's floor number.
            // bindPartial writes a close variant without the trailing space.
            if (comment.ishost()) {
                if (holder.identityText != null) {
                    holder.identityText.setText("楼主 ・ ");
                }
            } else {
                if (holder.identityText != null) {
                    holder.identityText.setText(comment.getFloor() + "楼 " + "・ ");
                }
            }

            // The plain tag holds the User, used for ownership checks, and KEY_TAG_COMMENT holds
            // the Comment, used for deletion and praise; both click paths read these pairs.
            holder.itemRoot.setTag(comment.getUser());
            holder.itemRoot.setTag(R.id.KEY_TAG_COMMENT, comment);

            holder.contentText.setTag(comment.getUser());
            holder.contentText.setTag(R.id.KEY_TAG_COMMENT, comment);

            holder.praiseText.setTag(R.id.KEY_TAG_COMMENT, comment);
            // The praise view carries its own holder so onPraiseClicked can rebind the row without
            // looking it up.
            holder.praiseText.setTag(R.id.tag1, holder);

            bindImage(holder, comment);
            bindPraise(holder, comment);
            bindReplies(holder, comment);
            bindClickListeners(holder);
        }
    }

    /**
     * An empty payload list goes to the superclass. Any payload refreshes the identity label, and
     * a "praise" payload also redraws the praise icon and count.
     */
    public void bindPartial(CommentViewHolder holder, int position, List<Object> payloads) {
        Comment comment = comments.get(position);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (comment.ishost()) {
                if (holder.identityText != null) {
                    holder.identityText.setText("楼主 ・");
                }
            } else {
                if (holder.identityText != null) {
                    holder.identityText.setText(comment.getFloor() + "楼 ・");
                }
            }
            if (payloads.contains("praise")) {
                bindPraise(holder, comment);
            }
        }
    }

    /**
     * Removes the comment from the list, not adds it: it first tries a removal that uses equals,
     * then falls back to the first entry with the same non-null comment id. The list is refreshed
     * even when nothing matched.
     */
    @Override
    public void bindComment(Comment comment) {
        if (comments != null && comments.contains(comment)) {
            comments.remove(comment);
        } else if (comments != null && comment != null) {
            for (int i = 0; i < comments.size(); i++) {
                if (comment.getCommentid() != null && comments.get(i).getCommentid() != null && comment.getCommentid
                        ().equals(comments.get(i).getCommentid())) {
                    comments.remove(i);
                    break;
                }
            }
        }
        notifyDataChanged();
    }

    public void setPresenter(PostPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Appends the comment to the end, not removes it. When the list is null or empty, the "All
     * comments" header is put first so a first comment always sits under that header.
     */
    @Override
    public void removeComment(Comment comment) {
        if (comments == null) {
            comments = new ArrayList<>();
            comments.add(allHeaderComment);
            comments.add(comment);
        } else {
            if (comments.isEmpty()) {
                comments.add(allHeaderComment);
            }
            comments.add(comment);
        }
        notifyDataChanged();
    }

    /**
     * Appends the entries in their given order, without adding any header sentinels; callers
     * supply headers themselves if they want them.
     */
    @Override
    public void addComments(List commentList) {
        if (comments == null) {
            comments = new ArrayList<>();
            comments.addAll(commentList);
        } else {
            comments.addAll(commentList);
        }
        notifyDataChanged();
    }

    /**
     * The parameter shadows the static field of the same name, so any comment can be looked up; a
     * null list returns -1.
     */
    public int indexOfComment(Comment allHeaderComment) {
        return comments == null ? -1 : comments.indexOf(allHeaderComment);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Sentinels are compared by reference, so only the two header instances get type 1; every
        // other entry, including dividerComment and placeholderComment, is type 2.
        Comment comment = comments.get(position);
        if (comment == hotHeaderComment || comment == allHeaderComment) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        bindView(commentViewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        bindPartial(commentViewHolder, position, payloads);
    }

    @Override
    public void onClick(View v) {
        // Each case reads tags that bindView or bindImage placed on that exact view, so those ids
        // and tags must stay in step.
        switch (v.getId()) {
            case R.id.rl_comment_root:
            case R.id.tv_content:
                if (listener != null) {
                    User user = (User) v.getTag();
                    // The user's own comment opens the delete confirmation; anyone else's comment
                    // is reported to the listener.
                    if (user.getUid().equals(CampusApplication.getInstance().getCurrentUser().getUid())) {
                        showDeleteDialog(v);
                    } else {
                        listener.onClickOneComment(user);
                    }
                }
                break;
            case R.id.cb_praise:
                // Praise is allowed only after AuthGuard's login check passes for the hosting
                // activity.
                if (AuthGuard.checkLogin((FragmentActivity) context)) {
                    onPraiseClicked(v);
                }
                break;
            case R.id.iv_header:
                StatHelper.trackCustomEvent(v.getContext(), "FIND_POPO_CLICK_COMMENT_HEADER", new String[0]);
                // The profile opens for every avatar except the post owner's on a type 100 post.
                if (!(TextUtils.equals(((String) v.getTag(R.id.KEY_TAG_UID)), ugc.getOwerId())
                        && ugc.getType() == 100)) {
                    HomepageActivity.launchMe(v.getContext(), (String) v.getTag(R.id.KEY_TAG_UID));
                }
                break;
            case R.id.iv_image:
                if (v.getTag(R.id.tag1) != null) {
                    PreviewImageActivity.ImageParams params = new
                            PreviewImageActivity.ImageParams();
                    params.hideSave = false;
                    params.hideIndex = true;
                    params.doNotHideDelete = false;
                    // Preview uses the stored URL with its image-view parameters stripped and a
                    // 1080 px width limit, instead of the 240 px thumbnail.
                    params.imagePaths = CollectionUtils.listOf(new String[]{ImageUrlUtils.toWidthLimitedUrl(ImageUrlUtils
                            .stripImageViewParams(v.getTag(R.id.tag1).toString()), 1080)});
                    PreviewImageActivity.launchMe(v.getContext(), params);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    /**
     * Caches the row's child views once per holder. Views missing from the inflated layout stay
     * null, which is why bindView and bindPraise check several of them before use, and the bare
     * View fallback has none at all.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        ImageView headerImage;
        TextView nameText;
        TextView schoolText;
        TextView contentText;
        TextView timeText;
        TextView identityText;
        TextView praiseText;
        ImageView contentImage;
        CommentLayoutImpl replyLayout;
        ImageView dividerImage;

        private RelativeLayout supportTagLayout;
        private TextView redTagText;
        private TextView blueTagText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            headerImage = (ImageView) itemView.findViewById(R.id.iv_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            identityText = (TextView) itemView.findViewById(R.id.tv_identity);
            praiseText = (TextView) itemView.findViewById(R.id.cb_praise);
            contentImage = (ImageView) itemView.findViewById(R.id.iv_image);
            replyLayout = (CommentLayoutImpl) itemView.findViewById(R.id.comment_level_low);
            dividerImage = ((ImageView) itemView.findViewById(R.id.iv_divider));
            supportTagLayout = ((RelativeLayout) itemView.findViewById(R.id.rl_support_tag));
            redTagText = ((TextView) itemView.findViewById(R.id.tv_support_red_tag));
            blueTagText = ((TextView) itemView.findViewById(R.id.tv_support_blue_tag));
            // Marks every holder's root view with KEY_COMMENT_ITEM_TAG, so code that finds the
            // view can tell it belongs to this adapter.
            itemView.setTag(R.id.KEY_COMMENT_ITEM_TAG, "post_comment_tag_value");
        }
    }


    /**
     * Receives the comment before its praised flag and count are toggled locally.
     */
    public interface PraiseListener {
        void onPraiseClick(Comment comment);
    }
}
