/*
 * Binds TIMMessage objects, each wrapped in a MessageSender, to RecyclerView rows in a chat list.
 * getItemViewType returns a layout resource id chosen by MessageAdapterHelper, and the helper also
 * builds the holder for that id; onBindViewHolder then gives the holder its message and the
 * previous one and calls bind. MessageViewHolder fills avatar, nick, body text, voice, timestamp
 * and tags; ResendViewHolder adds send state; the face, image and link holders extend it, and
 * TipViewHolder extends the base directly. Each subclass calls super.bind before its own work, so
 * the base fields are filled first. All clicks go to one shared ItemClickListener, and the
 * smallHead and anonymous flags change how later binds load sender data.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SpannableUtils;
import com.tencent.PmdCampus.comm.utils.StoragePathUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.presenter.im.msg.digest.MessageDigest;
import com.tencent.PmdCampus.view.GroupChatActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Items are MessageSender wrappers read with get(position); getMessage() returns the TIMMessage
 * that every bind path reads.
 */
public class MessageAdapter extends BaseListAdapter<MessageSender> {

    private static final String TAG = "MessageAdapter";

    /**
     * Static, so these bounds are shared by all adapter instances, and each constructor sets them
     * to 300 and 174 again. The face and image holders pass them to computeImageSize as the
     * largest size a picture may take.
     */
    private static int maxImageHeight;


    private static int maxImageWidth;

    /**
     * This is the constructor's context cast to BaseActivity; bind receives it to check
     * isDestroyed before applying user results that arrive later.
     */
    private BaseActivity activity;

    /**
     * May be null, and every click path checks it before forwarding. bindAnonymousInfo also tries
     * to cast it to GroupChatActivity to read the draft's tag setting.
     */
    private final ItemClickListener itemClickListener;

    /**
     * smallHead switches avatar loading to a 16 by 16 crop loaded through loadImageUrl. anonymous
     * makes bind fetch the user through fetchSenderUser with message.k().c(), and it shows the
     * nick when message.b() is false.
     */
    private boolean smallHead = false;
    private boolean anonymous = false;

    /**
     * Created lazily by getGson on first use and reused for every face message parsed by this
     * adapter.
     */
    private Gson gson;


    public MessageAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
        // The context must be a BaseActivity, or this cast throws a ClassCastException.
        activity = (BaseActivity) context;

