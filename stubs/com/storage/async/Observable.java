// Stand-in for com.storage.async.Observable (the mini-app host's small async library): one job
// (an Action or a Function) run on the scheduler given to schudleOn (the calling thread when none),
// with its result or error delivered to the Subscriber on the scheduler given to observeOn (the
// job's own thread when none). subscribeSimple runs the job and drops the result.
package com.storage.async;

public class Observable<T> {
    private final Function<T> job;
    private Scheduler runOn;
    private Scheduler deliverOn;

    private Observable(Function<T> job) {
        this.job = job;
    }

    public static Observable<Object> create(final Action action) {
        return new Observable<Object>(new Function<Object>() {
            @Override
            public Object fun() {
                action.act();
                return null;
            }
        });
    }

    public static <T> Observable<T> create(Function<T> function) {
        return new Observable<T>(function);
    }

    /**
     * Sets where the job runs (the name is spelled as the callers spell it).
     */
    public Observable<T> schudleOn(Scheduler scheduler) {
        this.runOn = scheduler;
        return this;
    }

    public Observable<T> observeOn(Scheduler scheduler) {
        this.deliverOn = scheduler;
        return this;
    }

    public void subscribeSimple() {
        subscribe(null);
    }

    public void subscribe(final Subscriber<T> subscriber) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = job.fun();
                } catch (final Throwable error) {
                    if (subscriber == null) {
                        error.printStackTrace();
                        return;
                    }
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onError(error);
                        }
                    });
                    return;
                }
                if (subscriber != null) {
                    final T value = result;
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onSuccess(value);
                        }
                    });
                }
            }
        };
        if (runOn == null) {
            work.run();
        } else {
            runOn.execute(work);
        }
    }

    private void deliver(Runnable runnable) {
        if (deliverOn == null) {
            runnable.run();
        } else {
            deliverOn.execute(runnable);
        }
    }
}
