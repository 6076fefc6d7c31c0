/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Text element. */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    /** Same as getText(). */
    public String a() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Same as setText(String). */
    public void a(String text) {
        setText(text);
    }
}
