package com.tencent.PmdCampus.db;

import com.tencent.PmdCampus.model.Posts;

/**
 * A post being written, kept until it is sent or dropped: its title, rich content, vote and type.
 */
public class BbsDraft extends Posts {

    /**
     * A draft has one title, so it serves as the second title too.
     */
    @Override
    public String getTitle2() {
        return getTitle();
    }
}
