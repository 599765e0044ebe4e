/*
 * Handles the reply to an emoji order request. When a response body reports success, the default
 * sequence is extracted and handed to EmojiSortCache for storage; a failed call does nothing. The
 * EmojiManager that built it is kept in a field.
 */
package com.ss.android.emoji;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.emoji.util.EmojiSortCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiSequenceCallback implements Callback<String> {
    public static ChangeQuickRedirect redirect;
    final EmojiManager owner;

    EmojiSequenceCallback(EmojiManager emojiManager) {
        this.owner = emojiManager;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 16268, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 16268, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response != null && !TextUtils.isEmpty(response.body())) {
            try {
                JSONObject json = new JSONObject(response.body());
                // err_no defaults to -1 when it is missing, so only an explicit 0 counts as
                // success.
                if (json.optInt("err_no", -1) == 0) {
                    String data = json.optString("data");
                    // data is read as a string and parsed a second time as a JSON object to reach
                    // default_seq; a missing field makes this parse throw.
                    JSONArray defaultSequence = new JSONObject(data).optJSONArray("default_seq");
                    if (defaultSequence != null && defaultSequence.length() > 0) {
                        // Stored as the array's JSON text; an absent or empty array keeps the
                        // previously saved order.
                        EmojiSortCache.saveEmojiSortList(defaultSequence.toString());
                    }
                }
            } catch (JSONException e) {
                // a malformed response leaves the stored order unchanged
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
    }
}
