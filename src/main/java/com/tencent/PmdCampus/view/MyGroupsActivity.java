/*
 * Lists the group chats the user created and joined under two headers. A tap opens a group chat,
 * and a long press followed by confirmation leaves the group. ensureToolbar builds both sections
 * from the cached "ChatRoom" entries, sorted by member role. removeGroup keeps the two lists, the
 * adapter rows and the headers in step after a quit, whether the quit is reported by this screen's
 * presenter or by a GroupQuitEvent from the event bus. After each rebuild or removal,
 * isActivityShowing switches between the empty page and the content page, and the empty page's
 * action opens the chat room list.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.GroupAdapter;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.presenter.GroupChatSettingsPresenter;
import com.tencent.PmdCampus.presenter.GroupChatSettingsPresenterImpl;
import com.tencent.PmdCampus.presenter.im.GroupMemberCache;
import com.tencent.PmdCampus.presenter.im.GroupMemberEntry;
import com.tencent.PmdCampus.presenter.im.GroupProfileItem;
import com.tencent.PmdCampus.presenter.im.MenuItem2;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.view.dialog.InfoDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupMemberRoleType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MyGroupsActivity extends LoadingActivity implements GroupQuitView, GroupAdapter.GroupClickListener {

  private GroupChatSettingsPresenter groupPresenter;

  private GroupAdapter groupAdapter;

  private RecyclerView recyclerView;

  /**
   * Set by a long press and read when the quit dialog is confirmed; stays null until the first
   * long press.
   */
  private MenuItem2 selectedGroup;

  /**
   * Holds the event bus subscription so onDestroy can unsubscribe it.
   */
  private CompositeSubscription rxSubscription = new CompositeSubscription();

  /**
   * Mirrors the rows of each adapter section, so removeGroup can tell when a section has emptied
   * and its header should go.
   */
  private List<MenuItem2> ownedGroups;

  private List<MenuItem2> joinedGroups;

  /**
   * Header rows are kept as fields so removeGroup can find them again with indexOf.
   */
  private MenuItem2 ownedHeader;

  private MenuItem2 joinedHeader;

  /**
   * 从群聊中删除一个群
   */
  private void removeGroup(String groupId) {
	  // 删除所有的数据
	  removeFromList(groupId, ownedGroups);
	  // The id is removed from both lists because the group may sit in either section.
	  removeFromList(groupId, joinedGroups);

	  {
		  // Removes the adapter row whose description matches the id.
		  groupAdapter.removeByDescription(groupId);
	  }

	  // 如果两个列表被删空可以把标题也删掉
	  if (ownedGroups.isEmpty()) {
		  // A header is removed only when its section is empty and the header is still present;
		  // indexOf gives -1 if it was already removed, so running removeGroup twice for one group
		  // does nothing the second time.
		  int position = groupAdapter.indexOf(ownedHeader);
		  if (position >= 0) {
			  groupAdapter.remove(position);
			  groupAdapter.notifyItemRemoved(position);
		  }
	  }

	  if (joinedGroups.isEmpty()) {
		  int position = groupAdapter.indexOf(joinedHeader);
		  if (position >= 0) {
			  groupAdapter.remove(position);
			  groupAdapter.notifyItemRemoved(position);
		  }
	  }

	  // Switches to the empty page once the last group and both headers are gone.
	  isActivityShowing();
  }

  private void removeFromList(String groupId, List<MenuItem2> list) {
	  // Removing through the iterator lets entries be dropped during the loop; every entry
	  // matching the id is removed, not just the first.
	  Iterator<MenuItem2> removeII = list.iterator();
	  while (removeII.hasNext()) {
		  MenuItem2 i = removeII.next();
		  // Each entry's description must be non-null here, or equals throws.
		  if (i.getDescription().equals(groupId)) {
			  removeII.remove();
		  }
	  }
  }

  private void ensureToolbar() {
	  // Everything is cleared first, so a rebuild never duplicates rows.
	  groupAdapter.clear();

	  ownedGroups.clear();
	  joinedGroups.clear();

	  List<MenuItem2> list = GroupMemberCache.getInstance().getMembers("ChatRoom");
	  List<MenuItem2> myGroups = ownedGroups;
	  List<MenuItem2> joinGroups = joinedGroups;

	  for (MenuItem2 m : list) {
		  // Every cached "ChatRoom" entry must be a GroupMemberEntry, or this cast throws.
		  GroupMemberEntry member = (GroupMemberEntry) m;
		  // Entries with a null role are skipped; Owner goes to the created section, NotMember is
		  // dropped, and any other role counts as joined.
		  if (member.getRole() != null) {
			  if (member.getRole() == TIMGroupMemberRoleType.Owner) {
				  myGroups.add(member);
			  } else if (member.getRole() != TIMGroupMemberRoleType.NotMember) {
				  joinGroups.add(member);
			  }
		  }
	  }

	  // A header is added only above a non-empty section; for example, 1 owned and 2 joined groups
	  // give the rows ownedHeader, g1, joinedHeader, g2, g3.
	  if (!myGroups.isEmpty()) {
		  groupAdapter.add(ownedHeader);
		  groupAdapter.addAll(myGroups);
	  }

	  if (!joinGroups.isEmpty()) {
		  groupAdapter.add(joinedHeader);
		  groupAdapter.addAll(joinGroups);
	  }

	  groupAdapter.notifyDataSetChanged();

	  isActivityShowing();
  }

  private void isActivityShowing() {
	  // The count includes headers, but a header is only present alongside groups, so zero means
	  // no groups at all.
	  if (groupAdapter.getItemCount() == 0) {
		  showEmptyPage();
	  } else {
		  showContentPage();
	  }
  }

  public static void launchMe(Context host) {
    host.startActivity(new Intent(host, MyGroupsActivity.class));
  }

  @Override
  protected int getContentResourceId() {
    return R.layout.activity_my_groups;
  }

  @Override
  protected int getEmptyResourceId() {
    return R.layout.partial_my_groups_empty;
  }

  @Override
  public void onClick(MenuItem2 groupInfo) {
	  // The item's description is used as the group id for the chat.
	  ChatActivity.launchMe(this, TIMConversationType.Group.ordinal(), groupInfo.getDescription());
  }

  @Override
  public void onLongClick(MenuItem2 groupInfo) {
    selectedGroup = groupInfo;
    showQuitDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The lists must exist before ensureToolbar, which clears and refills them.
    ownedGroups = new ArrayList<>();
    joinedGroups = new ArrayList<>();

    ownedHeader = new GroupProfileItem("我创建的");
    joinedHeader = new GroupProfileItem("我加入的");

    groupAdapter = new GroupAdapter(this);
    groupAdapter.setClickListener(this);
    recyclerView = (RecyclerView) findViewById(R.id.rv_groups);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(groupAdapter);

	  groupPresenter = new GroupChatSettingsPresenterImpl(this, null);
	  groupPresenter.attachView(this);

    ensureToolbar();

	  // 注册Rx监听
	  EventBus.getInstance().subscribe(rxSubscription, new EventBus.RxEventListener() {
		  @Override
		  public void dealRxEvent(Object event) {
			  if (event instanceof GroupChatSettingsPresenterImpl.GroupQuitEvent) {
				  String id = ((GroupChatSettingsPresenterImpl.GroupQuitEvent) event).groupId;
				  removeGroup(id);
			  }
		  }
	  });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    groupPresenter.detachView();
	  // Stops the event listener so it no longer calls removeGroup on this destroyed activity.
	  if (!rxSubscription.isUnsubscribed()) {
		  rxSubscription.unsubscribe();
	  }
  }

  @Override
  protected void onEmptyAction() {
    super.onEmptyAction();
    // The empty page's action button opens the chat room list.
    startActivity(new Intent(this, ChatRoomListActivity.class));
  }

  @Override
  public void showEmptyPage() {
    setEmptyIcon(R.drawable.ic_no_groups);
    setEmpty("还没创建或加入秘密聊哦");
    setEmptyAction("了解秘密聊");
    super.showEmptyPage();
  }

  @Override
  public void showCantQuitDialog(String groupName) {
    InfoDialog.Builder builder;

    // The dialog title is the error message passed in from showQuitFailed.
    builder = new InfoDialog.Builder().setTitleStr(groupName).setConfirmText(R.string.btn_confirm_text);

    builder.build().show(getSupportFragmentManager(), "dialog");
  }

  @Override
  public void showGroupMembers(List<String> members, List<Object> fullMembers) {}

  @Override
  public void showQuitDialog() {
    new ConfirmDialog2.Builder().setTitleRes(R.string.dialog_quit_group_chat_title)
        .setSubTitleRes(0).setCancelRes(R.string.dialog_quit_group_chat_cancel)
        .setConfirmRes(R.string.dialog_quit_group_chat_confirm)
        .setListener(new ConfirmDialog2.ButtonClickListener() {
          @Override
          public void onCancelClick() {}

          @Override
          public void onConfirmClick() {
            // Guards against a confirm with no group selected.
            if (selectedGroup != null) {
				groupPresenter.quitGroup(selectedGroup.getDescription());
            }
          }
        }).build().show(getSupportFragmentManager(), "dialog");
  }

  @Override
  public void showQuitFailed(String systemErrMsg, boolean iosRet) {
    // With no error text, a generic toast is shown; otherwise the text is shown in a dialog.
    if (TextUtils.isEmpty(systemErrMsg)) {
      showToast("操作失败，请稍候重试");
    } else {
      showCantQuitDialog(systemErrMsg);
    }
  }

  @Override
  public void showQuitSuccess(String groupId) {
    showToast("已退出聊天");
	// Removes the group locally; a GroupQuitEvent for the same id then finds nothing left to
	// remove.
	removeGroup(groupId);
  }

  public void enableShowTag(boolean enable) {}

  public void enableSilentMode(boolean enable) {}
}
