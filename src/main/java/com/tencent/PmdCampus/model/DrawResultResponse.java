/*
 * Holds the outcome of a draw: a title, a prompt text, a cid and a remaining count, each as a
 * plain field.
 */
package com.tencent.PmdCampus.model;

public class DrawResultResponse {

    private String title;
    private String prompt;
    private String cid;
    /**
     * Plain int, so it reads 0 both when the count is zero and when nothing set it.
     */
    private int rest_draw;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getRest_draw() {
        return rest_draw;
    }

    public void setRest_draw(int rest_draw) {
        this.rest_draw = rest_draw;
    }
}
