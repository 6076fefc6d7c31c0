package com.tencent.PmdCampus.presenter.im;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved state of one conversation, a row of the "draft" table: its peer and type, the
 * settings as JSON and the time it was written.
 */
public class Draft implements Parcelable {
    private String peer;
    private int type;
    private String settingJson;
    private long writeTime;

    public Draft() {
    }

    public Draft(String peer, int type) {
        this.peer = peer;
        this.type = type;
    }

    protected Draft(Parcel in) {
        peer = in.readString();
        type = in.readInt();
        settingJson = in.readString();
        writeTime = in.readLong();
    }

    public static final Creator<Draft> CREATOR = new Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel in) {
            return new Draft(in);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(peer);
        dest.writeInt(type);
        dest.writeString(settingJson);
        dest.writeLong(writeTime);
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSettingJson() {
        return settingJson;
    }

    public void setSettingJson(String settingJson) {
        this.settingJson = settingJson;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    /** Whether the user has not yet sent a message in this conversation. */
    public boolean isMyFirstMessage() {
        return new DraftSettings(this).myFirstMessage;
    }

    public boolean isShowTag() {
        return new DraftSettings(this).showTag;
    }

    public boolean isSilentMode() {
        return new DraftSettings(this).silentMode;
    }

    /**
     * The settings read from a draft's JSON; toString gives the JSON to write back. A new
     * conversation has not had its first message yet, shows tags and is not silent.
     */
    public static class DraftSettings {
        public boolean myFirstMessage = true;
        public boolean showTag = true;
        public boolean silentMode = false;

        public DraftSettings(Draft draft) {
            if (draft == null || draft.getSettingJson() == null) return;
            try {
                JSONObject json = new JSONObject(draft.getSettingJson());
                myFirstMessage = json.optBoolean("my_first_message", myFirstMessage);
                showTag = json.optBoolean("show_tag", showTag);
                silentMode = json.optBoolean("silent_mode", silentMode);
            } catch (JSONException e) {
                // Unreadable settings keep the defaults.
            }
        }

        @Override
        public String toString() {
            JSONObject json = new JSONObject();
            try {
                json.put("my_first_message", myFirstMessage);
                json.put("show_tag", showTag);
                json.put("silent_mode", silentMode);
            } catch (JSONException e) {
                // Boolean values cannot fail to be put.
            }
            return json.toString();
        }
    }
}
