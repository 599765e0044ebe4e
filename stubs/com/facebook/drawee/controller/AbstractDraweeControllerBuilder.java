// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.controller;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.Supplier;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/** Collects a request, an old controller and listeners, and builds the controller from them. */
public abstract class AbstractDraweeControllerBuilder<BUILDER extends AbstractDraweeControllerBuilder<BUILDER, REQUEST, IMAGE, INFO>, REQUEST, IMAGE, INFO>
        implements SimpleDraweeControllerBuilder {
    private static final AtomicLong sIdCounter = new AtomicLong();

    private final Context mContext;
    private final Set<ControllerListener> mBoundControllerListeners;
    private Object mCallerContext;
    private REQUEST mImageRequest;
    private REQUEST[] mMultiImageRequests;
    private boolean mTryCacheOnlyFirst;
    private ControllerListener<? super INFO> mControllerListener;
    private DraweeController mOldController;

    protected AbstractDraweeControllerBuilder(Context context, Set<ControllerListener> boundControllerListeners) {
        mContext = context;
        mBoundControllerListeners = boundControllerListeners;
        init();
    }

    private void init() {
        mCallerContext = null;
        mImageRequest = null;
        mMultiImageRequests = null;
        mTryCacheOnlyFirst = true;
        mControllerListener = null;
        mOldController = null;
    }

    public BUILDER reset() {
        init();
        return getThis();
    }

    @Override
    public BUILDER setCallerContext(Object callerContext) {
        mCallerContext = callerContext;
        return getThis();
    }

    public Object getCallerContext() {
        return mCallerContext;
    }

    public BUILDER setImageRequest(REQUEST imageRequest) {
        mImageRequest = imageRequest;
        return getThis();
    }

    public REQUEST getImageRequest() {
        return mImageRequest;
    }

    public BUILDER setFirstAvailableImageRequests(REQUEST[] firstAvailableImageRequests) {
        return setFirstAvailableImageRequests(firstAvailableImageRequests, true);
    }

    public BUILDER setFirstAvailableImageRequests(REQUEST[] firstAvailableImageRequests, boolean tryCacheOnlyFirst) {
        mMultiImageRequests = firstAvailableImageRequests;
        mTryCacheOnlyFirst = tryCacheOnlyFirst;
        return getThis();
    }

    public REQUEST[] getFirstAvailableImageRequests() {
        return mMultiImageRequests;
    }

    public BUILDER setTryCacheOnlyFirst(boolean tryCacheOnlyFirst) {
        mTryCacheOnlyFirst = tryCacheOnlyFirst;
        return getThis();
    }

    @Override
    public BUILDER setOldController(DraweeController oldController) {
        mOldController = oldController;
        return getThis();
    }

    public DraweeController getOldController() {
        return mOldController;
    }

    public BUILDER setControllerListener(ControllerListener<? super INFO> controllerListener) {
        mControllerListener = controllerListener;
        return getThis();
    }

    public ControllerListener<? super INFO> getControllerListener() {
        return mControllerListener;
    }

    @Override
    public SimpleDraweeControllerBuilder setUri(String uriString) {
        return setUri(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public AbstractDraweeController build() {
        Preconditions.checkState(mMultiImageRequests == null || mImageRequest == null);
        AbstractDraweeController controller = obtainController();
        if (mBoundControllerListeners != null) {
            for (ControllerListener listener : mBoundControllerListeners) {
                controller.addControllerListener(listener);
            }
        }
        if (mControllerListener != null) {
            controller.addControllerListener(mControllerListener);
        }
        return controller;
    }

    protected String generateUniqueControllerId() {
        return String.valueOf(sIdCounter.getAndIncrement());
    }

    protected abstract AbstractDraweeController obtainController();

    protected Supplier<DataSource<IMAGE>> obtainDataSourceSupplier() {
        if (mImageRequest != null) {
            return getDataSourceSupplierForRequest(mImageRequest, false);
        }
        if (mMultiImageRequests != null) {
            return getFirstAvailableDataSourceSupplier(mMultiImageRequests, mTryCacheOnlyFirst);
        }
        return new Supplier<DataSource<IMAGE>>() {
            @Override
            public DataSource<IMAGE> get() {
                return new FailedDataSource<>(new NullPointerException("No image request was specified!"));
            }
        };
    }

    protected Supplier<DataSource<IMAGE>> getDataSourceSupplierForRequest(final REQUEST imageRequest, final boolean bitmapCacheOnly) {
        final Object callerContext = getCallerContext();
        return new Supplier<DataSource<IMAGE>>() {
            @Override
            public DataSource<IMAGE> get() {
                return getDataSourceForRequest(imageRequest, callerContext, bitmapCacheOnly);
            }
        };
    }

    private Supplier<DataSource<IMAGE>> getFirstAvailableDataSourceSupplier(final REQUEST[] requests, final boolean tryCacheOnlyFirst) {
        final Object callerContext = getCallerContext();
        return new Supplier<DataSource<IMAGE>>() {
            @Override
            public DataSource<IMAGE> get() {
                return new FirstAvailableDataSource(requests, tryCacheOnlyFirst, callerContext);
            }
        };
    }

    protected abstract DataSource<IMAGE> getDataSourceForRequest(REQUEST imageRequest, Object callerContext, boolean bitmapCacheOnly);

    protected abstract BUILDER getThis();

    protected Context getContext() {
        return mContext;
    }

    private static final class FailedDataSource<T> extends AbstractDataSource<T> {
        FailedDataSource(Throwable throwable) {
            setFailure(throwable);
        }
    }

    /** Tries the requests in order (first from cache only, if asked) and keeps the first result. */
    private final class FirstAvailableDataSource extends AbstractDataSource<IMAGE> {
        private final REQUEST[] mRequests;
        private final Object mCallerContext;
        private final Executor mDirect = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        private int mIndex;
        private boolean mCacheOnlyPass;
        private DataSource<IMAGE> mCurrent;

        FirstAvailableDataSource(REQUEST[] requests, boolean tryCacheOnlyFirst, Object callerContext) {
            mRequests = requests;
            mCallerContext = callerContext;
            mCacheOnlyPass = tryCacheOnlyFirst;
            startNext();
        }

        private void startNext() {
            if (isClosed()) {
                return;
            }
            if (mIndex >= mRequests.length) {
                if (mCacheOnlyPass) {
                    mCacheOnlyPass = false;
                    mIndex = 0;
                } else {
                    setFailure(new IllegalStateException("No image could be loaded"));
                    return;
                }
            }
            if (mRequests.length == 0) {
                setFailure(new IllegalStateException("No image request was specified!"));
                return;
            }
            final DataSource<IMAGE> dataSource = getDataSourceForRequest(mRequests[mIndex++], mCallerContext, mCacheOnlyPass);
            mCurrent = dataSource;
            dataSource.subscribe(new DataSubscriber<IMAGE>() {
                @Override
                public void onNewResult(DataSource<IMAGE> ds) {
                    if (ds.getResult() != null) {
                        setResult(ds.getResult(), ds.isFinished());
                    } else if (ds.isFinished()) {
                        startNext();
                    }
                }

                @Override
                public void onFailure(DataSource<IMAGE> ds) {
                    ds.close();
                    startNext();
                }

                @Override
                public void onCancellation(DataSource<IMAGE> ds) {
                }

                @Override
                public void onProgressUpdate(DataSource<IMAGE> ds) {
                    setProgress(ds.getProgress());
                }
            }, mDirect);
        }

        @Override
        public boolean close() {
            if (mCurrent != null) {
                mCurrent.close();
            }
            return super.close();
        }
    }
}
