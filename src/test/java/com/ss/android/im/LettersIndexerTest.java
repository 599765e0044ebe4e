package com.ss.android.im;

import com.ss.android.account.model.UserModel;
import com.ss.android.common.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ChatEndpoints;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A chat title asks LettersIndexer for a user it does not know; the batched request fetches
 * the user's info from the server into the cache, and a later lookup is answered from the cache
 * without asking the server again.
 */
@RunWith(RobolectricTestRunner.class)
public class LettersIndexerTest {

    @Test
    public void unknownUserIsFetchedOnceAndCached() throws Exception {
        ImTestSupport.startLoggedIn();
        ChatEndpoints.current().setUserName(2002L, "小明");
        final LettersIndexer indexer = LettersIndexer.inst(AppContext.getInstance());
        indexer.query(2002L);

        waitFor(50, () -> {
            UserModel model = indexer.queryFromCache(2002L);
            return model != null && "小明".equals(model.getUserName());
        });
        assertEquals("小明", indexer.query(2002L).getUserName());
        assertFalse(indexer.getRetrySet().contains(2002L));
    }
}
