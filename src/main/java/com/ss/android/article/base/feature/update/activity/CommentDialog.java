package com.ss.android.article.base.feature.update.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.app.AccountStateListener;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.update.model.CommentRequest;
import com.ss.android.article.base.feature.update.model.UpdateComment;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * The comment box of an update: the text is posted to the server as a comment on the update (a
 * reply when the request names a comment); the comment the server made goes to the submit
 * listener in request.newComment.
 */
public class CommentDialog extends Dialog implements AccountStateListener, View.OnClickListener {
    static final String COMMENT_POST_URL = DefaultUrls.API_HOST + "2/update/comment/post/";

    public interface OnSubmitListener {
        void onSubmit(CommentRequest request);
    }

    public interface OnActionListener {
        void onCommentAction();

        void onDelete(long commentId);
    }

    private final Activity activity;
    private final EditText input;
    private final TextView sendButton;
    private OnSubmitListener submitListener;
    private OnActionListener actionListener;
    private CommentRequest request;
    private boolean sending;

    public CommentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.update_comment_dialog);
        input = findViewById(R.id.comment_input);
        sendButton = findViewById(R.id.comment_send);
        sendButton.setOnClickListener(this);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void show(CommentRequest request) {
        show(request, false);
    }

    /** Opens the box for the request; the keyboard comes up with it when asked. */
    public void show(CommentRequest request, boolean showKeyboard) {
        this.request = request;
        input.setText("");
        input.setHint(request != null && request.replyComment != null && request.replyComment.user != null
                ? activity.getString(R.string.update_reply_to) + request.replyComment.user.name : "");
        if (showKeyboard && getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        final String text = input.getText().toString().trim();
        final CommentRequest req = request;
        if (TextUtils.isEmpty(text) || req == null || sending) {
            return;
        }
        sending = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateComment posted = null;
                try {
                    StringBuilder url = new StringBuilder(COMMENT_POST_URL).append("?id=").append(req.updateId)
                            .append("&text=").append(URLEncoder.encode(text, "UTF-8"))
                            .append("&user_id=").append(AccountManager2.getInstance().getUserId());
                    String name = AccountManager2.getInstance().getNickname();
                    if (!TextUtils.isEmpty(name)) {
                        url.append("&user_name=").append(URLEncoder.encode(name, "UTF-8"));
                    }
                    if (req.replyComment != null) {
                        url.append("&reply_comment_id=").append(req.replyComment.id);
                    }
                    String body = NetworkUtils.executeGet(-1, url.toString());
                    JSONObject json = body == null ? null : new JSONObject(body);
                    if (json != null && json.optInt("error_no", -1) == 0) {
                        posted = UpdateComment.parse(json.optJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final UpdateComment result = posted;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sending = false;
                        if (result == null) {
                            return;
                        }
                        if (req.replyComment != null) {
                            result.replyUser = req.replyComment.user;
                        }
                        req.newComment = result;
                        dismiss();
                        if (submitListener != null) {
                            submitListener.onSubmit(req);
                        }
                    }
                });
            }
        }, "update-comment").start();
    }
}
