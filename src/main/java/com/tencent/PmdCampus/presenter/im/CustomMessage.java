package com.tencent.PmdCampus.presenter.im;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.utils.Grocery;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage {
    private String type;

    private String groupId;
    private String groupName;
    private String text;
    private String linkLabel;
    private String data;
    private String desc;

    private String url;
    private String fromAccount;


    /**
     * Raw JSON values keyed by name, so nested objects stay JSONObject and numbers keep the type
     * the parser gave them.
     */
    private ArrayMap<String, Object> mMessageData;
    private ArrayMap<String, Object> mMessageExt;
    private String mMessageDesc;
    /**
     * True only when both data and ext parsed as JSON; it is set last inside the try, so a failure
     * part-way leaves it false.
     */
    private boolean valid;
    private List<String> displayTags;

    private String mSender;

    public CustomMessage(TIMCustomElem elem) {
        String dataJson = Grocery.utf8(elem.getData());
        String desc = elem.getDesc();
        String ext = Grocery.utf8(elem.getExt());
        // desc and data are set before parsing, so they hold the raw values even when the JSON
        // turns out invalid.
        this.desc = desc;
        data = dataJson;
        try {
            JSONObject dataJsonObj = new JSONObject(dataJson);
            text = dataJsonObj.optString("text");
            linkLabel = dataJsonObj.optString("link");
            // If ext is not valid JSON, text and linkLabel stay set from data, but every
            // ext-derived field stays null and valid becomes false.
            JSONObject extJsonObj = new JSONObject(ext);
            // optString returns an empty string for a missing key, so absent ext fields read as ""
            // rather than null.
            type = extJsonObj.optString("type");
            url = extJsonObj.optString("url");
            fromAccount = extJsonObj.optString("from_account");
            displayTags = parseTags(extJsonObj.optJSONArray("display_tags"));
            groupName = extJsonObj.optString("name");
            groupId = extJsonObj.optString("groupid");
            mMessageDesc = elem.getDesc();
            mMessageData = parseMessagePart(dataJsonObj);
            mMessageExt = parseMessagePart(extJsonObj);
            valid = true;
        } catch (JSONException e) {
            e.printStackTrace();
            valid = false;
        }
    }

    public static CustomMessage newInstance(TIMMessage message) {
        // Only the first element is looked at; a message with no elements, a non-custom first
        // element or unparsable JSON gives null.
        if (message.getElementCount() < 1) {
            return null;
        }
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            CustomMessage customMessage = new CustomMessage(customElem);
            if (customMessage.isValid()) {
                // The sender is copied only here, so a CustomMessage built directly through the
                // constructor has a null sender.
                customMessage.mSender = message.getSender();
                return customMessage;
            }
            return null;
        } else {
            return null;
        }
    }

    private ArrayMap<String, Object> parseMessagePart(JSONObject messagePart) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        Iterator<String> keys = messagePart.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object object = messagePart.opt(key);
            // Values are stored as org.json returned them, e.g. {"n":5,"o":{}} maps n to Integer 5
            // and o to a JSONObject.
            map.put(key, object);
        }
        return map;
    }

    private List<String> parseTags(JSONArray tagsJsonArray) {
        List<String> tags = new ArrayList<>();
        if (tagsJsonArray != null) {
            for (int i = 0; i < tagsJsonArray.length(); ++i) {
                String tag = tagsJsonArray.optString(i);
                // Empty tags are dropped, and a missing display_tags array gives an empty list,
                // since parseTags never returns null.
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Each is* check compares the ext type to one literal, so a missing type, read as "", matches
     * none of them; setType changes the outcome.
     */
    public boolean isAnonymousRecommend() {
        return "anonym_recommend".equals(type);
    }

    public boolean isFriendNow() {
        return "likeCellType".equals(type);
    }

    public boolean isBothLike() {
        return "both_like".equals(type);
    }

    public boolean isNotHisFriend() {
        return "not_his_friend".equals(type);
    }

    public boolean isSingleLike() {
        return "single_like".equals(type);
    }

    public boolean isSingleLikeToGuess(){
        return "single_like_to_guess".equals(type);
    }

    public boolean isComment() {
        return "comment".equals(type);
    }

    public boolean isScorePopo(){
        return "scorepopo".equals(type);
    }

    public boolean isReceiveGift() {
        return "recieve_gift".equals(type);
    }

    public boolean isSystemGiveGift() {
        return "system_give_gift".equals(type);
    }

    public boolean isThumbComment() {
        return "thumbcomment".equals(type);
    }

    public boolean isC2CSystem() {
        return "c2c_system".equals(type);
    }

    public boolean isPlaneVoice() {
        return "planevoice".equals(type);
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

    public boolean isFollowBbs(){
        return "followbbs".equals(type);
    }

    public boolean isSystem() {
        return "system".equals(type);
    }

    public boolean isThumbNewPopo() {
        return "thumbnewpopo".equals(type);
    }

    public boolean isThumbTweet() {
        return "thumbtweet".equals(type);
    }

    public boolean isNewRedPacket() {
        return "new_redpacket".equals(type);
    }

    public boolean isHeadGuide() {
        return "head_guide".equals(type);
    }

    public List<String> getDisplayTags() {
        return displayTags;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLinkLabel(String defaultLabel) {
        // An empty or missing link label falls back to the caller's default.
        return !TextUtils.isEmpty(linkLabel) ? linkLabel : defaultLabel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isValid() {
        return valid;
    }

    public ArrayMap<String, Object> getMessageData() {
        return mMessageData;
    }

    public void setMessageData(ArrayMap<String, Object> messageData) {
        mMessageData = messageData;
    }

    public ArrayMap<String, Object> getMessageExt() {
        return mMessageExt;
    }

    public void setMessageExt(ArrayMap<String, Object> messageExt) {
        mMessageExt = messageExt;
    }

    public String getMessageDesc() {
        return mMessageDesc;
    }

    public void setMessageDesc(String messageDesc) {
        mMessageDesc = messageDesc;
    }

    public int getDataAsInt(String key, int defaultValue) {
        Object object = mMessageData.get(key);
        // Only an Integer value counts: e.g. 5 gives 5, while 2.5 or the string "5" gives
        // defaultValue. mMessageData is filled only when parsing succeeded, which newInstance
        // checks.
        if (object instanceof Integer) {
            return (Integer) object;
        } else {
            return defaultValue;
        }
    }

    public String getDataAsString(String key) {
        Object object = mMessageData.get(key);
        // A missing key gives ""; strings come back as they are and any other value through
        // toString, e.g. Integer 7 gives "7".
        String value = "";
        if (object instanceof String) {
            value = (String) object;
        } else if (object instanceof Integer) {
            value = object.toString();
        } else if (object != null) {
            value = object.toString();
        }
        return value;
    }

    public JSONObject getDataAsJsonObject(String key) {
        Object object = mMessageData.get(key);
        // Returns null for a missing key or for any value that is not a nested JSON object, such
        // as an array.
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        } else {
            return null;
        }
    }

    /**
     * Same rule as getDataAsInt, applied to the ext map.
     */
    public int getExtAsInt(String key, int defaultValue) {
        Object object = mMessageExt.get(key);
        if (object instanceof Integer) {
            return (Integer) object;
        } else {
            return defaultValue;
        }
    }

    /**
     * Same conversion as getDataAsString, applied to the ext map.
     */
    public String getExtAsString(String key) {
        Object object = mMessageExt.get(key);
        String value = "";
        if (object instanceof String) {
            value = (String) object;
        } else if (object instanceof Integer) {
            value = object.toString();
        } else if (object != null) {
            value = object.toString();
        }
        return value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSender() {
        return mSender;
    }
}
