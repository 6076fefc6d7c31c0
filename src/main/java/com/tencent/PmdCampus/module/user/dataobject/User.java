/*
 * Carries a campus user's profile, counters, sign-in state and login keys, and converts it between
 * several forms. The JSONObject constructor and toJsonObject map the same subset of fields, with
 * nick under the key nickName and wxKey as a nested object, so a profile can be written out and
 * read back. Fields outside that subset, such as school, college, tags and the counters, do not
 * survive that round trip. toUserPo copies a smaller subset into a UserPo, and userToUserInfo
 * builds a network UserInfo through the getters, so its name comes from the nickname via getName.
 */
package com.tencent.PmdCampus.module.user.dataobject;

import android.text.TextUtils;

import com.tencent.PmdCampus.module.base.net.proto.Relation;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.user.db.po.UserPo;
import com.tencent.igame.widget.sidebar.SortModel;
import com.tencent.uaf.util.Logger2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends SortModel implements Serializable {

    /**
     * Values for sex; setSex and the JSON constructor accept any int without checking against
     * these.
     */
    public static final int SEX_MAIL = 1;// 男
    public static final int SEX_FEMAIL = 2;// 女

    // 用户登录类型
    public static final int USER_TYPE_NOT_LOGIN = 0;// 未登录
    public static final int USER_TYPE_QQ = 1;// QQ登录
    public static final int USER_TYPE_WECHAT = 2;// 微信登录

    public static final int SHOW_SIGN_NOT_SHOW = 0;// 不需要展示签到按钮
    public static final int SHOW_SIGN_SHOW = 100;// 展示签到
    public static final int SHOW_SIGN_ARREADY_SIGN = 200;// 已经签到

    /**
     * 用户状态：1注册2更新个人信息
     */
    // 写注册流程
    public static final int REGISTE = 1;
    // 更新注册信息流程
    public static final int UPDATE = 2;
    /**
     * Fixed serial version so Java serialization keeps matching serialized User objects when
     * compatible fields are added.
     */
    private static final long serialVersionUID = 1L;
    private long joinGroupTime;
    private String uid;
    private String encodeUid;
    private int type;
    /**
     * Nested login keys, written as a sub-object by toJsonObject and rebuilt by the JSON
     * constructor.
     */
    private WxKey wxKey;
    private String name;
    private String icon;
    private School school;
    private College college;
    private String mainName;
    private int sex;
    private String area;
    private String signature;
    private boolean isSigned;
    private String tag;
    /**
     * Starts false and is neither read from nor written to JSON.
     */
    private boolean isNew = false;
    private String nick;
    private int goodCount;
    private int badCount;
    private int rating;
    private String moblie;
    /**
     * Raw list whose first element getTag casts to Tag, so each element is expected to be a Tag.
     */
    private List tags;
    private int makeCount;
    private int takeCount;
    private int grade;
    /**
     * Treated as a flag: isAuth and toString count only the value 1 as true.
     */
    private int auth;
    /**
     * Same convention as auth: only 1 makes isOrderPushOff return true.
     */
    private int orderPushOff;
    // 简介
    private String desc;
    private int fnum;
    private int lnum;
    private String signpicurl;
    private int tnum;
    private int pv;
    private Relation relation;          // 与自己的关系
    private Relation pRelation;

    public Relation getpRelation() {
        return pRelation;
    }

    public void setpRelation(Relation pRelation) {
        this.pRelation = pRelation;
    }

    public int getTnum() {
        return tnum;
    }

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public String getSignpicurl() {
        return signpicurl;
    }

    public void setSignpicurl(String signpicurl) {
        this.signpicurl = signpicurl;
    }

    private int showsign;
    private long lastsign; // last sign timestamp
    private long signdays; // sign days

    public long getSigndays() {
        return signdays;
    }

    public void setSigndays(long signdays) {
        this.signdays = signdays;
    }

    public long getLastsign() {
        return lastsign;
    }

    public void setLastsign(long lastsign) {
        this.lastsign = lastsign;
    }

    public int getShowsign() {
        return showsign;
    }

    public void setShowsign(int showsign) {
        this.showsign = showsign;
    }

    /**
     * Leaves every field at its Java default, with isNew explicitly false.
     */
    public User() {
    }

    /**
     * A null object leaves every field at its default. For keys that are missing, optString gives
     * an empty string and optInt or optBoolean give 0 or false, so a parsed User has empty rather
     * than null strings for these keys.
     */
    public User(JSONObject jsonObject) {
        if (jsonObject != null) {
            uid = jsonObject.optString("uid");
            encodeUid = jsonObject.optString("encodeUid");
            name = jsonObject.optString("name");
            nick = jsonObject.optString("nickName");
            icon = jsonObject.optString("icon");
            sex = jsonObject.optInt("sex");
            area = jsonObject.optString("area");
            signature = jsonObject.optString("signature");
            mainName = jsonObject.optString("mainName");
            type = jsonObject.optInt("type");
            // A WxKey is always created, even when wxKey is absent; in that case its own fields
            // stay null and expiredTime stays 0.
            wxKey = new WxKey(jsonObject.optJSONObject("wxKey"));
            isSigned = jsonObject.optBoolean("isSigned");
            // bindId and bindName are declared further down the class; declaration order does not
            // matter because the constructor body runs after all fields exist.
            bindId = jsonObject.optString("bindId");
            bindName = jsonObject.optString("bindName");
        }
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public List getTags() {
        return tags;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public int getMakeCount() {
        return makeCount;
    }

    public void setMakeCount(int makeCount) {
        this.makeCount = makeCount;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public void setTakeCount(int takeCount) {
        this.takeCount = takeCount;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public boolean isAuth() {
        // Any value other than 1, including 0 and 2, returns false.
        return this.auth == 1;
    }

    public int getAuth() {
        return auth;
    }

    public void setOrderPushOff(int orderPushOff) {
        this.orderPushOff = orderPushOff;
    }

    public int getOrderPushOff() {
        return orderPushOff;
    }

    public boolean isOrderPushOff() {
        return this.orderPushOff == 1;
    }

    /**
     * Copies only uid, sex, tag, name, icon and the school and college names. tag here is the raw
     * field set by setTag, not the value getTag derives from tags. A null school or college leaves
     * that name unset on the UserPo.
     */
    public UserPo toUserPo() {
        UserPo po = new UserPo();
        po.setUid(uid);
        po.setSex(sex);
        po.setTag(tag);
        if (college != null) {
            po.setCollegeName(college.getName());
        }
        if (school != null) {
            po.setSchoolName(school.getName());
        }
        po.setName(name);
        po.setIcon(icon);
        return po;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        // Null or empty strings are skipped rather than written, while uid, sex, type and isSigned
        // are always put. When the constructor reads the result back, optString turns the skipped
        // keys into empty strings.
        try {
            jsonObject.put("uid", uid);
            if (!TextUtils.isEmpty(encodeUid)) {
                jsonObject.put("encodeUid", encodeUid);
            }
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (!TextUtils.isEmpty(nick)) {
                // Written under nickName, the key the constructor reads nick from.
                jsonObject.put("nickName", nick);
            }
            if (!TextUtils.isEmpty(icon)) {
                jsonObject.put("icon", icon);
            }
            jsonObject.put("sex", sex);
            if (!TextUtils.isEmpty(area)) {
                jsonObject.put("area", area);
            }
            if (!TextUtils.isEmpty(signature)) {
                jsonObject.put("signature", signature);
            }
            if (!TextUtils.isEmpty(mainName)) {
                jsonObject.put("mainName", mainName);
            }
            jsonObject.put("type", type);

            if (wxKey != null) {
                jsonObject.put("wxKey", wxKey.toJsonObject());
            }
            jsonObject.put("isSigned", isSigned);

            if (!TextUtils.isEmpty(bindId)) {
                jsonObject.put("bindId", bindId);
            }
            if (!TextUtils.isEmpty(bindName)) {
                jsonObject.put("bindName", bindName);
            }
        } catch (JSONException e) {
            // The exception is only logged, so the caller gets an object holding whatever keys
            // were put before the failure.
            Logger2.e(e);
        }
        return jsonObject;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns nick, not the name field; a value set through setName appears only in toJsonObject,
     * toUserPo and toString.
     */
    public String getName() {
        return getNick();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getEncodeUid() {
        return encodeUid;
    }

    public void setEncodeUid(String encodeUid) {
        this.encodeUid = encodeUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WxKey getWxKey() {
        return wxKey;
    }

    public void setWxKey(WxKey wxKey) {
        this.wxKey = wxKey;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setIsSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }

    private String bindId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    private String bindName;

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    /**
     * Derived from the first element of tags, which is cast to Tag and throws ClassCastException
     * if it is anything else; a null or empty list gives null. The tag field set by setTag is not
     * consulted.
     */
    public String getTag() {
        if (tags != null && tags.size() > 0) {
            Tag tag = (Tag) tags.get(0);
            return tag.getText();
        }
        return null;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public College getCollege() {
        return college;
    }

    public void setCollege(College college) {
        this.college = college;
    }

    @Override
    public String toString() {
        // auth and orderPushOff are printed as booleans using the same equals-1 rule as isAuth and
        // isOrderPushOff.
        return "User{" +
                "uid='" + uid + '\'' +
                ", encodeUid='" + encodeUid + '\'' +
                ", type=" + type +
                ", wxKey=" + wxKey +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", school=" + school +
                ", college=" + college +
                ", mainName='" + mainName + '\'' +
                ", sex=" + sex +
                ", area='" + area + '\'' +
                ", signature='" + signature + '\'' +
                ", isSigned=" + isSigned +
                ", tag='" + tag + '\'' +
                ", nick='" + nick + '\'' +
                ", goodCount=" + goodCount +
                ", badCount=" + badCount +
                ", rating=" + rating +
                ", moblie='" + moblie + '\'' +
                ", tags=" + tags +
                ", makeCount=" + makeCount +
                ", takeCount=" + takeCount +
                ", grade=" + grade +
                ", auth=" + (1 == auth) +
                ", orderPushOff=" + (1 == orderPushOff) +
                ", bindId='" + bindId + '\'' +
                ", bindName='" + bindName + '\'' +
                '}';
    }

    private List pictureList;
    private int totalPicture;

    public List getPictureList() {
        return pictureList;
    }

    public void setPictureList(List pictureList) {
        this.pictureList = pictureList;
    }

    public int getTotalPicture() {
        return totalPicture;
    }

    public void setTotalPicture(int totalPicture) {
        this.totalPicture = totalPicture;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public int getFnum() {
        return fnum;
    }

    public void setFnum(int fnum) {
        this.fnum = fnum;
    }

    public int getLnum() {
        return lnum;
    }

    public void setLnum(int lnum) {
        this.lnum = lnum;
    }

    private int need_register_again;

    public int getNeed_register_again() {
        return need_register_again;
    }

    public void setNeed_register_again(int need_register_again) {
        this.need_register_again = need_register_again;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getJoinGroupTime() {
        return joinGroupTime;
    }

    public void setJoinGroupTime(long joinGroupTime) {
        this.joinGroupTime = joinGroupTime;
    }

    /**
     * A null user yields whatever the builder produces with nothing set. uid is taken from
     * encodeUid, and name from getName, which returns the nickname, so name and nick carry the
     * same value. grade, desc, auth and both relations are copied as they are.
     */
    public static UserInfo userToUserInfo(User user) {
        UserInfo.Builder builder = new UserInfo.Builder();
        if (user != null) {
            builder.uid(user.getEncodeUid());
            builder.head(user.getIcon());
            builder.name(user.getName());
            builder.nick(user.getNick());
            builder.gender(user.getSex());
            if (user.getSchool() != null) {
                // Fully qualified because the proto School and College share their simple names
                // with this package's School and College; they are built from id and name only
                // when present.
                builder.school(new com.tencent.PmdCampus.module.base.net.proto.School(user.getSchool().getId(), user.getSchool().getName()));
            }
            if (user.getCollege() != null) {
                builder.college(new com.tencent.PmdCampus.module.base.net.proto.College(user.getCollege().getId(), user.getCollege().getName()));
            }
            builder.grade(user.getGrade());
            builder.desc(user.getDesc());
            builder.auth(user.getAuth());
            builder.relation(user.getRelation());
            builder.prelation(user.getpRelation());
        }
        return builder.build();
    }
}
