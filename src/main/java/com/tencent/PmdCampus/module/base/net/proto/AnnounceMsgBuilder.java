package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Setters chain. build() does no checks, so unset fields stay null.
 */
public final class AnnounceMsgBuilder extends Message.Builder {
    public Content announce;
    public GroupChat gchat;

    public AnnounceMsgBuilder gchat(GroupChat gchat) {
        this.gchat = gchat;
        return this;
    }

    public AnnounceMsgBuilder announce(Content announce) {
        this.announce = announce;
        return this;
    }

    public AnnounceMsg build() {
        return new AnnounceMsg(this.gchat, this.announce, buildUnknownFields());
    }
}
