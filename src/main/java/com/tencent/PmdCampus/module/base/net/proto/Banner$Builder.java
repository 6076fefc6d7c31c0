package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable builder. Fields start null, setters accept null, and build() requires none of them to be
 * set.
 */
public final class Banner$Builder extends Message.Builder {
  public String cover;

  public String tag;

  public String title;

  public String url;

  public Banner$Builder() {
  }

  public Banner$Builder cover(String cover) {
    this.cover = cover;
    return this;
  }

  public Banner$Builder tag(String tag) {
    this.tag = tag;
    return this;
  }

  public Banner$Builder title(String title) {
    this.title = title;
    return this;
  }

  public Banner$Builder url(String url) {
    this.url = url;
    return this;
  }

  @Override
  public Banner build() {
    // Carries over the unknown fields added through addUnknownField or addUnknownFields.
    return new Banner(cover, tag, title, url, buildUnknownFields());
  }
}
