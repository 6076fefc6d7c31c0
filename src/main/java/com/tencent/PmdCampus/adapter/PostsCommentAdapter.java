/*
 * Shows a post's comments in a RecyclerView, where the list mixes two sentinel entries, HOT and
 * ALL, drawn as section header rows, with ordinary comment rows. onBindViewHolder fills each
 * comment row (avatar, a reply prefix linking to the replied-to user, emoji and URL spans, floor
 * or host label, image, praise state) and tags the views with the User and Comment, so the shared
 * click and long-click handlers can read them back. A praise click flips the comment's thumb state
 * locally, notifies the CommentAction, and mirrors the change onto the entry that the
 * TopicDetailPresenter reports for the same comment id, refreshing it with a "praise" payload. The
 * list mutators repost a full refresh to the main thread.
 */
package com.tencent.PmdCampus.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.busevent.DeleteCommentEvent;
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.comm.utils.UrlSpanUtils;
import com.tencent.PmdCampus.comm.widget.CampusLinkMovementMethod;
import com.tencent.PmdCampus.comm.widget.CommentLayoutImpl;
import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.TopicDetailPresenter;
import com.tencent.PmdCampus.view.CommentDetailActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PreviewImageActivity;
import com.tencent.PmdCampus.view.dialog.MessageConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One adapter instance is the click listener for every row. onClick tells the views apart by their
 * id, so each listened view must carry one of the ids handled there.
 */
