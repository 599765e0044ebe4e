package com.ss.android.article.base.feature.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the message screen. The arguments name the list: update_type (4 = interactions on
 * the user's updates, 5 = notifications), sub_msg_type ("comment" or "digg" for type 4), user_id
 * and from_mine. The list is fetched from the server when the view is created.
 */
public class MessageListFragment extends Fragment {
    static final String MESSAGE_LIST_URL = DefaultUrls.API_HOST + "2/message/list/";

    private ListView listView;
    private TextView emptyView;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.message_list_fragment, container, false);
        listView = root.findViewById(R.id.message_list);
        emptyView = root.findViewById(R.id.message_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final String url = buildUrl(getArguments());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> rows = null;
                try {
                    rows = parse(NetworkUtils.executeGet(-1, url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<String> result = rows;
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessages(result);
                        }
                    });
                }
            }
        }, "message-list").start();
    }

    static String buildUrl(Bundle args) {
        StringBuilder sb = new StringBuilder(MESSAGE_LIST_URL);
        sb.append("?update_type=").append(args == null ? 0 : args.getInt("update_type"));
        sb.append("&user_id=").append(args == null ? 0 : args.getLong("user_id"));
        String sub = args == null ? null : args.getString("sub_msg_type");
        if (sub != null) {
            try {
                sb.append("&sub_msg_type=").append(URLEncoder.encode(sub, "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    /** Rows "user: content" of data.messages; null when the answer is no success. */
    static List<String> parse(String body) throws Exception {
        if (body == null) {
            return null;
        }
        JSONObject json = new JSONObject(body);
        if (json.optInt("error_no", -1) != 0) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        JSONArray messages = data == null ? null : data.optJSONArray("messages");
        List<String> rows = new ArrayList<>();
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            rows.add(m.optString("user_name") + ": " + m.optString("content"));
        }
        return rows;
    }

    private void showMessages(List<String> rows) {
        if (!isAdded() || adapter == null) {
            return;
        }
        adapter.clear();
        if (rows != null) {
            adapter.addAll(rows);
        }
        adapter.notifyDataSetChanged();
    }
}
