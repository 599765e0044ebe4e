/*
 * Holds JSON records in memory and hands them out as one JSON string, along with DNS lookups made
 * once when the class loads. A DnsResolveTask started from the static initializer resolves the
 * hosts of a fixed list of URLs. It publishes its result lines under the VideoLogManager.class
 * lock. drainLogs reads those lines through getDnsResults under the same lock, then empties the
 * record buffer, so each record is returned at most once.
 */
package com.bytedance.article.common.utils;

import android.net.Uri;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.WorkerThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoLogManager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile VideoLogManager instance = null;
    /**
     * Stays null until DnsResolveTask assigns its finished list under the VideoLogManager.class
     * lock.
     */
    public static List<String> dnsResults;
    public static final List<String> DNS_HOSTS_UNUSED;
    /**
     * The list itself is not synchronized; drainLogs reads and clears it while holding the
     * instance lock.
     */
    public ArrayList<JSONObject> logs = new ArrayList();

    static {
        (new DnsResolveTask()).start();
        dnsResults = null;
        DNS_HOSTS_UNUSED = new ArrayList();
    }

    private VideoLogManager() {
    }

    public static VideoLogManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, 640, new Class[0], VideoLogManager.class)) {
            return (VideoLogManager)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, 640, new Class[0], VideoLogManager.class);
        } else {
            // First check without the lock keeps later calls cheap; the second check inside the
            // lock stops two threads from each creating an instance.
            if (instance == null) {
                synchronized(VideoLogManager.class) {
                    if (instance == null) {
                        instance = new VideoLogManager();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * Serializes all buffered records as an object with a "logs" array and an optional "dns"
     * array, then clears the buffer. An empty buffer returns "" at once. If building the JSON
     * throws, the buffer is still cleared and "" is returned, so those records are lost.
     */
    public synchronized String drainLogs() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 642, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 642, new Class[0], String.class);
        } else if (this.logs.size() == 0) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();

            try {
                JSONObject json = new JSONObject();
                JSONArray logArray = new JSONArray(this.logs);
                json.put("logs", logArray);
                // "dns" is left out while the lookup has not finished or produced no lines.
                JSONArray dnsArray = getDnsResults();
                if (dnsArray != null) {
                    json.put("dns", dnsArray);
                }

                buffer.append(json.toString());
            } catch (Throwable e) {
                ;
            }

            this.logs.clear();
            return buffer.toString();
        }
    }

    /**
     * Static synchronized, so it holds VideoLogManager.class, the lock DnsResolveTask uses to
     * publish. Returns null for a missing or empty list.
     */
    private static synchronized JSONArray getDnsResults() {
        return PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, 644, new Class[0], JSONArray.class) ? (JSONArray)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, 644, new Class[0], JSONArray.class) : (dnsResults != null && dnsResults.size() > 0 ? new JSONArray(dnsResults) : null);
    }

    /**
     * Worker thread started once from the static initializer; it runs the blocking DNS lookups
     * away from callers and records one line per URL.
     */
    private static class DnsResolveTask extends WorkerThread {
        public static ChangeQuickRedirect quickRedirect;

        DnsResolveTask() {
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 647, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 647, new Class[0], Void.TYPE);
            } else {
                List<String> list = new ArrayList();

                // Each URL yields exactly one line, even on failure, so the result keeps the order
                // and length of getDnsHosts.
                for (String url : this.getDnsHosts()) {
                    String ipAddr;
                    try {
                        Uri uri = Uri.parse(url);
                        String host = null;
                        if (uri != null) {
                            host = uri.getHost();
                        }

                        // A URL whose host cannot be parsed records the URL followed by a space
                        // and nothing more.
                        if (StringUtils.isEmpty(host)) {
                            ipAddr = "";
                        } else {
                            InetAddress address = InetAddress.getByName(host);
                            ipAddr = address.getHostAddress();
                        }
                    } catch (Exception e) {
                        // A failed lookup records the exception message instead of an address; a
                        // null message turns into the text "null" when concatenated.
                        ipAddr = e.getMessage();
                    }

                    Logger.verbose("VideoLogManager", url + " " + ipAddr);
                    list.add(url + " " + ipAddr);
                }

                // The list is built locally and published in one assignment, so readers see either
                // null or the complete list.
                synchronized(VideoLogManager.class) {
                    dnsResults = list;
                }
            }
        }

        /**
         * Fixed list of six URLs whose hosts are resolved; it decides the "dns" entries attached
         * to every drained batch.
         */
        public List<String> getDnsHosts() {
            List<String> list;
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 648, new Class[0], List.class)) {
                list = (List)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 648, new Class[0], List.class);
            } else {
                list = new ArrayList();
                list.add("http://v4.media.example/");
                list.add("http://v5.media.example/");
                list.add("http://v6.media.example/");
                list.add("http://v7.media.example/");
                list.add("http://v9.media.example/");
                list.add("http://v10.media.example/");
            }

            return list;
        }
    }
}
