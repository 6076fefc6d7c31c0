package com.tencent.PmdCampus.module.user.dataobject;

import com.tencent.igame.widget.sidebar.SortModel;

import java.io.Serializable;

/**
 * A school of a user: its id and name, sortable by the letters of its name in the side-bar lists.
 */
public class School extends SortModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;

    public School() {
    }

    public School(int id, String name) {
        this.id = id;
        setName(name);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
