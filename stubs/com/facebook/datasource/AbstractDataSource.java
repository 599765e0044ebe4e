// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.datasource;
// setResult, setFailure and setProgress are public here: the app calls them from its own load callbacks.

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** Holds one result or failure and tells subscribers, each on its own executor. */
public abstract class AbstractDataSource<T> implements DataSource<T> {
    private enum State { IN_PROGRESS, SUCCESS, FAILURE }

    private State mState = State.IN_PROGRESS;
    private boolean mIsClosed;
    private T mResult;
    private Throwable mFailureThrowable;
    private float mProgress;
    private final ConcurrentLinkedQueue<Pair<DataSubscriber<T>, Executor>> mSubscribers = new ConcurrentLinkedQueue<>();

    protected AbstractDataSource() {
    }

    @Override
    public synchronized boolean isClosed() {
        return mIsClosed;
    }

    @Override
    public synchronized boolean isFinished() {
        return mState != State.IN_PROGRESS;
    }

    @Override
    public synchronized boolean hasResult() {
        return mResult != null;
    }

    @Override
    public synchronized T getResult() {
        return mResult;
    }

    @Override
    public synchronized boolean hasFailed() {
        return mState == State.FAILURE;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return mFailureThrowable;
    }

    @Override
    public synchronized float getProgress() {
        return mProgress;
    }

    @Override
    public boolean close() {
        T resultToClose;
        synchronized (this) {
            if (mIsClosed) {
                return false;
            }
            mIsClosed = true;
            resultToClose = mResult;
            mResult = null;
        }
        if (resultToClose != null) {
            closeResult(resultToClose);
        }
        if (!isFinished()) {
            notifyDataSubscribers();
        }
        synchronized (this) {
            mSubscribers.clear();
        }
        return true;
    }

    /** Frees a result that is dropped or replaced. */
    protected void closeResult(T result) {
    }

    @Override
    public void subscribe(final DataSubscriber<T> dataSubscriber, final Executor executor) {
        Boolean shouldNotify = null;
        synchronized (this) {
            if (mIsClosed) {
                return;
            }
            if (mState == State.IN_PROGRESS) {
                mSubscribers.add(Pair.create(dataSubscriber, executor));
            }
            shouldNotify = hasResult() || isFinished();
        }
        if (shouldNotify) {
            notifyDataSubscriber(dataSubscriber, executor, hasFailed(), false);
        }
    }

    private void notifyDataSubscribers() {
        final boolean isFailure = hasFailed();
        final boolean isCancellation = wasCancelled();
        for (Pair<DataSubscriber<T>, Executor> pair : mSubscribers) {
            notifyDataSubscriber(pair.first, pair.second, isFailure, isCancellation);
        }
    }

    private void notifyDataSubscriber(final DataSubscriber<T> subscriber, Executor executor, final boolean isFailure, final boolean isCancellation) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isFailure) {
                    subscriber.onFailure(AbstractDataSource.this);
                } else if (isCancellation) {
                    subscriber.onCancellation(AbstractDataSource.this);
                } else {
                    subscriber.onNewResult(AbstractDataSource.this);
                }
            }
        });
    }

    private synchronized boolean wasCancelled() {
        return isClosed() && !isFinished();
    }

    public boolean setResult(T value, boolean isLast) {
        T resultToClose = null;
        boolean result;
        synchronized (this) {
            if (mIsClosed || mState != State.IN_PROGRESS) {
                resultToClose = value;
                result = false;
            } else {
                if (isLast) {
                    mState = State.SUCCESS;
                    mProgress = 1f;
                }
                if (mResult != value) {
                    resultToClose = mResult;
                    mResult = value;
                }
                result = true;
            }
        }
        if (resultToClose != null) {
            closeResult(resultToClose);
        }
        if (result) {
            notifyDataSubscribers();
        }
        return result;
    }

    public boolean setFailure(Throwable throwable) {
        synchronized (this) {
            if (mIsClosed || mState != State.IN_PROGRESS) {
                return false;
            }
            mState = State.FAILURE;
            mFailureThrowable = throwable;
        }
        notifyDataSubscribers();
        return true;
    }

    public boolean setProgress(float progress) {
        synchronized (this) {
            if (mIsClosed || mState != State.IN_PROGRESS || progress < mProgress) {
                return false;
            }
            mProgress = progress;
        }
        for (Pair<DataSubscriber<T>, Executor> pair : mSubscribers) {
            final DataSubscriber<T> subscriber = pair.first;
            pair.second.execute(new Runnable() {
                @Override
                public void run() {
                    subscriber.onProgressUpdate(AbstractDataSource.this);
                }
            });
        }
        return true;
    }
}
