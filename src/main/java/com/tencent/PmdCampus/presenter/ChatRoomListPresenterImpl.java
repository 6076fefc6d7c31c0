/*
 * Loads chat rooms for a ChatRoomListView and chooses between two API calls by whether a previous
 * room is given. Each request runs on the io scheduler and delivers on the Android main thread.
 * Its subscription is added to the base class's subscription set. Results reach the view only
 * while isViewAttached reports true.
 */
package com.tencent.PmdCampus.presenter;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ChatRoomApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.ChatRoom;
import com.tencent.PmdCampus.model.ChatRoomsResponse;
import com.tencent.PmdCampus.view.ChatRoomListView;

public class ChatRoomListPresenterImpl extends BasePresenterImpl<ChatRoomListView>
    implements ChatRoomListPresenter {

  /**
   * Set once at construction. The success callbacks deliver to this reference only while a view
   * is attached.
   */
  private ChatRoomListView chatRoomView;

  public ChatRoomListPresenterImpl(ChatRoomListView chatRoomView) {
    this.chatRoomView = chatRoomView;
  }

  /**
   * A null argument fetches recommended rooms. Otherwise the given room's lat, lng, member number
   * and group id are passed to the nearby-rooms call.
   */
  @Override public void loadChatRooms(ChatRoom lastChatRoom) {
    ChatRoomApi api = CampusApplication.getInstance().getService(ChatRoomApi.class);
    if (lastChatRoom == null) {
      getSubscriptions().add(api.getRecommendRooms()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<ChatRoomsResponse>() {
            @Override public void call(ChatRoomsResponse chatRoomsResponse) {
              if (isViewAttached()) {
                chatRoomView.onGetChatRoomList(chatRoomsResponse);
              }
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              // Only the recommended-rooms path shows an error page. It casts the view to
              // LoadingActivity, so the view given to the constructor must be a LoadingActivity
              // for this branch to run.
              if(isViewAttached()){
                ((LoadingActivity)chatRoomView).showErrorPage();
              }
              // The exception is logged whether or not a view is attached.
              LogUtils.logException("ChatRoomListPresenter", throwable);
            }
          }));
    } else {
      getSubscriptions().add(api.getNearbyRooms(lastChatRoom.getLat(), lastChatRoom.getLng(), lastChatRoom.getMembernum(),
          lastChatRoom.getGroupid())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<ChatRoomsResponse>() {
            @Override public void call(ChatRoomsResponse chatRoomsResponse) {
              if (isViewAttached()) {
                chatRoomView.onGetChatRoomList(chatRoomsResponse);
              }
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              // On the nearby path a failure is only logged by its message. The view is not
              // notified, so whatever it already shows stays as it is.
              LogUtils.logError("ChatRoomListPresenter", throwable.getMessage());
            }
          }));
    }
  }
}
