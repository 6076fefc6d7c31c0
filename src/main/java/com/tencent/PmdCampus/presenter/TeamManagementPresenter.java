/*
 * Declares the contract between the team management screen and its presenter: member paging, nick
 * lookups and manager changes go in, and TeamManagementView callbacks carry member lists, the team
 * and per-user results back.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;
import com.tencent.TIMValueCallBack;

import java.util.List;

public interface TeamManagementPresenter extends MvpPresenter<TeamManagementPresenter.TeamManagementView> {

    void loadUsers(int page, int limit);

    void setManager2(User user);

    void loadNick(String userId, TIMValueCallBack<String> callback);

    void prefetchNicks(List<User> users);

    void loadUsersAndManagers(boolean reload, int page, int user);

    void cancelManager2(User user);

    void removeMember2(User member);

    String getNick(String userId);

    interface TeamManagementView extends ToastView {

        void onQueryUsers(List<User> users, boolean reachEnd);

        void onQueryManagers(Team team);

        void onQueryUsersFailed();

        /**
         * errorCode and errorMsg describe the outcome for user; the implementation sends 0 and
         * null on success and -1 with a message on failure.
         */
        void onSetManager(User user, int errorCode, String errorMsg);

        void onCancelManager(User user, int errorCode, String errorMsg);

        void onRemoveMember(User user, int errorCode, String errorMsg);

    }

    /**
     * A separate set of the three per-member actions, with no result codes of its own.
     */
    interface ManagerActions {

        void setManager(User user);

        void cancelManager(User manager);

        void removeMember(User user);

    }

}
