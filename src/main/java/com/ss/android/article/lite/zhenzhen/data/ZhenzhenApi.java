/*
 * Declares the HTTP endpoints as annotated interface methods for a Retrofit-style client. The
 * client builds an implementation that turns each call into a request: @Query values are appended
 * to the URL of GET calls, and @Field or @FieldMap values are sent as a form body for POST calls.
 * Every method returns a Call wrapping ZhenzhenResponse, whose data is the typed payload, except
 * getUserInfoSimple, which uses the array wrapper. Several methods share one path and differ only
 * in the parameters they send, so the chosen overload decides what the server receives. List
 * endpoints page through cursor and refresh_type, or through offset and limit.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import java.util.Map;

public interface ZhenzhenApi {

    @GET("/zhenzhen/school/list/")
    Call<ZhenzhenResponse<Items<Object>>> getSchoolList();

    /**
     * The argument is sent under the key prefix; limit and offset page through the matching
     * schools.
     */
    @GET("/zhenzhen/school/search/")
    Call<ZhenzhenResponse<Items<Object>>> searchSchool(@Query("prefix") String upperCase,
                                                      @Query("limit") int limit,
                                                      @Query("offset") int offset);


    @GET("/zhenzhen/school/colleges/")
    Call<ZhenzhenResponse<Items<Object>>> searchDepartment(@Query("school_id") long selectedSchoolId);

    @GET("/zhenzhen/user/homepage/")
    Call<ZhenzhenResponse<UserInfo>> getUserInfo();

    /**
     * The id string goes out as a single users parameter, and data decodes as a UserInfoSimple
     * array.
     */
    @GET("/zhenzhen/user/user_info/")
    Call<ZhenzhenArrayResponse<UserInfoSimple>> getUserInfoSimple(@Query("users") String userIds);

    @GET("/zhenzhen/user/yinxiang_list/")
    Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> getGatheredImpressionList();

    /**
     * Same path as the overload above, differing only by the added uid query.
     */
    @GET("/zhenzhen/user/yinxiang_list/")
    Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> getGatheredImpressionList(@Query("uid") long uid);

    /**
     * The enrollType argument is sent under the key campaign_id.
     */
    @GET("/zhenzhen/vote/list/v2/")
    Call<ZhenzhenResponse<TellTrueQuest>> getQuestionList(@Query("campaign_id") int enrollType);

    /**
     * Sends pop_id and the action string as form fields; the response data is a string.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/digg/")
    Call<ZhenzhenResponse<String>> sendDigg(@Field("pop_id") long popId, @Field("action") String actionStr);

    /**
     * dislikePop and deletePop are both GETs keyed by pop_id, and their payloads are Void.
     */
    @GET("/zhenzhen/action/dislike/")
    Call<ZhenzhenResponse<Void>> dislikePop(@Query("pop_id") long popId);

    @GET("/zhenzhen/action/delete/")
    Call<ZhenzhenResponse<Void>> deletePop(@Query("pop_id") long popId);

    /**
     * Both ids and the shuffle count are sent as form text, while source and is_finish go as
     * integers.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/submit/")
    Call<ZhenzhenResponse<VoteSubmitBean>> submitQuestion(@Field("winner_uid") String winnerUid,
                                                         @Field("vote_id") String voteId,
                                                         @Field("shuffle_count") String shuffle_count,
                                                         @Field("source") int source,
                                                         @Field("is_finish") int isFinish);

    /**
     * Takes the same two ids as submitQuestion, but as longs; form encoding sends both as decimal
     * text either way.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/presubmit/")
    Call<ZhenzhenResponse<String>> searchresubmit(@Field("winner_uid") long winnerUid, @Field("vote_id") long voteId);


    /**
     * Paged by cursor and refresh_type. The overload below adds a board filter under the key
     * board_ids.
     */
    @GET("/zhenzhen/feed/list/v5/")
    Call<ZhenzhenResponse<Items<DongtaiBean>>> getFriendImpressionList(@Query("cursor") long cursor, @Query("refresh_type") int refreshType);

    @GET("/zhenzhen/feed/list/v5/")
    Call<ZhenzhenResponse<Items<DongtaiBean>>> getFriendImpressionList(@Query("cursor") long cursor, @Query("refresh_type") int refreshType, @Query("board_ids") long boardId);

    @GET("/zhenzhen/discovery/list/v5/")
    Call<ZhenzhenResponse<Items<DongtaiBean>>> getDiscoveryList(@Query("cursor") long cursor, @Query("refresh_type") int refreshType);

    /**
     * Shares the HeadCount payload type with getHeaderCount.
     */
    @GET("/zhenzhen/discovery/trend/")
    Call<ZhenzhenResponse<HeadCount>> getDiscoveryHeader();

    /**
     * Sends the board filter under the key board_id, not board_ids as in the feed overload, so the
     * two keys must not be swapped.
     */
    @GET("/zhenzhen/discovery/list/v5/")
    Call<ZhenzhenResponse<Items<DongtaiBean>>> getDiscoveryList(@Query("cursor") long cursor, @Query("refresh_type") int refreshType, @Query("board_id") long board_id);

    @GET("/zhenzhen/dongtai/list/")
    Call<ZhenzhenResponse<Items<DongtaiBean>>> getMyImpressionList(@Query("cursor") long cursor, @Query("refresh_type") int refreshType);

    /**
     * profile_uid selects whose posts are listed.
     */
    @GET("/zhenzhen/dongtai/list/v6/")
    Call<ZhenzhenResponse<Items<DongtaiBean>>> getUeserDongtai(@Query("cursor") long cursor, @Query("refresh_type") int refreshType, @Query("profile_uid") long profile_uid);

    @GET("/zhenzhen/dongtai/count/")
    Call<ZhenzhenResponse<HeadCount>> getHeaderCount();

    /**
     * getUserInfo, getProfileDetailInfo and getProfileInfo all call the homepage path; these last
     * two add a uid query.
     */
    @GET("/zhenzhen/user/homepage/")
    Call<ZhenzhenResponse<UserInfo>> getProfileDetailInfo(@Query("uid") long profile_uid);

    @GET("/zhenzhen/user/homepage/")
    Call<ZhenzhenResponse<UserInfo>> getProfileInfo(@Query("uid") long uid);

    @GET("/zhenzhen/square/board_list/")
    Call<ZhenzhenResponse<Items<CircleBoard>>> getBoardList();

    @GET("/zhenzhen/friend/list/v2/")
    Call<ZhenzhenResponse<Items<User>>> getFriendsList();

    /**
     * Same path as above, with a uid query added.
     */
    @GET("/zhenzhen/friend/list/v2/")
    Call<ZhenzhenResponse<Items<User>>> getFriendsList(@Query("uid") long uid);

    @GET("/zhenzhen/friend/request_list/v2/")
    Call<ZhenzhenResponse<Items<Object>>> getFriendsRequest(@Query("cursor") long cursor, @Query("refresh_type") int refresh_type);

    /**
     * to_uid names the other user, and cursor with refresh_type pages the history.
     */
    @GET("/zhenzhen/vote/both_history/")
    Call<ZhenzhenResponse<Items<ImpressionHistory>>> getImpressionHistory(@Query("to_uid") long uid, @Query("cursor") long cursor, @Query("refresh_type") int refresh_type);

    @GET("/zhenzhen/dongtai/detail/")
    Call<ZhenzhenResponse<DongtaiBean>> getDongtaiDetail(@Query("dongtai_id") long dongtai_id);

    @GET("/zhenzhen/yinxiang/emoji_list/")
    Call<ZhenzhenResponse<Items<Object>>> getEmojiList();

    /**
     * Both contributeImpression overloads post to one path. This one sends an image address as
     * yinxiang_url, the next sends an emoji_id, and each includes the text.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/yinxiang/submit/")
    Call<ZhenzhenResponse<Void>> contributeImpression(@Field("yinxiang_url") String uri, @Field("yinxiang_text") String text);

    @FormUrlEncoded
    @POST("/zhenzhen/yinxiang/submit/")
    Call<ZhenzhenResponse<Void>> contributeImpression(@Field("emoji_id") long emoji_id, @Field("yinxiang_text") String text);

    @GET("/zhenzhen/home/components/")
    Call<ZhenzhenResponse<ComponentBean>> getComponents();

    @GET("/zhenzhen/home/module/")
    Call<ZhenzhenResponse<GameInfoBean>> getGameInfo();

    /** 获取私信匿名匹配信息
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/talk_start/")
    Call<ZhenzhenResponse<AnonymousChatInfo>> getAnonymousChat(@Field("vote_id") long vote_id);

    /**
     * 发送解锁匿名请求
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/talk_request/")
    Call<ZhenzhenResponse<AnonymousChatInfo>> sendUnlockAnonymous(@Field("vote_id") long vote_id, @Field("token") String code);

    /**
     * 确认解锁匿名
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/talk_confirm/")
        Call<ZhenzhenResponse<AnonymousChatInfo>> confirmUnlockAnonymous(@Field("vote_id") long vote_id, @Field("token") String code);

    /**
     * Lists contacts for invitation; inviteCantact below posts one chosen uid.
     */
    @GET("/zhenzhen/friend/contact_invite_list/")
    Call<ZhenzhenResponse<Items<RecommendBean>>>  getContactList();

    @FormUrlEncoded
    @POST("/zhenzhen/friend/contact_invite/")
    Call<ZhenzhenResponse<String>> inviteCantact(@Field("uid") long uid);

    @GET("/zhenzhen/friend/recommend_list/")
    Call<ZhenzhenResponse<Items<RecommendBean>>> getRecommendList();

    @FormUrlEncoded
    @POST("/zhenzhen/friend/request/")
    Call<ZhenzhenResponse<String>> addFriend(@Field("uid") long id);

    @GET("/zhenzhen/user/search/")
    Call<ZhenzhenResponse<Items<RecommendBean>>>  searchUsers(@Query("keyword")String keyword);

    @FormUrlEncoded
    @POST("/zhenzhen/friend/delete/")
    Call<ZhenzhenResponse<String>> deleteFriend(@Field("uid")long friendUid);

    @FormUrlEncoded
    @POST("/zhenzhen/friend/alias/")
    Call<ZhenzhenResponse<Void>>  setAliasName(@Field("uid") long uid,@Field("alias_name") String alias);

    @GET("/zhenzhen/friend/platform_invite/")
    Call<ZhenzhenResponse<String>> platformInvite();

    /**
     * Both block calls are GETs that carry the acting user as user_id and the target as
     * block_user_id.
     */
    @GET("/zhenzhen/user/block_create/")
    Call<ZhenzhenResponse<Void>> blockFriend(@Query("user_id") long id, @Query("block_user_id") long uid);

    @GET("/zhenzhen/user/block_cancel/")
    Call<ZhenzhenResponse<Void>> cancelBlockFriend(@Query("user_id") long id, @Query("block_user_id") long uid);

    /**
     * Returns the created Task, which getTaskDetail can reload by task_id.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/task/create/")
    Call<ZhenzhenResponse<Task>> createTask(@Field("from_uid") long fromUid,@Field("to_uid") long toUid);

    @GET("/zhenzhen/task/detail/")
    Call<ZhenzhenResponse<Task>> getTaskDetail(@Query("task_id")long id);

    /**
     * Image and text submissions share one path and are told apart by img_uri versus txt; sync is
     * sent as an integer.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/task/submit/")
    Call<ZhenzhenResponse<Task>> submitImageTask(@Field("task_id")long id,@Field("img_uri")String uri,@Field("sync")int sync);

    @FormUrlEncoded
    @POST("/zhenzhen/task/submit/")
    Call<ZhenzhenResponse<Task>> submitTextTask(@Field("task_id")long id,@Field("txt")String text,@Field("sync")int sync);

    /**
     * to_comment_id and to_user_id address a reply, and is_anonymous and content_rich_span are
     * sent as given, an integer and a string.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/post_comment/")
    Call<ZhenzhenResponse<CommendIdBean>> sendComment(@Field("dongtai_id") long dongtaiId, @Field("text") String content, @Field("to_comment_id") long to_comment_id, @Field("to_user_id") long to_user_id, @Field("content_rich_span") String content_rich_span, @Field("is_anonymous") int is_anonymous);

    /**
     * The second argument is sent under the key uid, whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/delete_comment/")
    Call<ZhenzhenResponse<CommendIdBean>> deleteComment(@Field("comment_id")long commentId, @Field("uid")long dongtaiId);

    @GET("/zhenzhen/badge/detail/")
    Call<ZhenzhenResponse<Object>> getbadgeDetail();

    @GET("/zhenzhen/dongtai/latest/")
    Call<ZhenzhenResponse<DongtaiBean>>  getLatestDongtai(@Query("uid") long userId);

    /**
     * comment_list returns one ZZComments object, while comment_page below pages CommentsBean
     * items by cursor and refresh_type.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/comment_list/")
    Call<ZhenzhenResponse<ZZComments>>  getMoreComment(@Field("dongtai_id") long dongtai_id);

    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/comment_page/")
    Call<ZhenzhenResponse<Items<ZZComments.CommentsBean>>>  getMorePageComments(@Field("dongtai_id")long dongtai_id,@Field("cursor")long cursor,@Field("refresh_type")int refresh_type);

    @GET("/zhenzhen/notice/list/v2/")
    Call<ZhenzhenResponse<Items<ZZNoticeBean>>> getZZNotice(@Query("cursor") long cursor, @Query("refresh_type") int refreshType);

    /**
     * The form body names the post, the comment and the mentioned user.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/mention/")
    Call<ZhenzhenResponse<Void>> postAtMention(@Field("dongtai_id") long dongtai_id,@Field("comment_id") long comment_id,@Field("to_uid") long to_uid);

    /**
     * Both handle calls post to one path with a type code. This one identifies the request by
     * request_id, the next by the sender's from_uid.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/request_handle/v2/")
    Call<ZhenzhenResponse<HandleBean>> handleFriendReuqest(@Field("request_id")  long id,@Field("type") int type);
    @FormUrlEncoded
    @POST("/zhenzhen/friend/request_handle/v2/")
    Call<ZhenzhenResponse<HandleBean>> handleUserFriendReuqest(@Field("from_uid")  long id,@Field("type") int type);

    /**
     * All seven query parameters are always sent because they are primitives. The second argument
     * goes under clear_badge, and offset with limit pages the results.
     */
    @GET("/zhenzhen/user/search_school_user/")
    Call<ZhenzhenResponse<FriendsTabBean>> getSchoolUsers(@Query("school_id") long school_id, @Query("clear_badge") long userId, @Query("college_id") long collegeId, @Query("enroll_year") int enrollYear, @Query("sex") int sex, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Same path as getSchoolUsers, but it sends only keyword and school_id and decodes a different
     * result type.
     */
    @GET("/zhenzhen/user/search_school_user/")
    Call<ZhenzhenResponse<SearchSchoolUserBean>> searchSchoolUsers(@Query("keyword") String text, @Query("school_id") long school_id);

    /**
     * Each map entry becomes one form field, so callers choose which profile fields to send.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/user/profile_submit/")
    Call<ZhenzhenResponse<String>> modifyUserInfo(@FieldMap Map<String, Object> fieldMap);

    @GET("/zhenzhen/user/suggest_info/")
    Call<ZhenzhenResponse<Object>> getUserSuggestionInfo();

    @GET("/zhenzhen/vote/detail/")
    Call<ZhenzhenResponse<ImpressionDetailBean>> getImpressionDetail(@Query("vote_id") long vote_id);

    /**
     * The data is a VistorBean holding the total count and the visitor list.
     */
    @GET("/zhenzhen/user/visit/")
    Call<ZhenzhenResponse<VistorBean>> getVistorList(@Query("uid") long uid);

    /**
     * index is sent under the key visible_status.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/visible/")
    Call<ZhenzhenResponse<String>> editPrivacy(@Field("dongtai_id") long dongtaiId, @Field("visible_status") int index);

    @GET("/zhenzhen/user/search_vote_user/")
    Call<ZhenzhenResponse<Items<SearchCandidate>>> searchVoteUsers(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("/zhenzhen/school/submit/")
    Call<ZhenzhenResponse<Void>> addSchool(@Field("name")String school);

    @GET("/zhenzhen/user/check_name/")
    Call<ZhenzhenResponse<Void>> checkName(@Query("name") String name);

    /**
     * addSchoolInfo and modifySchoolInfo both take free-form field maps; only the add call returns
     * a result body.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/user/school/add/")
    Call<ZhenzhenResponse<AddSchoolResult>> addSchoolInfo(@FieldMap Map<String, Object> form);

    @FormUrlEncoded
    @POST("/zhenzhen/user/school/update/")
    Call<ZhenzhenResponse<Void>> modifySchoolInfo(@FieldMap Map<String, Object> form);
}
