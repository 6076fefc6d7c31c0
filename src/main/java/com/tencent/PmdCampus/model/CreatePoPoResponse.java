/*
 * Holds the reply to a create request: a numeric ctime and a string popoid, which Gson maps under
 * the same JSON names.
 */
package com.tencent.PmdCampus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePoPoResponse {
    @Expose
    @SerializedName(value = "ctime")
    private Integer ctime;
    @Expose
    @SerializedName(value = "popoid")
    private String popoid;

    public Integer getCtime()
    {
        return ctime;
    }

    public String getPopoid()
    {
        return popoid;
    }

    public void setCtime(Integer ctime)
    {
        this.ctime = ctime;
    }

    public void setPopoid(String popoid)
    {
        this.popoid = popoid;
    }

}
