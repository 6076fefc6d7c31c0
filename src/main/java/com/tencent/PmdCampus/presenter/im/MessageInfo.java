/*
 * Parses the custom element of an IM message into a notification model. The first JSON payload
 * supplies text, link and the textFields map; the second supplies the type, url, sender account,
 * display tags and group name and id. fromMessage builds an instance only when chatMessage.a(0) is
 * a TIMCustomElem, and returns the shared EMPTY otherwise. The is* predicates compare the parsed
 * type string, and the typed getters read textFields, converting values or falling back when a key
 * is missing or has another type.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo {
    /**
     * Shared placeholder. All fields except the empty text field map stay null and no message is set, so getSenderId and
     * getPeerName return "".
     */
    public static final MessageInfo EMPTY = new MessageInfo() {
    };
    private String extJson;
    private String text;
    private List<String> displayTags;
    private String link;
    private String elementId;
    private String type;
    private String url;
    private String fromAccount;
    /**
     * Starts as an empty map so the getters work on EMPTY and after a failed parse; it is replaced
     * only when both payloads parse.
     */
    private android.support.v4.util.ArrayMap<String,Object> textFields = new android.support.v4.util.ArrayMap<>();
    /**
     * Holds every key of the second JSON object after a successful parse, and stays null
     * otherwise.
     */
    private android.support.v4.util.ArrayMap<String,Object> extFields;
    private String groupName;
    private String groupId;
    private TIMMessage message;
    private String peerId;

    /**
     * True only when both payloads parse as JSON objects.
     */
    private boolean parsed;

    private MessageInfo() {}

    public MessageInfo(TIMCustomElem customElem) {
        final String ext = CharsetUtil.bytesToUtf8String(customElem.a());
        final String datastr = CharsetUtil.bytesToUtf8String(customElem.c());
        // elementId and peerId both take customElem.b(), but peerId is set only when parsing
        // succeeds.
        elementId = customElem.b();
        extJson = ext;
        try {
            // If the first payload is not a JSON object, nothing else is read. If only the second
            // fails, text and link are already set but type stays null, so every is* check returns
            // false.
            JSONObject textJson = new JSONObject(extJson);
            // optString yields "" for missing keys, so after a successful parse these strings are
            // "" rather than null.
            text = textJson.optString("text");
            link = textJson.optString("link");

            JSONObject myExt = new JSONObject(datastr);
            type = myExt.optString("type");
            url = myExt.optString("url");
            fromAccount = myExt.optString("from_account");
            // A missing array gives an empty list.
            displayTags = toStringList(myExt.optJSONArray("display_tags"));
            groupName = myExt.optString("name");
            groupId = myExt.optString("groupid");
            peerId = customElem.b();

            textFields = toFieldMap(textJson);
            extFields = toFieldMap(myExt);
            parsed = true;
        } catch (JSONException e) {
            e.printStackTrace();
            parsed = false;
        }
    }

    /**
     * opt keeps the raw org.json values: nested objects stay JSONObject, numbers keep the boxed
     * type the parser chose, and JSON null becomes JSONObject.NULL.
     */
    private android.support.v4.util.ArrayMap<String,Object> toFieldMap(JSONObject jsonObject) {
        android.support.v4.util.ArrayMap<String,Object> ret = new android.support.v4.util.ArrayMap<>();
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            String k = it.next();
            ret.put(k, jsonObject.opt(k));
        }
        return ret;
    }

    /**
     * Each entry is turned into a string and empty ones are dropped; example ["a", "", 5] becomes
     * ["a", "5"].
     */
    private List<String> toStringList(JSONArray array) {
        List<String> ret = new ArrayList<>();
        if(array != null) {
            for (int i = 0; i < array.length(); i++) {
                String tag = array.optString(i);
                if (!TextUtils.isEmpty(tag)) {
                    ret.add(tag);
                }
            }
        }
        return ret;
    }

    public static MessageInfo fromMessage(TIMMessage chatMessage) {
        // Only the first element is looked at. Messages failing either check get EMPTY. On success
        // the message is attached so the sender, peer name and chat type can be read.
        if (chatMessage.j() > 0) {
            TIMElem elem = chatMessage.a(0);
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                MessageInfo textMsg = new MessageInfo(customElem);
                textMsg.setMessage(chatMessage);
                return textMsg;
            }
        }
        // EMPTY is shared, so calling setMessage on it would affect every caller that receives it.
        return EMPTY;
    }

    public boolean isLikeCell() {
        return "likeCellType".equals(type);
    }

    public boolean isFollowBbs() {
        return "followbbs".equals(type);
    }

    public boolean isApplyJoin() {
        return "applyjoin".equals(type);
    }

    public boolean isPassJoin() {
        return "passjoin".equals(type);
    }

    public boolean isReceiveGift() {
        return "recieve_gift".equals(type);
    }

    public boolean isSystemGiveGift() {
        return "system_give_gift".equals(type);
    }

    public boolean isNewRedPacket() {
        return "new_redpacket".equals(type);
    }

    public boolean isSystem() {
        return "system".equals(type);
    }

    public boolean isC2cSystem() {
        return "c2c_system".equals(type);
    }

    public boolean isPlanEvoice(){
        return "planevoice".equals(type);
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /**
     * Only values stored as Integer are returned. A number the parser kept as Long or Double, or a
     * numeric string such as "5", gives defaultValue.
     */
    public int getIntField(String name, int defaultValue) {
        Object val = textFields.get(name);
        if(val instanceof Integer) {
            return ((Integer)val).intValue();
        } else {
            return  defaultValue;
        }
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public boolean hasField(String name) {
        return textFields.containsKey(name);
    }

    public String getSenderId() {
        return message == null ? "" : message.g();
    }

    /**
     * Strings are returned as they are and other non-null values through toString (3 gives "3"); a
     * missing key gives "", and JSON null gives "null".
     */
    public String getStringField(String name) {
        Object val = textFields.get(name);
        if(val instanceof String) {
            return (String) val;
        } else if(val instanceof Integer) {
            return val.toString();
        } else {
            return val != null ? val.toString() : "";
        }
    }

    public String getPeerName() {
        return message == null ? "" : message.k().c();
    }

    /**
     * Only real JSON booleans count; the string "true" gives false.
     */
    public boolean getBooleanField(String name) {
        Object val = textFields.get(name);
        if(val instanceof Boolean) {
            return ((Boolean)val).booleanValue();
        } else {
            return false;
        }
    }

    public int getChatType() {
        // With no message attached, returns the ordinal of TIMConversationType.Invalid.
        return message == null ? TIMConversationType.Invalid.ordinal() : message.k().f().ordinal();
    }

    /**
     * Returns null both when the key is missing and when it holds a non-object such as an array.
     */
    public JSONObject getJsonField(String name) {
        Object val = textFields.get(name);
        if(val instanceof JSONObject) {
            return (JSONObject) val;
        } else {
            return null;
        }
    }

    public String getText() {
        return text;
    }

    public String getLinkOrDefault(String defaultLink) {
        // The default is used both when the link key is missing and when it is empty, since
        // optString stored "" in either case.
        return !TextUtils.isEmpty(link) ? link : defaultLink;
    }

    public String getElementId() {
        return elementId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isJobAuthPass() {
        return "job_auth_pass".equals(type);
    }

    public boolean isJobAuthReject() {
        return "job_auth_reject".equals(type);
    }

    public boolean isHeadAuthPass() {
        return "head_auth_pass".equals(type);
    }

    public boolean isHeadAuthReject() {
        return "head_auth_reject".equals(type);
    }

    public boolean isSingleLike() {
        return "single_like".equals(type);
    }

    public boolean isSingleLikeToGuess() {
        return "single_like_to_guess".equals(type);
    }

    public boolean isBothLike() {
        return "both_like".equals(type);
    }

    public boolean isAnonymRecommend() {
        return "anonym_recommend".equals(type);
    }

    public boolean isComment() {
        return "comment".equals(type);
    }

    public boolean isScorePopo() {
        return "scorepopo".equals(type);
    }

    public boolean isThumbNewPopo() {
        return "thumbnewpopo".equals(type);
    }

    public boolean isThumbTweet() {
        return "thumbtweet".equals(type);
    }

    public boolean isThumbBbs() { return "thumbbbs".equals(type); }

    public boolean isThumbComment() {
        return "thumbcomment".equals(type);
    }

    public boolean isHeadGuide() {
        return "head_guide".equals(type);
    }

    public boolean isNotHisFriend() {
        return "not_his_friend".equals(type);
    }
}
