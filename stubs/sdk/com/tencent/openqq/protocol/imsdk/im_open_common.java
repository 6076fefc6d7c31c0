/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.openqq.protocol.imsdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

/** Common messages of the IM open protocol. */
public class im_open_common {
    /** Bytes of a field, as text on demand. */
    public static class ByteStringMicro {
        private final byte[] bytes;

        ByteStringMicro(byte[] bytes) {
            this.bytes = bytes;
        }

        public String toStringUtf8() {
            return new String(bytes, Charset.forName("UTF-8"));
        }
    }

    /** One field of a message. */
    public static class Field<T> {
        private T value;

        Field(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        void set(T value) {
            this.value = value;
        }
    }

    /** A user id: its type (field 1), the id (field 2) and the server's tiny id (field 3). */
    public static class IMUserId {
        public final Field<ByteStringMicro> uidtype = new Field<>(new ByteStringMicro(new byte[0]));
        public final Field<ByteStringMicro> userid = new Field<>(new ByteStringMicro(new byte[0]));
        public final Field<Long> tinyid = new Field<>(0L);

        void merge(PbReader r) throws IOException {
            while (r.more()) {
                long tag = r.varint();
                int field = (int) (tag >>> 3);
                int wire = (int) (tag & 7);
                if (field == 1 && wire == 2) {
                    int[] b = r.bytes();
                    uidtype.set(new ByteStringMicro(Arrays.copyOfRange(r.buf(), b[0], b[1])));
                } else if (field == 2 && wire == 2) {
                    int[] b = r.bytes();
                    userid.set(new ByteStringMicro(Arrays.copyOfRange(r.buf(), b[0], b[1])));
                } else if (field == 3 && wire == 0) {
                    tinyid.set(r.varint());
                } else {
                    r.skip(wire);
                }
            }
        }
    }
}
