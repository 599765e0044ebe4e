package com.ss.android.smallgame.setting;

import android.content.pm.ApplicationInfo;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.games.launch.TestSupport;
import com.ss.android.smallgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The game list is asked from the address typed on the developer screen (debug build). */
@RunWith(RobolectricTestRunner.class)
public class DevelopActivityTest {
    @Test
    public void overridesGameListAddress() throws Exception {
        assertGameListAskedFromDevAddress();
    }

    @Test
    public void overridesGameListAddressAfterAnEarlierFetch() throws Exception {
        LocalServer.start();
        TestSupport.mainInfo(); // the games tab has already fetched the list from the default address
        assertGameListAskedFromDevAddress();
    }

    /** Saves a debug game-list address on the developer screen, fetches the list, and checks it was asked there. */
    private static void assertGameListAskedFromDevAddress() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        final String[] asked = new String[1];
        HttpServer devServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        devServer.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().getPath();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        devServer.start();
        DevelopActivity activity = Robolectric.setupActivity(DevelopActivity.class);
        ((EditText) activity.findViewById(R.id.game_list_input)).setText("http://localhost:" + devServer.getAddress().getPort() + "/list_game");
        activity.findViewById(R.id.save_button).performClick();
        SGNetworkHelper.fetchMainInfo(new SGNetworkHelper.ResultCallback<com.ss.android.common.smallgame.MainInfoBean>() {
            public void onComplete(com.ss.android.common.smallgame.MainInfoBean data) { }
            public void onFailed(int code, String msg) { }
        });
        waitFor(() -> asked[0] != null);
        devServer.stop(0);
        assertEquals("/list_game", asked[0]);
    }
}
