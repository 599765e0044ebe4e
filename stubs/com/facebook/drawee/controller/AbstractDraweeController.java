// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.facebook.common.internal.Objects;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;

import java.util.concurrent.Executor;

/**
 * Fetches its image from the data source of getDataSource() once attached, shows it in the
 * hierarchy and tells the listeners; releases it some time after being detached.
 */
public abstract class AbstractDraweeController<T, INFO> implements DraweeController, DeferredReleaser.Releasable {
    private final DeferredReleaser mDeferredReleaser;
    private final Executor mUiThreadImmediateExecutor;
    private ControllerListener<INFO> mControllerListener;
    private SettableDraweeHierarchy mSettableDraweeHierarchy;
    private String mId;
    private Object mCallerContext;
    private boolean mIsAttached;
    private boolean mIsRequestSubmitted;
    private boolean mHasFetchFailed;
    private DataSource<T> mDataSource;
    private T mFetchedImage;
    private Drawable mDrawable;

    public AbstractDraweeController(DeferredReleaser deferredReleaser, Executor uiThreadImmediateExecutor, String id, Object callerContext) {
        mDeferredReleaser = deferredReleaser;
        mUiThreadImmediateExecutor = uiThreadImmediateExecutor;
        init(id, callerContext);
    }

    protected void initialize(String id, Object callerContext) {
        init(id, callerContext);
    }

    private void init(String id, Object callerContext) {
        if (mDeferredReleaser != null) {
            mDeferredReleaser.cancelDeferredRelease(this);
        }
        mIsAttached = false;
        releaseFetch();
        if (mControllerListener instanceof ForwardingControllerListener) {
            mControllerListener = null;
        } else {
            mControllerListener = null;
        }
        if (mSettableDraweeHierarchy != null) {
            mSettableDraweeHierarchy.reset();
            mSettableDraweeHierarchy.setControllerOverlay(null);
            mSettableDraweeHierarchy = null;
        }
        mId = id;
        mCallerContext = callerContext;
    }

    @Override
    public void release() {
        if (mSettableDraweeHierarchy != null) {
            mSettableDraweeHierarchy.reset();
        }
        releaseFetch();
    }

    private void releaseFetch() {
        boolean wasRequestSubmitted = mIsRequestSubmitted;
        mIsRequestSubmitted = false;
        mHasFetchFailed = false;
        if (mDataSource != null) {
            mDataSource.close();
            mDataSource = null;
        }
        if (mDrawable != null) {
            releaseDrawable(mDrawable);
        }
        mDrawable = null;
        if (mFetchedImage != null) {
            releaseImage(mFetchedImage);
            mFetchedImage = null;
        }
        if (wasRequestSubmitted) {
            getControllerListener().onRelease(mId);
        }
    }

    public String getId() {
        return mId;
    }

    public Object getCallerContext() {
        return mCallerContext;
    }

    @SuppressWarnings("unchecked")
    public void addControllerListener(ControllerListener<? super INFO> controllerListener) {
        if (controllerListener == null) {
            return;
        }
        if (mControllerListener instanceof ForwardingControllerListener) {
            ((ForwardingControllerListener<INFO>) mControllerListener).addListener(controllerListener);
        } else if (mControllerListener != null) {
            ForwardingControllerListener<INFO> forwarding = new ForwardingControllerListener<>();
            forwarding.addListener(mControllerListener);
            forwarding.addListener(controllerListener);
            mControllerListener = forwarding;
        } else {
            mControllerListener = (ControllerListener<INFO>) controllerListener;
        }
    }

    protected ControllerListener<INFO> getControllerListener() {
        if (mControllerListener == null) {
            return new BaseControllerListener<>();
        }
        return mControllerListener;
    }

    @Override
    public DraweeHierarchy getHierarchy() {
        return mSettableDraweeHierarchy;
    }

    @Override
    public void setHierarchy(DraweeHierarchy hierarchy) {
        if (mIsRequestSubmitted && mDeferredReleaser != null) {
            mDeferredReleaser.cancelDeferredRelease(this);
            release();
        }
        if (mSettableDraweeHierarchy != null) {
            mSettableDraweeHierarchy.setControllerOverlay(null);
            mSettableDraweeHierarchy = null;
        }
        if (hierarchy != null) {
            if (!(hierarchy instanceof SettableDraweeHierarchy)) {
                throw new IllegalArgumentException("Hierarchy is not settable");
            }
            mSettableDraweeHierarchy = (SettableDraweeHierarchy) hierarchy;
        }
    }

