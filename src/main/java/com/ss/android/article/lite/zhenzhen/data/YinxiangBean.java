/*
 * Serializable impression entry (id, emoji image URL, text) with value equality over all three
 * fields, so equal entries collapse in hash sets and match in list lookups. Both equals and
 * hashCode defer to a Robust patch when one is installed.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class YinxiangBean implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;

  public long yinxiang_id;
  public String yinxiang_emoji_url;
  public String yinxiang_text;

  @Override
  public boolean equals(Object o) {
    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 12797, new Class[]{Object.class}, boolean.class)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 12797, new Class[]{Object.class}, boolean.class);
    }
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals a base
    // instance.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    YinxiangBean that = (YinxiangBean) o;

    // A null string matches only a null on the other side.
    return yinxiang_id == that.yinxiang_id
      && (yinxiang_emoji_url != null ?
      yinxiang_emoji_url.equals(that.yinxiang_emoji_url) :
      that.yinxiang_emoji_url == null)
      && (yinxiang_text != null ?
      yinxiang_text.equals(that.yinxiang_text) :
      that.yinxiang_text == null);
  }

  @Override
  public int hashCode() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12798, new Class[0], int.class)) {
      return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12798, new Class[0], int.class);
    }
    // Folds the 64-bit id into 32 bits by XORing its high and low halves. Example: id 5 with both
    // strings null gives 5, then 31*5+0=155, then 31*155+0=4805.
    int result = (int) (yinxiang_id ^ (yinxiang_id >>> 32));
    result = 31 * result + (yinxiang_emoji_url != null ? yinxiang_emoji_url.hashCode() : 0);
    result = 31 * result + (yinxiang_text != null ? yinxiang_text.hashCode() : 0);
    return result;
  }
}
