/*
 * Holds one coupon's fields in a mutable bean with a public no-argument constructor; each setter
 * stores its value as given and each getter returns it, with no checks or copies, and toString
 * joins most fields into one debug line.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import java.util.List;

public class Coupon2
{
    private String cid;
    private OrderInfo act;
    private String name;
    /**
     * time has a setter but no getter in this class; toString prints it under the label getTime.
     */
    private long time;
    private String title;
    private long startTime;
    private long endTime;
    private int type;
    private int status;
    /**
     * Raw List: setContentList keeps the caller's reference, so later changes to that list show
     * through getContentList.
     */
    private List contentList;
    private int amount;
    private int extra;

    public Coupon2()
    {
    }

    public String getCid()
    {
        return this.cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return this.endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public int getType()
    {
        return this.type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getStatus()
    {
        return this.status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public List getContentList()
    {
        return this.contentList;
    }

    public void setContentList(List contentList)
    {
        this.contentList = contentList;
    }

    public int getAmount()
    {
        return this.amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    /**
     * extra is left out of this string, while act and title, which no method here assigns, are
     * included and print as null.
     */
    public String toString()
    {
        return "Coupon{cid='" + cid + '\'' + ", act=" + act +
                ", name='" + name + '\'' + ", getTime=" + time + ", title='" + title + '\'' +
                ", startTime=" + startTime + ", endTime=" + endTime + ", type=" + type + ", status=" + status +
                ", contentList=" + contentList + ", amount=" + amount + '}';
    }

    public int getExtra()
    {
        return this.extra;
    }

    public void setExtra(int extra)
    {
        this.extra = extra;
    }
}
