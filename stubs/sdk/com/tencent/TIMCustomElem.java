/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Element with data, description and extension defined by the app. */
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc = "";
    private byte[] ext;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    /** Same as getData(). */
    public byte[] a() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Same as setData(byte[]). */
    public void a(byte[] data) {
        setData(data);
    }

    public String getDesc() {
        return desc;
    }

    /** Same as getDesc(). */
    public String b() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public byte[] getExt() {
        return ext;
    }

    /** Same as getExt(). */
    public byte[] c() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    /** Same as setExt(byte[]). */
    public void b(byte[] ext) {
        setExt(ext);
    }
}
