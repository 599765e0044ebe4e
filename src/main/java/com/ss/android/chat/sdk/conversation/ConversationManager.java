package com.ss.android.chat.sdk.conversation;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;
import com.ss.android.chat.sdk.task.AsyncTaskRunner;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversation cache of the IM SDK: every known conversation keyed by its id (the other
 * user's uid, or a group id starting with "g"), loaded from the session table, kept up to date as
 * messages are sent, received and read, and written back through the tasks of this package.
 * It is also the conversation service the group-list sync works on (ConversationRepository):
 * conversations the server reported but whose messages still have to be refreshed wait in a
 * pending map until they are synced.
 */
public class ConversationManager implements ConversationRepository {
    final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private final Map<String, Conversation> pending = new ConcurrentHashMap<>();
    volatile boolean loadRequested;
    volatile boolean syncing;
    volatile boolean syncDone;

    public ConversationManager() {
    }

    /**
     * Loads the conversations from the database and tells IChatObserver.onQueryConversation.
     */
    public void queryConversations() {
        loadRequested = true;
        loadFromDb();
    }

    /**
     * Reloads the cache from the database without telling the observers (unless a query is
     * waiting).
     */
    public void syncConversations() {
        loadFromDb();
    }

    private void loadFromDb() {
        if (syncing) {
            return;
        }
        syncing = true;
        AsyncTaskRunner.execute(new BackgroundTask<Object>() {
            @Override
            public Object onRun() {
                List<Conversation> list = ConversationStore.getInstance().getAllConversations();
                if (list != null) {
                    for (Conversation c : list) {
                        String id = c.getConversationId();
                        if (id == null) {
                            continue;
                        }
                        if (c.isDeleted()) {
                            conversations.remove(id);
                            continue;
                        }
                        ChatMessage last = ChatMessageStore.getInstance().getLastMsg(id);
                        if (last != null) {
                            c.setLastMessage(last);
                        }
                        ChatMessage lastServer = ChatMessageStore.getInstance().getLastServerMsg(id);
                        if (lastServer != null && lastServer.getIndex() > c.getLastIndex()) {
                            c.setLastIndex(lastServer.getIndex());
                        }
                        // A stored conversation is a known one: inited, also when it refreshes
                        // the cached copy (updateConversation takes the flag from c).
                        c.setInit(true);
                        Conversation cached = conversations.get(id);
                        if (cached != null) {
                            Conversation.updateConversation(cached, c);
                        } else {
                            conversations.put(id, c);
                        }
                    }
                }
                // Set here, on the worker thread, so a thread waiting for the sync to finish does
                // not depend on the main-thread callback.
                syncDone = true;
                synchronized (ConversationManager.this) {
                    ConversationManager.this.notifyAll();
                }
                return null;
            }
        }, new QueryConversationCallback(this));
    }

    public boolean isSyncDone() {
        return syncDone;
    }

    public void clearCache() {
        conversations.clear();
        pending.clear();
        syncDone = false;
        syncing = false;
        loadRequested = false;
    }

    @Override
    public Conversation getConversation(String conversationId) {
        if (conversationId == null) {
            return null;
        }
        Conversation conversation = conversations.get(conversationId);
        return conversation != null ? conversation : pending.get(conversationId);
    }

    public ChatMessage getLastMessage(String conversationId) {
        Conversation conversation = getConversation(conversationId);
        return conversation == null ? null : conversation.getLastMessage();
    }

    /**
     * Conversation id -> index of the newest server message held for it.
     */
    public HashMap<String, Long> getLastIndexMap() {
        HashMap<String, Long> map = new HashMap<>();
        for (Map.Entry<String, Conversation> e : conversations.entrySet()) {
            map.put(e.getKey(), e.getValue().getLastIndex());
        }
        return map;
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (Conversation c : conversations.values()) {
            if (!c.isDeleted()) {
                total += c.getUnReadMsgCount();
            }
        }
        return total;
    }

    /**
     * New messages (sent, received or pulled) of one conversation: the conversation's last
     * message, time and index follow the newest of them, unread messages from the other side are
     * counted, the session row is written and the observers are told.
     */
    public void updateConversation(String conversationId, List<ChatMessage> messages) {
        if (conversationId == null || messages == null || messages.isEmpty()) {
            return;
        }
        Conversation conversation = getConversation(conversationId);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationId(conversationId);
            conversation.setInit(true);
            if (!MessageUtils.isUserId(conversationId)) {
                conversations.put(conversationId, conversation);
            }
        }
        if (conversation.isDeleted()) {
            conversation.setDeleted(Conversation.CONVERSATION_UNDELETED);
        }
        ChatMessage newest = conversation.getLastMessage();
        long lastIndex = conversation.getLastIndex();
        for (ChatMessage m : messages) {
            if (m == null) {
                continue;
            }
            if (newest == null || m.getCreateTime() >= newest.getCreateTime()) {
                newest = m;
            }
            if (m.getIndex() > lastIndex) {
                lastIndex = m.getIndex();
            }
        }
        if (newest != null) {
            conversation.setLastMessage(newest);
            conversation.setLastMsgTime(newest.getCreateTime());
        }
        conversation.setLastIndex(lastIndex);
        AsyncTaskRunner.execute(new CountUnreadTask(this, new ArrayList<>(messages), conversationId, conversation),
                new UnreadCountCallback(this, conversation, conversationId));
    }

    /**
     * Marks every message of the conversation read locally and clears its unread count.
     */
    public void markConversationRead(String conversationId) {
        Conversation conversation = getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        conversation.setUnReadMsgCount(0);
        AsyncTaskRunner.execute(new ConversationSyncTask(this, conversationId, conversation),
                new ConversationUpdateCallback(this, conversationId, conversation));
    }

    /**
     * Moves the local read index forward. False when the conversation is unknown or the index is
     * not newer, so no mark-read request is needed.
     */
    public boolean updateLocalReadIndex(ReadInfo info) {
        if (info == null) {
            return false;
        }
        Conversation conversation = getConversation(info.getConversationId());
        if (conversation == null || info.getIndex() <= conversation.getLocalReadIndex()) {
            return false;
        }
        conversation.setLocalReadIndex(info.getIndex());
        AsyncTaskRunner.execute(new ConversationCheckTask(this, info), new ReadIndexLogCallback(this, conversation, info));
        return true;
    }

    public void markMessageRead(ChatMessage message) {
        if (message == null) {
            return;
        }
        AsyncTaskRunner.execute(new MarkMessageReadTask(this, message), new EmptyCallback(this));
    }

    /**
     * Read state reported by the server (read on another device): the conversation counts as read
     * up to each index.
     */
    public void handleMarkReadNotify(List<ReadInfo> readInfos) {
        if (readInfos == null) {
            return;
        }
        for (ReadInfo info : readInfos) {
            Conversation conversation = getConversation(info.getConversationId());
            if (conversation == null) {
                ImLogger.info("handleMarkReadNotify unknown conversation " + info.getConversationId());
                continue;
            }
            if (info.getIndex() < conversation.getLocalReadIndex()) {
                continue;
            }
            conversation.setUnReadMsgCount(0);
            conversation.setLocalReadIndex(info.getIndex());
            AsyncTaskRunner.execute(new SyncConversationInfoTask(this, info, conversation),
                    new UpdateConversationIdCallback(this, info, conversation));
        }
    }

    /**
     * Hides the conversation (soft delete); its messages stay.
     */
    public void removeConversation(String conversationId) {
        Conversation conversation = conversations.remove(conversationId);
        pending.remove(conversationId);
        if (conversation == null) {
            return;
        }
        conversation.setDeleted(Conversation.CONVERSATION_DELETED);
        AsyncTaskRunner.execute(new RemoveConversationTask(this, conversation),
                new DeleteConversationCallback(this, conversationId, conversation));
    }

    /**
     * Deletes the conversation row and its message table.
     */
    public void deleteConversation(String conversationId) {
        if (conversationId == null) {
            return;
        }
        Conversation conversation = conversations.remove(conversationId);
        pending.remove(conversationId);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationId(conversationId);
        }
        AsyncTaskRunner.execute(new DeleteConversationTask(this, conversation, conversationId),
                new DeleteConversationCallback(this, conversationId, conversation));
    }

    public void cacheConversations(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation c : list) {
            if (c == null || c.getConversationId() == null) {
                continue;
            }
            Conversation cached = conversations.get(c.getConversationId());
            if (cached != null) {
                Conversation.updateConversation(cached, c);
            } else {
                conversations.put(c.getConversationId(), c);
            }
        }
    }

    /**
     * Pins the conversation to the top (ug level).
     */
    public void updateUgLevel(String conversationId, int level) {
        Conversation conversation = getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        conversation.setUgLevel(level);
        AsyncTaskRunner.execute(new UpdateUnreadCountTask(this, conversation, level),
                new UpdateConversationCallbackAlt(this, conversationId, conversation));
    }

    /**
     * Do-not-disturb state of the conversation (ug status).
     */
    public void updateUgStatus(String conversationId, int status) {
        Conversation conversation = getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        conversation.setUgStatus(status);
        AsyncTaskRunner.execute(new ResetUnreadCountTask(this, conversation, status),
                new ConversationUpdateCallbackB(this, conversationId, conversation));
    }

    public void markAllInited() {
        for (Conversation c : conversations.values()) {
            c.setInit(true);
        }
        for (Conversation c : pending.values()) {
            c.setInit(true);
        }
    }

    public void markLocalConversationsInited() {
        for (Conversation c : conversations.values()) {
            c.setInit(true);
        }
    }

    public void markConversationsInited(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation c : list) {
            Conversation cached = getConversation(c.getConversationId());
            if (cached != null) {
                cached.setInit(true);
            }
            c.setInit(true);
        }
    }

    /**
     * The conversations of list whose server index is ahead of what is held locally.
     */
    public List<Conversation> compareLastIndexConversations(List<Conversation> list) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : list) {
            Conversation cached = conversations.get(c.getConversationId());
            long local = cached == null ? 0 : cached.getLastIndex();
            long server = Math.max(c.getServerIndex(), c.getLastIndex());
            if (cached == null || server > local) {
                result.add(c);
            }
        }
        return result;
    }

    public void updateUnreadCount(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation c : list) {
            Conversation cached = getConversation(c.getConversationId());
            if (cached == null) {
                continue;
            }
            cached.setUnReadMsgCount(c.getUnReadMsgCount());
            AsyncTaskRunner.execute(new ConversationFlagTask(this, cached), new UnreadCountLogCallback(this, cached));
        }
    }

    // ConversationRepository: the group-list sync's view of the cache.

    @Override
    public void addConversations(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation c : list) {
            if (c != null && c.getConversationId() != null && !conversations.containsKey(c.getConversationId())) {
                // Nothing of it is held locally yet: its messages are refreshed from index 0.
                c.setServerIndex(Math.max(c.getServerIndex(), c.getLastIndex()));
                c.setLastIndex(0);
                pending.put(c.getConversationId(), c);
            }
        }
    }

    @Override
    public void clear() {
        pending.clear();
    }

    @Override
    public void deleteConversations(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation c : list) {
            if (c != null && c.getConversationId() != null) {
                pending.remove(c.getConversationId());
            }
        }
    }

    @Override
    public List<Conversation> filterConversations(List<Conversation> list) {
        List<Conversation> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Conversation c : list) {
            Conversation cached = conversations.get(c.getConversationId());
            if (cached == null || cached.getLastIndex() < c.getServerIndex()) {
                result.add(c);
            }
        }
        return result;
    }

    @Override
    public void load() {
        syncConversations();
    }

    @Override
    public void removeConversations(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation c : list) {
            if (c != null && c.getConversationId() != null) {
                conversations.remove(c.getConversationId());
            }
        }
    }

    @Override
    public void sync() {
        for (Conversation c : pending.values()) {
            if (!conversations.containsKey(c.getConversationId())) {
                conversations.put(c.getConversationId(), c);
            }
        }
        pending.clear();
        syncDone = true;
    }

    @Override
    public void updateConversations(List<Conversation> list) {
        cacheConversations(list);
    }
}
