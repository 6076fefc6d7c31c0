/*
 * Drives one chat screen for a single IM conversation, chosen from a type and peer id at
 * construction: it pages history into the view, sends text, face, image and voice messages, and
 * manages drafts, the title, red packets and keyword-triggered animations. History paging keeps
 * lastMessage and pageSize between loadMessages and onMessagesLoaded, with this object acting as
 * the paging callback. sendMessage tags each outgoing message with a custom element for the
 * conversation kind, and stores a local tip instead of sending once the friendship checks have
 * turned chatting off. From construction until detachView the presenter observes two friendship
 * event singletons, passing this conversation's incoming messages to the view. Most asynchronous
 * work runs through RxJava subscriptions added to getSubscriptions, and callbacks that touch the
 * view check isViewAttached first.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ChatRoomApi;
import com.tencent.PmdCampus.api.RedPacketService;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.StoragePathUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.RedPacketResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.DraftStore;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;
import com.tencent.PmdCampus.presenter.im.Draft;
import com.tencent.PmdCampus.presenter.im.FriendshipChecker;
import com.tencent.PmdCampus.presenter.im.GroupMemberItem;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.presenter.im.PlanePeerStore;
import com.tencent.PmdCampus.presenter.im.business.LoginBusiness;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.view.ChatView;
import com.tencent.PmdCampus.view.PreviewImageActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMImageType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChatPresenter extends BasePresenterImpl<ChatView> implements ChatPresenter2,
		TIMValueCallBack, Observer {

	private static final String TAG = "ChatPresenterImpl";

	private Context context;

	/**
	 * Paging anchor: the last message of the previous page, passed to the next load so it
	 * continues from there; null starts again from the default position (see resetLastMessage).
	 */
	private TIMMessage lastMessage;
	/**
	 * Size of the page last requested; onMessagesLoaded enables "load more" only when a page comes
	 * back exactly this full.
	 */
	private int pageSize;
	private RedPacketService redPacketApi;
	private TIMConversation conversation;
	private DraftStore draftStore;
	private Draft draft;
	private FriendshipChecker friendGate; // check friendship
	/**
	 * Starts true and is only set to false by the C2C branch of checkFriendship; together with
	 * friendGate it decides whether sendMessage really sends.
	 */
	private boolean chatEnabled = true;
	private GroupMemberItem anonymInfo;
	private SendRateLimiter sendLimiter;
	/**
	 * Set by loadMessages when asked for an unread divider and cleared once onMessagesLoaded has
	 * inserted it, so the divider appears at most once per request.
	 */
	private boolean pendingFirstTip;

	public ChatPresenter(Context context, int type, String peer) {
		this.context = context;
		redPacketApi = CampusApplication.getInstance().getService(RedPacketService.class);
		draftStore = new DraftStore();
		friendGate = new FriendshipChecker();
		// Both registrations must be undone in detachView; otherwise the event singletons keep
		// this presenter and keep delivering to it.
		FriendshipEventInitializer.getInstance().addObserver(this);
		FriendshipEvent.getInstance().addObserver(this);
		sendLimiter = new SendRateLimiter();
		// The int type from the caller is mapped through BbsFilters before the conversation is
		// obtained, so type must be a value that mapping accepts.
		conversation = TIMManager.b().a(BbsFilters.toConversationType(type), peer);
	}

	@Override
	public void loadDraft(int type, String id) {
		// Shows the text of the first text element of the draft held by the conversation, if there
		// is one; the stored Draft object is loaded separately below.
		if (conversation.j()) {
			for (TIMElem elem : conversation.i().a()) {
				if (elem.e() == TIMElemType.Text) {
					TIMTextElem textElem = (TIMTextElem) elem;
					getMvpView().setDraft(textElem.a());
					break;
				}
			}
		}
		Subscription subscription = draftStore.loadDraftAsync(id, type)
				.subscribe(new Action1<Draft>() {
					@Override
					public void call(Draft draft) {
						ChatPresenter.this.draft = draft;
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// On failure the field is cleared so getDraft later builds a fresh Draft
						// for this peer and type.
						draft = null;
						LogUtils.logError(TAG, "" + throwable);
					}
				});
		getSubscriptions().add(subscription);
	}

	@Override
	public void loadMessages(int unreadCount, long time) {
		// 负数表示需要插入未读分隔条
		if (unreadCount < 0) {
			// A negative count means "insert the unread divider": the flag is remembered for
			// onMessagesLoaded and a fixed page of 100 is requested instead.
			pendingFirstTip = true;
			unreadCount = 100;
		}
		pageSize = unreadCount;
		// Passes this presenter as the callback, so a loaded page arrives in onSuccess and goes on
		// to onMessagesLoaded, while a failed load reaches the empty onError.
		conversation.a(pageSize, lastMessage, this);
	}

	@Override
	public void sendFace(CampusFace face) {
		TIMMessage message = new TIMMessage();
		TIMFaceElem faceElem = new TIMFaceElem();
		// The face is serialized with Gson and stored as UTF-8 bytes; a nonzero result from adding
		// the element means failure and nothing is sent.
		faceElem.a(CharsetUtil.toUtf8Bytes(new Gson().toJson(face)));
		if (message.a(faceElem) != 0) {
			LogUtils.logError(TAG, "addElement failed");
			return;
		}
		sendMessage(message);
	}

	@Override
	public void setDraft(Draft draft) {
		this.draft = draft;
	}

	@Override
	public void setAnonymInfo(GroupMemberItem anonymInfo) {
		this.anonymInfo = anonymInfo;
	}

	@Override
	public void markAllAsRead() {
		conversation.g();
	}

	@Override
	public void saveMessage(TIMMessage message) {
		conversation.a(message);
	}

	@Override
	public void previewImage(final TIMMessage message, final List<TIMMessage> reversedDifferences) {
		getMvpView().showProgress(true);
		TIMMessage lastLoadMessage = CollectionUtils.getLast(reversedDifferences);
		// Loads up to 1000 messages starting after the last of reversedDifferences, so the preview
		// list can cover images beyond those already known to the caller.
		conversation.a(1000, lastLoadMessage, new TIMValueCallBack() {
			@Override
			public void onSuccess(Object data) {
				if (!isViewAttached()) { //view已经不存在，直接返回
					return;
				}
				openImagePreview(message, (List<TIMMessage>) data, reversedDifferences);
				// Progress stays visible if the view was detached, since nothing is left to hide
				// it on.
				getMvpView().showProgress(false);
			}

			@Override
			public void onError(int code, String desc) {
				LogUtils.logError(TAG, "error=" + code + ", reason=" + desc);
				if (isViewAttached()) {
					getMvpView().showProgress(false);
				}
			}
		});
	}

	@Override
	public void checkFriendship(String nameCard) {
		// Only C2C conversations are gated; every other conversation type sets chatEnabled back to
		// true.
		switch (conversation.f()) {
			case C2C: // 要求对方加上自己才能收发消息
				final User me = UserPrefs.getUserInfo(context);

				// manager 不做限制
				if ("manager".equals(me.getJob())) {
					// A local user whose job is "manager" skips both the friendGate check and the
					// remote user lookup.
					chatEnabled = true;
					break;
				}

				friendGate.checkFriendship(nameCard);

				Subscription subscription = CampusApplication.getInstance().getFriendshipManager()
						.fetchUser(nameCard)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<User>() {
							@Override
							public void call(User user) {
								if (!isViewAttached()) {
									return;
								}

								// A null user or a failed fetch leaves chatEnabled at its previous
								// value.
								if (user != null) {
									// 对方是 manager 或对方已加自己为好友时可以聊天
									chatEnabled = "manager".equals(user.getJob()) ||
											user.getLike() == 2;
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								LogUtils.logException(TAG, throwable);
							}
						});
				getSubscriptions().add(subscription);
				break;
			default:
				chatEnabled = true;
		}
	}

	/**
	 * 返回文本命中的关键字所对应的动画，没有命中时返回 null
	 */
	private static List<String> findKeywordAnimations(String text) {
		if (text == null) {
			return null;
		}
		Configs configs = CampusApplication.getInstance().getConfigs();
		// Without loaded configs or their c2cim section there is nothing to match, so null is
		// returned.
		if (configs == null || configs.getC2cim() == null) {
			return null;
		}
		List<Configs.KeywordsAnimation> list = configs.getC2cim().getKeywords_animations();
		// Groups are scanned in config order and the first group with any keyword contained in the
		// text wins; for example, text "happy birthday" with a group keyword "birthday" returns
		// that group's animation list.
		for (Configs.KeywordsAnimation ka : list) {
			List<String> keywords = ka.getKeywords();
			for (String keyword : keywords) {
				if (text.contains(keyword)) {
					return ka.getAnimations();
				}
			}
		}
		return null;
	}

	/**
	 * 获取文本消息对应的动画
	 */
	public static List<String> getMessageAnimations(TIMMessage message) {
		// Only the element at index 0 is inspected, and only when message.j() is positive; a
		// message whose first element is not text gets no animation.
		if (message.j() <= 0L) {
			return null;
		}
		TIMElem element0 = message.a(0);
		if (element0 instanceof TIMTextElem) {
			String text = ((TIMTextElem) element0).a();
			return findKeywordAnimations(text);
		}
		return null;
	}

	private boolean belongsToConversation(TIMMessage message) {
		// A message belongs here either as a sent-status message whose k() values match this
		// conversation's peer and type, or when its p() equals the "peer_ordinal" key that
		// tagWithConversationKey builds, e.g. peer "g1" with ordinal 2 gives "g1_2".
		return (ImUtils.isSentStatus(message)
				&& message.k().c().equals(conversation.c())
				&& message.k().f() == conversation.f()) // 聊天类型
				|| (conversation.c() + "_" + conversation.f().ordinal())
				.equals(message.p());
	}

	/**
	 * Builds the same id_type key for callers that have no presenter; it returns the message it
	 * was given so calls can be chained.
	 */
	public static TIMMessage withSessionKey(TIMMessage message, String id, int type) {
		message.a(id + "_" + type);
		return message;
	}

	private TIMMessage tagWithConversationKey(TIMMessage message) {
		message.a(conversation.c() + "_" + conversation.f().ordinal());
		return message;
	}

	private String getCachedPath(String fileName, String url) throws IOException {
		return StoragePathUtils.buildFilePath(url, 2, fileName);
	}

	// 网络可用时重新登录
	private void notifyUnreadMessages(Context context) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			LoginBusiness.loginIm(context, LoginBusiness.APP_ID,
					LoginBusiness.ACCOUNT_TYPE, LoginBusiness.APP_VERSION);
		}
	}

	private void openImagePreview(TIMMessage message, List<TIMMessage> sources, List<TIMMessage> reversedDifferences) {
		// Only visible messages whose first element is an image are kept; messages whose j() is
		// not positive are skipped before reading element 0.
		sources = BbsFilters.filterVisibleBbs(sources);
		List<TIMMessage> targetMessages = new ArrayList<>();

		for (int i = 0; i < sources.size(); i++) {
			TIMMessage source = sources.get(i);
			if (source.j() <= 0L) {
				continue;
			}
			TIMElem elem = source.a(0);
			if (elem.e() == TIMElemType.Image) {
				targetMessages.add(source);
			}
		}

		// reversedDifferences go in front of the loaded images, so the list holds the caller's
		// messages first and the loaded ones after them.
		targetMessages.addAll(0, reversedDifferences);

		ArrayList<String> paths = new ArrayList<String>();
		int currentIndex = 0;
		for (int i = 0; i < targetMessages.size(); i++) {
			TIMMessage source = targetMessages.get(i);
			TIMImageElem imageElement = (TIMImageElem) source.a(0);
			// 找不到本地缓存时使用图片 URL
			for (TIMImage ii : imageElement.a()) {
				// Only the Large variant of each image adds a path: the cached file from
				// getCachedPath when it exists, otherwise the image's remote value, which is also
				// used when building the cache path throws.
				if (ii.a() == TIMImageType.Large) {
					try {
						String imgCachePath = getCachedPath("", ii.b());
						if (new File(imgCachePath).exists()) {
							paths.add(imgCachePath);
						} else {
							paths.add(ii.e());
						}
					} catch (IOException e) {
						LogUtils.logException(TAG, e);
						paths.add(ii.e());
					}
					// Messages are matched by comparing i() values, and currentIndex keeps the
					// position of the last matching entry.
					if (source.i() == message.i()) {
						currentIndex = i;
					}
				}
			}
		}
		Collections.reverse(paths);
		PreviewImageActivity.ImageParams imageParams = new PreviewImageActivity.ImageParams();
		imageParams.imagePaths = paths;
		// The index is mirrored to match the reversed list: with 5 paths and currentIndex 1, the
		// preview opens at 5 - 1 - 1 = 3.
		imageParams.currentIndex = paths.size() - currentIndex - 1;
		imageParams.hideSave = false;
		imageParams.hideIndex = true;
		// An index outside the list is only logged and the preview is not opened; this happens,
		// for example, when no paths were collected.
		if (imageParams.currentIndex >= 0 && imageParams.currentIndex < paths.size()) {
			PreviewImageActivity.launchMe(context, imageParams);
		} else {
			LogUtils.logError(TAG, "current is error " + imageParams.currentIndex);
		}
	}

	@Override
	public void saveDraft(String text, boolean pendingRedPacket) {
		// Whitespace-only input is stored as an empty string so a blank draft is not kept as text.
		text = text.trim().isEmpty() ? "" : text;
		TIMMessageDraft msg = ImUtils.setPendingRedPacket(null, pendingRedPacket);
		TIMTextElem elem = new TIMTextElem();
		elem.a(text);
		msg.addElem(elem);
		conversation.a(msg);
		// The draft is persisted with no-op callbacks and the subscription is not added to
		// getSubscriptions, so detaching does not cancel this write.
		draftStore.saveDraftAsync(getDraft()).subscribe(DummyCallbacks.ON_NEXT, DummyCallbacks.ON_ERROR);
	}

	/**
	 * Paging failures are ignored: the view gets no call and lastMessage keeps its previous value.
	 */
	@Override
	public void onError(int code, String desc) {
	}

	public void onMessagesLoaded(List<TIMMessage> messages) {
		TIMMessage lastMessage = CollectionUtils.getLast(messages);
		LogUtils.logDebug(TAG, (messages.size() < pageSize ? "没有更多消息了 " : "还有更多消息") + " " + messages.size());
		List<TIMMessage> last = new ArrayList<>();
		// Only visible messages are shown, but the "load more" check below still uses the
		// unfiltered size of messages.
		BbsFilters.collectVisibleBbs(messages, last);
		LogUtils.logDebug(TAG, "消息条数 " + last.size());
		int unreadIndex;
		int count = getLoadedCount();
		List<MessageSender> senders = new ArrayList<>();
		// The first getLoadedCount() visible messages go before the unread divider and the rest
		// after it, up to index 100 overall; e.g. with a count of 5 and 30 visible messages you
		// get 5 messages, the divider, then the other 25.
		for (unreadIndex = 0; unreadIndex < count; unreadIndex++) {
			if (unreadIndex >= last.size()) {
				break;
			}
			TIMMessage chatMessage = last.get(unreadIndex);
			senders.add(new MessageSender(chatMessage));
		}
		if (pendingFirstTip) {
			MessageSender tip = BbsFilters.createUnreadDivider(conversation, 0);
			if (tip != null) {
				senders.add(tip);
			}
			pendingFirstTip = false;
		}
		int newCount = 100;
		for (; unreadIndex < newCount; unreadIndex++) {
			// 后面添加至 newCount 个数
			if (unreadIndex >= last.size()) {
				break;
			}
			TIMMessage chatMessage = last.get(unreadIndex);
			senders.add(new MessageSender(chatMessage));
		}
		if (isViewAttached()) {
			getMvpView().showMessages(senders, false);
			getMvpView().setLoadMoreEnabled(CollectionUtils.size(messages) == pageSize);
		}
		// The anchor is moved only after rendering, so the next loadMessages continues from the
		// end of this page.
		this.lastMessage = lastMessage;
	}

	@Override
	public int getLoadedCount() {
		int count = (int) conversation.h();
		// Capped at 100, the same size loadMessages uses for a divider page; for example 250 gives
		// 100 and 7 gives 7.
		return count <= 100 ? count : 100;
	}

	@Override
	public void checkDroppingAnimations(List<MessageSender> senders) {
		// With a count of zero no animation is tried at all.
		if (getLoadedCount() > 0) {
			List<String> words = null;
			boolean droppingC2C = false;
			for (MessageSender sender : senders) {
				// Only received messages are checked, and the first one that matches a keyword
				// decides which animation words are used.
				if (!sender.getMessage().b()) { // 收到的消息
					if ((words = getMessageAnimations(sender.getMessage())) != null) { // 命中关键字动画
						droppingC2C = true;
						break;
					}
				}
			}
			if (droppingC2C && isViewAttached()) {
				getMvpView().startDroppingForC2C(words);
			}
		}
	}

	@Override
	public void sendOriginalImage(String path) {
		TIMMessage message = new TIMMessage();
		// An empty face element is added before the image element, and if either add fails nothing
		// is sent.
		if (message.a(new TIMFaceElem()) != 0) {
			LogUtils.logError(TAG, "addElement failed");
			return;
		}
		TIMImageElem imageElem = new TIMImageElem();
		imageElem.a(path);
		if (message.a(imageElem) != 0) {
			LogUtils.logError(TAG, "addElement failed");
			return;
		}
		sendMessage(message);
	}

	@Override
	public void sendVoice(String path, long duration) {
		TIMMessage message = new TIMMessage();
		TIMSoundElem soundElem = new TIMSoundElem();
		soundElem.c(path);
		// Both the path and the duration are set on the sound element through overloads of the
		// same method.
		soundElem.c(duration);
		if (message.a(soundElem) != 0) {
			LogUtils.logError(TAG, "addElement failed");
			return;
		}
		sendMessage(message);
	}

	@Override
	public boolean hasManyUnreadMessages() {
		// Counts of 10 or more (after the cap of 100) count as many.
		return getLoadedCount() >= 10;
	}

	@Override
	public void sendText(String q) {
		TIMMessage message = new TIMMessage();
		TIMTextElem textElem = new TIMTextElem();
		textElem.a(q);
		if (message.a(textElem) != 0) {
			LogUtils.logError(TAG, "addElement failed");
			return;
		}
		sendMessage(message);
	}

	@Override
	public void loadTitle() {
		if (conversation.f() == TIMConversationType.System) {
			getMvpView().setTitle("系统消息");
		} else if (ImUtils.isPlGroupConversation(conversation)) {
			// Plane conversations use the nick stored locally for the peer, and the title stays
			// unchanged when that nick is empty.
			String from = PlanePeerStore.getInstance(context).getNick(conversation.c());
			if (!TextUtils.isEmpty(from)) {
				getMvpView().setTitle(from);
			}
		} else if (ImUtils.isNormalGroupConversation(conversation)) {
			String groupName = CampusApplication.getInstance().getGroupManager().getGroupName(conversation.c());
			getMvpView().setTitle(groupName);
		} else if (ImUtils.isTmGroupConversation(conversation)) {
			// 团队群
			String groupName = CampusApplication.getInstance().getGroupManager().getGroupName(conversation.c());
			getMvpView().setTitle(groupName);
		} else if (conversation.f() == TIMConversationType.C2C) {
			// C2C titles come from an asynchronous user lookup, and a failed lookup shows the same
			// "未知" fallback as unknown conversation types.
			Subscription subscription = CampusApplication.getInstance().getFriendshipManager()
					.fetchUser(conversation.c())
					.subscribe(new Action1<User>() {
						@Override
						public void call(User user) {
							if (isViewAttached()) {
								getMvpView().setTitle(user.getName());
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							if (isViewAttached()) {
								getMvpView().setTitle("未知");
							}
						}
					});
			getSubscriptions().add(subscription);
		} else {
			getMvpView().setTitle("未知");
		}
	}

	@Override
	public void sendImage(String path) {
		// Large files are compressed first with the argument 300 * 1024 (307200), and the image
		// element points at the returned path, not the original one.
		final String filePath = BitmapUtil.compressLargeFile(path, 300 * 1024);
		TIMMessage message = new TIMMessage();
		TIMImageElem imageElem = new TIMImageElem();
		imageElem.a(filePath);
		if (message.a(imageElem) != 0) {
			LogUtils.logError(TAG, "addElement failed");
			return;
		}
		sendMessage(message);
	}

	@Override
	public void detachView() {
		super.detachView();
		FriendshipEventInitializer.getInstance().deleteObserver(this);
		FriendshipEvent.getInstance().deleteObserver(this);
	}

	@Override
	public Draft getDraft() {
		if (draft == null) {
			// Created lazily and keyed by peer id and conversation type ordinal, so every caller
			// of getDraft shares one instance.
			draft = new Draft(conversation.c(), conversation.f().ordinal());
		}
		return draft;
	}

	@Override
	public void fetchRedPacket(String packetId) {
		Subscription subscription = redPacketApi.getRedPackets(packetId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RedPacketResponse>() {
					@Override
					public void call(RedPacketResponse redPacketResponse) {
						if (!isViewAttached()) {
							return;
						}
						getMvpView().showRedPacket(redPacketResponse);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.logException(TAG, throwable);
						if (!isViewAttached()) {
							return;
						}
						// A null response tells the view the fetch failed, so it can still react
						// instead of waiting.
						getMvpView().showRedPacket(null);
					}
				});
		getSubscriptions().add(subscription);
	}

	@Override
	public void resetLastMessage() {
		lastMessage = null;
	}

	@Override
	public void openRedPacket(String packetId) {
		Subscription subscription = redPacketApi.openRedPacket(packetId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody response) {
						if (!isViewAttached()) {
							return;
						}

						// Progress is hidden on success and failure alike, as long as the view is
						// still attached.
						getMvpView().showProgress(false);
						getMvpView().onRedPacketOpened();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.logException(TAG, throwable);
						if (!isViewAttached()) {
							return;
						}

						getMvpView().showProgress(false);
						getMvpView().showToast("开启红包失败");
					}
				});
		getSubscriptions().add(subscription);
	}

	@Override
	public void onSuccess(Object data) {
		// Only used as the paging callback from loadMessages, so the data is taken to be a message
		// list.
		onMessagesLoaded((List<TIMMessage>) data);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data == null) {
			return;
		}
		if (observable instanceof FriendshipEventInitializer) {
			TIMMessage message = (TIMMessage) data;
			// Incoming messages for other conversations are dropped, and so are all messages when
			// no view is attached.
			if (belongsToConversation(message) && isViewAttached()) {
				getMvpView().onMessageReceived(message);
			}
		} else if (observable instanceof FriendshipEvent) {
			FriendshipEvent.NotifyCmd info = (FriendshipEvent.NotifyCmd) data;
			switch (info.type) {
				case ADD:
					LogUtils.logInfo(TAG, "new friend. chat enabled!");
					// Only friend-add events matter: once added, the friend gate is cleared and
					// sending is allowed again even if chatEnabled is false.
					friendGate.setNotFriend(false);
					break;
				default:
					break;
			}
		}
	}

	private String getSelfNickname() {
		// In an anonymous group the member title and avatar replace the user's own name card and
		// an empty avatar.
		return anonymInfo != null ?
				anonymInfo.getTitle() : UserPrefs.getNameCard(context);
	}

	private String getSelfAvatar() {
		return anonymInfo != null ?
				anonymInfo.getAvatarUrl() : "";
	}

	@Override
	public void sendMessage(TIMMessage message) {
		if (ImUtils.isNormalGroupConversation(conversation)) { // 匿名群
			// 昵称、头像需要写入消息中
			TIMCustomElem elem = new TIMCustomElem();
			HashMap<String, Object> infoMap = new HashMap<>();
			infoMap.put("anonym_nick", getSelfNickname());
			infoMap.put("anonym_head", getSelfAvatar());
			// The data payload wraps the identity map under "text": for nick "A" and an empty
			// avatar it is {"text":{...}} with keys anonym_nick and anonym_head, in HashMap order.
			elem.a(CharsetUtil.toUtf8Bytes("{\"text\":" + new JSONObject(infoMap).toString() + "}"));

			HashMap<String, Object> descInfo = new HashMap<>();
			descInfo.put("type", "anonym_info");
			descInfo.put("name", CampusApplication.getInstance().getGroupManager().getGroupName(conversation.c()));
			descInfo.put("receiver", conversation.c());
			elem.b(CharsetUtil.toUtf8Bytes(new JSONObject(descInfo).toString()));
			if (message.a(elem) != 0) {
				LogUtils.logError(TAG, "addElement failed");
				return;
			}
			StatHelper.trackGenderEvent(context, "CHAT_ROOM_SEND_MESSAGE");
		} else if (ImUtils.isPlGroupConversation(conversation)) { // 飞机
			TIMCustomElem elem = new TIMCustomElem();
			HashMap<String, Object> descInfo = new HashMap<>();
			descInfo.put("type", "plane");
			descInfo.put("receiver", conversation.c());
			elem.b(CharsetUtil.toUtf8Bytes(new JSONObject(descInfo).toString()));
			if (message.a(elem) != 0) {
				LogUtils.logError(TAG, "addElement failed");
				return;
			}
			StatHelper.trackCustomEvent(context, "MESSAGE_ONE_TO_ONE_SEND_NUM", new String[0]);
		} else if (conversation.f() == TIMConversationType.C2C) {
			TIMCustomElem elem = new TIMCustomElem();
			HashMap<String, Object> desc = new HashMap<>();
			desc.put("type", "c2c");
			desc.put("receiver", TIMManager.b().s());
			elem.b(CharsetUtil.toUtf8Bytes(new JSONObject(desc).toString()));
			if (message.a(elem) != 0) {
				LogUtils.logError(TAG, "addElement failed");
				return;
			}
			StatHelper.trackCustomEvent(context, "MESSAGE_TEAM_SEND_NUM", new String[0]);
		} else if (ImUtils.isTmGroupConversation(conversation)) {
			StatHelper.trackCustomEvent(context, "MESSAGE_TEAM_SEND_NUM", new String[0]);
		}

		// Sending is blocked only when both checks agree: chat is disabled and the gate reports
		// not-friend; the tip is stored locally and announced instead of the message being sent.
		if (!chatEnabled && friendGate.isNotFriend()) {
			// 非好友不能收发消息
			TIMMessage tip = createNotFriendMessage();
			conversation.a(tip, TIMManager.b().s(), false);
			FriendshipEventInitializer.getInstance().notifyMessage(tip);
		} else {
			StatHelper.trackGenderEvent(context, "MESSAGE_SEND_USER_SUM");
			conversation.a(message, new TIMValueCallBack() {
				@Override
				public void onSuccess(Object data) {
					TIMMessage refreshMessage = (TIMMessage) data;
					LogUtils.logDebug(TAG, "sendMessage() ok " + refreshMessage.a(0));

					if (isViewAttached()) {
						getMvpView().refreshMessages();
						List<String> words;
						if ((words = getMessageAnimations(refreshMessage)) != null) {
							getMvpView().startDroppingForC2C(words);
						}
					}
				}

				@Override
				public void onError(int code, String desc) {
					LogUtils.logError(TAG, "sendMessage() failed. code: " + code + " desc: " + desc);
					if (isViewAttached()) {
						if (AppConfig.specialErrorCodes.contains(code)) {
							// 特定错误码时重新登录
							notifyUnreadMessages(context);
						}

						getMvpView().refreshMessages();
					}
				}
			});
			// The announcement and the rate-limit bookkeeping happen right after the send is
			// started, without waiting for its callback.
			FriendshipEventInitializer.getInstance().notifyMessage(message);
			sendLimiter.recordSend(); // update send history
			// Right after recordSend the elapsed-time clause is near zero, so here the recheck
			// fires when sendCount goes above 3, i.e. on the fourth send, after which counting
			// starts again.
			if (sendLimiter.isLimitReached()) { // limit reached
				friendGate.checkFriendship(conversation.c());
				sendLimiter.reset();
			}

			// A non-null notice means this is the user's first message in an anonymous group with
			// an identity set.
			TIMMessage burnMessage = createBurnNoticeMessage();
			if (burnMessage != null) {
				// 标记已发送过第一条消息
				Draft.DraftSettings settings = new Draft.DraftSettings(getDraft());
				// Clearing myFirstMessage on the shared draft makes later sends return no notice
				// until the draft says otherwise.
				settings.myFirstMessage = false;
				getDraft().setSettingJson(settings.toString());
				ChatRoomApi roomService = CampusApplication.getInstance().getService(ChatRoomApi.class);
				// The room-entry call is fire-and-forget: its result is only logged and its
				// subscription is not tracked.
				roomService.enterRoom(conversation.c(), "1").subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<ResponseBody>() {
							@Override
							public void call(ResponseBody response) {
								LogUtils.logDebug(TAG, "enter first send msg");
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								LogUtils.logException(TAG, throwable);
							}
						});
				FriendshipEventInitializer.getInstance().notifyMessage(burnMessage);
			}
		}
	}

	/**
	 * Counts sends since the last reset and stamps the time of the latest one; sendMessage uses it
	 * to decide when to re-run the friendship check.
	 */
	private static class SendRateLimiter {

		long lastSendTime;
		int sendCount;

		void reset() {
			this.lastSendTime = 0;
			this.sendCount = 0;
		}

		void recordSend() {
			this.lastSendTime = System.currentTimeMillis();
			this.sendCount++;
		}

		boolean isLimitReached() {
			return System.currentTimeMillis() - lastSendTime > 20 * 1000 // more than 20s since the last send
					|| sendCount > 3; // or more than 3 sends
		}
	}

	private TIMMessage createBurnNoticeMessage() {
		TIMMessage message = null;
		Draft draft = getDraft();
		// All three conditions are needed: the draft's first-message flag, a normal group
		// conversation, and an anonymous identity supplying the title.
		if (draft.isMyFirstMessage() && ImUtils.isNormalGroupConversation(conversation) &&
				anonymInfo != null) {
			String text = "你正在进行匿名聊天，" + anonymInfo.getTitle() + "是你在这儿的新身份哦~";
			message = ImUtils.buildTextMessage("burn", text);
			if (message != null) {
				// Tagged with this conversation's key so that belongsToConversation accepts the
				// notice when it comes back through the event observer.
				message = tagWithConversationKey(message);
			}
		}
		return message;
	}

	private TIMMessage createNotFriendMessage() {
		String text = "对方已经解除了与你的关系，你可以继续添加Ta为好友，发送好友申请";
		// When buildTextMessage returns null, the null passes through to sendMessage unchanged.
		TIMMessage message = ImUtils.buildTextMessage("not_his_friend", text);
		if (message != null) {
			message = tagWithConversationKey(message);
		}
		return message;
	}

}
