package com.ss.android.article.lite.zhenzhen.data;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import java.util.Map;

/**
 * Every call returns a wrapped response whose payload sits under the JSON key data.
 */
public interface ZhenzhenApi {

    @GET(a = "/zhenzhen/school/list/")
    b_2<ZhenzhenResponse<Items<Object>>> getSchoolList();

    /**
     * The parameter upperCase is sent as prefix; limit and offset page through the matches.
     */
    @GET(a = "/zhenzhen/school/search/")
    b_2<ZhenzhenResponse<Items<Object>>> searchSchool(@Query(a = "prefix") String upperCase,
                                                      @Query(a = "limit") int limit,
                                                      @Query(a = "offset") int offset);


    @GET(a = "/zhenzhen/school/colleges/")
    b_2<ZhenzhenResponse<Items<Object>>> searchDepartment(@Query(a = "school_id") long selectedSchoolId);

    /**
     * getUserInfo, getProfileDetailInfo and getProfileInfo share this path; only the latter two
     * send uid.
     */
    @GET(a = "/zhenzhen/user/homepage/")
    b_2<ZhenzhenResponse<UserInfo>> getUserInfo();

    /**
     * userIds goes out as one users string, and the reply's data is an array of UserInfoSimple.
     */
    @GET(a = "/zhenzhen/user/user_info/")
    b_2<ZhenzhenArrayResponse<UserInfoSimple>> getUserInfoSimple(@Query(a = "users") String userIds);

    @GET(a = "/zhenzhen/user/yinxiang_list/")
    b_2<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> getGatheredImpressionList();

    /**
     * Same path as the overload above; only this one sends uid.
     */
    @GET(a = "/zhenzhen/user/yinxiang_list/")
    b_2<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> getGatheredImpressionList(@Query(a = "uid") long uid);

    @GET(a = "/zhenzhen/vote/list/v2/")
    b_2<ZhenzhenResponse<TellTrueQuest>> getQuestionList(@Query(a = "campaign_id") int enrollType);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/digg/")
    b_2<ZhenzhenResponse<String>> sendDigg(@Field(a = "pop_id") long popId, @Field(a = "action") String actionStr);

    /**
     * Dislike and delete are plain GETs keyed only by pop_id.
     */
    @GET(a = "/zhenzhen/action/dislike/")
    b_2<ZhenzhenResponse<Void>> dislikePop(@Query(a = "pop_id") long popId);

    @GET(a = "/zhenzhen/action/delete/")
    b_2<ZhenzhenResponse<Void>> deletePop(@Query(a = "pop_id") long popId);

    /**
     * winner_uid, vote_id and shuffle_count go as strings here, while searchresubmit sends longs.
     * In a form body both become text.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/vote/submit/")
    b_2<ZhenzhenResponse<VoteSubmitBean>> submitQuestion(@Field(a = "winner_uid") String winnerUid,
                                                         @Field(a = "vote_id") String voteId,
                                                         @Field(a = "shuffle_count") String shuffle_count,
                                                         @Field(a = "source") int source,
                                                         @Field(a = "is_finish") int isFinish);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/vote/presubmit/")
    b_2<ZhenzhenResponse<String>> searchresubmit(@Field(a = "winner_uid") long winnerUid, @Field(a = "vote_id") long voteId);


    @GET(a = "/zhenzhen/feed/list/v5/")
    b_2<ZhenzhenResponse<Items<DongtaiBean>>> getFriendImpressionList(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType);

    /**
     * Same path as the overload above, plus the board under board_ids.
     */
    @GET(a = "/zhenzhen/feed/list/v5/")
    b_2<ZhenzhenResponse<Items<DongtaiBean>>> getFriendImpressionList(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType, @Query(a = "board_ids") long boardId);

    @GET(a = "/zhenzhen/discovery/list/v5/")
    b_2<ZhenzhenResponse<Items<DongtaiBean>>> getDiscoveryList(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType);

    @GET(a = "/zhenzhen/discovery/trend/")
    b_2<ZhenzhenResponse<HeadCount>> getDiscoveryHeader();

