/*
 * Holds a guess-like reply: a users list, two boolean flags, an int rest_draw and a picture URL
 * string. The boolean getters use the is prefix plus the underscored field name, as in
 * isHave_fans().
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class GuessLikeResponse {
    private boolean have_fans;
    private boolean show_draw;
    /**
     * rest_draw defaults to 0 and is stored without range checks, so negative values pass through
     * unchanged.
     */
    private int rest_draw;
    private String draw_pic_url;
    private List<User> users;

    public String getDraw_pic_url() {
        return draw_pic_url;
    }

    public int getRest_draw() {
        return rest_draw;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean isHave_fans() {
        return have_fans;
    }

    public boolean isShow_draw() {
        return show_draw;
    }

    public void setDraw_pic_url(String draw_pic_url) {
        this.draw_pic_url = draw_pic_url;
    }

    public void setHave_fans(boolean have_fans) {
        this.have_fans = have_fans;
    }

    public void setRest_draw(int rest_draw) {
        this.rest_draw = rest_draw;
    }

    public void setShow_draw(boolean show_draw) {
        this.show_draw = show_draw;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

}
