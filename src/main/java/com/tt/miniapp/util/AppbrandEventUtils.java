/*
 * Builds analytics payloads for mini-app and mini-game events (lifecycle, pages, webviews,
 * sharing, login, loading, downloading) and sends each one through AcrossProcessBridge.logEvent,
 * with a name from EventName and keys from EventParams. Most methods start from getCommonParams,
 * which reads the app id and game flag from AppbrandApplication's current app info. The load,
 * download, launch and sgExit methods take the id and game flag as arguments and build their
 * object from scratch. JSON errors are caught and printed, and the event is still sent with
 * whatever fields were added before the failure. The share methods read the current page path when
 * they are called.
 */
package com.tt.miniapp.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.AppConfig;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppbrandEventUtils {
    private static final String TAG = "tma_AppbrandEventUtils";
    /**
     * Values for the _param_for_special field: MICRO_GAME when the game flag is true, MICRO_APP
     * otherwise.
     */
    public static final String MICRO_GAME = "micro_game";
    public static final String MICRO_APP = "micro_app";

    /**
     * Event names passed as the first argument to AcrossProcessBridge.logEvent; mpLoginEvent takes
     * its event name from the caller instead.
     */
    public static class EventName {
        public static final String EVENT_MP_ENTER = "mp_enter";
        public static final String EVENT_MP_EXIT = "mp_exit";
        public static final String EVENT_MP_ENTER_PAGE = "mp_enter_page";
        public static final String EVENT_MP_STAY_PAGE = "mp_stay_page";
        public static final String EVENT_MP_LAUNCH = "mp_launch";
        public static final String EVENT_MP_DOWNLOAD_START = "mp_download_start";
        public static final String EVENT_MP_DOWNLOAD_RESULT = "mp_download_result";
        public static final String EVENT_MP_LOAD_START = "mp_load_start";
        public static final String EVENT_MP_LOAD_RESULT = "mp_load_result";
        public static final String EVENT_MP_SHARE_CLICK = "mp_share_click";
        public static final String EVENT_MP_SHARE_TO_PLATFORM = "mp_share_to_platform";
        public static final String EVENT_MP_SHARE_WINDOW = "mp_share_window";
        public static final String EVENT_MP_SHARE_RESULT = "mp_share_result";
        public static final String EVENT_MP_MORE_CLICK = "mp_more_btn_click";
        public static final String EVENT_MP_LOGIN_SHOW = "mp_login_show";
        public static final String EVENT_MP_LOGIN_CLOSE = "mp_login_close";
        public static final String EVENT_MP_LOGIN_SUCCESS = "mp_login_success";
        public static final String EVENT_MP_SHARE_DONE = "mp_share_done";
        public static final String EVENT_MP_SHARE_CANCEL = "mp_share_cancel";
        public static final String EVENT_MP_ENTER_WEBVIEW = "mp_enter_webview";
        public static final String EVENT_MP_STATY_WEBVIEW = "mp_stay_webview";
    }

    /**
     * JSON keys used in the payloads; a key appears only when the method building that event puts
     * it.
     */
    public static class EventParams {
        public static final String PARAMS_MP_ID = "mp_id";
        public static final String PARAMS_LAUNCH_FROM = "launch_from";
        public static final String PARAMS_PAGE = "page_path";
        public static final String PARAMS_DURATION = "duration";
        public static final String PARAMS_ERROR_MSG = "error_msg";
        public static final String PARAMS_FOR_SPECIAL = "_param_for_special";
        public static final String PARAMS_LAST_PAGE_PATH = "last_page_path";
        public static final String PARAMS_LAST_PAGE_TYPE = "last_page_type";
        public static final String PARAMS_NEW_PAGE_PATH = "new_page_path";
        public static final String PARAMS_NEW_PAGE_TYPE = "new_page_type";
        public static final String PARAMS_EXIT_TYPE = "exit_type";
        public static final String PARAMS_RESULT_TYPE = "result_type";
        public static final String PARAMS_HAS_WEBVIEW = "has_web_view";
        public static final String PARAMS_LAST_HAS_WEBVIEW = "last_has_webview";
        public static final String PARAMS_LAST_WEBVIEW_ID = "last_webview_id";
        public static final String PARAMS_POSITION = "position";
        public static final String PARAMS_SHARE_TARGET = "share_target";
        public static final String PARAMS_RESULT = "result";
        public static final String PARAMS_SHARE_PLATFORM = "share_platform";
        public static final String PARAMS_STAY_TIME = "stay_time";
        public static final String PARAMS_WEBVIEW_ID = "webview_id";
    }

    /**
     * Returns a new object on every call, so callers can add fields without affecting other
     * events; if a put fails, the partly filled object is still returned.
     */
    @NonNull
    public static JSONObject getCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // getAppInfo() is used without a null check and only JSONException is caught, so app
            // info must be set before any method that relies on these common params.
            jsonObject.put(EventParams.PARAMS_MP_ID, AppbrandApplication.getInst().getAppInfo().appId);
            if (AppbrandApplication.getInst().getAppInfo().isGame()) {
                jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_GAME);
            } else {
                jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_APP);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static void mpEnterEvent(String launchFrom) {
        JSONObject jsonObject = getCommonParams();
        try {
            // launch_from is left out entirely when null or empty rather than sent blank.
            if (!TextUtils.isEmpty(launchFrom))
                jsonObject.put(EventParams.PARAMS_LAUNCH_FROM, launchFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is only logged locally in debug mode; the event is sent either way.
        if (AppBrandLogger.debug()) AppBrandLogger.i(TAG, "enter event:" + jsonObject.toString());
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_ENTER, jsonObject);
    }

    public static void mpExitEvent(String pagePath, long duration) {
        JSONObject jsonObject = getCommonParams();
        try {
            // duration is always sent, while page_path is added only for a non-empty path.
            jsonObject.put(EventParams.PARAMS_DURATION, duration);
            if (!TextUtils.isEmpty(pagePath))
                jsonObject.put(EventParams.PARAMS_PAGE, pagePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppBrandLogger.debug()) AppBrandLogger.i(TAG, "exit event:" + jsonObject.toString());
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_EXIT, jsonObject);
    }

    public static void mpEnterPageEvent(String newPagePath, String lastPagePath, int lastHasWebview, String lastWebviewId) {
        JSONObject jsonObject = getCommonParams();
        try {
            // newPagePath is put unconditionally; org.json removes a key whose value is null, so a
            // null path sends no page_path.
            jsonObject.put(EventParams.PARAMS_PAGE, newPagePath);
            // The last_* fields form a group that is sent only when there was a previous page.
            if (!TextUtils.isEmpty(lastPagePath)) {
                jsonObject.put(EventParams.PARAMS_LAST_PAGE_PATH, lastPagePath);
                jsonObject.put(EventParams.PARAMS_LAST_HAS_WEBVIEW, lastHasWebview);
                // lastHasWebview acts as an int flag: only 1 adds last_webview_id, and 0 or any
                // other value sends last_has_webview alone.
                if (lastHasWebview == 1) {
                    jsonObject.put(EventParams.PARAMS_LAST_WEBVIEW_ID, lastWebviewId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the enter and exit events, this log is not gated on debug mode.
        AppBrandLogger.i(TAG, "enter page event:" + jsonObject.toString());
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_ENTER_PAGE, jsonObject);
    }

    public static void mpStayPageEvent(String page, long duration, String exitType, boolean hasWebView) {
        JSONObject jsonObject = getCommonParams();
        try {
            jsonObject.put(EventParams.PARAMS_PAGE, page);
            jsonObject.put(EventParams.PARAMS_DURATION, duration);
            jsonObject.put(EventParams.PARAMS_EXIT_TYPE, exitType);
            // The boolean becomes 1 or 0, matching the int flag that mpEnterPageEvent sends for
            // last_has_webview.
            jsonObject.put(EventParams.PARAMS_HAS_WEBVIEW, hasWebView ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppBrandLogger.debug()) AppBrandLogger.i(TAG, "exit page event:" + jsonObject.toString());
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_STAY_PAGE, jsonObject);
    }

    public static void mpShareClickEvent(String position) {
        JSONObject jsonObject = getCommonParams();
        try {
            // cutHtmlSuffix is applied to the page path read at call time, so the event records
            // whichever page is current when the click is logged.
            jsonObject.put(EventParams.PARAMS_PAGE, AppConfig.cutHtmlSuffix(AppbrandApplication.getInst().getCurrentPagePath()));
            jsonObject.put(EventParams.PARAMS_POSITION, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AcrossProcessBridge.logEvent(EventName.EVENT_MP_SHARE_CLICK, jsonObject);
    }

    public static void mpShareToPlatform(String sharePlatform, String position) {
        JSONObject jsonObject = getCommonParams();
        try {
            jsonObject.put(EventParams.PARAMS_PAGE, AppConfig.cutHtmlSuffix(AppbrandApplication.getInst().getCurrentPagePath()));
            jsonObject.put(EventParams.PARAMS_SHARE_PLATFORM, sharePlatform);
            jsonObject.put(EventParams.PARAMS_POSITION, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_SHARE_TO_PLATFORM, jsonObject);
    }

    public static void mpShareWindow(String sharePlatform, String position, long clickTime, String result) {
        // A clickTime of 0 means no click time was recorded, and nothing is sent.
        if (clickTime != 0) {
            // clickTime must come from System.currentTimeMillis; for example, a click at 1000000
            // and a call at 1003500 give a stay_time of 3500 ms.
            long stayTime = System.currentTimeMillis() - clickTime;
            JSONObject jsonObject = getCommonParams();
            try {
                jsonObject.put(EventParams.PARAMS_PAGE, AppConfig.cutHtmlSuffix(AppbrandApplication.getInst().getCurrentPagePath()));
                jsonObject.put(EventParams.PARAMS_SHARE_PLATFORM, sharePlatform);
                jsonObject.put(EventParams.PARAMS_POSITION, position);
                jsonObject.put(EventParams.PARAMS_RESULT, result);
                jsonObject.put(EventParams.PARAMS_STAY_TIME, stayTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AcrossProcessBridge.logEvent(EventName.EVENT_MP_SHARE_WINDOW, jsonObject);
        }
    }

    /**
     * Sends the same fields as mpShareWindow without stay_time, and has no clickTime guard.
     */
    public static void mpShareResult(String sharePlatform, String position, String result) {
        JSONObject jsonObject = getCommonParams();
        try {
            jsonObject.put(EventParams.PARAMS_PAGE, AppConfig.cutHtmlSuffix(AppbrandApplication.getInst().getCurrentPagePath()));
            jsonObject.put(EventParams.PARAMS_SHARE_PLATFORM, sharePlatform);
            jsonObject.put(EventParams.PARAMS_POSITION, position);
            jsonObject.put(EventParams.PARAMS_RESULT, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_SHARE_RESULT, jsonObject);
    }


    /**
     * Does not read AppbrandApplication's app info; the id and game flag come from the arguments.
     */
    public static void mpLoadStart(String mpId, boolean isGame) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventParams.PARAMS_MP_ID, mpId);
            if (isGame) jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_GAME);
            else jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppBrandLogger.debug()) AppBrandLogger.i(TAG, "load start");
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_LOAD_START, jsonObject);
    }

    public static void mpLoadResult(String mpId, long duration, String launchFrom, String resultType, boolean isGame, String errMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventParams.PARAMS_RESULT_TYPE, resultType);
            jsonObject.put(EventParams.PARAMS_MP_ID, mpId);
            jsonObject.put(EventParams.PARAMS_DURATION, duration);
            // Here launch_from is optional, as in mpEnterEvent, while mpDownloadResultEvent always
            // puts it.
            if (!TextUtils.isEmpty(launchFrom)) {
                jsonObject.put(EventParams.PARAMS_LAUNCH_FROM, launchFrom);
            }
            if (isGame) jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_GAME);
            else jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_APP);
            // errMsg is put even when null; org.json then drops the key, so a null errMsg sends no
            // error_msg field.
            jsonObject.put(EventParams.PARAMS_ERROR_MSG, errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppBrandLogger.debug()) AppBrandLogger.i(TAG, "load result.");
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_LOAD_RESULT, jsonObject);
    }

    public static void mpMoreBtnClick() {
        // Sends only the common params: app id and game flag.
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_MORE_CLICK, getCommonParams());
    }

    public static void mpErrorEvent() {
    }

    public static void mpDownloadStartEvent(String mpId, boolean isGame) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventParams.PARAMS_MP_ID, mpId);
            if (isGame) {
                jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_GAME);
            } else {
                jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_APP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_DOWNLOAD_START, jsonObject);
    }

    public static void mpDownloadResultEvent(String mpId, long duration, String launchFrom, String resultType, boolean isGame) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventParams.PARAMS_MP_ID, mpId);
            jsonObject.put(EventParams.PARAMS_DURATION, duration);
            // launch_from is put unconditionally; a null value means the key is simply absent.
            jsonObject.put(EventParams.PARAMS_LAUNCH_FROM, launchFrom);
            jsonObject.put(EventParams.PARAMS_RESULT_TYPE, resultType);
            if (isGame) {
                jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_GAME);
            } else {
                jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, MICRO_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_DOWNLOAD_RESULT, jsonObject);
    }

    /**
     * Reuses the mp_exit name, but the payload has exit_type and no _param_for_special or
     * page_path, unlike mpExitEvent.
     */
    public static void sgExitEvent(String mpId, long duration, String exitType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventParams.PARAMS_MP_ID, mpId);
            jsonObject.put(EventParams.PARAMS_DURATION, duration);
            jsonObject.put(EventParams.PARAMS_EXIT_TYPE, exitType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_EXIT, jsonObject);
    }

    public static void mpLoginEvent(String event) {
        // The event name comes from the caller, so any string passed here is sent as the event
        // name together with the common params.
        AcrossProcessBridge.logEvent(event, getCommonParams());
    }

    public static void mpEnterWebViewEvent(String pagePath, String lastPagePath, int webviewId, int hasWebView, String lastWebviewId) {
        JSONObject jsonObject = getCommonParams();
        try {
            jsonObject.put(EventParams.PARAMS_PAGE, pagePath);
            // webview_id is sent as a string here, while mpStayWebViewEvent sends it as a number
            // under the same key.
            jsonObject.put(EventParams.PARAMS_WEBVIEW_ID, String.valueOf(webviewId));
            // Previous-page fields are only sent when a previous page exists
            if (!TextUtils.isEmpty(lastPagePath)) {
                jsonObject.put(EventParams.PARAMS_LAST_PAGE_PATH, lastPagePath);
                jsonObject.put(EventParams.PARAMS_LAST_HAS_WEBVIEW, hasWebView);
                if (hasWebView == 1) {
                    jsonObject.put(EventParams.PARAMS_LAST_WEBVIEW_ID, String.valueOf(lastWebviewId));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload is logged after sending, whether or not debug mode is on.
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_ENTER_WEBVIEW, jsonObject);
        AppBrandLogger.i(TAG, "mpEnterWebViewEvent : " + jsonObject.toString());
    }

    public static void mpStayWebViewEvent(String pagePath, int webviewId, long duration) {
        JSONObject jsonObject = getCommonParams();
        try {
            jsonObject.put(EventParams.PARAMS_PAGE, pagePath);
            // webview_id goes in as an int, so consumers see a numeric value for this key on stay
            // events and a string on enter events.
            jsonObject.put(EventParams.PARAMS_WEBVIEW_ID, webviewId);
            jsonObject.put(EventParams.PARAMS_DURATION, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AcrossProcessBridge.logEvent(EventName.EVENT_MP_STATY_WEBVIEW, jsonObject);
        AppBrandLogger.i(TAG, "mpStayWebViewEvent : " + jsonObject);
    }

    public static void mpLaunchEvent(String mpId, String launchFrom, boolean isGame) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventParams.PARAMS_MP_ID, mpId);
            jsonObject.put(EventParams.PARAMS_LAUNCH_FROM, launchFrom);
            // launch_from is put even when null or empty; a null value leaves the key out.
            jsonObject.put(EventParams.PARAMS_FOR_SPECIAL, isGame ? MICRO_GAME : MICRO_APP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBrandLogger.i(TAG, "mpLaunchEvent : " + jsonObject.toString());
        AcrossProcessBridge.logEvent(EventName.EVENT_MP_LAUNCH, jsonObject);
    }
}