    /**
     * Same path as the overload above, plus the board under board_id; the feed list uses
     * board_ids.
     */
    @GET(a = "/zhenzhen/discovery/list/v5/")
    b_2<ZhenzhenResponse<Items<DongtaiBean>>> getDiscoveryList(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType, @Query(a = "board_id") long board_id);

    @GET(a = "/zhenzhen/dongtai/list/")
    b_2<ZhenzhenResponse<Items<DongtaiBean>>> getMyImpressionList(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType);

    @GET(a = "/zhenzhen/dongtai/list/v6/")
    b_2<ZhenzhenResponse<Items<DongtaiBean>>> getUeserDongtai(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType, @Query(a = "profile_uid") long profile_uid);

    @GET(a = "/zhenzhen/dongtai/count/")
    b_2<ZhenzhenResponse<HeadCount>> getHeaderCount();

    @GET(a = "/zhenzhen/user/homepage/")
    b_2<ZhenzhenResponse<UserInfo>> getProfileDetailInfo(@Query(a = "uid") long profile_uid);

    @GET(a = "/zhenzhen/user/homepage/")
    b_2<ZhenzhenResponse<UserInfo>> getProfileInfo(@Query(a = "uid") long uid);

    @GET(a = "/zhenzhen/square/board_list/")
    b_2<ZhenzhenResponse<Items<CircleBoard>>> getBoardList();

    @GET(a = "/zhenzhen/friend/list/v2/")
    b_2<ZhenzhenResponse<Items<User>>> getFriendsList();

    /**
     * Same path as getFriendsList(); only this overload sends uid.
     */
    @GET(a = "/zhenzhen/friend/list/v2/")
    b_2<ZhenzhenResponse<Items<User>>> getFriendsList(@Query(a = "uid") long uid);

    @GET(a = "/zhenzhen/friend/request_list/v2/")
    b_2<ZhenzhenResponse<Items<Object>>> getFriendsRequest(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refresh_type);

    @GET(a = "/zhenzhen/vote/both_history/")
    b_2<ZhenzhenResponse<Items<ImpressionHistory>>> getImpressionHistory(@Query(a = "to_uid") long uid, @Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refresh_type);

    @GET(a = "/zhenzhen/dongtai/detail/")
    b_2<ZhenzhenResponse<DongtaiBean>> getDongtaiDetail(@Query(a = "dongtai_id") long dongtai_id);

    @GET(a = "/zhenzhen/yinxiang/emoji_list/")
    b_2<ZhenzhenResponse<Items<Object>>> getEmojiList();

