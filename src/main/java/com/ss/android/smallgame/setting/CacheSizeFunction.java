/*
 * Async Function whose fun delegates to getCacheSize. That method returns the string
 * LogFileUtils.getLogZipFile produces for the activity's application context.
 */
package com.ss.android.smallgame.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.utils.LogFileUtils;
import com.storage.async.Function;

public class CacheSizeFunction implements Function{

    public static ChangeQuickRedirect changeRedirect;
    final DevelopActivity activity;

    CacheSizeFunction(DevelopActivity activity){
        this.activity = activity;
    }

    @Override
    public Object fun() {
        return getCacheSize();
    }

    public String getCacheSize(){
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21392, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21392, new Class[0], String.class);
        }
        // The second argument is 24 * 3600 * 1000 = 86,400,000, the number of milliseconds in 24
        // hours.
        return LogFileUtils.getLogZipFile(activity.getApplicationContext(), 24 * 3600 * 1000);
    }
}
