// Stand-in for TTNet's per-request timing record (com.bytedance.ttnet.http.HttpRequestInfo).
package com.bytedance.ttnet.http;

public class HttpRequestInfo {
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    public long timingDns = -1;
    public long timingConnect = -1;
    public long timingSsl = -1;
    public long timingSend = -1;
    public long timingWaiting = -1;
    public long timingReceive = -1;
    public long timingTotal = -1;
    public boolean socketReused;
    public long totalSendBytes;
    public long totalReceivedBytes;
    public String remoteIp;
    public Object downloadInfo;
}
