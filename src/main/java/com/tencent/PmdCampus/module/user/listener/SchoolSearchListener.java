/*
 * Single callback for a school search, taking the result and a success flag.
 */
package com.tencent.PmdCampus.module.user.listener;

import com.tencent.PmdCampus.module.user.event.SchoolSearchResult;

public interface SchoolSearchListener 
{
    public void onSearchSchool(SchoolSearchResult result, boolean isSuccess);
}
