// Stand-in for com.storage.async.Function (the mini-app host's small async library): a job that returns a value.
package com.storage.async;

public interface Function<T> {
    T fun();
}
