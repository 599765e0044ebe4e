/*
 * Base for API requests run as ApiThread jobs: every constructor funnels into the (url, Priority)
 * form that calls the superclass, with a null url and NORMAL priority as defaults and a
 * low-priority flag mapped to LOW. Static helpers read server JSON: isApiSuccess checks the
 * message field for "success", its String overload parses text first and reports failure on blank
 * or malformed input, and optBoolean reads flags sent as numbers or booleans, which getHasMore
 * applies to has_more.
 */
package com.ss.android.common;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frameworks.baselib.network.dispatcher.ApiThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiRequest extends ApiThread {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Response field whose value decides success in isApiSuccess.
   */
  public static final String KEY_MESSAGE = "message";

  public static final String KEY_DATA = "data";

  /**
   * Exact, case-sensitive value of the message field that isApiSuccess accepts.
   */
  public static final String STATUS_SUCCESS = "success";

  public static final String STATUS_ERROR = "error";

  public BaseApiRequest(String url, IRequest.Priority priority) {
    super(url, priority);
  }

  /**
   * A true flag maps to Priority.LOW and false to NORMAL.
   */
  public BaseApiRequest(String url, boolean lowPriority) {
    this(url, lowPriority ? IRequest.Priority.LOW : IRequest.Priority.NORMAL);
  }

  public BaseApiRequest(String url) {
    this(url, IRequest.Priority.NORMAL);
  }

  public BaseApiRequest() {
    this((String) null, IRequest.Priority.NORMAL);
  }

  public BaseApiRequest(IRequest.Priority p) {
    this((String) null, p);
  }

  public BaseApiRequest(boolean lowPriority) {
    this((String) null,
        lowPriority ? IRequest.Priority.LOW : IRequest.Priority.NORMAL);
  }

  /**
   * Returns true only for a non-null response whose message field equals "success"; a missing
   * field or any other value gives false.
   */
  public static boolean isApiSuccess(JSONObject response) throws JSONException {
    if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, 13969,
        new Class[]{JSONObject.class}, boolean.class)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{response}, null,
          changeQuickRedirect, true, 13969, new Class[]{JSONObject.class}, boolean.class))
          .booleanValue();
    }
    boolean ok = false;
    if (response != null) {
      String status = response.optString(KEY_MESSAGE);
      ok = STATUS_SUCCESS.equals(status);
    }
    return ok;
  }

  public static boolean isApiSuccess(String json) {
    if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 13970,
        new Class[]{String.class}, boolean.class)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect,
          true, 13970, new Class[]{String.class}, boolean.class)).booleanValue();
    }
    // Null or empty text fails at once without parsing.
    if (StringUtils.isEmpty(json)) {
      return false;
    }
    JSONObject obj = null;

    try {
      obj = new JSONObject(json);
      return isApiSuccess(obj);
    } catch (JSONException e) {
      // Malformed JSON is printed and reported as failure rather than rethrown.
      e.printStackTrace();
      return false;
    }
  }

  // Accepts numeric flags (positive = true, 0 = false) as well as boolean values.
  public static boolean optBoolean(JSONObject obj, String name, boolean defaultVal) {
    if (PatchProxy.isSupport(new Object[]{obj, name, Byte.valueOf(defaultVal ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 13971,
        new Class[]{JSONObject.class, String.class, boolean.class}, boolean.class)) {
      return ((Boolean) PatchProxy.accessDispatch(
          new Object[]{obj, name, Byte.valueOf(defaultVal ? (byte) 1 : (byte) 0)}, null,
          changeQuickRedirect, true, 13971,
          new Class[]{JSONObject.class, String.class, boolean.class}, boolean.class))
          .booleanValue();
    }
    boolean ret = defaultVal;

    // A null obj keeps defaultVal.
    if (null != obj) {
      // isNull is true both for an absent key and for an explicit JSON null, so either gives
      // defaultVal.
      if (obj.isNull(name)) {
        ret = defaultVal;
      } else {
        // optInt returns -1 when the value is not a number, which routes booleans to optBoolean;
        // e.g. 2 gives true, 0 gives false, and a JSON true gives -1 and then true.
        int code = obj.optInt(name, -1);
        if (code < 1) {
          if (code == 0) {
            ret = false;
          } else {
            ret = obj.optBoolean(name, defaultVal);
          }
        } else {
          ret = true;
        }
      }
    }

    return ret;
  }

  public static boolean getHasMore(JSONObject obj, boolean defaultVal) {
    if (PatchProxy.isSupport(new Object[]{obj, Byte.valueOf(defaultVal ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 13972,
        new Class[]{JSONObject.class, boolean.class}, boolean.class)) {
      return ((Boolean) PatchProxy.accessDispatch(
          new Object[]{obj, Byte.valueOf(defaultVal ? (byte) 1 : (byte) 0)}, null,
          changeQuickRedirect, true, 13972,
          new Class[]{JSONObject.class, boolean.class}, boolean.class))
          .booleanValue();
    }
    // Reads has_more with optBoolean's rules: 1 or true give true, 0 or false give false, and an
    // absent or null key gives defaultVal.
    return optBoolean(obj, "has_more", defaultVal);
  }
}
