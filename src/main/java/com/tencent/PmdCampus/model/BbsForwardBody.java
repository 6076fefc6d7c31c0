/*
 * Request body carrying a type code, a Content object, a resourceid and a uniqid. Nothing is
 * validated here: type defaults to 0 and the other fields stay null until set.
 */
package com.tencent.PmdCampus.model;

public class BbsForwardBody {
    private int type;
    private Content content;
    private String resourceid;
    private String uniqid;

    public Content getContent() {
        return content;
    }

    public String getResourceid() {
        return resourceid;
    }

    public int getType() {
        return type;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }
}
