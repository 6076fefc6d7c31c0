package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.PoPoSettings;
import com.tencent.PmdCampus.model.QueryPopDetailResponse;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.y;
import retrofit2.b.a_2;
import retrofit2.b.b_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * Endpoints under /api/v1/popos. Several calls share one path and differ only in the query key
 * they send, so each key name picks the server action.
 */
public interface PoPoService {
    @f(a = "/api/v1/popos?get_viewset")
    c_2<PoPoSettings> getSettings();

    @f(a = "/api/v1/popos?get_hot_new_list")
    c_2<QueryPopListResponse> getHotNewList(@TIMElem(a = "average") float average, @TIMElem(a = "scoreusernum") int scoreusernum, @TIMElem(a = "popoid") String popoId, @TIMElem(a = "satisfied") int satisfied, @TIMElem(a = "num") int num);

    @TIMAddFriendRequest(a = "/api/v1/popos")
    c_2<CreatePoPoResponse> createPoPo(@a_2 PoPoFeed feed);

    @TIMCallBack(a = "/api/v1/popos?viewset")
    c_2<y> updateSettings(@a_2 PoPoSettings settings);

    @b_2(a = "/api/v1/popos/{popoid}")
    c_2<y> deletePoPo(@TIMCustomElem(a = "popoid") String id);

    /**
     * This shares its path with thumbPoPo. The two differ only in whether the score or the thumb
     * key is sent, so renaming either key changes the action.
     */
    @TIMCallBack(a = "/api/v1/popos/{popoid}")
    c_2<y> scorePoPo(@TIMCustomElem(a = "popoid") String id, @TIMElem(a = "score") int score);

    /**
     * The get_my_list=1 flag is fixed in the path string, and start and num go out as named query
     * keys beside it.
     */
    @f(a = "/api/v1/{uid}/popos?get_my_list=1")
    c_2<QueryPopListResponse> getMyPoPoList(@TIMCustomElem(a = "uid") String uid, @TIMElem(a = "start") int start, @TIMElem(a = "num") int limit);

    @f(a = "/api/v1/popos/{popoid}?lovelist=1")
    c_2<UserListResponse> getLoveList(@TIMCustomElem(a = "popoid") String popoid, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @TIMCallBack(a = "/api/v1/popos/{popoid}")
    c_2<y> thumbPoPo(@TIMCustomElem(a = "popoid") String id, @TIMElem(a = "thumb") String thumb);

    @f(a = "/api/v1/popos?get_new_list")
    c_2<QueryPopListResponse> getNewPoPoList(@TIMElem(a = "rulepopoid") String rulePopoId, @TIMElem(a = "ctime") String ctime, @TIMElem(a = "popoid") String popoId, @TIMElem(a = "num") int num);

    @f(a = "/api/v1/popos/{popoid}?get_new")
    c_2<QueryPopDetailResponse> getPoPoDetail(@TIMCustomElem(a = "popoid") String popoid, @TIMElem(a = "comment_num") int comment_num);

    @f(a = "/api/v1/popos/{popoid}?passlist=1")
    c_2<UserListResponse> getPassList(@TIMCustomElem(a = "popoid") String popoid, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);
}
