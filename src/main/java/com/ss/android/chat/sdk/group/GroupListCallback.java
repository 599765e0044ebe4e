package com.ss.android.chat.sdk.group;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.sdk.conversation.ConversationRepository;
import com.ss.android.chat.sdk.util.ImLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles one page of the group list on an okhttp thread. After three failed retries, it clears
 * the in-memory store and reloads all conversations.
 */
public class GroupListCallback implements okhttp3.Callback {
    final GroupSessionFetcher fetcher;

    GroupListCallback(GroupSessionFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        /**错误信息回调*/
        if (e != null) {
            ImLogger.error("getGroupListFromServer onFailure: " + e.getMessage());
        }
        // Neither this class nor the fetcher resets retryCount, so the limit covers failures
        // across all pages. Counts 1 to 3 retry and the fourth failure gives up.
        fetcher.retryCount += 1;
        if (fetcher.retryCount > 3) {
            ImLogger.debug("getGroupListFromServer onFailure retry done");
            IMClient.getService(ConversationRepository.class).clear();
            IMClient.getService(IChatService.class).getAllConversation();
        } else {
            ImLogger.debug("getGroupListFromServer onFailure retry " + fetcher.retryCount);
            fetcher.fetchGroupList();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ImLogger.debug("getGroupListFromServer onResponse");

        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());

                JSONObject result = jsonObject.optJSONObject("result");
                ImLogger.debug("getGroupListFromServer onResponse..." + jsonObject.toString());
                if (result != null) {
                    fetcher.hasMore = result.optBoolean("has_more", false);
                    // The paging state is stored before the status is checked, so even a non-zero
                    // status moves index and flag.
                    fetcher.index = result.optInt("next_index");
                    int resultStatus = result.optInt("status_code");

                    fetcher.flag = result.optInt("flag");

                    ImLogger.info("getGroupListFromServer..hasMore=" + fetcher.hasMore + ",index=" + fetcher.index + ",resultStatus=" + resultStatus+",chatType="+fetcher.flag);

                    // Only status 0 is success. Any other status clears memory, reloads all
                    // conversations and calls load.
                    if (0 == resultStatus) {

                        List<Conversation> list = Conversation.parseList(result.optJSONArray("infos"));
                        if (list != null && list.size() > 0) {
                            // Items returned here get a message refresh. All others are marked
                            // initialised directly.
                            List<Conversation> updateList = IMClient.getService(ConversationRepository.class).filterConversations(list);
                            List<Conversation> addList = new ArrayList<>();

                            for (Conversation conversation : list) {
                                Conversation sessionItem = conversation;
                                Conversation srcConversation = IMClient.getService(ConversationRepository.class).getConversation(sessionItem.getConversationId());
                                int markReadFailCount;
                                // reconcile the unread count between the local copy and the server copy
                                if (srcConversation != null) {
                                    // The local copy already has the server's latest message. Keep
                                    // the local unread count if the local read index is ahead, or
                                    // if it is equal and no server read index is recorded locally.
                                    // Otherwise take the server's count.
                                    if ( srcConversation.getLastIndex() >= sessionItem.getServerIndex()  ) {
                                        ImLogger.info("getGroupListFromServer local read index " + srcConversation.getLocalReadIndex() + "，server read index " + sessionItem.getServerReadIndex());
                                        if (srcConversation.getLocalReadIndex() > sessionItem.getServerReadIndex()) {
                                            sessionItem.setUnReadMsgCount(srcConversation.getUnReadMsgCount());
                                        } else if (srcConversation.getLocalReadIndex() == sessionItem.getServerReadIndex() && srcConversation.getServerReadIndex() == 0) {
                                            sessionItem.setUnReadMsgCount(srcConversation.getUnReadMsgCount());
                                        } else {
                                            sessionItem.setUnReadMsgCount(sessionItem.getServerUnreadCount());
                                        }
                                    } else {
                                        // The server has newer messages. If the local read index
                                        // is ahead, subtract the stored messages between the two
                                        // read indexes. Example: server unread 10 and 3 messages
                                        // in range gives 7. When neither branch matches, the
                                        // unread count stays as parsed.
                                        if (srcConversation.getLocalReadIndex() > sessionItem.getServerReadIndex()) {
                                            markReadFailCount = com.ss.android.chat.sdk.db.ConversationStore.getInstance().countMessagesInRange(sessionItem.getConversationId(), sessionItem.getServerReadIndex(), srcConversation.getLocalReadIndex());
                                            ImLogger.info("getGroupListFromServer markReadFailCount is " + markReadFailCount);
                                            sessionItem.setUnReadMsgCount(sessionItem.getServerUnreadCount() - markReadFailCount);
                                        } else if (srcConversation.getLocalReadIndex() == sessionItem.getServerReadIndex() && sessionItem.getServerReadIndex() == 0) {
                                            sessionItem.setUnReadMsgCount(srcConversation.getUnReadMsgCount());
                                        }
                                    }
                                    ImLogger.info("getGroupListFromServer srcConversation.getUnReadMsgCount()" + srcConversation.getUnReadMsgCount() + ",conversation.getServerUnreadCount()" + sessionItem.getServerUnreadCount() + "," + sessionItem.getUnReadMsgCount());
                                }

                                // Membership depends on Conversation equality.
                                if (updateList != null && updateList.contains(sessionItem)) {
                                    ImLogger.debug("getGroupListFromServer need refresh " + sessionItem.getConversationId());
                                } else {
                                    ImLogger.info("直接初始化成功 " + sessionItem.getConversationId());
                                    sessionItem.setInit(true);
                                    addList.add(sessionItem);

                                }
                            }
                            ImLogger.info("getGroupListFromServer 直接初始化成功list size=" + addList.size());
                            ImLogger.info("getGroupListFromServer 需要refresh 初始化 list size=" + updateList.size());
                            ImLogger.info("getGroupListFromServer 此次返回需要处理的 list size=" + list.size());
                            // Order matters. refreshMessages looks each updateList id up in the
                            // in-memory store, so updateList must be added before the call at the
                            // end. The whole page is saved to the database before the directly
                            // initialised items leave memory.
                            IMClient.getService(ConversationRepository.class).updateConversations(addList);
                            IMClient.getService(ConversationRepository.class).addConversations(updateList);

                            boolean success = com.ss.android.chat.sdk.db.ConversationStore.getInstance().saveConversations(list);
                            if (success) {
                                ImLogger.info("getGroupListFromServer insertOrUpdateSession success ");
                            } else {
                                ImLogger.warn("getGroupListFromServer insertOrUpdateSession failed ");
                            }
                            IMClient.getService(ConversationRepository.class).deleteConversations(addList);
                            fetcher.refreshMessages(updateList);
                        }

                        // Keep paging until has_more is false. Only the last page calls
                        // getAllConversation and sync.
                        if (fetcher.hasMore) {
                            fetcher.fetchGroupList();
                        } else {
                            IMClient.getService(IChatService.class).getAllConversation();
                            IMClient.getService(ConversationRepository.class).sync();
                        }
                    } else {
                        ImLogger.debug("getGroupListFromServer onResponse status " + resultStatus);
                        IMClient.getService(ConversationRepository.class).clear();
                        IMClient.getService(IChatService.class).getAllConversation();
                        // This path and the exception path also call load; the null-result and
                        // retry-exhausted paths do not.
                        IMClient.getService(ConversationRepository.class).load();
                    }
                } else {
                    ImLogger.debug("getGroupListFromServer onResponse result is null");
                    IMClient.getService(ConversationRepository.class).clear();
                    IMClient.getService(IChatService.class).getAllConversation();
                }
            } catch (Exception e) {
                ImLogger.error("getGroupListFromServer onResponse exception:" + e.getMessage());
                IMClient.getService(ConversationRepository.class).clear();
                IMClient.getService(IChatService.class).getAllConversation();
                IMClient.getService(ConversationRepository.class).load();
            }
        } else {
            ImLogger.error("getGroupListFromServer onResponse fail: " + response.message() + response.code());
            response.close();
            // HTTP error responses share retryCount with onFailure.
            fetcher.retryCount += 1;
            if (fetcher.retryCount > 3) {
                ImLogger.debug("getGroupListFromServer onResponse  failed retry done");
                IMClient.getService(ConversationRepository.class).clear();
                IMClient.getService(IChatService.class).getAllConversation();
            } else {
                ImLogger.debug("getGroupListFromServer onResponse  failed retry... " + fetcher.retryCount);
                fetcher.fetchGroupList();
            }
        }
    }
}