public class PostsCommentAdapter extends BaseCommentAdapter<PostsCommentAdapter.CommentViewHolder> implements
        View.OnClickListener {

    /**
     * getItemViewType compares entries against HOT and ALL by identity. Only these exact instances
     * become header rows; another Comment with the same content is drawn as a normal comment.
     */
    public static final Comment HOT = new Comment();
    public static final Comment ALL = new Comment();
    /**
     * View types returned by getItemViewType. They pick the layout in onCreateViewHolder and the
     * branch in onBindViewHolder.
     */
    private static final int COMMENT_DIVIDER = 1;
    private static final int COMMENT_NORMAL = 2;
    /**
     * Payload passed to notifyItemChanged. When it is present, the payload bind redraws only the
     * praise views instead of the whole row.
     */
    private static final String PAYLOAD_PRAISE = "praise";

    static {
        HOT.setContent("热门评论");
        ALL.setContent("全部评论");
    }

    private Context mContext;
    private RequestManager mRequestManager;
    private FragmentManager mFragmentManager;
    private CommentAction mCommentAction;
    private TopicDetailPresenter mTopicDetailPresenter;

    /**
     * The context is cast to FragmentActivity to reach the support FragmentManager used by the
     * delete dialog. Any other Context fails here with a ClassCastException.
     */
    public PostsCommentAdapter(Context context) {
        mContext = context;
        mRequestManager = Glide.with(mContext);
        mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
    }

    public void setCommentAction(CommentAction commentAction) {
        this.mCommentAction = commentAction;
    }

    /**
     * Header rows get the divider layout and every other row the full comment layout. The same
     * holder class is used for both.
     */
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == COMMENT_DIVIDER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_comment_divider, parent,
                    false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_comment2, parent, false);
        }
        return new CommentViewHolder(itemView);
    }

    /**
     * Runs on every bind, replacing the listeners left on a recycled row. Click handling goes to
     * this adapter's onClick; long presses open the copy/delete menu.
     */
    private void bindListeners(final CommentViewHolder holder) {
        holder.image.setOnClickListener(this);
        holder.praise.setOnClickListener(this);
        holder.content.setOnClickListener(this);
        holder.rootView.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only comment rows have a User as their default tag, so long presses on anything
                // else fall through and are still consumed.
                if (v.getTag() instanceof User) {
                    // An empty comment id is treated as a comment not yet known to the server.
                    // Instead of the menu, a toast says the action is not allowed without a
                    // network.
                    if (TextUtils.isEmpty(((Comment) v.getTag(R.id.KEY_TAG_COMMENT)).getCommentid())) {
                        Toast.makeText(v.getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                        return true;
                    }
                    // A holder whose removal is still animating reports NO_POSITION, and passing
                    // that on would make the copy index invalid.
                    if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        showOperationDialog(v, holder.getAdapterPosition());
                    }
                }
                return true;
            }
        });
        // The content TextView has its own click listener, so presses on the text are handled by
        // it. It therefore needs the same long-click menu as the root.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v.getTag() instanceof User) {
                    if (TextUtils.isEmpty(((Comment) v.getTag(R.id.KEY_TAG_COMMENT)).getCommentid())) {
                        Toast.makeText(v.getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                        return true;
                    }
                    if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        showOperationDialog(v, holder.getAdapterPosition());
                    }
                }
                return true;
            }
        });
        holder.header.setOnClickListener(this);
    }

    /**
     * Item 0 is copy and item 1 is delete, matching the cases in showOperationDialog. For others'
     * comments delete is left out, so case 1 cannot be chosen there.
     */
    private CharSequence[] getDialogItems(boolean othersComment) {
        if (othersComment) {
            return new CharSequence[]{"复制"};
        } else {
            return new CharSequence[]{"复制", "删除"};
        }
    }

    /**
     * Both the comment and its holder come from tags set in onBindViewHolder. onPraiseClick is
     * called before the local flip, so the action sees the comment's previous isthumb value.
     * Example: thumb 3 and not yet praised gives the callback, then isthumb becomes true, thumb
     * becomes 4, and the peer entry also gets +1.
     */
    private void handlePraiseClick(View v) {
        if (mCommentAction != null) {
            Comment comment = (Comment) v.getTag(R.id.KEY_TAG_COMMENT);
            CommentViewHolder holder = (CommentViewHolder) v.getTag(R.id.tag1);

            if (comment != null && holder != null) {
                if (comment.isthumb()) {
                    mCommentAction.onPraiseClick(comment);
                    comment.setIsthumb(false);
                    comment.setThumb(comment.getThumb() - 1);
                    updatePeer(comment, holder, false);
                } else {
                    mCommentAction.onPraiseClick(comment);
                    comment.setIsthumb(true);
                    comment.setThumb(comment.getThumb() + 1);
                    updatePeer(comment, holder, true);
                }
                setHolderPraise(holder, comment);
            }
        }
    }

    /**
     * The image is always 240 pixels high, and its width follows the first reported size's aspect
     * ratio. Example: a size of 600x300 gives a ratio of 2.0, so the width is 480. A height of 0
     * keeps the ratio at 1, a 240 square.
     */
    private void setHolderImage(CommentViewHolder holder, Comment comment) {
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.height = 240;
        layoutParams.width = layoutParams.height;
        if (comment.getContentex() != null) {
            List<Size> sizes = comment.getContentex().getSizes();
            if (!Collects.isEmpty(sizes)) {
                Size size = sizes.get(0);
                double w_div_h = 1;
                if (size.getH() != 0) {
                    w_div_h = 1.0 * size.getW() / size.getH();
                }
                int w = (int) (w_div_h * layoutParams.height);
                layoutParams.width = w;
            }
        }
        holder.image.setLayoutParams(layoutParams);
        // The URL stored under tag1 is what the image click previews. It is cleared when there is
        // no picture, so a recycled row cannot open a stale image.
        if (comment.getContentex() != null && !Collects.isEmpty(comment.getContentex().getPics())) {
            String url = Collects.getFirst(comment.getContentex().getPics());
            url = ImageUtils.getMaxHeightUrl(url, 240);
            ImageLoader.loadImage(mRequestManager, url, R.drawable.bg_default_image_large, holder.image);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setTag(R.id.tag1, url);
        } else {
            holder.image.setImageResource(0);
            holder.image.setVisibility(View.GONE);
            holder.image.setTag(R.id.tag1, null);
        }
    }

    private void setHolderPraise(CommentViewHolder holder, Comment comment) {
        if (comment.isthumb()) {
            holder.praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_5_press, 0, 0,
                    0);
            holder.praise.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.p));
        } else {
            holder.praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_5_normal, 0,
                    0, 0);
            holder.praise.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.h1));
        }

        // A count of zero or below shows a single space rather than "0". This keeps the view's
        // text non-empty while hiding the number.
        holder.praise.setText(String.format("%s", comment.getThumb() > 0 ? comment.getThumb() : " "));
    }

    /**
     * 多回复
     *
     * @param holder
     * @param comment
     */
    private void setLevelCommentLayout(final CommentViewHolder holder, final Comment comment) {
        //判断低楼是否有数据 为空不显示
        if (comment.getReplynum() > 0 && comment.getReplys() != null && comment.getReplys().size() > 0) {
            // Nested replies are shown only when replynum is positive and the reply list is
            // non-empty. Otherwise the layout is hidden, so a recycled row shows no old replies.
            holder.levelCommentLayout.setVisibility(View.VISIBLE);
            holder.levelCommentLayout.setUgc(mUgc);
            holder.levelCommentLayout.setCanClickName(false);
            holder.levelCommentLayout.setDataList(comment.getReplys());
            // Clicking a name inside the nested replies opens the detail page for the whole
            // comment, passing the clicked id and name along. mUgc is cast to Posts, so it must be
            // a Posts here.
            holder.levelCommentLayout.setOnMultiCommentClick(new CommentLayoutImpl.OnMultiCommentClickListener() {
                @Override
                public void onNameClick(String id, String name) {
                    CommentDetailActivity.CommentIntentParams param = new CommentDetailActivity
                            .CommentIntentParams();
                    param.ownId = id;
                    param.ownName = name;
                    param.comment = comment;
                    param.ugc = (Posts) mUgc;
                    CommentDetailActivity.lanuchMe(mContext, param);
                }
            });
        } else {
            holder.levelCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On confirm, the comment is read from the view's tag at that moment and posted as a
     * DeleteCommentEvent on the RxBus. The adapter's own list is not changed here.
     */
    private void showDelDialog(final View v) {
        MessageConfirmDialogFragment messageConfirmDialogFragment = new MessageConfirmDialogFragment.Builder()
                .setTitleStr("确认删除该条评论")
                .setConfirmText(R.string.delete_comfirm)
                .setCancelText(R.string.delete_cancel)
                .setOnConfirmClickListener(new MessageConfirmDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        Comment comment = (Comment) v.getTag(R.id.KEY_TAG_COMMENT);
                        RxBus.getRxBusSingleton().send(new DeleteCommentEvent(comment));
                    }
                })
                .build();
        messageConfirmDialogFragment.show(mFragmentManager, "dialog");
    }

    /**
     * A comment counts as someone else's when its user's uid differs from mCurrentUid; such
     * comments get only the copy item.
     */
    private void showOperationDialog(final View view, final int position) {
        final Context context = view.getContext();
        final boolean othersComment = !((User) view.getTag()).getUid().equals(mCurrentUid);
        new AlertDialog.Builder(context).setItems(getDialogItems(othersComment), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context
                                .CLIPBOARD_SERVICE);
                        // Copies the content of the entry at position minus 2. getString returns
                        // "" when that index is out of range, so an empty clip is copied instead
                        // of throwing.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, getString(position - 2)));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        showDelDialog(view);
                        break;
                }
            }
        }).show().getWindow().setLayout((int) (SystemUtils.getScreenWidth(view.getContext()) * .8), -2);
    }

    /**
     * The refresh is posted to the main looper, so the mutators can be called from any thread. The
     * redraw happens on a later main-thread pass, not before the mutator returns.
     */
    private void uiNotify() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The adapter position minus 2 is passed to the presenter as the index to look past. The
     * returned index is used directly in mCommentList and converted back with +2 for
     * notifyItemChanged. A result of -1, or no presenter, leaves everything unchanged.
     */
    private void updatePeer(Comment newComment, CommentViewHolder holder, boolean isThumb) {
        if (mTopicDetailPresenter != null) {
            int peerIndex = mTopicDetailPresenter.getPositionByCommentId(newComment.getCommentid(),
                    holder.getAdapterPosition() - 2);
            if (peerIndex != -1) {
                Comment peerComment = mCommentList.get(peerIndex);
                peerComment.setIsthumb(isThumb);
                if (isThumb) {
                    peerComment.setThumb(peerComment.getThumb() + 1);
                } else {
                    peerComment.setThumb(peerComment.getThumb() - 1);
                }
                // The payload makes the peer row redraw only its identity label and praise views,
                // not a full rebind.
                notifyItemChanged(peerIndex + 2, PAYLOAD_PRAISE);
            }
        }
    }

    /**
     * The list is created on the first add. Both this method and addNewComment then post a full
     * refresh.
     */
    @Override
    public void addComments(List<Comment> comments) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
            mCommentList.addAll(comments);
        } else {
            mCommentList.addAll(comments);
        }
        uiNotify();
    }

    @Override
    public void addNewComment(Comment newComment) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
            mCommentList.add(newComment);
        } else {
            mCommentList.add(newComment);
        }
        uiNotify();
    }

    /**
     * Empties the list and posts a full refresh.
     */
    @Override
    public void clear() {
        mCommentList.clear();
        uiNotify();
    }

    @Override
    public int getItemCount() {
        // A list that was never created counts as empty.
        return mCommentList == null ? 0 : mCommentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Comment comment = mCommentList.get(position);
        return comment == HOT || comment == ALL ? COMMENT_DIVIDER : COMMENT_NORMAL;
    }

    /**
     * Any index outside the list yields an empty string instead of throwing.
     */
    public String getString(int position) {
        if (position < 0 || position >= mCommentList.size()) {
            return "";
        }
        return mCommentList.get(position).getContent();
    }

    /**
     * Takes the last entry's floor and walks backwards while floors do not drop, returning the
     * highest floor of that trailing run. Example: floors [2, 9, 7] start at 7, rise to 9 at index
     * 1, and stop at 2, returning 9. An empty or missing list returns 0.
     */
    public int getmaxFloor() {
        int floor = 0;
        if (mCommentList == null || mCommentList.size() == 0) {
            return floor;
        }
        if (mCommentList.size() == 1) {
            return mCommentList.get(0).getFloor();
        }
        floor = mCommentList.get(mCommentList.size() - 1).getFloor();
        for (int i = mCommentList.size() - 2; i >= 0; i--) {
            if (mCommentList.get(i).getFloor() >= floor) {
                floor = mCommentList.get(i).getFloor();
            } else {
                return floor;
            }
        }
        return floor;
    }

    public int indexOf(Comment comment) {
        return mCommentList == null ? -1 : mCommentList.indexOf(comment);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final Comment comment = mCommentList.get(position);
        if (holder.getItemViewType() == COMMENT_DIVIDER) {
            holder.name.setText(comment.getContent());
        } else {
            // The separator line is hidden on the last row and on the row just before the ALL
            // header. index > 0 means ALL exists and is not the first entry.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                int index = indexOf(ALL);
                if (index > 0) {
                    if (position == index - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
            // 头像/姓名/学校
            ImageLoader.loadCircleImage(mRequestManager, comment.getUser().getHead(), holder.header);
            // The uid stored here is read by the avatar click to choose the homepage to open.
            holder.header.setTag(R.id.KEY_TAG_UID, comment.getUser().getUid());
            holder.name.setText(comment.getUser().getName());
            holder.school.setText(comment.getUser().getSchoolName());
            // 内容

            if (comment.getReplyto() != null && !TextUtils.isEmpty(comment.getReplyto().getUid())) {
                // Builds "回复 name : content". The emoji pass then turns expression codes into
                // images at size 20, and later spans are set on the same builder.
                StringBuilder sb = new StringBuilder();
                sb.append("回复 ").append(comment.getReplyto().getName()).append(" : ").append(comment.getExtContent());
                SpannableStringBuilder spannableStringBuilder = FaceTools.getInstace(holder.content.getContext())
                        .getExpressionString(holder.content.getContext(), sb.toString(), 20);
                // The lazy group captures the replied-to name. The span covers the name plus the
                // following space. Example: name "Li" gives f = 3 and e = 3 + 2 + 1 = 6.
                Pattern regex = Pattern.compile("回复 (.*?) : ");
                Matcher matcher = regex.matcher(sb.toString());
                if (matcher.find()) {
                    int f = sb.toString().indexOf(matcher.group(1));
                    int e = f + matcher.group(1).length() + 1;
                    // No homepage link is added when mUgc's type is 100 and the replied-to user is
                    // the owner. This is the same rule the avatar click applies, and the coloured
                    // span is still set.
                    if (!(mUgc.getType() == 100 && TextUtils.equals(mUgc.getOwerId(), comment.getReplyto()
                            .getUid()))) {
                        spannableStringBuilder.setSpan(new URLSpanNoUnderline(
                                "campusx://campusx.qq.com/homepage?uid=" + comment.getReplyto().getUid()), f, e,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), f, e,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // URL spans are added after the name spans. CampusLinkMovementMethod then makes
                // every span in the text clickable.
                UrlSpanUtils.dealWithUrls(spannableStringBuilder, holder.content.getContext().getResources()
                        .getColor(R.color.b));
                holder.content.setText(spannableStringBuilder);
                holder.content.setMovementMethod(CampusLinkMovementMethod.getInstance());
            } else {
                SpannableStringBuilder spannableStringBuilder = FaceTools.getInstace(holder.content.getContext())
                        .getExpressionString(holder.content.getContext(), comment.getExtContent(), 20);
                UrlSpanUtils.dealWithUrls(spannableStringBuilder, holder.content.getContext().getResources()
                        .getColor(R.color.b));
                holder.content.setText(spannableStringBuilder);
                holder.content.setMovementMethod(CampusLinkMovementMethod.getInstance());
            }
            // 时间/身份/操作
            holder.time.setText(TimeUtils.calTimesBefore(comment.getCtime()));
            // The post's host is shown as "楼主"; anyone else is shown by floor number, e.g. "12楼・".
            if (comment.ishost()) {
                holder.identity.setText(Html.fromHtml("<font color=\"#ff4e7d\">楼主</font>・"));
            } else {
                holder.identity.setText(comment.getFloor() + "楼・");
            }
            // 列表项
            holder.rootView.setTag(comment.getUser());
            // Root and content both carry the User as their default tag and the Comment under
            // KEY_TAG_COMMENT. The long-click and root-click handlers read exactly these two tags.
            holder.rootView.setTag(R.id.KEY_TAG_COMMENT, comment);
            holder.content.setTag(comment.getUser());
            holder.content.setTag(R.id.KEY_TAG_COMMENT, comment);
            // 点赞
            holder.praise.setTag(R.id.KEY_TAG_COMMENT, comment);
            // The holder is stored on the praise view so handlePraiseClick can redraw it without
            // looking the holder up again.
            holder.praise.setTag(R.id.tag1, holder);
            setHolderImage(holder, comment);
            setHolderPraise(holder, comment);
            bindListeners(holder);
        }
    }

    /**
     * An empty payload list falls back to the full bind. With payloads, the identity label is
     * always refreshed, and the praise views are refreshed only when PAYLOAD_PRAISE is among them.
     */
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position, List<Object> payloads) {
        Comment comment = mCommentList.get(position);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (comment.ishost()) {
                holder.identity.setText(Html.fromHtml("<font color=\"#ff4e7d\">楼主</font>・"));
            } else {
                holder.identity.setText(comment.getFloor() + "楼・");
            }
            if (payloads.contains(PAYLOAD_PRAISE)) {
                setHolderPraise(holder, comment);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_praise:
                // Praising happens only when AuthUtils.checkAuthState allows it.
                if (AuthUtils.checkAuthState((FragmentActivity) mContext)) {
                    handlePraiseClick(v);
                }
                break;
            case R.id.iv_header:
                StatUtils.trackCustomEvent(v.getContext(), "FIND_POPO_CLICK_COMMENT_HEADER");
                // The owner's avatar opens no homepage when mUgc's type is 100; every other avatar
                // opens the tagged uid's homepage.
                if (!(TextUtils.equals((String) v.getTag(R.id.KEY_TAG_UID),
                        mUgc.getOwerId()) && mUgc.getType() == 100)) {
                    HomepageActivity.launchMe(v.getContext(), (String) v.getTag(R.id.KEY_TAG_UID));
                }
                break;
            // Nothing happens unless a comment click listener is set. The user's own comment opens
            // the delete confirmation, and anyone else's is handed to the listener for a reply.
            // Ownership here is checked against the application's current user, not mCurrentUid.
            case R.id.rl_comment_root:
                if (commenClickListener != null) {
                    User user = (User) v.getTag();
                    //如果是自己的评论，可以删除，不回复
                    if(user.getUid().equals(CampusApplication.getCampusApplication().getCurrentUser().getUid())) {
                        showDelDialog(v);
                    }else{
                        commenClickListener.onClickOneComment(user);
                    }
                }

                break;
            case R.id.iv_image:
                // The tag holds the height-limited URL from setHolderImage. The preview converts
                // it to the original URL, caps the width at 1080 and opens a single image without
                // an index.
                if (v.getTag(R.id.tag1) != null) {
                    PreviewImageActivity.ImageParams previewImageParam = new PreviewImageActivity
                            .ImageParams();
                    previewImageParam.hideSave = false;
                    previewImageParam.hideIndex = true;
                    previewImageParam.doNotHideDelete = false;
                    previewImageParam.imagePaths = Collects.asList(new String[]{ImageUtils.getMaxWidthUrl(
                            ImageUtils.originalUrl(v.getTag(R.id.tag1).toString()), 1080)});
                    PreviewImageActivity.launchMe(v.getContext(), previewImageParam);
                }
                break;
        }
    }

    /**
     * First tries to remove the same object or an equal one. If that fails, it removes the first
     * entry with an equal non-null comment id. When neither matches, the list is unchanged, but a
     * refresh is still posted.
     */
    @Override
    public void removeComment(Comment comment) {
        if (mCommentList != null && mCommentList.contains(comment)) {
            mCommentList.remove(comment);
        } else {
            if (mCommentList != null && comment != null) {
                for (int i = 0; i < mCommentList.size(); i++) {

                    if (comment.getCommentid() != null && mCommentList.get(i).getCommentid() != null
                            && comment.getCommentid().equals(mCommentList.get(i).getCommentid())) {
                        mCommentList.remove(i);
                        break;
                    }
                }
            }
        }
        uiNotify();
    }

    public void setTopicDetailPresenter(TopicDetailPresenter topicDetailPresenter) {
        this.mTopicDetailPresenter = topicDetailPresenter;
    }

    /**
     * Matches on uniqid, and both ids must be non-empty. The first match is replaced in place and
     * its row refreshed at index + 2; with no match, nothing is replaced or refreshed.
     */
    @Override
    public void updateComment(Comment newComment) {
        if (mCommentList != null && newComment != null) {
            int index = -1;
            for (int i = 0; i < mCommentList.size(); i++) {
                if (!TextUtils.isEmpty(newComment.getUniqid()) && !TextUtils.isEmpty(mCommentList.get(i).getUniqid())
                        && TextUtils.equals(newComment.getUniqid(), mCommentList.get(i).getUniqid())) {
                    mCommentList.set(i, newComment);
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                notifyItemChanged(index + 2);
            }
        }
    }

    /**
     * Called on every praise click, before the comment's isthumb and thumb count are flipped
     * locally.
     */
    public interface CommentAction {

        void onPraiseClick(Comment comment);
    }

    /**
     * One holder class serves both layouts. For the header layout, findViewById returns null for
     * ids it lacks, and header rows only use name.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView header;
        TextView name;
        TextView school;
        TextView content;
        TextView time;
        TextView identity;
        ImageView comment;
        TextView praise;
        ImageView image;
        ImageView divider;
        CommentLayoutImpl levelCommentLayout;

        public CommentViewHolder(View itemView) {
            super((itemView));
            rootView = itemView;
            header = (ImageView) itemView.findViewById(R.id.iv_header);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            school = (TextView) itemView.findViewById(R.id.tv_school);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            identity = (TextView) itemView.findViewById(R.id.tv_identity);
            comment = (ImageView) itemView.findViewById(R.id.tv_comment);
            praise = (TextView) itemView.findViewById(R.id.cb_praise);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            levelCommentLayout = (CommentLayoutImpl) itemView.findViewById(R.id.comment_level_low);
            divider = (ImageView) itemView.findViewById(R.id.iv_divider);
        }
    }
}
