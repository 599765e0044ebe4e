package com.ss.android.host.handler;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.msg.ApiGetUserInfoCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ss.android.games.launch.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A mini-app asks the host, through its data provider, for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoHandlerTest {
    @Test
    public void answersUserInfo() throws Exception {
        LocalServer.start();
        long me = signIn("13800138000");
        ApiGetUserInfoCtrl.UserInfo info = AcrossProcessBridge.getUserInfo(RuntimeEnvironment.getApplication());
        assertTrue(info.isLogin);
        assertEquals(String.valueOf(me), info.userId);
        assertEquals("玩家8000", info.nickName);
    }
}
