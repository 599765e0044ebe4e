package com.ss.android.newmedia.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.MessageBus;

/**
 * The feedback screen the settings screen opens (extras key_appkey, use_swipe, slide_out_left):
 * the user types a message and a contact, "发送" posts them to the server; on success the
 * FeedbackSubmitEvent goes out (the application then uploads its logs) and the screen closes.
 */
public class FeedbackActivity extends Activity {
    static final String HOST = "http://api.example/";

    private EditText contentView;
    private EditText contactView;
    private Button sendButton;
    private String appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appKey = getIntent().getStringExtra("key_appkey");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(18);
        contentView = new EditText(this);
        contentView.setHint("请输入您的意见或建议");
        contentView.setMinLines(4);
        contactView = new EditText(this);
        contactView.setHint("联系方式（选填）");
        sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        root.addView(title);
        root.addView(contentView);
        root.addView(contactView);
        root.addView(sendButton);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void send() {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        sendButton.setEnabled(false);
        Call<String> call = RetrofitUtils.createSsService(HOST, FeedbackApi.class)
                .postMessage(appKey == null ? "" : appKey, content, contactView.getText().toString().trim());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, SsResponse<String> response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null || !response.isSuccessful()) {
                    onFailure(c, null);
                    return;
                }
                ToastUtils.showToast(FeedbackActivity.this, "反馈已发送，谢谢");
                MessageBus.post(new FeedbackSubmitEvent());
                finish();
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                sendButton.setEnabled(true);
                ToastUtils.showToast(FeedbackActivity.this, "发送失败，请稍后重试");
            }
        });
    }
}
