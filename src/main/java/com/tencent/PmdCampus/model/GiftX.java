/*
 * Holds a gift's content, receiver and num. receiver has no setter, so it is fixed by the
 * one-argument constructor, or left null by the no-argument one.
 */
package com.tencent.PmdCampus.model;

public class GiftX {
    private String content;
    private String receiver;
    private int num;
    
    public GiftX(){
        
    }
    
    public GiftX(String receiver){
        this.receiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
