/*
 * Shows the comments of one post, each row with a rounded avatar, name, time ago and
 * emoji-rendered content; when a comment replies to someone, the content gets a prefix whose name
 * part links to that user's homepage. Views are tagged with the uid, the author User and the
 * Comment, and the adapter itself is the click listener that reads those tags. The avatar opens
 * the author's homepage, a tap on another user's comment goes to the CommentClickListener, and a
 * tap on one's own row offers deletion. Deletion only posts events on the EventBus; the list
 * changes through setComments, addComment, removeComment and updateComment, and only removeComment
 * notifies the view.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.CommentEvent;
import com.tencent.PmdCampus.comm.CommentClickListener;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.SpannableUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.comm.widget.LinkClickMovementMethod;
import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

	private List<Comment> comments;

	private com.bumptech.glide.RequestManager requestManager;

	private CommentClickListener commentListener;

	private String uid;

	/**
	 * Glide requests follow the lifecycle of the given context; the fragment constructor ties them
	 * to the fragment instead.
	 */
	public PopoCommentAdapter(Context context) {

		this.requestManager = Glide.with(context);
	}

	public PopoCommentAdapter(BaseFragment fragment) {

		this.requestManager = Glide.with(fragment);
	}



	public CommentViewHolder createHolder(ViewGroup parent, int viewType){

		return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popo_normal_comment,parent,false));
	}

	public CommentClickListener getCommentListener() {
		return commentListener;
	}

	public void bindHolder(CommentViewHolder holder,final int position){
		final Comment comment = comments.get(position);
		GlideUtils.loadRoundedBitmap(requestManager,comment.getUser().getHead(),holder.avatar);
		holder.avatar.setTag(R.id.KEY_TAG_UID, comment.getUser().getUid());
		holder.nameText.setText(comment.getUser().getName());
		// A reply needs a reply-to user with a non-empty uid; otherwise the plain content path
		// below is taken.
		if (comment.getReplyto() != null && !TextUtils.isEmpty(comment.getReplyto().getUid())){

			StringBuilder prefixBuilder = new StringBuilder();
			prefixBuilder.append("回复 ").append(comment.getReplyto().getName()).append(" : ").append(comment.getContent());

			SpannableStringBuilder ssb = EmojiManager.getInstance(holder.contentText.getContext())
					.buildEmojiText(holder.contentText.getContext(), prefixBuilder.toString(), 20);
			// The lazy group captures the reply-to name up to the first " : ".
			Pattern pattern = Pattern.compile("回复 (.*?) : ");
			Matcher matcher = pattern.matcher(prefixBuilder.toString());
			if(matcher.find()){
				// indexOf takes the first occurrence of the name, and the span covers the name
				// plus the following space. Example: for the name Ann the text starts with the
				// two-character reply word and a space, so start is 3 and end is 3 + 3 + 1 = 7.
				int start = prefixBuilder.toString().indexOf(matcher.group(1));
				int end = start + matcher.group(1).length() + 1;
				ssb.setSpan(new URLSpanNoUnderline ("campusx://links.example/homepage?uid="+comment.getReplyto().getUid()),
						start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#8a8a8a")),start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			SpannableUtils.setColor(ssb, holder.contentText.getContext().getResources()
					.getColor(R.color.b));
			holder.contentText.setText(ssb);
			// The movement method makes the URL span clickable; it is set on both paths so a
			// recycled view keeps it.
			holder.contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
		}else {

			SpannableStringBuilder contentBuilder = EmojiManager.getInstance(holder.contentText.getContext()).buildEmojiText(holder.contentText.getContext(), comment.getContent(), 20);
			SpannableUtils.setColor(contentBuilder, holder.contentText.getContext().getResources()
					.getColor(R.color.b));
			holder.contentText.setText(contentBuilder);
			holder.contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
		}
		holder.timeText.setText(DateUtils.formatTimeAgo(comment.getCtime()));
		holder.contentText.setOnClickListener(this);
		// The content view gets the User but never the Comment tag, so a tap on the text of one's
		// own comment opens no delete menu; only the root row carries the Comment.
		holder.contentText.setTag(comment.getUser());
		holder.root.setOnClickListener(this);
		holder.root.setTag(comment.getUser());
		holder.root.setTag(R.id.KEY_TAG_COMMENT,comment);
		holder.avatar.setOnClickListener(this);
	}

	public void setCommentListener(CommentClickListener commentListener){
		this.commentListener = commentListener;
	}

	/**
	 * Creates the list on first use; does not notify, so the caller refreshes the view.
	 */
	public void addComment(Comment comment){
		if(comments == null) {
			comments = new ArrayList<>();
			comments.add(comment);
		}else{
			comments.add(comment);
		}
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public void removeComment(Comment comment){
		// First tries removal by equals; if the object is not found, falls back to the first entry
		// with the same non-null comment id.
		if(comments != null && comments.contains(comment)) {
			comments.remove(comment);
		}else if(comments != null && comment != null){

            for (int i = 0; i < comments.size(); i++) {

                if (comment.getCommentid() != null && comments.get(i).getCommentid() != null
                        && comment.getCommentid().equals(comments.get(i).getCommentid())) {
                    comments.remove(i);
                    break;
                }
            }
          }

		 // The refresh is posted to the main looper so this may be called off the main thread; it
		 // is posted even when nothing was removed.
		 new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});

	}

	/**
	 * Replaces the first entry whose non-empty uniqid equals the given one; entries without uniqid
	 * never match, and nothing is notified.
	 */
	public void updateComment(Comment comment){
		if(comments != null && comment != null){
			for (int i = 0; i < comments.size(); i++) {
				if(!TextUtils.isEmpty(comment.getUniqid()) && !TextUtils.isEmpty(comments.get(i).getUniqid()) && TextUtils.equals(comment.getUniqid(), comments.get(i).getUniqid())){//uniqid相同
					comments.set(i, comment);
					break;
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CommentViewHolder) holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent,viewType);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id: the avatar carries the uid under KEY_TAG_UID, while the content
		// and root views carry the author User as their plain tag.
		switch (v.getId()){
			case R.id.iv_header:
				HomepageActivity.launchMe(v.getContext(), (String) v.getTag(R.id.KEY_TAG_UID));
				StatHelper.trackCustomEvent(v.getContext(),"FIND_POPO_CLICK_COMMENT_HEADER");
				break;
			case R.id.tv_content:
			case R.id.rl_comment_root:
				if (commentListener != null && v.getTag() instanceof User){
					User tag = (User) v.getTag();
					// Compares with the logged-in user's uid to tell one's own comments from
					// others'.
					if (!TextUtils.equals(tag.getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
						commentListener.onClickOneComment(tag);
					} else {
						// own comment: offer deletion
						if (v.getTag(R.id.KEY_TAG_COMMENT) instanceof Comment) {
							Comment tag1 = (Comment) v.getTag(R.id.KEY_TAG_COMMENT);
							showDeleteMenu(v.getContext(),tag1);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Reuses EditHeaderDialog as a one-button menu: title hidden, save button relabeled as delete,
	 * the other callbacks left empty.
	 */
	private void showDeleteMenu(final Context context,final Comment comment) {
		EditHeaderDialog editHeaderDialog = new EditHeaderDialog(context, new EditHeaderDialog.EditHeaderListener() {
			@Override
			public void onDynamicHeadClick() {

			}

			@Override
			public void onEditClick() {

			}

			@Override
			public void onDismissClick() {

			}

			@Override
			public void onSaveClick() {
				// Posts both a delete event and a general comment event; the adapter's own list is
				// not changed here.
				EventBus.getInstance().post(new CommentDeleteEvent(comment));
				EventBus.getInstance().post(new CommentEvent(comment));
			}
		});
		editHeaderDialog.hideTitle(true);
		editHeaderDialog.setSaveText("删除");
		editHeaderDialog.show();
	}

	class CommentViewHolder extends RecyclerView.ViewHolder{

		View root;

		ImageView avatar;

		TextView nameText;

		TextView contentText;

		TextView timeText;

		public CommentViewHolder(View itemView) {
			super(itemView);

			root = itemView ;

			avatar = (ImageView) itemView.findViewById(R.id.iv_header);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			timeText = (TextView) itemView.findViewById(R.id.tv_time);
		}
	}

}
