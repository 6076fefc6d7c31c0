/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** An entry of the core future-friends list. */
public class FriendFutureItem {
    private FutureType eType;
    private String sIdentifier = "";
    private byte[] sAddSource;
    private byte[] sAddWording;
    private long ddwAddTime;
    private FriendProfile stProfile;
    private BytesMap mpRecommendTags;

    public FutureType getEType() {
        return eType;
    }

    public void setEType(FutureType eType) {
        this.eType = eType;
    }

    public String getSIdentifier() {
        return sIdentifier;
    }

    public void setSIdentifier(String sIdentifier) {
        this.sIdentifier = sIdentifier;
    }

    public byte[] getSAddSource() {
        return sAddSource;
    }

    public void setSAddSource(byte[] sAddSource) {
        this.sAddSource = sAddSource;
    }

    public byte[] getSAddWording() {
        return sAddWording;
    }

    public void setSAddWording(byte[] sAddWording) {
        this.sAddWording = sAddWording;
    }

    public long getDdwAddTime() {
        return ddwAddTime;
    }

    public void setDdwAddTime(long ddwAddTime) {
        this.ddwAddTime = ddwAddTime;
    }

    public FriendProfile getStProfile() {
        return stProfile;
    }

    public void setStProfile(FriendProfile stProfile) {
        this.stProfile = stProfile;
    }

    public BytesMap getMpRecommendTags() {
        return mpRecommendTags;
    }

    public void setMpRecommendTags(BytesMap mpRecommendTags) {
        this.mpRecommendTags = mpRecommendTags;
    }
}
