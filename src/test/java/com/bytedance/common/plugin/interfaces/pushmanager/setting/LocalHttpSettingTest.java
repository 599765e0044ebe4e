package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ss.android.common.util.HostSetting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H7: the deep-link white list names the app's server from the setting, not a fixed address. */
@RunWith(RobolectricTestRunner.class)
public class LocalHttpSettingTest {

    @Test
    public void whiteHostsFollowServerSetting() throws Exception {
        LocalServer.start();
        String hosts = LocalHttpSetting.getInstance(RuntimeEnvironment.getApplication()).getDeepLinkHost();
        assertTrue(hosts, hosts.endsWith("," + HostSetting.serverHost()));
        assertFalse(hosts, hosts.contains("10.6.131.79"));
    }
}
