/*
 * Converts between the app's message objects and the protobuf wire messages used by the message
 * service. Builder methods fill generated protobuf builders, encode them, and wrap the bytes with
 * a numeric command through the inherited encodeRequest. Parser methods unwrap a reply with
 * decodeResponse and return the result code, error text and decoded payload in a MessageResult.
 * Each pushed AidMsg is turned into a MessageEntity by toMessageEntity, which also runs side
 * effects for some message types: saving a new follower and posting an event, or storing upgrade
 * info and sending a local broadcast.
 */
package com.tencent.PmdCampus.module.message.codec;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.LocalBroadcastHelper;
import com.tencent.PmdCampus.module.base.net.proto.AidMsg;
import com.tencent.PmdCampus.module.base.net.proto.ChatMsg;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.FollowMsg;
import com.tencent.PmdCampus.module.base.net.proto.GroupChat;
import com.tencent.PmdCampus.module.base.net.proto.GroupChatMsg;
import com.tencent.PmdCampus.module.base.net.proto.HeartBeatReq;
import com.tencent.PmdCampus.module.base.net.proto.HeartBeatRsp;
import com.tencent.PmdCampus.module.base.net.proto.KickReq;
import com.tencent.PmdCampus.module.base.net.proto.KickRsp;
import com.tencent.PmdCampus.module.base.net.proto.Locate;
import com.tencent.PmdCampus.module.base.net.proto.MakerConfirmMsg;
import com.tencent.PmdCampus.module.base.net.proto.NewFollowerMsg;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.OrderExpireMsg;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupChatInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupChatInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryUserFollowInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryUserFollowInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.RemindTakerConfirmMsg;
import com.tencent.PmdCampus.module.base.net.proto.ReplyMsg;
import com.tencent.PmdCampus.module.base.net.proto.SendMsgReq;
import com.tencent.PmdCampus.module.base.net.proto.SendMsgRsp;
import com.tencent.PmdCampus.module.base.net.proto.Size;
import com.tencent.PmdCampus.module.base.net.proto.SystemMsg;
import com.tencent.PmdCampus.module.base.net.proto.TakeMsg;
import com.tencent.PmdCampus.module.base.net.proto.TakerCancelMsg;
import com.tencent.PmdCampus.module.base.net.proto.TakerConfirmMsg;
import com.tencent.PmdCampus.module.base.net.proto.ThumbMsg;
import com.tencent.PmdCampus.module.base.net.proto.UpgradeMsg;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.base.net.request.CommRequest;
import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.dataobject.ChatMessage;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.igame.base.module.storage.pref.BasePref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no state of its own. All framing of requests and replies is done by the CommRequest
 * methods encodeRequest and decodeResponse, which this class calls with a per-request command
 * number.
 */
public class MessageCodec extends CommRequest {

	/**
	 * The header map goes straight to CommRequest, which uses it when framing each request built
	 * here.
	 */
	public MessageCodec(HashMap<String, String> headerMap) {
        super(headerMap);
    }

	/**
	 * Builds the periodic heartbeat. It can carry the location of the last chat message and always
	 * carries lastTime as last_open_time. A null lastMsg just leaves the location out.
	 */
	public byte[] buildHeartBeatReq(ChatMessage lastMsg, long lastTime) {
		HeartBeatReq.Builder heart_beat_request = new HeartBeatReq.Builder();
		if (lastMsg != null) {
			// Location is attached only when both coordinates are non-zero. For example, lat 0 and
			// lng 120 sends no Locate at all, so a half-set position is never reported.
			if (lastMsg.getLat() != 0 && lastMsg.getLng() != 0) {
				Locate.Builder loc = new Locate.Builder();
				loc.lat(lastMsg.getLat());
				loc.lng(lastMsg.getLng());
				heart_beat_request.locate(loc.build());
			}
		}
		heart_beat_request.last_open_time(lastTime);
		HeartBeatReq heartbeat = heart_beat_request.build();
        // The encoded HeartBeatReq is framed under command 2600.
        return encodeRequest(2600,
                HeartBeatReq.ADAPTER.encode(heartbeat));
    }
	/**
	 * The bytes are decoded directly as a HeartBeatRsp, without decodeResponse, so no result code
	 * or error text is set. A null message, or a reply whose msgs list is null, returns a
	 * MessageResult with no messages set.
	 */
	public MessageResult parseHeartBeatRsp(byte[] message)throws IOException {
		MessageResult result=new MessageResult();
		if (message != null) {
			HeartBeatRsp sendRsp=HeartBeatRsp.ADAPTER.decode(message);
			if (sendRsp.msgs!=null) {
				List<MessageEntity> entities=new ArrayList<MessageEntity>();
				for (AidMsg aidMsg:sendRsp.msgs) {
					// Each conversion can have side effects, such as saving a follower or storing
					// upgrade info. Those run once per pushed message, in list order, while the
					// reply is parsed.
					MessageEntity entity=toMessageEntity(aidMsg);
					entities.add(entity);
				}
				result.setMessages(entities);
			}
		}
		return result;
    }

