/*
 * Backs the group-chat settings screen: quitting a group through GroupChatApi, turning the member
 * list delivered to a TIMValueCallBack into avatar and role lists, and storing per-conversation
 * flags. Both flag setters follow one path. They build Draft.DraftSettings from the held draft,
 * change one field, write the JSON back into the draft and save it with DraftStore. Muting also
 * passes a receive option to the IM SDK and writes NotifyPref. A successful quit posts a
 * GroupQuitEvent on the EventBus before the view is checked.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import okhttp3.ResponseBody;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.api.GroupChatApi;
import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.Draft;
import com.tencent.PmdCampus.presenter.im.DraftStore;
import com.tencent.PmdCampus.presenter.im.GroupMemberItem;
import com.tencent.PmdCampus.view.GroupQuitView;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMGroupReceiveMessageOpt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 群聊设置Presenter实现
 */
public class GroupChatSettingsPresenterImpl extends BasePresenterImpl<GroupQuitView> implements GroupChatSettingsPresenter {

    private static final String TAG = "GroupChatSettings";
    /**
     * Used only to reach NotifyPref when the mute setting changes.
     */
    private Context context;
    /**
     * The conversation whose settings the setters edit in place; it may be null, in which case
     * setDraftFlag and setGroupMuted do nothing.
     */
    private Draft draft;
    /**
     * Created per presenter; it saves the edited draft asynchronously.
     */
    private DraftStore draftPresenter;

    public GroupChatSettingsPresenterImpl(Context context, Draft draft) {
        this.context = context;
        this.draft = draft;
        this.draftPresenter = new DraftStore();
    }

    /**
     * Chooses between the two dialogs using the ten-minute threshold below; unlike the async
     * callbacks it uses the view without an attach check, so it must be called while a view is
     * attached.
     */
    @Override
    public void confirmQuit() {
        long time = System.currentTimeMillis();
        long create = 0L;
        // 群存在不足10分钟时不可退出
        if (time - create < 600000L) {
            getMvpView().showCantQuitDialog("");
        } else {
            getMvpView().showQuitDialog();
        }
    }

