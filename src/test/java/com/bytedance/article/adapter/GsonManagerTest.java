package com.bytedance.article.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** H7: the app's start loads the plugin adapters (initAppModules); the JSON one converts for its callers. */
@RunWith(RobolectricTestRunner.class)
public class GsonManagerTest {
    @Test
    public void jsonAdapterLoadedAtStart() {
        Map<?, ?> map = GsonManager.getInstance().fromJson("{\"game\":\"五子棋\"}", Map.class);
        assertEquals("五子棋", map.get("game"));
        assertEquals("{\"game\":\"五子棋\"}", GsonManager.getInstance().toJson(map));
    }
}
