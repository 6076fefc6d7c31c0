package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Setters store values as given, including null. build() makes no checks, so any field may be
 * missing.
 */
public final class Content$Builder extends Message$Builder {
   public Size size;
   public String text;
   public Integer type;


   public Content$Builder type(Integer type) {
      this.type = type;
      return this;
   }

   public Content$Builder text(String text) {
      this.text = text;
      return this;
   }

   public Content$Builder size(Size size) {
      this.size = size;
      return this;
   }

   public Content build() {
      return new Content(this.type, this.text, this.size, this.buildUnknownFields());
   }
}
