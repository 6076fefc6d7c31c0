/*
 * Declares one paged user query by id, type, page number and size.
 */
package com.tencent.PmdCampus.presenter;

public interface CanQueryUserBB {
    void queryUserBB(String userId, int type, int pagenum, int pagesize);
}
