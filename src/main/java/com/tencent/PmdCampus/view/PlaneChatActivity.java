/*
 * Opens a plane conversation as an anonymous group chat and builds its options menu from whether
 * the other person is a friend or has a successful status. PlanePeerStore maps the group id to the
 * other user's id. When that mapping is missing, it is rebuilt from the group's member list.
 * Status events from the shared EventBus and a finished member load both refresh the menu, because
 * the menu choice depends on the mapped peer and on planeStatus.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.presenter.im.PlanePeerStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class PlaneChatActivity extends ChatActivity implements EventBus.RxEventListener {

    /**
     * Holds the EventBus subscription made in onCreate; onDestroy unsubscribes it so events stop
     * reaching a destroyed activity.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Becomes true once a StatusEvent for this peer reports success; together with the friend
     * cache it selects the menu.
     */
    private boolean planeStatus;
    private PlanePeerStore conversationPresenter;

    public static void launchMe(Context context, String peerId) {
        Intent intent = new Intent(context, PlaneChatActivity.class);
        // The conversation type is passed as the enum ordinal, so the reader must map it back with
        // the same ordering.
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, TIMConversationType.Group.ordinal());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, peerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationPresenter = PlanePeerStore.getInstance(this);
        // Runs after super.onCreate, which sets mConversationPeer; the lookup below reads that
        // field.
        hasValidConversation();
        mMessageAdapter.setAnonymous(true);
        EventBus.getInstance().subscribe(subscriptions, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void dealRxEvent(Object event) {
        if (event instanceof StatusEvent) {
            StatusEvent statusEvent = (StatusEvent) event;
            // Only events whose message equals the mapped peer of this chat count; the menu is
            // rebuilt to reflect the new status.
            if (statusEvent.getMessage().equals(conversationPresenter.getPeer(mConversationPeer))) {
                planeStatus = statusEvent.isSuccess();
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With a successful status or a cached friend the activitiy_chat menu is used; otherwise
        // the plane-chat menu is used.
        if (isPlaneConversation(conversationPresenter.getPeer(mConversationPeer))) {
            getMenuInflater().inflate(R.menu.activitiy_chat, menu);
        } else {
            getMenuInflater().inflate(R.menu.activitiy_plane_chat, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_buddy) {
            StatHelper.trackCustomEvent(this, "PLANE_CHAT_MAKE_FRIENDS_CLICK", new String[0]);
            AddBuddyActivity.launchMe(this, conversationPresenter.getPeer(mConversationPeer), "AddSource_Type_1");

        } else if (item.getItemId() == R.id.menu_profile) {
            HomepageActivity.launchMe(this, conversationPresenter.getPeer(mConversationPeer));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onItemClick(View v, MessageSender m) {
        // Header taps show a 144x144 crop of the URL stored in the view's tag; a missing tag does
        // nothing, and other taps go to ChatActivity.
        if (!m.getMessage().b() && v.getId() == R.id.iv_header) {
            String imageUrl = (String) v.getTag(R.id.iv_header);
            if (imageUrl != null) {
                imageUrl = ImageUrlUtils.toCropUrl(imageUrl, 144, 144);
                ImageDetailActivity.launchMe(PlaneChatActivity.this, imageUrl, true);
            }
        } else {
            super.onItemClick(v, m);
        }
    }

    private boolean isPlaneConversation(String peer) {
        return planeStatus || FriendshipCache.getInstance().containsFriend(peer);
    }

    // 本地没有对方信息时，从群成员中取出对方
    private void hasValidConversation() {
        final String peerId = mConversationPeer;
        String peer = conversationPresenter.getPeer(peerId);
        if (TextUtils.isEmpty(peer)) {
            final String userId = TIMManager.b().s();
            TIMGroupManager.a().a(peerId, new TIMValueCallBack() {
                public void onMembersLoaded(List<TIMGroupMemberInfo> members) {
                    if (members != null) {
                        for (TIMGroupMemberInfo member : members) {
                            // Every member except the current user is written under the same group
                            // id, so with several others the last one in the list wins; with
                            // members [self, A] the stored peer is A.
                            if (!userId.equals(member.b())) {
                                conversationPresenter.putPeer(peerId, member.b());
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    onMembersLoaded((List) o);
                    // The menu is rebuilt once the peer is known, because the choice of menu and
                    // its actions read the mapping.
                    invalidateOptionsMenu();
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.logError("PlaneChatActivity", "error=" + code + ", reason=" + desc);
                }
            });
        }
    }


}
