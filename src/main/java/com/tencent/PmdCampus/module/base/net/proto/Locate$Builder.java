package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable staging for Locate. The setters chain and accept null to clear a coordinate.
 */
public final class Locate$Builder extends Message.Builder {
  public Double lat;

  public Double lng;

  public Locate$Builder() {
  }

  public Locate$Builder lat(Double lat) {
    this.lat = lat;
    return this;
  }

  public Locate$Builder lng(Double lng) {
    this.lng = lng;
    return this;
  }

  @Override
  public Locate build() {
    return new Locate(lat, lng, buildUnknownFields());
  }
}
