package com.bytedance.frameworks.baselib.network.dispatcher;

/**
 * A request the network dispatcher runs in the background, in order of its priority.
 */
public interface IRequest extends Runnable {
    enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    Priority getPriority();
}
