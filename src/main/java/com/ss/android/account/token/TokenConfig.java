/*
 * Holds the token client's settings: the server base URL, the host set derived from it, an on/off
 * switch, and the beat and retry intervals. The defaults are disabled, 600000 ms and 300000 ms.
 * Setters return this so calls can be chained.
 */
package com.ss.android.account.token;

import java.util.HashSet;
import java.util.Set;

public class TokenConfig {

    private String baseUrl;
    private TokenSchedule schedule;
    private UrlFilter urlFilter;
    private Set<String> hosts;
    private boolean enabled;
    private long beatIntervalMs;
    private long retryIntervalMs;

    public TokenConfig() {
        baseUrl = "https://security.api.example";
        hosts = new HashSet<>();
        enabled = false;
        beatIntervalMs = 10 * 60 * 1000;
        retryIntervalMs = 5 * 60 * 1000;
        // A host is added only when HostUtils returns one, so the host set can stay empty.
        String host = HostUtils.getHost(baseUrl);
        if (host != null) {
            hosts.add(host);
        }
    }

    /**
     * @return 后端服务域名 + path: /passport/token/change/ & /passport/token/beat/
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns the live set, so a caller that adds to it changes this config.
     */
    public Set<String> getHosts() {
        return hosts;
    }

    /**
     * @return token心跳周期 Unit: millisecond
     */
    public long getBeatInterval() {
        return beatIntervalMs;
    }

    /**
     * There is no range check, so a zero or negative interval is passed straight to the delayed
     * beat posts in the callbacks.
     */
    public TokenConfig setBeatInterval(long intervalMs) {
        beatIntervalMs = intervalMs;
        return this;
    }

    /**
     * @return 当前化token失败时，下次重试的间隔
     */
    public long getRetryInterval() {
        return retryIntervalMs;
    }

    public TokenConfig setSchedule(TokenSchedule schedule) {
        this.schedule = schedule;
        return this;
    }

    public TokenSchedule getSchedule() {
        return schedule;
    }

    public TokenConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public interface UrlFilter {
        boolean accept(String url);
    }
}
