/*
 * Keeps flow state parsed from JSON with Gson: support and order flags, a source string, the
 * remaining flow, two timestamps and two display strings. init(json) builds an instance and marks
 * it initialised, and toJson writes it back out through the same GsonManager. Afterwards,
 * decreaseFlow subtracts usage from the remaining flow. update copies only the support, order and
 * source fields from another instance and leaves flow, times and messages untouched.
 */
package com.ss.android.article.common.flow;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.article.adapter.GsonManager;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MobileFlowBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("is_support")
    private boolean isSupport;

    @SerializedName("is_order_flow")
    private boolean isOrderFlow;

    @SerializedName("cache_time")
    private long cacheTime;

    @SerializedName("current_time")
    private long currentTime;

    @SerializedName("source")
    private String source;

    @SerializedName("flow")
    private long flow;

    /**
     * No JSON key is mapped by annotation. init() sets it true after a successful parse, and
     * setInitFlag can change it later; because it is volatile, other threads calling isInit() see
     * the latest write.
     */
    private volatile boolean initFlag;


    @SerializedName("order_flow_button")
    private String mOrderFlowButtonTips;

    @SerializedName("flow_reminder_msg")
    private String mFlowReminderMsg;

    public boolean isInit() {
        return initFlag;
    }

    public boolean isOrderFlow() {
        return isOrderFlow;
    }

    public void setOrderFlow(boolean orderFlow) {
        isOrderFlow = orderFlow;
    }

    public String getSource() {
        return source;
    }

    public long getFlow() {
        return flow;
    }

    public boolean isCarrierData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12577, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12577, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Calling equals on the literal means a null source gives false rather than throwing.
        return "carrier".equals(source);
    }

    public long getUpdateTime() {
        // cache_time is kept as parsed and scaled by 1000 on read, so 1500 comes back as 1500000.
        // setUpdateTime stores its argument unscaled, in the same unit as the JSON value.
        return cacheTime * 1000;
    }

    public void setUpdateTime(long updateTime) {
        this.cacheTime = updateTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void updateFlow(long flow) {
        this.flow = flow;
    }

    public void decreaseFlow(long traffic) {
        // flow is multiplied by 1024 to match the unit of traffic before comparing. For flow 10
        // and traffic 3000: (10240 - 3000) / 1024 = 7, with the remainder dropped by integer
        // division. Traffic above 10240 sets flow to 0.
        if (traffic <= flow * 1024L) {
            flow = (flow * 1024L - traffic) / 1024;
        } else {
            flow = 0;
        }
    }

    public long getCurrentTime() {
        // Same scaling as getUpdateTime: the stored value times 1000.
        return currentTime * 1000;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    @Nullable
    public static MobileFlowBean init(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 12578, new Class[]{String.class}, MobileFlowBean.class)) {
            return (MobileFlowBean) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 12578, new Class[]{String.class}, MobileFlowBean.class);
        }
        // Null or empty input returns null without calling Gson.
        if (!TextUtils.isEmpty(json)) {
            MobileFlowBean info = GsonManager.getInstance().fromJson(json, MobileFlowBean.class);
            if (info != null) {
                // Only a parse that yields a non-null object is marked initialised.
                info.initFlag = true;
                return info;
            }
        }
        return null;
    }

    public String toJson(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12579, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12579, new Class[0], String.class);
        }
        return GsonManager.getInstance().toJson(this);
    }

    public void update(MobileFlowBean other) {
        // A null argument leaves this instance unchanged.
        if (other != null) {
            isSupport = other.isSupport;
            isOrderFlow = other.isOrderFlow;
            source = other.source;
        }
    }

    public void setInitFlag(boolean initFlag) {
        this.initFlag = initFlag;
    }

    public String getOrderFlowButtonTips() {
        return mOrderFlowButtonTips;
    }

    public String getFlowReminderMsg() {
        return mFlowReminderMsg;
    }
}
