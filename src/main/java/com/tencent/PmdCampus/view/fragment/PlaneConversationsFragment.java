/*
 * Shows only paper-plane group conversations on top of GroupConversationsFragmentV2, allowing
 * plane chats and refusing anonymous and team ones. A long press offers reject or delete, and
 * reject asks for confirmation before handing the conversation key to a second presenter, which is
 * attached in onCreateView and detached in onDestroyView. The empty state uses its own layout,
 * icon and text and hides the empty-action button, and onEmptyAction opens PaperPlaneActivity and
 * finishes the host activity.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.presenter.ConversationsPresenter2;
import com.tencent.PmdCampus.presenter.ConversationsPresenterImpl2;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.view.PaperPlaneActivity;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.TIMConversationType;

public class PlaneConversationsFragment extends GroupConversationsFragmentV2 {

	public static final String TAG = PlaneConversationsFragment.class.getSimpleName();

	private ConversationsPresenter2 mRejectMsgPresenter;

	public PlaneConversationsFragment() {
		// Sets the base class's fields in the constructor, so they are in place before any
		// lifecycle callback runs.
		mFirstNormalConversationPos = 0;
		mConversationType = TIMConversationType.Group;
		mTag = "Plane";
	}

	private void showRejectDialog(final String key) {
		new ConfirmDialog2.Builder()
				.setTitleRes(R.string.plane_conversations_fragment_rej_title)
				.setConfirmRes(R.string.plane_conversations_fragment_rej)
				.setCancelRes(R.string.delete_cancel)
				.setListener(new ConfirmDialog2.ButtonClickListener() {
					@Override
					public void onCancelClick() {
					}

					@Override
					public void onConfirmClick() {
						// Shows progress first, then passes only the conversation key to the
						// presenter.
						showProgress(true);
						mRejectMsgPresenter.rejectConversation(key);
					}
				}).build()
				.show(getFragmentManager(), "dialog");
	}

	@Override
	protected int getEmptyResourceId() {
		return R.layout.partial_plane_conversations_empty;
	}

	@Override
	protected boolean isAnonymousConversationAllowed() {
		return false;
	}

	@Override
	protected boolean isPlaneConversationAllowed() {
		return true;
	}

	@Override
	protected boolean isTeamConversationAllowed() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		View btnEmptyAction = view.findViewById(R.id.tv_empty_action);
		if (btnEmptyAction != null) {
			btnEmptyAction.setVisibility(View.GONE);
		}

		// The adapter comes from super.onCreateView, so this must follow that call.
		mConversationAdapter.setCompactMode(true);

		mRejectMsgPresenter = new ConversationsPresenterImpl2(getContext());
		mRejectMsgPresenter.attachView(this);

		// Marks the fragment visible as soon as its view exists.
		setUserVisibleHint(true);

		return view;
	}

	@Override
	public void onDestroyView() {
		// The presenter lets go of this view before the base class tears down its own.
		mRejectMsgPresenter.detachView();
		super.onDestroyView();
	}

	@Override
	protected void onEmptyAction() {
		super.onEmptyAction();
		startActivity(new Intent(getContext(), PaperPlaneActivity.class));
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void onLongClick(final Conversation conversation) {
		final CharSequence[] items = {"拒收消息", "删除"};
		Context context = getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(items,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the index into items: 0 rejects and 1 deletes.
						switch (which) {
							case 0:
								StatHelper.trackCustomEvent(getContext(), "PLANE_CHAT_SINGLE_MESSAGE_REJECT_CLICK", new String[0]);
								showRejectDialog(conversation.getKey());
								break;
							case 1:
								StatHelper.trackCustomEvent(getContext(), "PLANE_CHAT_SINGLE_MESSAGE_DELETE_CLICK", new String[0]);
								showDelDialog(conversation);
						}
					}
				});
		builder.show();
	}

	@Override
	public void showEmptyPage() {
		// Icon and text are set before super.showEmptyPage so they apply when the empty page is
		// shown.
		setEmptyIcon(R.drawable.ic_look_for);
		setEmpty(R.string.plane_conversations_activity_empty);
		super.showEmptyPage();
	}
}
