/*
 * Maps the popo endpoints onto Retrofit calls, each returning an rx Observable; the request is
 * made when that Observable is subscribed. Every path begins with a slash, so Retrofit resolves it
 * against the host root rather than below any path in the base URL. Several pairs of methods send
 * the same request under two spellings. Read calls decode into model types, while write calls
 * return the raw, undecoded ResponseBody.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.PoPoSettings;
import com.tencent.PmdCampus.model.QueryPopDetailResponse;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface PoPoService {
    @GET("/api/v1/popos?get_viewset")
    Observable<PoPoSettings> getSettings();

    @GET("/api/v1/popos?get_hot_new_list")
    Observable<QueryPopListResponse> getHotNewList(@Query("average") float average, @Query("scoreusernum") int scoreusernum, @Query("popoid") String popoId, @Query("satisfied") int satisfied, @Query("num") int num);

    /**
     * Same as getHotNewList.
     */
    @GET("/api/v1/popos?get_hot_new_list")
    Observable<QueryPopListResponse> getHotPopList(@Query("average") float average, @Query("scoreusernum") int scoreusernum, @Query("popoid") String popoId, @Query("satisfied") int satisfied, @Query("num") int num);

    @POST("/api/v1/popos")
    Observable<CreatePoPoResponse> createPoPo(@Body PoPoFeed feed);

    /**
     * The settings object is serialized as the PUT body by the converter the Retrofit instance was
     * built with, and the viewset key sets this apart from the collection URL that createPoPo
     * posts to.
     */
    @PUT("/api/v1/popos?viewset")
    Observable<ResponseBody> updateSettings(@Body PoPoSettings settings);

    /**
     * The id is URL-encoded before it goes into the path, so a slash in it becomes %2F rather than
     * a new path segment.
     */
    @DELETE("/api/v1/popos/{popoid}")
    Observable<ResponseBody> deletePoPo(@Path("popoid") String id);

    /**
     * Same as deletePoPo.
     */
    @DELETE("/api/v1/popos/{popoid}")
    Observable<ResponseBody> deletePopo(@Path("popoid") String id);

    /**
     * scorePoPo and thumbPoPo share this PUT URL and differ only in whether a score key or a thumb
     * key is added.
     */
    @PUT("/api/v1/popos/{popoid}")
    Observable<ResponseBody> scorePoPo(@Path("popoid") String id, @Query("score") int score);

    /**
     * Same as scorePoPo.
     */
    @PUT("/api/v1/popos/{popoid}")
    Observable<ResponseBody> scorePopo(@Path("popoid") String id, @Query("score") int score);

    @GET("/api/v1/{uid}/popos?get_my_list=1")
    Observable<QueryPopListResponse> getMyPoPoList(@Path("uid") String uid, @Query("start") int start, @Query("num") int limit);

    /**
     * Same as getMyPoPoList, with num before start.
     */
    @GET("/api/v1/{uid}/popos?get_my_list=1")
    Observable<QueryPopListResponse> getUserPopo(@Path("uid") String uid, @Query("num") int limit, @Query("start") int start);

    /**
     * gret is sent as given and left out when null; getPassList below takes the same three
     * arguments for the passlist key.
     */
    @GET("/api/v1/popos/{popoid}?lovelist=1")
    Observable<UserListResponse> getLoveList(@Path("popoid") String popoid, @Query("num") int num, @Query("gret") String gret);

    @PUT("/api/v1/popos/{popoid}")
    Observable<ResponseBody> thumbPoPo(@Path("popoid") String id, @Query("thumb") String thumb);

    /**
     * Same as thumbPoPo.
     */
    @PUT("/api/v1/popos/{popoid}")
    Observable<ResponseBody> thumbPopo(@Path("popoid") String id, @Query("thumb") String thumb);

    @GET("/api/v1/popos?get_new_list")
    Observable<QueryPopListResponse> getNewPoPoList(@Query("rulepopoid") String rulePopoId, @Query("ctime") String ctime, @Query("popoid") String popoId, @Query("num") int num);

    /**
     * Same as getNewPoPoList.
     */
    @GET("/api/v1/popos?get_new_list")
    Observable<QueryPopListResponse> getNewPopoList(@Query("rulepopoid") String rulePopoId, @Query("ctime") String ctime, @Query("popoid") String popoId, @Query("num") int num);

    @GET("/api/v1/popos/{popoid}?get_new")
    Observable<QueryPopDetailResponse> getPoPoDetail(@Path("popoid") String popoid, @Query("comment_num") int comment_num);

    /**
     * Same as getPoPoDetail, leaving the comment count to the server.
     */
    @GET("/api/v1/popos/{popoid}?get_new")
    Observable<QueryPopDetailResponse> getPopoDetail(@Path("popoid") String popoid);

    @GET("/api/v1/popos/{popoid}?passlist=1")
    Observable<UserListResponse> getPassList(@Path("popoid") String popoid, @Query("num") int num, @Query("gret") String gret);
}
