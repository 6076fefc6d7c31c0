/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** A message element of the core. */
public class Elem {
    private MsgElemType type;
    private byte[] self_identifier;
    private byte[] resource;
    private int taskId;
    private TextElem text;
    private ImageElem image;
    private SoundElem sound;
    private FileElem file;
    private FaceElem face;
    private LocationElem location;
    private CustomElem custom;
    private VideoElem video;
    private GroupTips group_tips;
    private GroupReport group_report;
    private FriendChange friend_change;
    private ProfileChange profile_change;

    public MsgElemType getType() {
        return type;
    }

    public void setType(MsgElemType type) {
        this.type = type;
    }

    public byte[] getSelf_identifier() {
        return self_identifier;
    }

    public void setSelf_identifier(byte[] self_identifier) {
        this.self_identifier = self_identifier;
    }

    public byte[] getResource() {
        return resource;
    }

    public void setResource(byte[] resource) {
        this.resource = resource;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public TextElem getText() {
        return text;
    }

    public void setText(TextElem text) {
        this.text = text;
    }

    public ImageElem getImage() {
        return image;
    }

    public void setImage(ImageElem image) {
        this.image = image;
    }

    public SoundElem getSound() {
        return sound;
    }

    public void setSound(SoundElem sound) {
        this.sound = sound;
    }

    public FileElem getFile() {
        return file;
    }

    public void setFile(FileElem file) {
        this.file = file;
    }

    public FaceElem getFace() {
        return face;
    }

    public void setFace(FaceElem face) {
        this.face = face;
    }

    public LocationElem getLocation() {
        return location;
    }

    public void setLocation(LocationElem location) {
        this.location = location;
    }

    public CustomElem getCustom() {
        return custom;
    }

    public void setCustom(CustomElem custom) {
        this.custom = custom;
    }

    public VideoElem getVideo() {
        return video;
    }

    public void setVideo(VideoElem video) {
        this.video = video;
    }

    public GroupTips getGroup_tips() {
        return group_tips;
    }

    public void setGroup_tips(GroupTips group_tips) {
        this.group_tips = group_tips;
    }

    public GroupReport getGroup_report() {
        return group_report;
    }

    public void setGroup_report(GroupReport group_report) {
        this.group_report = group_report;
    }

    public FriendChange getFriend_change() {
        return friend_change;
    }

    public void setFriend_change(FriendChange friend_change) {
        this.friend_change = friend_change;
    }

    public ProfileChange getProfile_change() {
        return profile_change;
    }

    public void setProfile_change(ProfileChange profile_change) {
        this.profile_change = profile_change;
    }
}