    @Override
    public void quitGroup(final String groupId) {
        // The view is used here without an attach check, so quitGroup must be called while a view
        // is attached; the callbacks hide the progress again when they report.
        getMvpView().showProgress(true);

        GroupChatApi quitApi = CampusApplication.getInstance().getService(GroupChatApi.class);
        Subscription subscription = quitApi.deleteMember(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        // The event is posted before the attach check, so EventBus listeners hear
                        // of the quit even if this screen has already detached.
                        EventBus.getDefault().post(new GroupQuitEvent(groupId));
                        if (isViewAttached()) {
                            getMvpView().showProgress(false);
                            getMvpView().showQuitSuccess(groupId);
                            TIMManager.b().b(TIMConversationType.Group, groupId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // HTTP failures are unpacked so the server's own message can be shown;
                        // whether the view may toast it depends on the status code.
                        if (throwable instanceof HttpException) {
                            HttpException exception = (HttpException) throwable;
                            LogUtils.logException(TAG, throwable);
                            Response<?> response = exception.response();
                            if (response != null && isViewAttached()) {
                                getMvpView().showProgress(false);
                                try {
                                    // The error body is read once as a string and parsed as JSON,
                                    // and optString gives an empty string if there is no error
                                    // key. For example, a 403 whose body has error x ends in
                                    // showQuitFailed with x and false, while a 500 with the same
                                    // body passes x and true.
                                    String responseBody = response.errorBody().string();
                                    JSONObject error = new JSONObject(responseBody);
                                    // 非403错误时可弹Toast提示
                                    boolean isCanToast = exception.code() != 403;
                                    getMvpView().showQuitFailed(error.optString("error"), isCanToast);
                                } catch (IOException e) {
                                    // A body that cannot be read, or is not valid JSON, falls back
                                    // to an empty message with toasting allowed, the same as a
                                    // non-HTTP error.
                                    LogUtils.logException(TAG, e);
                                    getMvpView().showQuitFailed("", true);
                                } catch (JSONException e) {
                                    LogUtils.logException(TAG, e);
                                    getMvpView().showQuitFailed("", true);
                                }
                            }
                        } else {
                            // Non-HTTP errors carry no server message, so the view gets an empty
                            // one and may toast.
                            if (isViewAttached()) {
                                getMvpView().showProgress(false);
                                getMvpView().showQuitFailed("", true);
                            }
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }


    @Override
    public void loadGroupMembers(String groupId, final int count) {
        TIMGroupManager.a().a(groupId, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The callback's untyped data is cast to a list of member infos; data of another
                // type would throw ClassCastException inside this callback.
                List<TIMGroupMemberInfo> infoList = (List<TIMGroupMemberInfo>) data;
                if (isViewAttached()) {
                    ArrayList<String> headersList = new ArrayList<>();
                    ArrayList<Object> rolesList = new ArrayList<>();
                    // The loop stops at whichever is smaller, the list size or count. With 12
                    // members and a count of 5 the view gets the first 5 avatars and roles, and a
                    // count of 0 or less gives two empty lists.
                    for (int i = 0; i < infoList.size() && i < count; i++) {
                        TIMGroupMemberInfo item = infoList.get(i);
                        // Each SDK record is wrapped so that the avatar URL and the role land at
                        // the same index in the two parallel lists.
                        GroupMemberItem newItem = new GroupMemberItem(item);
                        headersList.add(newItem.getAvatarUrl());
                        rolesList.add(newItem.getRole());
                    }
                    getMvpView().showGroupMembers(headersList, rolesList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.logError(TAG, "error=" + code + ", reason=" + msg);
                if (isViewAttached()) {
                    // On error both lists are null, which the view has to tell apart from the
                    // empty lists a count of 0 produces.
                    getMvpView().showGroupMembers(null, null);
                }
            }
        });
    }

    /**
     * Only showTag is set; the settings are then written back as JSON into the draft and saved.
     */
    @Override
    public void setDraftFlag(boolean isChecked) {
        if (draft != null) {
            Draft.DraftSettings settings = new Draft.DraftSettings(draft);
            settings.showTag = isChecked;
            draft.setSettingJson(settings.toString());

            // Success needs no action and save errors are only logged, so the in-memory draft
            // keeps the new flag even if saving fails.
            Subscription subscription = draftPresenter.saveDraftAsync(draft).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtils.logException(TAG, throwable);
                }
            });
            getSubscriptions().add(subscription);
        }
    }

    /**
     * Applies the mute choice in three places in turn: the saved draft settings, the SDK call for
     * the draft's peer and NotifyPref. None of these waits for another, so the preference is
     * written even if the SDK callback later reports an error.
     */
    @Override
    public void setGroupMuted(final boolean isChecked) {
        if (draft != null) {
            Draft.DraftSettings settings = new Draft.DraftSettings(draft);
            settings.silentMode = isChecked;
            draft.setSettingJson(settings.toString());

            Subscription subscription = draftPresenter.saveDraftAsync(draft).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtils.logException(TAG, throwable);
                }
            });
            getSubscriptions().add(subscription);

            // Muting passes ReceiveNotNotify and unmuting passes ReceiveAndNotify, for the draft's
            // peer.
            TIMGroupManager.a().a(draft.getPeer(),
                    isChecked ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify,
                    new TIMCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String msg) {
                            // SDK failures are only logged; the view is not told and the draft and
                            // NotifyPref keep the new value.
                            LogUtils.logError(TAG, "error=" + code + ", reason=" + msg);
                        }
                    });
            // The flag is stored per peer, keyed by the same id that was passed to the SDK call
            // above.
            NotifyPref.getInstance(context).setFlag(draft.getPeer(), isChecked);
        }
    }

    /**
     * Posted on EventBus after a successful quit; groupId is final, so each receiver sees the id
     * of the group that was left.
     */
    public static class GroupQuitEvent {
        public final String groupId;

        public GroupQuitEvent(String groupId) {
            this.groupId = groupId;
        }
    }

}
