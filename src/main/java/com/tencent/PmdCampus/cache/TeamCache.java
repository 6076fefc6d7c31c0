/*
 * A String-keyed HashMap of Team values that also satisfies TypedMap<Team>, constructible only
 * within its package.
 */
package com.tencent.PmdCampus.cache;

import com.tencent.PmdCampus.model.Team;

import java.util.HashMap;

public class TeamCache extends HashMap<String, Team> implements TypedMap<Team> {

    TeamCache() {
    }
}
