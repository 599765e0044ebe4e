/*
 * Hosts a video render surface inside a RelativeLayout, fits it to the video's aspect ratio, and
 * drives full-screen mode together with device rotation. Surface lifecycle events from the
 * SurfaceView or TextureView go to an IVideoViewCallback and switch keep-screen-on. Orientation
 * readings from ScreenOrientationHelper pass several gates: the temporary and permanent rotate
 * switches, a short ban after each orientation request, portrait suppression and system
 * auto-rotate. They are then debounced by 300 ms through the WeakHandler before handleMsg enters,
 * exits or re-orients full screen. Entering full screen records the root container's normal
 * margins and measured size so exit can restore them, and calcPlayerSize reuses that size
 * afterwards.
 */
package com.tt.miniapp.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tt.miniapp.R;
import com.tt.miniapp.util.UIUtils;
import com.tt.miniapp.util.WeakHandler;
import com.tt.miniapp.video.callback.IVideoFullScreen;
import com.tt.miniapp.video.common.ScreenOrientationHelper;
import com.tt.miniapp.video.common.utils.VideoUtils;
import com.tt.miniapp.video.view.render.SSRenderSurfaceView;
import com.tt.miniapp.video.view.render.SSRenderTextureView;
import com.tt.miniapphost.AppBrandLogger;

