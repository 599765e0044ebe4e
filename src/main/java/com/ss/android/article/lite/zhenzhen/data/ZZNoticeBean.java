/*
 * Serializable notice item from the notice list: ids, a cursor, creation time, the acting user, a
 * type string, text, image and link content, style and read flags, plus a divider marker kept only
 * on the client.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ZZNoticeBean implements Serializable {

  /**
   * 内容Style ,纯文本样式
   */
  public static final int MSG_STYLE_TEXT = 1;
  /**
   * 内容Style ,赞类样式
   */
  public static final int MSG_STYLE_DIGG = 2;

  /**
   * 已经读过的消息
   */
  public static final int MSG_TYPE_HAS_READ = 0;
  /**
   * 新消息
   */
  public static final int MSG_TYPE_NEW = 1;
  private static final long serialVersionUID = 5321241567127528278L;
  public long notice_id;
  public long cursor;
  public long create_time;
  public UserBean user;
  public String notice_type;
  public ContentBean content;
  public int style;
  /**
   * 0 matches MSG_TYPE_HAS_READ and 1 matches MSG_TYPE_NEW.
   */
  public int is_new; // 0, 已读.
  @Expose(serialize = false, deserialize = false)
  public boolean isDivider;

  public static class UserBean implements Serializable {

    private static final long serialVersionUID = -85366534924676218L;
    public long uid;
    public String name;
    public String avatar;
  }

  public static class ContentBean implements Serializable {

    private static final long serialVersionUID = -7557960244671578727L;
    public String ref_text;
    public String ref_img_url;
    public String ref_url;
    public String body_text;
    public String body_url;
  }
}
