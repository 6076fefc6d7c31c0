/*
 * Chooses a chat-row layout for each message, builds the matching view holder, and supplies small
 * rendering helpers. The layout resource IDs returned by getRecvLayoutType and getSentLayoutType
 * are used as view types, and createViewHolder switches on those same IDs. A new layout therefore
 * has to be added in both places. The other helpers derive list summaries, face data, voice-bubble
 * widths and image sizes, and check for duplicates among recent adapter items. The only shared
 * state is the static density cache used by getScaledWidth.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;

import java.util.Objects;

public class MessageAdapterHelper {
	/**
	 * Screen density cached on the first getScaledWidth call; zero means it has not been read yet.
	 */
	private static float scale;

	/**
	 * Layout choice for received messages. Any message failing ImUtils.isSentStatus, or whose j()
	 * is zero or less, becomes a system tip. Otherwise only the kind of element a(0) decides the
	 * layout, and unmatched kinds fall back to the tip layout.
	 */
	static int getRecvLayoutType(TIMMessage msg) {
		if (!ImUtils.isSentStatus(msg))
			return R.layout.item_message_sys_tips;

		if (msg.j() <= 0 )
			return R.layout.item_message_sys_tips;

		TIMElem elem = msg.a(0);
		if (elem.e() == TIMElemType.Text) {
			return R.layout.item_message_text_recv;
		} else if (elem.e() == TIMElemType.Custom) {
			// Custom elements are classified through MessageInfo, and the checks run in order, so
			// isBothLike wins over the later flags.
			MessageInfo info = new MessageInfo((TIMCustomElem)elem);
			if (info.isBothLike()) {
				return R.layout.item_message_both_like_recv;
			} else if (info.isLikeCell()) {
				return R.layout.item_message_sys_tips;
			} else if (info.isC2cSystem()) {
				return R.layout.item_message_sys_tips;
			} else if (info.isNewRedPacket()) {
				return R.layout.item_message_sys_tips;
			} else if (info.isPlanEvoice()) {
				return R.layout.item_message_sound_recv;
			} else {
				return R.layout.item_message_sys_recv;
			}
		} else if (elem.e() == TIMElemType.Image) {
			return R.layout.item_message_image_recv;
		} else if (elem.e() == TIMElemType.Sound) {
			return R.layout.item_message_sound_recv;
		} else if (elem.e() == TIMElemType.GroupSystem
				|| elem.e() == TIMElemType.GroupTips) {
			return R.layout.item_message_sys_tips;
		} else if (elem.e() == TIMElemType.Face) {
            return R.layout.item_message_face_recv;
        }

		return R.layout.item_message_sys_tips;
	}

	/**
	 * Layout choice for sent messages, with the same status and j() guards as the received path.
	 */
	static int getSentLayoutType(TIMMessage msg) {
		if (!ImUtils.isSentStatus(msg))
			return R.layout.item_message_sys_tips;
		if (msg.j() <= 0 ){
			return R.layout.item_message_sys_tips;
		}
		TIMElem elem = msg.a(0);

		// Custom-type strings are matched before the element kind, so these rows override the
		// normal sent bubbles; only two of them get their own tip layouts.
		if (ImUtils.getCustomType(elem).equals("burn")) {
			return R.layout.item_message_sys_tips;
		} else  if (ImUtils.getCustomType(elem).equals("c2c_system")) {
			return R.layout.item_message_sys_tips;
		} else  if (ImUtils.getCustomType(elem).equals("new_redpacket")) {
			return R.layout.item_message_sys_tips;
		} else  if (ImUtils.getCustomType(elem).equals("not_both_like")) {
			return R.layout.item_message_sys_tips;
		} else  if (ImUtils.getCustomType(elem).equals("not_his_friend")) {
			return R.layout.item_message_friend_tips;
		} else  if (ImUtils.getCustomType(elem).equals("unread_message")) {
			return R.layout.item_message_unread_tips;
		}

		// A custom element that matched none of the strings above becomes a link row, unless it is
		// a like cell or plan voice.
		if (elem.e() == TIMElemType.Text) {
			return R.layout.item_message_text_sent;
		} else if (elem.e() == TIMElemType.Custom) {
			MessageInfo info = new MessageInfo((TIMCustomElem)elem);
			if (info.isLikeCell()) {
				return R.layout.item_message_sys_tips;
			} else if (info.isPlanEvoice()) {
				return R.layout.item_message_sound_sent;
			}
			return R.layout.item_message_sys_sent;
		} else if (elem.e() == TIMElemType.Image) {
			return R.layout.item_message_image_sent;
		} else if (elem.e() == TIMElemType.Sound) {
			return R.layout.item_message_sound_sent;
		} else if (elem.e() == TIMElemType.Face) {
			return R.layout.item_message_face_sent;
		}

		return R.layout.item_message_sys_tips;
	}

	/**
	 * viewType is one of the layout IDs from the two methods above. Inner holders need an adapter
	 * instance through adapter.new, so adapter must be non-null. Sent text and sound rows get
	 * ResendViewHolder, while received ones get a plain MessageViewHolder.
	 */
	public static MessageAdapter.MessageViewHolder createViewHolder(MessageAdapter adapter, ViewGroup parent, int viewType) {
		MessageAdapter.MessageViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case R.layout.item_message_face_sent:
				holder = adapter.new FaceViewHolder(inflater.inflate(R.layout.item_message_face_sent, parent, false));
				break;
			case R.layout.item_message_face_recv:
				holder = adapter.new FaceViewHolder(inflater.inflate(R.layout.item_message_face_recv, parent, false));
				break;
			case R.layout.item_message_image_sent:
				holder = adapter.new ImageViewHolder(inflater.inflate(R.layout.item_message_image_sent, parent, false));
				break;
			case R.layout.item_message_image_recv:
				holder = adapter.new ImageViewHolder(inflater.inflate(R.layout.item_message_image_recv, parent, false));
				break;
			case R.layout.item_message_text_sent:
				holder = adapter.new ResendViewHolder(inflater.inflate(R.layout.item_message_text_sent, parent, false));
				break;
			case R.layout.item_message_text_recv:
				holder = adapter.new MessageViewHolder(inflater.inflate(R.layout.item_message_text_recv, parent, false));
				break;
			case R.layout.item_message_sys_sent:
				holder = adapter.new LinkViewHolder(inflater.inflate(R.layout.item_message_sys_sent, parent, false));
				break;
			case R.layout.item_message_sys_tips:
				holder = adapter.new TipViewHolder(inflater.inflate(R.layout.item_message_sys_tips, parent, false));
				break;
			case R.layout.item_message_friend_tips:
				holder = adapter.new TipViewHolder(inflater.inflate(R.layout.item_message_friend_tips, parent, false));
				break;
			case R.layout.item_message_unread_tips:
				holder = adapter.new TipViewHolder(inflater.inflate(R.layout.item_message_unread_tips, parent, false));
				break;
			case R.layout.item_message_sound_sent:
				holder = adapter.new ResendViewHolder(inflater.inflate(R.layout.item_message_sound_sent, parent, false));
				break;
			case R.layout.item_message_sound_recv:
				holder = adapter.new MessageViewHolder(inflater.inflate(R.layout.item_message_sound_recv, parent, false));
				break;
			case R.layout.item_message_sys_recv:
				holder = adapter.new LinkViewHolder(inflater.inflate(R.layout.item_message_sys_recv, parent, false));
				break;
			case R.layout.item_message_both_like_recv: {
				// isLast is true only when the adapter holds exactly one item at creation time.
				boolean isLast = adapter.getItemCount() == 1;
				holder = Objects.requireNonNull(adapter).new LinkViewHolder(inflater.inflate(R.layout.item_message_both_like_recv, parent, false), isLast);
				break;
			}
			// Unknown view types are shown with the received-text layout rather than failing.
			default:
				holder = adapter.new MessageViewHolder(inflater.inflate(R.layout.item_message_text_recv, parent, false));
		}

		return holder;
	}

	/**
	 * Returns face data from the first element when it is a Face, otherwise from an Original-type
	 * image in the second element, otherwise null.
	 */
	public static CampusFace getFaceFromMessage(Gson gs, TIMMessage msg) {
		if (msg.j() > 0) {
			// The new Gson is local to this call; the caller's reference stays null.
			if (gs == null) {
				gs = new Gson();
			}
			TIMElem mse = msg.a(0);
			if (mse.e() == TIMElemType.Face) {
				TIMFaceElem elem = (TIMFaceElem) mse;
				if (elem.b() != null) {
					try {
						// Bytes from b() are decoded as UTF-8 and parsed as CampusFace JSON. Parse
						// errors are logged and control falls through to the image path.
						String json = CharsetUtil.bytesToUtf8String(elem.b());
						if (!TextUtils.isEmpty(json))
							return gs.fromJson(json, CampusFace.class);
					} catch (Exception e) {
						LogUtils.logException("MessageAdapterHelper", e);
					}
				}
			}
		}
		if (msg.j() > 1) {
			TIMElem mse = msg.a(1);
			if (mse.e() == TIMElemType.Image) {
				TIMImageElem element = (TIMImageElem) mse;
				// Only the first image whose a() is Original is used. Its e() becomes the URL, d()
				// the width and c() the height.
				for(TIMImage ii : element.a()){
					if (ii.a() == TIMImageType.Original) {
						CampusFace face = new CampusFace();
						face.setUrl(ii.e());
						Size sz = new Size();
						sz.setW((int) ii.d());
						sz.setH((int) ii.c());
						face.setSize(sz);
						return face;
					}
				}
			}
		}

		return null;
	}

	/**
	 * One-line preview text for a message, based only on element a(0).
	 */
	public static String getMessageSummary(TIMMessage msg) {
		if (msg.j() > 0) {
			TIMElem mse = msg.a(0);
			if (mse.e() == TIMElemType.Custom) {
				TIMCustomElem elem =(TIMCustomElem) mse;
				MessageInfo info = new MessageInfo(elem);
				return info.getText();
			} else if (mse.e() == TIMElemType.Text) {
				TIMTextElem elem =(TIMTextElem) mse;
				return elem.a();
			} else if (mse.e() == TIMElemType.Image) {
				// Image and Face elements get fixed bracketed labels instead of content.
				return "[图片]";
			} else if ( mse.e() == TIMElemType.Face) {
                return "[动态表情]";
            }
		}
		// Also returned when j() is zero or the element kind is not handled.
		return "";
	}

	/**
	 * True when o() equals 999 or priority e() is Lowest. Any exception from these calls is logged
	 * and treated as false.
	 */
	static boolean isSpecialMessage(TIMMessage msg) {
		try {
			if (999 == msg.o()) {
				return true;
			}
			if (msg.e() == TIMMessagePriority.Lowest) {
				return true;
			}
		} catch (Exception e) {
			LogUtils.logException("MessageAdapterHelper", e);
		}
		return false;
	}

	/**
	 * Bubble width grows 3 units per value step above 1, starting from 30 units and capped at 60.
	 * With scale 2 and time 10, the result is (9*3+30)*2 = 114 px.
	 */
	static int getScaledWidth(Context context, int time) {
		// If the density read returns 0, it is fetched again on every call.
		if (scale == 0) {
			scale = DeviceUtils.getDensity(context);
		}

		if (time <= 1) {
			return (int) (30 * scale);
		} else if (time <= 60) {
			return (int) (((time - 1) * 3 + 30) * scale);
		} else {
			// Any time above 60 gets the same width as 60: 207 units times scale.
			return (int) (((60 - 1) * 3 + 30) * scale);
		}
	}

	// Scales small images up to the minimum width and large ones down to the maximum width;
	// falls back to 87dp when the original size is unknown.
	static void computeImageSize(int imageMaxWidth, int imageMinWidth, int originWidth, int originHeight, int[] dstSize) {
		int dstWidth = 0;
		int dstHeight = 0;
		// A non-positive dimension skips every branch and leaves the zero size for the fallback
		// below.
		if (originWidth > 0 && originHeight > 0) {
			// Upscaling happens only when both sides are below the minimum; the shorter side is
			// set to the minimum. With min 100, 50x25 becomes 200x100, and a square becomes
			// 100x100.
			if (originWidth < imageMinWidth && originHeight < imageMinWidth) {
				if (originWidth > originHeight)
				{
					dstWidth = (int) (1.0 * originWidth / originHeight * imageMinWidth);
					dstHeight = imageMinWidth;
				} else {
					dstWidth = imageMinWidth;
					dstHeight = (int) (1.0 * originHeight / originWidth * imageMinWidth);
				}
			} else if (originWidth < imageMaxWidth && originHeight < imageMaxWidth) {
				dstWidth = originWidth;
				dstHeight = originHeight;
			} else {
				if (originWidth > originHeight) {
					dstWidth = imageMaxWidth;
					// Downscaling sets the longer side to the maximum. With max 400, 800x400
					// becomes 400x200.
					dstHeight = (int) (imageMaxWidth / ((double) originWidth / originHeight));
				} else {
					dstWidth = (int) (imageMaxWidth / ((double) originHeight / originWidth));
					dstHeight = imageMaxWidth;
				}
			}
		}

		// Also catches results truncated to zero, for example from an extreme aspect ratio.
		if (dstWidth == 0 || dstHeight == 0) {
			DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
			dstWidth = (int) (87f * dm.density);
			dstHeight = (int) (87f * dm.density);
		}

		// dstSize must have at least two slots; width goes in index 0 and height in index 1.
		dstSize[0] = dstWidth;
		dstSize[1] = dstHeight;
	}

	// Only the last five items are checked.
	public static boolean containsMessage(MessageAdapter adapter, TIMMessage msg) {
		if (adapter.getItemCount() == 0)
			return false;

		// Scans from the newest item down to index count-5. It stops with false once the index
		// goes below zero, so shorter lists are scanned only down to index 0.
		for (int i = adapter.getItemCount() - 1; i >= adapter.getItemCount() - 5; --i) {
			if (i < 0) return false;
			MessageSender m = adapter.get(i);
			if (m.getMessage() == msg) {
				return true;
			}

			// Message IDs from h() are compared only for messages not yet marked SendSucc.
			// TextUtils.equals is null-safe and treats two nulls as equal.
			if (m.getMessage().d() != TIMMessageStatus.SendSucc) {
				String msgId = m.getMessage().h();
				if (TextUtils.equals(msgId, msg.h())) {
					return true;
				}
			}

			// Equal i() values also count as a match, whatever the send status.
			if (m.getMessage().i() == msg.i()) {
				return true;
			}
		}

		return false;
	}
}
