/*
 * Shows one comment in full: author, content with an optional reply prefix and emoji, first image,
 * praise count and reply thread. The user can thumb it, copy or delete it, and reply through a
 * bottom comment bar. onCreate reads the comment, its post and the reply target from intent
 * extras, then fills a view holder through one bind method for each part. Praise changes edit the
 * local Comment before the presenter is called. New replies appear only when the presenter calls
 * back onCommentOpSuccess, which then rebinds the thread. When launched with params, the keyboard
 * opens once, shortly after the first resume.
 */
package com.tencent.PmdCampus.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.SpannableUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.CommentLayoutImpl;
import com.tencent.PmdCampus.comm.widget.LinkClickMovementMethod;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.CommentPresenter;
import com.tencent.PmdCampus.presenter.CommentPresenterImpl;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener,
        CommentPresenter.CommentView, MessageBar.MessageBarListener {

    private CommentBar commentBar;
    private CommentViewHolder holder;
    private CommentPresenter presenter;
    /**
     * The comment being shown; praise toggling and incoming replies edit it in place, and the
     * views are rebound from it after each change.
     */
    private Comment comment;
    private Posts posts;
    /**
     * Who a new reply addresses: built from the own-id and own-name extras, and set to null when
     * the keyboard opens if its uid is the current user's, so replies then go to the comment's
     * author.
     */
    private User replyTarget;
    private RequestManager imageLoader;

    /**
     * keyboardShowed stops the delayed keyboard from being posted again on later resumes;
     * showKeyboard is the intent flag, which only the params launcher sets to true.
     */
    private boolean keyboardShowed = false;
    private boolean showKeyboard = false;
    /**
     * Extra keys shared by the launchers and onCreate.
     */
    private static final String INTENT_PARAM_OWNID = "com.tencent.PmdCampus.view.OWN_ID";
    private static final String INTENT_PARAM_OWNNAME = "com.tencent.PmdCampus.view.OWN_NAME";
    private static final String INTENT_PARAM_COMMENT = "com.tencent.PmdCampus.view.COMMENT";
    private static final String INTENT_PARAM_UGC = "com.tencent.PmdCampus.view.UGC";
    private static final String INTENT_PARAM_SHOW_KEYBOARD = "com.tencent.PmdCampus.view.SHOW_KEYBOARD";

    /**
     * Launch arguments; ugc is stored under the UGC key and read back in onCreate as the comment's
     * Posts.
     */
    public static class CommentIntentParams {
        public String ownId;
        public String ownName;
        public Comment comment;
        public Posts ugc;
    }

    public static void lanuchMe(Context context) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Packs the params into extras and always asks for the keyboard; params.comment is required
     * because onCreate reads it immediately.
     */
    public static void lanuchMe(Context context, CommentIntentParams params) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(INTENT_PARAM_OWNID, params.ownId);
        intent.putExtra(INTENT_PARAM_OWNNAME, params.ownName);
        intent.putExtra(INTENT_PARAM_COMMENT, params.comment);
        intent.putExtra(INTENT_PARAM_UGC, params.ugc);
        intent.putExtra(INTENT_PARAM_SHOW_KEYBOARD, true);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_detail_activity);

        // The reply target is a bare User carrying only uid and name, and it is built even when
        // those extras are missing.
        final String ownId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_PARAM_OWNID);
        final String ownName = SafeExtras.safeGetStringExtra(getIntent(), INTENT_PARAM_OWNNAME);
        comment = (Comment) SafeExtras.safeGetParcelableExtra(getIntent(), INTENT_PARAM_COMMENT);
        posts = (Posts) SafeExtras.safeGetParcelableExtra(getIntent(), INTENT_PARAM_UGC);
        replyTarget = new User.Builder()
                .setUid(ownId)
                .setName(ownName)
                .build();
        showKeyboard = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_PARAM_SHOW_KEYBOARD);

        imageLoader = Glide.with(this);
        // Host comments get the host title; others are titled by floor, e.g. floor 3 gives "3楼".
        if (comment.ishost()) {
            setTitle("楼主");
        } else {
            setTitle(comment.getFloor() + "楼");
        }
        // The presenter gets this activity as its view, so it can call back onCommentOpSuccess and
        // the failure hooks.
        presenter = new CommentPresenterImpl(this);
        presenter.attachView(this);

        // ensureToolbar creates the holder that isActivityShowing then fills, so this order is
        // required.
        ensureToolbar();
        isActivityShowing();

        commentBar = (CommentBar) findViewById(R.id.cb_input);
        initInputDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard request is posted to the main thread 200 ms after the first qualifying
        // resume.
        if (!keyboardShowed && showKeyboard) {
            keyboardShowed = true;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (replyTarget != null) {
                        // Replying to oneself is dropped: the target becomes null, so
                        // onMessageSend falls back to the comment's author; otherwise the hint
                        // names the target.
                        if (TextUtils.equals(replyTarget.getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
                            replyTarget = null;
                        } else {
                            commentBar.setContentHintStr("回复" + replyTarget.getName() + ":");
                        }
                    }

                    commentBar.showSoftInput();
                }
            }, 200);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void ensureToolbar() {
        holder = new CommentViewHolder(findViewById(R.id.rl_comment_root));
    }

    /**
     * Fills the holder from the comment (avatar, name, school, content, time, floor label) and
     * tags views so the click handlers can find the comment and its author. It then binds the
     * image, praise, replies and listeners.
     */
    private void isActivityShowing() {
        GlideUtils.loadRoundedBitmap(imageLoader, comment.getUser().getHead(),
                holder.headerImage);
        holder.headerImage.setTag(R.id.KEY_TAG_UID, comment.getUser().getUid());
        holder.nameText.setText(comment.getUser().getName());

        holder.schoolText.setText(comment.getUser().getSchoolName());

        // A reply-to with a non-empty uid gets a prefix made of the reply marker, the target's
        // name and a colon before the content.
        if (comment.getReplyto() != null && !TextUtils.isEmpty(comment.getReplyto().getUid())) {
            StringBuilder builder = new StringBuilder();
            builder.append("回复 ").append(comment.getReplyto().getName()).append(" : ").append(comment.getExtContent());
            SpannableStringBuilder sp = EmojiManager.getInstance(holder.contentText.getContext()).
                    buildEmojiText(holder.contentText.getContext(), builder.toString(), 20);
            // The non-greedy group captures the name up to the first " : ". For "回复 Ann : hi",
            // indexOf finds "Ann" at 3 and end is 3+3+1=7, so the spans cover the name plus the
            // space after it.
            Matcher matcher = Pattern.compile("回复 (.*?) : ").matcher(builder.toString());
            if (matcher.find()) {
                int start = builder.toString().indexOf(matcher.group(1));
                int end = start + matcher.group(1).length() + 1;
                // The homepage link span for the target's uid is skipped when the post type is 100
                // and the target owns the post, the same rule the header tap uses; the colour span
                // is applied either way.
                if (posts.getType() != 100 || !TextUtils.equals(posts.getOwerId(), comment.getReplyto().getUid())) {
                    sp.setSpan(new URLSpanNoUnderline("campusx://app.example/homepage?uid="
                            + comment.getReplyto().getUid()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), start,
                        end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // applyLinkColor colours the link spans, and LinkClickMovementMethod lets taps on them
            // reach the spans.
            SpannableUtils.applyLinkColor(sp, holder.contentText.getContext().getResources().getColor(R.color.b));
            holder.contentText.setText(sp);
            holder.contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
        } else {
            SpannableStringBuilder sp = EmojiManager.getInstance(holder.contentText.getContext()).
                    buildEmojiText(holder.contentText.getContext(), comment.getExtContent(), 20);

            SpannableUtils.applyLinkColor(sp, holder.contentText.getContext().getResources().getColor(R.color.b));
            holder.contentText.setText(sp);
            holder.contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
        }
        holder.timeText.setText(DateUtils.formatTimeAgo(comment.getCtime()));
        // The host gets a coloured host label; other comments show their floor number followed by
        // a separator.
        if (comment.ishost()) {
            holder.identityText.setText(Html.fromHtml("<font color=\"#ff4e7d\">楼主</font>・"));
        } else {
            holder.identityText.setText(comment.getFloor() + "楼・");
        }

        // The listeners read these tags: the untyped tag holds the author (long-press checks it is
        // a User), KEY_TAG_COMMENT holds the comment for copy and delete, and tag1 on the praise
        // view holds the holder.
        holder.rootView.setTag(comment.getUser());
        holder.rootView.setTag(R.id.KEY_TAG_COMMENT, comment);
        holder.contentText.setTag(comment.getUser());
        holder.contentText.setTag(R.id.KEY_TAG_COMMENT, comment);
        holder.praiseText.setTag(R.id.KEY_TAG_COMMENT, comment);
        holder.praiseText.setTag(R.id.tag1, holder);

        bindImage(holder, comment);
        bindPraise(holder, comment);
        bindReplies(holder, comment);
        bindClickListeners(holder);
    }

    private void bindImage(final CommentViewHolder holder, final Comment comment) {
        // The image box is 240 px tall, and its width follows the first size's aspect ratio. E.g.
        // 480x320 gives 1.5 and a width of 360; a zero height counts as ratio 1, and no sizes
        // leaves the box square at 240.
        ViewGroup.LayoutParams lp = holder.contentImage.getLayoutParams();
        lp.height = 240;
        lp.width = lp.height;
        if (comment.getContentex() != null) {
            List<Size> sizes = comment.getContentex().getSizes();
            if (!CollectionUtils.isEmpty(sizes)) {
                Size size = sizes.get(0);
                double mt;
                if (size.getH() != 0) {
                    mt = (double) size.getW() / size.getH();
                } else {
                    mt = 1.0;
                }
                lp.width = (int) ((double) lp.height * mt);
            }

        }

        holder.contentImage.setLayoutParams(lp);
        // Only the first picture is shown, requested at height 240. Its URL goes into tag1 for the
        // preview, and clearing that tag when there is no picture keeps onClick from opening one.
        if (comment.getContentex() != null && !CollectionUtils.isEmpty(comment.getContentex().getPics())) {
            String url = ImageUrlUtils.toHeightLimitedUrl(CollectionUtils.getFirst(comment.getContentex().getPics()), 240);
            GlideUtils.loadImageNoAnimate(imageLoader, url,
                    R.drawable.bg_default_image_large, holder.contentImage);
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentImage.setTag(R.id.tag1, url);
        } else {
            // Clears any drawable left from an earlier bind before hiding the view.
            holder.contentImage.setImageResource(0);
            holder.contentImage.setVisibility(View.GONE);
            holder.contentImage.setTag(R.id.tag1, null);
        }
    }

    private void bindPraise(final CommentViewHolder holder, final Comment comment) {
        if (comment.isthumb()) {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_praise_5_press, 0, 0, 0);
            holder.praiseText.setTextColor(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.p));
        } else {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_praise_5_normal, 0, 0, 0);
            holder.praiseText.setTextColor(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.h1));
        }
        // A count of zero or below shows a single space instead of a number.
        holder.praiseText.setText(String.format("%s", comment.getThumb() > 0 ? comment.getThumb() : " "));
    }

    /**
     * Taps go to onClick by view id; long presses on the whole item or on the text open the
     * copy/delete menu.
     */
    private void bindClickListeners(final CommentViewHolder holder) {
        holder.contentImage.setOnClickListener(this);
        holder.praiseText.setOnClickListener(this);

        holder.contentText.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v.getTag() instanceof User) {
                    // A comment with an empty comment id cannot be acted on: a toast is shown and
                    // the press is consumed without opening the menu.
                    if (TextUtils.isEmpty(((Comment) v.getTag(R.id.KEY_TAG_COMMENT)).getCommentid())) {
                        Toast.makeText(v.getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                        return true;
                    }

                    showCommentMenu(v, holder.getAdapterPosition());
                }
                // Returning true in every branch consumes the long press, so no click follows it.
                return true;
            }
        });

        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v.getTag() instanceof User) {
                    if (TextUtils.isEmpty(((Comment) v.getTag(R.id.KEY_TAG_COMMENT)).getCommentid())) {
                        Toast.makeText(v.getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                        return true;
                    }

                    showCommentMenu(v, holder.getAdapterPosition());
                }
                return true;
            }
        });

        holder.headerImage.setOnClickListener(this);
    }

    private void bindReplies(final CommentViewHolder holder, final Comment comment) {
        // The thread shows only when the reply count is positive and the list is non-empty; names
        // in it are not clickable, and the name callback does nothing.
        if (comment.getReplynum() > 0
                && comment.getReplys() != null && comment.getReplys().size() > 0) {
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentLayout.setUgc(posts);
            holder.commentLayout.setCanClickName(false);
            holder.commentLayout.setDataList(comment.getReplys());

            holder.commentLayout.setOnMultiCommentClick(new CommentLayoutImpl.OnMultiCommentClickListener() {

                @Override
                public void onNameClick(String objStr, String uid) {

                }
            });
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_praise:
                // Praise needs a logged-in user; dismissAllDialogs then flips the thumb state.
                if (AuthGuard.checkLogin(this)) {
                    dismissAllDialogs();
                }
                break;
            case R.id.iv_header:
                StatHelper.trackCustomEvent(v.getContext(), "FIND_POPO_CLICK_COMMENT_HEADER", new String[0]);
                // A header tap opens the author's homepage, unless the author owns a type-100
                // post, where the tap does nothing beyond the stat event.
                if (TextUtils.equals((String) v.getTag(R.id.KEY_TAG_UID), posts.getOwerId())
                        && posts.getType() == 100) {
                    return;
                }
                HomepageActivity.launchMe(v.getContext(), (String) v.getTag(R.id.KEY_TAG_UID));
                break;
            case R.id.iv_image:
                if (v.getTag(R.id.tag1) != null) {
                    PreviewImageActivity.ImageParams imageParams = new PreviewImageActivity.ImageParams();
                    imageParams.hideSave = false;
                    imageParams.hideIndex = true;
                    imageParams.doNotHideDelete = false;
                    // The preview gets the stored URL with its view-size params stripped and
                    // re-limited to width 1080; saving is allowed and the index is hidden.
                    imageParams.imagePaths = CollectionUtils.listOf(new String[]{ImageUrlUtils.
                            toWidthLimitedUrl(ImageUrlUtils.stripImageViewParams(v.getTag(R.id.tag1).toString()), 1080)});
                    PreviewImageActivity.launchMe(v.getContext(), imageParams);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is always copy and index 1 delete, which the dialog's switch relies on.
     */
    private CharSequence[] buildMenuItems(boolean copyOnly) {
        if (copyOnly) {
            return new CharSequence[]{"复制"};
        } else {
            return new CharSequence[]{"复制", "删除"};
        }
    }

    private void showCommentMenu(final View view, final int position) {
        final Context context = view.getContext();
        // Anyone but the comment's author gets a copy-only menu, so delete can be reached only for
        // one's own comment.
        boolean notOwner = !((User) view.getTag()).getUid().equals(
                CampusApplication.getInstance().getCurrentUser().getUid());
        // The dialog is resized after show() to 80% of the display width with wrap-content height
        // (-2); e.g. a 1080 px display gives 864.
        new AlertDialog.Builder(context)
                .setItems(buildMenuItems(notOwner), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: // copy
                                ClipboardManager clipboardManager = (ClipboardManager) context.
                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the comment's ext content, the same text bound into the
                                // content view, as plain text with no label.
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                                        ((Comment) view.getTag(R.id.KEY_TAG_COMMENT)).getExtContent()));

                                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                                break;
                            case 1: // delete
                                showDeleteDialog(view);
                                break;
                            default:
                                break;
                        }
                    }
                }).show().getWindow()
                .setLayout((int) (DeviceUtils.getDisplayWidth(view.getContext()) * 0.8), -2);
    }

    private void showDeleteDialog(final View view) {
        new ConfirmDialog2.Builder()
                .setTitleText("确认删除该条评论")
                .setConfirmRes(R.string.delete_comfirm)
                .setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // Confirming only posts a CommentDeleteEvent carrying the tagged comment;
                        // this screen does not change its own views.
                        EventBus.getInstance().post(new CommentDeleteEvent((Comment) view.getTag(R.id.KEY_TAG_COMMENT)));
                    }
                })
                .build().show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Reuses the RecyclerView holder type to look up the single comment layout's views by id;
     * rootView is the layout passed in, here rl_comment_root.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;
        TextView nameText;
        TextView schoolText;
        TextView timeText;
        TextView identityText;
        TextView contentText;
        ImageView contentImage;
        ImageView commentIcon;
        TextView praiseText;
        CommentLayoutImpl commentLayout;
        View rootView;
        ImageView dividerView;

        public CommentViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            headerImage = (ImageView) itemView.findViewById(R.id.iv_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            identityText = (TextView) itemView.findViewById(R.id.tv_identity);
            commentIcon = (ImageView) itemView.findViewById(R.id.tv_comment);
            praiseText = (TextView) itemView.findViewById(R.id.cb_praise);
            contentImage = (ImageView) itemView.findViewById(R.id.iv_image);
            commentLayout = (CommentLayoutImpl) itemView.findViewById(R.id.comment_level_low);
            dividerView = (ImageView) itemView.findViewById(R.id.iv_divider);
        }
    }

    /**
     * Toggles the thumb optimistically: the local flag and count change first, then the presenter
     * is told to cancel or add the thumb, and the praise view is rebound. E.g. a thumbed count of
     * 5 becomes 4 and unthumbed.
     */
    private void dismissAllDialogs() {
        if (comment.isthumb()) {
            comment.setIsthumb(false);
            comment.setThumb(comment.getThumb() - 1);
            presenter.cancelThumb(comment);
        } else {
            comment.setIsthumb(true);
            comment.setThumb(comment.getThumb() + 1);
            presenter.thumbUp(comment);
        }

        bindPraise(holder, comment);
    }

    @Override
    public void onQueryCommentList(CommentListResponse response) {
    }

    @Override
    public void onCommentOpSuccess(Comment reply) {
        // The answered reply goes first in the thread under the comment.
        if (comment.getReplys() == null) {
            comment.setReplys(new ArrayList<Comment>());
        }
        comment.getReplys().add(0, reply);
        // The count rises along with the list because bindReplies needs both a positive count and
        // a non-empty list to show the thread.
        comment.setReplynum(comment.getReplynum() + 1);
        bindReplies(holder, comment);
    }

    @Override
    public void onQueryCommentFailed() {
    }

    @Override
    public void onUnThumbFailed() {

    }

    @Override
    public void onThumbFailed() {
    }

    @Override
    public void onCommnetOpFailed() {

    }

    /**
     * The hint names the reply target when its name is known, and otherwise gives a general
     * prompt; picture and gift buttons are turned off on this bar.
     */
    protected void initInputDevice() {


        if (!TextUtils.isEmpty(replyTarget.getName())) {
            commentBar.setContentHintStr("回复" + replyTarget.getName() + ":");
        } else {
            commentBar.setContentHintStr("评论一下吧");
        }
        commentBar.setOnMessageSendListener(this);
        // Clicks on the bar reach onClick, but its id matches none of the cases there.
        commentBar.setOnClickListener(this);
        commentBar.setPictureEnabled(false);
        commentBar.setGiftEnabled(false);

    }

    @Override
    public void onMessageSend(String content) {
        // Blank or whitespace-only text is rejected with a toast, and the input is cleared.
        if (content.trim().isEmpty()) {
            showToast("不能发送空白消息");
            commentBar.clearMessage();
            return;
        }
        // The reply is a comment on the same resource, to the reply target or else to the comment's author.
        User me = CampusApplication.getInstance().getCurrentUser();
        Comment reply = new Comment();
        // The author is a fresh User with only uid, name and head copied from the current user.
        // The uniqid is a random UUID made on the client, and ctime is in seconds, e.g. 12,345 ms
        // becomes 12.
        reply.setUser(new User.Builder().setUid(me.getUid()).setName(me.getName()).setHead(me.getHead()).build());
        reply.setUniqid(UUID.randomUUID().toString());
        reply.setContent(content);
        reply.setResourceid(comment.getResourceid());
        reply.setResourcetype(comment.getResourcetype());
        reply.setReplyto(replyTarget != null ? replyTarget : comment.getUser());
        reply.setCtime(System.currentTimeMillis() / 1000L);
        // The reply is not added to the view here; it appears when the presenter calls
        // onCommentOpSuccess.
        presenter.addComment(reply);
        commentBar.clearMessage();
        commentBar.hideKeyboard();
    }

    @Override
    public void onSelectFace(CampusFace face) {

    }

    @Override
    public void onSelectPicture() {

    }

    @Override
    public void onSelectGift() {

    }

    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onSelectSound() {

    }

}
