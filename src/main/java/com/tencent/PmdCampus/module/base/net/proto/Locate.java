/*
 * Holds a latitude and longitude pair as optional Double values and does not change once built.
 * Builder and newBuilder move the values in and out, and LocateAdapter encodes both coordinates as
 * protobuf doubles. A null coordinate means the field was absent, and it is neither encoded nor
 * printed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class Locate extends Message<Locate, Locate.Builder> {
  public static final ProtoAdapter<Locate> ADAPTER = new LocateAdapter(FieldEncoding.LENGTH_DELIMITED, Locate.class);
  
  /**
   * Zero defaults offered to callers. Decode leaves an absent coordinate null rather than applying
   * them.
   */
  public static final Double DEFAULT_LAT = 0.0;
  
  public static final Double DEFAULT_LNG = 0.0;
  
  private static final long serialVersionUID = 0L;

  public final Double lat;

  public final Double lng;

  public Locate(Double lat, Double lng) {
    this(lat, lng, ByteString.EMPTY);
  }

  public Locate(Double lat, Double lng, ByteString unknownFields) {
    super(unknownFields);
    this.lat = lat;
    this.lng = lng;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lat = lat;
    builder.lng = lng;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Locate)) return false;
    Locate o2 = (Locate) o;
    // Coordinates are compared by equals through Message.equals, together with the unknown fields.
    return equals(unknownFields(), o2.unknownFields()) && equals(lat, o2.lat) && equals(lng, o2.lng);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lat != null ? lat.hashCode() : 0);
      // Each null coordinate contributes 0. The result is cached in the inherited hashCode field
      // and is recomputed only while that field is zero.
      result = result * 37 + (lng != null ? lng.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lat != null) builder.append(", lat=").append(lat);
    if (lng != null) builder.append(", lng=").append(lng);
    // For lat 1.5 and no lng, the builder holds ", lat=1.5", and replacing its first two
    // characters gives Locate{lat=1.5}.
    return builder.replace(0, 2, "Locate{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<Locate, Builder> {
      public Double lat;

      public Double lng;

      public Builder() {
      }

      public Builder lat(Double lat) {
        this.lat = lat;
        return this;
      }

      public Builder lng(Double lng) {
        this.lng = lng;
        return this;
      }

      @Override
      public Locate build() {
        return new Locate(lat, lng, buildUnknownFields());
      }
    }
}
