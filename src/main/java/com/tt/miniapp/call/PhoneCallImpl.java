package com.tt.miniapp.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/** makePhoneCall {"phoneNumber"}: opens the dialer with the number (the user places the call). */
public class PhoneCallImpl extends NativeModule {
    public PhoneCallImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "makePhoneCall";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        String number = new JSONObject(params).optString("phoneNumber");
        JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(number)) {
            result.put("errMsg", "makePhoneCall:fail");
            return result.toString();
        }
        Activity activity = getCurrentActivity();
        Context context = activity != null ? activity : AppbrandContext.getInst().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        result.put("errMsg", "makePhoneCall:ok");
        return result.toString();
    }
}
