/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Custom element of the core messages, as MessageElem builds and reads it. */
public class CustomMsgElem extends MessageElem {
    private byte[] data;
    private byte[] ext;
    private byte[] sound;
    private String desc = "";

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getSound() {
        return sound;
    }

    public void setSound(byte[] sound) {
        this.sound = sound;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CustomMsgElem() {
        elemType = TIMElemType.Custom;
    }

}
