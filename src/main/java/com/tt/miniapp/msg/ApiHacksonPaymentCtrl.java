package com.tt.miniapp.msg;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.HostCallBackManager;
import com.tt.miniapphost.IDCreator;

import org.json.JSONObject;

public class ApiHacksonPaymentCtrl extends ApiHandler {

  static final String API = "hackathonPayment";
  static final int PAY_RESULT_SUCCESS = 0;
  static final int PAY_RESULT_CANCEL = -1;
  static final int PAY_RESULT_ERR_COMMON = -2;
  private static final String TAG = "tma_ApiHacksonPaymentCtrl";
  private int mTaskId;
  private boolean mHasTaskId;

  public ApiHacksonPaymentCtrl(String args, int callBackId, ApiHandlerCallback apiHandlerCallback) {
    super(args, callBackId, apiHandlerCallback);
  }

  @Override
  public String getActionName() {
    return API;
  }

  @Override
  public void act() {
    try {
      // A missing "data" key sends an empty string. Args that are not JSON end in the catch below,
      // so nothing reaches the host and no callback is registered.
      String data = new JSONObject(mArgs).optString("data");
      // The host's reply is matched by this fresh id rather than mCallBackId; the JS side is
      // answered under mCallBackId.
      int callbackId = IDCreator.create();
      // Read before the request is sent. With no current activity no task is brought to front.
      mHasTaskId = AppbrandContext.getInst().getCurrentActivity() != null;
      if (mHasTaskId) {
        mTaskId = AppbrandContext.getInst().getCurrentActivity().getTaskId();
      }
      // Registered before the request goes out, so an answer that comes back at once is not lost.
      HostCallBackManager.getInst().registerHostCallback(new PayCallback(callbackId, this));
      AcrossProcessBridge.hostAction(API, data, callbackId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private int getCurrentTaskId() {
    return mTaskId;
  }

  static class PayCallback implements HostCallBackManager.HostCallback {
    private ApiHacksonPaymentCtrl mApiHacksonPaymentCtrl;
    int mCallbackId;

    public PayCallback(int callbackId, ApiHacksonPaymentCtrl apiHacksonPaymentCtrl) {
      mCallbackId = callbackId;
      mApiHacksonPaymentCtrl = apiHacksonPaymentCtrl;
    }

    @Override
    public int getCallbackId() {
      return mCallbackId;
    }

    @Override
    public void onHostCall(String msg) {
      if (AppBrandLogger.debug()) {
        AppBrandLogger.d(TAG, "onHostCall " + msg);
      }
      // The JS side receives the host's message wrapped in errMsg under the call's own id
      // (mCallBackId); the id made in act() only matches the host's reply.
      HostCallBackManager.getInst().unRegisterHostCallback(this);
      AppbrandApplication.getInst().getV8JsBridge().invokeApi(mApiHacksonPaymentCtrl.mCallBackId, makeMsg(msg));
      moveTaskToFront();
    }

    String makeMsg(String msg) {
      String makeMsg = "";
      try {
        JSONObject jsonObject = new JSONObject();
        // A host message "cancel" becomes {"errMsg":"hackathonPayment:cancel"}. On a JSON failure
        // an empty string is sent.
        jsonObject.put("errMsg", "hackathonPayment:" + msg);
        makeMsg = jsonObject.toString();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return makeMsg;
    }

    // Brings the mini app's task back to the front once the host has answered.
    @SuppressLint("NewApi")
    void moveTaskToFront() {
      if (!mApiHacksonPaymentCtrl.mHasTaskId) {
        return;
      }
      ActivityManager manager = (ActivityManager) AppbrandContext
              .getInst().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
      manager.moveTaskToFront(mApiHacksonPaymentCtrl.getCurrentTaskId(), 0);
    }
  }


}
