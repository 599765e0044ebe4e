package com.ss.android.smallgame;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.WsReceiverAdapter;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.smallgame.SmallGameDepend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A small-game frame of the long connection (service 4, method -12: unread friend requests)
 * goes from the channel's receiver adapter, which the Application wires to WsMessageReceiver, to
 * SGDependImp, the handler registered for SmallGameDepend, and on to its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class SGDependImpTest {

    @Test
    public void friendRequestCountFromTheChannelReachesSGDependImp() {
        SmallGameDepend depend = ServiceLocator.getOrLoad(SmallGameDepend.class);
        assertTrue(depend instanceof SGDependImp);
        AtomicInteger count = new AtomicInteger(-1);
        depend.registerGlobalFriendRequestCallback(count::set);

        WsChannelMsg msg = new WsChannelMsg();
        msg.setService(4);
        msg.setMethod(-12);
        msg.setPayloadType("application/json; charset=UTF-8");
        msg.setPayload("{\"unread_invite_count\":3}".getBytes(StandardCharsets.UTF_8));
        WsReceiverAdapter.getInstance().sendWsMsg(msg);

        assertEquals(3, count.get());
    }
}
