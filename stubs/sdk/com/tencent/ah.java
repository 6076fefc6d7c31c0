/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** Local view of the groups the user is in. */
public class ah {
    private static final ah instance = new ah();

    /** The instance. */
    public static ah a() {
        return instance;
    }

    /** The groups with the given ids (all when null). */
    public List<TIMGroupCacheInfo> a(List<String> groupIds) {
        List<TIMGroupCacheInfo> all = TIMGroupManager.getInstance().getGroups();
        if (groupIds != null) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (!groupIds.contains(all.get(i).getGroupInfo().getGroupId())) all.remove(i);
            }
        }
        return all;
    }
}
