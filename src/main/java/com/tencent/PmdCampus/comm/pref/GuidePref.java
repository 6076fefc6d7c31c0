/*
 * Records, for each current user, which one-time guides, tips and dialogs have been shown, plus
 * the school chosen during setup. All values live in one prefs file named guide_ plus the uid,
 * which getPrefs looks up again on every call, so switching users switches the whole set of flags.
 * Every flag is a boolean that reads false until its setter stores true. Setters use apply, so the
 * in-memory value changes at once and the disk write follows.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.UserSchool;

public class GuidePref {

    /**
     * Stores the school as two keys, an id and a name, written through one editor so they are
     * applied together.
     */
    public static void setSelectedSchool(Context c, UserSchool us) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        // Removing the keys instead of storing placeholders lets the reader's defaults, -1 and an
        // empty name, signal that no school is chosen.
        if (null == us){
            editor.remove("pref_user_selected_school_id");
            editor.remove("pref_user_selected_school_name");
        }else{
            editor.putInt("pref_user_selected_school_id", us.getId());
            editor.putString("pref_user_selected_school_name", us.getName());
        }
        editor.apply();
    }

    public static UserSchool getSelectedSchool(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // -1 marks that no school is saved; the empty-name default matters only if the id key
        // exists without the name key.
        int id = prefs.getInt("pref_user_selected_school_id", -1);
        String name = prefs.getString("pref_user_selected_school_name", "");
        // Example: after setSelectedSchool(c, null) the id reads -1 and null is returned; after
        // saving a school with id 12, a new UserSchool(12, name) is built. A school whose own id
        // is -1 would also read back as null.
        return id == -1 ? null : new UserSchool(id, name);
    }

    public static boolean isNewUserGuideShown(Context c) {
        // Reads false until setNewUserGuideShown stores true, so a fresh user or a newly signed-in
        // uid sees the guide as not yet shown.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("new_user_guide", false);
    }

    /**
     * Passing false resets the flag, after which isNewUserGuideShown reports the guide as not
     * shown again.
     */
    public static void setNewUserGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("new_user_guide", isShowed);
        editor.apply();
        ;
    }

    public static boolean isCheckInGuideShown(Context c) {
        // Same rule as the new-user guide, under the key check_in_guide: false until set for this
        // uid.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("check_in_guide", false);
    }

    public static void setCheckInGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("check_in_guide", isShowed);
        editor.apply();
        ;
    }

    public static boolean isInviteFriendGuideShown(Context c) {
        // False until setInviteFriendGuideShown stores true for the current user.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("invite_friend_guide", false);
    }

    public static void setInviteFriendGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("invite_friend_guide", isShowed);
        editor.apply();
    }

    public static boolean isFirstVoteShown(Context c) {
        // Key first_vote holds whether the first-vote prompt has been shown; it defaults to false.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("first_vote", false);
    }

    public static void setFirstVoteShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("first_vote", isShowed);
        editor.apply();
    }

    public static void setJoinTeamTipsShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("join_team_tips", isShowed);
        editor.apply();
    }

    public static boolean isPaperPlanSettingPlaneShown(Context c) {
        // Key is paper_plan_setting_plane; its spelling is what is stored on disk, so any rename
        // would make existing users read false again.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("paper_plan_setting_plane", false);
    }

    public static void setPaperPlanSettingPlaneShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("paper_plan_setting_plane", isShowed);
        editor.apply();
    }

    public static boolean isTagsSelectTipsDialogShown(Context c) {
        // False until setTagsSelectTipsDialogShown stores true.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("tags_select_tips_dialog", false);
    }

    public static void setTagsSelectTipsDialogShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("tags_select_tips_dialog", isShowed);
        editor.apply();
    }

    public static void setBbsDetailTagsClickTipsShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("bbs_detail_tags_click_tips", isShowed);
        editor.apply();
    }

    public static boolean isPlaneVoiceSendGuideShown(Context c) {
        // Reads guide_plane_voice_send, false by default for each uid.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("guide_plane_voice_send", false);
    }

    public static void setPlaneVoiceSendGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_plane_voice_send", isShowed);
        editor.apply();
    }

    public static boolean isCouponRedPointItemClickedGuideShown(Context c) {
        // Uses its own key ending in _item, separate from the red-point flag below, so the two are
        // set and read independently.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("guide_flag_clicked_my_coupon_red_point_item", false);
    }

    public static void setCouponRedPointItemClickedGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_clicked_my_coupon_red_point_item", isShowed);
        editor.apply();
    }

    public static boolean isCouponRedPointClickedGuideShown(Context c) {
        // Independent of the item flag above; setting one never changes the other.
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean("guide_flag_clicked_my_coupon_red_point", false);
    }

    public static void setCouponRedPointClickedGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_clicked_my_coupon_red_point", isShowed);
        editor.apply();
    }

    public static boolean isFirstLoginGiftGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // The key is kept exactly as stored, including "fisrt"; changing the string would drop
        // every saved value and show the guide again.
        return prefs.getBoolean("guide_flag_for_fisrt_login_gift", false);
    }

    public static void setFirstLoginGiftGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_fisrt_login_gift", isShowed);
        editor.apply();
    }

    public static boolean isFirstVideoPlayOverGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // As with the other keys, the stored spelling "fisrt_vedio" must stay as it is for
        // existing values to be found.
        return prefs.getBoolean("guide_flag_for_fisrt_vedio_play_over", false);
    }

    public static void setFirstVideoPlayOverGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_fisrt_vedio_play_over", isShowed);
        editor.apply();
    }

    public static boolean isFirstFollowBbsGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // False until setFirstFollowBbsGuideShown stores true for this uid.
        return prefs.getBoolean("guide_flag_for_first_follow_bbs", false);
    }

    public static void setFirstFollowBbsGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_first_follow_bbs", isShowed);
        editor.apply();
    }

    public static boolean isFirstJoinGroupGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Key guide_flag_for_first_join_group is separate from guide_flag_join_group read by
        // isJoinGroupGuideShown, so these are two distinct flags.
        return prefs.getBoolean("guide_flag_for_first_join_group", false);
    }

    public static void setFirstJoinGroupGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_first_join_group", isShowed);
        editor.apply();
    }

    public static boolean isFirstCreateGroupGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // False until setFirstCreateGroupGuideShown stores true.
        return prefs.getBoolean("guide_flag_for_first_create_group", false);
    }

    public static void setFirstCreateGroupGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_first_create_group", isShowed);
        editor.apply();
    }

    public static boolean isPostTweetGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Reads guide_flag_for_post_tweet, false by default.
        return prefs.getBoolean("guide_flag_for_post_tweet", false);
    }

    public static void setPostTweetGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_post_tweet", isShowed);
        editor.apply();
    }

    public static boolean isFirstLoveLikePassGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Key guide_flag_for_first_love_like_pass differs from guide_flag_first_love_like_pass
        // used by isShowedFirstLoveLikePass; setting one does not set the other.
        return prefs.getBoolean("guide_flag_for_first_love_like_pass", false);
    }

    public static void setFirstLoveLikePassGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_first_love_like_pass", isShowed);
        editor.apply();
    }

    public static boolean isFirstChatRoomGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // False until setFirstChatRoomGuideShown stores true.
        return prefs.getBoolean("guide_flag_for_first_chat_room", false);
    }

    public static void setFirstChatRoomGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_first_chat_room", isShowed);
        editor.apply();
    }

    public static boolean isFindStudentGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // False until setFindStudentGuideShown stores true for this uid.
        return prefs.getBoolean("guide_flag_for_find_student", false);
    }

    public static void setFindStudentGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_find_student", isShowed);
        editor.apply();
    }

    public static boolean isFirstLikeGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Key guide_flag_for_first_like is distinct from guide_flag_for_like used by
        // isLikeGuideShown.
        return prefs.getBoolean("guide_flag_for_first_like", false);
    }

    public static void setFirstLikeGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_first_like", isShowed);
        editor.apply();
    }

    public static boolean isPostPopoGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Reads guide_flag_for_post_popo, false by default.
        return prefs.getBoolean("guide_flag_for_post_popo", false);
    }

    public static void setPostPopoGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_post_popo", isShowed);
        editor.apply();
    }

    public static boolean isEditInfoGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // False until setEditInfoGuideShown stores true.
        return prefs.getBoolean("guide_flag_for_edit_info", false);
    }

    public static void setEditInfoGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_edit_info", isShowed);
        editor.apply();
    }

    public static boolean isLikeGuideShown(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Independent of the first-like flag, because it reads its own key.
        return prefs.getBoolean("guide_flag_for_like", false);
    }

    public static void setLikeGuideShown(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("guide_flag_for_like", isShowed);
        editor.apply();
    }

    public static void setHeadAuthNoPassTips(Context c, boolean isShowed) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("head_auth_no_pass_tips", isShowed);
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context c) {
        // Builds the file name from the current user's uid each time, so a current user must
        // exist; flags written under one uid are not seen after switching to another.
        return c.getSharedPreferences("guide_" + CampusApplication.getInstance().getCurrentUser().getUid(),
                Context.MODE_PRIVATE);
    }

    public static boolean isJoinGroupGuideShown(Context c) {
        return getPrefs(c).getBoolean("guide_flag_join_group", false);
    }

    public static void setJoinGroupGuideShown(Context c, boolean value) {
        // The chained edit, put and apply does the same as the separate editor steps in the
        // setters above.
        getPrefs(c).edit().putBoolean("guide_flag_join_group", value).apply();
    }

    public static boolean isShowedJoinGroupDialog(Context c) {
        // Reads guide_flag_join_group_dialog, a flag separate from the join-group guide flag.
        return getPrefs(c).getBoolean("guide_flag_join_group_dialog", false);
    }

    public static void setShowedJoinGroupDialog(Context c, boolean value) {
        getPrefs(c).edit().putBoolean("guide_flag_join_group_dialog", value).apply();
    }

    public static boolean isShowedFirstLoveLikePass(Context c) {
        return getPrefs(c).getBoolean("guide_flag_first_love_like_pass", false);
    }

    public static void setShowFirstPutLoveLikePass(Context c, boolean value) {
        // Writes the key that isShowedFirstLoveLikePass reads, even though the method names
        // differ.
        getPrefs(c).edit().putBoolean("guide_flag_first_love_like_pass", value).apply();
    }

    public static boolean isShowedLoginGiftTips(Context c) {
        // Separate from the first-login-gift guide flag, which uses a different key.
        return getPrefs(c).getBoolean("guide_flag_login_gift_tips", false);
    }

    public static void setShowedLoginGiftTips(Context c, boolean value) {
        getPrefs(c).edit().putBoolean("guide_flag_login_gift_tips", value).apply();
    }
}
