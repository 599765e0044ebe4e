package com.bytedance.common.plugin.baseface;

/**
 * Base of a plugin implementation that a proxy loads by class name (see WsChannelProxy).
 */
public abstract class BasePlugin {
}
