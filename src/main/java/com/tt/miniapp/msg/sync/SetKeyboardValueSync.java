package com.tt.miniapp.msg.sync;

import com.tt.miniapp.util.StringUtil;
import com.tt.miniapp.view.keyboard.KeyboardInputView;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

/** setKeyboardValue {"value"}: puts the text into the keyboard input bar in front. */
public class SetKeyboardValueSync extends SyncMsgCtrl {

    public SetKeyboardValueSync(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "setKeyboardValue";
    }

    @Override
    public String act() {
        try {
            final String value = new JSONObject(mParams).optString("value");
            final KeyboardInputView input = KeyboardInputView.current();
            JSONObject result = new JSONObject();
            if (input == null) {
                result.put("errMsg", buildErrorMsg(getName(), "fail keyboard not shown"));
            } else {
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        input.setValue(value);
                    }
                });
                result.put("errMsg", buildErrorMsg(getName(), "ok"));
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringUtil.empty();
        }
    }
}
