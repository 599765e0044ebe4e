package com.ss.android.account.app.block;

import android.content.Context;
import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.model.BaseUser;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.friend.data.FriendApi;

/**
 * Blocks or unblocks a user through the friends server's blacklist.
 */
public class BlockUserHelper {
    private static volatile BlockUserHelper instance;
    private final Context context;

    private BlockUserHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BlockUserHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BlockUserHelper.class) {
                if (instance == null) {
                    instance = new BlockUserHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * block true adds the user to the blacklist, false removes them; source names the screen.
     */
    public void blockUser(final BaseUser user, final boolean block, final String source) {
        if (user == null || user.mUserId <= 0) {
            return;
        }
        FriendApi api = RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Call<SGNetworkResponse<String>> call = block ? api.defriend(user.mUserId) : api.cancelDefriend(user.mUserId);
        call.enqueue(new Callback<SGNetworkResponse<String>>() {
            @Override
            public void onResponse(Call<SGNetworkResponse<String>> call, SsResponse<SGNetworkResponse<String>> response) {
                user.mIsBlocking = block;
            }

            @Override
            public void onFailure(Call<SGNetworkResponse<String>> call, Throwable t) {
                Log.w("BlockUserHelper", "block " + user.mUserId + " from " + source + " failed: " + t);
            }
        });
    }
}
