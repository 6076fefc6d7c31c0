/*
 * Receives group and member change notifications from the native core and forwards them to the
 * message adapter of the ImManager matching the stored identifier. Each handler first drops null
 * input and looks up the adapter. It then converts native data into Java objects on the calling
 * thread and posts a runnable to IMMsfCoreProxy.mainHandler, so the adapter is invoked on that
 * handler's thread. Nothing is posted when the adapter is null, and member events with an empty
 * vector are ignored.
 */
package com.tencent;

import com.tencent.imcore.GroupCacheInfo;
import com.tencent.imcore.GroupMemberInfoVec;
import com.tencent.imcore.IGroupAssistantCallback;
import com.tencent.imcore.StrVec;
import com.tencent.imsdk.IMMsfCoreProxy;

import java.util.ArrayList;

public class GroupNotifyCallback extends IGroupAssistantCallback {
    /**
     * Selects which ImManager instance supplies the adapter. The lookup is repeated on every
     * notification, so an adapter set after construction is still found.
     */
    private String identifier;

    public GroupNotifyCallback(String identifier) {
        this.identifier = identifier;
        // Releases this Java wrapper's ownership of the underlying native object, so the native
        // side controls its lifetime instead of Java garbage collection.
        swigReleaseOwnership();
    }

    @Override
    public void onGroupAdd(final GroupCacheInfo info) {
        if(info != null) {
            final MessageAdapter messageAdapter = ImManager.getInstance(this.identifier).getMessageAdapter();
            if(messageAdapter != null) {
                // The GroupMember is built before posting, so the runnable carries the converted
                // object rather than the native GroupCacheInfo.
                final GroupMember member = new GroupMember(info);
                IMMsfCoreProxy.mainHandler.post(new GroupAddRunnable(this, messageAdapter, member));
            }
        }

    }

    @Override
    public void onGroupDelete(final String groupCode) {
        if(groupCode != null) {
            final MessageAdapter messageAdapter = ImManager.getInstance(this.identifier).getMessageAdapter();
            if(messageAdapter != null) {
                IMMsfCoreProxy.mainHandler.post(new GroupDeleteRunnable(this, messageAdapter, groupCode));
            }
        }

    }

    @Override
    public void onGroupUpdate(final GroupCacheInfo info) {
        if(info != null) {
            final MessageAdapter messageAdapter = ImManager.getInstance(this.identifier).getMessageAdapter();
            if(messageAdapter != null) {
                final GroupMember member = new GroupMember(info);
                IMMsfCoreProxy.mainHandler.post(new GroupUpdateRunnable(this, messageAdapter, member));
            }
        }

    }

    @Override
    public void onMemberJoin(final String groupCode, final GroupMemberInfoVec infoVec) {
        if(groupCode != null && infoVec != null) {
            long size = infoVec.size();
            if(size > 0L) {
                final MessageAdapter messageAdapter = ImManager.getInstance(this.identifier).getMessageAdapter();
                if(messageAdapter != null) {
                    final ArrayList member = new ArrayList();

                    // The int index is compared against the long size. Each native entry becomes a
                    // GroupMemberInfo2, kept in vector order.
                    for(int i = 0; (long)i < size; ++i) {
                        member.add(new GroupMemberInfo2(infoVec.get(i)));
                    }

                    IMMsfCoreProxy.mainHandler.post(new MemberJoinRunnable(this, messageAdapter, groupCode, member));
                }
            }
        }

    }

    @Override
    public void onMemberQuit(final String groupCode, final StrVec strVec) {
        if(groupCode != null && strVec != null) {
            long size = strVec.size();
            if(size > 0L) {
                final MessageAdapter messageAdapter = ImManager.getInstance(this.identifier).getMessageAdapter();
                if(messageAdapter != null) {
                    final ArrayList member = new ArrayList();

                    // Quit events carry plain strings from the StrVec, which are added to the list
                    // without any conversion.
                    for(int i = 0; (long)i < size; ++i) {
                        String info = strVec.get(i);
                        member.add(info);
                    }

                    IMMsfCoreProxy.mainHandler.post(new MemberQuitRunnable(this, messageAdapter, groupCode, member));
                }
            }
        }

    }

    @Override
    public void onMemberUpdate(final String groupCode, final GroupMemberInfoVec infoVec) {
        if(groupCode != null && infoVec != null) {
            long size = infoVec.size();
            if(size > 0L) {
                final MessageAdapter messageAdapter = ImManager.getInstance(this.identifier).getMessageAdapter();
                if(messageAdapter != null) {
                    final ArrayList member = new ArrayList();

                    for(int i = 0; (long)i < size; ++i) {
                        member.add(new GroupMemberInfo2(infoVec.get(i)));
                    }

                    IMMsfCoreProxy.mainHandler.post(new MemberUpdateRunnable(this, messageAdapter, groupCode, member));
                }
            }
        }

    }
}
