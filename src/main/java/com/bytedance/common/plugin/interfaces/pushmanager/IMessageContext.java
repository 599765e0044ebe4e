package com.bytedance.common.plugin.interfaces.pushmanager;

import android.content.Context;

import java.util.Map;

/**
 * The host side of the push manager: it adds the host's network info to push reports.
 */
public interface IMessageContext {
    void collectNetworkInfo(Context context, Map<String, String> reportStr);
}
