/*
 * Serializable detail of one impression topic: voter and winner ids, descriptions, a yinxiang
 * entry, voter sex, creation time, topic id and status, and the candidate list. getSexDesc maps
 * vote_sex 1 to 男 (male), 2 to 女 (female) and anything else to an empty string.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ImpressionDetailBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 2123342221039581375L;
    public static final int TYPE_UNKONW = 0;
    public static final int TYPE_HAD_SEND = 1;
    public static final int TYPE_HAD_UNLOCK = 2;

    public long vote_uid;

    public long winner_uid;
    public String vote_desc = "";
    public String talk_desc = "";

    public YinxiangBean yinxiang;
    public int vote_sex;//话题中心男还是女

    public long create_time;
    public String talk_id;
    public long talk_status;
    public List<Candidate> candidates;


    public String getSexDesc() {
        String sex = "";
        if (vote_sex == 1) {
        sex = "男";
        } else if (vote_sex == 2) {
        sex = "女";
        }
        return sex;
    }

}
