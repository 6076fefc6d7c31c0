package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ReportsBody;

import okhttp3.y;
import retrofit2.b.a_2;
import retrofit2.b.n;
import rx.c_2;

public interface ReportService {
    /**
     * The report travels as the ReportsBody argument, and no response model is declared.
     */
    @TIMAddFriendRequest(a = "/api/v1/reports")
    c_2<y> submitReport(@a_2 ReportsBody report);
}
