package com.tt.miniapp.msg.file;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertTrue;

/** The file system API tells the script when a call did nothing. */
@RunWith(RobolectricTestRunner.class)
public class FileSystemManagerTest {

    @Test
    public void rmdirWithoutDirPathFails() throws Exception {
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        new FileSystemManager("rmdir", "{}", 1, (id, result) -> answers.add(result)).act();

        String errMsg = new JSONObject(answers.poll()).getString("errMsg");
        assertTrue(errMsg, errMsg.startsWith("rmdir:fail"));
    }
}
