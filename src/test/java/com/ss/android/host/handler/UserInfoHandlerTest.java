package com.ss.android.host.handler;

import com.ss.android.game.account.model.GameAccountManagerTest;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.msg.ApiGetUserInfoCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F6: a mini-app asks the host, through its data provider, for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameAccountManagerTest.RestartedApp.class)
public class UserInfoHandlerTest {
    @Test
    public void answersUserInfo() {
        ApiGetUserInfoCtrl.UserInfo info = AcrossProcessBridge.getUserInfo(RuntimeEnvironment.getApplication());
        assertTrue(info.isLogin);
        assertEquals(String.valueOf(GameAccountManagerTest.RestartedApp.uid), info.userId);
        assertEquals("玩家8000", info.nickName);
    }
}
