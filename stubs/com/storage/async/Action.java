// Stand-in for com.storage.async.Action (the mini-app host's small async library): a job with no result.
package com.storage.async;

public interface Action {
    void act();
}
