package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class DelPictureReq$Builder extends Message.Builder {
  public Picture pic;

  /**
   * Setter that returns this for chaining. Passing null leaves the field absent.
   */
  public DelPictureReq$Builder pic(Picture pic) {
    this.pic = pic;
    return this;
  }

  @Override
  public DelPictureReq build() {
    return new DelPictureReq(pic, super.buildUnknownFields());
  }
}
