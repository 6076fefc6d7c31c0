/*
 * Describes an order as the app models it: its maker, text and image content, tags, fee, timing,
 * status, plus many fields set only through setters. The JSON constructor and toJsonObject carry a
 * fixed subset of fields. They store the content and tag lists as JSON-encoded strings rather than
 * nested arrays, and the same string form goes into the OrderRecord built by toOrderPo. Equality
 * rests on five fields only. The nested OrderKey and ActOrder are small Parcelable views: one is a
 * lookup key, the other carries an order's content, price, thank, fee and expiry between
 * components.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.util.Pair;
import android.webkit.URLUtil;

import cn.edu.hust.cm.commons.CollectionUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.module.order.db.po.OrderRecord;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.igame.tools.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

public class Order implements Serializable {

    // order status
    public static final int NOT_PAY = 0;
    public static final int NOT_TAKE = 1;
    public static final int ALREADY_TAKE = 2;
    public static final int FINISHED = 3;

    public static final int FREE_ORDER = 4;

    public static final int CANCELED = -1;
    public static final int EXPIRED = -2;
    public static final int DISPUTE = -3;

    public static final int TYPE_MULTIPLE = 100;
    public static final int TYPE_NEAERBY_TAG = 9999998;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_OFFICAL_GAME_NEW_ACT = 510;
    public static final int TYPE_OFFICAL_SIGN_ACT = 500;

    // online pay status
    public static int ORDER_PAY_ONLINE_READY = 100;
    public static int ORDER_PAY_ONLINE_DONE = 1;
    public static int ORDER_PAY_OFFLINE = 0;
    public static int ORDER_PAY_ROLLBACK = 3;

    /**
     * New orders start at NOT_PAY (0); the JSON constructor overwrites this with optInt, which
     * also yields 0 when the key is absent.
     */
    private int status = NOT_PAY;
    private User maker;
    private long ctm;
    private String destination;
    private List contentList;
    private long expireTime;
    private int fee;
    private int score;
    private List tagList;
    private long evaluatetime;
    private int type;
    private String thank;
    private int tnum;
    private Content faceurlContent;
    private int scoreToMe;
    private List tagListToMe;
    private long evaluateTimeToMe;
    private int payStatus;
    private String orderId;
    private Locate locate;
    private String recipient;
    private String makePhone;
    private PayParam payParam;
    private long payTime;
    private long takeTime;

    private String url;
    private int gid;

    private User taker;
    private long makerconfirmTime;
    private long takerconfirmTime;
    private long makerComplaintTime;
    private long takerComplaintTime;
    private String complaintContent;
    private String remark;
    private int price;
    private OrderInfo act;

    private int rnum;
    private int pnum;
    private int pv;

    public Order() {
    }

    /**
     * Fields outside the JSON subset, such as orderId, taker, payStatus and price, are left at
     * their defaults here. They also survive a toJsonObject round trip only as defaults.
     */
    public Order(JSONObject jsonObject) {
        super();
        maker = new User(jsonObject.optJSONObject("user"));
        ctm = jsonObject.optLong("ctm");
        destination = jsonObject.optString("destination");
        // The list values are read as strings and reparsed, since toJsonObject writes them as
        // encoded strings; a missing key yields an empty list through toContentList's error path.
        contentList = toContentList(jsonObject.optString("contentList"));
        expireTime = jsonObject.optLong("expireTime");
        fee = jsonObject.optInt("fee");
        status = jsonObject.optInt("status");
        score = jsonObject.optInt("score");
        tagList = toTagList(jsonObject.optString("tagList"));
        type = jsonObject.optInt("type");
        tnum = jsonObject.optInt("tnum");
        thank = jsonObject.optString("thank");
        // When the key is absent, optString gives an empty string, the JSONObject constructor
        // throws, and faceurlContent stays null. A nested object written by toJsonObject is read
        // back through its string form.
        try {
            final JSONObject faceUrl = new JSONObject(jsonObject.optString("faceurlContent"));
            faceurlContent = new Content(faceUrl);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    /**
     * The maker must be non-null here, since its toJsonObject is called unguarded. A null
     * faceurlContent is passed as null, and JSONObject.put with null removes the key. The
     * constructor then sees no key and leaves the field null again.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user", maker.toJsonObject());
            jsonObject.put("ctm", ctm);
            jsonObject.put("destination", destination);
            jsonObject.put("contentList", toContentString(contentList));
            jsonObject.put("expireTime", expireTime);
            jsonObject.put("fee", fee);
            jsonObject.put("status", status);
            jsonObject.put("score", score);
            jsonObject.put("tagList", toTagString(tagList));
            jsonObject.put("type", type);
            jsonObject.put("tnum", tnum);
            jsonObject.put("faceurlContent",
                    faceurlContent != null ? faceurlContent.toJsonObject() : null);
            jsonObject.put("thank", thank);
            jsonObject.put("contentList", toContentString(contentList));
        } catch (JSONException ex) {
            Logger.e(ex);
        }
        return jsonObject;
    }

    /**
     * Null gives the empty string and an empty list gives "[]". Both come back from toContentList
     * as an empty list, so null and empty are not told apart after a round trip. Every element
     * must be a Content or the cast fails.
     */
    public String toContentString(List contentList) {
        if (contentList == null) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        List<Content> list = (List<Content>) contentList;
        for (Content content : list) {
            jsonArray.put(content.toJsonObject());
        }
        return jsonArray.toString();
    }

    /**
     * Parsing stops at the first bad element, but contents added before it are kept. For an array
     * whose index 1 is not an object, the result holds only the first Content; an unparsable
     * string yields an empty list.
     */
    public List toContentList(String contentListString) {
        List contentList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(contentListString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Content content = new Content(jsonObject);
                contentList.add(content);
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        return contentList;
    }

    /**
     * Same encoding as toContentString: null gives "", and each element must be a Tag.
     */
    private String toTagString(List tagList) {
        if (tagList == null) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        List<Tag> list = (List<Tag>) tagList;
        for (Tag tag : list) {
            jsonArray.put(tag.toJsonObject());
        }
        return jsonArray.toString();
    }

    /**
     * Like toContentList, it keeps tags parsed before an error and returns an empty list for empty
     * or malformed input.
     */
    private List toTagList(String tagListString) {
        List tagList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(tagListString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Tag tag = new Tag(jsonObject);
                tagList.add(tag);
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        return tagList;
    }

    /**
     * The persisted record gets the content both as an encoded string and as the list itself. The
     * maker is copied only when present, so a maker-less order gives a record with no user set.
     */
    public OrderRecord toOrderPo() {
        OrderRecord orderPo = new OrderRecord();
        if (maker != null) {
            orderPo.setUser(maker.toUserPo());
        }
        orderPo.setExpireTime(expireTime);
        orderPo.setState(status);
        orderPo.setFee(fee);
        orderPo.setContent(toContentString(contentList));
        orderPo.setCreateTime(ctm);
        orderPo.setPlace(destination);
        orderPo.setType(type);
        orderPo.setThank(thank);
        orderPo.setTnum(tnum);
        orderPo.setContentList(contentList);
        orderPo.setFaceUrlContent(faceurlContent);
        return orderPo;
    }

    public Content getFaceurlContent() {
        return faceurlContent;
    }

    public void setFaceurlContent(Content faceurlContent) {
        this.faceurlContent = faceurlContent;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getScoreToMe() {
        return scoreToMe;
    }

    public void setScoreToMe(int scoreToMe) {
        this.scoreToMe = scoreToMe;
    }

    public List getTagListToMe() {
        return tagListToMe;
    }

    public void setTagListToMe(List tagListToMe) {
        this.tagListToMe = tagListToMe;
    }

    public long getEvaluateTimeToMe() {
        return evaluateTimeToMe;
    }

    public void setEvaluateTimeToMe(long evaluateTimeToMe) {
        this.evaluateTimeToMe = evaluateTimeToMe;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Locate getLocate() {
        return locate;
    }

    public void setLocate(Locate locate) {
        this.locate = locate;
    }

    public String getMakePhone() {
        return makePhone;
    }

    public void setMakePhone(String makePhone) {
        this.makePhone = makePhone;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public PayParam getPayParam() {
        return payParam;
    }

    public void setPayParam(PayParam payParam) {
        this.payParam = payParam;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public long getMakerconfirmTime() {
        return makerconfirmTime;
    }

    public void setMakerconfirmTime(long makerconfirmTime) {
        this.makerconfirmTime = makerconfirmTime;
    }

    public long getTakerconfirmTime() {
        return takerconfirmTime;
    }

    public void setTakerconfirmTime(long takerconfirmTime) {
        this.takerconfirmTime = takerconfirmTime;
    }

    public User getTaker() {
        return taker;
    }

    public void setTaker(User taker) {
        this.taker = taker;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Replaces a null destination with "" and stores it. After the first call, equals and hashCode
     * compare the empty string rather than null.
     */
    public String getDestination() {
        if (destination == null) {
            destination = "";
        }
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public List getContentList() {
        return contentList;
    }

    public void setContentList(List contentList) {
        this.contentList = contentList;
    }

    public User getMaker() {
        return maker;
    }

    public void setMaker(User maker) {
        this.maker = maker;
    }

    public long getCtm() {
        return ctm;
    }

    public void setCtm(long ctm) {
        this.ctm = ctm;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List getTagList() {
        return tagList;
    }

    public void setTagList(List tagList) {
        this.tagList = tagList;
    }

    public long getEvaluatetime() {
        return evaluatetime;
    }

    public void setEvaluatetime(long evaluatetime) {
        this.evaluatetime = evaluatetime;
    }

    public long getMakerComplaintTime() {
        return makerComplaintTime;
    }

    public void setMakerComplaintTime(long makerComplaintTime) {
        this.makerComplaintTime = makerComplaintTime;
    }

    public long getTakerComplaintTime() {
        return takerComplaintTime;
    }

    public void setTakerComplaintTime(long takerComplaintTime) {
        this.takerComplaintTime = takerComplaintTime;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public OrderInfo getAct() {
        return act;
    }

    public void setAct(OrderInfo act) {
        this.act = act;
    }

    public String getThank() {
        return thank;
    }

    public void setThank(String thank) {
        this.thank = thank;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNormal() {
        return getType() == TYPE_NORMAL;
    }

    public boolean isMultiple() {
        return getType() == TYPE_MULTIPLE;
    }

    public int getTnum() {
        return tnum;
    }

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only expireTime, fee, contentList, destination and makePhone decide equality, so two orders
     * with different ids or statuses can be equal. The getClass check keeps an ActOrder from ever
     * equaling a plain Order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final Order order = (Order) o;

        if (expireTime != order.expireTime)
            return false;
        if (fee != order.fee)
            return false;
        if (contentList != null ? !contentList.equals(order.contentList)
                : order.contentList != null)
            return false;
        if (destination != null ? !destination.equals(order.destination)
                : order.destination != null)
            return false;
        return !(makePhone != null ? !makePhone.equals(order.makePhone)
                : order.makePhone != null);
    }

    /**
     * Hashes the same five fields as equals; the long expireTime is folded by XOR-ing its high and
     * low 32 bits.
     */
    @Override
    public int hashCode() {
        int result = contentList != null ? contentList.hashCode() : 0;
        result = 31 * result + (int) (expireTime ^ (expireTime >>> 32));
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + fee;
        result = 31 * result + (makePhone != null ? makePhone.hashCode() : 0);
        return result;
    }

    /**
     * True only for types 510 and 500.
     */
    public boolean isOfficial() {
        return getType() == TYPE_OFFICAL_GAME_NEW_ACT
                || getType() == TYPE_OFFICAL_SIGN_ACT;
    }

    public static Pair getImageUrls(Order order) {
        return order.getImageUrls();
    }

    /**
     * Returns null when the content list is null or empty. Otherwise it returns a pair of
     * index-aligned lists: each image URL accepted by URLUtil.isValidUrl, and the matching URL
     * from ImageUrlUtils.resizeImageUrl with argument 2. The pair may hold two empty lists when no
     * content qualifies, for example a list of text entries only.
     */
    public Pair<List<String>, List<String>> getImageUrls() {
        Pair<List<String>, List<String>> imagepair = null;
        if (!CollectionUtils.isEmpty(getContentList())) {
            List<String> imageUrls = new ArrayList<String>();
            List<String> thumbnailsUrl = new ArrayList<String>();
            for (final Content content : (List<Content>) getContentList()) {
                final String url = content.getText();
                if (content.getType() == Content.TYPE_IMG && URLUtil.isValidUrl(url)) {
                    imageUrls.add(url);
                    thumbnailsUrl.add(ImageUrlUtils.resizeImageUrl(url, 2));
                }
            }
            imagepair = Pair.create(imageUrls, thumbnailsUrl);
        }
        return imagepair;
    }

    // Returns the first text content; with filter set, line breaks become spaces.
    public String getTextContext(boolean filter) {
        // Text entries whose text is null are skipped. The result is null when the list is empty
        // or has no usable text, and only '\n' is replaced, so any '\r' stays.
        if (!CollectionUtils.isEmpty(getContentList())) {
            for (final Content content : (List<Content>) getContentList()) {
                if (content.getType() == Content.TYPE_TEXT && content.getText() != null) {
                    final String text = content.getText();
                    return !filter ? text : text.replace('\n', ' ');
                }
            }
        }
        return null;
    }

    /**
     * Immutable key made of a uid, a timestamp and a forced flag. Its Parcel form is String, long,
     * then the flag as an int.
     */
    public static class OrderKey implements Parcelable {
        public final String uid;
        public final long timestamp;
        public final boolean forced;

        /**
         * Defaults forced to false.
         */
        public OrderKey(String uid, long timestamp) {
            this(uid, timestamp, false);
        }

        public OrderKey(String uid, long timestamp, boolean forced) {
            super();
            this.uid = uid;
            this.timestamp = timestamp;
            this.forced = forced;
        }

        public OrderKey(Parcel in) {
            super();
            uid = in.readString();
            timestamp = in.readLong();
            // Any positive int reads as true, matching the 1 or 0 written by writeToParcel.
            forced = in.readInt() > 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeLong(timestamp);
            dest.writeInt(forced ? 1 : 0);
        }

        public static final Creator CREATOR = new OrderKeyCreator();
    }

    /**
     * Parcelable view of an order. The copy constructor takes only content list, price, thank, fee
     * and expiry, and it shares the source's list instance rather than copying it. Every other
     * inherited field, including type and maker, stays at its default.
     */
    public static class ActOrder extends Order implements Parcelable {

        public ActOrder(Order order) {
            setContentList(order.getContentList());
            setPrice(order.getPrice());
            setThank(order.getThank());
            setFee(order.getFee());
            setExpireTime(order.getExpireTime());
        }

        /**
         * Must read in the order writeToParcel writes: list, price, thank, fee, expiry. The
         * Content class loader lets readArrayList rebuild the Content elements.
         */
        protected ActOrder(Parcel in) {
            setContentList(in.readArrayList(Content.class.getClassLoader()));
            setPrice(in.readInt());
            setThank(in.readString());
            setFee(in.readInt());
            setExpireTime(in.readLong());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(getContentList());
            dest.writeInt(getPrice());
            dest.writeString(getThank());
            dest.writeInt(getFee());
            dest.writeLong(getExpireTime());
        }

        /**
         * Falls back to a fresh empty Content, so callers never get null. Its toString then
         * returns null, which string concatenation prints as "null".
         */
        public Content getFirstContent() {
            return !CollectionUtils.isEmpty(getContentList()) ? (Content) getContentList().get(0)
                    : new Content();
        }

        public static final Creator CREATOR = new OrderActCreator();

        /**
         * expireTime is multiplied by 1000 because DateFormat.format takes milliseconds, so the
         * field holds seconds. For example, 1000 becomes 1000000 milliseconds after the epoch, and
         * kk prints hours 1 to 24.
         */
        @Override
        public String toString() {
            return "content=" + getFirstContent() + " price=" + getPrice() + " thank="
                    + getThank() + " fee=" + getFee() + " expire="
                    + DateFormat.format("yyyy-MM-dd kk:mm:ss", getExpireTime() * 1000);
        }
    }
}
