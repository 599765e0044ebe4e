/*
 * Gson-mapped vote question holding an id, a type, a yinxiang and candidates grouped as a list of
 * lists. type starts at TYPE_QUESTION, so it stays 1 when the JSON has no vote_type. The three
 * fields marked @Expose(false, false) hold position and submission state rather than JSON data.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

    private static final long serialVersionUID = 3323520173291695960L;
    public static final int TYPE_INVITE_FRIENDS = 3;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_UPLOAD_CONTACTS_BOOK = 2;
    public static final int TYPE_LOCK_PAGE = -1;

    @SerializedName("vote_id")
    public long voteId;

    @SerializedName("vote_type")
    public int type = TYPE_QUESTION;

    @SerializedName("yinxiang")
    public YinxiangBean yinXiang;

    @SerializedName("candidates")
    public List<List<Candidate>> candidates;

    @Expose(serialize = false, deserialize = false)
    public int textIndex;
    @Expose(serialize = false, deserialize = false)
    public int totalIndex;

    @Expose(serialize = false, deserialize = false)
    public VoteSubmitBean mVoteSubmitBean;
}
