package com.ss.android.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.common.AppInfo;
import com.ss.android.common.AppInfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Application base of the app. It keeps the process-wide instance, tracks the activity in front,
 * and runs the start-up template that its subclasses fill in: in onCreate the network and
 * component steps, and once the subclass's onCreate has returned (the next turn of the main
 * looper) Saveu start, the extras and onAppReady.
 * <p>
 * The app's {@link AppInfoProvider} is a view of this object ({@link #getAppInfoProvider()}): an
 * Application cannot implement that interface itself, because its String getDeviceId() clashes
 * with the platform's int Context.getDeviceId().
 */
public abstract class AppContext extends Application implements AppInfo {
    protected static AppContext sInstance;
    protected static Context sAppContext;

    private final AppInfoProvider appInfoProvider = new ProviderView();
    private final Handler startHandler = new Handler(Looper.getMainLooper());

    public AppContext() {
        sInstance = this;
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public static AppContext getInst() {
        return sInstance;
    }

    public static Application getApplication() {
        return sInstance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        if (sAppContext == null && sInstance != null) {
            sAppContext = sInstance.getApplicationContext();
        }
        return sAppContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        sAppContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sAppContext = this;
        ActivityTracker.getInstance(this);
        initNetwork();
        initComponents();
        // Runs after the whole onCreate chain of the subclasses has returned.
        startHandler.post(new Runnable() {
            @Override
            public void run() {
                onAppStarted();
            }
        });
    }

    /**
     * The last start-up step: Saveu starts, and unless the subclass schedules it itself, the
     * extras are initialised and the app is declared ready.
     */
    protected void onAppStarted() {
        startSaveu();
        if (shouldSignalAppReady()) {
            initExtras();
            onAppReady();
        }
    }

    /**
     * Whether onAppStarted initialises the extras and calls onAppReady; false where the subclass
     * schedules them on its own path.
     */
    protected boolean shouldSignalAppReady() {
        return true;
    }

    @Override
    public void onTerminate() {
        cleanUp();
        super.onTerminate();
    }

    /** Crash reporting set-up; called by the subclass early in start-up. */
    public void initSaveu() {
    }

    public void startSaveu() {
    }

    public void initExtras() {
    }

    /** Registers the app's services; called from initServices. */
    public void registerServices() {
    }

    public void initServices() {
        registerServices();
    }

    public void initNetwork() {
    }

    public void initComponents() {
    }

    public void onAppReady() {
    }

    public void cleanUp() {
    }

    public String getAbFlags() {
        return null;
    }

    public String getClientPrimaryInfo() {
        return null;
    }

    public String getClientSecondaryInfo() {
        return null;
    }

    public String getClientExtraInfo() {
        return null;
    }

    /** The activity in front as ActivityTracker knows it, or null when no activity is live. */
    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    /** The activity in front, or the application when there is none. */
    public Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : this;
    }

    /** The app's identity as a JSON string: aid, app name, channel, versions and device id. */
    public String getAppInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("aid", getAid());
            object.put("app_name", getAppName());
            object.put("channel", getChannel());
            object.put("version_code", getVersionCode());
            object.put("version_name", getVersion());
            object.put("update_version_code", getUpdateVersion());
            object.put("device_id", getAppDeviceId());
            object.put("package", getPackageName());
        } catch (JSONException ignored) {
        }
        return object.toString();
    }

    /** This application as an {@link AppInfoProvider}; usable from the constructor on. */
    public AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    private class ProviderView implements AppInfoProvider {
        @Override
        public int getAid() {
            return AppContext.this.getAid();
        }

        @Override
        public String getDomain() {
            return "";
        }

        @Override
        public String getVersion() {
            return AppContext.this.getVersion();
        }

        @Override
        public int getVersionCode() {
            return AppContext.this.getVersionCode();
        }

        @Override
        public int getBuildNumber() {
            return AppContext.this.getUpdateVersion();
        }

        @Override
        public Context getContext() {
            return AppContext.this.getContext();
        }

        @Override
        public String getPackageName() {
            return AppContext.this.getPackageName();
        }

        @Override
        @Deprecated
        public long getInstallId() {
            return 0L;
        }

        @Override
        public String getTweakedChannel() {
            return AppContext.this.getTweakedChannel();
        }

        @Override
        public String getDeviceId() {
            return AppContext.this.getAppDeviceId();
        }

        @Override
        public String getDeviceModel() {
            return Build.MODEL;
        }

        @Override
        public int getChannelCode() {
            return 0;
        }

        @Override
        public String getAppName() {
            return AppContext.this.getAppName();
        }

        @Override
        public String getUserAgent() {
            return System.getProperty("http.agent");
        }

        @Override
        public String getChannel() {
            return AppContext.this.getChannel();
        }

        @Override
        public String getSessionId() {
            return AppContext.this.getSessionId();
        }

        @Override
        public String getLanguage() {
            return Locale.getDefault().getLanguage();
        }

        @Override
        public String getRegion() {
            return Locale.getDefault().getCountry();
        }
    }
}
