package com.ss.android.article.base.feature.update.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.update.model.UpdateCache;
import com.ss.android.article.base.feature.update.model.UpdateInfo;
import com.ss.android.article.base.ui.DiggAnimationHelper;
import com.ss.android.article.base.ui.DiggLayout;
import com.ss.android.image.loader.AbstractImageLoader;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds one update into its header cell (author, text, digg and comment counts) and runs the
 * cell's actions: a digg goes to the server, the comment button and the author go to the Callback.
 */
public class UpdateItemActionHelper {
    static final String UPDATE_DIGG_URL = DefaultUrls.API_HOST + "2/update/digg/";

    /** The actions the owning screen handles. */
    public interface Callback {
        void onCommentClick(UpdateInfo update);

        void onUserClick(UpdateInfo update);
    }

    /** Told when the bound update changed here (a digg went through). */
    public interface OnUpdateChangedListener {
        void onUpdateChanged(UpdateInfo update);
    }

    private final Activity activity;
    private final Callback callback;
    private final DiggAnimationHelper diggAnimation;
    private final String source;
    private final AtomicBoolean busy;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView commentView;
    private final DiggLayout diggLayout;
    private final ImageView avatarView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AbstractImageLoader imageLoader;
    private String explicitDesc;
    private int updateItemSource;
    private UpdateCache<UpdateInfo> cache;
    private UpdateInfo update;
    private OnUpdateChangedListener listener;
    private boolean canReply = true;

    public UpdateItemActionHelper(Activity activity, View itemView, Callback callback, DiggAnimationHelper diggAnimation,
                                  int itemType, boolean inList, String source, AtomicBoolean busy, boolean showDigg,
                                  JSONObject logExtra, boolean showMediaIcon, ImageView avatarView) {
        this.activity = activity;
        this.callback = callback;
        this.diggAnimation = diggAnimation;
        this.source = source;
        this.busy = busy;
        this.avatarView = avatarView;
        nameView = itemView.findViewById(R.id.update_header_name);
        contentView = itemView.findViewById(R.id.update_header_content);
        commentView = itemView.findViewById(R.id.update_header_comment);
        diggLayout = itemView.findViewById(R.id.update_digg_contain);
        UIUtils2.setViewVisibility(diggLayout, showDigg ? View.VISIBLE : View.GONE);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (update != null && canReply && UpdateItemActionHelper.this.callback != null) {
                    UpdateItemActionHelper.this.callback.onCommentClick(update);
                }
            }
        });
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (update != null && update.user != null && UpdateItemActionHelper.this.callback != null) {
                    UpdateItemActionHelper.this.callback.onUserClick(update);
                }
            }
        };
        nameView.setOnClickListener(userClick);
        if (avatarView != null) {
            avatarView.setOnClickListener(userClick);
        }
        diggLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digg();
            }
        });
    }

    public void setImageLoader(AbstractImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** A description shown instead of the update's own text. */
    public void setExplicitDesc(String explicitDesc) {
        this.explicitDesc = explicitDesc;
    }

    public void setUpdateItemSource(int updateItemSource) {
        this.updateItemSource = updateItemSource;
    }

    public void setCache(UpdateCache<UpdateInfo> cache) {
        this.cache = cache;
        if (cache != null) {
            bindUpdate(cache.update);
        }
    }

    public void setListener(OnUpdateChangedListener listener) {
        this.listener = listener;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
        commentView.setEnabled(canReply);
    }

    public void bindUpdate(UpdateInfo update) {
        this.update = update;
        if (update == null) {
            return;
        }
        nameView.setText(update.user != null ? update.user.name : "");
        contentView.setText(TextUtils.isEmpty(explicitDesc) ? update.content : explicitDesc);
        commentView.setText(activity.getString(R.string.update_comment_count, update.commentCount));
        diggLayout.setText(UIUtils2.getDisplayCount(update.diggCount));
        diggLayout.setSelected(update.isDigged);
    }

    /** One digg a user; the count changes once the server took it. */
    void digg() {
        final UpdateInfo target = update;
        if (target == null || target.isDigged || !busy.compareAndSet(false, true)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    String body = NetworkUtils.executeGet(-1, UPDATE_DIGG_URL + "?id=" + target.id);
                    ok = body != null && new JSONObject(body).optInt("error_no", -1) == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean done = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        busy.set(false);
                        if (!done) {
                            return;
                        }
                        target.isDigged = true;
                        target.diggCount++;
                        if (update != target) {
                            return;
                        }
                        if (diggAnimation != null) {
                            diggAnimation.play(diggLayout);
                        }
                        bindUpdate(target);
                        if (listener != null) {
                            listener.onUpdateChanged(target);
                        }
                    }
                });
            }
        }, "update-digg").start();
    }
}
