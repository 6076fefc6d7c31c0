/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Text element of the core messages, as MessageElem builds and reads it. */
public class TextMsgElem extends MessageElem {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextMsgElem() {
        elemType = TIMElemType.Text;
    }

}
