package com.tencent.PmdCampus.view;

/**
 * Chat of a team's group: the group chat screen, opened for team group peers.
 */
public class TeamChatActivity extends GroupChatActivity {
}
