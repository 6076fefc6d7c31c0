/*
 * Immutable Wire protobuf message with seven optional fields. Any field may be null, meaning it is
 * absent. Instances come from the constructors or from the nested Builder. newBuilder copies every
 * field and the kept unknown-field bytes into a new Builder, so a changed copy can be built from
 * it. The shared ADAPTER does all encoding and decoding: its decode fills a Builder tag by tag and
 * then calls build. equals, hashCode and toString use the same fields plus the unknown bytes, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class UpgradeMsg extends Message {

    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_INFO = "";
    public static final String DEFAULT_QR = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_VERSION = "";
    private static final long serialVersionUID = 0L;
    /**
     * One adapter instance serves the whole program, including UpgradeRspAdapter when it encodes
     * or decodes a nested UpgradeMsg. The LENGTH_DELIMITED encoding matches how an embedded
     * message is written.
     */
    public static final ProtoAdapter<UpgradeMsg> ADAPTER = new UpgradeMsgAdapter(FieldEncoding.LENGTH_DELIMITED, UpgradeMsg.class);
    public static final Integer DEFAULT_FREQ = Integer.valueOf(0);
    public static final Integer DEFAULT_SIZE = Integer.valueOf(0);
    public final String code;
    public final Integer freq;
    public final String info;
    public final String qr;
    public final Integer size;
    public final String url;
    public final String version;

    /**
     * Convenience form that starts with no unknown fields.
     */
    public UpgradeMsg(String version, String code, Integer freq, String url, String info, String qr, Integer size) {
        this(version, code, freq, url, info, qr, size, ByteString.EMPTY);
    }

    /**
     * Keeping the unknown-field bytes means fields this class does not declare still survive a
     * decode followed by an encode.
     */
    public UpgradeMsg(String version, String code, Integer freq, String url, String info, String qr, Integer size, ByteString unknownFields) {
        super(unknownFields);
        this.version = version;
        this.code = code;
        this.freq = freq;
        this.url = url;
        this.info = info;
        this.qr = qr;
        this.size = size;
    }

    public UpgradeMsg.Builder newBuilder() {
        UpgradeMsg.Builder builder = new UpgradeMsg.Builder();
        builder.version = this.version;
        builder.code = this.code;
        builder.freq = this.freq;
        builder.url = this.url;
        builder.info = this.info;
        builder.qr = this.qr;
        builder.size = this.size;
        // The unknown fields are carried over, so a rebuilt copy re-encodes them unchanged; the
        // adapter's redact clears them only after this copy is made.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UpgradeMsg)) {
            return false;
        } else {
            UpgradeMsg msg = (UpgradeMsg)other;
            // Unknown fields are compared too, so two messages with identical known fields but
            // different unknown bytes are unequal.
            return this.equals(this.unknownFields(), msg.unknownFields()) && this.equals(this.version, msg.version) && this.equals(this.code, msg.code) && this.equals(this.freq, msg.freq) && this.equals(this.url, msg.url) && this.equals(this.info, msg.info) && this.equals(this.qr, msg.qr) && this.equals(this.size, msg.size);
        }
    }

    public int hashCode() {
        // Zero marks "not yet computed". A message whose real hash is zero recomputes it on every
        // call.
        int result = this.hashCode;
        if (result == 0) {
            int unknownHash = this.unknownFields().hashCode();
            int sizeHash = 0;
            int versionHash;
            if(version != null)  {
                versionHash = this.version.hashCode();
            } else {
                versionHash = 0;
            }

            // The fold multiplies by 37 before adding each field hash, in the order unknown,
            // version, code, freq, url, info, qr, size, and a null field adds 0. Example: with
            // unknown hash U, freq=3 and every other field null, the result is U*37^7 + 3*37^4.
            // Int overflow wraps.
            int partial = unknownHash * 37 + versionHash;
            int codeHash;
            if(code != null)  {
                codeHash = this.code.hashCode();
            } else {
                codeHash = 0;
            }

            int freqHash;
            if(freq != null)  {
                freqHash = this.freq.hashCode();
            } else {
                freqHash = 0;
            }

            int urlHash;
            if(url != null)  {
                urlHash = this.url.hashCode();
            } else {
                urlHash = 0;
            }

            int infoHash;
            if(info != null)  {
                infoHash = this.info.hashCode();
            } else {
                infoHash = 0;
            }

            int qrHash;
            if(qr != null)  {
                qrHash = this.qr.hashCode();
            } else {
                qrHash = 0;
            }

            if(size != null)  {
                sizeHash = this.size.hashCode();
            }
            result = (partial * 37 + codeHash) * 37 + freqHash;
            result = (result * 37 + urlHash) * 37 + infoHash;
            result = (result * 37 + qrHash) * 37 + sizeHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.version != null) {
            builder.append(", version=").append(this.version);
        }

        if (this.code != null) {
            builder.append(", code=").append(this.code);
        }

        if (this.freq != null) {
            builder.append(", freq=").append(this.freq);
        }

        if (this.url != null) {
            builder.append(", url=").append(this.url);
        }

        if (this.info != null) {
            builder.append(", info=").append(this.info);
        }

        if (this.qr != null) {
            builder.append(", qr=").append(this.qr);
        }

        if (this.size != null) {
            builder.append(", size=").append(this.size);
        }

        // Each present field was appended with a leading ", ", and replace swaps the first two
        // characters for the prefix. Example: version "2.0" and size 5 give
        // "UpgradeMsg{version=2.0, size=5}"; with no fields set the result is "UpgradeMsg{}".
        return builder.replace(0, 2, "UpgradeMsg{").append('}').toString();
    }

    /**
     * Mutable counterpart with public fields. Anything left unset stays null, and build does no
     * validation.
     */
    public static final class Builder extends Message.Builder {

        public String version;
        public String code;
        public Integer freq;
        public String url;
        public String info;
        public String qr;
        public Integer size;

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder freq(Integer freq) {
            this.freq = freq;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder info(String info) {
            this.info = info;
            return this;
        }

        public Builder qr(String qr) {
            this.qr = qr;
            return this;
        }

        public Builder size(Integer size) {
            this.size = size;
            return this;
        }

        public UpgradeMsg build() {
            // buildUnknownFields supplies whatever unknown fields were added through
            // addUnknownFields or addUnknownField.
            return new UpgradeMsg(this.version, this.code, this.freq, this.url, this.info, this.qr, this.size, this.buildUnknownFields());
        }

    }

}