        MessageAdapter.maxImageWidth = 300;
        MessageAdapter.maxImageHeight = 174;

    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }


    /**
     * Rows that are already bound keep their old avatar style until they are bound again.
     */
    public void setSmallHead(boolean smallHead) {
        this.smallHead = smallHead;
    }

    /**
     * Read only inside bind, so the change shows on rows as they are rebound.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * The returned value is a layout resource id, not a small index. onCreateViewHolder hands it
     * back to MessageAdapterHelper.createViewHolder, which has to map the same ids to holders.
     */
    @Override
    public int getItemViewType(int position) {
        TIMMessage message = get(position).getMessage();
        // message.b() picks between the sent and the received layout families.
        if (message.b())
            return MessageAdapterHelper.getSentLayoutType(message);
        return MessageAdapterHelper.getRecvLayoutType(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder built by createViewHolder has to be a MessageViewHolder, or this cast
        // fails.
        MessageViewHolder holder = (MessageViewHolder) viewHolder;

        // The cast requires a LinkViewHolder for this layout id. showNick is true only when the
        // list holds exactly one message, and it must be set before bind reads it.
        if (getItemViewType(position) == R.layout.item_message_both_like_recv) {
            ((LinkViewHolder) viewHolder).showNick = getItemCount() == 1;
        }
        // Position 0 has no previous message, and that makes bind always show its timestamp.
        holder.prevMessage = position == 0 ? null : get(position - 1);
        holder.message = get(position);
        holder.bind(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageAdapterHelper.createViewHolder(this, parent, viewType);
    }

    /**
     * onMessageResend receives getAdapterPosition(), which RecyclerView reports as NO_POSITION
     * when the holder is not bound to a position.
     */
    public static abstract interface ItemClickListener {
        public abstract void onItemClick(View view, MessageSender message);

        public abstract void onItemLongClick(View view, MessageSender message);

        public abstract void onMessageResend(int position);

    }


    /**
     * Views are looked up once per holder. content, voiceLayout, tagsLayout, timestamp and
     * planeText may be missing from a layout and are checked for null, but avatar and nick are
     * used without a check, so every layout needs them.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        final RoundImageView avatar;
        final TextView nick;

        final EmojiTextView content;
        final TextView planeText;
        final TextView timestamp;
        final LinearLayout tagsLayout;
        final List<TextView> tagViews;
        final RelativeLayout voiceLayout;
        final TextView voiceDuration;
        final ImageView voiceIcon;
        final ImageView voiceRedDot;
        /**
         * onBindViewHolder sets both fields right before bind, and bind and the click handlers
         * read them.
         */
        MessageSender message;
        MessageSender prevMessage;


        MessageViewHolder(View itemView) {
            super(itemView);
            avatar = ((RoundImageView) itemView.findViewById(R.id.iv_header));
            nick = ((TextView) itemView.findViewById(R.id.tv_nick));
            content = ((EmojiTextView) itemView.findViewById(R.id.tv_content));
            timestamp = ((TextView) itemView.findViewById(R.id.tv_timestamp));
            tagsLayout = ((LinearLayout) itemView.findViewById(R.id.fl_tags));
            voiceLayout = ((RelativeLayout) itemView.findViewById(R.id.rl_voice));
            voiceDuration = ((TextView) itemView.findViewById(R.id.my_sound));
            voiceIcon = ((ImageView) itemView.findViewById(R.id.img_voice));
            voiceRedDot = ((ImageView) itemView.findViewById(R.id.img_voice_red_point));

            // Exactly three tag slots are collected when the tag row exists, and bindTags indexes
            // them 0 to 2. Otherwise the list is empty and immutable.
            if (tagsLayout != null) {
                tagViews = new ArrayList<>();
                tagViews.add((TextView) itemView.findViewById(R.id.tv_tag1));
                tagViews.add((TextView) itemView.findViewById(R.id.tv_tag2));
                tagViews.add((TextView) itemView.findViewById(R.id.tv_tag3));
            } else {
                tagViews = Collections.emptyList();
            }

            planeText = ((TextView) itemView.findViewById(R.id.tv_plane));
            if (content != null) {
                content.setOnClickListener(this);
                content.setOnLongClickListener(this);
            }
            if (voiceLayout != null) {
                voiceLayout.setOnClickListener(this);
                voiceLayout.setOnLongClickListener(this);
            }
            // The whole row, the avatar and, where present, content and the voice row all route to
            // onClick. Only content and the voice row get long-click handling here.
            itemView.setOnClickListener(this);
            avatar.setOnClickListener(this);
        }


        /**
         * Stops any running AnimationDrawable before swapping the image, so a recycled row that
         * last showed playback stops animating. It then sets the still left or right frame
         * according to message.b().
         */
        private void resetVoiceIcon(ImageView imageView, TIMMessage message) {

            if (imageView == null || message == null) {
                return;
            }

            // 停止旧动画
            Drawable lastDrawable = imageView.getDrawable();
            if (lastDrawable != null && lastDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) lastDrawable).stop();
            }

            if (!message.b()) {
                imageView.setImageResource(R.drawable.campus_voice_play_left3);
            } else {
                imageView.setImageResource(R.drawable.campus_voice_play_right3);
            }
        }


        /**
         * Group rows take their nick and head from a second element. If the message has more than
         * one element and element 1 is custom, its bytes are parsed as UTF-8 JSON and the "text"
         * object supplies anonym_nick and anonym_head. A missing element, null data, a missing key
         * or a JSON error keeps the defaults: a fixed nick and an empty head.
         */
        private void bindAnonymousInfo(MessageSender sender, TIMMessage message) {

            String anonymNick = "路人甲";
            String anonymHead = "";

            if (message.j() > 1) {
                TIMElem elem1 = message.a(1);
                if (elem1.e() == TIMElemType.Custom) {
                    TIMCustomElem customElem2 = (TIMCustomElem) elem1;
                    if (customElem2.a() != null) {
                        try {
                            JSONObject root = new JSONObject(CharsetUtil.bytesToUtf8String(customElem2.a()));
                            JSONObject params = root.optJSONObject("text");
                            if (params != null) {
                                anonymNick = params.optString("anonym_nick", "路人甲");
                                anonymHead = params.optString("anonym_head", "");
                            }
                        } catch (JSONException e) {
                            LogUtils.logException(TAG, e);
                        }
                    }
                }
            }

            nick.setText(anonymNick);
            nick.setVisibility(View.VISIBLE);
            avatar.setImageUrl(anonymHead);

            // Show tags (individual style) if allowed
            if (itemClickListener != null) {
                try {
                    GroupChatActivity activity = (GroupChatActivity) itemClickListener;
                    bindTags(sender, activity.getDraft().isShowTag());
                } catch (Exception e) {
                    LogUtils.logException(TAG, e);
                }
            } else {
                bindTags(sender, true);
            }
        }


        /**
         * Returns early when there is no tag row or when message.b() is true. All slots are
         * cleared before the fetch, so a recycled row does not keep the previous sender's tag
         * text.
         */
        private void bindTags(final MessageSender sender, boolean showTags) {
            if (tagsLayout == null || sender.getMessage().b()) {
                return;
            }

            for (TextView tagView : tagViews) {
                if (tagView != null) {
                    tagView.setText("");
                }
            }

            if (!showTags) {
                tagsLayout.setVisibility(View.GONE);
                return;
            }

            // On a result, the row is hidden when the user or its tag list is null or empty.
            // Otherwise the first tag group whose type equals the fixed type string and has items
            // fills the slots, and the row is hidden if no group matches.
            sender.fetchSender()
                    .subscribe(
                            new Action1<User>() {

                                @Override
                                public void call(User user) {
                                    if (user == null || CollectionUtils.isEmpty(user.getTags())) {
                                        tagsLayout.setVisibility(View.GONE);
                                        return;
                                    }

                                    boolean hasIndividualTag = false;
                                    for (UserTags userTags : user.getTags()) {
                                        if (("个性标签".equals(userTags.getType()))
                                                && !CollectionUtils.isEmpty(userTags.getItems())) {
                                            hasIndividualTag = true;

                                            tagsLayout.setVisibility(View.VISIBLE);

                                            // At most two items are shown even though there are
                                            // three slots. With four items, slots 0 and 1 get text
                                            // and slot 2 is hidden; with one item, slot 0 is
                                            // filled and slots 1 and 2 are hidden.
                                            int size = userTags.getItems().size();
                                            if (size > 2) {
                                                size = 2;
                                            }
                                            for (int i = 0; i < size; i++) {
                                                TextView tagView = tagViews.get(i);
                                                if (tagView != null) {
                                                    tagView.setText(userTags.getItems().get(i));
                                                    tagView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            for (int i = size; i < 3; i++) {
                                                TextView tagView = tagViews.get(i);
                                                if (tagView != null) {
                                                    tagView.setVisibility(View.GONE);
                                                }
                                            }

                                            // Only the first matching group is used.
                                            break;
                                        }
                                    }
                                    if (!hasIndividualTag) {
                                        tagsLayout.setVisibility(View.GONE);
                                    }
                                }
                            },
                            new Action1<Throwable>() {

                                @Override
                                public void call(Throwable throwable) {
                                    LogUtils.logException(TAG, throwable);

                                    // A failed fetch hides the whole tag row after logging.
                                    tagsLayout.setVisibility(View.GONE);
                                }
                            });
        }


        /**
         * Returns true when element 0 is a plain voice message (isPlanEvoice) and voiceDuration
         * exists, and bind then leaves the body text alone. The cast is only reached after bind
         * has checked that element 0 is custom.
         */
        private boolean bindVoice(TIMMessage message) {
            TIMCustomElem customElem = (TIMCustomElem) message.a(0);
            MessageInfo info = new MessageInfo(customElem);
            if (info.isPlanEvoice() && voiceDuration != null) {
                JSONObject voiceJson = info.getJsonField("voice");
                if (voiceJson != null) {
                    // secs defaults to 1 when the key is absent. A value of 12 shows as 12'' and
                    // sets the label width to getScaledWidth(mContext, 12).
                    int secs = voiceJson.optInt("secs", 1);
                    voiceDuration.setText(String.format(Locale.CHINA, "%d''", secs));
                    voiceDuration.setWidth(MessageAdapterHelper.getScaledWidth(mContext, secs));

                    if (!message.b()) {
                        // 若消息为收到的，则需要显示红点
                        if (message.o() != 0 && message.o() != 999) {
                            voiceRedDot.setVisibility(View.GONE);
                        } else {
                            voiceRedDot.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            }
            return false;
        }


        /**
         * Loads a fresh AnimationDrawable on each call and starts it. The cast requires both
         * drawable resources to be animation lists.
         */
        private void startVoiceAnimation(ImageView imageView, TIMMessage message) {
            if (imageView == null || message == null) {
                return;
            }

            AnimationDrawable drawable;
            if (!message.b()) {
                drawable = (AnimationDrawable) ContextCompat.getDrawable(imageView.getContext(), R.drawable.campus_voice_play_left_anim);
            } else {
                drawable = (AnimationDrawable) ContextCompat.getDrawable(imageView.getContext(), R.drawable.campus_voice_play_right_anim);
            }
            imageView.setImageDrawable(drawable);
            drawable.start();
        }


        public void bind(final BaseActivity activity) {
            // The local shadows the MessageSender field with its TIMMessage, and the callbacks
            // below capture this local.
            final TIMMessage message = this.message.getMessage();

            // 若是系统消息，则默认显示大头像，会话标题为系统消息
            if (TIMConversationType.System == message.k().f()) {
                avatar.setImageId(R.drawable.bg_default_image_large);
                nick.setText("系统消息");
            }
            // 需要特殊处理群会话
            else if (ImUtils.isNormalGroupConversation(message.k())) {
                // 匿名信息
                bindAnonymousInfo(this.message, message);
            } else {
                (anonymous ? this.message.fetchSenderUser(message.k().c()) : this.message.fetchSender())
                        .subscribe(new Action1<User>() {

                            @Override
                            public void call(User user) {
                                // A result that arrives after the activity is destroyed is
                                // dropped, so views of a finished screen are not changed.
                                if (activity.isDestroyed()) {
                                    LogUtils.logInfo(TAG, activity + " is destroyed");
                                    return;
                                }
                                if (user != null) {

                                    // The raw head URL is stored as a view tag under the key
                                    // R.id.iv_header before the 16 by 16 crop is loaded.
                                    if (smallHead) {
                                        //用户小头像
                                        avatar.setTag(R.id.iv_header, user.getHead());
                                        String smallAvatarUrl = ImageUrlUtils
                                                .toCropUrl(user.getHead(), 16, 16);
                                        avatar.loadImageUrl(smallAvatarUrl, true);

                                    } else {
                                        // The normal avatar is a square crop whose side is
                                        // getFortyDpPx().
                                        int avatarSize = ImageUrlUtils.getFortyDpPx();
                                        String avatarUrl = ImageUrlUtils
                                                .toCropUrl(user.getHead(), avatarSize, avatarSize);
                                        avatar.setImageUrl(avatarUrl);
                                    }

                                    MessageInfo info = MessageInfo.fromMessage(message);
                                    // Both-like messages show a formatted new-friend line with the
                                    // user name. Anonymous chats show the plain name when
                                    // message.b() is false. Every other case clears and hides the
                                    // nick.
                                    if (info.isBothLike()) {
                                        nick.setText(nick.getResources()
                                                .getString(R.string.message_text_new_friend, user.getName()));
                                        nick.setVisibility(View.VISIBLE);
                                    } else if (anonymous && !message.b()) {
                                        nick.setText(user.getName());
                                        nick.setVisibility(View.VISIBLE);
                                    } else {
                                        nick.setText(null);
                                        nick.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);
                            }
                        });
            }

            // Only element 0 decides the body. Custom elements try bindVoice first and fall back
            // to the MessageInfo text. Text elements get link spans coloured R.color.b, and
            // LinkMovementMethod makes those spans respond to taps.
            if (message.j() > 0) {
                TIMElem elem = message.a(0);
                if (elem.e() == TIMElemType.Custom) {
                    TIMCustomElem customElem2 = (TIMCustomElem) elem;
                    MessageInfo messageInfo = new MessageInfo(customElem2);

                    // Check if is VOICE
                    if (!bindVoice(message)) {
                        content.setText(messageInfo.getText());
                    }
                } else if (elem.e() == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) elem;
                    content.setText(textElem.a());
                    SpannableUtils.applyLinkSpans(content.getText(),
                            ContextCompat.getColor(content.getContext(),
                                    R.color.b));
                    content.setMovementMethod(LinkMovementMethod.getInstance());

                } else if (elem.e() == TIMElemType.Sound) {
                    // g() fills the duration label in the form N'' and, cast to int, sets the
                    // label width through getScaledWidth.
                    TIMSoundElem voiceMessage = (TIMSoundElem) elem;
                    // 显示语音时间及宽度
                    voiceDuration.setText(String.format(Locale.CHINA, "%d''", voiceMessage.g()));
                    voiceDuration.setWidth(MessageAdapterHelper.getScaledWidth(mContext, (int) voiceMessage.g()));

                    // When o() is 100 the playback animation starts; any other value resets the
                    // icon to the still frame.
                    if (message.o() == 100) {
                        startVoiceAnimation(voiceIcon, message);
                    } else {
                        resetVoiceIcon(voiceIcon, message);
                    }

                    if (!message.b()) {
                        // 若消息为收到的，则需要显示红点
                        if (message.o() == 0) {
                            voiceRedDot.setVisibility(View.VISIBLE);
                        } else {
                            voiceRedDot.setVisibility(View.GONE);
                        }
                    }

                }
            }

            // The first row always shows its time. Later rows show it only when message.c()
            // exceeds the previous message's c() by more than 180: values 1000 and 1181 differ by
            // 181 and show it, while 1000 and 1180 hide it. A negative difference also hides it.
            if (timestamp != null) {
                if (prevMessage == null) {
                    timestamp.setVisibility(View.VISIBLE);
                    timestamp.setText(DateUtils.formatSmartDateTime(message.c()));
                } else {

                    TIMMessage prevMsg = prevMessage.getMessage();

                    // compare with prev message
                    boolean showTimestamp = message.c() - prevMsg.c() > 180;
                    if (showTimestamp) {
                        timestamp.setText(DateUtils.formatSmartDateTime(message.c()));
                        timestamp.setVisibility(View.VISIBLE);
                    } else {
                        timestamp.setVisibility(View.GONE);
                    }
                }
            }

            // Visibility changes only for conversations that ImUtils.isPlGroupConversation
            // accepts, where isSpecialMessage decides it. Otherwise it is left as it was.
            if (planeText != null) {
                if (ImUtils.isPlGroupConversation(message.k())) {
                    planeText.setVisibility(MessageAdapterHelper.isSpecialMessage(message) ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * Each known view forwards itself together with the bound message. Subclasses call
         * super.onClick and then test their own views, so a view unknown to both levels does
         * nothing.
         */
        @Override
        public void onClick(View view) {
            ItemClickListener listener = MessageAdapter.this.itemClickListener;
            if (listener != null) {
                if (view == content) {
                    listener.onItemClick(content, message);
                } else if (view == itemView) {
                    listener.onItemClick(itemView, message);
                } else if (view == avatar) {
                    listener.onItemClick(avatar, message);

                } else if (view == voiceLayout) {
                    listener.onItemClick(voiceLayout, message);
                }
            }
        }

        /**
         * The long click is consumed, returning true, only for content and the voice row when a
         * listener exists. Returning false lets the system handle it further.
         */
        @Override
        public boolean onLongClick(View view) {
            if (MessageAdapter.this.itemClickListener != null) {
                if (view == content) {
                    MessageAdapter.this.itemClickListener.onItemLongClick(content, message);
                    return true;
                }

                if (view == voiceLayout) {
                    MessageAdapter.this.itemClickListener.onItemLongClick(voiceLayout, message);
                    return true;
                }

            }
            return false;
        }
    }

    /**
     * Shows a face picture that getFaceFromMessage parses with the adapter's shared Gson, sized
     * from the face's declared width and height within the static maxima.
     */
    class FaceViewHolder extends ResendViewHolder {
        private final ImageView faceImage;

        FaceViewHolder(View itemView) {
            super(itemView);
            faceImage = ((ImageView) itemView.findViewById(R.id.iv_face));
            faceImage.setOnClickListener(this);
            faceImage.setOnLongClickListener(this);
        }

        @Override
        public void bind(BaseActivity activity) {

            super.bind(activity);
            // result stays 0 by 0 when the face has no size, and those zeros go to
            // computeImageSize. maxSize receives the fitted width and height.
            int[] result = new int[2];
            int[] maxSize = new int[2];

            CampusFace face = MessageAdapterHelper.getFaceFromMessage(MessageAdapter.this.getGson(), this.message.getMessage());
            if (face != null) {
                if (face.getSize() != null) {
                    result[0] = face.getSize().getW();
                    result[1] = face.getSize().getH();
                }

                com.tencent.PmdCampus.adapter.MessageAdapterHelper.computeImageSize(MessageAdapter.maxImageWidth,
                        MessageAdapter.maxImageHeight,
                        result[0],
                        result[1], maxSize);
                LogUtils.logDebug(TAG, "w=" + maxSize[0] + " " + maxSize[1] + " " + face.getUrl());

                // The cast requires iv_face to sit inside a LinearLayout. With null params the
                // resize is skipped but the picture still loads.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) faceImage.getLayoutParams();
                if (params != null) {
                    params.width = maxSize[0];
                    params.height = maxSize[1];
                    faceImage.setLayoutParams(params);
                }
                Glide.with(this.faceImage.getContext()).load(face.getUrl()).into(this.faceImage);
            }
        }

        @Override
        public void onClick(View view) {
            // Base views are handled first; faceImage gets its click listener only in this holder.
            super.onClick(view);
            ItemClickListener listener = MessageAdapter.this.itemClickListener;
            if ((listener != null) && (view == faceImage))
                listener.onItemClick(faceImage, message);
        }

        /**
         * Overrides without calling super, so this holder forwards long clicks only from
         * faceImage, not from content or the voice row.
         */
        @Override
        public boolean onLongClick(View view) {
            ItemClickListener listener = MessageAdapter.this.itemClickListener;
            if ((listener != null) && (view == faceImage)) {
                listener.onItemLongClick(faceImage, message);
                return true;
            }
            return false;
        }
    }

    /**
     * Shows a picture message, using a local file or a thumbnail from a cached file or a download,
     * drawn with rounded corners.
     */
    class ImageViewHolder extends ResendViewHolder {

        private final ImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = ((ImageView) itemView.findViewById(R.id.iv_image));
            image.setOnClickListener(this);
            image.setOnLongClickListener(this);
        }

        /**
         * Builds the cache path from the URL, the constant 2 and sub; the callers here pass an
         * empty sub.
         */
        private String buildImagePath(String sub, String url) throws IOException {
            return StoragePathUtils.buildFilePath(url, 2, sub);
        }

        /**
         * For each Thumb entry, a cached file at the built path is loaded at once. Otherwise the
         * TIMImage is asked to write to that path, and the callback loads the file, or an empty
         * path on error. d() and c() go to loadImage as width and height.
         */
        private void loadImages(TIMImageElem imageElem) {
            for (TIMImage imageInfo : imageElem.a()) {
                if (imageInfo.a() == TIMImageType.Thumb) {
                    try {
                        final String image = buildImagePath("", imageInfo.b());
                        if (new File(image).exists()) {
                            /** cached */
                            LogUtils.logDebug(TAG, "loadRemoteImage image " + image + " exists");
                            loadImage(image, (int) imageInfo.d(), (int) imageInfo.c());
                        } else {
                            LogUtils.logDebug(TAG, "loadRemoteImage image " + image + " not exists");

                            // Copied into a final local so the anonymous callback can read the
                            // entry.
                            final TIMImage info = imageInfo;
                            imageInfo.a(image,
                                    new TIMCallBack() {

                                        @Override
                                        public void onError(int code, String msg) {
                                            LogUtils.logError(TAG, "TIMImage.getImage error=" + code + ",reason=" + msg);
                                            loadImage("", (int) info.d(), (int) info.c());
                                        }

                                        @Override
                                        public void onSuccess() {
                                            loadImage(image, (int) info.d(), (int) info.c());
                                        }
                                    });

                        }
                    } catch (IOException e) {
                        LogUtils.logException(TAG, e);
                    }
                }
            }
        }


        /**
         * Fits the given size into the static maxima, then has Glide decode a bitmap at that
         * override size with fitCenter and the large default image as placeholder. setResource
         * wraps the bitmap in a RoundedBitmapDrawable with corner radius 18 instead of setting it
         * directly.
         */
        private void loadImage(String image, int width, int height) {
            int[] maxSize = new int[2];
            MessageAdapterHelper.computeImageSize(maxImageWidth, maxImageHeight, width, height, maxSize);

            try {
                Glide.with(itemView.getContext()).load(image).asBitmap().override(maxSize[0], maxSize[1]).placeholder(R.drawable.bg_default_image_large).fitCenter().into(new BitmapImageViewTarget(this.image) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(ImageViewHolder.this.itemView.getContext().getResources(), bitmap);
                        roundedDrawable.setCornerRadius(18.0F);
                        ImageViewHolder.this.image.setImageDrawable(roundedDrawable);
                    }
                });
            } catch (Exception e) {
                LogUtils.logException(TAG, e);
            }

        }

        /**
         * Acts only when element 0 is an image. An empty image list loads an empty path at 0 by 0.
         * When message.b() is true, each Thumb entry first tries the local file named by
         * imageElem.b() at that entry's size and falls back to loadImages. Otherwise loadImages
         * handles the thumbnails.
         */
        @Override
        public void bind(BaseActivity activity) {
            super.bind(activity);
            TIMMessage message = this.message.getMessage();

            if (message.j() > 0) {
                TIMElem elem = message.a(0);
                if (elem.e() == TIMElemType.Image) {
                    TIMImageElem imageElem = (TIMImageElem) elem;
                    List<TIMImage> images = imageElem.a();

                    if (CollectionUtils.isEmpty(images)) {
                        loadImage("", 0, 0);
                    } else if (message.b()) {

                        for (TIMImage info : images) {
                            if (info.a() == TIMImageType.Thumb) {
                                long width = info.d();
                                long height = info.c();

                                File f = new File(imageElem.b());
                                if (f.exists()) {
                                    loadImage(imageElem.b(), (int) width, (int) height);
                                } else {
                                    loadImages(imageElem);
                                }
                            }
                        }
                    } else {
                        loadImages(imageElem);
                    }

                }
            }
        }

        @Override
        public void onClick(View view) {
            // Base views are handled first, and then image clicks are forwarded with the bound
            // message.
            super.onClick(view);
            ItemClickListener listener = MessageAdapter.this.itemClickListener;
            if (listener != null && view == this.image)
                listener.onItemClick(this.image, this.message);
        }

        /**
         * Like the face holder, it does not call super, so only long clicks on the image are
         * forwarded.
         */
        @Override
        public boolean onLongClick(View view) {
            ItemClickListener listener = MessageAdapter.this.itemClickListener;
            if (listener != null && view == this.image) {
                listener.onItemLongClick(this.image, this.message);
                return true;
            }
            return false;
        }
    }

    /**
     * Adds a link line whose text depends on the custom type of the message. It inherits send
     * state from ResendViewHolder.
     */
    class LinkViewHolder extends MessageAdapter.ResendViewHolder {
        final TextView linkText;
        /**
         * onBindViewHolder writes this for the both-like receive layout before bind; the
         * one-argument constructor leaves it false.
         */
        private boolean showNick;

        LinkViewHolder(View itemView) {
            this(itemView, false);
        }

        LinkViewHolder(View itemView, boolean showNick) {
            super(itemView);
            this.showNick = showNick;
            this.linkText = ((TextView) itemView.findViewById(R.id.tv_link));
        }

        /**
         * A textId of 0 clears and hides the link line; any other id shows that string.
         */
        private void setLinkText(int textId) {
            if (linkText != null) {
                if (textId == 0) {
                    linkText.setText("");
                    linkText.setVisibility(View.GONE);
                } else {
                    linkText.setText(textId);
                    linkText.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Empty or null text hides the line, matching the int overload.
         */
        private void setLinkText(String text) {
            if (linkText != null) {
                if (TextUtils.isEmpty(text)) {
                    linkText.setText("");
                    linkText.setVisibility(View.GONE);
                } else {
                    linkText.setText(text);
                    linkText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void bind(BaseActivity activity) {
            super.bind(activity);

            // Runs after super.bind has set the body text. It rewraps that text with link spans in
            // R.color.b, and a null result leaves the text unchanged.
            if (content != null) {
                Spannable spannable = SpannableUtils.buildLinkSpannable(content.getText(), ContextCompat.getColor(content.getContext(),
                        R.color.b));
                if (spannable != null) {
                    content.setMovementMethod(LinkMovementMethod.getInstance());
                    content.setText(spannable);
                }
            }

            // customType from getLastMessageText is compared with fixed type names. msgInfo is
            // built only when element 0 is custom, and only the final fallback uses it.
            String customType = ImUtils.getLastMessageText(message.getMessage());
            MessageInfo msgInfo = null;
            if (message.getMessage().j() > 0) {
                TIMElem elem = message.getMessage().a(0);
                if (elem.e() == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    msgInfo = new MessageInfo(customElem);
                }
            }

            // Both-like rows show or hide nick and avatar by showNick and never show a link line.
            if ("both_like".equals(customType)) {
                if (showNick) {
                    nick.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.VISIBLE);
                } else {
                    nick.setVisibility(View.GONE);
                    avatar.setVisibility(View.GONE);
                }
                setLinkText(0);
            } else if ("single_like".equals(customType)) {
                setLinkText(R.string.message_single_like_text);
            } else if ("single_like_to_guess".equals(customType)) {
                setLinkText(R.string.message_single_like_to_guess_text);
            } else if ("anonym_recommend".equals(customType)) {
                setLinkText(R.string.message_anonym_recommend_text);
            } else if ("head_guide".equals(customType)) {
                setLinkText(R.string.message_head_guide_text);
            } else if ("head_auth_reject".equals(customType)) {
                // head_auth_reject shows the same head-guide string as head_guide.
                setLinkText(R.string.message_head_guide_text);
            } else {
                // Unlisted types show the message's own link text, and the line stays hidden when
                // there is no custom element or the link is empty.
                if (msgInfo != null) {
                    setLinkText(msgInfo.getLinkOrDefault(""));
                } else {
                    setLinkText(0);
                }
            }
        }
    }

    /**
     * Shows a single tip line. It extends MessageViewHolder directly, so it has no sending or
     * failed state.
     */
    class TipViewHolder extends MessageViewHolder {
        final TextView tipText;

        TipViewHolder(View itemView) {
            super(itemView);
            tipText = ((TextView) itemView.findViewById(R.id.tv_tip));
        }

        @Override
        public void bind(BaseActivity activity) {
            super.bind(activity);
            TIMMessage message = this.message.getMessage();
            if (message.j() > 0) {
                TIMElem elem = message.a(0);
                // Group system elements show their bytes decoded as UTF-8 only for the custom-info
                // subtype; other subtypes leave tipText as it was.
                if (elem.e() == TIMElemType.GroupSystem) {
                    TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
                    if (groupSystemElem.b() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO) {
                        String tipsText = CharsetUtil.bytesToUtf8String(groupSystemElem.h());
                        tipText.setText(tipsText);
                        tipText.setVisibility(View.VISIBLE);
                    }
                } else if (elem.e() == TIMElemType.GroupTips) {
                    // Group tips take their wording from MessageDigest.getGroupTipsText.
                    tipText.setText(MessageDigest.getGroupTipsText(elem));
                    tipText.setVisibility(View.VISIBLE);
                } else if (!ImUtils.getCustomType(elem).equals("burn") && !ImUtils.getCustomType(elem).equals("unread_message") && !ImUtils.getCustomType(elem).equals("not_both_like") && !ImUtils.getCustomType(elem).equals("likeCellType") && !ImUtils.getCustomType(elem).equals("c2c_system") && !ImUtils.getCustomType(elem).equals("new_redpacket")) {
                    if (ImUtils.getCustomType(elem).equals("not_his_friend")) {
                        TIMCustomElem customElem = (TIMCustomElem) elem;
                        MessageInfo msgInfo = new MessageInfo(customElem);
                        String text = msgInfo.getText();

                        CharsetUtil.HighlightStyle highlightStyle = new CharsetUtil.HighlightStyle();
                        highlightStyle.color = ContextCompat.getColor(tipText.getContext(), R.color.b);
                        highlightStyle.underline = true;
                        if (!CharsetUtil.highlightText(tipText, text, "发送好友申请", highlightStyle)) {
                            tipText.setText(text);
                        }
                        tipText.setVisibility(View.VISIBLE);
                    } else {
                        tipText.setText("不支持的消息");
                        tipText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The element is cast to TIMCustomElem here without a type check.
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    MessageInfo msgInfo = new MessageInfo(customElem);
                    tipText.setText(msgInfo.getText());
                    tipText.setVisibility(View.VISIBLE);
                }
            } else {
                // A message with no elements hides the tip line.
                tipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds send-state views driven by message.d(), and a tap on the failure icon triggers a
     * resend.
     */
    class ResendViewHolder
            extends MessageAdapter.MessageViewHolder {
        final ImageView sendFailIcon;
        final ProgressBar sendingProgress;

        ResendViewHolder(View itemView) {
            super(itemView);
            this.sendFailIcon = ((ImageView) itemView.findViewById(R.id.tv_send_failed));
            this.sendingProgress = ((android.widget.ProgressBar) itemView.findViewById(R.id.pb_sending));
            if (this.sendFailIcon != null) {
                sendFailIcon.setOnClickListener(this);
            }
        }

        @Override
        public void bind(BaseActivity activity) {
            super.bind(activity);
            TIMMessage message = this.message.getMessage();

            // The progress bar shows only while d() is Sending and the failure icon only while it
            // is SendFail; both are hidden in any other state.
            if (sendingProgress != null) {
                sendingProgress.setVisibility(message.d() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);

            }

            if (sendFailIcon != null)
                sendFailIcon.setVisibility(message.d() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);

        }

        @Override
        public void onClick(View view) {
            // The base onClick matches none of its views for sendFailIcon, so only the resend
            // request below runs for it, with the holder's current adapter position.
            super.onClick(view);
            if (view == this.sendFailIcon && MessageAdapter.this.itemClickListener != null)
                MessageAdapter.this.itemClickListener.onMessageResend(getAdapterPosition());
        }
    }
}
