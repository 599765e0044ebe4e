package com.bytedance.article.common.network;

import com.bytedance.common.utility.NetworkClient;

/**
 * The app's plain HTTP client, installed as NetworkClient's default at start; requests go through
 * the base client (HttpURLConnection, hosts pointed at the app's server).
 */
public class NetworkClientImpl extends NetworkClient {
}