    @Override
    public void onAttach() {
        if (mDeferredReleaser != null) {
            mDeferredReleaser.cancelDeferredRelease(this);
        }
        mIsAttached = true;
        if (!mIsRequestSubmitted) {
            submitRequest();
        }
    }

    @Override
    public void onDetach() {
        mIsAttached = false;
        if (mDeferredReleaser != null) {
            mDeferredReleaser.scheduleDeferredRelease(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    protected void submitRequest() {
        mIsRequestSubmitted = true;
        mHasFetchFailed = false;
        mDataSource = getDataSource();
        getControllerListener().onSubmit(mId, mCallerContext);
        if (mSettableDraweeHierarchy != null) {
            mSettableDraweeHierarchy.setProgress(0, true);
        }
        if (mDataSource == null) {
            onFailureInternal(mId, null, new NullPointerException("no data source"));
            return;
        }
        final String id = mId;
        final DataSource<T> dataSource = mDataSource;
        dataSource.subscribe(new DataSubscriber<T>() {
            @Override
            public void onNewResult(DataSource<T> ds) {
                T image = ds.getResult();
                if (image != null) {
                    onNewResultInternal(id, ds, image, ds.isFinished());
                } else if (ds.isFinished()) {
                    onFailureInternal(id, ds, new NullPointerException());
                }
            }

            @Override
            public void onFailure(DataSource<T> ds) {
                onFailureInternal(id, ds, ds.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<T> ds) {
            }

            @Override
            public void onProgressUpdate(DataSource<T> ds) {
                if (isExpected(id, ds) && mSettableDraweeHierarchy != null) {
                    mSettableDraweeHierarchy.setProgress(ds.getProgress(), false);
                }
            }
        }, mUiThreadImmediateExecutor);
    }

    private boolean isExpected(String id, DataSource<T> dataSource) {
        return Objects.equal(id, mId) && (dataSource == null || dataSource == mDataSource) && mIsRequestSubmitted;
    }

    private void onNewResultInternal(String id, DataSource<T> dataSource, T image, boolean isFinished) {
        if (!isExpected(id, dataSource)) {
            releaseImage(image);
            dataSource.close();
            return;
        }
        Drawable drawable;
        try {
            drawable = createDrawable(image);
        } catch (Exception exception) {
            releaseImage(image);
            onFailureInternal(id, dataSource, exception);
            return;
        }
        T previousImage = mFetchedImage;
        Drawable previousDrawable = mDrawable;
        mFetchedImage = image;
        mDrawable = drawable;
        if (mSettableDraweeHierarchy != null) {
            mSettableDraweeHierarchy.setImage(drawable, 1f, false);
        }
        if (isFinished) {
            getControllerListener().onFinalImageSet(id, getImageInfo(image), drawable instanceof Animatable ? (Animatable) drawable : null);
        } else {
            getControllerListener().onIntermediateImageSet(id, getImageInfo(image));
        }
        if (previousDrawable != null && previousDrawable != drawable) {
            releaseDrawable(previousDrawable);
        }
        if (previousImage != null && previousImage != image) {
            releaseImage(previousImage);
        }
    }

    private void onFailureInternal(String id, DataSource<T> dataSource, Throwable throwable) {
        if (!isExpected(id, dataSource)) {
            if (dataSource != null) {
                dataSource.close();
            }
            return;
        }
        mHasFetchFailed = true;
        if (mSettableDraweeHierarchy != null) {
            mSettableDraweeHierarchy.setFailure(throwable);
        }
        getControllerListener().onFailure(mId, throwable);
    }

    protected abstract DataSource<T> getDataSource();

    protected abstract Drawable createDrawable(T image);

    protected abstract INFO getImageInfo(T image);

    protected int getImageHash(T image) {
        return System.identityHashCode(image);
    }

    protected abstract void releaseImage(T image);

    protected abstract void releaseDrawable(Drawable drawable);

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("isAttached", mIsAttached).add("isRequestSubmitted", mIsRequestSubmitted)
                .add("hasFetchFailed", mHasFetchFailed).add("fetchedImage", getImageHash(mFetchedImage)).toString();
    }
}
