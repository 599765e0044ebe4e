package com.tt.miniapphost;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;
import com.tt.miniapphost.titlemenu.ITitleMenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The mini-app SDK of this process: the application, the host's initializer and what it supplies
 * (logger, network, host services, host data handlers, native-module packages, title-menu items),
 * and the activity in front.
 */
public class AppbrandContext {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final AppbrandContext sInstance = new AppbrandContext();

    private Application mApplication;
    private IAppbrandInitializer mInitializer;
    private TmaInitParams mInitParams;
    private String mProcessName;
    private boolean mIsMainProcess;
    private WeakReference<Activity> mCurrentActivity;
    private volatile boolean mIsGame;
    private boolean mCreated;
    private final List<AppbrandPackage> mAppbrandPackages = new ArrayList<>();
    private List<ITitleMenuItem> mTitleMenuItems;
    private ExtApiHandlerCreator mExtApiHandlerCreator;
    private ExtNativeViewCreator mExtNativeViewCreator;

    private AppbrandContext() {
    }

    public static AppbrandContext getInst() {
        return sInstance;
    }

    /**
     * Called once from the Application: takes what the host's initializer supplies, then lets the
     * initializer do its own set-up. Outside the main process the runtime is created here, since
     * the initializer only sets up the main process.
     */
    public static void init(Application application, String processName, boolean isMainProcess, IAppbrandInitializer initializer) {
        AppbrandContext context = getInst();
        context.mApplication = application;
        context.mInitializer = initializer;
        context.mProcessName = processName;
        context.mIsMainProcess = isMainProcess;
        if (initializer == null) {
            return;
        }
        AppBrandLogger.setDebug(initializer.isDebug());
        AppBrandLogger.setLogger(initializer.createLogger());
        NetManager.getInst().setNetWrapper(initializer.createNetWrapper());
        context.mInitParams = initializer.createInitParams();
        HostDependManager.getInst().setHostDepend(initializer.createHostDepend());
        CrossProcessHelper.registerHandlers(initializer.createHostDataHandlers());
        initializer.init(application, processName, isMainProcess);
        if (!isMainProcess) {
            context.onCreate();
            registerHostReceiver(application, processName);
        }
    }

    /** A mini-app process (name ending :miniappN) hears the host's answers on com.receiver.appbrandN. */
    private static void registerHostReceiver(Application application, String processName) {
        if (processName == null || !processName.matches(".*:miniapp[0-4]$")) {
            return;
        }
        String flag = processName.substring(processName.lastIndexOf(':') + 1);
        application.registerReceiver(new MiniappHostReceiver(), new IntentFilter(HostCallBackManager.receiverAction(flag)));
    }

    /** Creates the runtime of the process once: JS thread, native modules, monitor. */
    public synchronized void onCreate() {
        if (mCreated || mApplication == null) {
            return;
        }
        mCreated = true;
        AppbrandApplication.getInst().onCreate();
    }

    public Application getApplicationContext() {
        return mApplication;
    }

    public void setApplicationContext(Application application) {
        mApplication = application;
    }

    public IAppbrandInitializer getInitializer() {
        return mInitializer;
    }

    public TmaInitParams getInitParams() {
        if (mInitParams == null) {
            mInitParams = new TmaInitParams.Builder().build();
        }
        return mInitParams;
    }

    public String getProcessName() {
        return mProcessName;
    }

    public boolean isMainProcess() {
        return mIsMainProcess;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public boolean isGame() {
        return mIsGame;
    }

    public void setGame(boolean isGame) {
        mIsGame = isGame;
    }

    /** A null package (no provider found) is left out. */
    public void registerAppbrandPackage(AppbrandPackage appbrandPackage) {
        if (appbrandPackage == null) {
            return;
        }
        synchronized (mAppbrandPackages) {
            mAppbrandPackages.add(appbrandPackage);
        }
    }

    public List<AppbrandPackage> getAppbrandPackage() {
        synchronized (mAppbrandPackages) {
            return new ArrayList<>(mAppbrandPackages);
        }
    }

    public List<ITitleMenuItem> getTitleMenuItems() {
        return mTitleMenuItems;
    }

    public void setTitleMenuItems(List<ITitleMenuItem> titleMenuItems) {
        mTitleMenuItems = titleMenuItems;
    }

    public ExtApiHandlerCreator getExtensionApiCreator() {
        return mExtApiHandlerCreator;
    }

    public void setExtensionApiCreator(ExtApiHandlerCreator creator) {
        mExtApiHandlerCreator = creator;
    }

    public ExtNativeViewCreator getNativeViewCreator() {
        return mExtNativeViewCreator;
    }

    public void setNativeViewCreator(ExtNativeViewCreator creator) {
        mExtNativeViewCreator = creator;
    }
}
