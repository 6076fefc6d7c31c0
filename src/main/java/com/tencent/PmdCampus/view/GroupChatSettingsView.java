/*
 * Callbacks for a group chat settings screen: member names with a parallel id list, the
 * silent-mode and tag toggles, a progress state, and the dialogs and outcomes of quitting.
 */
package com.tencent.PmdCampus.view;

import java.util.List;

public interface GroupChatSettingsView extends BaseView {

    void showGroupMembers(List<String> members, List<Object> membersid);

    void enableSilentMode(boolean enable);

    void enableShowTag(boolean enable);

    void showCantQuitDialog(String text);

    void showQuitDialog();

    void showProgress(boolean showing);

    void showQuitFailed(String text, boolean enableResend);

    void showQuitSuccess(String text);
}
