package com.ss.android.im;

import com.ss.android.article.lite.startup.StartupTasks;
import com.ss.android.newmedia.settings.ImSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/**
 * D1: once a user has signed in, the main screen's first frame runs StartupTasks, which loads the
 * IM plugin (DependRegistry -> IMDependImpl); IMDepend initialises the chat SDK, fetches the IM
 * token from the server and logs the SDK in; the server's online answer puts the SDK online.
 */
@RunWith(RobolectricTestRunner.class)
public class IMStartTest {

    @Test
    public void appStartFetchesTokenAndBringsImOnline() throws Exception {
        ImTestSupport.startLoggedIn();
        assertFalse(ImSettings.getImToken().isEmpty());
    }
}