	/**
	 * Saves the follower carried by a type 15 push into FriendStore and then announces it. Null
	 * input, or a message without a user, does nothing.
	 */
	private void onNewFollower(NewFollowerMsg newFollowerMsg) {
		if (newFollowerMsg != null && newFollowerMsg.user != null) {
			try {
				FriendStore.getInstance(IGameApplication.getIGameApplicationContext())
						.saveNewFriendList(Collections.singletonList(newFollowerMsg.user));
				// The event is posted only after the save returns. If saving throws, the exception
				// is swallowed and no event is sent.
				sendFollowBroadcast();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The Intent is only used as the event object on the any-thread EventBus; it is not sent as an
	 * Android broadcast.
	 */
	private void sendFollowBroadcast() {
		Intent intent=new Intent("broadcast_action_someone_follow_me");
		EventBusHolder.ANY_THREAD_BUS.post(intent);
	}

	/**
	 * Stores pushed upgrade info in preferences and notifies the UI by local broadcast. Nothing
	 * happens when the application context is null.
	 */
	private void handleUpgradeMessage(UpgradeInfo upgradeInfo) {
		final Context context = IGameApplication.getIGameApplicationContext();
		if (context != null) {
			// 获取当前的更新信息数据
			UpgradeInfo currUpgradeInfo = UpgradeInfo.fromJson(BasePref.getUpgradeInfo(context));

			// 检查是否版本信息相同，如果相同，则直接使用当前的参数
			if (currUpgradeInfo.getVersionCode() == upgradeInfo.getVersionCode()) {
				// When the stored and pushed versions have the same versionCode, the stored type
				// is kept. For example, stored code 30 with type 2 and a push of code 30 with type
				// 1 is saved with type 2, so a repeated push does not reset the type.
				upgradeInfo.setType(currUpgradeInfo.getType());
			}

			// 将此次升级信息保存到PREF中
			BasePref.setUpgradeInfo(context, upgradeInfo.toJson());

			// 发送广播到界面，通知显示推送消息
			Intent intent = new Intent("campus_broadcat_action_upgrade_message");
			// The broadcast is sent after the preferences are written, so a receiver reading
			// BasePref already sees the new info.
			new LocalBroadcastHelper().sendLocalBroadcast(context, intent);
		}
	}

	//下面是跟ProtoBuf相关的
	public byte[] buildSendMsgReq(MessageEntity msgInfo) {
		// Wraps one outgoing MessageEntity in an AidMsg. Sender, receiver, cid, type and status go
		// into the header, and the text with its image size goes into a body chosen by message
		// type. The request is framed under command 2614.
		SendMsgReq.Builder sendmsg = new SendMsgReq.Builder();
		AidMsg.Builder aidmsg=new AidMsg.Builder();
		UserInfo.Builder sender=new UserInfo.Builder();
		sender.uid(msgInfo.getSenderUid());
		aidmsg.sender(sender.build());
		UserInfo.Builder recv=new UserInfo.Builder();
		recv.uid(msgInfo.getReceiverUid());
		aidmsg.receiver(recv.build());
		aidmsg.cid(msgInfo.getCid());
		aidmsg.type(msgInfo.getMsgType());
		aidmsg.status(msgInfo.getStatus());
		// Type 16 messages get a GroupChatMsg body, and every other type gets a ChatMsg body. This
		// matches how toMessageEntity decodes type 16 on the way in.
		if(msgInfo.getMsgType()!=16) {
			ChatMsg.Builder chatmsg=new ChatMsg.Builder();
			Content.Builder content=new Content.Builder();
			content.type(msgInfo.getContentType());
			content.text(msgInfo.getContent());
			Size.Builder size=new Size.Builder();
			size.width(msgInfo.getImageWidth());
			size.height(msgInfo.getImageHeight());
			content.size(size.build());
			// Exactly one Content entry is sent. On receipt, case 5 reads only the first entry.
			chatmsg.content.add(content.build());
			aidmsg.body(okio.ByteString.of(ChatMsg.ADAPTER.encode(chatmsg.build())));
		}
		else {
			GroupChatMsg.Builder groupchat=new GroupChatMsg.Builder();
			Content.Builder content=new Content.Builder();
			content.type(msgInfo.getContentType());
			content.text(msgInfo.getContent());
			Size.Builder size=new Size.Builder();
			size.width(msgInfo.getImageWidth());
			size.height(msgInfo.getImageHeight());
			content.size(size.build());
			groupchat.content.add(content.build());
			GroupChat.Builder gc=new GroupChat.Builder();
			// The group is named by a fixed group type of 100 plus the order maker uid and order
			// ctime. These are the same two values toMessageEntity uses to build the "16_" session
			// id.
			gc.type(100);
			Order.Builder order=new Order.Builder();
			order.ctime(msgInfo.getOrderTime());
			UserInfo.Builder maker=new UserInfo.Builder();
			maker.uid(msgInfo.getOrderMakerUid());
			order.maker(maker.build());
			gc.order(order.build());
			groupchat.gchat(gc.build());
			aidmsg.body(okio.ByteString.of(GroupChatMsg.ADAPTER.encode(groupchat.build())));
		}
		sendmsg.msg(aidmsg.build());
		SendMsgReq req=sendmsg.build();
		return encodeRequest(2614,SendMsgReq.ADAPTER.encode(req));	
	}

	/**
	 * Parses the reply to a sent message. The preset command is replaced by the command that
	 * decodeResponse returns.
	 */
	public MessageResult parseSendMsgRsp(byte[] message) throws IOException {
		MessageResult result = new MessageResult();
		result.setCmd(2614);
		CommResponse commRsp = decodeResponse(message);
		result.setResultCode(commRsp.resultCode);
		result.setErrorMsg(commRsp.errorMsg);
		result.setCmd(commRsp.cmd);
		// The body is decoded only when the result code is 0. The server ctime and seq are copied
		// only when the returned msg has a ctime, so seq is left unset if ctime is missing.
		if (0 == result.getResultCode() && commRsp.body != null) {
			SendMsgRsp rsp = SendMsgRsp.ADAPTER.decode(commRsp.body);
			if(null != rsp.msg && null != rsp.msg.ctime) {
				result.setCtime(rsp.msg.ctime);
				result.setSeq(rsp.msg.seq);
			}
		}
		return result;
	}

	/**
	 * The group chat is identified by type, order maker uid and order ctime. The request is framed
	 * under command 2658.
	 */
	public byte[] buildQueryGroupChatInfoReq(int type, String uid, long ctime) {
		QueryGroupChatInfoReq.Builder query = new QueryGroupChatInfoReq.Builder();
		GroupChat.Builder gchat = new GroupChat.Builder();
		gchat.type(type);
		Order.Builder order = new Order.Builder();
		order.ctime(ctime);
		UserInfo.Builder maker = new UserInfo.Builder();
		maker.uid(uid);
		order.maker(maker.build());
		gchat.order(order.build());
		query.gchat(gchat.build());
		return encodeRequest(2658,QueryGroupChatInfoReq.ADAPTER.encode(query.build()));
	}

	public MessageResult parseQueryGroupChatInfoRsp(byte[] message) throws IOException {
		MessageResult result = new MessageResult();
		result.setCmd(2658);
		CommResponse commRsp = decodeResponse(message);
		result.setResultCode(commRsp.resultCode);
		result.setErrorMsg(commRsp.errorMsg);
		result.setCmd(commRsp.cmd);
		// Unlike parseSendMsgRsp, the body is decoded whenever present, even on a non-zero result
		// code. Callers must check getResultCode before using getData.
		if (commRsp.body != null) {
			QueryGroupChatInfoRsp rsp = QueryGroupChatInfoRsp.ADAPTER.decode(commRsp.body);
			result.setData(rsp);
		}
		return result;
	}

	/**
	 * Asks for follow info for the users in uids, within the order given by maker uid and ctime.
	 * The users are added in list order, and a null list sends none.
	 */
	public byte[] buildQueryUserFollowInfoReq(String uid, long ctime, List<String> uids) {
		QueryUserFollowInfoReq.Builder query = new QueryUserFollowInfoReq.Builder();
		Order.Builder order = new Order.Builder();
		UserInfo.Builder maker = new UserInfo.Builder();
		maker.uid(uid);
		order.ctime(ctime);
		order.maker(maker.build());
		query.order(order.build());
		if(uids != null) {
			for(int i = 0; i < uids.size(); i++) {
				String u_uid = uids.get(i);
				UserInfo.Builder user = new UserInfo.Builder();
				user.uid(u_uid);
				query.users.add(user.build());
			}
		}
		// Framed under command 2665.
		return encodeRequest(2665,QueryUserFollowInfoReq.ADAPTER.encode(query.build()));
	}

	public MessageResult parseQueryUserFollowInfoRsp(byte[] message) throws IOException {
		MessageResult result = new MessageResult();
		result.setCmd(2665);
		CommResponse commRsp = decodeResponse(message);
		result.setResultCode(commRsp.resultCode);
		result.setErrorMsg(commRsp.errorMsg);
		result.setCmd(commRsp.cmd);
		// The body is decoded whenever present, whatever the result code, and the raw
		// QueryUserFollowInfoRsp is returned as data.
		if (commRsp.body != null) {
			QueryUserFollowInfoRsp rsp = QueryUserFollowInfoRsp.ADAPTER.decode(commRsp.body);
			result.setData(rsp);
		}
		return result;
	}

	/**
	 * Kicks uid from the group chat named by marker_uid (the order maker) and ctime. Like
	 * buildSendMsgReq, it uses the fixed group type 100. The request is framed under command 2660.
	 */
	public byte[] buildKickReq(String marker_uid, long ctime, String uid) {
		KickReq.Builder query = new KickReq.Builder();
		GroupChat.Builder gchat = new GroupChat.Builder();
		UserInfo.Builder user = new UserInfo.Builder();
		user.uid(uid);
		gchat.type(100);
		Order.Builder order = new Order.Builder();
		UserInfo.Builder maker = new UserInfo.Builder();
		maker.uid(marker_uid);
		order.maker(maker.build());
		order.ctime(ctime);
		gchat.order(order.build());
		query.gchat(gchat.build());
		query.user(user.build());
		return encodeRequest(2660,KickReq.ADAPTER.encode(query.build()));
	}

	public MessageResult parseKickRsp(byte[] message) throws IOException {
		MessageResult result = new MessageResult();
		result.setCmd(2660);
		CommResponse commRsp = decodeResponse(message);
		result.setResultCode(commRsp.resultCode);
		result.setErrorMsg(commRsp.errorMsg);
		result.setCmd(commRsp.cmd);
		// The body is decoded whenever present, whatever the result code.
		if (commRsp.body != null) {
			KickRsp rsp = KickRsp.ADAPTER.decode(commRsp.body);
			result.setData(rsp);
		}
		return result;
	}

	/**
	 * Maps a received AidMsg to a MessageEntity. It copies the header fields, picks a session id,
	 * then decodes the type-specific body to fill the content and order fields. Body decode
	 * failures surface as IOException. Types the switch does not list keep only the header fields.
	 */
	public MessageEntity toMessageEntity(AidMsg aidMsg) throws IOException {
		MessageEntity seqPair = new MessageEntity();

		if (aidMsg.cid != null) {
			seqPair.setCid(aidMsg.cid);
		}
		if (aidMsg.ctime != null) {
			seqPair.setCtime(aidMsg.ctime);
		}

		// Name and icon are copied only when non-empty, so a blank value in the protobuf never
		// overwrites one already on the entity.
		if (aidMsg.sender != null) {
			User user = UserProtocolCodec.toUser(aidMsg.sender);
			seqPair.setSenderUid(user.getUid());
			if (user.getName() != null && !user.getName().equals("")) {
				seqPair.setUserName(user.getName());
			}
			if (user.getIcon() != null && !user.getIcon().equals("")) {
				seqPair.setUserIcon(user.getIcon());
			}
		}

		if (aidMsg.receiver != null) {
			User user = UserProtocolCodec.toUser(aidMsg.receiver);
			seqPair.setReceiverUid(user.getUid());
			if (user.getName() != null && !user.getName().equals("")) {
				seqPair.setUserName(user.getName());
			}
			if (user.getIcon() != null && !user.getIcon().equals("")) {
				seqPair.setUserIcon(user.getIcon());
			}
		}

		if (aidMsg.seq != null) {
			seqPair.setSeq(aidMsg.seq);
		}

		if (aidMsg.type != null) {
			seqPair.setMsgType(aidMsg.type);
		}

		// Every entity gets chat type 4, whatever its message type.
		seqPair.setChatType(4);

		// the session is keyed by the other party of the conversation
		UserSession userSession = UserSession.getInstance(IGameApplication.getIGameApplicationContext());
		// The session is the uid that is not the current user. For example, with own uid A, a
		// message from A to B is filed under session B, and one from B to A is also filed under B.
		if (userSession.getEncodeUid().equals(seqPair.getSenderUid())) {
			seqPair.setSessionId(seqPair.getReceiverUid());
		} else {
			seqPair.setSessionId(seqPair.getSenderUid());
		}

		// Setters in a case override header values already set. For example, a type 1 message can
		// replace the receiver, and a type 16 message replaces the session id.
		switch (seqPair.getMsgType()) {
		case 5: {
			// Only the first Content entry is used. An empty or null list leaves content and
			// content type unset.
			ChatMsg msg = ChatMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			if (msg.content != null && msg.content.size() > 0) {
				Content content = msg.content.get(0);
				seqPair.setContent(content.text);
				seqPair.setContentType(content.type);
			}
			break;
		}

		case 2: {
			// The order fields come from the first info entry of type 1. If there is no such
			// entry, the order time and maker are also left unset, even when the order has them.
			TakeMsg msg = TakeMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			seqPair.setContent(msg.hello);
			if (msg.order != null && msg.order.info != null) {
				for (int i = 0; i < msg.order.info.size(); i++) {
					if (msg.order.info.get(i).type == 1) {
						String content = msg.order.info.get(i).text;
						seqPair.setOrderContent(content);
						if (msg.order.ctime != null) {
							long timeStamp = msg.order.ctime;
							seqPair.setOrderTime(timeStamp);
						}
						if (msg.order.maker != null
								&& msg.order.maker.uid != null) {
							String uid = msg.order.maker.uid;
							seqPair.setOrderMakerUid(uid);
						}
						break;
					}
				}
			}
			break;
		}
		case 1: {
			// A reply can carry an order, a show, or both. The order branch sets content type 0
			// and the show branch sets content type 1. When both are present, the show branch runs
			// last, so its order content, time, maker and type of 1 win.
			ReplyMsg msg = ReplyMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			if (msg.reply != null && msg.reply.content != null && msg.reply.content.size() > 0) {
				String content = msg.reply.content.get(0).text;
				seqPair.setContent(content);
			}
			if (msg.order != null && msg.order.info != null && msg.order.info.size() > 0) {
				// A non-empty related uid replaces the receiver taken from the header, with its
				// name.
				if (msg.reply != null && msg.reply.related != null && !TextUtils.isEmpty(msg.reply.related.uid)) {
					seqPair.setReceiverUid(msg.reply.related.uid);
					seqPair.setReceiverName(msg.reply.related.name);
				}
				String content = msg.order.info.get(0).text;
				seqPair.setOrderContent(content);
				if (msg.order.ctime != null) {
					seqPair.setOrderTime(msg.order.ctime);
				}
				if (msg.order.maker != null && msg.order.maker.uid != null) {
					seqPair.setOrderMakerUid(msg.order.maker.uid);
				}
				seqPair.setContentType(0);
			}
			if (msg.show != null && msg.show.content != null && msg.show.content.size() > 0) {
				if (msg.reply != null && msg.reply.related != null && !TextUtils.isEmpty(msg.reply.related.uid)) {
					seqPair.setReceiverUid(msg.reply.related.uid);
					seqPair.setReceiverName(msg.reply.related.name);
				}
				String content = "";
				// Uses the first entry that is an image, shown as a fixed placeholder, or
				// non-empty text. For example, [empty text, image] gives the placeholder, [text
				// "hi", image] gives "hi", and no match gives "".
				for (int i = 0; i < msg.show.content.size(); i++) {
					if (msg.show.content.get(i).type == 2) {
						content = "[图片]";
						break;
					} else if (msg.show.content.get(i).type == 1 && !TextUtils.isEmpty(msg.show.content.get(i).text)) {
						content = msg.show.content.get(i).text;
						break;
					}
				}

				seqPair.setOrderContent(content);
				if (msg.show.ctime != null) {
					seqPair.setOrderTime(msg.show.ctime);
				}
				if (msg.show.user != null && msg.show.user.uid != null) {
					seqPair.setOrderMakerUid(msg.show.user.uid);
				}
				seqPair.setContentType(1);
			}
			break;
		}
		case 18: {
			// The greeting becomes the content, and the content type is always 1. The shown item's
			// summary follows the same first-image-or-text rule as case 1, but text is checked
			// first within each entry. The maker uid is copied even when it is null.
			ThumbMsg msg = ThumbMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			seqPair.setContent(msg.hello);
			seqPair.setContentType(1);
			if (msg.show != null && msg.show.content != null) {
				for (int i = 0; i < msg.show.content.size(); i++) {
					if (msg.show.content.get(i).type == 1 && !TextUtils.isEmpty(msg.show.content.get(i).text)) {
						String content = msg.show.content.get(i).text;
						seqPair.setOrderContent(content);
						break;
					} else if (msg.show.content.get(i).type == 2) {
						String content = "[图片]";
						seqPair.setOrderContent(content);
						break;
					}
				}

				if (msg.show.user != null) {
					seqPair.setOrderMakerUid(msg.show.user.uid);
				}
				if (msg.show.ctime != null) {
					seqPair.setOrderTime(msg.show.ctime);
				}
			}
			break;
		}
		case 3: {
			// Only the first content entry's text is kept.
			SystemMsg msg = SystemMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			if(msg.content != null && msg.content.size() > 0) {
				String content=msg.content.get(0).text;
				seqPair.setContent(content);
			}
			break;
		}
		case 15: {
			// The entity gets fixed follower text, and onNewFollower also stores the user and
			// posts the event while the push is being parsed.
			NewFollowerMsg msg = NewFollowerMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			String content = "新的粉丝";
			seqPair.setContent(content);
			onNewFollower(msg);
			break;
		}
		case 7: {
			// An upgrade push sets no content on the entity. Its fields go into UpgradeInfo, and
			// the code string is parsed as an int version code. freq and size are applied only
			// when present, and size is narrowed to int.
			UpgradeMsg msg = UpgradeMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			UpgradeInfo upgradeInfo = new UpgradeInfo();
			upgradeInfo.setVersionName(msg.version);
			upgradeInfo.setVersionCode(Integer.parseInt(msg.code));
			upgradeInfo.setUpdateContent(msg.info);
			upgradeInfo.setUrl(msg.url);
			if (msg.freq != null) {
				upgradeInfo.setType(msg.freq);
			}
			if (msg.size != null) {
				int size = msg.size.intValue();
				upgradeInfo.setSize(size);
			}
			handleUpgradeMessage(upgradeInfo);
			break;
		}
		case 6: {
			// Same order extraction as case 2: the greeting plus the first type 1 info entry.
			TakerConfirmMsg msg = TakerConfirmMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			seqPair.setContent(msg.hello);
			if (msg.order != null && msg.order.info != null) {
				for (int i = 0; i < msg.order.info.size(); i++) {
					if (msg.order.info.get(i).type == 1) {
						String content = msg.order.info.get(i).text;
						seqPair.setOrderContent(content);
						if (msg.order.ctime != null) {
							long timeStamp = msg.order.ctime;
							seqPair.setOrderTime(timeStamp);
						}
						if (msg.order.maker != null
								&& msg.order.maker.uid != null) {
							String uid = msg.order.maker.uid;
							seqPair.setOrderMakerUid(uid);
						}
						break;
					}
				}
			}
			break;
		}
		case 11: {
			// Same order extraction as case 2.
			MakerConfirmMsg msg = MakerConfirmMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			seqPair.setContent(msg.hello);
			if (msg.order != null && msg.order.info != null) {
				for (int i = 0; i < msg.order.info.size(); i++) {
					if (msg.order.info.get(i).type == 1) {
						String content = msg.order.info.get(i).text;
						seqPair.setOrderContent(content);
						if (msg.order.ctime != null) {
							long timeStamp = msg.order.ctime;
							seqPair.setOrderTime(timeStamp);
						}
						if (msg.order.maker != null
								&& msg.order.maker.uid != null) {
							String uid = msg.order.maker.uid;
							seqPair.setOrderMakerUid(uid);
						}
						break;
					}
				}
			}
			break;
		}
		case 12: {
			// Unlike case 6, the first info entry is used whatever its type.
			RemindTakerConfirmMsg msg = RemindTakerConfirmMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			seqPair.setContent(msg.hello);
			if (msg.order != null && msg.order.info != null && msg.order.info.size() > 0) {
				String content = msg.order.info.get(0).text;
				seqPair.setOrderContent(content);
				if (msg.order.ctime != null) {
					long timeStamp = msg.order.ctime;
					seqPair.setOrderTime(timeStamp);
				}
				if (msg.order.maker != null && msg.order.maker.uid != null) {
					String uid = msg.order.maker.uid;
					seqPair.setOrderMakerUid(uid);
				}
			}
			break;
		}
		case 13: {
			// No greeting is copied; only the order text, time and maker from the first info
			// entry.
			OrderExpireMsg msg = OrderExpireMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			if (msg.order != null && msg.order.info != null && msg.order.info.size() > 0) {
				String content = msg.order.info.get(0).text;
				seqPair.setOrderContent(content);
				if (msg.order.ctime != null) {
					long timeStamp = msg.order.ctime;
					seqPair.setOrderTime(timeStamp);
				}
				if (msg.order.maker != null && msg.order.maker.uid != null) {
					String uid = msg.order.maker.uid;
					seqPair.setOrderMakerUid(uid);
				}
			}
			break;
		}
		case 9: {
			// Same order extraction as case 2.
			TakerCancelMsg msg = TakerCancelMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			seqPair.setContent(msg.hello);
			if (msg.order != null && msg.order.info != null) {
				for (int i = 0; i < msg.order.info.size(); i++) {
					if (msg.order.info.get(i).type == 1) {
						String content = msg.order.info.get(i).text;
						seqPair.setOrderContent(content);
						if (msg.order.ctime != null) {
							long timeStamp = msg.order.ctime;
							seqPair.setOrderTime(timeStamp);
						}
						if (msg.order.maker != null
								&& msg.order.maker.uid != null) {
							String uid = msg.order.maker.uid;
							seqPair.setOrderMakerUid(uid);
						}
						break;
					}
				}
			}
			break;
		}
		case 14: {
			// The loop keeps overwriting, so the last entry whose type is not 2 wins. For example,
			// [text "a", image, text "b"] gives "b".
			FollowMsg msg = FollowMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			String content = msg.hello;
			seqPair.setContent(content);
			if (msg.order != null) {
				if (msg.order.maker != null && msg.order.maker.uid != null) {
					String uid = msg.order.maker.uid;
					seqPair.setOrderMakerUid(uid);
				}
				if (msg.order.ctime != null) {
					long timeStamp = msg.order.ctime;
					seqPair.setOrderTime(timeStamp);
				}
				if (msg.order.info != null) {
					List<Content> content_list = msg.order.info;
					for (Content item : content_list) {
						if (item.type != 2) {
							String text_content = item.text;
							seqPair.setOrderContent(text_content);
						}
					}
				}
			}
			break;
		}
		case 16: {
			// The last content entry wins for both text and content type.
			GroupChatMsg msg = GroupChatMsg.ADAPTER.decode(aidMsg.body.toByteArray());
			List<Content> content_list = msg.content;
			for(int i = 0 ;i < content_list.size(); i++) {
				Content item = content_list.get(i);
				String text_content = item.text;
				seqPair.setContent(text_content);
				seqPair.setContentType(item.type);
			}
			Order order = msg.gchat.order;
			// Group messages are keyed by their order, not by the peer. For example, maker "u1"
			// with ctime 1000 gives session "16_u1_1000", replacing the peer-based id set earlier.
			seqPair.setSessionId("16_" + order.maker.uid + "_" + order.ctime);
			seqPair.setOrderMakerUid(order.maker.uid);
			seqPair.setOrderTime(order.ctime);
			break;
		}
		default:
			break;
		}
		return seqPair;
	}
}
