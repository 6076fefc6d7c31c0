/*
 * Wraps one native future-friend entry as Java values. The constructor reads the native type once.
 * Recommendation entries get their tag map decoded from UTF-8 byte pairs, while the other kinds
 * get add source and wording decoded instead. Every kind then copies identifier, add time and
 * profile. The getters only read fields set in the constructor.
 */
package com.tencent;

import com.tencent.imcore.FriendFutureItem;
import com.tencent.imcore.FutureType;
import com.tencent.imcore.MapKeyFetcher;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FutureFriendItem {
    /**
     * Stays null when the native type matches none of the four handled kinds.
     */
    private TIMFutureFriendType type;

    public TIMFutureFriendType getType() {return type;}

    void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    void setProfile(FriendProfile profile) {
        this.profile = profile;
    }

    void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    private String identifier = "";
    private FriendProfile profile;
    private long addTime;
    private String addSource = "";
    private String addWording = "";
    private Map<String, String> recommendTags = new HashMap<>();

    FutureFriendItem(FriendFutureItem item) {

        if (item.getEType() == FutureType.FutureTypeRecommend){
            type = TIMFutureFriendType.TIM_FUTURE_FRIEND_RECOMMEND_TYPE;
            // The size is taken before the fetcher runs and bounds the loop. Keys and values are
            // read by the same index, so each pair lines up.
            int size = item.getMpRecommendTags().size();
            MapKeyFetcher fetcher = new MapKeyFetcher();
            fetcher.fetchMapKeys(item.getMpRecommendTags());
            recommendTags.clear();
            for (int index = 0; index < size; index++){
                byte[] keyArray =fetcher.getKey(index);
                byte[] valueArray = fetcher.getValue(item.getMpRecommendTags(), index);
                String key = null;
                String value = null;
                // A pair is stored only if both halves decode. UTF-8 is always supported in Java,
                // so the catch is not expected to run.
                try {
                    key = new String(keyArray, "utf-8");
                    value = new String(valueArray, "utf-8");
                    recommendTags.put(key, value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }else {
            if (item.getEType() == FutureType.FutureTypePendencyComeIn){
                type = TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE;
            }else if (item.getEType() == FutureType.FutureTypePendencySendOut){
                type = TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE;
            }else if (item.getEType() == FutureType.FutureTypeDecide){
                type = TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
            }
            // If the source fails to decode, the wording is not decoded either, and both keep
            // their empty defaults.
            try {
                this.addSource = new String(item.getSAddSource(), "utf-8");
                this.addWording = new String(item.getSAddWording(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        setIdentifier(item.getSIdentifier());
        setAddTime(item.getDdwAddTime());
        setProfile(new FriendProfile(item.getStProfile()));
    }

    public String getIdentifier() { return identifier; }

    public FriendProfile getProfile() { return profile; }

    public long getAddTime() { return addTime; }
    
    public String getAddSource() { return addSource;}

    public String getAddWording() { return addWording; }
}
