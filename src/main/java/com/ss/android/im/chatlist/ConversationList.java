package com.ss.android.im.chatlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.im.R;
import com.ss.android.im.util.ChatMessageUtil;
import com.ss.android.im.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of IM conversations: one row per conversation with its name, last message, time and
 * unread count. The fragment owns the list and calls refresh after changing it.
 */
public class ConversationList extends RecyclerView {
    private List<Conversation> conversations = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private final ConversationAdapter adapter = new ConversationAdapter();

    public ConversationList(Context context) {
        super(context);
        setup(context);
    }

    public ConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void init(List<Conversation> list) {
        conversations = list == null ? new ArrayList<Conversation>() : list;
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public Conversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class Holder extends ViewHolder {
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
            unread = itemView.findViewById(R.id.unread_msg_number);
        }
    }

    private class ConversationAdapter extends Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Conversation c = conversations.get(position);
            String name = c.getConversationName();
            holder.name.setText(TextUtils.isEmpty(name) ? c.getConversationId() : name);
            ChatMessage last = c.getLastMessage();
            holder.message.setText(last == null ? "" : ChatMessageUtil.getThumbMessage(getContext(), last));
            holder.time.setText(last == null ? "" : DateUtil.formatConversationTime(last.getCreateTime()));
            int count = c.getUnReadMsgCount();
            holder.unread.setVisibility(count > 0 ? VISIBLE : GONE);
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
