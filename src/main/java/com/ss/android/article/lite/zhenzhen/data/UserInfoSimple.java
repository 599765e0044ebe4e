/*
 * Serializable summary of a user, returned as array elements by the user-info endpoint: id, name,
 * avatar, school, sex, friendship status and a new-post flag. The STATUS_TYPE_ constants give
 * names to the relation values 0 to 3.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UserInfoSimple implements Serializable {

  public static final int STATUS_TYPE_NONE = 0; //未关注
  public static final int STATUS_TYPE_ACCEPT = 1; // 已经是好友
  public static final int STATUS_TYPE_IGONRE = 2; // 暂不关心 的状态
  public static final int STATUS_TYPE_ADD = 3; // 添加好友

  public static ChangeQuickRedirect changeQuickRedirect;

  public long uid;
  public String name;
  public String avatar;
  public long school_id;
  public int sex;
  public int has_new_dongtai; // 表示新的动态， 1:有，  0:没有
  public int relation_status; // 0:未关注  1:已经是好友


  /**
   * Any positive value counts as having new posts, so 1 and 2 both give true, while 0 or a
   * negative value gives false.
   */
  public boolean getHasNewDongtai() {
    return has_new_dongtai > 0;
  }

  /**
   * Clears the flag to 0, after which getHasNewDongtai returns false.
   */
  public void setHasNewDongtai() {
    has_new_dongtai = 0;
  }
}
