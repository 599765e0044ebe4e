package com.ss.android.im.chat.list;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.im.chat.adapter.ChatMsgAdapter;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.util.RecyclerViewUtils;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.view.CustomLinearLayoutManager;

import java.util.List;

/**
 * The message list of a chat screen: a loading header above a RecyclerView of ChatMsgAdapter rows.
 * Pulling down at the top asks the LoadMoreListener for older messages (from the earliest client
 * message id shown) while the pull state is normal; the presenter feeds the rows through
 * getDataUpdater().
 */
public class ChatMessageListView extends LinearLayout implements IChatMessageListView {

    public interface LoadMoreListener {
        void onLoadMore(long maxId);
    }

    public interface InputViewFocusCallback {
        boolean hasFocus();
    }

    private LoadingHeader loadingHeader;
    private RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private ChatMsgAdapter adapter;
    private LoadMoreListener loadMoreListener;
    private InputViewFocusCallback inputViewFocusCallback;
    private int pullState = STATE_NORMAL;
    private final DataSetUpdater<ChatMsg> dataUpdater = new Updater();

    public ChatMessageListView(Context context) {
        super(context);
        init(context);
    }

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMessageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        loadingHeader = new LoadingHeader(context);
        loadingHeader.hide();
        addView(loadingHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatMsgAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy < 0 && !rv.canScrollVertically(-1)) {
                    requestLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0
                        && adapter.getItemCount() > 0 && rv.canScrollVertically(1)) {
                    requestLoadMore();
                }
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Asks for the page before the earliest shown message, once per pull while the state is
     * normal.
     */
    void requestLoadMore() {
        if (pullState != STATE_NORMAL || loadMoreListener == null) {
            return;
        }
        setPullState(STATE_REFRESHING);
        loadMoreListener.onLoadMore(adapter.getEarlistClientMsgId());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public DataSetUpdater<ChatMsg> getDataUpdater() {
        return dataUpdater;
    }

    @Override
    public void setPullState(int state) {
        pullState = state;
        if (state == STATE_REFRESHING) {
            loadingHeader.show();
        } else {
            loadingHeader.hide();
        }
    }

    public int getPullState() {
        return pullState;
    }

    @Override
    public void setCallbacks(MessageItemCallback callback) {
        adapter.setMessageItemCallback(callback);
    }

    @Override
    public void setInputViewFocusCallback(InputViewFocusCallback callback) {
        inputViewFocusCallback = callback;
    }

    @Override
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setFriendAvatarUri(Uri uri) {
        adapter.setFriendAvatarUri(uri);
    }

    @Override
    public void setMyAvatarUri(Uri uri) {
        adapter.setMyAvatarUri(uri);
    }

    @Override
    public void setNightMode(boolean enable) {
        loadingHeader.refreshTheme();
        adapter.setNightMode(enable);
    }

    private boolean isAtBottom(int previousTotal) {
        int last = layoutManager.findLastVisibleItemPosition();
        return last == RecyclerView.NO_POSITION || last >= previousTotal - 1;
    }

    private class Updater implements DataSetUpdater<ChatMsg> {
        @Override
        public void setData(List<ChatMsg> list) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            RecyclerViewUtils.postScrollToBottom(recyclerView, false);
        }

        @Override
        public void notifyHistoryMsgInserted(int start, int count) {
            adapter.notifyItemRangeInserted(start, count);
            // Keep the message that was at the top where it was.
            if (count > 0 && start == 0) {
                layoutManager.scrollToPositionWithOffset(count, loadingHeader.getHeight());
            }
        }

        @Override
        public void notifyMsgInserted() {
            adapter.notifyItemInserted(Math.max(0, adapter.getItemCount() - 1));
            RecyclerViewUtils.postScrollToBottom(recyclerView, true);
        }

        @Override
        public void notifyMineMsgInserted(int selfStart) {
            adapter.notifyItemInserted(selfStart);
            RecyclerViewUtils.postScrollToBottom(recyclerView, true);
        }

        @Override
        public void notifyFriendMsgInserted(int friendStart, int friendCount, int previousTotalCount) {
            boolean follow = isAtBottom(previousTotalCount)
                    || (inputViewFocusCallback != null && inputViewFocusCallback.hasFocus());
            adapter.notifyItemRangeInserted(friendStart, friendCount);
            if (follow) {
                RecyclerViewUtils.postScrollToBottom(recyclerView, true);
            }
        }

        @Override
        public void notifyMsgContentUpdated(int position, int contentType) {
            adapter.notifyItemChanged(position);
        }

        @Override
        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void notifyItemRemoved(int position) {
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void notifyItemChanged(int position) {
            adapter.notifyItemChanged(position);
        }

        @Override
        public void notifyItemInserted(int position) {
            adapter.notifyItemInserted(position);
        }

        @Override
        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }
}