    /**
     * Two overloads share one endpoint: a String first argument sends yinxiang_url, and a long
     * sends emoji_id.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/yinxiang/submit/")
    b_2<ZhenzhenResponse<Void>> contributeImpression(@Field(a = "yinxiang_url") String uri, @Field(a = "yinxiang_text") String text);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/yinxiang/submit/")
    b_2<ZhenzhenResponse<Void>> contributeImpression(@Field(a = "emoji_id") long emoji_id, @Field(a = "yinxiang_text") String text);

    @GET(a = "/zhenzhen/home/components/")
    b_2<ZhenzhenResponse<ComponentBean>> getComponents();

    @GET(a = "/zhenzhen/home/module/")
    b_2<ZhenzhenResponse<GameInfoBean>> getGameInfo();

    /** 获取私信匿名匹配信息
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/vote/talk_start/")
    b_2<ZhenzhenResponse<AnonymousChatInfo>> getAnonymousChat(@Field(a = "vote_id") long vote_id);

    /**
     * 发送解锁匿名请求
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/vote/talk_request/")
    b_2<ZhenzhenResponse<AnonymousChatInfo>> sendUnlockAnonymous(@Field(a = "vote_id") long vote_id, @Field(a = "token") String code);

    /**
     * 确认解锁匿名
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/vote/talk_confirm/")
        b_2<ZhenzhenResponse<AnonymousChatInfo>> confirmUnlockAnonymous(@Field(a = "vote_id") long vote_id, @Field(a = "token") String code);

    @GET(a = "/zhenzhen/friend/contact_invite_list/")
    b_2<ZhenzhenResponse<Items<RecommendBean>>>  getContactList();

    @FormUrlEncoded
    @POST(a = "/zhenzhen/friend/contact_invite/")
    b_2<ZhenzhenResponse<String>> inviteCantact(@Field(a = "uid") long uid);

    @GET(a = "/zhenzhen/friend/recommend_list/")
    b_2<ZhenzhenResponse<Items<RecommendBean>>> getRecommendList();

    @FormUrlEncoded
    @POST(a = "/zhenzhen/friend/request/")
    b_2<ZhenzhenResponse<String>> addFriend(@Field(a = "uid") long id);

    @GET(a = "/zhenzhen/user/search/")
    b_2<ZhenzhenResponse<Items<RecommendBean>>>  searchUsers(@Query(a = "keyword")String keyword);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/friend/delete/")
    b_2<ZhenzhenResponse<String>> deleteFriend(@Field(a = "uid")long friendUid);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/friend/alias/")
    b_2<ZhenzhenResponse<Void>>  setAliasName(@Field(a = "uid") long uid,@Field(a = "alias_name") String alias);

    @GET(a = "/zhenzhen/friend/platform_invite/")
    b_2<ZhenzhenResponse<String>> platformInvite();

    /**
     * Both ids go in the query of a GET. The first argument is user_id, the second block_user_id.
     */
    @GET(a = "/zhenzhen/user/block_create/")
    b_2<ZhenzhenResponse<Void>> blockFriend(@Query(a = "user_id") long id, @Query(a = "block_user_id") long uid);

    @GET(a = "/zhenzhen/user/block_cancel/")
    b_2<ZhenzhenResponse<Void>> cancelBlockFriend(@Query(a = "user_id") long id, @Query(a = "block_user_id") long uid);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/task/create/")
    b_2<ZhenzhenResponse<Task>> createTask(@Field(a = "from_uid") long fromUid,@Field(a = "to_uid") long toUid);

    @GET(a = "/zhenzhen/task/detail/")
    b_2<ZhenzhenResponse<Task>> getTaskDetail(@Query(a = "task_id")long id);

