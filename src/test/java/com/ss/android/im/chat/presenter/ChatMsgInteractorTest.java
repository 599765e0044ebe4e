package com.ss.android.im.chat.presenter;

import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.common.app.AppContext;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.interfaces.MessageAware;
import com.ss.android.im.chat.model.ChatMsg;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ss.android.games.launch.TestSupport.read;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A friend's batch of messages is listed in the chat, and each game invite in it is checked with
 * the server, on arrival and again when the chat comes back to the front: the invite's own message
 * takes the answer and its own row is refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgInteractorTest {
    private final List<Integer> changed = new ArrayList<>();
    private String base;

    @Test
    public void anInviteAfterADroppedAndAListedMessageUpdatesItsOwnMessageAndRow() throws Exception {
        ChatMsgInteractor interactor = interactor();
        ChatMessage listed = message(1, IMEnum.MsgType.IMAGE, "{\"url\":\"a\",\"width\":1,\"height\":1}");
        interactor.addFriendMsg(new ArrayList<>(Arrays.asList(listed)));
        ChatMessage empty = message(2, IMEnum.MsgType.IMAGE, "");
        ChatMessage invite = invite(3);
        interactor.addFriendMsg(new ArrayList<>(Arrays.asList(empty, listed, invite)));

        waitFor(20, () -> !changed.isEmpty());
        assertEquals("", empty.getContent());
        assertEquals("{\"url\":\"a\",\"width\":1,\"height\":1}", listed.getContent());
        assertEquals(Arrays.asList(1), changed);
    }

    @Test
    public void resumeRechecksEachInviteWithItsOwnMessage() throws Exception {
        ChatMsgInteractor interactor = interactor();
        interactor.onQueryMsg("2002", new ArrayList<>(Arrays.asList(invite(1))));
        ChatMessage invite = invite(3);
        String token = new JSONObject(invite.getContent()).getString("inviteToken");
        ChatMessage empty = message(2, IMEnum.MsgType.IMAGE, "");
        interactor.addFriendMsg(new ArrayList<>(Arrays.asList(invite, empty)));
        waitFor(20, () -> changed.size() == 2);

        interactor.reloadTokeWhenResume();
        waitFor(20, () -> changed.size() > 2);
        assertEquals("", empty.getContent());
        assertEquals(token, new JSONObject(invite.getContent()).getString("inviteToken"));
    }

    private ChatMsgInteractor interactor() throws Exception {
        base = LocalServer.start();
        ChatMsgInteractor interactor = new ChatMsgInteractor(AppContext.getInstance(), new PresenterContext() {
            public String getChatToUid() { return "2002"; }
            public GameUser getChatToGameUser() { return null; }
            public String getFrom() { return ""; }
        });
        interactor.attachView((MessageAware) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MessageAware.class}, (proxy, method, args) -> null));
        interactor.setDataSetUpdater((DataSetUpdater<ChatMsg>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{DataSetUpdater.class}, (proxy, method, args) -> {
                    if (method.getName().equals("notifyItemChanged")) changed.add((Integer) args[0]);
                    return null;
                }));
        return interactor;
    }

    private ChatMessage invite(long id) throws Exception {
        String token = new JSONObject(read(base + "/invite/get_token?game_id=1&game_version=1&guest_user_id=1"))
                .getJSONObject("data").getString("token");
        return message(id, 11, new JSONObject().put("gameID", 1).put("gameName", "五子棋")
                .put("gameVersion", 1).put("inviteToken", token).put("subtype", 1).toString());
    }

    private static ChatMessage message(long id, int type, String content) {
        ChatMessage m = new ChatMessage();
        m.setClientMsgId(id);
        m.setMsgType(type);
        m.setFromUser(2002);
        m.setToUser("1");
        m.setContent(content);
        return m;
    }
}
