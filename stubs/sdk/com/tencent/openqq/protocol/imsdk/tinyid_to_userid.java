/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.openqq.protocol.imsdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Answer of the server to a tiny-id to user-id lookup. */
public class tinyid_to_userid {
    /** The answer: the user ids found (repeated field 1). */
    public static class RspBody {
        public final im_open_common.Field<List<im_open_common.IMUserId>> userid =
                new im_open_common.Field<List<im_open_common.IMUserId>>(new ArrayList<im_open_common.IMUserId>());

        public RspBody mergeFrom(byte[] data) throws IOException {
            PbReader r = new PbReader(data, 0, data.length);
            while (r.more()) {
                long tag = r.varint();
                int wire = (int) (tag & 7);
                if ((tag >>> 3) == 1 && wire == 2) {
                    int[] b = r.bytes();
                    im_open_common.IMUserId id = new im_open_common.IMUserId();
                    id.merge(new PbReader(data, b[0], b[1]));
                    userid.get().add(id);
                } else {
                    r.skip(wire);
                }
            }
            return this;
        }
    }
}