    /**
     * submitImageTask and submitTextTask share one endpoint; the image form sends img_uri, the
     * text form sends txt.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/task/submit/")
    b_2<ZhenzhenResponse<Task>> submitImageTask(@Field(a = "task_id")long id,@Field(a = "img_uri")String uri,@Field(a = "sync")int sync);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/task/submit/")
    b_2<ZhenzhenResponse<Task>> submitTextTask(@Field(a = "task_id")long id,@Field(a = "txt")String text,@Field(a = "sync")int sync);

    /**
     * The primitive arguments are always sent, so to_comment_id, to_user_id and is_anonymous
     * appear in the form even for a plain comment.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/post_comment/")
    b_2<ZhenzhenResponse<CommendIdBean>> sendComment(@Field(a = "dongtai_id") long dongtaiId, @Field(a = "text") String content, @Field(a = "to_comment_id") long to_comment_id, @Field(a = "to_user_id") long to_user_id, @Field(a = "content_rich_span") String content_rich_span, @Field(a = "is_anonymous") int is_anonymous);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/delete_comment/")
    b_2<ZhenzhenResponse<CommendIdBean>> deleteComment(@Field(a = "comment_id")long commentId, @Field(a = "uid")long dongtaiId);

    @GET(a = "/zhenzhen/badge/detail/")
    b_2<ZhenzhenResponse<Object>> getbadgeDetail();

    @GET(a = "/zhenzhen/dongtai/latest/")
    b_2<ZhenzhenResponse<DongtaiBean>>  getLatestDongtai(@Query(a = "uid") long userId);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/comment_list/")
    b_2<ZhenzhenResponse<ZZComments>>  getMoreComment(@Field(a = "dongtai_id") long dongtai_id);

    /**
     * Paged comments go by POST, with cursor and refresh_type in the form rather than the query.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/comment_page/")
    b_2<ZhenzhenResponse<Items<ZZComments.CommentsBean>>>  getMorePageComments(@Field(a = "dongtai_id")long dongtai_id,@Field(a = "cursor")long cursor,@Field(a = "refresh_type")int refresh_type);

    @GET(a = "/zhenzhen/notice/list/v2/")
    b_2<ZhenzhenResponse<Items<ZZNoticeBean>>> getZZNotice(@Query(a = "cursor") long cursor, @Query(a = "refresh_type") int refreshType);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/mention/")
    b_2<ZhenzhenResponse<Void>> postAtMention(@Field(a = "dongtai_id") long dongtai_id,@Field(a = "comment_id") long comment_id,@Field(a = "to_uid") long to_uid);

    /**
     * Both handlers post to one endpoint; one names the request by request_id, the other by
     * from_uid.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/friend/request_handle/v2/")
    b_2<ZhenzhenResponse<HandleBean>> handleFriendReuqest(@Field(a = "request_id")  long id,@Field(a = "type") int type);
    @FormUrlEncoded
    @POST(a = "/zhenzhen/friend/request_handle/v2/")
    b_2<ZhenzhenResponse<HandleBean>> handleUserFriendReuqest(@Field(a = "from_uid")  long id,@Field(a = "type") int type);

    /**
     * The parameter userId is sent as clear_badge; offset and limit page the results.
     */
    @GET(a = "/zhenzhen/user/search_school_user/")
    b_2<ZhenzhenResponse<FriendsTabBean>> getSchoolUsers(@Query(a = "school_id") long school_id, @Query(a = "clear_badge") long userId, @Query(a = "college_id") long collegeId, @Query(a = "enroll_year") int enrollYear, @Query(a = "sex") int sex, @Query(a = "offset") int offset, @Query(a = "limit") int limit);

    /**
     * Same path as getSchoolUsers, but sent with keyword and parsed as SearchSchoolUserBean.
     */
    @GET(a = "/zhenzhen/user/search_school_user/")
    b_2<ZhenzhenResponse<SearchSchoolUserBean>> searchSchoolUsers(@Query(a = "keyword") String text, @Query(a = "school_id") long school_id);

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST(a = "/zhenzhen/user/profile_submit/")
    b_2<ZhenzhenResponse<String>> modifyUserInfo(@FieldMap Map<String, Object> fieldMap);

    @GET(a = "/zhenzhen/user/suggest_info/")
    b_2<ZhenzhenResponse<Object>> getUserSuggestionInfo();

    @GET(a = "/zhenzhen/vote/detail/")
    b_2<ZhenzhenResponse<ImpressionDetailBean>> getImpressionDetail(@Query(a = "vote_id") long vote_id);

    @GET(a = "/zhenzhen/user/visit/")
    b_2<ZhenzhenResponse<VistorBean>> getVistorList(@Query(a = "uid") long uid);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/dongtai/visible/")
    b_2<ZhenzhenResponse<String>> editPrivacy(@Field(a = "dongtai_id") long dongtaiId, @Field(a = "visible_status") int index);

    @GET(a = "/zhenzhen/user/search_vote_user/")
    b_2<ZhenzhenResponse<Items<SearchCandidate>>> searchVoteUsers(@Query(a = "keyword") String keyword);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/school/submit/")
    b_2<ZhenzhenResponse<Void>> addSchool(@Field(a = "name")String school);

    @GET(a = "/zhenzhen/user/check_name/")
    b_2<ZhenzhenResponse<Void>> checkName(@Query(a = "name") String name);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/user/school/add/")
    b_2<ZhenzhenResponse<AddSchoolResult>> addSchoolInfo(@FieldMap Map<String, Object> form);

    @FormUrlEncoded
    @POST(a = "/zhenzhen/user/school/update/")
    b_2<ZhenzhenResponse<Void>> modifySchoolInfo(@FieldMap Map<String, Object> form);
}