public class CoreVideoView extends RelativeLayout implements SurfaceHolder.Callback,
        TextureView.SurfaceTextureListener,
        WeakHandler.IHandler, IVideoView {

    private static final String TAG = "tma_CoreVideoView";

    /**
     * Message code for a debounced sensor rotation; arg1 carries the target ActivityInfo
     * orientation constant, or -1 when unknown.
     */
    private final int MSG_VIDEO_SENSOR_ROTATE = 0x1;

    /**
     * Container that is stretched on full screen and restored on exit; it is set by
     * setVideoRootView, or else taken from the render view's parent.
     */
    private ViewGroup mVideoRootView;
    /**
     * Read only in initViews, which runs from the constructor, so the initializer value decides
     * the render view type.
     */
    private boolean mIsUseSurfaceView = false;//是否使用SurfaceView
    /**
     * Source video size in pixels; both values must be positive for calcPlayerSize to return a
     * size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Portrait-oriented screen size read once at construction; calcPlayerSize swaps the two for
     * landscape full screen.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Receives the debounced rotation messages in handleMsg and runs the delayed reset of
     * mBanMultiRotate.
     */
    WeakHandler mHandler = new WeakHandler(this);
    private boolean mIsFullScreen = false;//是否全屏
    private boolean mIsPortrait = false;//当前是否是竖屏视频
    /**
     * Checked both when a sensor event arrives and again when the delayed message is handled, so
     * turning it off also stops a rotation already scheduled.
     */
    private boolean mIsRotateEnabled = true;//	屏幕旋转是否开启。
    /**
     * Checked only by the sensor listener, not by handleMsg, which is why disableAutoRotate also
     * removes pending messages.
     */
    boolean mTempRotateEnabled = true;//	临时的屏幕旋转开关。
    boolean mIsDisablePortraitScreen = false;//	屏幕旋转是否屏蔽竖直方向。
    /**
     * Raised for 300 ms by requestOrienation so the sensor events caused by that very rotation
     * don't trigger another one.
     */
    boolean mBanMultiRotate = false;//临时禁止掉旋转监听
    /**
     * Saved when entering full screen and written back on exit in root mode; once nonzero, the
     * normal width and height also become the fixed inline box in calcPlayerSize.
     */
    private int mNormalTopMargin = 0;//记录普通状态下的RootView 距离顶部和左边的位置，在全屏时候要保存一下
    private int mNormalLeftMargin = 0;
    private int mNormalWidth = 0;//记录普通状态下的RootViewg高度和宽度，
    private int mNormalHeight = 0;
    /**
     * Margins of the root container's parent, saved on entering full screen and reapplied on exit.
     */
    private Rect mRootViewMarginRect = new Rect();
    /**
     * When true, updateRootLayout rewrites the root's and its parent's layout instead of only
     * recording the normal size.
     */
    private boolean mIsRoot = true;//是否需要大框架 Root

    private View mVideoTextureView;//SurfaceView 或者 TextureView

    private IVideoViewCallback mVideoViewCallback;//客户端相关回调

    private IVideoFullScreen mFullScreenListener;

    ScreenOrientationHelper mScreenOrientationHelper;

    public CoreVideoView(Context context) {
        this(context, null);
    }

    public CoreVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = VideoUtils.getScreenPortraitWidth(context);
        mScreenHeight = VideoUtils.getScreenPortraitHeight(context);
        mScreenOrientationHelper = new ScreenOrientationHelper(getContext());
        // Listener registration happens here, so surface callbacks can only reach this view once
        // it is constructed.
        initViews(context);
    }

    /**
     * 初始化内部View
     */
    private void initViews(Context context) {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.appbrand_video_core_view, this);
        // The SurfaceView sits in a ViewStub and exists only after inflate; the TextureView is
        // part of the layout directly.
        if (mIsUseSurfaceView) {
            ViewStub stub = view.findViewById(R.id.surface_view_stub);
            stub.inflate();
            mVideoTextureView = view.findViewById(R.id.surface_view);
        } else {
            mVideoTextureView = view.findViewById(R.id.texture_video);
        }
        // Registration follows the actual render class: SurfaceHolder callbacks for the surface
        // variant, a SurfaceTextureListener for the texture variant; any other view type gets no
        // surface events.
        if (mVideoTextureView != null) {
            if (mVideoTextureView instanceof SSRenderSurfaceView) {
                SSRenderSurfaceView rsv = (SSRenderSurfaceView) mVideoTextureView;
                SurfaceHolder surfaceHolder = rsv.getHolder();
                surfaceHolder.addCallback(this);
            } else if (mVideoTextureView instanceof SSRenderTextureView) {
                SSRenderTextureView rtv = (SSRenderTextureView) mVideoTextureView;
                rtv.setSurfaceTextureListener(this);
            }
        }
    }

    @Override
    public void setIsRoot(boolean isRoot) {
        mIsRoot = isRoot;
    }

    @Override
    public void setSurfaceViewVisible(int visible) {
        if (mVideoTextureView != null) {
            mVideoTextureView.setVisibility(visible);
        }
    }

    /**
     * 根据视频大小以及全屏状态来更新其大小
     */
    private void updateVideoSize() {
        // Applies calcPlayerSize to the render view's layout params; when no size can be computed,
        // such as an unknown video size or a zero-width box, the previous size stays.
        if (mVideoTextureView != null) {
            Pair<Integer, Integer> size = calcPlayerSize();
            ViewGroup.LayoutParams layoutParams = mVideoTextureView.getLayoutParams();
            if (layoutParams != null && size != null) {
                layoutParams.width = size.first;
                layoutParams.height = size.second;
                mVideoTextureView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置要播放的视频大小, 用于计算当非全屏时候需要调整视频大小
     *
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     */
    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Records the source size and refits at once, so the view resizes as soon as dimensions
        // arrive.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        updateVideoSize();
    }

    /**
     * 强制设置要播放的视频大小
     *
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     */
    @Override
    public void setVideoSizeForce(int videoWidth, int videoHeight) {
        // Uses the given numbers directly as the view's pixel size, skipping the aspect fit; a
        // later updateVideoSize, for example from setFullScreen, fits these same values into the
        // box instead.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        if (mVideoTextureView != null) {
            ViewGroup.LayoutParams layoutParams = mVideoTextureView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = mVideoWidth;
                layoutParams.height = mVideoHeight;
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d("tma_CoreVideoView", "widht " + layoutParams.width + " height = " + layoutParams.height);
                }
                mVideoTextureView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure: video width = " + mVideoTextureView.getMeasuredWidth() + " && height = " + mVideoTextureView.getMeasuredHeight());
    }

    @Override
    public void setFullScreen(boolean isFullscreen) {
        // Callbacks fire only on a real state change; a repeated call still refits the render
        // view, so updateFullScreenView can resize without notifying again.
        if (mIsFullScreen != isFullscreen) {
            mIsFullScreen = isFullscreen;
            updateVideoSize();
            if (mVideoViewCallback != null) {
                mVideoViewCallback.onSetFullScreen(isFullscreen);
            }
            if (mFullScreenListener != null) {
                mFullScreenListener.onFullScreen(isFullscreen);
            }
        } else {
            updateVideoSize();
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * 设置视频宽高比是否还是要用竖屏
     */
    @Override
    public void setPortrait(boolean portrait) {
        // A portrait video keeps the screen dimensions unswapped in full screen and makes
        // requestOrienation skip setRequestedOrientation.
        mIsPortrait = portrait;
    }

    /**
     * 设置屏幕常亮
     *
     * @param screenOn 是否常亮
     */
    @Override
    public void keepScreenOn(boolean screenOn) {
        if (mVideoTextureView != null) {
            AppBrandLogger.d(TAG, "setKeepScreenOn#" + screenOn);
            mVideoTextureView.setKeepScreenOn(screenOn);
        }
    }


    @Override
    public void setVideoViewCallback(IVideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    @Override
    public void setFullScreenCallback(IVideoFullScreen callback) {
        mFullScreenListener = callback;
    }

    /**
     * 设置是否自动旋转
     */
    @Override
    public void setRotateEnabled(boolean rotateEnable) {
        mIsRotateEnabled = rotateEnable;
        if (!rotateEnable && mHandler != null) {//只在关闭旋转的时候移除待处理的旋转消息
            mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
        }
    }

    /**
     * 返回是否设置了允许屏幕旋转
     */
    @Override
    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    /**
     * 临时屏蔽重力感应
     */
    @Override
    public void disableAutoRotate() {
        AppBrandLogger.d(TAG, "disableAutoRotate");
        // Clearing the flag stops new sensor events only, so a message already queued is removed
        // as well.
        mTempRotateEnabled = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
        }
    }

    /**
     * 恢复重力感应的全屏
     */
    @Override
    public void enableAutoRotate() {
        AppBrandLogger.d(TAG, "enableAutoRotate");
        mTempRotateEnabled = true;
    }

    /**
     * 设置是否屏蔽竖直方向的屏幕旋转
     */
    @Override
    public void disablePortraitScreen(boolean isDisable) {
        mIsDisablePortraitScreen = isDisable;
    }

    /**
     * 请求全屏
     */
    @Override
    public void enterFullScreen() {
        // Keeps the reverse-landscape side when the sensor last reported it, otherwise uses plain
        // landscape.
        boolean isReserve = mScreenOrientationHelper != null && ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == mScreenOrientationHelper.peekLastOrientation();
        // Must run before setFullScreen so the root's measured normal size is recorded before it
        // is stretched to MATCH_PARENT.
        updateRootLayout(true, mIsRoot);
        setFullScreen(true);
        requestOrienation(isReserve ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        VideoUtils.showOrHideNaviBar(this, false);
    }

    /**
     * Unlike enterFullScreen, it touches neither the root layout nor the navigation bar; it
     * refits, notifies and, when entering, requests landscape.
     */
    public void updateFullScreenView(boolean isFullScreen) {
        setFullScreen(isFullScreen);
        if (isFullScreen) {
            boolean isReserve = mScreenOrientationHelper != null && ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == mScreenOrientationHelper.peekLastOrientation();
            requestOrienation(isReserve ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 退出全屏
     */
    @Override
    public void exitFullScreen() {
        // Restores the saved margins and size first, then refits using the normal size recorded on
        // entry.
        updateRootLayout(false, mIsRoot);
        setFullScreen(false);
        requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VideoUtils.showOrHideNaviBar(this, true);
    }

    @Override
    public void setVideoRootView(ViewGroup videoRootView) {
        mVideoRootView = videoRootView;
    }

    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            // Runs 300 ms after the last qualifying sensor reading; the rotate switch is checked
            // again because it may have changed during the delay. Portrait exits full screen,
            // while another orientation rotates the full-screen view or enters full screen; for
            // example, landscape reported while inline calls enterFullScreen.
            case MSG_VIDEO_SENSOR_ROTATE:
                int orientation = message.arg1;
                if (!isRotateEnabled()) {
                    return;
                }
                if (orientation == getCurrentOrientation() || orientation == -1) {
                    return;
                }
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (isFullScreen()) {
                        exitFullScreen();
                    }
                } else {
                    if (isFullScreen()) {
                        requestOrienation(orientation);
                    } else {
                        enterFullScreen();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The screen stays on while a surface exists, and the flag is dropped in the matching
        // destroyed callback.
        keepScreenOn(true);
        if (mVideoViewCallback != null) {
            mVideoViewCallback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        keepScreenOn(false);
        if (mVideoViewCallback != null) {
            mVideoViewCallback.surfaceDestroyed(holder);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        keepScreenOn(true);
        if (mVideoViewCallback != null) {
            // Wraps the texture in a new Surface for the callback; the destroyed event wraps it
            // again, so the two Surface objects are distinct.
            mVideoViewCallback.textureViewCreated(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged: width = " + width + " height = " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        keepScreenOn(false);
        if (mVideoViewCallback != null) {
            mVideoViewCallback.textureViewDestroyed(new Surface(surface));
        }
        // Returning false means the TextureView does not release the SurfaceTexture itself;
        // whoever holds it must call release.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public boolean isPortrait() {
        return mIsPortrait;
    }

    /**
     * 根据宽高比例来决定视频大小占多少
     */
    private Pair<Integer, Integer> calcPlayerSize() {
        // Picks a bounding box first, then fits the video into it, keeping its aspect ratio.
        int width, height;
        if (isFullScreen()) {
            if (isPortrait()) {
                width = mScreenWidth;
                height = mScreenHeight;
            } else {
                height = mScreenWidth;
                width = mScreenHeight;
            }
        } else {
            if (mNormalHeight != 0 && mNormalWidth != 0) {//普通状态下大小是固定的，只更新一次
                width = mNormalWidth;
                height = mNormalHeight;
            } else {
                // Before the first full-screen entry no normal size is recorded, so the parent's
                // current size is the box.
                ensureVideoRootView();//现在需要获取父容器大小了
                if (mVideoRootView != null) {
                    width = mVideoRootView.getWidth();
                    height = mVideoRootView.getHeight();
                } else {
                    width = 0;
                    height = 0;
                }
            }
        }
        if (mVideoHeight > 0 && mVideoWidth > 0) {//全屏横屏的时候宽高是swap过的值
            // With no box known, the video's own size becomes the box, giving a scale of 1.
            if (width == 0 && height == 0) {
                width = mVideoWidth;
                height = mVideoHeight;
            }
            Pair<Integer, Integer> size = null;
            // Scales to the box width and falls back to the box height if the result is too tall.
            // Example: box 1920x1080 with video 1280x720 gives scale 1.5 and height 1080, so
            // 1920x1080; with video 720x1280, height 3413 exceeds 1080, so scale becomes 0.84375
            // and the result is 607x1080.
            if (width > 0) {//放大或者缩小的时候以宽度为基准，全屏时候 这里的宽度是屏幕宽度，高度是屏幕高度
                float scale = width * 1.0f / mVideoWidth;
                int newHeight = (int) (scale * mVideoHeight);
                if (newHeight > height) {
                    scale = height * 1.0f / mVideoHeight;
                    width = (int) (scale * mVideoWidth);
                } else {
                    height = newHeight;
                }
                size = Pair.create(width, height);
            }
            // Null when the box width is not positive, such as a 0x500 box with a known video.
            return size;
        }
        return null;
    }

    /**
     * 是否开启旋转监听
     */
    public void setTrackOrientation(boolean needOrientationListener) {
        // Adding and starting go together, as do stopping and removing; the listener is one field
        // instance, so the same object is removed as was added.
        if (mScreenOrientationHelper != null) {
            if (needOrientationListener) {
                mScreenOrientationHelper.addOnScreenOrientationChangedListener(mOrientationListener);
                mScreenOrientationHelper.startTrack();
            } else {
                mScreenOrientationHelper.stopTrack();
                mScreenOrientationHelper.removeOnScreenOrientationChangedListener(mOrientationListener);
            }
        }
    }


    /**
     * Filters raw sensor orientations and schedules the debounced MSG_VIDEO_SENSOR_ROTATE for
     * handleMsg.
     */
    private ScreenOrientationHelper.OnScreenOrientationChangedListener mOrientationListener =
            new ScreenOrientationHelper.OnScreenOrientationChangedListener() {
                @Override
                public void onScreenOrientationChanged(int screenOrientation) {
                    AppBrandLogger.d(TAG, "onScreenOrientationChanged");
                    if (!mTempRotateEnabled) {
                        return;
                    }
                    if (mBanMultiRotate) {
                        return;
                    }
                    if (!isRotateEnabled()) {
                        return;
                    }
                    // Upside-down portrait and unknown readings cancel any pending rotation
                    // instead of acting on it.
                    if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            || screenOrientation == -1) {
                        mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                        return;
                    }
                    // With portrait suppressed, tilting back to portrait cancels a pending
                    // rotation, so full screen is not exited by the sensor.
                    if (mIsDisablePortraitScreen && screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                        return;
                    }
                    int currentOrientation = getCurrentOrientation();
                    // Returning to the current orientation within 300 ms cancels the pending
                    // rotation, so brief tilts don't switch modes.
                    if (screenOrientation == currentOrientation) {
                        mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                    } else {
                        boolean systemAutoRotateEnabled = true;
                        // With system auto-rotate off, only flips between the two landscape sides
                        // pass; landscape to reverse landscape is allowed, while portrait to
                        // landscape is dropped.
                        if (mScreenOrientationHelper != null && !mScreenOrientationHelper.isSystemAutoRotateEnabled() &&
                                !((currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                        || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                        &&
                                        (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE))) {
                            systemAutoRotateEnabled = false;
                        }
                        if (!systemAutoRotateEnabled) {
                            //系统关闭了自动旋转，且不是在两个横屏方向之间切换，不处理
                            return;
                        }
                        // Replaces any pending message, so only the latest reading within the 300
                        // ms window takes effect.
                        mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_VIDEO_SENSOR_ROTATE, screenOrientation, 0), 300);
                    }
                }
            };


    /**
     * Maps the display rotation to ActivityInfo constants: 90 to landscape, 270 to reverse
     * landscape. Returns -1 when the render view has no activity or the rotation is none of the
     * four.
     */
    final int getCurrentOrientation() {
        int currentOrientation = -1;
        Activity activity = VideoUtils.getViewAttachedActivity(mVideoTextureView);
        WindowManager windowManager = activity != null ? activity.getWindowManager() : null;
        if (windowManager != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    break;
            }
        }
        return currentOrientation;
    }


    private void requestOrienation(int screenOrientation) {
        // The ban starts before the request so the sensor events from the resulting rotation are
        // ignored for 300 ms.
        mBanMultiRotate = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBanMultiRotate = false;
            }
        }, 300);
        boolean isFullScreenMode = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        Activity activity = VideoUtils.getViewAttachedActivity(mVideoTextureView);
        if (activity == null) {
            return;
        }
        // Portrait videos keep the current orientation, and only the window's full-screen flag
        // changes.
        if (!isPortrait()) {
            try{
                // A Throwable from setRequestedOrientation is swallowed so the full-screen flag
                // below is still applied.
                activity.setRequestedOrientation(screenOrientation);
            }catch (Throwable ignored) {

            }
        }

        // Landscape requests set FLAG_FULLSCREEN to hide the status bar; any other request clears
        // it.
        if (isFullScreenMode) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Takes the render view's direct parent as the root container when it has one.
     */
    private void ensureVideoRootView() {
        if (mVideoTextureView != null && mVideoTextureView.getParent() != null && mVideoTextureView.getParent() instanceof View) {
            mVideoRootView = (ViewGroup) mVideoTextureView.getParent();
        }
    }

    /**
     * Sets the root container's width and height directly, without touching the saved normal
     * values.
     */
    public void updateRootLayout(int w, int h) {
        if (mVideoRootView == null) {
            ensureVideoRootView();
        }
        ViewGroup.LayoutParams layoutParams = mVideoRootView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        mVideoRootView.setLayoutParams(layoutParams);
    }

    /**
     * 调整RootView，比如进入全屏时候要铺满屏幕，退出全屏恢复当前状态
     *
     * @param isToFullScreen 是否要调整到全屏
     * @param isRoot         是否是顶端RootView，
     */
    private void updateRootLayout(boolean isToFullScreen, boolean isRoot) {
        if (mVideoRootView == null) {
            ensureVideoRootView();
            if (mVideoRootView == null) {
                AppBrandLogger.e(TAG, "CoreVideoView must set VideoView root!");
                return;
            }
        }
        if (isToFullScreen) {
            // Normal values are recorded only when entering, so exit restores what the root had
            // just before full screen; the measured size is stored rather than the params, which
            // may hold MATCH_PARENT or WRAP_CONTENT.
            MarginLayoutParams params = (MarginLayoutParams) mVideoRootView.getLayoutParams();
            mNormalLeftMargin = params.leftMargin;
            mNormalTopMargin = params.topMargin;
            mNormalWidth = mVideoRootView.getMeasuredWidth();
            mNormalHeight = mVideoRootView.getMeasuredHeight();
        }
        // Only in root mode are the root and its parent actually resized; otherwise the recorded
        // values just fix the inline box used by calcPlayerSize.
        if (isRoot) {
            MarginLayoutParams params = (MarginLayoutParams) mVideoRootView.getLayoutParams();
            if (isToFullScreen) {
                params.topMargin = 0;
                params.leftMargin = 0;
                params.width = MarginLayoutParams.MATCH_PARENT;
                params.height = MarginLayoutParams.MATCH_PARENT;
            } else {
                params.topMargin = mNormalTopMargin;
                params.leftMargin = mNormalLeftMargin;
                params.width = mNormalWidth;
                params.height = mNormalHeight;
            }
            mVideoRootView.setLayoutParams(params);
            ViewGroup parent = (ViewGroup) mVideoRootView.getParent();
            ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
            // The parent's margins are zeroed in full screen so the root covers the whole area,
            // and the saved rect brings them back on exit.
            if (parentParams instanceof MarginLayoutParams) {
                if (isToFullScreen) {
                    MarginLayoutParams parentMParams = (MarginLayoutParams) parentParams;
                    mRootViewMarginRect.set(parentMParams.leftMargin, parentMParams.topMargin, parentMParams.rightMargin, parentMParams.bottomMargin);
                    UIUtils.updateLayoutMargin(parent, 0, 0, 0, 0);
                } else {
                    UIUtils.updateLayoutMargin(parent, mRootViewMarginRect.left, mRootViewMarginRect.top,
                            mRootViewMarginRect.right, mRootViewMarginRect.bottom);
                }
            }
        }
    }

}
