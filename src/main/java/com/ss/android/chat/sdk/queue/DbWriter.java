package com.ss.android.chat.sdk.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.ss.android.chat.client.ws.IIMWSDepend;
import com.ss.android.chat.client.ws.IMChannelMsg;
import com.ss.android.chat.sdk.http.HttpSender;
import com.ss.android.chat.sdk.idl.ChannelMsgCoder;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.ResponseTransformFactory;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.response.BaseResponse;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.WeakHandler2;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The IM SDK's request dispatcher. Every request gets a sequence id and a RequestTask; it goes out
 * over the long connection (ChannelMsgCoder + IIMWSDepend) or, when the task is forced to HTTP,
 * the network type asks for HTTP, or the connection is down, through HttpSender. Answers (HTTP
 * bodies through write, long-connection frames through dispatch) are matched to their task by
 * sequence id; server pushes get a task of their own. Each result is posted to the SDK handler as
 * Message(what = cmd, obj = RequestTask). A request with no answer before its deadline is sent
 * again until its retries run out, then reported with result code -1 (so it counts as failed).
 */
public class DbWriter {
    private static final int RESULT_TIMEOUT = -1;
    private static final int RESULT_NOT_SENT = -2;
    private static volatile DbWriter sInstance;

    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000L * 1000L);
    private final Map<Long, RequestTask> pending = new ConcurrentHashMap<>();
    private volatile WeakHandler2 handler;
    private final Handler timeoutHandler;

    private DbWriter() {
        HandlerThread thread = new HandlerThread("im-request-timeout");
        thread.start();
        timeoutHandler = new Handler(thread.getLooper());
    }

    public static DbWriter getInstance() {
        if (sInstance == null) {
            synchronized (DbWriter.class) {
                if (sInstance == null) {
                    sInstance = new DbWriter();
                }
            }
        }
        return sInstance;
    }

    public void setHandler(WeakHandler2 handler) {
        this.handler = handler;
    }

    /**
     * Drops every waiting request; their answers are ignored from now on.
     */
    public void stop() {
        pending.clear();
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public boolean send(RequestMessage request) {
        return send(request, RequestConfig.newDefault());
    }

    /**
     * Queues a message send (cmd 13) written locally just before.
     */
    public boolean enqueue(RequestMessage request) {
        return send(request, RequestConfig.newDefault());
    }

    public boolean send(RequestMessage request, RequestConfig config) {
        if (request == null) {
            return false;
        }
        request.setSequenceId(sequence.incrementAndGet());
        RequestTask task = new RequestTask();
        task.setRequest(request);
        task.setConfig(config);
        task.createTime = System.currentTimeMillis();
        pending.put(request.getSequenceId(), task);
        transmit(task);
        return true;
    }

    private void transmit(final RequestTask task) {
        boolean sent = false;
        IIMWSDepend ws = null;
        try {
            ws = ServiceManager.getService(IIMWSDepend.class);
        } catch (Throwable t) {
            ImLogger.error("no long connection: " + t);
        }
        boolean useHttp = task.isForceHttp() || task.shouldRetryOnNetwork() || ws == null || !ws.isWsConnected();
        if (useHttp) {
            sent = HttpSender.getInstance().send(task);
        }
        if (!sent && ws != null && ws.isWsConnected()) {
            try {
                IMChannelMsg msg = ChannelMsgCoder.toChannelMsg(task.getRequest());
                ws.sedWsMsg(ChatSdkManager.getInstance().getContext(), msg);
                sent = true;
            } catch (CoderException e) {
                ImLogger.error("encode request failed " + e.getCode());
                task.setError(e.getCode(), e.getMessage());
            }
        }
        if (!sent) {
            ImLogger.error("request cmd " + task.getCmd() + " could not be sent");
            finish(task.getRequest().getSequenceId(), RESULT_NOT_SENT);
            return;
        }
        task.startTimeout();
        final long seq = task.getRequest().getSequenceId();
        long delay = Math.max(0, task.getTimeoutAt() - System.currentTimeMillis());
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeout(seq, task);
            }
        }, delay);
    }

    private void onTimeout(long seq, RequestTask task) {
        if (pending.get(seq) != task || task.getResponse() != null) {
            return;
        }
        task.incrementRetry();
        if (task.canRetryHttp()) {
            ImLogger.debug("imsdk", "request timeout, resend cmd " + task.getCmd() + " retry " + task.getRetryCount());
            transmit(task);
        } else {
            finish(seq, RESULT_TIMEOUT);
        }
    }

    private void finish(long seq, int resultCode) {
        RequestTask task = pending.remove(seq);
        if (task == null) {
            return;
        }
        task.setResultCode(resultCode);
        deliver(task);
    }

    /**
     * An HTTP answer: {"cmd", "sequence_id", "status_code", ...}.
     */
    public void write(JSONObject json) {
        if (json == null) {
            return;
        }
        int cmd = json.optInt("cmd");
        BaseResponse response = ResponseTransformFactory.createTransform(cmd);
        if (response == null) {
            return;
        }
        if (!json.has("sequence_id")) {
            try {
                json.put("sequence_id", "0");
            } catch (Exception ignored) {
            }
        }
        response.parseJson(json);
        onResponse(response);
    }

    /**
     * A frame that arrived on the long connection.
     */
    public void dispatch(IMChannelMsg msg) {
        try {
            BaseResponse response = ChannelMsgCoder.fromChannelMsg(msg);
            if (response != null) {
                onResponse(response);
            }
        } catch (CoderException e) {
            ImLogger.error("decode channel msg failed " + e.getCode());
        }
    }

    private void onResponse(BaseResponse response) {
        RequestTask task = pending.remove(response.getSequenceId());
        if (task == null) {
            // A push from the server, or an answer that came after its request was given up.
            task = new RequestTask();
        }
        task.setResponse(response);
        task.finishTime = System.currentTimeMillis();
        deliver(task);
    }

    private void deliver(RequestTask task) {
        WeakHandler2 h = handler;
        if (h == null) {
            ImLogger.error("no handler for cmd " + task.getCmd());
            return;
        }
        Message message = h.obtainMessage(task.getCmd(), task);
        h.sendMessage(message);
    }
}
