package com.tencent.PmdCampus.busevent.team;

/**
 * A member was removed from a team.
 */
public class MemberRemovedEvent {
}
