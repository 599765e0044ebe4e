/*
 * Serializable upload settings with three int values defaulting to 0, and two NetworkConfig
 * objects named wifi and m_4g.
 */
package com.ss.android.videoupload.config;

import java.io.Serializable;

public class VideoUploadConfig implements Serializable {
    public int max_fail_time = 0;
    public int slice_size = 0;
    public int slice_time_out = 0;
    public NetworkConfig wifi;
    public NetworkConfig m_4g;

    public class NetworkConfig implements Serializable {
    }
}
