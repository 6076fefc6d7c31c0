package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Fields start null and build checks nothing, so any combination, including none, yields a Tag.
 */
public final class Tag$Builder extends Message.Builder {

  public String text;

  public Integer type;

  public Integer count;

  public Tag$Builder() {
  }

  /**
   * 标签名字
   */
  public Tag$Builder text(String text) {
    this.text = text;
    return this;
  }

  /**
   * 标签类型
   */
  public Tag$Builder type(Integer type) {
    this.type = type;
    return this;
  }

  /**
   * 标签计数
   */
  public Tag$Builder count(Integer count) {
    this.count = count;
    return this;
  }

  @Override
  public Tag build() {
    return new Tag(text, type, count, buildUnknownFields());
  }
}
