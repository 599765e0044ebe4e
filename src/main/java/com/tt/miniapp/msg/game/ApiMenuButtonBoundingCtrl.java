package com.tt.miniapp.msg.game;

import com.tt.miniapp.AppConfig;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.msg.sync.SyncMsgCtrl;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapp.util.SystemInfoUtil;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

/**
 * getMenuButtonBoundingClientRect: where the game title bar's menu button sits, in CSS pixels. It
 * is 85 x 31, 7 from the right edge and 22 from the top (14 in landscape), as the title bar lays
 * it out.
 */
public class ApiMenuButtonBoundingCtrl extends SyncMsgCtrl {

    public ApiMenuButtonBoundingCtrl(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "getMenuButtonBoundingClientRect";
    }

    @Override
    public String act() {
        try {
            AppConfig config = AppbrandApplicationImpl.getInst().getAppConfig();
            boolean landscape = config != null && "landscape".equals(config.screenOrientation);
            JSONObject info = SystemInfoUtil.getSystemInfo(AppbrandContext.getInst().getApplicationContext(), true);
            int windowWidth = info.optInt("windowWidth");
            int width = 85;
            int height = 31;
            int top = landscape ? 14 : 22;
            int right = windowWidth - 7;
            JSONObject result = new JSONObject();
            result.put("width", width);
            result.put("height", height);
            result.put("top", top);
            result.put("bottom", top + height);
            result.put("right", right);
            result.put("left", right - width);
            result.put("errMsg", buildErrorMsg(getName(), "ok"));
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringUtil.empty();
        }
    }
}
