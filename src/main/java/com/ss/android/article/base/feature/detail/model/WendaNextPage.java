/*
 * Serializable holder for a next-answer descriptor read from JSON. extract turns the JSONObject
 * back into text and lets the shared GsonManager instance build a new WendaNextPage from it. The
 * fields keep the JSON's snake_case key names.
 */
package com.ss.android.article.base.feature.detail.model;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONObject;

public class WendaNextPage implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 是否有下一个回答
   */
  public boolean has_next;
  /**
   * 下一个回答的Id
   */
  public String next_ansid;
  /**
   * 下一个回答的schema
   */
  public String next_answer_schema;
  /**
   * 下一个回答的文本
   */
  public String next_answer_text;
  /**
   * 全部回答的文本
   */
  public String all_answer_text;
  /**
   * 是否显示toast
   */
  public boolean show_toast;

  /**
   * A null input returns null without calling Gson. A Robust patch on changeQuickRedirect can
   * supply the result instead of parsing.
   */
  public static WendaNextPage extract(JSONObject extraOption) {
    if (PatchProxy.isSupport(new Object[]{extraOption}, null, changeQuickRedirect, true, 9607,
        new Class[]{JSONObject.class}, WendaNextPage.class)) {
      return (WendaNextPage) PatchProxy.accessDispatch(new Object[]{extraOption}, null,
          changeQuickRedirect, true, 9607, new Class[]{JSONObject.class}, WendaNextPage.class);
    }
    if (extraOption == null) {
      return null;
    }
    return GsonManager.getInstance().fromJson(extraOption.toString(), WendaNextPage.class);
  }
}
